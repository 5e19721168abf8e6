package br.zenrotec.orcamento.entidade;

/**
 * The quotations to cancel in one go; passed whole to CadastraOrcamento.
 */
public class OrcCancelar extends Entidade {

	private static final long serialVersionUID = 1L;

}
