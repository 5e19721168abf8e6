/*
 * Records one continuous-use product for a customer as a serializable bean with no logic. Its int
 * fields start at 0 and data at null.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Product of continuous use of a customer.
 */
public class ClienteContinuo extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdCli;
	private int cdProd;
	private Date data;
	private int cdUsu;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public Date getData() {
		return data;
	}

	/**
	 * Stores the caller's Date object itself, not a copy, so later mutation of it changes this
	 * entity.
	 */
	public void setData(Date data) {
		this.data = data;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}
}
