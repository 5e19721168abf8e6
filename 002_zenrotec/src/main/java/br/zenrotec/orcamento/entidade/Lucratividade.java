/*
 * Bean pairing a sequence number with an upper percentage; unset, cdSeq reads 0 and percMax null,
 * and nothing here checks order or range.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * One profitability band of a branch semaphore.
 */
public class Lucratividade extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdSeq;
	private BigDecimal percMax;

	public int getCdSeq() {
		return cdSeq;
	}

	public void setCdSeq(int cdSeq) {
		this.cdSeq = cdSeq;
	}

	public BigDecimal getPercMax() {
		return percMax;
	}

	public void setPercMax(BigDecimal percMax) {
		this.percMax = percMax;
	}
}
