/*
 * Summarises one customer as a code, a name, a point balance, a purchase count and value, and a
 * last-purchase date; nothing is computed here.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Summary of a customer: points and purchases.
 */
public class ResultadoCliente extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdCli;
	private String rzCli;
	/**
	 * Points are a BigDecimal, so fractional balances are possible, unlike the int qtdeCompras.
	 */
	private BigDecimal qtdePontos;
	private int qtdeCompras;
	private BigDecimal vlrCompras;
	/**
	 * The getter hands out the stored Date itself, so changing it through the returned reference
	 * changes this summary.
	 */
	private Date dtUltCompra;

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public String getRzCli() {
		return rzCli;
	}

	public void setRzCli(String rzCli) {
		this.rzCli = rzCli;
	}

	public BigDecimal getQtdePontos() {
		return qtdePontos;
	}

	public void setQtdePontos(BigDecimal qtdePontos) {
		this.qtdePontos = qtdePontos;
	}

	public int getQtdeCompras() {
		return qtdeCompras;
	}

	public void setQtdeCompras(int qtdeCompras) {
		this.qtdeCompras = qtdeCompras;
	}

	public BigDecimal getVlrCompras() {
		return vlrCompras;
	}

	public void setVlrCompras(BigDecimal vlrCompras) {
		this.vlrCompras = vlrCompras;
	}

	public Date getDtUltCompra() {
		return dtUltCompra;
	}

	public void setDtUltCompra(Date dtUltCompra) {
		this.dtUltCompra = dtUltCompra;
	}
}
