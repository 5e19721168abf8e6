/*
 * Carries one cheque payment of a televendas order. It has the same amount, avista flag and cdOrc,
 * cdOrcPag and order codes as TelevendasPagtoCartao, plus cmc7, cpf, dataCheque and a payment-type
 * description. Nothing is checked or formatted here.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.math.BigDecimal;
import java.util.Date;

public class TelevendasPagtoCheque {

    private BigDecimal valorPagamento;
    private boolean avista;
    private int cdOrc;
    private int cdOrcPag;
    private int cdPedidoTelevendas;
    /**
     * cmc7 and cpf are Strings, so leading zeros and punctuation are kept as given.
     */
    private String cmc7;
    private String cpf;
    /**
     * dataCheque is a mutable Date stored by reference; an unset cheque date is null.
     */
    private Date dataCheque;
    /**
     * This field is dsTipoPagamento here but descTipoPagamento in TelevendasPagtoCartao, so code
     * handling both classes must use each class's own accessor.
     */
    private String dsTipoPagamento;

    public BigDecimal getValorPagamento() {
        return valorPagamento;
    }

    public void setValorPagamento(BigDecimal valorPagamento) {
        this.valorPagamento = valorPagamento;
    }

    public boolean isAvista() {
        return avista;
    }

    public void setAvista(boolean avista) {
        this.avista = avista;
    }

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public int getCdOrcPag() {
        return cdOrcPag;
    }

    public void setCdOrcPag(int cdOrcPag) {
        this.cdOrcPag = cdOrcPag;
    }

    public int getCdPedidoTelevendas() {
        return cdPedidoTelevendas;
    }

    public void setCdPedidoTelevendas(int cdPedidoTelevendas) {
        this.cdPedidoTelevendas = cdPedidoTelevendas;
    }

    public String getCmc7() {
        return cmc7;
    }

    public void setCmc7(String cmc7) {
        this.cmc7 = cmc7;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataCheque() {
        return dataCheque;
    }

    public void setDataCheque(Date dataCheque) {
        this.dataCheque = dataCheque;
    }

    public String getDsTipoPagamento() {
        return dsTipoPagamento;
    }

    public void setDsTipoPagamento(String dsTipoPagamento) {
        this.dsTipoPagamento = dsTipoPagamento;
    }
}
