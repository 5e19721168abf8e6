/*
 * Stores one settings row as plain properties with no validation or parsing. The int fields start
 * at 0, and the String and Date fields at null, until set.
 */
package br.zenrotec.orcamento.entidade.opencashback;

import br.zenrotec.orcamento.entidade.Entidade;

import java.util.Date;

/**
 * Cashback integration settings of a branch.
 */
public class ConfiguracaoIntegracaoOpencashback extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdFilial;
	private String email;
	/**
	 * email, senha, token and urlComunicacao are kept exactly as set. Nothing here trims them or
	 * checks the URL form.
	 */
	private String senha;
	private String token;
	private String urlComunicacao;
	private int cdUsuario;
	private Date dataCadastro;
	/**
	 * Neither date is set automatically, so whoever saves a change must set dataUltimaAlteracao.
	 * Both getters return the stored Date object itself.
	 */
	private Date dataUltimaAlteracao;

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUrlComunicacao() {
		return urlComunicacao;
	}

	public void setUrlComunicacao(String urlComunicacao) {
		this.urlComunicacao = urlComunicacao;
	}

	public int getCdUsuario() {
		return cdUsuario;
	}

	public void setCdUsuario(int cdUsuario) {
		this.cdUsuario = cdUsuario;
	}

	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}
}
