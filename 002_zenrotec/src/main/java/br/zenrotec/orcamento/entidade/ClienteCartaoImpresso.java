/*
 * Carries a printed card's row as a serializable bean with no logic. Its int fields read 0 and its
 * String fields read null until set.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Printed loyalty card, as the card check returns it.
 */
public class ClienteCartaoImpresso extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdCli;
	private String nrCartao;
	private int stsCartao;
	private String rzCli;
	/**
	 * cgcCpf is kept exactly as the String given; nothing here formats it, strips it or checks its
	 * digits.
	 */
	private String cgcCpf;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public String getNrCartao() {
		return nrCartao;
	}

	public void setNrCartao(String nrCartao) {
		this.nrCartao = nrCartao;
	}

	public int getStsCartao() {
		return stsCartao;
	}

	public void setStsCartao(int stsCartao) {
		this.stsCartao = stsCartao;
	}

	public String getRzCli() {
		return rzCli;
	}

	public void setRzCli(String rzCli) {
		this.rzCli = rzCli;
	}

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}
}
