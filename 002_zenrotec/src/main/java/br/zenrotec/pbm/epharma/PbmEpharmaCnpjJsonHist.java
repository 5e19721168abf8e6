/*
 * Stores one received JSON document as an unparsed String, together with an int id, the branch
 * code, the CNPJ and a registration Date. Nothing here parses the JSON or checks the CNPJ format,
 * and the Date is kept by reference.
 */
package br.zenrotec.pbm.epharma;

import java.util.Date;

/**
 * Agreement list (JSON) received for a branch CNPJ on a date.
 */
public class PbmEpharmaCnpjJsonHist {

	private int id;
	private int cdFilial;
	private String cnpj;
	private String json;
	private Date dtCadastro;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public Date getDtCadastro() {
		return dtCadastro;
	}

	public void setDtCadastro(Date dtCadastro) {
		this.dtCadastro = dtCadastro;
	}
}
