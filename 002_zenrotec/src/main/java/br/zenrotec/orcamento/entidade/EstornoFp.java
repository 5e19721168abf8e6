/*
 * Holds one audit row of a Farmácia Popular reversal as a serializable bean with no logic. Every
 * int field reads 0 and dataEstorno reads null until set.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Audit row of a Farmácia Popular reversal (GLB_ESTORNO_FARMACIA_POPULAR).
 */
public class EstornoFp extends Entidade {

	private static final long serialVersionUID = 1L;

	private int codControle;
	private int cdFilial;
	private int cdUsuario;
	private int cdCaixa;
	private int cupomPdv;
	/**
	 * Stores the caller's Date object, not a copy, so mutating it afterwards alters the recorded
	 * reversal date.
	 */
	private Date dataEstorno;
	/**
	 * autorizacaoFP is an int, so its values lie between -2147483648 and 2147483647.
	 */
	private int autorizacaoFP;

	public int getCodControle() {
		return codControle;
	}

	public void setCodControle(int codControle) {
		this.codControle = codControle;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdUsuario() {
		return cdUsuario;
	}

	public void setCdUsuario(int cdUsuario) {
		this.cdUsuario = cdUsuario;
	}

	public int getCdCaixa() {
		return cdCaixa;
	}

	public void setCdCaixa(int cdCaixa) {
		this.cdCaixa = cdCaixa;
	}

	public int getCupomPdv() {
		return cupomPdv;
	}

	public void setCupomPdv(int cupomPdv) {
		this.cupomPdv = cupomPdv;
	}

	public Date getDataEstorno() {
		return dataEstorno;
	}

	public void setDataEstorno(Date dataEstorno) {
		this.dataEstorno = dataEstorno;
	}

	public int getAutorizacaoFP() {
		return autorizacaoFP;
	}

	public void setAutorizacaoFP(int autorizacaoFP) {
		this.autorizacaoFP = autorizacaoFP;
	}
}
