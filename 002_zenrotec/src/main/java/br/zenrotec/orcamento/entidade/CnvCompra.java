package br.zenrotec.orcamento.entidade;

/**
 * Purchase of a convenio associate; CadastraCnvCompra.incluir takes it and does not use it.
 */
public class CnvCompra extends Entidade {

	/**
	 * Carries no fields, so a serialized purchase holds only its type.
	 */
	private static final long serialVersionUID = 1L;

}
