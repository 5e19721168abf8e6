/*
 * Models a quantity campaign tied to single products: code, description, start and validity dates,
 * the products that take part and the gift products. It has the same shape as the family-based
 * campaign, with CampanhaProdutoBrinde in place of families. Equality and hash use only the
 * campaign code, so a HashSet filled from several rows of one campaign keeps a single instance.
 */
package br.zenrotec.orcamento.entidade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Campaign by product: its products and the gift products. Equal by campaign code.
 */
public class CampanhaPromocionalProdutoQtde extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdCampanha;
	private String dsCampanha;
	private Date inicio;
	private Date validade;
	/**
	 * Stays null until its setter runs, so callers must check it before iterating.
	 */
	private Collection<CampanhaProdutoBrinde> produtosBrindes;

	/**
	 * Ready as an empty list, so products can be added straight after construction.
	 */
	private Collection<CampanhaProdutoBrinde> produtosCampanha = new ArrayList<CampanhaProdutoBrinde>();

	public Collection<CampanhaProdutoBrinde> getProdutosCampanha() {
		return produtosCampanha;
	}

	public void setProdutosCampanha(Collection<CampanhaProdutoBrinde> produtosCampanha) {
		this.produtosCampanha = produtosCampanha;
	}

	@Override
	public int hashCode() {
		return 31 + cdCampanha;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses getClass rather than instanceof, so a subclass instance with the same code is still
		// unequal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return cdCampanha == ((CampanhaPromocionalProdutoQtde) obj).cdCampanha;
	}

	public int getCdCampanha() {
		return cdCampanha;
	}

	public void setCdCampanha(int cdCampanha) {
		this.cdCampanha = cdCampanha;
	}

	public String getDsCampanha() {
		return dsCampanha;
	}

	public void setDsCampanha(String dsCampanha) {
		this.dsCampanha = dsCampanha;
	}

	public Date getInicio() {
		return inicio;
	}

	public void setInicio(Date inicio) {
		this.inicio = inicio;
	}

	public Date getValidade() {
		return validade;
	}

	public void setValidade(Date validade) {
		this.validade = validade;
	}

	public Collection<CampanhaProdutoBrinde> getProdutosBrindes() {
		return produtosBrindes;
	}

	public void setProdutosBrindes(Collection<CampanhaProdutoBrinde> produtosBrindes) {
		this.produtosBrindes = produtosBrindes;
	}
}
