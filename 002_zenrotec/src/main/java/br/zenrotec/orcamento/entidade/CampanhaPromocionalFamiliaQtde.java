/*
 * Models a quantity campaign built on merchandise families: code, description, start and validity
 * dates, the families taking part and the gift products. Each family in familiaCampanha carries
 * its own products, so data runs from campaign to family to product. Equality and hash use only
 * the campaign code. Instances with the same code therefore collapse in a set, even if their dates
 * or lists differ.
 */
package br.zenrotec.orcamento.entidade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Campaign by merchandise family: its families and the gift products. Equal by campaign code.
 */
public class CampanhaPromocionalFamiliaQtde extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdCampanha;
	private String dsCampanha;
	private Date inicio;
	private Date validade;
	/**
	 * Unlike familiaCampanha, this has no initial value and stays null until setProdutosBrindes
	 * runs, so check it before iterating.
	 */
	private Collection<CampanhaProdutoBrinde> produtosBrindes;

	private Collection<CampanhaFamiliaBrinde> familiaCampanha = new ArrayList<CampanhaFamiliaBrinde>();

	public Collection<CampanhaFamiliaBrinde> getFamiliaCampanha() {
		return familiaCampanha;
	}

	public void setFamiliaCampanha(Collection<CampanhaFamiliaBrinde> familiaCampanha) {
		this.familiaCampanha = familiaCampanha;
	}

	@Override
	public int hashCode() {
		// Campaign 7 hashes to 38; dates and collections never affect it.
		return 31 + cdCampanha;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return cdCampanha == ((CampanhaPromocionalFamiliaQtde) obj).cdCampanha;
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
