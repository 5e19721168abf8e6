package br.zenrotec.vendaintegracao.ws;

/**
 * Payment terms offered for a duplicata; the entity's fields.
 */
public class CondicaoPagamento extends br.zenrotec.orcamento.entidade.CondicaoPagamento {
}
