/*
 * Bean describing one quantity discount rule for a product: codes and labels for the discount type
 * and table, a status, leve and pague quantities, qtdeAcima, and a start and end date. The fields
 * are independent; nothing here computes a price or checks that the dates or quantities agree.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Buy-X-pay-Y (leve-pague) discount of a product.
 */
public class ProdutoDescLevePague extends Entidade {

	private static final long serialVersionUID = 1L;

	private int tipoDesconto;
	private String descTipoDesconto;
	private int statusTabDesc;
	private int codProd;
	/**
	 * Example of how the two counts read together under the buy-X-pay-Y rule of the class comment:
	 * qtdeLeve 3 with qtdePague 2 stands for three units for the price of two; no code in this
	 * class applies that rule.
	 */
	private int qtdePague;
	private int qtdeLeve;
	private int qtdeAcima;
	private int tabelaDescQtde;
	private String descTabelaDescQtde;
	/**
	 * dtIni and dtFim are mutable java.util.Date values stored by reference and null until set.
	 */
	private Date dtIni;
	private Date dtFim;

	public int getTipoDesconto() {
		return tipoDesconto;
	}

	public void setTipoDesconto(int tipoDesconto) {
		this.tipoDesconto = tipoDesconto;
	}

	public String getDescTipoDesconto() {
		return descTipoDesconto;
	}

	public void setDescTipoDesconto(String descTipoDesconto) {
		this.descTipoDesconto = descTipoDesconto;
	}

	public int getStatusTabDesc() {
		return statusTabDesc;
	}

	public void setStatusTabDesc(int statusTabDesc) {
		this.statusTabDesc = statusTabDesc;
	}

	public int getCodProd() {
		return codProd;
	}

	public void setCodProd(int codProd) {
		this.codProd = codProd;
	}

	public int getQtdePague() {
		return qtdePague;
	}

	public void setQtdePague(int qtdePague) {
		this.qtdePague = qtdePague;
	}

	public int getQtdeLeve() {
		return qtdeLeve;
	}

	public void setQtdeLeve(int qtdeLeve) {
		this.qtdeLeve = qtdeLeve;
	}

	public int getQtdeAcima() {
		return qtdeAcima;
	}

	public void setQtdeAcima(int qtdeAcima) {
		this.qtdeAcima = qtdeAcima;
	}

	public int getTabelaDescQtde() {
		return tabelaDescQtde;
	}

	public void setTabelaDescQtde(int tabelaDescQtde) {
		this.tabelaDescQtde = tabelaDescQtde;
	}

	public String getDescTabelaDescQtde() {
		return descTabelaDescQtde;
	}

	public void setDescTabelaDescQtde(String descTabelaDescQtde) {
		this.descTabelaDescQtde = descTabelaDescQtde;
	}

	public Date getDtIni() {
		return dtIni;
	}

	public void setDtIni(Date dtIni) {
		this.dtIni = dtIni;
	}

	public Date getDtFim() {
		return dtFim;
	}

	public void setDtFim(Date dtFim) {
		this.dtFim = dtFim;
	}
}
