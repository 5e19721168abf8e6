package br.zenrotec.orcamento.entidade;

/**
 * Card payment of a quotation (Orcamento.getPagtoCartoes).
 */
public class OrcamentoPagtoCartao extends Entidade {

	/**
	 * Declares no fields of its own and holds only what it inherits from Entidade.
	 */
	private static final long serialVersionUID = 1L;

}
