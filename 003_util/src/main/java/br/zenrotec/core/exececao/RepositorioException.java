package br.zenrotec.core.exececao;

/**
 * Erro ao montar objetos a partir do repositório (banco de dados).
 */
public class RepositorioException extends AplicacaoException {

	private static final long serialVersionUID = 1L;

	/**
	 * The same message rules as PersistenciaException apply, and ex is kept as the cause.
	 */
	public RepositorioException(Throwable ex, String acao, String causa, String detalhes) {
		super(ex, acao, causa, detalhes);
	}
}
