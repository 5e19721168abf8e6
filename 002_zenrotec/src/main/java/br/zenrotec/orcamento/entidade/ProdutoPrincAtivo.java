/*
 * Holds a product code, description and stock count, set and read with no checks.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Product with the same active ingredient, with its stock.
 */
public class ProdutoPrincAtivo extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdProd;
	private String dsProd;
	/**
	 * An int count that reads 0 both when unset and when zero was stored.
	 */
	private int qtEst;

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public String getDsProd() {
		return dsProd;
	}

	public void setDsProd(String dsProd) {
		this.dsProd = dsProd;
	}

	public int getQtEst() {
		return qtEst;
	}

	public void setQtEst(int qtEst) {
		this.qtEst = qtEst;
	}
}
