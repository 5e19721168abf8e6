/*
 * Records one view of a customer call: its own code, the call code, the company, branch and user
 * that made the view, and its date.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

public class ChamadoClienteVisualizacao extends Entidade {

	private static final long serialVersionUID = 1L;
	/**
	 * Separate from cdChamado, so one call can have many view records.
	 */
	private int cdChamadoVisu;
	private int cdChamado;
	private int cdEmp;
	private int cdFilial;
	private int cdUsu;
	/**
	 * Stored and returned without a copy, so callers share this Date object with the instance.
	 */
	private Date data;

	public int getCdChamadoVisu() {
		return cdChamadoVisu;
	}

	public void setCdChamadoVisu(int cdChamadoVisu) {
		this.cdChamadoVisu = cdChamadoVisu;
	}

	public int getCdChamado() {
		return cdChamado;
	}

	public void setCdChamado(int cdChamado) {
		this.cdChamado = cdChamado;
	}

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

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}
}
