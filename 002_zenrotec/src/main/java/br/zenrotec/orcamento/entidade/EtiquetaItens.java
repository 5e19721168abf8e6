/*
 * Holds one label request item and its product data as a serializable bean. Its int fields start
 * at 0, and qtIt and etqProduto start at null.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Item of a label request (EST_PROD_REQ_ETQ_CPL).
 */
public class EtiquetaItens extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdReq;
	private int cdProd;
	/**
	 * qtIt is a BigDecimal here, whereas ClienteCompraItens keeps its qtIt as an int.
	 */
	private BigDecimal qtIt;
	/**
	 * Null until set; cdProd here and the product's own cdProd are separate fields that nothing
	 * keeps equal.
	 */
	private EtiquetaProduto etqProduto;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdReq() {
		return cdReq;
	}

	public void setCdReq(int cdReq) {
		this.cdReq = cdReq;
	}

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public BigDecimal getQtIt() {
		return qtIt;
	}

	public void setQtIt(BigDecimal qtIt) {
		this.qtIt = qtIt;
	}

	public EtiquetaProduto getEtqProduto() {
		return etqProduto;
	}

	public void setEtqProduto(EtiquetaProduto etqProduto) {
		this.etqProduto = etqProduto;
	}
}
