/*
 * Describes a delivery option: code, text, fee, minimum time and whether it is the default. Values
 * are stored and returned unchanged.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Delivery type with its fee and minimum time.
 */
public class TipoEntrega extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdTipoEnterga;
	private String dsTipoEntrega;
	private BigDecimal taxaEntrega;
	private int tempoMinimo;
	/**
	 * False unless setTipoPadrao(true) is called; nothing here limits the default to a single
	 * type.
	 */
	private boolean tipoPadrao;

	/**
	 * Tools that read bean properties see this accessor pair as the property cdTipoEnterga,
	 * spelled exactly so; renaming the accessors changes that name.
	 */
	public int getCdTipoEnterga() {
		return cdTipoEnterga;
	}

	public void setCdTipoEnterga(int cdTipoEnterga) {
		this.cdTipoEnterga = cdTipoEnterga;
	}

	public String getDsTipoEntrega() {
		return dsTipoEntrega;
	}

	public void setDsTipoEntrega(String dsTipoEntrega) {
		this.dsTipoEntrega = dsTipoEntrega;
	}

	public BigDecimal getTaxaEntrega() {
		return taxaEntrega;
	}

	public void setTaxaEntrega(BigDecimal taxaEntrega) {
		this.taxaEntrega = taxaEntrega;
	}

	public int getTempoMinimo() {
		return tempoMinimo;
	}

	public void setTempoMinimo(int tempoMinimo) {
		this.tempoMinimo = tempoMinimo;
	}

	public boolean isTipoPadrao() {
		return tipoPadrao;
	}

	public void setTipoPadrao(boolean tipoPadrao) {
		this.tipoPadrao = tipoPadrao;
	}
}
