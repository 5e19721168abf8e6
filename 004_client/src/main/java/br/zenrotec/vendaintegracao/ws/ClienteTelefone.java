package br.zenrotec.vendaintegracao.ws;

/**
 * Phone of the customer of a televendas order; the entity's fields.
 */
public class ClienteTelefone extends br.zenrotec.orcamento.entidade.televendas.ClienteTelefone {
}
