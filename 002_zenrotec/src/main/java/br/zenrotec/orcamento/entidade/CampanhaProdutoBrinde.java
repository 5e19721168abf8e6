/*
 * Describes one product offered in a campaign: code, description, quantity, campaign type, points,
 * price and the list of its bar codes. Equality and hashing read only cdProd. An instance built
 * with just a code therefore finds the stored one in a set or map, and its other fields can differ
 * freely.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Product of a campaign with its bar codes. Equal by product code, which folds the rows of one product.
 */
public class CampanhaProdutoBrinde extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdProd;
	private String descProd;
	private int qtde;
	private int tipoCampanhaAdic;
	private BigDecimal qtdePontos;
	private BigDecimal vlrProd;

	/**
	 * Starts empty so add works on a freshly built instance.
	 */
	private List<String> codigosBarra = new ArrayList<String>();

	public CampanhaProdutoBrinde() {
	}

	/**
	 * Builds a key-only instance. Because equals reads only cdProd, it can stand in for a full row
	 * when searching a collection.
	 */
	public CampanhaProdutoBrinde(int cdProd) {
		this.cdProd = cdProd;
	}

	public List<String> getCodigosBarra() {
		return codigosBarra;
	}

	public void setCodigosBarra(List<String> codigosBarra) {
		this.codigosBarra = codigosBarra;
	}

	/**
	 * Adds a bar code of the product.
	 */
	public void add(String codigoBarra) {
		// Appends with no duplicate or null check, so the same code added twice appears twice in
		// the list.
		codigosBarra.add(codigoBarra);
	}

	@Override
	public int hashCode() {
		// Product 10 hashes to 41; no other field takes part.
		return 31 + cdProd;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return cdProd == ((CampanhaProdutoBrinde) obj).cdProd;
	}

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public String getDescProd() {
		return descProd;
	}

	public void setDescProd(String descProd) {
		this.descProd = descProd;
	}

	public int getQtde() {
		return qtde;
	}

	public void setQtde(int qtde) {
		this.qtde = qtde;
	}

	public int getTipoCampanhaAdic() {
		return tipoCampanhaAdic;
	}

	public void setTipoCampanhaAdic(int tipoCampanhaAdic) {
		this.tipoCampanhaAdic = tipoCampanhaAdic;
	}

	public BigDecimal getQtdePontos() {
		return qtdePontos;
	}

	public void setQtdePontos(BigDecimal qtdePontos) {
		this.qtdePontos = qtdePontos;
	}

	public BigDecimal getVlrProd() {
		return vlrProd;
	}

	public void setVlrProd(BigDecimal vlrProd) {
		this.vlrProd = vlrProd;
	}
}
