package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Loyalty data of a client. qtdePontos has no default, so it can be null.
 */
public class ClienteFidelidade {
	
	private ClienteVendaFidelidade vendaFidelidade;
	private BigDecimal qtdePontos;
	
	/** Flag para saber se trocará a venda como fidelidade ou premio. */
	private int trocaPontosPremioAtivado;
	
	private Collection<CampanhaOpcionais> campanhaOpcionais;
	
	/**
	 * Retorna o valor de vendaFidelidade.
	 * @return vendaFidelidade - return the vendaFidelidade
	 */
	public ClienteVendaFidelidade getVendaFidelidade() {
		return vendaFidelidade;
	}
	
	/**
	 * Configura vendaFidelidade.
	 */
	public void setVendaFidelidade(ClienteVendaFidelidade vendaFidelidade) {
		this.vendaFidelidade = vendaFidelidade;
	}
	
	/**
	 * Retorna o valor de qtdePontos.
	 * @return qtdePontos - return the qtdePontos
	 */
	public BigDecimal getQtdePontos() {
		return qtdePontos;
	}
	
	/**
	 * Configura qtdePontos.
	 */
	public void setQtdePontos(BigDecimal qtdePontos) {
		this.qtdePontos = qtdePontos;
	}
	
	/**
	 * Retorna o valor de trocaPontosPremioAtivado.
	 * @return trocaPontosPremioAtivado - return the trocaPontosPremioAtivado
	 */
	public int getTrocaPontosPremioAtivado() {
		return trocaPontosPremioAtivado;
	}
	
	/**
	 * Configura trocaPontosPremioAtivado.
	 */
	public void setTrocaPontosPremioAtivado(int trocaPontosPremioAtivado) {
		this.trocaPontosPremioAtivado = trocaPontosPremioAtivado;
	}
	
	/**
	 * Retorna o valor de campanhaOpcionais.
	 * 
	 * @return campanhaOpcionais - return the campanhaOpcionais
	 */
	public Collection<CampanhaOpcionais> getCampanhaOpcionais() {
		// Lazily creates an empty list, so this getter never returns null and callers can add to
		// the returned collection directly. Setting null just resets it to a new empty list on the
		// next read.
		if(campanhaOpcionais == null){
			campanhaOpcionais = new ArrayList<CampanhaOpcionais>();
		}
		return campanhaOpcionais;
	}
	
	/**
	 * Configura campanhaOpcionais.
	 */
	public void setCampanhaOpcionais(Collection<CampanhaOpcionais> campanhaOpcionais) {
		this.campanhaOpcionais = campanhaOpcionais;
	}
	
	@Override
	public String toString() {
		// String.valueOf turns a null point count into the text "null" instead of throwing.
		return String.valueOf(this.qtdePontos);
	}
}
