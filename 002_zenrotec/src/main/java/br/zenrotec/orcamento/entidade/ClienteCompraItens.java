/*
 * Holds one purchase item as a serializable bean with no logic. Values read null for BigDecimal
 * fields and 0 for the int fields until set.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Item of a customer purchase.
 */
public class ClienteCompraItens extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdProd;
	private String dsProd;
	/**
	 * qtIt is a whole-number int, while the money values are BigDecimal. Nothing here relates
	 * vlrTotIt to qtIt, vlrIt or vlrDescIt, so the caller fills in all of them.
	 */
	private int qtIt;
	private BigDecimal vlrIt;
	private BigDecimal vlrDescIt;
	private BigDecimal vlrTotIt;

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

	public int getQtIt() {
		return qtIt;
	}

	public void setQtIt(int qtIt) {
		this.qtIt = qtIt;
	}

	public BigDecimal getVlrIt() {
		return vlrIt;
	}

	public void setVlrIt(BigDecimal vlrIt) {
		this.vlrIt = vlrIt;
	}

	public BigDecimal getVlrDescIt() {
		return vlrDescIt;
	}

	public void setVlrDescIt(BigDecimal vlrDescIt) {
		this.vlrDescIt = vlrDescIt;
	}

	public BigDecimal getVlrTotIt() {
		return vlrTotIt;
	}

	public void setVlrTotIt(BigDecimal vlrTotIt) {
		this.vlrTotIt = vlrTotIt;
	}
}
