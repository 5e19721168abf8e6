package br.zenrotec.orcamento.client.negocio;

import br.zenrotec.orcamento.entidade.Orcamento;

/**
 * Holds the quotation being built on the main window, shared by the screens that work on it.
 */
public class MemoryOrcamento {

    /**
     * One quotation per run. It is never replaced here, so screens change this same object.
     */
    private static Orcamento principal = new Orcamento();

    private MemoryOrcamento() {
    }

    public static Orcamento getPrincipal() {
        return principal;
    }
}
