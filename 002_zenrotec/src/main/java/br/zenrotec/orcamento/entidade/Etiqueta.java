/*
 * Groups a label request header with its item list as a serializable bean. Each EtiquetaItens in
 * turn holds an EtiquetaProduto, which gives a three-level tree that serializes as one graph. All
 * ints start at 0 and all references start at null, itens included.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;
import java.util.List;

/**
 * Label request header (EST_PROD_REQ_ETQ) with its items.
 */
public class Etiqueta extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilialReq;
	private int cdReq;
	private int stReq;
	/**
	 * dtReq and dtCad are separate Date references stored as passed, so changing either Date
	 * object later changes this header.
	 */
	private Date dtReq;
	private int cdUsu;
	private Date dtCad;
	private int tpReq;
	private String nmUsu;
	/**
	 * Null until setItens runs, so callers must check before iterating. The list object itself is
	 * kept, and serializing this header only works if that List implementation is Serializable.
	 */
	private List<EtiquetaItens> itens;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilialReq() {
		return cdFilialReq;
	}

	public void setCdFilialReq(int cdFilialReq) {
		this.cdFilialReq = cdFilialReq;
	}

	public int getCdReq() {
		return cdReq;
	}

	public void setCdReq(int cdReq) {
		this.cdReq = cdReq;
	}

	public int getStReq() {
		return stReq;
	}

	public void setStReq(int stReq) {
		this.stReq = stReq;
	}

	public Date getDtReq() {
		return dtReq;
	}

	public void setDtReq(Date dtReq) {
		this.dtReq = dtReq;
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

	public int getTpReq() {
		return tpReq;
	}

	public void setTpReq(int tpReq) {
		this.tpReq = tpReq;
	}

	public String getNmUsu() {
		return nmUsu;
	}

	public void setNmUsu(String nmUsu) {
		this.nmUsu = nmUsu;
	}

	public List<EtiquetaItens> getItens() {
		return itens;
	}

	public void setItens(List<EtiquetaItens> itens) {
		this.itens = itens;
	}
}
