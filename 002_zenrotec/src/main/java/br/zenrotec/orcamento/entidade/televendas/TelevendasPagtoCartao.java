/*
 * Carries one card payment of a televendas order. It holds the amount, an avista flag, and the int
 * codes linking it to cdOrc, cdOrcPag and the televendas order. The card data and the card-type
 * and payment-type descriptions are Strings. All fields are mutable with no validation: an unset
 * amount or String is null, and an unset code is 0.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.math.BigDecimal;

public class TelevendasPagtoCartao {

    /**
     * The amount is a BigDecimal, so money keeps exact decimal digits. Compare amounts with
     * compareTo, because equals also compares scale: 10.0 and 10.00 are not equal under equals.
     */
    private BigDecimal valorPagamento;
    private boolean avista;
    private int cdOrc;
    private int cdOrcPag;
    private int cdPedidoTelevendas;
    /**
     * codigoSeguranca, numeroCartao and validade are Strings kept exactly as set, with no format
     * check, and the getters return them unchanged.
     */
    private String codigoSeguranca;
    private String descTipoCartao;
    private String descTipoPagamento;
    private String numeroAutorizacao;
    private String numeroCartao;
    private String validade;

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

    public String getCodigoSeguranca() {
        return codigoSeguranca;
    }

    public void setCodigoSeguranca(String codigoSeguranca) {
        this.codigoSeguranca = codigoSeguranca;
    }

    public String getDescTipoCartao() {
        return descTipoCartao;
    }

    public void setDescTipoCartao(String descTipoCartao) {
        this.descTipoCartao = descTipoCartao;
    }

    public String getDescTipoPagamento() {
        return descTipoPagamento;
    }

    public void setDescTipoPagamento(String descTipoPagamento) {
        this.descTipoPagamento = descTipoPagamento;
    }

    public String getNumeroAutorizacao() {
        return numeroAutorizacao;
    }

    public void setNumeroAutorizacao(String numeroAutorizacao) {
        this.numeroAutorizacao = numeroAutorizacao;
    }

    public String getNumeroCartao() {
        return numeroCartao;
    }

    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    public String getValidade() {
        return validade;
    }

    public void setValidade(String validade) {
        this.validade = validade;
    }
}
