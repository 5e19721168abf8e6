/*
 * Holds a branch's monthly budget figures as a serializable bean with no logic. Its int fields
 * default to 0 and the BigDecimal fields to null.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * A branch's discount budget for one month, with the usage recorded for a host.
 */
public class FilialVerba extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	private int ano;
	/**
	 * mes and ano are plain ints; no range check is applied, so values such as 0 or 13 are
	 * accepted as given.
	 */
	private int mes;
	private BigDecimal vlrVerba;
	/**
	 * vlrVerbaDesc is stored beside vlrVerba with no relation enforced here; neither amount is
	 * derived from the other.
	 */
	private BigDecimal vlrVerbaDesc;
	private VerbaControle vc;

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

	public int getAno() {
		return ano;
	}

	public void setAno(int ano) {
		this.ano = ano;
	}

	public int getMes() {
		return mes;
	}

	public void setMes(int mes) {
		this.mes = mes;
	}

	public BigDecimal getVlrVerba() {
		return vlrVerba;
	}

	public void setVlrVerba(BigDecimal vlrVerba) {
		this.vlrVerba = vlrVerba;
	}

	public BigDecimal getVlrVerbaDesc() {
		return vlrVerbaDesc;
	}

	public void setVlrVerbaDesc(BigDecimal vlrVerbaDesc) {
		this.vlrVerbaDesc = vlrVerbaDesc;
	}

	public VerbaControle getVc() {
		return vc;
	}

	public void setVc(VerbaControle vc) {
		this.vc = vc;
	}
}
