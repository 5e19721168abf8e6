/*
 * Describes one equivalent product as a set of fields: codes and texts, a stock quantity, an
 * ordering value and three prices. Nothing is computed here; callers set each field and read it
 * back unchanged.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Equivalent product in another presentation.
 */
public class ProdutoEquivApres extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdProd;
	private String dsProd;
	private String dsApres;
	private String dsArvMercEqui;
	private String nmFabric;
	private String dsSiglaLinha;
	private int qtEst;
	/**
	 * No comparison in this class uses this value; rows never given one all hold 0 and so tie.
	 */
	private int ordem;
	/**
	 * The three prices are BigDecimal and start as null. BigDecimal.equals also compares scale, so
	 * 10.0 and 10.00 differ under equals while compareTo treats them as equal.
	 */
	private BigDecimal vlrTabela;
	private BigDecimal vlrCusto;
	private BigDecimal vlrLiquido;

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public String getDsProd() {
		return dsProd;
	}

	public void setDsProd(String dsProd) {
		this.dsProd = dsProd;
	}

	public String getDsApres() {
		return dsApres;
	}

	public void setDsApres(String dsApres) {
		this.dsApres = dsApres;
	}

	public String getDsArvMercEqui() {
		return dsArvMercEqui;
	}

	public void setDsArvMercEqui(String dsArvMercEqui) {
		this.dsArvMercEqui = dsArvMercEqui;
	}

	public String getNmFabric() {
		return nmFabric;
	}

	public void setNmFabric(String nmFabric) {
		this.nmFabric = nmFabric;
	}

	public String getDsSiglaLinha() {
		return dsSiglaLinha;
	}

	public void setDsSiglaLinha(String dsSiglaLinha) {
		this.dsSiglaLinha = dsSiglaLinha;
	}

	public int getQtEst() {
		return qtEst;
	}

	public void setQtEst(int qtEst) {
		this.qtEst = qtEst;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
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

	public BigDecimal getVlrLiquido() {
		return vlrLiquido;
	}

	public void setVlrLiquido(BigDecimal vlrLiquido) {
		this.vlrLiquido = vlrLiquido;
	}
}
