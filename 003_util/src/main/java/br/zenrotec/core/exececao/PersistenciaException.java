package br.zenrotec.core.exececao;

/**
 * Erro de acesso ao banco de dados, lançado pelos DAOs com a ação, a causa e os detalhes (o SQL).
 */
public class PersistenciaException extends AplicacaoException {

	private static final long serialVersionUID = 1L;

	/**
	 * ex becomes the cause, and its message is added unless it equals causa.
	 */
	public PersistenciaException(Throwable ex, String acao, String causa, String detalhes) {
		super(ex, acao, causa, detalhes);
	}
}
