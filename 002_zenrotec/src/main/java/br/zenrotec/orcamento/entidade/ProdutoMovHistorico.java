/*
 * Mirrors one stock-movement history row as fields: company, branch, product, user, two
 * quantities, a text, two type codes and a registration date. It holds no rules; callers fill and
 * read the values as they are.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Row of a product's stock movement history (EST_PROD_IMP).
 */
public class ProdutoMovHistorico extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdFilial;
	private int cdImp;
	private int cdProd;
	/**
	 * qtAnt and qtImp are stored separately. No resulting quantity is derived here, and either one
	 * may be zero or negative.
	 */
	private int qtAnt;
	private int qtImp;
	private int cdUsu;
	/**
	 * Date is mutable and shared: the getter returns the stored object, so a caller that changes
	 * it also alters this row.
	 */
	private Date dtCad;
	private String hist;
	private int tpImp;
	private int tpEst;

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

	public int getCdImp() {
		return cdImp;
	}

	public void setCdImp(int cdImp) {
		this.cdImp = cdImp;
	}

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public int getQtAnt() {
		return qtAnt;
	}

	public void setQtAnt(int qtAnt) {
		this.qtAnt = qtAnt;
	}

	public int getQtImp() {
		return qtImp;
	}

	public void setQtImp(int qtImp) {
		this.qtImp = qtImp;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public Date getDtCad() {
		return dtCad;
	}

	public void setDtCad(Date dtCad) {
		this.dtCad = dtCad;
	}

	public String getHist() {
		return hist;
	}

	public void setHist(String hist) {
		this.hist = hist;
	}

	public int getTpImp() {
		return tpImp;
	}

	public void setTpImp(int tpImp) {
		this.tpImp = tpImp;
	}

	public int getTpEst() {
		return tpEst;
	}

	public void setTpEst(int tpEst) {
		this.tpEst = tpEst;
	}
}
