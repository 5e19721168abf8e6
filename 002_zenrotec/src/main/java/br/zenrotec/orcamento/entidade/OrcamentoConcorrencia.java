/*
 * Bean recording, for one product, a competitor code, the competitor's price, a discount
 * percentage, the salesperson code and a registration date, with no link between the fields
 * computed here.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A competitor's price for a quotation item.
 */
public class OrcamentoConcorrencia extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdProd;
	private int cdConcor;
	private BigDecimal vlrConcor;
	private BigDecimal percDesc;
	private int cdVend;
	/**
	 * java.util.Date is mutable and is stored and returned by reference, so changing that object
	 * later changes this record too.
	 */
	private Date dtCad;

	public int getCdProd() {
		return cdProd;
	}

	public void setCdProd(int cdProd) {
		this.cdProd = cdProd;
	}

	public int getCdConcor() {
		return cdConcor;
	}

	public void setCdConcor(int cdConcor) {
		this.cdConcor = cdConcor;
	}

	public BigDecimal getVlrConcor() {
		return vlrConcor;
	}

	public void setVlrConcor(BigDecimal vlrConcor) {
		this.vlrConcor = vlrConcor;
	}

	public BigDecimal getPercDesc() {
		return percDesc;
	}

	public void setPercDesc(BigDecimal percDesc) {
		this.percDesc = percDesc;
	}

	public int getCdVend() {
		return cdVend;
	}

	public void setCdVend(int cdVend) {
		this.cdVend = cdVend;
	}

	public Date getDtCad() {
		return dtCad;
	}

	public void setDtCad(Date dtCad) {
		this.dtCad = dtCad;
	}
}
