/*
 * Record extending Entidade that links to a single Filial, a list of Filial objects and a
 * ParEmpresa, plus int flags and a few strings. The single filial and the filiais list are set
 * independently, so nothing keeps the one inside the other, and Filial also points back at an
 * Empresa with no code here keeping both sides in step. It declares no equals or hashCode of its
 * own.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.List;

public class Empresa extends Entidade {

	/**
	 * Pins the serial version so compatible field changes do not alter the stream id.
	 */
	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private String rzEmp;
	private String nmFant;
	private String cgcEmp;
	private Filial filial;
	private List<Filial> filiais;
	private int flagNumrCartaoFidelidade;
	private int descontoVerbaEmPrecoDeOferta;
	private String ufEmpresa;
	private ParEmpresa parEmpresa;
	/**
	 * Starts at zero rather than null so it can be used in arithmetic before being set; the setter
	 * accepts null and would remove that guarantee.
	 */
	private BigDecimal vlrCobraTaxaTele = BigDecimal.ZERO;
	/**
	 * New instances start at 2; the setter stores any other value without a check.
	 */
	private int configTipoImpressao = 2;

	public int getConfigTipoImpressao() {
		return configTipoImpressao;
	}

	public void setConfigTipoImpressao(int configTipoImpressao) {
		this.configTipoImpressao = configTipoImpressao;
	}

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public String getCgcEmp() {
		return cgcEmp;
	}

	public void setCgcEmp(String cgcEmp) {
		this.cgcEmp = cgcEmp;
	}

	public int getDescontoVerbaEmPrecoDeOferta() {
		return descontoVerbaEmPrecoDeOferta;
	}

	public void setDescontoVerbaEmPrecoDeOferta(int descontoVerbaEmPrecoDeOferta) {
		this.descontoVerbaEmPrecoDeOferta = descontoVerbaEmPrecoDeOferta;
	}

	public List<Filial> getFiliais() {
		return filiais;
	}

	public void setFiliais(List<Filial> filiais) {
		this.filiais = filiais;
	}

	public Filial getFilial() {
		return filial;
	}

	public void setFilial(Filial filial) {
		this.filial = filial;
	}

	public int getFlagNumrCartaoFidelidade() {
		return flagNumrCartaoFidelidade;
	}

	public void setFlagNumrCartaoFidelidade(int flagNumrCartaoFidelidade) {
		this.flagNumrCartaoFidelidade = flagNumrCartaoFidelidade;
	}

	public String getNmFant() {
		return nmFant;
	}

	public void setNmFant(String nmFant) {
		this.nmFant = nmFant;
	}

	public ParEmpresa getParEmpresa() {
		return parEmpresa;
	}

	public void setParEmpresa(ParEmpresa parEmpresa) {
		this.parEmpresa = parEmpresa;
	}

	public String getRzEmp() {
		return rzEmp;
	}

	public void setRzEmp(String rzEmp) {
		this.rzEmp = rzEmp;
	}

	public String getUfEmpresa() {
		return ufEmpresa;
	}

	public void setUfEmpresa(String ufEmpresa) {
		this.ufEmpresa = ufEmpresa;
	}

	public BigDecimal getVlrCobraTaxaTele() {
		return vlrCobraTaxaTele;
	}

	public void setVlrCobraTaxaTele(BigDecimal vlrCobraTaxaTele) {
		this.vlrCobraTaxaTele = vlrCobraTaxaTele;
	}
}
