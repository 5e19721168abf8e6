/*
 * Small record extending Entidade that pairs cdIns with dsInstituicao; toString returns
 * dsInstituicao alone, so it yields null when that field was never set.
 */
package br.zenrotec.orcamento.entidade;

public class Instituicao extends Entidade {

	private int cdIns;
	private String dsInstituicao;

	public int getCdIns() {
		return cdIns;
	}

	public void setCdIns(int cdIns) {
		this.cdIns = cdIns;
	}

	public String getDsInstituicao() {
		return dsInstituicao;
	}

	public void setDsInstituicao(String dsInstituicao) {
		this.dsInstituicao = dsInstituicao;
	}

	@Override
	public String toString() {
		return dsInstituicao;
	}
}
