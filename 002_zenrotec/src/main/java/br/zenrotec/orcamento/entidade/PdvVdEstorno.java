/*
 * Bean naming a sale by company, branch and sale code, with a PBM authorisation number, a reversal
 * amount and the user code.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Reversal of a PBM sale on the POS.
 */
public class PdvVdEstorno extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	private int cdVd;
	/**
	 * Kept as a String, so its exact characters, including leading zeros, are preserved.
	 */
	private String nrAutrPbm;
	/**
	 * BigDecimal amount, null until set; its sign and scale are stored as given.
	 */
	private BigDecimal vlrEstorno;
	private int cdUsu;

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

	public int getCdVd() {
		return cdVd;
	}

	public void setCdVd(int cdVd) {
		this.cdVd = cdVd;
	}

	public String getNrAutrPbm() {
		return nrAutrPbm;
	}

	public void setNrAutrPbm(String nrAutrPbm) {
		this.nrAutrPbm = nrAutrPbm;
	}

	public BigDecimal getVlrEstorno() {
		return vlrEstorno;
	}

	public void setVlrEstorno(BigDecimal vlrEstorno) {
		this.vlrEstorno = vlrEstorno;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}
}
