/*
 * Mutable record holding scalar codes and names, two dates, BigDecimal amounts and three lists
 * (ClienteCompraItens, ClienteCompraCheque, ClienteCompraCartao), each read and written through a
 * plain getter and setter pair. Setters store the given value unchanged, with no validation, so
 * fields can be filled in any order. No method derives one field from another. A new object has
 * amounts at BigDecimal.ZERO, ints at zero, and strings, dates and lists at null until their
 * setters are called.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ClienteCompras extends Entidade {

	/**
	 * Int codes default to zero, so a code that was never set looks the same as a real code of
	 * zero.
	 */
	private int cdVd;
	/**
	 * The setter keeps the caller's Date object rather than a copy, so later changes made through
	 * that object show up in getDthrVd; the same holds for dtConsolidador.
	 */
	private Date dthrVd;
	private int cdFilial;
	private int cdCliente;
	private String nomeComprador;
	private int qtdParcelaConvenio;
	private String nmFantasiaFilial;
	private int cdCx;
	private int nrEcf;
	/**
	 * Every amount field starts at BigDecimal.ZERO, so a new object reports zero instead of null.
	 * A setter given null replaces that default, and any caller doing arithmetic on the value must
	 * then handle null.
	 */
	private BigDecimal vlrVd = BigDecimal.ZERO;
	private BigDecimal vlrDescItens = BigDecimal.ZERO;
	private BigDecimal vlrLiqVd = BigDecimal.ZERO;
	private int cdVendedor;
	private String nmVendedor;
	private Date dtConsolidador;
	private int nrOrcamento;
	private int codUsuOperador;
	private String nomeUsuOperador;
	private int statusVenda;	
	private String versaoPdv;
	private int origemOrcamento;
	/**
	 * Starts null and is never created on demand, so getItens returns null until setItens is
	 * called. The setter keeps the caller's list itself, so additions or removals made through
	 * either reference are shared.
	 */
	private List<ClienteCompraItens> itens;
	/**
	 * This total is a separate field from the cheque list. Nothing here sums the list into it, so
	 * keeping the two in agreement is up to whoever fills the object.
	 */
	private BigDecimal vlrTotalCheque = BigDecimal.ZERO;
	private List<ClienteCompraCheque> clienteCompraCheque;
	/**
	 * Like the cheque total, this card total is independent of the clienteCompraCartao list and is
	 * not recomputed when that list changes.
	 */
	private BigDecimal vlrTotalCartao = BigDecimal.ZERO;
	private List<ClienteCompraCartao> clienteCompraCartao;
	private BigDecimal vlrConvenio = BigDecimal.ZERO;
	private BigDecimal vlrDinheiro = BigDecimal.ZERO;
	private BigDecimal vlrNcc = BigDecimal.ZERO;
	private BigDecimal vlrSaqueCartao = BigDecimal.ZERO;
	private BigDecimal vlrTrocoCheque = BigDecimal.ZERO;
	private BigDecimal vlrDesconto = BigDecimal.ZERO;
	private BigDecimal vlrDuplicata = BigDecimal.ZERO;
	private String lblInfDiversas;

	public String getNomeUsuOperador() {
		return nomeUsuOperador;
	}
	public void setNomeUsuOperador(String nomeUsuOperador) {
		this.nomeUsuOperador = nomeUsuOperador;
	}
	public int getCodUsuOperador() {
		return codUsuOperador;
	}
	public void setCodUsuOperador(int codUsuOperador) {
		this.codUsuOperador = codUsuOperador;
	}
	public Date getDtConsolidador() {
		return dtConsolidador;
	}
	public void setDtConsolidador(Date dtConsolidador) {
		this.dtConsolidador = dtConsolidador;
	}
	public int getNrOrcamento() {
		return nrOrcamento;
	}
	public void setNrOrcamento(int nrOrcamento) {
		this.nrOrcamento = nrOrcamento;
	}
	public int getStatusVenda() {
		return statusVenda;
	}
	public void setStatusVenda(int statusVenda) {
		this.statusVenda = statusVenda;
	}
	public String getVersaoPdv() {
		return versaoPdv;
	}
	public void setVersaoPdv(String versaoPdv) {
		this.versaoPdv = versaoPdv;
	}
	public int getCdCx() {
		return cdCx;
	}
	public void setCdCx(int cdCx) {
		this.cdCx = cdCx;
	}
	public int getCdFilial() {
		return cdFilial;
	}
	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}
	public String getNmFantasiaFilial() {
		return nmFantasiaFilial;
	}
	public void setNmFantasiaFilial(String nmFantasiaFilial) {
		this.nmFantasiaFilial = nmFantasiaFilial;
	}
	public int getCdVd() {
		return cdVd;
	}
	public void setCdVd(int cdVd) {
		this.cdVd = cdVd;
	}
	public Date getDthrVd() {
		return dthrVd;
	}
	public void setDthrVd(Date dthrVd) {
		this.dthrVd = dthrVd;
	}
	public int getNrEcf() {
		return nrEcf;
	}
	public void setNrEcf(int nrEcf) {
		this.nrEcf = nrEcf;
	}
	public BigDecimal getVlrDescItens() {
		return vlrDescItens;
	}
	public void setVlrDescItens(BigDecimal vlrDescItens) {
		this.vlrDescItens = vlrDescItens;
	}
	public BigDecimal getVlrLiqVd() {
		return vlrLiqVd;
	}
	public void setVlrLiqVd(BigDecimal vlrLiqVd) {
		this.vlrLiqVd = vlrLiqVd;
	}
	public BigDecimal getVlrVd() {
		return vlrVd;
	}
	public void setVlrVd(BigDecimal vlrVd) {
		this.vlrVd = vlrVd;
	}
	public int getCdVendedor() {
		return cdVendedor;
	}
	public void setCdVendedor(int cdVendedor) {
		this.cdVendedor = cdVendedor;
	}
	public String getNmVendedor() {
		return nmVendedor;
	}
	public void setNmVendedor(String nmVendedor) {
		this.nmVendedor = nmVendedor;
	}
	public int getOrigemOrcamento() {
		return origemOrcamento;
	}
	public void setOrigemOrcamento(int origemOrcamento) {
		this.origemOrcamento = origemOrcamento;
	}
	/**
	 * Returns the stored reference, which may be null. Changes made to the returned list change
	 * this object's items.
	 */
	public List<ClienteCompraItens> getItens() {
		return itens;
	}
	public void setItens(List<ClienteCompraItens> itens) {
		this.itens = itens;
	}
	public List<ClienteCompraCheque> getClienteCompraCheque() {
		return clienteCompraCheque;
	}
	public void setClienteCompraCheque(List<ClienteCompraCheque> clienteCompraCheque) {
		this.clienteCompraCheque = clienteCompraCheque;
	}
	public BigDecimal getVlrTotalCheque() {
		return vlrTotalCheque;
	}
	public void setVlrTotalCheque(BigDecimal vlrTotalCheque) {
		this.vlrTotalCheque = vlrTotalCheque;
	}
	public BigDecimal getVlrTotalCartao() {
		return vlrTotalCartao;
	}
	public void setVlrTotalCartao(BigDecimal vlrTotalCartao) {
		this.vlrTotalCartao = vlrTotalCartao;
	}
	/**
	 * Returns null unless setClienteCompraCartao was called first, since no empty list is created
	 * here.
	 */
	public List<ClienteCompraCartao> getClienteCompraCartao() {
		return clienteCompraCartao;
	}
	public void setClienteCompraCartao(List<ClienteCompraCartao> clienteCompraCartao) {
		this.clienteCompraCartao = clienteCompraCartao;
	}
	public BigDecimal getVlrConvenio() {
		return vlrConvenio;
	}
	public void setVlrConvenio(BigDecimal vlrConvenio) {
		this.vlrConvenio = vlrConvenio;
	}
	public BigDecimal getVlrDesconto() {
		return vlrDesconto;
	}
	public void setVlrDesconto(BigDecimal vlrDesconto) {
		this.vlrDesconto = vlrDesconto;
	}
	public BigDecimal getVlrDinheiro() {
		return vlrDinheiro;
	}
	public void setVlrDinheiro(BigDecimal vlrDinheiro) {
		this.vlrDinheiro = vlrDinheiro;
	}
	public BigDecimal getVlrDuplicata() {
		return vlrDuplicata;
	}
	public void setVlrDuplicata(BigDecimal vlrDuplicata) {
		this.vlrDuplicata = vlrDuplicata;
	}
	public BigDecimal getVlrNcc() {
		return vlrNcc;
	}
	public void setVlrNcc(BigDecimal vlrNcc) {
		this.vlrNcc = vlrNcc;
	}
	public BigDecimal getVlrSaqueCartao() {
		return vlrSaqueCartao;
	}
	public void setVlrSaqueCartao(BigDecimal vlrSaqueCartao) {
		this.vlrSaqueCartao = vlrSaqueCartao;
	}
	public BigDecimal getVlrTrocoCheque() {
		return vlrTrocoCheque;
	}
	public void setVlrTrocoCheque(BigDecimal vlrTrocoCheque) {
		this.vlrTrocoCheque = vlrTrocoCheque;
	}
	public String getLblInfDiversas() {
		return lblInfDiversas;
	}
	public void setLblInfDiversas(String lblInfDiversas) {
		this.lblInfDiversas = lblInfDiversas;
	}
	public int getCdCliente() {
		return cdCliente;
	}
	public void setCdCliente(int cdCliente) {
		this.cdCliente = cdCliente;
	}
	public String getNomeComprador() {
		return nomeComprador;
	}
	public void setNomeComprador(String nomeComprador) {
		this.nomeComprador = nomeComprador;
	}
	public int getQtdParcelaConvenio() {
		return qtdParcelaConvenio;
	}
	public void setQtdParcelaConvenio(int qtdParcelaConvenio) {
		this.qtdParcelaConvenio = qtdParcelaConvenio;
	}
	
	
}
