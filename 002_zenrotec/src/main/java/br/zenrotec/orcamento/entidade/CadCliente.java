/*
 * Wraps a single customer code, read and replaced through one getter and setter.
 */
package br.zenrotec.orcamento.entidade;

public class CadCliente extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdCli;

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}
}
