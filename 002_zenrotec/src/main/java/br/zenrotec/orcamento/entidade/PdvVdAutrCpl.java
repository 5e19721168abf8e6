/*
 * Holds an instalment value as BigDecimal, an instalment count and cdConv; nothing here multiplies
 * value by count or combines the fields.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Instalment complement of a POS sale authorisation (PDV_VD_AUTR_CPL).
 */
public class PdvVdAutrCpl extends Entidade {

	private static final long serialVersionUID = 1L;

	private BigDecimal vlrParc;
	/**
	 * The count reads 0 when never set.
	 */
	private int qtdeParc;
	private int cdConv;

	public BigDecimal getVlrParc() {
		return vlrParc;
	}

	public void setVlrParc(BigDecimal vlrParc) {
		this.vlrParc = vlrParc;
	}

	public int getQtdeParc() {
		return qtdeParc;
	}

	public void setQtdeParc(int qtdeParc) {
		this.qtdeParc = qtdeParc;
	}

	public int getCdConv() {
		return cdConv;
	}

	public void setCdConv(int cdConv) {
		this.cdConv = cdConv;
	}
}
