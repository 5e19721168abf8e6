/*
 * Flattens one product at one branch into the merchandise-tree texts, brand, maker, barcode,
 * stock, offer price, lot number and validity date. Values go in through setters and come out
 * unchanged through getters.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Product data sent to the promotions service: merchandise tree, brand, stock, offer price and lot.
 */
public class ProdutoLinxPromo extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdProd;
	private int cdFilial;
	private String categoria;
	private String subCategoria;
	private String departamento;
	private String familia;
	private String linha;
	private String marca;
	private String fabricante;
	/**
	 * A String, so any leading zeros of the barcode are kept.
	 */
	private String codigoBarras;
	private int estoque;
	/**
	 * Unlike the BigDecimal prices in the other classes, a float keeps about seven significant
	 * digits in binary. For example, 19.99f is stored as 19.9899997711..., so round it before
	 * display or before comparing it with exact values.
	 */
	private float vlrOferta;
	private String nrLote;
	/**
	 * The getter returns this same Date object and the setter keeps the caller's, so calling
	 * setTime on either one changes the value held here.
	 */
	private Date dtValid;

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public String getSubCategoria() {
		return subCategoria;
	}

	public void setSubCategoria(String subCategoria) {
		this.subCategoria = subCategoria;
	}

	public String getDepartamento() {
		return departamento;
	}

	public void setDepartamento(String departamento) {
		this.departamento = departamento;
	}

	public String getFamilia() {
		return familia;
	}

	public void setFamilia(String familia) {
		this.familia = familia;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	public String getFabricante() {
		return fabricante;
	}

	public void setFabricante(String fabricante) {
		this.fabricante = fabricante;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	public int getEstoque() {
		return estoque;
	}

	public void setEstoque(int estoque) {
		this.estoque = estoque;
	}

	public float getVlrOferta() {
		return vlrOferta;
	}

	public void setVlrOferta(float vlrOferta) {
		this.vlrOferta = vlrOferta;
	}

	public String getNrLote() {
		return nrLote;
	}

	public void setNrLote(String nrLote) {
		this.nrLote = nrLote;
	}

	public Date getDtValid() {
		return dtValid;
	}

	public void setDtValid(Date dtValid) {
		this.dtValid = dtValid;
	}
}
