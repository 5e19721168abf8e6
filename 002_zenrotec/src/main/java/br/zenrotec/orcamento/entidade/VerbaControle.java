/*
 * Holds three plain properties, a host name, an amount and a date. Each is null until its setter
 * runs and is stored without any check.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Use of the branch discount budget by one host.
 */
public class VerbaControle extends Entidade {

	private static final long serialVersionUID = 1L;
	private String hostname;
	private BigDecimal vlrVerbaUtil;
	/**
	 * Its getter returns the stored Date itself, not a copy.
	 */
	private Date dataVerbaUtil;

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public BigDecimal getVlrVerbaUtil() {
		return vlrVerbaUtil;
	}

	public void setVlrVerbaUtil(BigDecimal vlrVerbaUtil) {
		this.vlrVerbaUtil = vlrVerbaUtil;
	}

	public Date getDataVerbaUtil() {
		return dataVerbaUtil;
	}

	public void setDataVerbaUtil(Date dataVerbaUtil) {
		this.dataVerbaUtil = dataVerbaUtil;
	}
}
