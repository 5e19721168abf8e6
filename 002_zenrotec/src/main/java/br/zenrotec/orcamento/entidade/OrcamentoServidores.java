/*
 * Bean tying a server code to a company and branch and holding the server address as text.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Quotation server of a branch.
 */
public class OrcamentoServidores extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	private int cdSrv;
	/**
	 * Stored as a plain String; no parsing into host or port and no format check happen in this
	 * class.
	 */
	private String endSrv;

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

	public int getCdSrv() {
		return cdSrv;
	}

	public void setCdSrv(int cdSrv) {
		this.cdSrv = cdSrv;
	}

	public String getEndSrv() {
		return endSrv;
	}

	public void setEndSrv(String endSrv) {
		this.endSrv = endSrv;
	}
}
