/*
 * Gathers what is needed to register one product: texts, packaging numbers, int flags and codes,
 * three prices, a list of ProdutoEan entries and a list of branch codes. Nothing is validated.
 * Both lists are stored and returned as the same objects the caller passes, so edits made through
 * either side are seen by the other.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.List;

/**
 * Product to register: description, packaging, flags, prices, EAN codes and the branches it goes to.
 */
public class ProdutoItem extends Entidade {

	private static final long serialVersionUID = 1L;
	private int codProd;
	private String dsProd;
	private String dsUsual;
	/**
	 * The four packaging values are independent ints, each starting at 0; no link between them is
	 * enforced here.
	 */
	private int apresEmbCp;
	private int apresQdCp;
	private int apresEmbVd;
	private int apresQdVd;
	/**
	 * The status, control and flag fields are ints rather than booleans, so any int can be stored;
	 * each is 0 when never set.
	 */
	private int stsProd;
	private int ctrPmc;
	/**
	 * An int holds at most 2147483647, ten digits, and any leading zeros of a code are lost.
	 */
	private int nrNcm;
	private int prodUsoCont;
	private int flagRequerReceit;
	private int flagProdutoControlado;
	private int cdFabric;
	/**
	 * Null until setLstProdFilial is called. Its Integer elements throw a NullPointerException
	 * when a null one is unboxed to int.
	 */
	private List<Integer> lstProdFilial;
	/**
	 * Null until set; the getter hands back the caller's own list, not a copy.
	 */
	private List<ProdutoEan> lstEan;
	/**
	 * Prices are BigDecimal and start as null; no relation between vlrOferta and vlrVenda is
	 * enforced here.
	 */
	private BigDecimal vlrCusto;
	private BigDecimal vlrVenda;
	private BigDecimal vlrOferta;

	public int getCodProd() {
		return codProd;
	}

	public void setCodProd(int codProd) {
		this.codProd = codProd;
	}

	public String getDsProd() {
		return dsProd;
	}

	public void setDsProd(String dsProd) {
		this.dsProd = dsProd;
	}

	public String getDsUsual() {
		return dsUsual;
	}

	public void setDsUsual(String dsUsual) {
		this.dsUsual = dsUsual;
	}

	public int getApresEmbCp() {
		return apresEmbCp;
	}

	public void setApresEmbCp(int apresEmbCp) {
		this.apresEmbCp = apresEmbCp;
	}

	public int getApresQdCp() {
		return apresQdCp;
	}

	public void setApresQdCp(int apresQdCp) {
		this.apresQdCp = apresQdCp;
	}

	public int getApresEmbVd() {
		return apresEmbVd;
	}

	public void setApresEmbVd(int apresEmbVd) {
		this.apresEmbVd = apresEmbVd;
	}

	public int getApresQdVd() {
		return apresQdVd;
	}

	public void setApresQdVd(int apresQdVd) {
		this.apresQdVd = apresQdVd;
	}

	public int getStsProd() {
		return stsProd;
	}

	public void setStsProd(int stsProd) {
		this.stsProd = stsProd;
	}

	public int getCtrPmc() {
		return ctrPmc;
	}

	public void setCtrPmc(int ctrPmc) {
		this.ctrPmc = ctrPmc;
	}

	public int getNrNcm() {
		return nrNcm;
	}

	public void setNrNcm(int nrNcm) {
		this.nrNcm = nrNcm;
	}

	public int getProdUsoCont() {
		return prodUsoCont;
	}

	public void setProdUsoCont(int prodUsoCont) {
		this.prodUsoCont = prodUsoCont;
	}

	public int getFlagRequerReceit() {
		return flagRequerReceit;
	}

	public void setFlagRequerReceit(int flagRequerReceit) {
		this.flagRequerReceit = flagRequerReceit;
	}

	public int getFlagProdutoControlado() {
		return flagProdutoControlado;
	}

	public void setFlagProdutoControlado(int flagProdutoControlado) {
		this.flagProdutoControlado = flagProdutoControlado;
	}

	public int getCdFabric() {
		return cdFabric;
	}

	public void setCdFabric(int cdFabric) {
		this.cdFabric = cdFabric;
	}

	public List<Integer> getLstProdFilial() {
		return lstProdFilial;
	}

	public void setLstProdFilial(List<Integer> lstProdFilial) {
		this.lstProdFilial = lstProdFilial;
	}

	public List<ProdutoEan> getLstEan() {
		return lstEan;
	}

	public void setLstEan(List<ProdutoEan> lstEan) {
		this.lstEan = lstEan;
	}

	public BigDecimal getVlrCusto() {
		return vlrCusto;
	}

	public void setVlrCusto(BigDecimal vlrCusto) {
		this.vlrCusto = vlrCusto;
	}

	public BigDecimal getVlrVenda() {
		return vlrVenda;
	}

	public void setVlrVenda(BigDecimal vlrVenda) {
		this.vlrVenda = vlrVenda;
	}

	public BigDecimal getVlrOferta() {
		return vlrOferta;
	}

	public void setVlrOferta(BigDecimal vlrOferta) {
		this.vlrOferta = vlrOferta;
	}
}
