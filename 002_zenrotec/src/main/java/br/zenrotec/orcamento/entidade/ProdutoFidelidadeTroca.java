/*
 * Pairs a product code and description with a points value and four money values; the class only
 * stores them and relates none to another.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Product that can be taken in exchange for loyalty points, with its points and prices.
 */
public class ProdutoFidelidadeTroca extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdProd;
	private String dsProd;
	/**
	 * An int, so points are whole numbers; 0 when never set.
	 */
	private int pontos;
	/**
	 * Each money value is a BigDecimal that starts as null. Compare them with compareTo, since
	 * equals treats 5.0 and 5.00 as different.
	 */
	private BigDecimal vlrVenda;
	private BigDecimal vlrCompra;
	private BigDecimal vlrCusto;
	private BigDecimal vlrCustoMedio;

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

	public int getPontos() {
		return pontos;
	}

	public void setPontos(int pontos) {
		this.pontos = pontos;
	}

	public BigDecimal getVlrVenda() {
		return vlrVenda;
	}

	public void setVlrVenda(BigDecimal vlrVenda) {
		this.vlrVenda = vlrVenda;
	}

	public BigDecimal getVlrCompra() {
		return vlrCompra;
	}

	public void setVlrCompra(BigDecimal vlrCompra) {
		this.vlrCompra = vlrCompra;
	}

	public BigDecimal getVlrCusto() {
		return vlrCusto;
	}

	public void setVlrCusto(BigDecimal vlrCusto) {
		this.vlrCusto = vlrCusto;
	}

	public BigDecimal getVlrCustoMedio() {
		return vlrCustoMedio;
	}

	public void setVlrCustoMedio(BigDecimal vlrCustoMedio) {
		this.vlrCustoMedio = vlrCustoMedio;
	}
}
