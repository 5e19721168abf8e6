/*
 * Holds one record of a sale or budget as a mutable bean: company, branch and client codes,
 * delivery address, PBM and partner-discount data, and lists of items, competitor items,
 * authorizations, card and cheque payments and related documents. Most members only store and
 * return a value. The money getters are the exception: they rebuild their totals from the current
 * item list or payment lists on every call, so they follow later changes to those lists without
 * any recalculation step. Several list getters create their list on first access, while others
 * return whatever was set, including null. Instances sort by their cdOrc code.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.TelevendasPagtoCartao;
import br.zenrotec.orcamento.entidade.televendas.TelevendasPagtoCheque;
import br.zenrotec.orcamento.enuns.TipoDescontoAtivoEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Extends Entidade and orders instances through compareTo by cdOrc alone, so sorting a list of
 * these objects sorts by that code and ignores every other field.
 */
public class Orcamento extends Entidade implements Comparable<Orcamento> {
	
	/**
	 * Holds two separate client references. Nothing in this class keeps them, cdCli or nmCli in
	 * step, so whoever sets one must update the others when they have to agree.
	 */
	private Cliente cliente;
	private ClienteOrcamento clienteOrcamento;

	private int cdEmp;
	private int cdFilial;
	private int cdOrc;
	/**
	 * Stored on its own. getCodigoConvenioSelected reads the code from convenioSelected instead,
	 * so the two can differ unless the caller sets both.
	 */
	private int cdConv;
	private int cdCli;

	private Date dtEmi;
	/**
	 * Starts at zero so callers can add to it without a null check. It is a stored value only;
	 * getVlrDescGeral does not read it and sums the item discounts instead.
	 */
	private BigDecimal vlrDesc = BigDecimal.ZERO;
	private String obs = "";
	/**
	 * Several code fields of type String start as "0" or "", not null, so string comparisons and
	 * persistence on a fresh instance do not meet a null unless a setter passes one in.
	 */
	private String stsOrc = "0";

	private String cdNtMov = "0";
	private String cdVendLib = "0";
	private String horaEntr;
	private String enderEntg = "";
	private String bairroEntg = "";
	private String cdCidEntg = "0";
	private String cepEntg = "";
	private int condPgto;
	private String pontoRefEntg = "";
	private String horaEntrCombinado;
	private String origOrc = "0";
	private String stsEntr = "0";
	private String tpHoraEntr = "";
	private String horaEntrReal = "";
	private Date hrEmi;
	private String nrCartaoFidelidade = "";
	/**
	 * Keeps this default name until setNmCli replaces it, so an instance with no client assigned
	 * still reports a non-empty name.
	 */
	private String nmCli = "CONSUMIDOR FINAL";
	private String nrAutrPbm = "";
	/**
	 * Starts at -1 rather than the int default of 0, so a stored 0 can be told apart from a value
	 * never set. pagamentoAVista uses the same starting value.
	 */
	private int tipoPbm = -1;
	private String cpfCliPbm = "";
	private String orcCgcCpf = "";
	private Date dtReceitaPbm;
	/**
	 * Kept as a BigDecimal starting at zero, so it is never null unless a setter stores null.
	 */
	private BigDecimal nrReceitaPbm = BigDecimal.ZERO;
	private String dddTel = "";
	private String telCli = "";
	private String cidade = "";
	private String complemento = "";

	private String telCliente = "";

	private BigDecimal vlrTrocoEntrega = BigDecimal.ZERO;
	private int cdUsuLibVdFidel;
	private int trocaFidelidade;
	private int pagamentoAVista = -1;
	
	/**
	 * Only itens, itensConc and autorizacoes, and documentosRelacionados further down, are created
	 * lazily by their getters. teleVendas, pagtoCartoes, telePagtoCartoes and telePagtoCheques
	 * stay null until set, and callers must check for null before they iterate.
	 */
	private List<OrcamentoItens> itens;
	private List<OrcamentoConcorrencia> itensConc;
	private List<OrcamentoTelevendas> teleVendas;
	private List<OrcamentoAutorizacao> autorizacoes;
	private List<OrcamentoPagtoCartao> pagtoCartoes;
	private List<TelevendasPagtoCartao> telePagtoCartoes;
	private List<TelevendasPagtoCheque> telePagtoCheques;

