/*
 * Carries one EAN code with two int settings, set and read with no checks.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Barcode (EAN) of a product to register.
 */
public class ProdutoEan extends Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, so a code's leading zeros survive where an int or long would drop them.
	 */
	private String ean;
	private int envioPdv;
	private int cxFech;

	public String getEan() {
		return ean;
	}

	public void setEan(String ean) {
		this.ean = ean;
	}

	public int getEnvioPdv() {
		return envioPdv;
	}

	public void setEnvioPdv(int envioPdv) {
		this.envioPdv = envioPdv;
	}

	public int getCxFech() {
		return cxFech;
	}

	public void setCxFech(int cxFech) {
		this.cxFech = cxFech;
	}
}
