/*
 * Mutable bean that holds one set of discount figures for a product: int codes, a text
 * description, BigDecimal amounts and a percentage, and an item count. It has no behavior beyond
 * its accessors, does not extend Entidade and keeps Object's equals and hashCode, so two instances
 * holding the same values are never equal.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

public class DescontoProdutoFinal {

	private int codPoduto;
	private int codTblDesc;
	private String dsTblDesc;
	/**
	 * All four BigDecimal fields start null rather than zero, so arithmetic on one that was never
	 * set throws NullPointerException.
	 */
	private BigDecimal vlrDesconto;
	private int qtItens;
	private BigDecimal vlrItem;
	private BigDecimal vlrVendaItem;
	private BigDecimal percDesc;
	/**
	 * Kept as a plain int; its setter stores any value without a range check.
	 */
	private int descAgregado;

	public int getCodPoduto() {
		return codPoduto;
	}

	public void setCodPoduto(int codPoduto) {
		this.codPoduto = codPoduto;
	}

	public int getCodTblDesc() {
		return codTblDesc;
	}

	public void setCodTblDesc(int codTblDesc) {
		this.codTblDesc = codTblDesc;
	}

	public String getDsTblDesc() {
		return dsTblDesc;
	}

	public void setDsTblDesc(String dsTblDesc) {
		this.dsTblDesc = dsTblDesc;
	}

	public BigDecimal getVlrDesconto() {
		return vlrDesconto;
	}

	public void setVlrDesconto(BigDecimal vlrDesconto) {
		this.vlrDesconto = vlrDesconto;
	}

	public int getQtItens() {
		return qtItens;
	}

	public void setQtItens(int qtItens) {
		this.qtItens = qtItens;
	}

	public BigDecimal getVlrItem() {
		return vlrItem;
	}

	public void setVlrItem(BigDecimal vlrItem) {
		this.vlrItem = vlrItem;
	}

	public BigDecimal getVlrVendaItem() {
		return vlrVendaItem;
	}

	public void setVlrVendaItem(BigDecimal vlrVendaItem) {
		this.vlrVendaItem = vlrVendaItem;
	}

	public BigDecimal getPercDesc() {
		return percDesc;
	}

	public void setPercDesc(BigDecimal percDesc) {
		this.percDesc = percDesc;
	}

	public int getDescAgregado() {
		return descAgregado;
	}

	public void setDescAgregado(int descAgregado) {
		this.descAgregado = descAgregado;
	}
}
