package br.zenrotec.orcamento.entidade;

/**
 * Cheque payment of a customer purchase. No caller reads a member yet.
 */
public class ClienteCompraCheque extends Entidade {

	/**
	 * Declares no fields; a serialized cheque holds only its type.
	 */
	private static final long serialVersionUID = 1L;

}
