/*
 * Holds a service address, a user name and a password as Strings with plain accessors.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Netpoints service settings.
 */
public class ParNetpoints extends Entidade {

	private static final long serialVersionUID = 1L;

	private String url;
	private String usuario;
	private String senha;

	/**
	 * The accessors are getURL and setURL, so JavaBeans introspection names this property URL, not
	 * url, keeping both leading capitals.
	 */
	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}
