/*
 * Carries one row's values as plain properties with no logic. The numeric codes are BigDecimal, so
 * they read null, not 0, until set.
 */
package br.zenrotec.orcamento.entidade.dermaclub;

import br.zenrotec.orcamento.entidade.Entidade;

import java.math.BigDecimal;

/**
 * PBM transaction of a quotation (EST_ORC_PBM).
 */
public class EstOrcPbm extends Entidade {

	private static final long serialVersionUID = 1L;
	private BigDecimal cdEmp;
	private BigDecimal cdFilial;
	private BigDecimal cdOrcamento;
	private String idTerminal;
	private BigDecimal nsuReq;
	private String numeroSessao;
	/**
	 * An Integer, so it can be null. Passing it to setCd_projeto_ext of ProdutoDermaclub, which
	 * takes an int, unboxes it and throws NullPointerException when it is null.
	 */
	private Integer cdProjetoExt;
	/**
	 * Kept as text, so leading zeros and any punctuation survive as given. No format is checked.
	 */
	private String cgcCpf;

	public BigDecimal getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(BigDecimal cdEmp) {
		this.cdEmp = cdEmp;
	}

	public BigDecimal getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(BigDecimal cdFilial) {
		this.cdFilial = cdFilial;
	}

	public BigDecimal getCdOrcamento() {
		return cdOrcamento;
	}

	public void setCdOrcamento(BigDecimal cdOrcamento) {
		this.cdOrcamento = cdOrcamento;
	}

	public String getIdTerminal() {
		return idTerminal;
	}

	public void setIdTerminal(String idTerminal) {
		this.idTerminal = idTerminal;
	}

	public BigDecimal getNsuReq() {
		return nsuReq;
	}

	public void setNsuReq(BigDecimal nsuReq) {
		this.nsuReq = nsuReq;
	}

	public String getNumeroSessao() {
		return numeroSessao;
	}

	public void setNumeroSessao(String numeroSessao) {
		this.numeroSessao = numeroSessao;
	}

	public Integer getCdProjetoExt() {
		return cdProjetoExt;
	}

	public void setCdProjetoExt(Integer cdProjetoExt) {
		this.cdProjetoExt = cdProjetoExt;
	}

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}
}
