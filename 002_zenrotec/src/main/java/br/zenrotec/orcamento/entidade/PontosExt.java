package br.zenrotec.orcamento.entidade;

/**
 * External loyalty points adjustment (credit or debit); passed whole to CadastraOrcamento.
 */
public class PontosExt extends Entidade {

	private static final long serialVersionUID = 1L;

}
