/*
 * A mutable bean for the convênio part of a payment: a float debit amount, two int codes and an
 * instalment count, each with a getter and setter that do no checks.
 */
package br.zenrotec.vendaintegracao.ws;

/**
 * Convênio document of an order payment.
 */
public class OrcPagConvenio {

    /**
     * A float, so amounts such as 0.10 are held only approximately; any rounding is up to the
     * reader.
     */
    private float vlrDebito;
    private int cdConv;
    private int cdMdlVd;
    /**
     * Defaults to 0 until set; nothing here keeps it at least 1.
     */
    private int qtdeParc;

    public float getVlrDebito() {
        return vlrDebito;
    }

    public void setVlrDebito(float vlrDebito) {
        this.vlrDebito = vlrDebito;
    }

    public int getCdConv() {
        return cdConv;
    }

    public void setCdConv(int cdConv) {
        this.cdConv = cdConv;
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
