/*
 * Groups the gift products of one merchandise family within a campaign, together with a quantity.
 * Identity is the pair of family code and campaign type. Hash-based collections therefore treat
 * two instances with the same pair as one, even when their quantity or product list differ.
 */
package br.zenrotec.orcamento.entidade;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Merchandise family of a campaign with its products. Equal by family code and campaign type.
 */
public class CampanhaFamiliaBrinde extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdFamilia;
	private int tipoCampanhaAdic;
	private int qtde;

	/**
	 * Starts as an empty list so products can be added to a new instance without a null check; the
	 * setter replaces the list itself.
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
		// Mixes both key fields with the usual 31 multiplier: family 5 and type 2 give 31 * (31 +
		// 5) + 2 = 1118.
		return 31 * (31 + cdFamilia) + tipoCampanhaAdic;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Comparing exact classes rather than using instanceof keeps a subclass instance unequal,
		// even when it has the same key.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CampanhaFamiliaBrinde other = (CampanhaFamiliaBrinde) obj;
		return cdFamilia == other.cdFamilia && tipoCampanhaAdic == other.tipoCampanhaAdic;
	}

	public int getCdFamilia() {
		return cdFamilia;
	}

	public void setCdFamilia(int cdFamilia) {
		this.cdFamilia = cdFamilia;
	}

	public int getTipoCampanhaAdic() {
		return tipoCampanhaAdic;
	}

	public void setTipoCampanhaAdic(int tipoCampanhaAdic) {
		this.tipoCampanhaAdic = tipoCampanhaAdic;
	}

	public int getQtde() {
		return qtde;
	}

	public void setQtde(int qtde) {
		this.qtde = qtde;
	}
}
