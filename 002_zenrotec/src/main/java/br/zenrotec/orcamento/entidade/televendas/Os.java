/*
 * Wraps a single int cdOs, read as 0 until set.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class Os {

    private int cdOs;

    public int getCdOs() {
        return cdOs;
    }

    public void setCdOs(int cdOs) {
        this.cdOs = cdOs;
    }
}
