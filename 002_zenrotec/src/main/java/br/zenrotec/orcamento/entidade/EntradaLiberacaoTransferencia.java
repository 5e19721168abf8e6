/*
 * Carries the input of a transfer release as a serializable bean of six int fields. Each one reads
 * 0 until its setter runs.
 */
package br.zenrotec.orcamento.entidade;

public class EntradaLiberacaoTransferencia extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	/**
	 * cdFilialDest and cdFilialOrig are independent; nothing here stops them from holding the same
	 * value.
	 */
	private int cdFilialDest;
	private int cdReq;
	private int cdProd;
	private int cdImp;
	private int cdFilialOrig;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilialDest() {
		return cdFilialDest;
	}

	public void setCdFilialDest(int cdFilialDest) {
		this.cdFilialDest = cdFilialDest;
	}

	public int getCdReq() {
		return cdReq;
	}

	public void setCdReq(int cdReq) {
		this.cdReq = cdReq;
	}

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public int getCdImp() {
		return cdImp;
	}

	public void setCdImp(int cdImp) {
		this.cdImp = cdImp;
	}

	public int getCdFilialOrig() {
		return cdFilialOrig;
	}

	public void setCdFilialOrig(int cdFilialOrig) {
		this.cdFilialOrig = cdFilialOrig;
	}
}
