/*
 * Plain data holder whose identity rests on cdCli alone: equals and hashCode ignore nmCli,
 * nrCartao and cpf, so two instances with the same cdCli compare equal even when their other
 * fields differ.
 */
package br.zenrotec.orcamento.entidade;

public class Dependente extends Entidade {

	private int cdCli;
	private String nmCli;
	private String nrCartao;

	private String cpf;

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getNmCli() {
		return nmCli;
	}

	public void setNmCli(String nmCli) {
		this.nmCli = nmCli;
	}

	public String getNrCartao() {
		return nrCartao;
	}

	public void setNrCartao(String nrCartao) {
		this.nrCartao = nrCartao;
	}

	@Override
	public String toString() {
		// Zero-pads cdCli to eight digits, so cdCli 42 with nmCli "TESTE" renders "00000042 -
		// TESTE"; a null nmCli prints as "null".
		return String.format("%08d", cdCli) + " - " + nmCli;
	}

	@Override
	public int hashCode() {
		int hash = 3;
		// Only cdCli feeds the hash, which keeps it consistent with equals; cdCli 5 gives 17 * 3 +
		// 5 = 56.
		hash = 17 * hash + this.cdCli;
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so a subclass instance never equals a Dependente even with the
		// same cdCli.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Dependente other = (Dependente) obj;
		if (this.cdCli != other.cdCli) {
			return false;
		}
		return true;
	}
}
