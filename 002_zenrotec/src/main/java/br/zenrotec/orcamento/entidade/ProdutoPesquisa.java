/*
 * Carries one product search result and exposes it through IProdutoLucratividade, so code written
 * against that interface can read its cost, net value, unit price and quantity. Most fields are
 * plain stored values. The interface methods add two rules: the quantity is always one, and the
 * unit price is the offer price when that price is positive and the table price otherwise.
 * toString builds a bracketed text of most fields for printing.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.api.IProdutoLucratividade;

import java.math.BigDecimal;

public class ProdutoPesquisa implements IProdutoLucratividade {

    private int cdProd;
    private String   dsProd;
    private int qtEst;
    private BigDecimal  vlrTabela;
    private BigDecimal  vlrOferta;
	private BigDecimal  vlrLiquido;
    private String   fabricante;
    private String    prateleira;
    private BigDecimal   vlrCusto;
    private boolean produtoPbm;
    private String equivalencia;
    private boolean ativo;
    private String dsCorReceita;

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public String getDsProd() {
        return dsProd;
    }

    public void setDsProd(String dsProd) {
        this.dsProd = dsProd;
    }

    public int getQtEst() {
        return qtEst;
    }

    public void setQtEst(int qtEst) {
        this.qtEst = qtEst;
    }

    public BigDecimal getVlrTabela() {
        return vlrTabela;
    }

    public void setVlrTabela(BigDecimal vlrTabela) {
        this.vlrTabela = vlrTabela;
    }

    public BigDecimal getVlrOferta() {
        return vlrOferta;
    }

    public void setVlrOferta(BigDecimal vlrOferta) {
        this.vlrOferta = vlrOferta;
    }

    public String getFabricante() {
        return fabricante;
    }

    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }

    public String getPrateleira() {
        return prateleira;
    }

    public void setPrateleira(String prateleira) {
        this.prateleira = prateleira;
    }

    @Override
    public BigDecimal getVlrCusto() {
        return vlrCusto;
    }

    public void setVlrCusto(BigDecimal vlrCusto) {
        this.vlrCusto = vlrCusto;
    }

    public boolean isProdutoPbm() {
        return produtoPbm;
    }

    public void setProdutoPbm(boolean produtoPbm) {
        this.produtoPbm = produtoPbm;
    }

    @Override
    public int getQtdeItem() {
        return 1;
    }

    @Override
    public BigDecimal getVlrItem() {
        // Precondition: vlrOferta must be set, because compareTo is called on it directly.
        // Example: an offer of 0.00 with a table price of 10.00 gives 10.00, and an offer of 8.50
        // gives 8.50. A negative offer also falls back to the table price.
        return this.getVlrOferta().compareTo(BigDecimal.ZERO) <= 0 ? getVlrTabela() : getVlrOferta();
    }

    public String getEquivalencia() {
        return equivalencia;
    }

    public void setEquivalencia(String equivalencia) {
        this.equivalencia = equivalencia;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }
	
	public void setVlrLiquido(BigDecimal vlrLiquido) {
        this.vlrLiquido = vlrLiquido;
    }

	@Override
	public BigDecimal getVlrLiquido(){
		return vlrLiquido;
	}

    public String getDsCorReceita() {
        return dsCorReceita;
    }

    public void setDsCorReceita(String dsCorReceita) {
        this.dsCorReceita = dsCorReceita;
    }

    @Override
    public String toString() {
        // Builds the text by repeated concatenation in a fixed field order. dsCorReceita is not
        // included. The trailing line separator puts each product on its own line when several
        // results are appended together.
        String retorno = "";
        retorno += "[";
        retorno += "Código: " + this.cdProd + ", ";
        retorno += "Descricao: " + this.dsProd + ", ";
        retorno += "Quantidade: " + this.qtEst + ", ";
        retorno += "Valor Tabela: " + this.vlrTabela + ", ";
        retorno += "Valor Oferta: " + this.vlrOferta + ", ";
		retorno += "Valor Liquido: " + this.vlrLiquido + ", ";
        retorno += "Fabricante: " + this.fabricante + ", ";
        retorno += "Prateleira: " + this.prateleira + ", ";
        retorno += "Valor Custo: " + this.vlrCusto + ", ";
        retorno += "PBM: " + this.produtoPbm + ", ";
        retorno += "Equivalência: " + this.equivalencia + ", ";
        retorno += "Ativo: " + this.ativo;
        retorno += "]" + System.lineSeparator();
        
        return retorno;
    }
}
