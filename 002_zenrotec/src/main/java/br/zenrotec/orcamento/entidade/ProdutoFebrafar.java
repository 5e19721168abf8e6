/*
 * Stores a factory price, an EAN string and a product line as a code, a description and an
 * abbreviation, with setters and getters only.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Factory price, largest EAN and merchandise line of a product at a branch.
 */
public class ProdutoFebrafar extends Entidade {

	private static final long serialVersionUID = 1L;
	/**
	 * A BigDecimal that is null until set, so callers doing arithmetic must check for null first.
	 */
	private BigDecimal vlrFabrica;
	/**
	 * Stored as a String, so leading zeros are kept. If it is compared as text, "9" sorts after
	 * "10".
	 */
	private String maxEan;
	private int linhaProd;
	private String dsLinhaProd;
	private String dsSiglaLinhaProd;

	public BigDecimal getVlrFabrica() {
		return vlrFabrica;
	}

	public void setVlrFabrica(BigDecimal vlrFabrica) {
		this.vlrFabrica = vlrFabrica;
	}

	public String getMaxEan() {
		return maxEan;
	}

	public void setMaxEan(String maxEan) {
		this.maxEan = maxEan;
	}

	public int getLinhaProd() {
		return linhaProd;
	}

	public void setLinhaProd(int linhaProd) {
		this.linhaProd = linhaProd;
	}

	public String getDsLinhaProd() {
		return dsLinhaProd;
	}

	public void setDsLinhaProd(String dsLinhaProd) {
		this.dsLinhaProd = dsLinhaProd;
	}

	public String getDsSiglaLinhaProd() {
		return dsSiglaLinhaProd;
	}

	public void setDsSiglaLinhaProd(String dsSiglaLinhaProd) {
		this.dsSiglaLinhaProd = dsSiglaLinhaProd;
	}
}
