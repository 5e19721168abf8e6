/*
 * Bean of five int codes, cdEmp, cdFilial, cdVd, cdImp and cdProd, each reading 0 until set, with
 * no relation among them checked in this class.
 */
package br.zenrotec.orcamento.entidade;

/**
 * POS implantation record of a sold product.
 */
public class PdvImplantacao extends Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Since 0 is also the default, a code of 0 cannot be told apart from one never set.
	 */
	private int cdEmp;
	private int cdFilial;
	private int cdVd;
	private int cdImp;
	private int cdProd;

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
}
