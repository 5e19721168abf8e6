/*
 * Holds a product's code, description, abbreviation, unit, stock and controlled flag for use
 * inside a TransfEstoque.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Product of a stock transfer, with its unit and stock.
 */
public class TransfEstoqueProdutos extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdProd;
	private String dsProd;
	private String dsSigla;
	private String dsUn;
	/**
	 * Stock here is a BigDecimal, so fractional amounts fit, while TransfEstoque.qtProd is an int.
	 * Compare values with compareTo.
	 */
	private BigDecimal qtEst;
	/**
	 * False unless set to true.
	 */
	private boolean controlado;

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

	public String getDsSigla() {
		return dsSigla;
	}

	public void setDsSigla(String dsSigla) {
		this.dsSigla = dsSigla;
	}

	public String getDsUn() {
		return dsUn;
	}

	public void setDsUn(String dsUn) {
		this.dsUn = dsUn;
	}

	public BigDecimal getQtEst() {
		return qtEst;
	}

	public void setQtEst(BigDecimal qtEst) {
		this.qtEst = qtEst;
	}

	public boolean isControlado() {
		return controlado;
	}

	public void setControlado(boolean controlado) {
		this.controlado = controlado;
	}
}
