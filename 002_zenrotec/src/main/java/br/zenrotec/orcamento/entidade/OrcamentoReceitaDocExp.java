/*
 * Code and description pair with plain accessors; cdOrgExp reads 0 and dsOrcExp null until set,
 * and neither is checked.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Issuing body of a prescription document.
 */
public class OrcamentoReceitaDocExp extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdOrgExp;
	private String dsOrcExp;

	public int getCdOrgExp() {
		return cdOrgExp;
	}

	public void setCdOrgExp(int cdOrgExp) {
		this.cdOrgExp = cdOrgExp;
	}

	public String getDsOrcExp() {
		return dsOrcExp;
	}

	public void setDsOrcExp(String dsOrcExp) {
		this.dsOrcExp = dsOrcExp;
	}
}
