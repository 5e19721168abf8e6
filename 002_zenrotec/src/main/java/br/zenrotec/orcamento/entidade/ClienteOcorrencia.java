/*
 * Carries an occurrence's id and two texts as a serializable bean without logic. idOcorrencia
 * reads 0 and the texts read null until set.
 */
package br.zenrotec.orcamento.entidade;

public class ClienteOcorrencia extends Entidade {

	private static final long serialVersionUID = 1L;
	private int idOcorrencia;
	/**
	 * The two texts are independent Strings that are stored as given.
	 */
	private String textoCliente;
	private String textoOcorrencia;

	public int getIdOcorrencia() {
		return idOcorrencia;
	}

	public void setIdOcorrencia(int idOcorrencia) {
		this.idOcorrencia = idOcorrencia;
	}

	public String getTextoCliente() {
		return textoCliente;
	}

	public void setTextoCliente(String textoCliente) {
		this.textoCliente = textoCliente;
	}

	public String getTextoOcorrencia() {
		return textoOcorrencia;
	}

	public void setTextoOcorrencia(String textoOcorrencia) {
		this.textoOcorrencia = textoOcorrencia;
	}
}
