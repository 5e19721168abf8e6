/*
 * Carries one sale's data as mutable properties with no validation and no derived values. The int
 * fields default to 0, so an unset code reads the same as code 0.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;
import java.util.List;

/**
 * POS sale to authorise: customer, till, coupon, operator, date and its instalment plans.
 */
public class Venda extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdFilial;
	private int cdCx;
	private int nrEcf;
	private int cdCli;
	private int nrOper;
	private Date dtVD;
	/**
	 * Null until set. The getter returns this same list, so entries a caller adds become part of
	 * the sale.
	 */
	private List<VlrParcelamento> vlrParcelamentos;

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdCx() {
		return cdCx;
	}

	public void setCdCx(int cdCx) {
		this.cdCx = cdCx;
	}

	public int getNrEcf() {
		return nrEcf;
	}

	public void setNrEcf(int nrEcf) {
		this.nrEcf = nrEcf;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public int getNrOper() {
		return nrOper;
	}

	public void setNrOper(int nrOper) {
		this.nrOper = nrOper;
	}

	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this sale.
	 */
	public Date getDtVD() {
		return dtVD;
	}

	public void setDtVD(Date dtVD) {
		this.dtVD = dtVD;
	}

	public List<VlrParcelamento> getVlrParcelamentos() {
		return vlrParcelamentos;
	}

	public void setVlrParcelamentos(List<VlrParcelamento> vlrParcelamentos) {
		this.vlrParcelamentos = vlrParcelamentos;
	}
}
