package br.zenrotec.orcamento.entidade;

/**
 * Loyalty sale data of a customer. No caller reads a member yet.
 */
public class ClienteVendaFidelidade extends Entidade {

	/**
	 * No fields of its own; serialization writes only the type.
	 */
	private static final long serialVersionUID = 1L;

}
