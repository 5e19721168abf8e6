/*
 * Bean keying a stock quantity by company, branch and product codes.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Stock complement of a product in a branch.
 */
public class ProdutoComplemento extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	private int cdProd;
	/**
	 * Stock is an int, so fractional quantities cannot be held, and it reads 0 when unset, the
	 * same as empty stock.
	 */
	private int qtEst;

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

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public int getQtEst() {
		return qtEst;
	}

	public void setQtEst(int qtEst) {
		this.qtEst = qtEst;
	}
}
