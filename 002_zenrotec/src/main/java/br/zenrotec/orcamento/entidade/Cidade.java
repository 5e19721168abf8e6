/*
 * Holds a city as a numeric code, a name and a CEP kept as text. It can be built empty, or built
 * with code and name.
 */
package br.zenrotec.orcamento.entidade;

/**
 * City: code, name and CEP.
 */
public class Cidade extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdCid;
	private String dsCid;
	private String cep;

	public Cidade() {
	}

	/**
	 * Fills only code and name; cep stays null until setCep runs.
	 */
	public Cidade(int cdCid, String dsCid) {
		this.cdCid = cdCid;
		this.dsCid = dsCid;
	}

	public int getCdCid() {
		return cdCid;
	}

	public void setCdCid(int cdCid) {
		this.cdCid = cdCid;
	}

	public String getDsCid() {
		return dsCid;
	}

	public void setDsCid(String dsCid) {
		this.dsCid = dsCid;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}
}
