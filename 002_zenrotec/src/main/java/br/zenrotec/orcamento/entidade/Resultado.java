package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

/**
 * Outcome of a write: the DAOs return it where a ResultadoEM is expected, so it is one.
 */
public class Resultado extends ResultadoEM {

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves sucesso at whatever default ResultadoEM gives it.
	 */
	public Resultado() {
	}

	/**
	 * Same as new Resultado() followed by setSucesso(sucesso).
	 */
	public Resultado(boolean sucesso) {
		setSucesso(sucesso);
	}
}
