package br.zenrotec.orcamento.entidade;

/**
 * Febrafar data of a quotation. No caller reads a member yet.
 */
public class EstOrcFebrafar extends Entidade {

	/**
	 * Declares no fields; its serialized form carries only the type.
	 */
	private static final long serialVersionUID = 1L;

}
