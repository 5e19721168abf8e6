package br.zenrotec.orcamento.entidade;

/**
 * Optional campaign of a loyal customer. No caller reads a member yet.
 */
public class CampanhaOpcionais extends Entidade {

	/**
	 * Only the version id is declared; the class adds no fields of its own.
	 */
	private static final long serialVersionUID = 1L;

}
