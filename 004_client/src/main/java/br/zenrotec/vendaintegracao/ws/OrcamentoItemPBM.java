/*
 * A mutable bean for the PBM figures of one order item, each with a plain getter and setter and a
 * default of 0 or null.
 */
package br.zenrotec.vendaintegracao.ws;

/**
 * PBM data of an order item.
 */
public class OrcamentoItemPBM {

    /**
     * The authorisation number is kept as text, so leading zeros and letters survive as given.
     */
    private String nrAutrPbm;
    private float percDescVlrClientePosPbm;
    private int qtAutPbm;
    private float vlrPbm;
    /**
     * Keeps the discount from before PBM alongside the figures after PBM, so both travel together;
     * nothing here computes either value.
     */
    private float vlrDescontoAntesPbm;

    public String getNrAutrPbm() {
        return nrAutrPbm;
    }

    public void setNrAutrPbm(String nrAutrPbm) {
        this.nrAutrPbm = nrAutrPbm;
    }

    public float getPercDescVlrClientePosPbm() {
        return percDescVlrClientePosPbm;
    }

    public void setPercDescVlrClientePosPbm(float percDescVlrClientePosPbm) {
        this.percDescVlrClientePosPbm = percDescVlrClientePosPbm;
    }

    public int getQtAutPbm() {
        return qtAutPbm;
    }

    public void setQtAutPbm(int qtAutPbm) {
        this.qtAutPbm = qtAutPbm;
    }

    public float getVlrPbm() {
        return vlrPbm;
    }

    public void setVlrPbm(float vlrPbm) {
        this.vlrPbm = vlrPbm;
    }

    public float getVlrDescontoAntesPbm() {
        return vlrDescontoAntesPbm;
    }

    public void setVlrDescontoAntesPbm(float vlrDescontoAntesPbm) {
        this.vlrDescontoAntesPbm = vlrDescontoAntesPbm;
    }
}
