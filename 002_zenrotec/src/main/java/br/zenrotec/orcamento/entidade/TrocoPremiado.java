/*
 * Stores one lucky number with its proposal number, a start date, two bar-code strings and a
 * linDig text, without computing or checking any of them.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Lucky number of the troco premiado with its proposal and bar codes.
 */
public class TrocoPremiado extends Entidade {

	private static final long serialVersionUID = 1L;
	private String cdBarra;
	private String cdBarra2;
	/**
	 * The stored Date is returned as is, so changing it through the getter's result changes this
	 * entry.
	 */
	private Date dtInicio;
	private String linDig;
	/**
	 * A long, so proposal numbers above 2147483647 fit, while nrSorte is an int.
	 */
	private long nrProposta;
	private int nrSorte;

	public String getCdBarra() {
		return cdBarra;
	}

	public void setCdBarra(String cdBarra) {
		this.cdBarra = cdBarra;
	}

	public String getCdBarra2() {
		return cdBarra2;
	}

	public void setCdBarra2(String cdBarra2) {
		this.cdBarra2 = cdBarra2;
	}

	public Date getDtInicio() {
		return dtInicio;
	}

	public void setDtInicio(Date dtInicio) {
		this.dtInicio = dtInicio;
	}

	public String getLinDig() {
		return linDig;
	}

	public void setLinDig(String linDig) {
		this.linDig = linDig;
	}

	public long getNrProposta() {
		return nrProposta;
	}

	public void setNrProposta(long nrProposta) {
		this.nrProposta = nrProposta;
	}

	public int getNrSorte() {
		return nrSorte;
	}

	public void setNrSorte(int nrSorte) {
		this.nrSorte = nrSorte;
	}
}
