/*
 * Bean of a sale authorisation: cdCtr, cdFilial, cdCx, nrEcf and cdCli codes, sale and
 * authorisation dates, the authorisation number, a return code and a user code, plus a list of
 * PdvVdAutrCpl entries, each holding an instalment value, an instalment count and cdConv.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;
import java.util.List;

/**
 * POS sale authorisation (PDV_VD_AUTR) with its instalment complements.
 */
public class PdvVdAutr extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdCtr;
	private int cdFilial;
	private int cdCx;
	private int nrEcf;
	/**
	 * Both Date fields are mutable java.util.Date objects stored and returned by reference.
	 */
	private Date dtVd;
	private int cdCli;
	/**
	 * The authorisation number is a String, so leading zeros and non-digits are kept as given.
	 */
	private String nrAutr;
	private Date dtAutr;
	private int cdRetorno;
	private int cdUsu;
	/**
	 * Null until set; the list passed to setCpls is kept as the same reference and getCpls returns
	 * it, so later changes made through either side are visible to both.
	 */
	private List<PdvVdAutrCpl> cpls;

	public int getCdCtr() {
		return cdCtr;
	}

	public void setCdCtr(int cdCtr) {
		this.cdCtr = cdCtr;
	}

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

	public Date getDtVd() {
		return dtVd;
	}

	public void setDtVd(Date dtVd) {
		this.dtVd = dtVd;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public String getNrAutr() {
		return nrAutr;
	}

	public void setNrAutr(String nrAutr) {
		this.nrAutr = nrAutr;
	}

	public Date getDtAutr() {
		return dtAutr;
	}

	public void setDtAutr(Date dtAutr) {
		this.dtAutr = dtAutr;
	}

	public int getCdRetorno() {
		return cdRetorno;
	}

	public void setCdRetorno(int cdRetorno) {
		this.cdRetorno = cdRetorno;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public List<PdvVdAutrCpl> getCpls() {
		return cpls;
	}

	public void setCpls(List<PdvVdAutrCpl> cpls) {
		this.cpls = cpls;
	}
}
