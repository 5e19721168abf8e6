/*
 * Carries the answer to a sale authorisation as plain fields: the authorisation date, a message
 * with its numeric code, and the authorisation number kept as text. Each getter returns the stored
 * value as is, and each setter replaces it.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Answer of a sale authorisation.
 */
public class AutorizaVenda extends Entidade {

	private static final long serialVersionUID = 1L;
	private Date dtAutorizacao;
	private String msg;
	private int codigoMsg;
	private String nrAutorizacao;

	public Date getDtAutorizacao() {
		return dtAutorizacao;
	}

	public void setDtAutorizacao(Date dtAutorizacao) {
		this.dtAutorizacao = dtAutorizacao;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCodigoMsg() {
		return codigoMsg;
	}

	public void setCodigoMsg(int codigoMsg) {
		this.codigoMsg = codigoMsg;
	}

	public String getNrAutorizacao() {
		return nrAutorizacao;
	}

	public void setNrAutorizacao(String nrAutorizacao) {
		this.nrAutorizacao = nrAutorizacao;
	}
}
