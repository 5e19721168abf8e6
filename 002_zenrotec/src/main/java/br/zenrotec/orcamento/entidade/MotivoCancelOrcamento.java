/*
 * Bean carrying company, branch, quotation and user codes together with the free-text reason;
 * every int code reads 0 and dsMotivo null until set.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Reason given for cancelling a quotation.
 */
public class MotivoCancelOrcamento extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	private int cdOrc;
	/**
	 * Stored exactly as set, with no length or blank check in this class.
	 */
	private String dsMotivo;
	private int cdUsu;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdOrc() {
		return cdOrc;
	}

	public void setCdOrc(int cdOrc) {
		this.cdOrc = cdOrc;
	}

	public String getDsMotivo() {
		return dsMotivo;
	}

	public void setDsMotivo(String dsMotivo) {
		this.dsMotivo = dsMotivo;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}
}
