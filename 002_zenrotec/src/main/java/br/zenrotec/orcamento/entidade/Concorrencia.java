/*
 * Holds one competitor row as a serializable bean. Its ints start at 0 and dsConcor at null.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Competitor.
 */
public class Concorrencia extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdConcor;
	/**
	 * The description is stored exactly as given.
	 */
	private String dsConcor;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdConcor() {
		return cdConcor;
	}

	public void setCdConcor(int cdConcor) {
		this.cdConcor = cdConcor;
	}

	public String getDsConcor() {
		return dsConcor;
	}

	public void setDsConcor(String dsConcor) {
		this.dsConcor = dsConcor;
	}
}
