/*
 * Describes a payment type with an int code, a tipo String, an avista flag and a description. tipo
 * is free text, and nothing here limits its values. The avista flag has the same name as the one
 * TelevendasPagtoCartao and TelevendasPagtoCheque carry per payment, and here it starts as false.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoPag {

    private int cdTipoPag;
    private String tipo;
    private boolean avista;
    private String dsTipoPag;

    public int getCdTipoPag() {
        return cdTipoPag;
    }

    public void setCdTipoPag(int cdTipoPag) {
        this.cdTipoPag = cdTipoPag;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public boolean isAvista() {
        return avista;
    }

    public void setAvista(boolean avista) {
        this.avista = avista;
    }

    public String getDsTipoPag() {
        return dsTipoPag;
    }

    public void setDsTipoPag(String dsTipoPag) {
        this.dsTipoPag = dsTipoPag;
    }
}
