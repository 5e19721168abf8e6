/*
 * Single-field bean wrapping one basket code, which reads 0 until set.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Basket parameters.
 */
public class ParCesta extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdCesta;

	public int getCdCesta() {
		return cdCesta;
	}

	public void setCdCesta(int cdCesta) {
		this.cdCesta = cdCesta;
	}
}
