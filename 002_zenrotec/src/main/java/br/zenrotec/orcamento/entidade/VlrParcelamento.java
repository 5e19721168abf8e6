package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Amount of a sale to split in instalments, on a convênio or (cdConv 0) on crediário.
 */
public class VlrParcelamento extends Entidade {

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to 0, so a plan whose convênio is never set counts as crediário; qtdeParc likewise
	 * reads 0 when unset.
	 */
	private int cdConv;
	private int qtdeParc;
	private BigDecimal vlrParcelar;

	public int getCdConv() {
		return cdConv;
	}

	public void setCdConv(int cdConv) {
		this.cdConv = cdConv;
	}

	public int getQtdeParc() {
		return qtdeParc;
	}

	public void setQtdeParc(int qtdeParc) {
		this.qtdeParc = qtdeParc;
	}

	public BigDecimal getVlrParcelar() {
		return vlrParcelar;
	}

	public void setVlrParcelar(BigDecimal vlrParcelar) {
		this.vlrParcelar = vlrParcelar;
	}
}
