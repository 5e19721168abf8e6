/*
 * Bean holding company, branch and customer codes, a points quantity and a free-text note, with no
 * arithmetic on the points in this class.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * External loyalty points adjustment (credit or debit) of a customer.
 */
public class PontosExt extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	private int cdCli;
	/**
	 * No separate credit or debit field exists here; the value and its sign are stored as given,
	 * and BigDecimal keeps fractional quantities exact.
	 */
	private BigDecimal qtdePontos;
	private String obs;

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

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public BigDecimal getQtdePontos() {
		return qtdePontos;
	}

	public void setQtdePontos(BigDecimal qtdePontos) {
		this.qtdePontos = qtdePontos;
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}
}
