/*
 * Groups a stock transfer release header with its items as a serializable bean. Its ints start at
 * 0, and dtCad and itens start at null.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;
import java.util.List;

/**
 * Stock transfer release header (EST_PROD_REQ_TRANSF_LIB) with its items.
 */
public class LiberacaoTransferencia extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	private int cdReq;
	/**
	 * cdFilialDest is held apart from cdFilial, and no check here keeps the two different.
	 */
	private int cdFilialDest;
	private int cdUsu;
	private Date dtCad;
	/**
	 * stsCancel is a plain int; this class gives no meaning to its values and does not restrict
	 * them.
	 */
	private int stsCancel;
	/**
	 * Null until set, and the List object passed in is kept itself. Serializing the release
	 * requires that List implementation and each LiberacaoTransferenciaItens inside it to be
	 * serializable.
	 */
	private List<LiberacaoTransferenciaItens> itens;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdReq() {
		return cdReq;
	}

	public void setCdReq(int cdReq) {
		this.cdReq = cdReq;
	}

	public int getCdFilialDest() {
		return cdFilialDest;
	}

	public void setCdFilialDest(int cdFilialDest) {
		this.cdFilialDest = cdFilialDest;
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

	public int getStsCancel() {
		return stsCancel;
	}

	public void setStsCancel(int stsCancel) {
		this.stsCancel = stsCancel;
	}

	public List<LiberacaoTransferenciaItens> getItens() {
		return itens;
	}

	public void setItens(List<LiberacaoTransferenciaItens> itens) {
		this.itens = itens;
	}
}
