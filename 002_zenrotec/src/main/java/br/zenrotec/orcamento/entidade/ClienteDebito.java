/*
 * Carries one unpaid instalment as a serializable bean. It has the same six fields as
 * ClienteCrediarioParc but does not extend it, so an object of one type cannot stand in for the
 * other.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Open debit of a customer: an instalment not paid in full.
 */
public class ClienteDebito extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdFilial;
	private int cdVd;
	private int nrParc;
	private Date dtVencto;
	private BigDecimal vlrParc;
	/**
	 * Both amounts start as null; nothing here compares vlrPago with vlrParc or enforces that the
	 * debit is still open.
	 */
	private BigDecimal vlrPago;

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdVd() {
		return cdVd;
	}

	public void setCdVd(int cdVd) {
		this.cdVd = cdVd;
	}

	public int getNrParc() {
		return nrParc;
	}

	public void setNrParc(int nrParc) {
		this.nrParc = nrParc;
	}

	public Date getDtVencto() {
		return dtVencto;
	}

	public void setDtVencto(Date dtVencto) {
		this.dtVencto = dtVencto;
	}

	public BigDecimal getVlrParc() {
		return vlrParc;
	}

	public void setVlrParc(BigDecimal vlrParc) {
		this.vlrParc = vlrParc;
	}

	public BigDecimal getVlrPago() {
		return vlrPago;
	}

	public void setVlrPago(BigDecimal vlrPago) {
		this.vlrPago = vlrPago;
	}
}
