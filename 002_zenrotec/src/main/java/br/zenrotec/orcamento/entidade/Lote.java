/*
 * Mutable lot bean whose identity rests on codigoLote alone: equals and hashCode both read only
 * that field, so the other seven fields never affect comparison or hashing.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Lot of a product. Two lots are equal when they have the same codigoLote, which is how the lot
 * screen finds a lot already linked to an item.
 */
public class Lote extends Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Identity key; set it before adding a lot to a hash-based set or map, because changing it
	 * afterwards leaves the entry filed under its old hash.
	 */
	private int codigoLote;
	private int codigoItem;
	private String numeroLote;
	private Date fabricacaoLote;
	private Date validadeLote;
	private int quantidade;
	private String cdAgregador;
	private String registroMs;

	public int getCodigoLote() {
		return codigoLote;
	}

	public void setCodigoLote(int codigoLote) {
		this.codigoLote = codigoLote;
	}

	public int getCodigoItem() {
		return codigoItem;
	}

	public void setCodigoItem(int codigoItem) {
		this.codigoItem = codigoItem;
	}

	public String getNumeroLote() {
		return numeroLote;
	}

	public void setNumeroLote(String numeroLote) {
		this.numeroLote = numeroLote;
	}

	public Date getFabricacaoLote() {
		return fabricacaoLote;
	}

	public void setFabricacaoLote(Date fabricacaoLote) {
		this.fabricacaoLote = fabricacaoLote;
	}

	public Date getValidadeLote() {
		return validadeLote;
	}

	public void setValidadeLote(Date validadeLote) {
		this.validadeLote = validadeLote;
	}

	public int getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(int quantidade) {
		this.quantidade = quantidade;
	}

	public String getCdAgregador() {
		return cdAgregador;
	}

	public void setCdAgregador(String cdAgregador) {
		this.cdAgregador = cdAgregador;
	}

	public String getRegistroMs() {
		return registroMs;
	}

	public void setRegistroMs(String registroMs) {
		this.registroMs = registroMs;
	}

	@Override
	public int hashCode() {
		// The key itself is the hash, which keeps it consistent with equals: lots with codigoLote
		// 12 both hash to 12.
		return codigoLote;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses instanceof rather than a class comparison, so a Lote subclass instance with the
		// same codigoLote also compares equal; null fails this test and returns false.
		if (!(obj instanceof Lote)) {
			return false;
		}
		// Example: a lot with codigoLote 12 and numeroLote "A" equals one with 12 and "B", so a
		// HashSet keeps only the first one added.
		return codigoLote == ((Lote) obj).codigoLote;
	}
}
