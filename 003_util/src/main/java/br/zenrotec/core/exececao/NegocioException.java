package br.zenrotec.core.exececao;

/**
 * Regra de negócio violada: a ação que não pôde ser feita e a causa.
 */
public class NegocioException extends AplicacaoException {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no underlying exception here: ex is null, so the message is built from acao and
	 * causa alone.
	 */
	public NegocioException(String acao, String causa) {
		super(null, acao, causa, null);
	}

	public NegocioException(String acao, String causa, String detalhes) {
		super(null, acao, causa, detalhes);
	}

	public NegocioException(Throwable ex, String acao, String causa, String detalhes) {
		super(ex, acao, causa, detalhes);
	}
}
