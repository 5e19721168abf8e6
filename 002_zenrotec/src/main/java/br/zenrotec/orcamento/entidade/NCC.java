/*
 * Bean holding company, branch and user codes, an amount and two int codes for status and type; no
 * field is checked or derived, so any field left unset stays 0 or null.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Credit note (NCC) to be generated, e.g. for a gift voucher.
 */
public class NCC extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	/**
	 * Amount kept as BigDecimal; it is null until set, unlike the int fields, which start at 0.
	 */
	private BigDecimal vlrNcc;
	private int cdUsu;
	/**
	 * Plain ints with no allowed range enforced in this class.
	 */
	private int stsNcc;
	private int tipoNcc;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public BigDecimal getVlrNcc() {
		return vlrNcc;
	}

	public void setVlrNcc(BigDecimal vlrNcc) {
		this.vlrNcc = vlrNcc;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public int getStsNcc() {
		return stsNcc;
	}

	public void setStsNcc(int stsNcc) {
		this.stsNcc = stsNcc;
	}

	public int getTipoNcc() {
		return tipoNcc;
	}

	public void setTipoNcc(int tipoNcc) {
		this.tipoNcc = tipoNcc;
	}
}
