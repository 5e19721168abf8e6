package br.zenrotec.orcamento.entidade;

/**
 * Reversal of a POS sale; passed whole to CadastraOrcamento.
 */
public class PdvVdEstorno extends Entidade {

	private static final long serialVersionUID = 1L;

}
