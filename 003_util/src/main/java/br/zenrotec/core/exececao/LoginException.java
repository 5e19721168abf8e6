package br.zenrotec.core.exececao;

/**
 * Login recusado, com o código do motivo (ex.: 300, 301, 303) e a mensagem.
 */
public class LoginException extends AplicacaoException {

	private static final long serialVersionUID = 1L;

	private final int codigo;

	/**
	 * codigo lets callers branch on the reason without parsing the message.
	 */
	public LoginException(int codigo, String mensagem) {
		super(mensagem);
		this.codigo = codigo;
	}

	public int getCodigo() {
		return codigo;
	}
}
