package br.zenrotec.orcamento.client.util;

/**
 * Small checks used by the screens.
 */
public class Util {

    private Util() {
    }

    /**
     * True when the digits-only document has the 14 digits of a CNPJ (a CPF has 11).
     */
    public static boolean ehCnpj(String documento) {
        // Only the length is checked. Null is false, and a masked CNPJ with dots, slash and dash
        // (18 characters) is false as well.
        return documento != null && documento.length() == 14;
    }
}
