package br.zenrotec.vendaintegracao.ws;

/**
 * Delivery type of a branch with its fee; txConvenio: the fee of the customer's convênio replaces it.
 * Not the entity TipoEntrega: the fee travels as float.
 */
public class TipoEntrega {

    /**
     * The field is spelled cdTipoEnterga, and that spelling is the XML element name; correcting it
     * changes the wire format.
     */
    private int cdTipoEnterga;
    private String dsTipoEntrega;
    /**
     * Float, so a fee such as 4.90 is held approximately.
     */
    private float taxaEntrega;
    private boolean txConvenio;

    public int getCdTipoEnterga() {
        return cdTipoEnterga;
    }

    public void setCdTipoEnterga(int cdTipoEnterga) {
        this.cdTipoEnterga = cdTipoEnterga;
    }

    public String getDsTipoEntrega() {
        return dsTipoEntrega;
    }

    public void setDsTipoEntrega(String dsTipoEntrega) {
        this.dsTipoEntrega = dsTipoEntrega;
    }

    public float getTaxaEntrega() {
        return taxaEntrega;
    }

    public void setTaxaEntrega(float taxaEntrega) {
        this.taxaEntrega = taxaEntrega;
    }

    public boolean isTxConvenio() {
        return txConvenio;
    }

    public void setTxConvenio(boolean txConvenio) {
        this.txConvenio = txConvenio;
    }
}
