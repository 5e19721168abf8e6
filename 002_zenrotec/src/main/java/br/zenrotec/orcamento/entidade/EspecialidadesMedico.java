/*
 * Holds one medical specialty as a serializable bean. codigoEspecialidade starts at 0 and the two
 * Strings start at null.
 */
package br.zenrotec.orcamento.entidade;

public class EspecialidadesMedico extends Entidade {

	private static final long serialVersionUID = 1L;
	private int codigoEspecialidade;
	private String descricaoEspecialidade;
	/**
	 * The abbreviation is stored as given, with no length or case rule applied.
	 */
	private String siglaEspecialidade;

	public int getCodigoEspecialidade() {
		return codigoEspecialidade;
	}

	public void setCodigoEspecialidade(int codigoEspecialidade) {
		this.codigoEspecialidade = codigoEspecialidade;
	}

	public String getDescricaoEspecialidade() {
		return descricaoEspecialidade;
	}

	public void setDescricaoEspecialidade(String descricaoEspecialidade) {
		this.descricaoEspecialidade = descricaoEspecialidade;
	}

	public String getSiglaEspecialidade() {
		return siglaEspecialidade;
	}

	public void setSiglaEspecialidade(String siglaEspecialidade) {
		this.siglaEspecialidade = siglaEspecialidade;
	}
}
