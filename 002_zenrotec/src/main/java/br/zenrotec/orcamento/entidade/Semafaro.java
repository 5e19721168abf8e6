/*
 * Keeps a branch code, its profitability percentage and a list of Lucratividade entries; no logic
 * here places the percentage within a range.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.List;

/**
 * Profitability traffic light of a branch: its percentage and the ranges.
 */
public class Semafaro extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdFilial;
	/**
	 * Null until set. Compare it with compareTo, since BigDecimal equals also checks scale.
	 */
	private BigDecimal percLucratividade;
	/**
	 * The list is stored and returned as given, not copied.
	 */
	private List<Lucratividade> lucratividades;

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public BigDecimal getPercLucratividade() {
		return percLucratividade;
	}

	public void setPercLucratividade(BigDecimal percLucratividade) {
		this.percLucratividade = percLucratividade;
	}

	public List<Lucratividade> getLucratividades() {
		return lucratividades;
	}

	public void setLucratividades(List<Lucratividade> lucratividades) {
		this.lucratividades = lucratividades;
	}
}