	private String numeroCartaoPBM = "";
	private String codigoProjetoPBM = "";
	private String codigoDependentePbm = "";
	private String numeroRgDependentePbm = "";
	private String modalidadePbm = "";
	private int idCrmCro;
	private int crmCro;
	private String ufCrmCro = "";
	private String nmCliOrc = "";
	private int nrPedTelevd;
	private int cdFrmPgto;
	private int tpPercRecConv;
	/**
	 * Stored with tpPercRecConv beside it. This class never combines the two, so any meaning of
	 * the type code is applied by the code that reads them.
	 */
	private BigDecimal percRecConv = BigDecimal.ZERO;
	private String versao;
	private String nmComprador = "";
	private String dadosAdicionais = "";
	private int qtParcConv;
	private String senhaFarmaciaPopular = "";
	private String usuarioFarmaciaPopular = "";
	/**
	 * Boolean flags here start false explicitly, and vendaDotz, clienteUtilizaMultiReceita and
	 * utilizaCrmBonus follow the same pattern.
	 */
	private boolean entregaBalcao = false;
	private int tipoOrcamento;
	private int cdCliDep;
	private ClienteConvenio convenioSelected;
	private Collection<Documento> documentosRelacionados;

	private int tipoVendaFidelize = 0;
	/**
	 * These values come from outside through their setters, and nothing here recomputes them. They
	 * can disagree with getVlrTot and getVlrProd, which are derived from the live item list.
	 */
	private BigDecimal vlrTotaFromTable = BigDecimal.ZERO;
	private BigDecimal vlrProdFromTable = BigDecimal.ZERO;
	private BigDecimal vlrFreteTot = BigDecimal.ZERO;

	private String nsuVnd;
	private int flagSomenteDescContrato;
	private int utilizaDescPropz;
	private BigDecimal subTotalCresceVendas = BigDecimal.ZERO;

	private String senhaServidorConsignet;
	/**
	 * The Consignet and partner fields are plain storage. The server password and the partner
	 * strings start null, unlike most String fields in this class, which start as "".
	 */
	private int vendaSemComunicacaoConsignet = 0;
	private int comunicaApiParceiro;
	private String cpfDescontoParceiro;
	private String nomeDescontoParceiro;
	private int aplicaDescontoParceiro;

	private String protocolMerck;
	private Date validadeMerck;
	
	private boolean vendaDotz = false;
	
	/**
	 * Null until set, so callers that switch on this enum must handle null first.
	 */
	private TipoDescontoAtivoEnum tipoDescontoAtivoPromo;
	private Integer cdCtrGlbTpFidelLinxpromo;
	
	private String nmFun;
	
	/**
	 * Has package-private access, so classes in the same package can read or replace it without
	 * going through getFilial and setFilial.
	 */
	Filial filial;

	/**
	 * Returns the nmVend field declared further down, which starts as "" and not null.
	 */
	public String getNmVend() {
		return nmVend;
	}

	public void setNmVend(String nmVend) {
		this.nmVend = nmVend;
	}

	/**
	 * Written only by setVlrTot. The getVlrTot method below does not return this field; it
	 * recomputes the total from the items.
	 */
	private BigDecimal vlrTot = BigDecimal.ZERO;
	private String nmVend = "";
	
	private boolean clienteUtilizaMultiReceita = false;

	private OrcamentoCrmBonus orcamentoCrmBonus;
	private boolean utilizaCrmBonus = false;
	private EstOrcFebrafar eof;

	public void setVlrTot(BigDecimal vlrTot){
		this.vlrTot = vlrTot;
	}
	
	/**
	 * Sums unit value times quantity over all items, then rounds to two decimals with HALF_UP. For
	 * example, items of 10.005 × 1 and 2.50 × 2 give 15.005, which is returned as 15.01. getItens
	 * creates the list when it is absent, so an instance with no items returns 0.00. Any item
	 * whose getVlrIt returns null makes the multiply call throw.
	 */
	public BigDecimal getVlrTot(){
		BigDecimal valorTotal = BigDecimal.ZERO;
		if(getItens() != null){
		for(OrcamentoItens item : getItens()){
				valorTotal = valorTotal.add(item.getVlrIt().multiply(new BigDecimal(item.getQt())));
			}
		}
		return valorTotal.setScale(2, RoundingMode.HALF_UP);
	}

