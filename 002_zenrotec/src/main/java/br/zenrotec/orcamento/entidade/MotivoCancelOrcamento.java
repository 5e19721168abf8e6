package br.zenrotec.orcamento.entidade;

/**
 * Reason given for cancelling a quotation; passed whole to CadastraOrcamento.
 */
public class MotivoCancelOrcamento extends Entidade {

	private static final long serialVersionUID = 1L;

}
