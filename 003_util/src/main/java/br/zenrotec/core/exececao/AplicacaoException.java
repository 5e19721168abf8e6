package br.zenrotec.core.exececao;

/**
 * Erro da aplicação: base das exceções das camadas de persistência e de negócio.
 * A mensagem é montada com a ação que falhou, a causa e os detalhes (ex.: o SQL).
 */
public class AplicacaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public AplicacaoException(String mensagem) {
		super(mensagem);
	}

	/**
	 * A null causa gives a null message rather than throwing.
	 */
	public AplicacaoException(Throwable causa) {
		super(causa != null ? causa.getMessage() : null, causa);
	}

	public AplicacaoException(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}

	public AplicacaoException(String acao, String causa, String detalhes) {
		this(null, acao, causa, detalhes);
	}

	public AplicacaoException(Throwable ex, String acao, String causa, String detalhes) {
		super(montarMensagem(ex, acao, causa, detalhes), ex);
	}

	public String getMensagem() {
		return getMessage();
	}

	/**
	 * Each part is added in order only when it is not null, and ex's message is skipped when it
	 * equals causa. For example, acao "salvar", causa "timeout", ex message "x" and detalhes "SQL"
	 * give "Não foi possível salvar - timeout: x", then a new line and "SQL". With everything
	 * null, the message is "".
	 */
	private static String montarMensagem(Throwable ex, String acao, String causa, String detalhes) {
		StringBuilder mensagem = new StringBuilder();
		if (acao != null) {
			mensagem.append("Não foi possível ").append(acao);
		}
		if (causa != null) {
			if (mensagem.length() > 0) {
				mensagem.append(" - ");
			}
			mensagem.append(causa);
		}
		if (ex != null && ex.getMessage() != null && !ex.getMessage().equals(causa)) {
			if (mensagem.length() > 0) {
				mensagem.append(": ");
			}
			mensagem.append(ex.getMessage());
		}
		if (detalhes != null) {
			if (mensagem.length() > 0) {
				mensagem.append("\n");
			}
			mensagem.append(detalhes);
		}
		return mensagem.toString();
	}
}
