/*
 * Holds a phone entry as a code plus area-code and number texts.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Telephone number of the televendas register.
 */
public class Telefone extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdTelefone;
	/**
	 * Both parts are Strings, so leading zeros stay and formatting characters are kept as written;
	 * nothing validates them.
	 */
	private String dddTelefone;
	private String dsTelefone;

	public int getCdTelefone() {
		return cdTelefone;
	}

	public void setCdTelefone(int cdTelefone) {
		this.cdTelefone = cdTelefone;
	}

	public String getDddTelefone() {
		return dddTelefone;
	}

	public void setDddTelefone(String dddTelefone) {
		this.dddTelefone = dddTelefone;
	}

	public String getDsTelefone() {
		return dsTelefone;
	}

	public void setDsTelefone(String dsTelefone) {
		this.dsTelefone = dsTelefone;
	}
}
