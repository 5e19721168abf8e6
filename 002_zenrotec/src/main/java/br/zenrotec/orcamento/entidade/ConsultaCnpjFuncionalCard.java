/*
 * Carries a single CNPJ String, null until set, as a serializable bean.
 */
package br.zenrotec.orcamento.entidade;

public class ConsultaCnpjFuncionalCard extends Entidade {

	private static final long serialVersionUID = 1L;
	private String cnpj;

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
}
