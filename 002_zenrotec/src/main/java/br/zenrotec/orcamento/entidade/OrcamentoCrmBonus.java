/*
 * Bean of customer contact fields, all Strings except one int flag, copied in and out without
 * parsing or format checks.
 */
package br.zenrotec.orcamento.entidade;

/**
 * CRM bonus customer data attached to a quotation.
 */
public class OrcamentoCrmBonus extends Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, so leading zeros and punctuation survive exactly as given.
	 */
	private String cgcCpf;
	private String nomeCliente;
	private String emailCliente;
	private String celularCliente;
	/**
	 * The birth date is a String, not a Date, so its format is whatever the caller supplies and no
	 * date validation happens in this class.
	 */
	private String dtNascCli;
	private String userIdCliente;
	/**
	 * An int rather than a boolean; it reads 0 when never set.
	 */
	private int utilizouPinMaster;

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}

	public String getNomeCliente() {
		return nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getEmailCliente() {
		return emailCliente;
	}

	public void setEmailCliente(String emailCliente) {
		this.emailCliente = emailCliente;
	}

	public String getCelularCliente() {
		return celularCliente;
	}

	public void setCelularCliente(String celularCliente) {
		this.celularCliente = celularCliente;
	}

	public String getDtNascCli() {
		return dtNascCli;
	}

	public void setDtNascCli(String dtNascCli) {
		this.dtNascCli = dtNascCli;
	}

	public String getUserIdCliente() {
		return userIdCliente;
	}

	public void setUserIdCliente(String userIdCliente) {
		this.userIdCliente = userIdCliente;
	}

	public int getUtilizouPinMaster() {
		return utilizouPinMaster;
	}

	public void setUtilizouPinMaster(int utilizouPinMaster) {
		this.utilizouPinMaster = utilizouPinMaster;
	}
}
