/*
 * Mutable bean with one getter and setter per field and no validation; cdProd reads 0 and qtProd
 * null until they are set.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Product and quantity of a stock transfer release.
 */
public class LiberacaoTransferenciaItens extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdProd;
	/**
	 * Kept as BigDecimal, so fractional quantities are held exactly.
	 */
	private BigDecimal qtProd;

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public BigDecimal getQtProd() {
		return qtProd;
	}

	public void setQtProd(BigDecimal qtProd) {
		this.qtProd = qtProd;
	}
}
