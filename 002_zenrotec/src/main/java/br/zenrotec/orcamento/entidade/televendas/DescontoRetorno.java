package br.zenrotec.orcamento.entidade.televendas;

import java.math.BigDecimal;

/**
 * Carries ten result fields as plain properties and computes nothing. vlrTotal, qtd, vlrUnitario
 * and percDesc are therefore set independently and may disagree.
 */
public class DescontoRetorno {

    private BigDecimal percDesc;
    private int qtd;
    private BigDecimal vlrUnitario;
    /**
     * sucesso and travarDesconto read false until set, so a fresh object cannot be told apart from
     * one explicitly set to false.
     */
    private boolean sucesso;
    /**
     * acao and tipoDesconto are raw ints with no values defined here, and both read 0 until set.
     */
    private int acao;
    private String dsDesconto;
    /**
     * dsDesconto and motivo are free text, null until set.
     */
    private String motivo;
    private int tipoDesconto;
    private boolean travarDesconto;
    /**
     * For example, qtd 3 and vlrUnitario 10.00 leave vlrTotal null unless a caller also sets it to
     * 30.00.
     */
    private BigDecimal vlrTotal;

    public BigDecimal getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(BigDecimal percDesc) {
        this.percDesc = percDesc;
    }

    public int getQtd() {
        return qtd;
    }

    public void setQtd(int qtd) {
        this.qtd = qtd;
    }

    public BigDecimal getVlrUnitario() {
        return vlrUnitario;
    }

    public void setVlrUnitario(BigDecimal vlrUnitario) {
        this.vlrUnitario = vlrUnitario;
    }

    public boolean isSucesso() {
        return sucesso;
    }

    public void setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
    }

    public int getAcao() {
        return acao;
    }

    public void setAcao(int acao) {
        this.acao = acao;
    }

    public String getDsDesconto() {
        return dsDesconto;
    }

    public void setDsDesconto(String dsDesconto) {
        this.dsDesconto = dsDesconto;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public int getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(int tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public boolean isTravarDesconto() {
        return travarDesconto;
    }

    public void setTravarDesconto(boolean travarDesconto) {
        this.travarDesconto = travarDesconto;
    }

    public BigDecimal getVlrTotal() {
        return vlrTotal;
    }

    public void setVlrTotal(BigDecimal vlrTotal) {
        this.vlrTotal = vlrTotal;
    }
}
