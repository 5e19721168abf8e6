package br.zenrotec.orcamento.entidade;

import java.util.Date;

/**
 * Risk window (start and end hour) of a delivery address.
 */
public class LogradouroRisco extends Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither setter compares the two ends, so any ordering is accepted. Both keep the caller's
	 * Date instance, so later changes to it show here.
	 */
	private Date iniRisco;
	private Date fimRisco;

	public Date getIniRisco() {
		return iniRisco;
	}

	public void setIniRisco(Date iniRisco) {
		this.iniRisco = iniRisco;
	}

	public Date getFimRisco() {
		return fimRisco;
	}

	public void setFimRisco(Date fimRisco) {
		this.fimRisco = fimRisco;
	}
}
