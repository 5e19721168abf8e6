package br.zenrotec.vendaintegracao.ws;

/**
 * Doctor of a prescription sent with an order item; the entity's fields.
 */
public class Medico extends br.zenrotec.orcamento.entidade.Medico {
}
