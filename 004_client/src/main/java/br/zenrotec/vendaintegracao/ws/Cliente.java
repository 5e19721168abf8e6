/*
 * A data holder for a televendas customer: a code plus phone and address lists that are created
 * empty on first read.
 */
package br.zenrotec.vendaintegracao.ws;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer of a televendas order with the phones and the delivery address sent.
 */
public class Cliente {

    private int cdCli;
    private List<ClienteTelefone> telefones;
    private List<Logradouro> logradouros;

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public List<ClienteTelefone> getTelefones() {
        // The lists have no setters. Callers add to the list this getter returns, which is created
        // once and then reused.
        if (telefones == null) {
            telefones = new ArrayList<>();
        }
        return telefones;
    }

    public List<Logradouro> getLogradouros() {
        if (logradouros == null) {
            logradouros = new ArrayList<>();
        }
        return logradouros;
    }
}