	public Filial getFilial() {
		return filial;
	}
	
	public void setFilial(Filial filial) {
		this.filial = filial;
	}
	
	public String getNmFun() {
		return nmFun;
	}
	
	public void setNmFun(String nmFun) {
		this.nmFun = nmFun;
	}
	
	public int getTipoVendaFidelize() {
		return tipoVendaFidelize;
	}

	public void setTipoVendaFidelize(int tipoVendaFidelize) {
		this.tipoVendaFidelize = tipoVendaFidelize;
	}

	public int getCdCliDep() {
		return cdCliDep;
	}

	public void setCdCliDep(int cdCliDep) {
		this.cdCliDep = cdCliDep;
	}

	/**
	 * Creates and stores an empty list on first access and returns the stored list itself, so
	 * elements a caller adds to the returned list stay on this object.
	 */
	public List<OrcamentoAutorizacao> getAutorizacoes() {
		if (null == autorizacoes)
			autorizacoes = new ArrayList<OrcamentoAutorizacao>();
		return autorizacoes;
	}

	public void setAutorizacoes(List<OrcamentoAutorizacao> autorizacoes) {
		this.autorizacoes = autorizacoes;
	}

	public String getBairroEntg() {
		return bairroEntg;
	}

	public void setBairroEntg(String bairroEntg) {
		this.bairroEntg = bairroEntg;
	}

	public String getCdCidEntg() {
		return cdCidEntg;
	}

