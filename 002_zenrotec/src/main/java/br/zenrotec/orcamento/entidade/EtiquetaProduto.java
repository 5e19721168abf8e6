/*
 * Carries a product's label data as a serializable bean. cdProd starts at 0 and the other fields
 * at null.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Product data shown on a label request item.
 */
public class EtiquetaProduto extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdProd;
	private String dsProd;
	private String dsUn;
	/**
	 * qtEst is a BigDecimal that reads null, not zero, until set.
	 */
	private BigDecimal qtEst;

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
}
