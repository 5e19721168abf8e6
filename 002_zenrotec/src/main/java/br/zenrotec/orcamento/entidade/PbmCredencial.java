/*
 * Bean grouping two sets of connection settings: a user, password, URL and store code with an
 * authentication switch, and a separate FTP host, port, user, password and folder.
 */
package br.zenrotec.orcamento.entidade;

/**
 * PBM login and FTP credentials.
 */
public class PbmCredencial extends Entidade {

	private static final long serialVersionUID = 1L;

	private String usuario;
	private String senha;
	private String url;
	/**
	 * An int switch rather than a boolean; it reads 0 when never set, and no value range is
	 * enforced in this class.
	 */
	private int ativarAutenticacao;
	private String codigoLoja;
	private String enderecoFtp;
	/**
	 * The port reads 0 when unset; any value an int holds is stored as given.
	 */
	private int portaFtp;
	private String usuarioFtp;
	private String senhaFtp;
	private String pastaFtp;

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

	/**
	 * getUrl and setUrl give a bean property named url, unlike the URL property of ParNetpoints.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getAtivarAutenticacao() {
		return ativarAutenticacao;
	}

	public void setAtivarAutenticacao(int ativarAutenticacao) {
		this.ativarAutenticacao = ativarAutenticacao;
	}

	public String getCodigoLoja() {
		return codigoLoja;
	}

	public void setCodigoLoja(String codigoLoja) {
		this.codigoLoja = codigoLoja;
	}

	public String getEnderecoFtp() {
		return enderecoFtp;
	}

	public void setEnderecoFtp(String enderecoFtp) {
		this.enderecoFtp = enderecoFtp;
	}

	public int getPortaFtp() {
		return portaFtp;
	}

	public void setPortaFtp(int portaFtp) {
		this.portaFtp = portaFtp;
	}

	public String getUsuarioFtp() {
		return usuarioFtp;
	}

	public void setUsuarioFtp(String usuarioFtp) {
		this.usuarioFtp = usuarioFtp;
	}

	public String getSenhaFtp() {
		return senhaFtp;
	}

	public void setSenhaFtp(String senhaFtp) {
		this.senhaFtp = senhaFtp;
	}

	public String getPastaFtp() {
		return pastaFtp;
	}

	public void setPastaFtp(String pastaFtp) {
		this.pastaFtp = pastaFtp;
	}
}
