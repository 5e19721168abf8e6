package br.zenrotec.orcamento.entidade;

/**
 * Item of a customer purchase. No caller reads a member yet.
 */
public class ClienteCompraItens extends Entidade {

	private static final long serialVersionUID = 1L;

}
