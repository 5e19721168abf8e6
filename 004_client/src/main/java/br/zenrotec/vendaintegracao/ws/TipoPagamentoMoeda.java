/*
 * Web-service DTO for a payment kind. It adds to the entity a code, a description, a currency, the
 * terminal flag and an instalment count, each with a plain getter and setter.
 */
package br.zenrotec.vendaintegracao.ws;

/**
 * Payment kind a delivering branch accepts (TELE_TIPO_PAG), with its currency; maquineta: a card
 * paid on the courier's terminal.
 */
public class TipoPagamentoMoeda extends br.zenrotec.orcamento.entidade.televendas.TipoPagamentoMoeda {

    private int cdTipoPag;
    private String dsTipoPag;
    /**
     * moeda stays null until it is set; nothing here fills in a default currency.
     */
    private EMoeda moeda;
    private boolean maquineta;
    /**
     * qtdeParcela is a short, so it holds at most 32767 instalments; when unset it is 0.
     */
    private short qtdeParcela;

    public int getCdTipoPag() {
        return cdTipoPag;
    }

    public void setCdTipoPag(int cdTipoPag) {
        this.cdTipoPag = cdTipoPag;
    }

    public String getDsTipoPag() {
        return dsTipoPag;
    }

    public void setDsTipoPag(String dsTipoPag) {
        this.dsTipoPag = dsTipoPag;
    }

    public EMoeda getMoeda() {
        return moeda;
    }

    public void setMoeda(EMoeda moeda) {
        this.moeda = moeda;
    }

    public boolean isMaquineta() {
        return maquineta;
    }

    public void setMaquineta(boolean maquineta) {
        this.maquineta = maquineta;
    }

    public short getQtdeParcela() {
        return qtdeParcela;
    }

    public void setQtdeParcela(short qtdeParcela) {
        this.qtdeParcela = qtdeParcela;
    }
}
