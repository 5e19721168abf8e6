/*
 * Holds three limit and debt pairs of BigDecimal amounts, a block code and text, a status flag, a
 * ModeloVenda, a list of ClienteCrediarioParc and two dates. Getters and setters store and return
 * values unchanged. Each of the three getSaldo methods computes the balance of one pair as limit
 * minus debt, floored at zero. Unlike most classes here, it does not extend Entidade.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ClienteCrediario {
	private int cdMotBloqCli;
	private String descMotivoBloqueioCrediario;
	/**
	 * All six amounts start at BigDecimal.ZERO so the balance getters work on a new object.
	 * Setting any of them to null makes the matching getSaldo method throw NullPointerException
	 * when it calls compareTo.
	 */
	private BigDecimal vlrLimCred = BigDecimal.ZERO;
	private BigDecimal vlrDebCred = BigDecimal.ZERO;
	private BigDecimal vlrLimParcCred = BigDecimal.ZERO;
	private BigDecimal vlrDebParcCred = BigDecimal.ZERO;
	private BigDecimal vlrLimFatCred = BigDecimal.ZERO;
	private BigDecimal vlrDebFatCred = BigDecimal.ZERO;
	private boolean stsCred;
	private ModeloVenda modeloVenda;
	/**
	 * Starts null with no lazy creation; the getter returns whatever list the setter last stored,
	 * by reference.
	 */
	private List<ClienteCrediarioParc> crediarioParcs;
	private Date dtProxFecha;
	private Date dtUltFecha;

	public int getCdMotBloqCli() {
		return cdMotBloqCli;
	}

	public void setCdMotBloqCli(int cdMotBloqCli) {
		this.cdMotBloqCli = cdMotBloqCli;
	}

	public String getDescMotivoBloqueioCrediario() {
		return descMotivoBloqueioCrediario;
	}

	public void setDescMotivoBloqueioCrediario(String descMotivoBloqueioCrediario) {
		this.descMotivoBloqueioCrediario = descMotivoBloqueioCrediario;
	}

	public BigDecimal getVlrLimCred() {
		return vlrLimCred;
	}

	public void setVlrLimCred(BigDecimal vlrLimCred) {
		this.vlrLimCred = vlrLimCred;
	}

	public BigDecimal getVlrDebCred() {
		return vlrDebCred;
	}

	public void setVlrDebCred(BigDecimal vlrDebCred) {
		this.vlrDebCred = vlrDebCred;
	}

	public BigDecimal getVlrLimParcCred() {
		return vlrLimParcCred;
	}

	public void setVlrLimParcCred(BigDecimal vlrLimParcCred) {
		this.vlrLimParcCred = vlrLimParcCred;
	}

	public BigDecimal getVlrDebParcCred() {
		return vlrDebParcCred;
	}

	public void setVlrDebParcCred(BigDecimal vlrDebParcCred) {
		this.vlrDebParcCred = vlrDebParcCred;
	}

	public BigDecimal getVlrLimFatCred() {
		return vlrLimFatCred;
	}

	public void setVlrLimFatCred(BigDecimal vlrLimFatCred) {
		this.vlrLimFatCred = vlrLimFatCred;
	}

	public BigDecimal getVlrDebFatCred() {
		return vlrDebFatCred;
	}

	public void setVlrDebFatCred(BigDecimal vlrDebFatCred) {
		this.vlrDebFatCred = vlrDebFatCred;
	}

	public boolean isStsCred() {
		return stsCred;
	}

	public void setStsCred(boolean stsCred) {
		this.stsCred = stsCred;
	}

	public ModeloVenda getModeloVenda() {
		return modeloVenda;
	}

	public void setModeloVenda(ModeloVenda modeloVenda) {
		this.modeloVenda = modeloVenda;
	}
	
	public List<ClienteCrediarioParc> getCrediarioParcs() {
		return crediarioParcs;
	}

	public void setCrediarioParcs(List<ClienteCrediarioParc> crediarioParcs) {
		this.crediarioParcs = crediarioParcs;
	}

	/**
	 * Retorna o saldo do limite
	 */
	public BigDecimal getSaldoLimCred() {
		// Floors the balance at zero when debt exceeds limit. Limit 1000.00 and debt 250.00 give
		// 750.00, while debt 1200.00 returns BigDecimal.ZERO. Equal amounts pass the check and
		// subtract to zero. compareTo ignores scale, so 100.0 and 100.00 count as equal.
		if (vlrDebCred.compareTo(vlrLimCred) > 0) {
			return BigDecimal.ZERO;
		}
		return vlrLimCred.subtract(vlrDebCred);
	}

	/**
	 * Same floor rule as the limit balance, applied to the vlrLimParcCred and vlrDebParcCred pair.
	 */
	public BigDecimal getSaldoLimParcCred() {
		if (vlrDebParcCred.compareTo(vlrLimParcCred) > 0) {
			return BigDecimal.ZERO;
		}
		return vlrLimParcCred.subtract(vlrDebParcCred);
	}

	/**
	 * Same floor rule again, applied to the vlrLimFatCred and vlrDebFatCred pair; the result keeps
	 * the larger scale of the two operands.
	 */
	public BigDecimal getSaldoLimFatCred() {
		if (vlrDebFatCred.compareTo(vlrLimFatCred) > 0) {
			return BigDecimal.ZERO;
		}
		return vlrLimFatCred.subtract(vlrDebFatCred);
	}

	public Date getDtProxFecha() {
		return dtProxFecha;
	}

	public void setDtProxFecha(Date dtProxFecha) {
		this.dtProxFecha = dtProxFecha;
	}

	public Date getDtUltFecha() {
		return dtUltFecha;
	}

	public void setDtUltFecha(Date dtUltFecha) {
		this.dtUltFecha = dtUltFecha;
	}
}
