/*
 * Holds a reply to a customer call. It is tied to the call by cdChamado and to the answering user
 * by cdUsu, and carries a contact document number, name, phone and a note.
 */
package br.zenrotec.orcamento.entidade;

public class ChamadoClienteResposta extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdChamado;
	private int cdUsu;
	/**
	 * A single text field, so it can take either a CPF or a CNPJ, whose lengths differ.
	 */
	private String cpfCnpj;
	private String nome;
	private String telefone;
	private String observacao;

	public int getCdChamado() {
		return cdChamado;
	}

	public void setCdChamado(int cdChamado) {
		this.cdChamado = cdChamado;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
}
