/*
 * Bean of one product discount entry: type and table codes with their descriptions, a hierarchy
 * label, an expiry date, two int flags, three quantities, and list price, cost and percentage as
 * BigDecimal. The amounts are stored independently; nothing here derives vlrCusto or a discounted
 * price from vlrTabela and percDesc.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A discount that may apply to a product, with list price, discounted price and percentage.
 */
public class ProdutoDesconto extends Entidade {

	private static final long serialVersionUID = 1L;

	private int tpDesconto;
	private String dsDesconto;
	private int cdTblDesc;
	private String dsTblDesc;
	private String dsHierarquia;
	/**
	 * Mutable Date stored by reference; null until set.
	 */
	private Date dtVencimento;
	/**
	 * Both Propz flags are ints, read 0 when unset, and have no allowed values listed in this
	 * class.
	 */
	private int flagEnvioPropz;
	private int flagTpDescontoPropz;
	private int qtdeAcima;
	private int qtdePague;
	private int qtdeLeve;
	/**
	 * Example: with vlrTabela 10.00 and percDesc 15, this class stores both as given and never
	 * produces 8.50 itself.
	 */
	private BigDecimal vlrTabela;
	private BigDecimal vlrCusto;
	private BigDecimal percDesc;

	public int getTpDesconto() {
		return tpDesconto;
	}

	public void setTpDesconto(int tpDesconto) {
		this.tpDesconto = tpDesconto;
	}

	public String getDsDesconto() {
		return dsDesconto;
	}

	public void setDsDesconto(String dsDesconto) {
		this.dsDesconto = dsDesconto;
	}

	public int getCdTblDesc() {
		return cdTblDesc;
	}

	public void setCdTblDesc(int cdTblDesc) {
		this.cdTblDesc = cdTblDesc;
	}

	public String getDsTblDesc() {
		return dsTblDesc;
	}

	public void setDsTblDesc(String dsTblDesc) {
		this.dsTblDesc = dsTblDesc;
	}

	public String getDsHierarquia() {
		return dsHierarquia;
	}

	public void setDsHierarquia(String dsHierarquia) {
		this.dsHierarquia = dsHierarquia;
	}

	public Date getDtVencimento() {
		return dtVencimento;
	}

	public void setDtVencimento(Date dtVencimento) {
		this.dtVencimento = dtVencimento;
	}

	public int getFlagEnvioPropz() {
		return flagEnvioPropz;
	}

	public void setFlagEnvioPropz(int flagEnvioPropz) {
		this.flagEnvioPropz = flagEnvioPropz;
	}

	public int getFlagTpDescontoPropz() {
		return flagTpDescontoPropz;
	}

	public void setFlagTpDescontoPropz(int flagTpDescontoPropz) {
		this.flagTpDescontoPropz = flagTpDescontoPropz;
	}

	public int getQtdeAcima() {
		return qtdeAcima;
	}

	public void setQtdeAcima(int qtdeAcima) {
		this.qtdeAcima = qtdeAcima;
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

	public BigDecimal getVlrTabela() {
		return vlrTabela;
	}

	public void setVlrTabela(BigDecimal vlrTabela) {
		this.vlrTabela = vlrTabela;
	}

	public BigDecimal getVlrCusto() {
		return vlrCusto;
	}

	public void setVlrCusto(BigDecimal vlrCusto) {
		this.vlrCusto = vlrCusto;
	}

	public BigDecimal getPercDesc() {
		return percDesc;
	}

	public void setPercDesc(BigDecimal percDesc) {
		this.percDesc = percDesc;
	}
}
