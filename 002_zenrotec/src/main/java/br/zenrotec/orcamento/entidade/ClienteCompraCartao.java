package br.zenrotec.orcamento.entidade;

/**
 * Card payment of a customer purchase. No caller reads a member yet.
 */
public class ClienteCompraCartao extends Entidade {

	/**
	 * Holds no fields, so its serialized form carries only the type.
	 */
	private static final long serialVersionUID = 1L;

}
