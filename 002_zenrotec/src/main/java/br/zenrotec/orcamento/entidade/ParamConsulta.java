/*
 * Two String fields, set either through the two-argument constructor or through the setters.
 */
package br.zenrotec.orcamento.entidade;

/**
 * A key/value parameter of a search.
 */
public class ParamConsulta extends Entidade {

	private static final long serialVersionUID = 1L;

	private String chave;
	private String value;

	/**
	 * Leaves chave and value null until the setters run.
	 */
	public ParamConsulta() {
	}

	public ParamConsulta(String chave, String value) {
		this.chave = chave;
		this.value = value;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
