/*
 * Bean of PBM data for one item: session and pre-authorisation strings, project and campaign
 * codes, paired percentage and value discounts for the PBM and the store, a quantity, a PBM type
 * and document, card and project identifiers. Nothing here computes one value from another; each
 * setter stores only its own field.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.entidade.novoconcentrador.pbm.ETipoPBM;
import java.math.BigDecimal;

/**
 * PBM authorisation data of a quotation item.
 */
public class OrcamentoItensPbm extends Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Session number and pre-authorisation are free Strings, kept exactly as received.
	 */
	private String numeroSessao;
	/**
	 * cdProjetoExt and cdProjeto are separate fields; setting one leaves the other unchanged, and
	 * both read 0 when unset.
	 */
	private int cdProjetoExt;
	private int cdProjeto;
	private int idCampanhaPbm;
	private BigDecimal percDescontoPbm;
	private BigDecimal descontoPbm;
	private BigDecimal valorDesconto;
	/**
	 * A BigDecimal here, unlike the int quantities of Lote and ProdutoComplemento, so fractional
	 * quantities are kept exactly.
	 */
	private BigDecimal quantidade;
	private BigDecimal descontoLoja;
	private BigDecimal percDescontoLoja;
	/**
	 * Enum typed and null until set; a switch on a null enum throws NullPointerException, so
	 * readers must handle the unset case.
	 */
	private ETipoPBM tipoPbm;
	private String preAutorizacao;
	/**
	 * Document, card and project identifiers are Strings, so leading zeros and formatting
	 * characters are preserved.
	 */
	private String cpfCgc;
	private String cartao;
	private String cnpjProjetoPbm;

	public String getNumeroSessao() {
		return numeroSessao;
	}

	public void setNumeroSessao(String numeroSessao) {
		this.numeroSessao = numeroSessao;
	}

	public int getCdProjetoExt() {
		return cdProjetoExt;
	}

	public void setCdProjetoExt(int cdProjetoExt) {
		this.cdProjetoExt = cdProjetoExt;
	}

	public int getCdProjeto() {
		return cdProjeto;
	}

	public void setCdProjeto(int cdProjeto) {
		this.cdProjeto = cdProjeto;
	}

	public int getIdCampanhaPbm() {
		return idCampanhaPbm;
	}

	public void setIdCampanhaPbm(int idCampanhaPbm) {
		this.idCampanhaPbm = idCampanhaPbm;
	}

	public BigDecimal getPercDescontoPbm() {
		return percDescontoPbm;
	}

	public void setPercDescontoPbm(BigDecimal percDescontoPbm) {
		this.percDescontoPbm = percDescontoPbm;
	}

	public BigDecimal getDescontoPbm() {
		return descontoPbm;
	}

	public void setDescontoPbm(BigDecimal descontoPbm) {
		this.descontoPbm = descontoPbm;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getDescontoLoja() {
		return descontoLoja;
	}

	public void setDescontoLoja(BigDecimal descontoLoja) {
		this.descontoLoja = descontoLoja;
	}

	public BigDecimal getPercDescontoLoja() {
		return percDescontoLoja;
	}

	public void setPercDescontoLoja(BigDecimal percDescontoLoja) {
		this.percDescontoLoja = percDescontoLoja;
	}

	public ETipoPBM getTipoPbm() {
		return tipoPbm;
	}

	public void setTipoPbm(ETipoPBM tipoPbm) {
		this.tipoPbm = tipoPbm;
	}

	public String getPreAutorizacao() {
		return preAutorizacao;
	}

	public void setPreAutorizacao(String preAutorizacao) {
		this.preAutorizacao = preAutorizacao;
	}

	public String getCpfCgc() {
		return cpfCgc;
	}

	public void setCpfCgc(String cpfCgc) {
		this.cpfCgc = cpfCgc;
	}

	public String getCartao() {
		return cartao;
	}

	public void setCartao(String cartao) {
		this.cartao = cartao;
	}

	public String getCnpjProjetoPbm() {
		return cnpjProjetoPbm;
	}

	public void setCnpjProjetoPbm(String cnpjProjetoPbm) {
		this.cnpjProjetoPbm = cnpjProjetoPbm;
	}
}
