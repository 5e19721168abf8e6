package br.zenrotec.orcamento.entidade;

/**
 * Televendas data of a quotation (Orcamento.getTeleVendas).
 */
public class OrcamentoTelevendas extends Entidade {

	/**
	 * Declares no fields of its own and holds only what it inherits from Entidade.
	 */
	private static final long serialVersionUID = 1L;

}
