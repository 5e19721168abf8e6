/*
 * A mutable bean for the crediário part of a payment: a float debit amount, an int code and an
 * instalment count, with plain getters and setters.
 */
package br.zenrotec.vendaintegracao.ws;

/**
 * Crediário document of an order payment.
 */
public class OrcPagCrediario {

    private float vlrDebito;
    private int cdMdlVd;
    /**
     * Defaults to 0 until set, and no range is enforced here.
     */
    private int qtdeParc;

    public float getVlrDebito() {
        return vlrDebito;
    }

    public void setVlrDebito(float vlrDebito) {
        this.vlrDebito = vlrDebito;
    }

    public int getCdMdlVd() {
        return cdMdlVd;
    }

    public void setCdMdlVd(int cdMdlVd) {
        this.cdMdlVd = cdMdlVd;
    }

    public int getQtdeParc() {
        return qtdeParc;
    }

    public void setQtdeParc(int qtdeParc) {
        this.qtdeParc = qtdeParc;
    }
}
