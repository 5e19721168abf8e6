package br.zenrotec.orcamento.entidade;

/**
 * Access of a branch to the service: the branch, its default and the parameters loaded for them.
 */
public class AcessoSistema extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdFilial;
	/**
	 * Both branch codes are int, so an unset one reads as 0.
	 */
	private int cdFilialDefault;
	/**
	 * Stays null until setParAplicacao is called.
	 */
	private ParAplicacao parAplicacao;

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdFilialDefault() {
		return cdFilialDefault;
	}

	public void setCdFilialDefault(int cdFilialDefault) {
		this.cdFilialDefault = cdFilialDefault;
	}

	public ParAplicacao getParAplicacao() {
		return parAplicacao;
	}

	public void setParAplicacao(ParAplicacao parAplicacao) {
		this.parAplicacao = parAplicacao;
	}
}
