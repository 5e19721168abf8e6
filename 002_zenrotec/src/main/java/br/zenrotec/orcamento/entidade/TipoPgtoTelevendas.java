/*
 * Holds a payment type's code, description, a free-text tipo and three boolean switches, with no
 * logic of its own.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Payment type of televendas.
 */
public class TipoPgtoTelevendas extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdTipoPag;
	private String dsTipoPag;
	/**
	 * The three booleans start false, so a new instance reads as not ativo, not avista and not
	 * maquineta until each is set.
	 */
	private boolean ativo;
	/**
	 * A plain String; no fixed set of values is checked here.
	 */
	private String tipo;
	private boolean avista;
	private boolean maquineta;

	public int getCdTipoPag() {
		return cdTipoPag;
	}

	public void setCdTipoPag(int cdTipoPag) {
		this.cdTipoPag = cdTipoPag;
	}

	public String getDsTipoPag() {
		return dsTipoPag;
	}

	public void setDsTipoPag(String dsTipoPag) {
		this.dsTipoPag = dsTipoPag;
	}

	public boolean isAtivo() {
		return ativo;
	}

	public void setAtivo(boolean ativo) {
		this.ativo = ativo;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public boolean isAvista() {
		return avista;
	}

	public void setAvista(boolean avista) {
		this.avista = avista;
	}

	public boolean isMaquineta() {
		return maquineta;
	}

	public void setMaquineta(boolean maquineta) {
		this.maquineta = maquineta;
	}
}
