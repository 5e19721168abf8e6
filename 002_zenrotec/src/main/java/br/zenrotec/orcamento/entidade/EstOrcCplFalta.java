/*
 * Record extending Entidade that groups several int codes and counts (cdProd, cdFilial, qtde,
 * cdVend, qtdeEstoque, tpFalta) with a Date and optional competitor data. Each field is set on its
 * own through its accessor with no cross-field checks, so qtde is never compared with qtdeEstoque
 * here and tpFalta accepts any int. Only vlrPrecoConcorrente has a non-default starting value.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

public class EstOrcCplFalta extends Entidade {

	private int cdFalta;
	private int cdProd;
	private int cdFilial;
	private int qtde;
	/**
	 * Stored by reference as a mutable java.util.Date, so a caller that changes the Date after
	 * setDtFalta also changes this record, and getDtFalta hands out that same object.
	 */
	private Date dtFalta;
	private int cdVend;
	private int qtdeEstoque;
	private int tpFalta;
	/**
	 * Starts at BigDecimal.ZERO so an unset price reads as zero, not null, while cdConcorrente
	 * stays 0 and nmConcorrente stays null.
	 */
	private BigDecimal vlrPrecoConcorrente = BigDecimal.ZERO;
	private int cdConcorrente;
	private String nmConcorrente;

	public int getCdFalta() {
		return cdFalta;
	}

	public void setCdFalta(int cdFalta) {
		this.cdFalta = cdFalta;
	}

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getQtde() {
		return qtde;
	}

	public void setQtde(int qtde) {
		this.qtde = qtde;
	}

	public Date getDtFalta() {
		return dtFalta;
	}

	public void setDtFalta(Date dtFalta) {
		this.dtFalta = dtFalta;
	}

	public int getCdVend() {
		return cdVend;
	}

	public void setCdVend(int cdVend) {
		this.cdVend = cdVend;
	}

	public int getQtdeEstoque() {
		return qtdeEstoque;
	}

	public void setQtdeEstoque(int qtdeEstoque) {
		this.qtdeEstoque = qtdeEstoque;
	}

	public int getTpFalta() {
		return tpFalta;
	}

	public void setTpFalta(int tpFalta) {
		this.tpFalta = tpFalta;
	}

	public BigDecimal getVlrPrecoConcorrente() {
		return vlrPrecoConcorrente;
	}

	public void setVlrPrecoConcorrente(BigDecimal vlrPrecoConcorrente) {
		this.vlrPrecoConcorrente = vlrPrecoConcorrente;
	}

	public int getCdConcorrente() {
		return cdConcorrente;
	}

	public void setCdConcorrente(int cdConcorrente) {
		this.cdConcorrente = cdConcorrente;
	}

	public String getNmConcorrente() {
		return nmConcorrente;
	}

	public void setNmConcorrente(String nmConcorrente) {
		this.nmConcorrente = nmConcorrente;
	}

}
