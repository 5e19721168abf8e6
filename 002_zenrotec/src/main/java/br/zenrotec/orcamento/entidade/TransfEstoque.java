/*
 * Describes one transfer: company, two branch codes, the product as a TransfEstoqueProdutos and a
 * quantity.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Stock transfer of a product from one branch to another.
 */
public class TransfEstoque extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdFilial;
	private int cdFilialOrigProd;
	/**
	 * Null until setProduto is called. The object is held by reference, so changes made to it
	 * after setting show here too.
	 */
	private TransfEstoqueProdutos produto;
	/**
	 * An int quantity, 0 when unset; it is not checked against the product's stock.
	 */
	private int qtProd;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdFilialOrigProd() {
		return cdFilialOrigProd;
	}

	public void setCdFilialOrigProd(int cdFilialOrigProd) {
		this.cdFilialOrigProd = cdFilialOrigProd;
	}

	public TransfEstoqueProdutos getProduto() {
		return produto;
	}

	public void setProduto(TransfEstoqueProdutos produto) {
		this.produto = produto;
	}

	public int getQtProd() {
		return qtProd;
	}

	public void setQtProd(int qtProd) {
		this.qtProd = qtProd;
	}
}
