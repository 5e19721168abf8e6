/*
 * Holds one quantity-discount row for a product family as plain fields, filled through setters and
 * read through getters, with no logic tying them together.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Quantity discount of a product family.
 */
public class ProdutoDescontoQtdeFamilia extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdTblDesc;
	/**
	 * BigDecimal keeps the percentage exact, unlike float or double. It is null until setPercDesc
	 * is called, so callers must check for null before doing arithmetic.
	 */
	private BigDecimal percDesc;
	private int cdTpDesconto;
	private String dsTipoDesc;
	private int qtdePagaAgregado;
	private int cdFamilia;
	/**
	 * The ints here, such as qtde and qtdePagaAgregado, start at 0 when never set, so callers
	 * cannot tell an unset value from a stored zero.
	 */
	private int qtde;

	public int getCdTblDesc() {
		return cdTblDesc;
	}

	public void setCdTblDesc(int cdTblDesc) {
		this.cdTblDesc = cdTblDesc;
	}

	public BigDecimal getPercDesc() {
		return percDesc;
	}

	public void setPercDesc(BigDecimal percDesc) {
		this.percDesc = percDesc;
	}

	public int getCdTpDesconto() {
		return cdTpDesconto;
	}

	public void setCdTpDesconto(int cdTpDesconto) {
		this.cdTpDesconto = cdTpDesconto;
	}

	public String getDsTipoDesc() {
		return dsTipoDesc;
	}

	public void setDsTipoDesc(String dsTipoDesc) {
		this.dsTipoDesc = dsTipoDesc;
	}

	public int getQtdePagaAgregado() {
		return qtdePagaAgregado;
	}

	public void setQtdePagaAgregado(int qtdePagaAgregado) {
		this.qtdePagaAgregado = qtdePagaAgregado;
	}

	public int getCdFamilia() {
		return cdFamilia;
	}

	public void setCdFamilia(int cdFamilia) {
		this.cdFamilia = cdFamilia;
	}

	public int getQtde() {
		return qtde;
	}

	public void setQtde(int qtde) {
		this.qtde = qtde;
	}
}
