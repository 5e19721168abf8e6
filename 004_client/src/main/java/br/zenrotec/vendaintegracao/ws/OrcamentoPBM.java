/*
 * A mutable bean for an order's PBM data: an int type code and two text fields, with plain getters
 * and setters.
 */
package br.zenrotec.vendaintegracao.ws;

/**
 * PBM authorisation of an order.
 */
public class OrcamentoPBM {

    private int tipoPbm;
    private String nrAutrPbm;
    /**
     * The CPF is kept as text exactly as given; nothing here checks its format or check digits.
     */
    private String cpfCliPbm;

    public int getTipoPbm() {
        return tipoPbm;
    }

    public void setTipoPbm(int tipoPbm) {
        this.tipoPbm = tipoPbm;
    }

    public String getNrAutrPbm() {
        return nrAutrPbm;
    }

    public void setNrAutrPbm(String nrAutrPbm) {
        this.nrAutrPbm = nrAutrPbm;
    }

    public String getCpfCliPbm() {
        return cpfCliPbm;
    }

    public void setCpfCliPbm(String cpfCliPbm) {
        this.cpfCliPbm = cpfCliPbm;
    }
}
