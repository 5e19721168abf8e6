/*
 * Holds a CRM record as three integers, its own code, a branch code and a status code, each read
 * and replaced through a plain getter and setter.
 */
package br.zenrotec.orcamento.entidade;

public class CRM extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdCrm;
	private int cdFilial;
	private int stsCrm;

	public int getCdCrm() {
		return cdCrm;
	}

	public void setCdCrm(int cdCrm) {
		this.cdCrm = cdCrm;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getStsCrm() {
		return stsCrm;
	}

	public void setStsCrm(int stsCrm) {
		this.stsCrm = stsCrm;
	}
}