	public void setCdCidEntg(String cdCidEntg) {
		this.cdCidEntg = cdCidEntg;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public int getCdConv() {
		return cdConv;
	}

	public void setCdConv(int cdConv) {
		this.cdConv = cdConv;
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

	public int getCdFrmPgto() {
		return cdFrmPgto;
	}

	public void setCdFrmPgto(int cdFrmPgto) {
		this.cdFrmPgto = cdFrmPgto;
	}

	public String getCdNtMov() {
		return cdNtMov;
	}

	public void setCdNtMov(String cdNtMov) {
		this.cdNtMov = cdNtMov;
	}

	public int getCdOrc() {
		return cdOrc;
	}

	public void setCdOrc(int cdOrc) {
		this.cdOrc = cdOrc;
	}

	public int getCdUsuLibVdFidel() {
		return cdUsuLibVdFidel;
	}

	public void setCdUsuLibVdFidel(int cdUsuLibVdFidel) {
		this.cdUsuLibVdFidel = cdUsuLibVdFidel;
	}

	public String getCdVendLib() {
		return cdVendLib;
	}

	public void setCdVendLib(String cdVendLib) {
		this.cdVendLib = cdVendLib;
	}

	public String getCepEntg() {
		return cepEntg;
	}

	public void setCepEntg(String cepEntg) {
		this.cepEntg = cepEntg;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public Cliente getCliente() {
		return cliente;
	}

	public ClienteOrcamento getClienteOrcamento() {
		return clienteOrcamento;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	public void setClienteOrcamento(ClienteOrcamento clienteOrcamento) {
		this.clienteOrcamento = clienteOrcamento;
	}

	public BigDecimal getVlrDesc() {
		return vlrDesc;
	}

	public void setVlrDesc(BigDecimal vlrDesc) {
		this.vlrDesc = vlrDesc;
	}

	public String getCodigoDependentePbm() {
		return codigoDependentePbm;
	}

	public void setCodigoDependentePbm(String codigoDependentePbm) {
		this.codigoDependentePbm = codigoDependentePbm;
	}

	public String getCodigoProjetoPBM() {
		return codigoProjetoPBM;
	}

	public void setCodigoProjetoPBM(String codigoProjetoPBM) {
		this.codigoProjetoPBM = codigoProjetoPBM;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public int getCondPgto() {
		return condPgto;
	}

	public void setCondPgto(int condPgto) {
		this.condPgto = condPgto;
	}

	public String getCpfCliPbm() {
		return cpfCliPbm;
	}

	public void setCpfCliPbm(String cpfCliPbm) {
		this.cpfCliPbm = cpfCliPbm;
	}

	public int getCrmCro() {
		return crmCro;
	}

	public void setCrmCro(int crmCro) {
		this.crmCro = crmCro;
	}

	public String getDadosAdicionais() {
		return dadosAdicionais;
	}

	public void setDadosAdicionais(String dadosAdicionais) {
		this.dadosAdicionais = dadosAdicionais;
	}

	public String getDddTel() {
		return dddTel;
	}

	public void setDddTel(String dddTel) {
		this.dddTel = dddTel;
	}

	public Date getDtEmi() {
		return dtEmi;
	}

	public void setDtEmi(Date dtEmi) {
		this.dtEmi = dtEmi;
	}

	public Date getDtReceitaPbm() {
		return dtReceitaPbm;
	}

	public void setDtReceitaPbm(Date dtReceitaPbm) {
		this.dtReceitaPbm = dtReceitaPbm;
	}

	public BigDecimal getNrReceitaPbm() {
		return nrReceitaPbm;
	}

	public void setNrReceitaPbm(BigDecimal nrReceitaPbm) {
		this.nrReceitaPbm = nrReceitaPbm;
	}

	public String getEnderEntg() {
		return enderEntg;
	}

	public void setEnderEntg(String enderEntg) {
		this.enderEntg = enderEntg;
	}

	public boolean isEntregaBalcao() {
		return entregaBalcao;
	}

	public void setEntregaBalcao(boolean entregaBalcao) {
		this.entregaBalcao = entregaBalcao;
	}

	public String getHoraEntr() {
		return horaEntr;
	}

	public void setHoraEntr(String horaEntr) {
		this.horaEntr = horaEntr;
	}

	public String getHoraEntrCombinado() {
		return horaEntrCombinado;
	}

	public void setHoraEntrCombinado(String horaEntrCombinado) {
		this.horaEntrCombinado = horaEntrCombinado;
	}

	/**
	 * Returns the stored reference, which may be null. getVlrTotalCartao reads the same field
	 * directly.
	 */
	public List<TelevendasPagtoCartao> getTelePagtoCartoes() {
		return telePagtoCartoes;
	}

	public void setTelePagtoCartoes(
			List<TelevendasPagtoCartao> telePagtoCartoes) {
		this.telePagtoCartoes = telePagtoCartoes;
	}

	public String getHoraEntrReal() {
		return horaEntrReal;
	}

	public void setHoraEntrReal(String horaEntrReal) {
		this.horaEntrReal = horaEntrReal;
	}

	public Date getHrEmi() {
		return hrEmi;
	}

	public void setHrEmi(Date hrEmi) {
		this.hrEmi = hrEmi;
	}

	public int getIdCrmCro() {
		return idCrmCro;
	}

	public void setIdCrmCro(int idCrmCro) {
		this.idCrmCro = idCrmCro;
	}

	/**
	 * Creates and stores an empty list on first access, so callers can add items straight to the
	 * returned list. After setItens(null), the next call creates a fresh empty list, which is why
	 * the total methods always see a list.
	 */
	public List<OrcamentoItens> getItens() {
		if (itens == null) {
			itens = new ArrayList<OrcamentoItens>();
		}
		return itens;
	}

	public void setItens(List<OrcamentoItens> itens) {
		this.itens = itens;
	}

	/**
	 * Lazily initialized in the same way as getItens, so a caller never receives null from this
	 * getter.
	 */
	public List<OrcamentoConcorrencia> getItensConc() {
		if (itensConc == null) {
			itensConc = new ArrayList<OrcamentoConcorrencia>();
		}
		return itensConc;
	}

	public void setItensConc(List<OrcamentoConcorrencia> itensConc) {
		this.itensConc = itensConc;
	}

	public String getModalidadePbm() {
		return modalidadePbm;
	}

	public void setModalidadePbm(String modalidadePbm) {
		this.modalidadePbm = modalidadePbm;
	}

	public String getNmCli() {
		return nmCli;
	}

	public void setNmCli(String nmCli) {
		this.nmCli = nmCli;
	}

	public String getNmCliOrc() {
		return nmCliOrc;
	}

	public void setNmCliOrc(String nmCliOrc) {
		this.nmCliOrc = nmCliOrc;
	}

	public String getNmComprador() {
		return nmComprador;
	}

	public void setNmComprador(String nmComprador) {
		this.nmComprador = nmComprador;
	}

	public String getNrAutrPbm() {
		return nrAutrPbm;
	}

	public String getOrcCgcCpf() {
		return orcCgcCpf;
	}

	public void setOrcCgcCpf(String orcCgcCpf) {
		this.orcCgcCpf = orcCgcCpf;
	}

	public void setNrAutrPbm(String nrAutrPbm) {
		this.nrAutrPbm = nrAutrPbm;
	}

	public String getNrCartaoFidelidade() {
		return nrCartaoFidelidade;
	}

	public void setNrCartaoFidelidade(String nrCartaoFidelidade) {
		this.nrCartaoFidelidade = nrCartaoFidelidade;
	}

	public int getNrPedTelevd() {
		return nrPedTelevd;
	}

	public void setNrPedTelevd(int nrPedTelevd) {
		this.nrPedTelevd = nrPedTelevd;
	}

	public String getNumeroCartaoPBM() {
		return numeroCartaoPBM;
	}

	public void setNumeroCartaoPBM(String numeroCartaoPBM) {
		this.numeroCartaoPBM = numeroCartaoPBM;
	}

	public String getNumeroRgDependentePbm() {
		return numeroRgDependentePbm;
	}

	public void setNumeroRgDependentePbm(String numeroRgDependentePbm) {
		this.numeroRgDependentePbm = numeroRgDependentePbm;
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public String getOrigOrc() {
		return origOrc;
	}

	public void setOrigOrc(String origOrc) {
		this.origOrc = origOrc;
	}

	public int getPagamentoAVista() {
		return pagamentoAVista;
	}

	public void setPagamentoAVista(int pagamentoAVista) {
		this.pagamentoAVista = pagamentoAVista;
	}

	public BigDecimal getPercRecConv() {
		return percRecConv;
	}

	public void setPercRecConv(BigDecimal percRecConv) {
		this.percRecConv = percRecConv;
	}

	public String getPontoRefEntg() {
		return pontoRefEntg;
	}

	public void setPontoRefEntg(String pontoRefEntg) {
		this.pontoRefEntg = pontoRefEntg;
	}

	public int getQtParcConv() {
		return qtParcConv;
	}

	public void setQtParcConv(int qtParcConv) {
		this.qtParcConv = qtParcConv;
	}

	public String getSenhaFarmaciaPopular() {
		return senhaFarmaciaPopular;
	}

	public void setSenhaFarmaciaPopular(String senhaFarmaciaPopular) {
		this.senhaFarmaciaPopular = senhaFarmaciaPopular;
	}

	public String getStsEntr() {
		return stsEntr;
	}

	public void setStsEntr(String stsEntr) {
		this.stsEntr = stsEntr;
	}

	public String getStsOrc() {
		return stsOrc;
	}

	public void setStsOrc(String stsOrc) {
		this.stsOrc = stsOrc;
	}

	public String getTelCli() {
		return telCli;
	}

	public void setTelCli(String telCli) {
		this.telCli = telCli;
	}

	public String getTelCliente() {
		return telCliente;
	}

	public void setTelCliente(String telCliente) {
		this.telCliente = telCliente;
	}

	/**
	 * Returns the stored list as is. It stays null until setTeleVendas is called.
	 */
	public List<OrcamentoTelevendas> getTeleVendas() {
		return teleVendas;
	}

	public void setTeleVendas(List<OrcamentoTelevendas> teleVendas) {
		this.teleVendas = teleVendas;
	}

	public List<OrcamentoPagtoCartao> getPagtoCartoes() {
		return pagtoCartoes;
	}

	public void setPagtoCartoes(List<OrcamentoPagtoCartao> pagtoCartoes) {
		this.pagtoCartoes = pagtoCartoes;
	}

	public int getTipoPbm() {
		return tipoPbm;
	}

	public void setTipoPbm(int tipoPbm) {
		this.tipoPbm = tipoPbm;
	}

	public String getTpHoraEntr() {
		return tpHoraEntr;
	}

	public void setTpHoraEntr(String tpHoraEntr) {
		this.tpHoraEntr = tpHoraEntr;
	}

	public int getTpPercRecConv() {
		return tpPercRecConv;
	}

	public void setTpPercRecConv(int tpPercRecConv) {
		this.tpPercRecConv = tpPercRecConv;
	}

	public int getTrocaFidelidade() {
		return trocaFidelidade;
	}

	public void setTrocaFidelidade(int trocaFidelidade) {
		this.trocaFidelidade = trocaFidelidade;
	}

	public String getUfCrmCro() {
		return ufCrmCro;
	}

	public void setUfCrmCro(String ufCrmCro) {
		this.ufCrmCro = ufCrmCro;
	}

	public String getUsuarioFarmaciaPopular() {
		return usuarioFarmaciaPopular;
	}

	public void setUsuarioFarmaciaPopular(String usuarioFarmaciaPopular) {
		this.usuarioFarmaciaPopular = usuarioFarmaciaPopular;
	}

	/**
	 * Adds up each item's discount and rounds to two decimals with HALF_EVEN, not the HALF_UP used
	 * by getVlrTot. A raw sum of 0.125 therefore returns 0.12 here, where HALF_UP would give 0.13.
	 * A null item discount makes BigDecimal.add throw.
	 */
	public BigDecimal getVlrDescGeral() {
		BigDecimal valorTotal = BigDecimal.ZERO;
		if (getItens() != null) {
			for (OrcamentoItens item : getItens()) {
				valorTotal = valorTotal.add(item.getVlrDesc());
			}
		}
		return valorTotal.setScale(2, RoundingMode.HALF_EVEN);
	}

	/**
	 * Sums getVlrTotIt of every item, rounded to two decimals with HALF_EVEN. It returns the same
	 * figure as getVlrTotIt on this class.
	 */
	public BigDecimal getVlrProd() {
		BigDecimal valorTotal = BigDecimal.ZERO;
		if (getItens() != null) {
			for (OrcamentoItens item : getItens()) {
				valorTotal = valorTotal.add(item.getVlrTotIt());
			}
		}
		return valorTotal.setScale(2, RoundingMode.HALF_EVEN);
	}

	/**
	 * Sums each item's PBM portion with the same loop and HALF_EVEN rounding as the other item
	 * totals. An empty item list gives 0.00.
	 */
	public BigDecimal getVlrTotalPbm() {
		BigDecimal valorTotal = BigDecimal.ZERO;
		if (getItens() != null) {
			for (OrcamentoItens item : getItens()) {
				valorTotal = valorTotal.add(item.getVlrPbm());
			}
		}
		return valorTotal.setScale(2, RoundingMode.HALF_EVEN);
	}

	/**
	 * Sums each item's client portion in the same way as the PBM total. The two sums come from
	 * separate item fields, and nothing here checks that they match any other total.
	 */
	public BigDecimal getVlrTotalCliente() {
		BigDecimal valorTotal = BigDecimal.ZERO;
		if (getItens() != null) {
			for (OrcamentoItens item : getItens()) {
				valorTotal = valorTotal.add(item.getVlrCliente());
			}
		}
		return valorTotal.setScale(2, RoundingMode.HALF_EVEN);
	}

	/**
	 * Same loop and rounding as getVlrProd, so the two always agree for the same item list.
	 */
	public BigDecimal getVlrTotIt() {
		BigDecimal valorTotal = BigDecimal.ZERO;
		if (getItens() != null) {
			for (OrcamentoItens item : getItens()) {
				valorTotal = valorTotal.add(item.getVlrTotIt());
			}
		}
		return valorTotal.setScale(2, RoundingMode.HALF_EVEN);
	}

	public BigDecimal getVlrTrocoEntrega() {
		return vlrTrocoEntrega;
	}
	
	public void setVlrTrocoEntrega(BigDecimal vlrTrocoEntrega) {
		this.vlrTrocoEntrega = vlrTrocoEntrega;
	}

	/**
	 * Returns BigDecimal.ZERO when the card list is null or empty. Otherwise it sums each
	 * getValorPagamento with no rescaling, so the scale of the result follows the addends. A null
	 * payment value makes add throw.
	 */
	public BigDecimal getVlrTotalCartao() {
		BigDecimal valorTotalPagtoCartao = BigDecimal.ZERO;

		if (telePagtoCartoes != null && telePagtoCartoes.size() > 0) {
			for (TelevendasPagtoCartao pag : telePagtoCartoes)
				valorTotalPagtoCartao = valorTotalPagtoCartao.add(pag.getValorPagamento());
		}
		return valorTotalPagtoCartao;
	}
	
	public List<TelevendasPagtoCheque> getTelePagtoCheques() {
		return telePagtoCheques;
	}

	public void setTelePagtoCheques(
			List<TelevendasPagtoCheque> telePagtoCheques) {
		this.telePagtoCheques = telePagtoCheques;
	}
	
	/**
	 * Works like getVlrTotalCartao on the cheque list. With no cheques it returns ZERO, and with
	 * cheques of 50.00 and 25.50 it returns 75.50.
	 */
	public BigDecimal getVlrTotalCheque() {
		BigDecimal valorTotalPagtoCheque = BigDecimal.ZERO;

		if (telePagtoCheques != null && telePagtoCheques.size() > 0) {
			for (TelevendasPagtoCheque pag : telePagtoCheques)
				valorTotalPagtoCheque = valorTotalPagtoCheque.add(pag.getValorPagamento());
		}
		return valorTotalPagtoCheque;
	}

	public int getTipoOrcamento() {
		return tipoOrcamento;
	}

	public void setTipoOrcamento(int tipoOrcamento) {
		this.tipoOrcamento = tipoOrcamento;
	}

	public ClienteConvenio getConvenioSelected() {
		return convenioSelected;
	}

	public void setConvenioSelected(ClienteConvenio convenioSelected) {
		this.convenioSelected = convenioSelected;
	}

	/**
	 * Returns 0 when no agreement object is selected, and otherwise that object's own code. It
	 * never consults the cdConv field.
	 */
	public int getCodigoConvenioSelected() {
		return null != convenioSelected ? convenioSelected.getCdConv() : 0;
	}

	/**
	 * Creates an ArrayList on first access, so duplicates are kept unless
	 * setDocumentosRelacionados installs a collection type with other rules.
	 */
	public Collection<Documento> getDocumentosRelacionados() {
		if (documentosRelacionados == null)
			documentosRelacionados = new ArrayList<Documento>();
		return documentosRelacionados;
	}

	public void setDocumentosRelacionados(
			Collection<Documento> documentosRelacionados) {
		this.documentosRelacionados = documentosRelacionados;
	}

	/**
	 * Goes through the lazy getter, so it returns true on a fresh instance instead of throwing.
	 */
	public boolean isEmptyDocumentosRelacionados() {
		return getDocumentosRelacionados().isEmpty();
	}

	/**
	 * Adds to the lazily created collection and returns that collection's add result, which is
	 * always true for the default ArrayList.
	 */
	public boolean addDocumentosRelacionados(Documento e) {
		return getDocumentosRelacionados().add(e);
	}

	/**
	 * Returns the difference of the two cdOrc codes, so the sign gives the order. For example,
	 * cdOrc 5 compared with 9 gives -4, and equal codes give 0.
	 */
	@Override
	public int compareTo(Orcamento o) {
		return (this.getCdOrc() - o.getCdOrc());

	}

	public BigDecimal getVlrTotaFromTable() {
		return vlrTotaFromTable;
	}

	public void setVlrTotaFromTable(BigDecimal vlrTotaFromTable) {
		this.vlrTotaFromTable = vlrTotaFromTable;
	}

	public BigDecimal getVlrProdFromTable() {
		return vlrProdFromTable;
	}

	public void setVlrProdFromTable(BigDecimal vlrProdFromTable) {
		this.vlrProdFromTable = vlrProdFromTable;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public BigDecimal getVlrFreteTot() {
		return vlrFreteTot;
	}

	public void setVlrFreteTot(BigDecimal vlrFreteTot) {
		this.vlrFreteTot = vlrFreteTot;
	}

	public String getNsuVnd() {
		return nsuVnd;
	}

	public void setNsuVnd(String nsuVnd) {
		this.nsuVnd = nsuVnd;
	}

	public int getFlagSomenteDescContrato() {
		return flagSomenteDescContrato;
	}

	public void setFlagSomenteDescContrato(int flagSomenteDescContrato) {
		this.flagSomenteDescContrato = flagSomenteDescContrato;
	}

	public int getUtilizaDescPropz() {
		return utilizaDescPropz;
	}

	public void setUtilizaDescPropz(int utilizaDescPropz) {
		this.utilizaDescPropz = utilizaDescPropz;
	}

	public BigDecimal getSubTotalCresceVendas() {
		return subTotalCresceVendas;
	}

	public void setSubTotalCresceVendas(BigDecimal subTotalCresceVendas) {
		this.subTotalCresceVendas = subTotalCresceVendas;
	}
	
	public int getComunicaApiParceiro() {
		return comunicaApiParceiro;
	}

	public String getSenhaServidorConsignet() {
		return senhaServidorConsignet;
	}

	public void setSenhaServidorConsignet(String senhaServidorConsignet) {
		this.senhaServidorConsignet = senhaServidorConsignet;
	}

	public int getVendaSemComunicacaoConsignet() {
		return vendaSemComunicacaoConsignet;
	}

	public void setVendaSemComunicacaoConsignet(int vendaSemComunicacaoConsignet) {
		this.vendaSemComunicacaoConsignet = vendaSemComunicacaoConsignet;
	}
	
	public void setComunicaApiParceiro(int comunicaApiParceiro) {
		this.comunicaApiParceiro = comunicaApiParceiro;
	}

	public String getCpfDescontoParceiro() {
		return cpfDescontoParceiro;
	}

	public void setCpfDescontoParceiro(String cpfDescontoParceiro) {
		this.cpfDescontoParceiro = cpfDescontoParceiro;
	}

	public String getNomeDescontoParceiro() {
		return nomeDescontoParceiro;
	}

	public void setNomeDescontoParceiro(String nomeDescontoParceiro) {
		this.nomeDescontoParceiro = nomeDescontoParceiro;
	}

	public int getAplicaDescontoParceiro() {
		return aplicaDescontoParceiro;
	}

	public void setAplicaDescontoParceiro(int aplicaDescontoParceiro) {
		this.aplicaDescontoParceiro = aplicaDescontoParceiro;
	}

	public String getProtocolMerck() {
		return protocolMerck;
	}

	public void setProtocolMerck(String protocolMerck) {
		this.protocolMerck = protocolMerck;
	}

	public Date getValidadeMerck() {
		return validadeMerck;
	}

	public void setValidadeMerck(Date validadeMerck) {
		this.validadeMerck = validadeMerck;
	}
	
	/**
	 * Uses the get prefix for a boolean, so reflection or bean tools that look for an is accessor
	 * will not find this property under that name.
	 */
	public boolean getVendaDotz() {
		return vendaDotz;
	}

	public void setVendaDotz(boolean vendaDotz) {
		this.vendaDotz = vendaDotz;
	}

	public TipoDescontoAtivoEnum getTipoDescontoAtivoPromo() {
		return tipoDescontoAtivoPromo;
	}

	public void setTipoDescontoAtivoPromo(TipoDescontoAtivoEnum tipoDescontoAtivoPromo) {
		this.tipoDescontoAtivoPromo = tipoDescontoAtivoPromo;
	}

	/**
	 * Uses the Integer wrapper type, unlike the other codes, so it can be null and unboxing it
	 * into an int would throw.
	 */
	public Integer getCdCtrGlbTpFidelLinxpromo() {
		return cdCtrGlbTpFidelLinxpromo;
	}

	public void setCdCtrGlbTpFidelLinxpromo(Integer cdCtrGlbTpFidelLinxpromo) {
		this.cdCtrGlbTpFidelLinxpromo = cdCtrGlbTpFidelLinxpromo;
	}

	public boolean isClienteUtilizaMultiReceita() {
		return clienteUtilizaMultiReceita;
	}

	public void setClienteUtilizaMultiReceita(boolean clienteUtilizaMultiReceita) {
		this.clienteUtilizaMultiReceita = clienteUtilizaMultiReceita;
	}

	/**
	 * Stored alongside the separate utilizaCrmBonus flag. Nothing here ties the two together, so
	 * the object may be present while the flag is false, or the other way round.
	 */
	public OrcamentoCrmBonus getOrcamentoCrmBonus() {
		return orcamentoCrmBonus;
	}

	public void setOrcamentoCrmBonus(OrcamentoCrmBonus orcamentoCrmBonus) {
		this.orcamentoCrmBonus = orcamentoCrmBonus;
	}

	public boolean isUtilizaCrmBonus() {
		return utilizaCrmBonus;
	}

	public void setUtilizaCrmBonus(boolean utilizaCrmBonus) {
		this.utilizaCrmBonus = utilizaCrmBonus;
	}

	public EstOrcFebrafar getEof() {
		return eof;
	}

	public void setEof(EstOrcFebrafar eof) {
		this.eof = eof;
	}
}
