/*
 * Assembles the text of a loyalty slip as a serializable bean. The ids and the fields up to msgMk
 * hold layout data. The fields from nomeEmpresa on stay null until a caller sets them, so anything
 * that prints the slip must handle null for each one left unset.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Layout of the loyalty slip: header, footer and marketing message read from the database, plus
 * the names and URL that the caller fills in before printing.
 */
public class LayoutFilipeta extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilipeta;
	private String dsFilipeta;
	/**
	 * cabecalho, rodape and msgMk are stored as given; no placeholder substitution or line
	 * wrapping happens in this class.
	 */
	private String cabecalho;
	private String rodape;
	private String msgMk;
	/**
	 * nomeEmpresa, nomePrograma, nomeAtendente, filialLoja and urlAcesso are independent Strings
	 * with no default, so each reads null unless a caller sets it before the slip is built.
	 */
	private String nomeEmpresa;
	private String nomePrograma;
	private String nomeAtendente;
	private String filialLoja;
	private String urlAcesso;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilipeta() {
		return cdFilipeta;
	}

	public void setCdFilipeta(int cdFilipeta) {
		this.cdFilipeta = cdFilipeta;
	}

	public String getDsFilipeta() {
		return dsFilipeta;
	}

	public void setDsFilipeta(String dsFilipeta) {
		this.dsFilipeta = dsFilipeta;
	}

	public String getCabecalho() {
		return cabecalho;
	}

	public void setCabecalho(String cabecalho) {
		this.cabecalho = cabecalho;
	}

	public String getRodape() {
		return rodape;
	}

	public void setRodape(String rodape) {
		this.rodape = rodape;
	}

	public String getMsgMk() {
		return msgMk;
	}

	public void setMsgMk(String msgMk) {
		this.msgMk = msgMk;
	}

	public String getNomeEmpresa() {
		return nomeEmpresa;
	}

	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}

	public String getNomePrograma() {
		return nomePrograma;
	}

	public void setNomePrograma(String nomePrograma) {
		this.nomePrograma = nomePrograma;
	}

	public String getNomeAtendente() {
		return nomeAtendente;
	}

	public void setNomeAtendente(String nomeAtendente) {
		this.nomeAtendente = nomeAtendente;
	}

	public String getFilialLoja() {
		return filialLoja;
	}

	public void setFilialLoja(String filialLoja) {
		this.filialLoja = filialLoja;
	}

	public String getUrlAcesso() {
		return urlAcesso;
	}

	public void setUrlAcesso(String urlAcesso) {
		this.urlAcesso = urlAcesso;
	}
}
