package br.zenrotec.orcamento.entidade;

/**
 * Authorisation attached to a quotation (Orcamento.getAutorizacoes).
 */
public class OrcamentoAutorizacao extends Entidade {

	/**
	 * Declares no fields of its own and holds only what it inherits from Entidade.
	 */
	private static final long serialVersionUID = 1L;

}
