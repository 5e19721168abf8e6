/*
 * Holds one branch's code, name and address with two stock quantities; it only stores values and
 * performs no sum or check.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Stock of a product in one branch.
 */
public class ProdutoEstoque extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdFilial;
	private String nmFilial;
	private String endFilial;
	/**
	 * Both counts start at 0. Nothing rejects a negative value, and the two quantities are stored
	 * separately and never combined here.
	 */
	private int qtdeEstoque;
	private int qtdePendenteEntrada;

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public String getNmFilial() {
		return nmFilial;
	}

	public void setNmFilial(String nmFilial) {
		this.nmFilial = nmFilial;
	}

	public String getEndFilial() {
		return endFilial;
	}

	public void setEndFilial(String endFilial) {
		this.endFilial = endFilial;
	}

	public int getQtdeEstoque() {
		return qtdeEstoque;
	}

	public void setQtdeEstoque(int qtdeEstoque) {
		this.qtdeEstoque = qtdeEstoque;
	}

	public int getQtdePendenteEntrada() {
		return qtdePendenteEntrada;
	}

	public void setQtdePendenteEntrada(int qtdePendenteEntrada) {
		this.qtdePendenteEntrada = qtdePendenteEntrada;
	}
}
