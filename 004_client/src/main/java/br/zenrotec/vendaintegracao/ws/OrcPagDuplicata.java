package br.zenrotec.vendaintegracao.ws;

/**
 * Duplicata of an order payment: payment terms and instalments; the entity's fields.
 */
public class OrcPagDuplicata extends br.zenrotec.orcamento.entidade.televendas.OrcPagDuplicata {
}
