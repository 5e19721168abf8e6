/*
 * Holds three pending amounts as plain properties with no logic. Each BigDecimal stays null until
 * its setter runs, so code that sums them must handle null itself.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Amounts of a customer already authorised and not yet closed, per convênio and crediário.
 */
public class ValorAutorizacaoPendente extends Entidade {

	private static final long serialVersionUID = 1L;
	private BigDecimal vlrConvenio;
	private BigDecimal vlrCrediario;
	/**
	 * Kept apart from vlrCrediario. Nothing here derives one from the other or checks that the two
	 * agree.
	 */
	private BigDecimal vlrParcelaCrediario;

	public BigDecimal getVlrConvenio() {
		return vlrConvenio;
	}

	public void setVlrConvenio(BigDecimal vlrConvenio) {
		this.vlrConvenio = vlrConvenio;
	}

	public BigDecimal getVlrCrediario() {
		return vlrCrediario;
	}

	public void setVlrCrediario(BigDecimal vlrCrediario) {
		this.vlrCrediario = vlrCrediario;
	}

	public BigDecimal getVlrParcelaCrediario() {
		return vlrParcelaCrediario;
	}

	public void setVlrParcelaCrediario(BigDecimal vlrParcelaCrediario) {
		this.vlrParcelaCrediario = vlrParcelaCrediario;
	}
}
