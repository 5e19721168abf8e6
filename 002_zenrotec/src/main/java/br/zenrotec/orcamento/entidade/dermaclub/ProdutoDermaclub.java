/*
 * Holds one product row as plain properties whose accessors keep the snake_case names of the
 * fields. The codes are BigDecimal and read null until set.
 */
package br.zenrotec.orcamento.entidade.dermaclub;

import br.zenrotec.orcamento.entidade.Entidade;

import java.math.BigDecimal;

/**
 * Product of a PBM agreement.
 */
public class ProdutoDermaclub extends Entidade {

	private static final long serialVersionUID = 1L;
	private BigDecimal cd_conv;
	private BigDecimal cd_prod;
	private String ds_conv;
	private String ds_prod;
	/**
	 * The bar code is a String, so leading zeros are kept as given.
	 */
	private String cd_barra;
	/**
	 * A primitive int, so it reads 0 when unset, unlike the nullable Integer cdProjetoExt of
	 * EstOrcPbm.
	 */
	private int cd_projeto_ext;

	public BigDecimal getCd_conv() {
		return cd_conv;
	}

	public void setCd_conv(BigDecimal cd_conv) {
		this.cd_conv = cd_conv;
	}

	public BigDecimal getCd_prod() {
		return cd_prod;
	}

	public void setCd_prod(BigDecimal cd_prod) {
		this.cd_prod = cd_prod;
	}

	public String getDs_conv() {
		return ds_conv;
	}

	public void setDs_conv(String ds_conv) {
		this.ds_conv = ds_conv;
	}

	public String getDs_prod() {
		return ds_prod;
	}

	public void setDs_prod(String ds_prod) {
		this.ds_prod = ds_prod;
	}

	public String getCd_barra() {
		return cd_barra;
	}

	public void setCd_barra(String cd_barra) {
		this.cd_barra = cd_barra;
	}

	public int getCd_projeto_ext() {
		return cd_projeto_ext;
	}

	public void setCd_projeto_ext(int cd_projeto_ext) {
		this.cd_projeto_ext = cd_projeto_ext;
	}
}
