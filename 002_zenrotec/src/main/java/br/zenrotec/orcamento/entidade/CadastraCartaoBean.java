/*
 * Holds what is needed to register a card: company code, card status, card number and user code.
 * Every field starts at 0 or null until its setter runs.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Loyalty card to register for a customer.
 */
public class CadastraCartaoBean extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int stsCartao;
	/**
	 * Kept as a String, not a number, so leading zeros and lengths beyond the int range are kept.
	 */
	private String nrCartao;
	private int cdUsuario;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getStsCartao() {
		return stsCartao;
	}

	public void setStsCartao(int stsCartao) {
		this.stsCartao = stsCartao;
	}

	public String getNrCartao() {
		return nrCartao;
	}

	public void setNrCartao(String nrCartao) {
		this.nrCartao = nrCartao;
	}

	public int getCdUsuario() {
		return cdUsuario;
	}

	public void setCdUsuario(int cdUsuario) {
		this.cdUsuario = cdUsuario;
	}
}
