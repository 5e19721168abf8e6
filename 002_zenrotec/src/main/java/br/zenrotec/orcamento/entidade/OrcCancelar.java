/*
 * Bean naming a company and branch plus a list of quotation codes; the list is stored and returned
 * as the same reference, not copied.
 */
package br.zenrotec.orcamento.entidade;

import java.util.List;

/**
 * The quotations of a branch to cancel in one go.
 */
public class OrcCancelar extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	/**
	 * Null until set; an empty list is accepted as is.
	 */
	private List<Integer> cdOrcs;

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

	public List<Integer> getCdOrcs() {
		return cdOrcs;
	}

	public void setCdOrcs(List<Integer> cdOrcs) {
		this.cdOrcs = cdOrcs;
	}
}
