/*
 * Holds one loyalty card row as a serializable bean that only carries values between callers and
 * applies no checks, defaults or conversions of its own. Each field is read and written through
 * its own getter and setter pair. A field that no caller sets keeps its Java default: 0 for the
 * int fields and null for the String and Date fields.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Loyalty card of a customer.
 */
public class ClienteCartao extends Entidade {

	/**
	 * Fixed at 1L, so the serialized form does not depend on a hash computed from the class shape;
	 * a field added later reads from older data as its Java default.
	 */
	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdCli;
	private int cdUsu;
	private String nrCartao;
	private String nrControleCartao;
	private Date dtCad;
	private String rzCli;
	private String senha;
	private Date dtFidelizacao;
	private int stsCartao;
	private int flagFidelidadeLinxPromo;
	private int cdCtrGlbTpFidelLinxpromo;

	public ClienteCartao() {
	}

	/**
	 * Sets only nrCartao, so cdEmp, cdCli, cdUsu and stsCartao read 0 and the other references
	 * read null until their setters run.
	 */
	public ClienteCartao(String nrCartao) {
		this.nrCartao = nrCartao;
	}

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public String getNrCartao() {
		return nrCartao;
	}

	public void setNrCartao(String nrCartao) {
		this.nrCartao = nrCartao;
	}

	public String getNrControleCartao() {
		return nrControleCartao;
	}

	public void setNrControleCartao(String nrControleCartao) {
		this.nrControleCartao = nrControleCartao;
	}

	public Date getDtCad() {
		return dtCad;
	}

	/**
	 * Keeps the Date reference it is given rather than a copy, so later changes to that Date
	 * object show through getDtCad.
	 */
	public void setDtCad(Date dtCad) {
		this.dtCad = dtCad;
	}

	public String getRzCli() {
		return rzCli;
	}

	public void setRzCli(String rzCli) {
		this.rzCli = rzCli;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public Date getDtFidelizacao() {
		return dtFidelizacao;
	}

	/**
	 * Like setDtCad, it stores the caller's mutable Date itself.
	 */
	public void setDtFidelizacao(Date dtFidelizacao) {
		this.dtFidelizacao = dtFidelizacao;
	}

	public int getStsCartao() {
		return stsCartao;
	}

	public void setStsCartao(int stsCartao) {
		this.stsCartao = stsCartao;
	}

	public int getFlagFidelidadeLinxPromo() {
		return flagFidelidadeLinxPromo;
	}

	public void setFlagFidelidadeLinxPromo(int flagFidelidadeLinxPromo) {
		this.flagFidelidadeLinxPromo = flagFidelidadeLinxPromo;
	}

	public int getCdCtrGlbTpFidelLinxpromo() {
		return cdCtrGlbTpFidelLinxpromo;
	}

	public void setCdCtrGlbTpFidelLinxpromo(int cdCtrGlbTpFidelLinxpromo) {
		this.cdCtrGlbTpFidelLinxpromo = cdCtrGlbTpFidelLinxpromo;
	}
}
