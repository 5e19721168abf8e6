/*
 * Pairs a customer classification code with its description, each read and replaced through a
 * plain getter and setter. A new instance has code 0 and a null description until they are set.
 */
package br.zenrotec.orcamento.entidade;

public class ClassificacaoCliente extends Entidade {

	private static final long serialVersionUID = 1L;
	private int codClassificacaoCliente;
	private String desClassificacaoCliente;

	public int getCodClassificacaoCliente() {
		return codClassificacaoCliente;
	}

	public void setCodClassificacaoCliente(int codClassificacaoCliente) {
		this.codClassificacaoCliente = codClassificacaoCliente;
	}

	public String getDesClassificacaoCliente() {
		return desClassificacaoCliente;
	}

	public void setDesClassificacaoCliente(String desClassificacaoCliente) {
		this.desClassificacaoCliente = desClassificacaoCliente;
	}
}
