/*
 * Mirrors one imported row as nineteen plain properties with no logic, so it neither parses nor
 * checks any value. The int columns read 0 when unset; the String, Date and BigDecimal ones read
 * null.
 */
package br.zenrotec.orcamento.entidade.pdv.importacao;

import br.zenrotec.orcamento.entidade.Entidade;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Convênio sale imported from the POS (RC_VD_CONV); dtVd is the sale date as text.
 */
public class RcVdConv extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdCtr;
	private int cdFilial;
	private int cdCx;
	private int nrEcf;
	private int cdCli;
	/**
	 * The text is stored unchanged, so any format mismatch surfaces only where a caller parses it.
	 */
	private String dtVd;
	private Date dtFecha;
	/**
	 * Null until set. Compare amounts with compareTo, since BigDecimal.equals also compares scale,
	 * so 10.0 and 10.00 are unequal.
	 */
	private BigDecimal vlrConv;
	/**
	 * stFechvdConv, tpLanc and flagConvAfastado are raw ints. The class defines no allowed values,
	 * so any int is accepted.
	 */
	private int stFechvdConv;
	private int cdUsu;
	/**
	 * dtCad and dtAtual are not filled in automatically, and each getter returns the stored Date
	 * object itself.
	 */
	private Date dtCad;
	private Date dtAtual;
	private int tpLanc;
	/**
	 * A String, so leading zeros in the number are kept, unlike in the int fields.
	 */
	private String nrAutorizacao;
	private int parc;
	private int cdConv;
	private int flagConvAfastado;
	/**
	 * parc and qtProrrog are plain counts with no bounds check, so negative values are stored as
	 * given.
	 */
	private int qtProrrog;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdCtr() {
		return cdCtr;
	}

	public void setCdCtr(int cdCtr) {
		this.cdCtr = cdCtr;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdCx() {
		return cdCx;
	}

	public void setCdCx(int cdCx) {
		this.cdCx = cdCx;
	}

	public int getNrEcf() {
		return nrEcf;
	}

	public void setNrEcf(int nrEcf) {
		this.nrEcf = nrEcf;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public String getDtVd() {
		return dtVd;
	}

	public void setDtVd(String dtVd) {
		this.dtVd = dtVd;
	}

	public Date getDtFecha() {
		return dtFecha;
	}

	public void setDtFecha(Date dtFecha) {
		this.dtFecha = dtFecha;
	}

	public BigDecimal getVlrConv() {
		return vlrConv;
	}

	public void setVlrConv(BigDecimal vlrConv) {
		this.vlrConv = vlrConv;
	}

	public int getStFechvdConv() {
		return stFechvdConv;
	}

	public void setStFechvdConv(int stFechvdConv) {
		this.stFechvdConv = stFechvdConv;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public Date getDtCad() {
		return dtCad;
	}

	public void setDtCad(Date dtCad) {
		this.dtCad = dtCad;
	}

	public Date getDtAtual() {
		return dtAtual;
	}

	public void setDtAtual(Date dtAtual) {
		this.dtAtual = dtAtual;
	}

	public int getTpLanc() {
		return tpLanc;
	}

	public void setTpLanc(int tpLanc) {
		this.tpLanc = tpLanc;
	}

	public String getNrAutorizacao() {
		return nrAutorizacao;
	}

	public void setNrAutorizacao(String nrAutorizacao) {
		this.nrAutorizacao = nrAutorizacao;
	}

	public int getParc() {
		return parc;
	}

	public void setParc(int parc) {
		this.parc = parc;
	}

	public int getCdConv() {
		return cdConv;
	}

	public void setCdConv(int cdConv) {
		this.cdConv = cdConv;
	}

	public int getFlagConvAfastado() {
		return flagConvAfastado;
	}

	public void setFlagConvAfastado(int flagConvAfastado) {
		this.flagConvAfastado = flagConvAfastado;
	}

	public int getQtProrrog() {
		return qtProrrog;
	}

	public void setQtProrrog(int qtProrrog) {
		this.qtProrrog = qtProrrog;
	}
}
