package br.zenrotec.vendaintegracao.ws;

/**
 * Card brand accepted by a delivering branch; the entity's fields.
 */
public class TipoCartao extends br.zenrotec.orcamento.entidade.televendas.TipoCartao {
}
