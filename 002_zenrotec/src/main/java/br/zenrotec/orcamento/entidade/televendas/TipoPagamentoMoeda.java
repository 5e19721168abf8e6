package br.zenrotec.orcamento.entidade.televendas;

/**
 * The currency of an OrcPag as the televendas screens choose it.
 */
public class TipoPagamentoMoeda {

}
