/*
 * Holds one product row with a selection flag, identifiers, prices and stock and quantity counts,
 * as a mutable bean whose fields start at Java defaults: null for strings and BigDecimals, 0 for
 * ints and false for the flag. No method derives one value from another. vlrFinal is not
 * recomputed when vlrSistema or desconto change, and qtdeCompra is not checked against estoqueLoja
 * or qtdeAutorizada, so any caller that needs these consistent must set them itself.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

public class ProdutoMerck {

    private int cdProd;
    private boolean selecionado;
    private String ean;
    private String descricao;
    private String clinica;
    private BigDecimal vlrSistema;
    private BigDecimal desconto;
    private BigDecimal vlrFinal;
    private int estoqueLoja;
    private int qtdeAutorizada;
    private int qtdeCompra;

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public BigDecimal getVlrSistema() {
        return vlrSistema;
    }

    public void setVlrSistema(BigDecimal vlrSistema) {
        this.vlrSistema = vlrSistema;
    }

    public BigDecimal getDesconto() {
        return desconto;
    }

    public void setDesconto(BigDecimal desconto) {
        this.desconto = desconto;
    }

    public BigDecimal getVlrFinal() {
        return vlrFinal;
    }

    public void setVlrFinal(BigDecimal vlrFinal) {
        this.vlrFinal = vlrFinal;
    }

    public int getEstoqueLoja() {
        return estoqueLoja;
    }

    public void setEstoqueLoja(int estoqueLoja) {
        this.estoqueLoja = estoqueLoja;
    }

    public int getQtdeAutorizada() {
        return qtdeAutorizada;
    }

    public void setQtdeAutorizada(int qtdeAutorizada) {
        this.qtdeAutorizada = qtdeAutorizada;
    }

    public int getQtdeCompra() {
        return qtdeCompra;
    }

    public void setQtdeCompra(int qtdeCompra) {
        this.qtdeCompra = qtdeCompra;
    }

    public String getClinica() {
        return clinica;
    }

    /**
     * The parameter name uses an accented letter, which Java accepts. It assigns the unaccented
     * clinica field that getClinica reads.
     */
    public void setClinica(String clínica) {
        this.clinica = clínica;
    }
}
