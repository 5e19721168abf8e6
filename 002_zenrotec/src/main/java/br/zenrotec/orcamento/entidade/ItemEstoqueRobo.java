/*
 * Describes one item sent to the stock robot as a serializable bean. Its int fields start at 0 and
 * its Strings at null.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Quotation item as sent to the stock robot.
 */
public class ItemEstoqueRobo extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdProd;
	private String descricao;
	/**
	 * cdBarra is a String, so any leading zeros of the code are kept as given.
	 */
	private String cdBarra;
	/**
	 * qtPedido, qtRobo and qtSol are three independent ints; none is derived from or checked
	 * against another here.
	 */
	private int qtPedido;
	private int qtRobo;
	private int qtSol;

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCdBarra() {
		return cdBarra;
	}

	public void setCdBarra(String cdBarra) {
		this.cdBarra = cdBarra;
	}

	public int getQtPedido() {
		return qtPedido;
	}

	public void setQtPedido(int qtPedido) {
		this.qtPedido = qtPedido;
	}

	public int getQtRobo() {
		return qtRobo;
	}

	public void setQtRobo(int qtRobo) {
		this.qtRobo = qtRobo;
	}

	public int getQtSol() {
		return qtSol;
	}

	public void setQtSol(int qtSol) {
		this.qtSol = qtSol;
	}
}
