package br.zenrotec.orcamento.entidade.novoconcentrador.model;

import br.zenrotec.orcamento.entidade.Entidade;

/**
 * PBM product data of a quotation item. No caller reads or sets any of its data yet.
 */
public class DadosProdutos extends Entidade {

	/**
	 * Declares no fields; it holds only what Entidade declares.
	 */
	private static final long serialVersionUID = 1L;

}
