/*
 * Links one payment-form code to one currency-type code as a pair of ints, both 0 until set and
 * never checked here.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Currency accepted by a payment form.
 */
public class TipoMoeda extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdFrmPgto;
	private int cdTpMoeda;

	public int getCdFrmPgto() {
		return cdFrmPgto;
	}

	public void setCdFrmPgto(int cdFrmPgto) {
		this.cdFrmPgto = cdFrmPgto;
	}

	public int getCdTpMoeda() {
		return cdTpMoeda;
	}

	public void setCdTpMoeda(int cdTpMoeda) {
		this.cdTpMoeda = cdTpMoeda;
	}
}
