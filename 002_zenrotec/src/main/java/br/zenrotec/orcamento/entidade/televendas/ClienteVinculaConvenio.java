/*
 * Carries the data for linking a client to a convenio: a code, a description, a numeric and a text
 * type field, and a card value; each getter returns what its setter stored.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class ClienteVinculaConvenio {

    private int codConvenio;
    private String descricaoConvenio;
    private int tpConvenio;
    private String tipoConvenio;
    private String cartaoFideliVincularConv;

    public ClienteVinculaConvenio() {
        // Starts the card value at "0" rather than null, so readers get a string even when no card
        // was set.
        this.cartaoFideliVincularConv = "0";
    }

    public int getCodConvenio() {
        return codConvenio;
    }

    public void setCodConvenio(int codConvenio) {
        this.codConvenio = codConvenio;
    }

    public String getDescricaoConvenio() {
        return descricaoConvenio;
    }

    public void setDescricaoConvenio(String descricaoConvenio) {
        this.descricaoConvenio = descricaoConvenio;
    }

    public int getTpConvenio() {
        return tpConvenio;
    }

    public void setTpConvenio(int tpConvenio) {
        this.tpConvenio = tpConvenio;
    }

    public String getTipoConvenio() {
        return tipoConvenio;
    }

    public void setTipoConvenio(String tipoConvenio) {
        this.tipoConvenio = tipoConvenio;
    }

    public String getCartaoFideliVincularConv() {
        return cartaoFideliVincularConv;
    }

    public void setCartaoFideliVincularConv(String cartaoFideliVincularConv) {
        this.cartaoFideliVincularConv = cartaoFideliVincularConv;
    }

}
