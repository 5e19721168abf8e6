/*
 * Presents a customer for a quotation as a serializable bean with no logic. The id fields cdEmp,
 * cdConv and cdVend are ints that read 0 until set. cdCli and cdCid are Strings that read null, as
 * do the other text fields and qtdePontos.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

/**
 * Customer as a quotation shows it; the customer code travels as text.
 */
public class ClienteOrcamento extends Entidade {

	private static final long serialVersionUID = 1L;
	/**
	 * cdCli is a String here, while other entities such as ClienteCartao hold cdCli as an int.
	 * Moving a value between them needs an explicit parse or format, and an unset value here is
	 * null rather than 0.
	 */
	private String cdCli;
	private int cdEmp;
	private int cdConv;
	private int cdVend;
	private String rzCli;
	private String cgcCpf;
	/**
	 * qtdePontos is a BigDecimal that starts as null, not zero, so arithmetic on an unset value
	 * throws a NullPointerException.
	 */
	private BigDecimal qtdePontos;
	private String endCli;
	private String bairro;
	private String cep;
	private String tel;
	private String cdCid;
	/**
	 * senha is held as the String passed and returned unchanged.
	 */
	private String senha;

	public String getCdCli() {
		return cdCli;
	}

	public void setCdCli(String cdCli) {
		this.cdCli = cdCli;
	}

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdConv() {
		return cdConv;
	}

	public void setCdConv(int cdConv) {
		this.cdConv = cdConv;
	}

	public int getCdVend() {
		return cdVend;
	}

	public void setCdVend(int cdVend) {
		this.cdVend = cdVend;
	}

	public String getRzCli() {
		return rzCli;
	}

	public void setRzCli(String rzCli) {
		this.rzCli = rzCli;
	}

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}

	public BigDecimal getQtdePontos() {
		return qtdePontos;
	}

	public void setQtdePontos(BigDecimal qtdePontos) {
		this.qtdePontos = qtdePontos;
	}

	public String getEndCli() {
		return endCli;
	}

	public void setEndCli(String endCli) {
		this.endCli = endCli;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCdCid() {
		return cdCid;
	}

	public void setCdCid(String cdCid) {
		this.cdCid = cdCid;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}
