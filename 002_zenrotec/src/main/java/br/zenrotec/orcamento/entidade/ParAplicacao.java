/*
 * Stores a flat record of settings as private fields, each read through a getter and written
 * through a setter, so other code can pass the whole set around as one object. The values are
 * booleans, int codes, BigDecimal amounts, one ETipoFidel enum and many strings. Apart from one
 * getter, no accessor checks, converts or derives anything: a setter overwrites its field and the
 * matching getter returns exactly that value. Fields that are never set keep their declared
 * initializers, which differ by group: some strings start empty, a few hold fixed text, and most
 * start null. The exception is getPropzLimiteItensFilipeta, which stores text but returns an int
 * parsed from it, with zero as the fallback. No call order is required, and a read before any
 * write sees the initial value.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.enuns.ETipoFidel;

import java.math.BigDecimal;

/**
 * Extends Entidade and declares no constructor, so the implicit no-argument constructor runs the
 * field initializers below and nothing else, and every other value arrives through the setters. No
 * method here is synchronized. Under the Java memory model, a value written on one thread is
 * guaranteed visible on another only if the callers order those accesses themselves.
 */
public class ParAplicacao extends Entidade {

	/**
	 * The booleans in this block have no initializer and therefore start false. An instance that
	 * was never filled in reports every one of these options as false, and callers see that state
	 * if loading the settings is skipped.
	 */
	private boolean verItensOrcamento;
	private boolean cmv;
	private boolean cadCli;
	private boolean cadMed;
	private boolean entregaGestao;
	private boolean entregaTelevendas;
	private boolean pergImpOrcamento;
	private boolean pontoSemFracao;
	private boolean confirmaMsg;
	private boolean validaCep;
	private boolean salvaOrcSemValidarCep;
	private boolean requerSenhaAlterarOrc;
	private boolean crmPorProduto;
	private boolean reqSenhaTransferencia;
	private boolean cadCartaoCli;
	private boolean reqSenhaTrocaPonto;
	private boolean exigirImagemReceita;
	private boolean exigirImagemReceitaControlado;
	/**
	 * The three BigDecimal fields start at BigDecimal.ZERO rather than null, so callers can call
	 * compareTo or add on them before any setter runs. Sharing the single ZERO constant among
	 * instances has no side effect, because a BigDecimal cannot be changed in place and a setter
	 * replaces the reference instead. The setters accept null, and after that any arithmetic on
	 * the getter's result throws NullPointerException.
	 */
	private BigDecimal vlrMinTeleEntr = BigDecimal.ZERO;
	private BigDecimal percDescTeleEntr = BigDecimal.ZERO;
	private BigDecimal vlrLibTeleEntr = BigDecimal.ZERO;
	private boolean homologFarmPopular;
	/**
	 * These three strings start as empty text rather than null, so length() or equals() on the
	 * getter's result works before any setter runs. That holds only until a setter is handed null,
	 * because the setters store whatever they receive.
	 */
	private String nmUsuFarmaciaPopular = "";
	private String senhaUsuFarmaciaPopular = "";
	private String cnpjFarmaciaPopular = "";
	private boolean reqSenhaCancelOrc;
	/**
	 * Both int fields start at 0 and have no range check. Any integer the setter receives,
	 * negative or large, comes back unchanged from the getter, so the meaning of each code lives
	 * entirely in the calling code.
	 */
	private int restDescProd;
	private int prodParaCalcCesta;
	private boolean usaSemaforo;
	private boolean permiteMesclarOrcamentos;
	private boolean usaDescontoPgto;
	/**
	 * Kept as a String, and nothing in this class parses it. A caller that needs a number must
	 * convert it and decide how to handle empty or non-numeric text. It starts as empty text, not
	 * null.
	 */
	private String timeoutOpOrc = "";
	/**
	 * The five strings in this group all start as empty text and are set one by one. Nothing here
	 * checks that they are filled in together, so a caller may find some populated and others
	 * still empty.
	 */
	private String ipServBd = "";
	private String baseServBd = "";
	private String passServBd = "";
	private String portServBd = "";
	private String userServBd = "";
	private boolean vendaProdTipoDiferente;
	/**
	 * Starts as empty text like the group above. The class stores the value as given and does not
	 * check that it names an existing directory, nor does it add or strip a trailing separator.
	 */
	private String dirArmazenaImagemReceita = "";
	/**
	 * Starts at 0 when never set. The class keeps no separate marker, so an explicit 0 and an
	 * unset value look the same to callers.
	 */
	private int cdCliPadrao;
	/**
	 * Unlike the strings declared above it, this field and most strings declared after it have no
	 * initializer and start null. Callers must check for null before using the getter's result.
	 */
	private String ipServPbm;
	/**
	 * Declared as int rather than boolean, so it can hold more than two settings. It starts at 0
	 * and the setter accepts any value.
	 */
	private int vdEstZerado;
	private boolean gravarMotivoCancelOrcamento;
	private boolean flagNaoPermiteCupomOrcCnpj;
	private boolean capturaImagemManipulado;
	private boolean capturaLoteOrcamento;
	/**
	 * Another int-typed option that starts at 0. setSolicitaCrm stores any integer it is given, so
	 * values outside the set callers expect are not rejected here.
	 */
	private int solicitaCrm;
	private boolean mostrarInformacoesProdutoPbm;
	private boolean exigeReceitaControlado;
	private boolean exigeDadosReceitaFinalOrcamento;
	/**
	 * Written through setFlagUsaCesta but read through isUsaCesta, so the two accessor names match
	 * neither each other nor the field. A search for every use of this option has to cover both
	 * method names.
	 */
	private boolean flagUsaCesta;
	/**
	 * This pair is stored separately from funcionalCardUsuario and funcionalCardSenha, declared
	 * further down. Setting one pair never changes the other, so code that reads one pair sees
	 * nothing written to the other.
	 */
	private String nmUsuFuncionalCard;
	private String senhaUsuFuncionalCard;
	private boolean validaLoteTelevendas;
	/**
	 * Three strings with no initializer, so each getter returns null until its setter runs.
	 * Nothing requires them to be set as a group.
	 */
	private String idFilialMarka;
	private String idLoginMarka;
	private String senhaLoginMarka;
	private boolean exibeGrupoComissionamento;
	private boolean permiteAdicionarProdVdPbm;
	private boolean obrigaDadosReceita;
	private boolean obrigaDadosReceitaCloseUp;
	private boolean consCliOnline;
	private boolean sugereQtdePagueLeve;
	
	private boolean naoInfoDtAutoFarmPopu;
	
	private boolean popupInfoDesc;
	
	private boolean somaItensCestaAoBipar;
	private boolean utilizaFreteNfce;
	
	/**
	 * Held as text and initialized to the one-character string "0" rather than a boolean or null,
	 * so the getter returns non-null text until a setter passes null. Compare its value with
	 * equals: == on strings compares references and can fail for text built at run time or read
	 * from storage.
	 */
	private String validarUsuarioPorBiometria = "0";
	/**
	 * A String with no initializer, so it starts null, unlike the text-valued option above it.
	 * Callers comparing it should guard against null or call equals on a literal.
	 */
	private String tpCapturaSenhaCliente;
	private boolean fidelizeLiberadoParaFilial;
	
	/**
	 * Four credential strings that start null. Each is stored exactly as set, and nothing here
	 * checks that a login and its password are filled in together.
	 */
	private String fidelizeLogin;
	private String fidelizeSenha;
	private String fidelizeLoginFarmacia;
	private String fidelizeSenhaFarmacia;
	/**
	 * Starts with the fixed text FIDELIZE, so getFidelizeNomePrograma returns that text until
	 * setFidelizeNomePrograma replaces it. Passing null to the setter removes the default, and the
	 * getter then returns null.
	 */
	private String fidelizeNomePrograma = "FIDELIZE";
	
	/**
	 * The boolean flags in this group start false and are not linked to the strings that follow. A
	 * true flag therefore does not mean the URL or token beside it has been set.
	 */
	private boolean fidelidadeBemmaisLiberadaParaFilial;
	private String fidelidadeBemmaisUrlWebservice;
	private String fidelidadeBemmaisTokenAcesso;
	/**
	 * The two fields with PercDesc in their names are Strings, not numbers, and nothing here
	 * parses them. A caller that turns them into amounts must handle null, empty and malformed
	 * text itself; for example, a stored 10 comes back as the text 10, not as a BigDecimal.
	 */
	private String fidelidadeBemmaisPercDescPrimeiraCompra;
	private String fidelidadeBemmaisPercDescAniversario;
	private boolean fidelidadeBemmaisImprimirFilipetaCliOrc;
	
	/**
	 * The explicit false matches the value a boolean field gets anyway, so keeping or removing
	 * this initializer does not change behaviour.
	 */
	private boolean considerarControleLoteCadProdOrc = false;
	
	/**
	 * Starts as ETipoFidel.NENHUMA rather than null, so a switch on getTpIntegracaoFidel works
	 * before any setter runs. A switch on a null enum throws NullPointerException, and that
	 * becomes possible once setTpIntegracaoFidel is called with null, because the setter stores
	 * whatever it is given.
	 */
	private ETipoFidel tpIntegracaoFidel = ETipoFidel.NENHUMA;
	
	/**
	 * Connection and credential strings for several separate groups, all starting null. Each has
	 * its own getter and setter, and none is checked against the others.
	 */
	private String orizonUsuario;
	private String orizonSenha;
	private String orizonToken;
	private String orizonUrl;
	private String funcionalCardUsuario;
	private String funcionalCardSenha;
	private String funcionalCardUrl;
	private String concentradorPbmIp;
	/**
	 * storeCode and customerCode start null and are stored as plain text. Codes with leading zeros
	 * keep them, unlike the int-typed codes in this class.
	 */
	private String storeCode;
	private String customerCode;
	
	/**
	 * Eight strings that start null and are independent. Setting the four without Ftp in their
	 * names does not fill the four with Ftp in their names, nor the other way round.
	 */
	private String epharmaUrl;
	private String epharmaUsuario;
	private String epharmaSenha;
	private String epharmaCodigoFarmacia;
	private String epharmaFtpReceitaUrl;
	private String epharmaFtpReceitaUsuario;
	private String epharmaFtpReceitaSenha;
	private String epharmaFtpReceitaDiretorio;
	
	private String reshopSenha;
	private String reshopUser;
	private String reshopUrlFil;
	/**
	 * An int code kept apart from tpIntegracaoFidel. This one is a bare number starting at 0 while
	 * that one is an enum, so only this one can hold values that no constant describes.
	 */
	private int tpIntegracaoMotorDesc;
	
	private boolean utilizaFidelidadePropz;
	private boolean cresceVendasLiberadoParaFilial;
	private String propzUrlFilipeta;
	private String propzTokenFilipeta;
	private boolean propzImpimirFilipetaOrcamento;
	private boolean propzPerguntarImpressaoFilipetaOrcamento;
	/**
	 * Starts with the fixed text PROPZ and behaves like fidelizeNomePrograma: the setter replaces
	 * it, with null as well.
	 */
	private String propzNomePrograma="PROPZ";
	
	private boolean sngpcConfrontaQuantidadeLoteVenda;
	
	private boolean consignetIntegracao;
	/**
	 * Two settings typed int that start at 0. Their setters accept any integer, and nothing checks
	 * the values against consignetIntegracao above them.
	 */
	private int consignetEtapaSolicitaSenha;
	private int consignetUtilizaSenhaArmazenada;

	private boolean emissaoNfcEConjugada;
	private boolean liberaHubDescontos;

	private boolean loteSugereValidade;

	/**
	 * Starts false, and nothing ties it to urlLinxPromo below. The URL may still be null while
	 * this flag is true, so callers reading the URL should check it.
	 */
	private boolean usaLinxPromo;
	private String urlLinxPromo;
	private boolean linxPromoExibirTotalDescontos;
	private boolean linxPromoExibeSugestao;

	private boolean merckLaboratorioAtivacao;
	/**
	 * The two int fields in this group start at 0, while the boolean starts false and the three
	 * strings start null. Nothing links the boolean to the others, so the strings may be null
	 * while it is true.
	 */
	private int merckLaboratorioAmbiente;
	private String merckLaboratorioUsuario;
	private String merckLaboratorioSenha;
	private String merckLaboratorioIpServidor;
	private int merckLaboratorioProjeto;

	private String concentradorDermaclubIp;
	
	private boolean linxPromoUtilizaFidelidade;
	private boolean linxPromoGeraCupomNaoFiscal;
	private boolean linxPromoSugerirFidelizacao;
	private String urlLinxPromoRestApi;
	/**
	 * Typed int, unlike the boolean neighbours around it, and starts at 0.
	 */
	private int linxPromoDemonstraPontos;

	
	/**
	 * Kept as a String and starts null. Nothing here parses or validates it, so any numeric use
	 * depends on the caller converting the text.
	 */
	private String nfseTaxaEntrega;
	
	private boolean integracaoNfse;
	private boolean rpsModeloIntegracao;
	
	private boolean consConvOnline;
	
	
	
	private boolean solicitarAutorizacaoParaLiberacaoProdutoSemEstoque;
	
	private boolean possibilitaMaisReceitasPorOrcamento;
	
	private boolean consConvOnlineView;
	
	private String webServicePecFebrafar;
	private String codigoAcessoPecFebrafar;
	private String senhaAcessoPecFebrafar;
	private String operadorPecFebrafar;

	private String propzUrlV1;
	private String propzUrlV2;
	private String propzUsuario;
	private String propzSenha;
	private String propzSmsSenderProfile;
	private String propzSmsCampaignUuid;
	private String propzSmsTemplateUuid;
	private boolean comunicaPropzPersonalizada;
	
	private boolean propzHabilitado;
	
	private boolean propzVisualizaSugestaoNoOrcamentoETelevendas;
	
	/**
	 * Stored as text but read back only as an int, through getPropzLimiteItensFilipeta, so the
	 * text itself cannot be read back. That getter describes how null, empty and malformed values
	 * become 0.
	 */
	private String propzLimiteItensFilipeta;
	
	/**
	 * A boxed Integer with no initializer, so it starts null rather than 0. Assigning
	 * getExibirDescontoProduto() to an int unboxes it and throws NullPointerException while it is
	 * still null, so callers must check for null first.
	 */
	private Integer exibirDescontoProduto;
	
	private boolean ativarConcentradorPbmV2;
	
	private String urlConcentradorPbmV2;
	
	private boolean exigirCadastroClienteConcentradorPbmV2;
	
	private boolean validaVinculoCrm;
	
	/**
	 * An int code that starts at 0; the setter does no range check.
	 */
	private int tipoLeitorBiometrico;
	
	private String crmBonusUrl;
	private int crmBonusAmbienteUtilizacao;
	private String crmBonusIdentifier;
	private String crmBonusKey;
	/**
	 * Stored as int, so any leading zeros are dropped: text such as 0042 parsed into this field
	 * becomes 42, and converting it back gives 42 rather than 0042. An int also caps the value at
	 * 2147483647.
	 */
	private int pinMasterCrmBonus;
	
	

	/**
	 * @return the tpIntegracaoFidel
	 */
	public ETipoFidel getTpIntegracaoFidel() {
		// Returns NENHUMA until setTpIntegracaoFidel runs, because of the field initializer.
		return tpIntegracaoFidel;
	}

	/**
	 * @param tpIntegracaoFidel
	 *            the tpIntegracaoFidel to set
	 */
	public void setTpIntegracaoFidel(ETipoFidel tpIntegracaoFidel) {
		// Stores the argument as is, with no null check, so after a null the getter returns null
		// instead of NENHUMA.
		this.tpIntegracaoFidel = tpIntegracaoFidel;
	}

	/**
	 * @return the fidelizeNomePrograma
	 */
	public String getFidelizeNomePrograma() {
		return fidelizeNomePrograma;
	}

	/**
	 * @param fidelizeNomePrograma
	 *            the fidelizeNomePrograma to set
	 */
	public void setFidelizeNomePrograma(String fidelizeNomePrograma) {
		// No trimming or checking is done, so empty text replaces the default rather than falling
		// back to it.
		this.fidelizeNomePrograma = fidelizeNomePrograma;
	}

	/**
	 * @return the fidelizeLiberadoParaFilial
	 */
	public boolean isFidelizeLiberadoParaFilial() {
		return fidelizeLiberadoParaFilial;
	}

	/**
	 * @param fidelizeLiberadoParaFilial
	 *            the fidelizeLiberadoParaFilial to set
	 */
	public void setFidelizeLiberadoParaFilial(boolean fidelizeLiberadoParaFilial) {
		this.fidelizeLiberadoParaFilial = fidelizeLiberadoParaFilial;
	}

	/**
	 * @return the fidelizeLogin
	 */
	public String getFidelizeLogin() {
		return fidelizeLogin;
	}

	/**
	 * @param fidelizeLogin
	 *            the fidelizeLogin to set
	 */
	public void setFidelizeLogin(String fidelizeLogin) {
		this.fidelizeLogin = fidelizeLogin;
	}

	/**
	 * @return the fidelizeSenha
	 */
	public String getFidelizeSenha() {
		return fidelizeSenha;
	}

	/**
	 * @param fidelizeSenha
	 *            the fidelizeSenha to set
	 */
	public void setFidelizeSenha(String fidelizeSenha) {
		this.fidelizeSenha = fidelizeSenha;
	}

	/**
	 * @return the fidelizeLoginFarmacia
	 */
	public String getFidelizeLoginFarmacia() {
		return fidelizeLoginFarmacia;
	}

	/**
	 * @param fidelizeLoginFarmacia
	 *            the fidelizeLoginFarmacia to set
	 */
	public void setFidelizeLoginFarmacia(String fidelizeLoginFarmacia) {
		this.fidelizeLoginFarmacia = fidelizeLoginFarmacia;
	}

	/**
	 * @return the fidelizeSenhaFarmacia
	 */
	public String getFidelizeSenhaFarmacia() {
		return fidelizeSenhaFarmacia;
	}

	/**
	 * @param fidelizeSenhaFarmacia
	 *            the fidelizeSenhaFarmacia to set
	 */
	public void setFidelizeSenhaFarmacia(String fidelizeSenhaFarmacia) {
		this.fidelizeSenhaFarmacia = fidelizeSenhaFarmacia;
	}

	public int getSolicitaCrm() {
		return solicitaCrm;
	}

	public boolean isPossibilitaMaisReceitasPorOrcamento() {
		return possibilitaMaisReceitasPorOrcamento;
	}

	public void setPossibilitaMaisReceitasPorOrcamento(boolean possibilitaMaisReceitasPorOrcamento) {
		this.possibilitaMaisReceitasPorOrcamento = possibilitaMaisReceitasPorOrcamento;
	}

	public boolean isExibeGrupoComissionamento() {
		return exibeGrupoComissionamento;
	}

	public void setExibeGrupoComissionamento(boolean exibeGrupoComissionamento) {
		this.exibeGrupoComissionamento = exibeGrupoComissionamento;
	}

	public void setSolicitaCrm(int solicitaCrm) {

		// Accepts any int, including negative values, and does not compare it with the codes
		// callers understand.
		this.solicitaCrm = solicitaCrm;

	}

	public String getBaseServBd() {
		return baseServBd;
	}

	public void setBaseServBd(String baseServBd) {
		this.baseServBd = baseServBd;
	}

	public boolean isCadCartaoCli() {
		return cadCartaoCli;
	}

	public void setCadCartaoCli(boolean cadCartaoCli) {
		this.cadCartaoCli = cadCartaoCli;
	}

	public boolean isCadCli() {
		return cadCli;
	}

	public void setCadCli(boolean cadCli) {
		this.cadCli = cadCli;
	}

	public boolean isCadMed() {
		return cadMed;
	}

	public void setCadMed(boolean cadMed) {
		this.cadMed = cadMed;
	}

	public int getCdCliPadrao() {
		// Returns 0 when never set, the same as a stored 0.
		return cdCliPadrao;
	}

	public void setCdCliPadrao(int cdCliPadrao) {
		this.cdCliPadrao = cdCliPadrao;
	}

	public boolean isCmv() {
		return cmv;
	}

	public void setCmv(boolean cmv) {
		this.cmv = cmv;
	}

	public boolean isConfirmaMsg() {
		return confirmaMsg;
	}

	public void setConfirmaMsg(boolean confirmaMsg) {
		this.confirmaMsg = confirmaMsg;
	}

	public boolean isCrmPorProduto() {
		return crmPorProduto;
	}

	public void setCrmPorProduto(boolean crmPorProduto) {
		this.crmPorProduto = crmPorProduto;
	}

	public String getDirArmazenaImagemReceita() {
		return dirArmazenaImagemReceita;
	}

	public void setDirArmazenaImagemReceita(String dirArmazenaImagemReceita) {
		// Stored unchanged, like every other setter in this class, so any path normalising is the
		// caller's job.
		this.dirArmazenaImagemReceita = dirArmazenaImagemReceita;
	}

	public boolean isEntregaGestao() {
		return entregaGestao;
	}

	public void setEntregaGestao(boolean entregaGestao) {
		this.entregaGestao = entregaGestao;
	}

	public boolean isEntregaTelevendas() {
		return entregaTelevendas;
	}

	public void setEntregaTelevendas(boolean entregaTelevendas) {
		this.entregaTelevendas = entregaTelevendas;
	}

	public boolean isExigirImagemReceita() {
		return exigirImagemReceita;
	}

	public void setExigirImagemReceita(boolean exigirImagemReceita) {
		this.exigirImagemReceita = exigirImagemReceita;
	}

	public boolean isExigirImagemReceitaControlado() {
		return exigirImagemReceitaControlado;
	}

	public void setExigirImagemReceitaControlado(boolean exigirImagemReceitaControlado) {
		this.exigirImagemReceitaControlado = exigirImagemReceitaControlado;
	}

	public boolean isHomologFarmPopular() {
		return homologFarmPopular;
	}

	public void setHomologFarmPopular(boolean homologFarmPopular) {
		this.homologFarmPopular = homologFarmPopular;
	}

	public String getIpServBd() {
		return ipServBd;
	}

	public void setIpServBd(String ipServBd) {
		this.ipServBd = ipServBd;
	}

	public String getNmUsuFarmaciaPopular() {
		return nmUsuFarmaciaPopular;
	}

	public void setNmUsuFarmaciaPopular(String nmUsuFarmaciaPopular) {
		this.nmUsuFarmaciaPopular = nmUsuFarmaciaPopular;
	}

	public String getPassServBd() {
		return passServBd;
	}

	public void setPassServBd(String passServBd) {
		this.passServBd = passServBd;
	}

	public BigDecimal getPercDescTeleEntr() {
		// Returns the stored reference. Because BigDecimal is immutable, callers cannot change
		// this field through the returned value, only through the setter.
		return percDescTeleEntr;
	}

	public void setPercDescTeleEntr(BigDecimal percDescTeleEntr) {
		// No null or sign check is made, so a negative or null amount is stored as given.
		this.percDescTeleEntr = percDescTeleEntr;
	}

	public boolean isPergImpOrcamento() {
		return pergImpOrcamento;
	}

	public void setPergImpOrcamento(boolean pergImpOrcamento) {
		this.pergImpOrcamento = pergImpOrcamento;
	}

	public boolean isPermiteMesclarOrcamentos() {
		return permiteMesclarOrcamentos;
	}

	public void setPermiteMesclarOrcamentos(boolean permiteMesclarOrcamentos) {
		this.permiteMesclarOrcamentos = permiteMesclarOrcamentos;
	}

	public boolean isPontoSemFracao() {
		return pontoSemFracao;
	}

	public void setPontoSemFracao(boolean pontoSemFracao) {
		this.pontoSemFracao = pontoSemFracao;
	}

	public String getPortServBd() {
		// The port is kept as a String, so a value such as 5432 comes back as text that the caller
		// must parse, and non-numeric text is accepted.
		return portServBd;
	}

	public void setPortServBd(String portServBd) {
		this.portServBd = portServBd;
	}

	public int getProdParaCalcCesta() {
		return prodParaCalcCesta;
	}

	public void setProdParaCalcCesta(int prodParaCalcCesta) {
		this.prodParaCalcCesta = prodParaCalcCesta;
	}

	public boolean isReqSenhaCancelOrc() {
		return reqSenhaCancelOrc;
	}

	public void setReqSenhaCancelOrc(boolean reqSenhaCancelOrc) {
		this.reqSenhaCancelOrc = reqSenhaCancelOrc;
	}

	public boolean isReqSenhaTransferencia() {
		return reqSenhaTransferencia;
	}

	public void setReqSenhaTransferencia(boolean reqSenhaTransferencia) {
		this.reqSenhaTransferencia = reqSenhaTransferencia;
	}

	public boolean isReqSenhaTrocaPonto() {
		return reqSenhaTrocaPonto;
	}

	public void setReqSenhaTrocaPonto(boolean reqSenhaTrocaPonto) {
		this.reqSenhaTrocaPonto = reqSenhaTrocaPonto;
	}

	public boolean isRequerSenhaAlterarOrc() {
		return requerSenhaAlterarOrc;
	}

	public void setRequerSenhaAlterarOrc(boolean requerSenhaAlterarOrc) {
		this.requerSenhaAlterarOrc = requerSenhaAlterarOrc;
	}

	public int getRestDescProd() {
		return restDescProd;
	}

	public void setRestDescProd(int restDescProd) {
		this.restDescProd = restDescProd;
	}

	public boolean isSalvaOrcSemValidarCep() {
		return salvaOrcSemValidarCep;
	}

	public void setSalvaOrcSemValidarCep(boolean salvaOrcSemValidarCep) {
		this.salvaOrcSemValidarCep = salvaOrcSemValidarCep;
	}

	public String getSenhaUsuFarmaciaPopular() {
		return senhaUsuFarmaciaPopular;
	}

	public void setSenhaUsuFarmaciaPopular(String senhaUsuFarmaciaPopular) {
		this.senhaUsuFarmaciaPopular = senhaUsuFarmaciaPopular;
	}

	public String getCnpjFarmaciaPopular() {
		return cnpjFarmaciaPopular;
	}

	public void setCnpjFarmaciaPopular(String cnpjFarmaciaPopular) {
		this.cnpjFarmaciaPopular = cnpjFarmaciaPopular;
	}

	public String getTimeoutOpOrc() {
		// Returns the raw text; for example, a stored 30 comes back as the string 30, and
		// conversion is left to the caller.
		return timeoutOpOrc;
	}

	public void setTimeoutOpOrc(String timeoutOpOrc) {
		this.timeoutOpOrc = timeoutOpOrc;
	}

	public boolean isUsaDescontoPgto() {
		return usaDescontoPgto;
	}

	public void setUsaDescontoPgto(boolean usaDescontoPgto) {
		this.usaDescontoPgto = usaDescontoPgto;
	}

	public boolean isUsaSemaforo() {
		return usaSemaforo;
	}

	public void setUsaSemaforo(boolean usaSemaforo) {
		this.usaSemaforo = usaSemaforo;
	}

	public String getUserServBd() {
		return userServBd;
	}

	public void setUserServBd(String userServBd) {
		this.userServBd = userServBd;
	}

	public boolean isValidaCep() {
		return validaCep;
	}

	public void setValidaCep(boolean validaCep) {
		this.validaCep = validaCep;
	}

	public boolean isVendaProdTipoDiferente() {
		return vendaProdTipoDiferente;
	}

	public void setVendaProdTipoDiferente(boolean vendaProdTipoDiferente) {
		this.vendaProdTipoDiferente = vendaProdTipoDiferente;
	}

	public boolean isVerItensOrcamento() {
		return verItensOrcamento;
	}

	public void setVerItensOrcamento(boolean verItensOrcamento) {
		this.verItensOrcamento = verItensOrcamento;
	}

	public BigDecimal getVlrLibTeleEntr() {
		return vlrLibTeleEntr;
	}

	public void setVlrLibTeleEntr(BigDecimal vlrLibTeleEntr) {
		this.vlrLibTeleEntr = vlrLibTeleEntr;
	}

	public BigDecimal getVlrMinTeleEntr() {
		// Returns BigDecimal.ZERO until the setter runs, so compareTo against it works without a
		// null check in that state.
		return vlrMinTeleEntr;
	}

	public void setVlrMinTeleEntr(BigDecimal vlrMinTeleEntr) {
		this.vlrMinTeleEntr = vlrMinTeleEntr;
	}

	public String getIpServPbm() {
		// Returns null until setIpServPbm runs, unlike getIpServBd, which starts with empty text.
		return ipServPbm;
	}

	public void setIpServPbm(String ipServPbm) {
		this.ipServPbm = ipServPbm;
	}

	public int getVdEstZerado() {
		return vdEstZerado;
	}

	public void setVdEstZerado(int vdEstZerado) {
		this.vdEstZerado = vdEstZerado;
	}

	public boolean isGravarMotivoCancelOrcamento() {
		return gravarMotivoCancelOrcamento;
	}

	public void setGravarMotivoCancelOrcamento(boolean gravarMotivoCancelOrcamento) {
		this.gravarMotivoCancelOrcamento = gravarMotivoCancelOrcamento;
	}

	public boolean isFlagNaoPermiteCupomOrcCnpj() {
		return flagNaoPermiteCupomOrcCnpj;
	}

	public void setFlagNaoPermiteCupomOrcCnpj(boolean flagNaoPermiteCupomOrcCnpj) {
		this.flagNaoPermiteCupomOrcCnpj = flagNaoPermiteCupomOrcCnpj;
	}

	/**
	 * @return the capturaImagemManipulado
	 */
	public boolean isCapturaImagemManipulado() {
		return capturaImagemManipulado;
	}

	/**
	 * @param capturaImagemManipulado
	 *            the capturaImagemManipulado to set
	 */
	public void setCapturaImagemManipulado(boolean capturaImagemManipulado) {
		this.capturaImagemManipulado = capturaImagemManipulado;
	}

	/**
	 * @return the capturaLoteOrcamento
	 */
	public boolean isCapturaLoteOrcamento() {
		return capturaLoteOrcamento;
	}

	/**
	 * @param capturaLoteOrcamento
	 *            the capturaLoteOrcamento to set
	 */
	public void setCapturaLoteOrcamento(boolean capturaLoteOrcamento) {
		this.capturaLoteOrcamento = capturaLoteOrcamento;
	}

	/**
	 * @return the mostrarInformacoesProdutoPbm
	 */
	public boolean isMostrarInformacoesProdutoPbm() {
		return mostrarInformacoesProdutoPbm;
	}

	/**
	 * @param mostrarInformacoesProdutoPbm
	 *            the mostrarInformacoesProdutoPbm to set
	 */
	public void setMostrarInformacoesProdutoPbm(boolean mostrarInformacoesProdutoPbm) {
		this.mostrarInformacoesProdutoPbm = mostrarInformacoesProdutoPbm;
	}

	/**
	 * @return the exigeReceitaControlado
	 */
	public boolean isExigeReceitaControlado() {
		return exigeReceitaControlado;
	}

	/**
	 * @param exigeReceitaControlado
	 *            the exigeReceitaControlado to set
	 */
	public void setExigeReceitaControlado(boolean exigeReceitaControlado) {
		this.exigeReceitaControlado = exigeReceitaControlado;
	}

	/**
	 * @return the exigeDadosReceitaFinalOrcamento
	 */
	public boolean isExigeDadosReceitaFinalOrcamento() {
		return exigeDadosReceitaFinalOrcamento;
	}

	/**
	 * @param exigeDadosReceitaFinalOrcamento
	 *            the exigeDadosReceitaFinalOrcamento to set
	 */
	public void setExigeDadosReceitaFinalOrcamento(boolean exigeDadosReceitaFinalOrcamento) {
		this.exigeDadosReceitaFinalOrcamento = exigeDadosReceitaFinalOrcamento;
	}

	/**
	 * @return the nmUsuFuncionalCard
	 */
	public String getNmUsuFuncionalCard() {
		return nmUsuFuncionalCard;
	}

	/**
	 * @param nmUsuFuncionalCard
	 *            the nmUsuFuncionalCard to set
	 */
	public void setNmUsuFuncionalCard(String nmUsuFuncionalCard) {
		this.nmUsuFuncionalCard = nmUsuFuncionalCard;
	}

	/**
	 * @return the senhaUsuFuncionalCard
	 */
	public String getSenhaUsuFuncionalCard() {
		return senhaUsuFuncionalCard;
	}

	/**
	 * @param senhaUsuFuncionalCard
	 *            the senhaUsuFuncionalCard to set
	 */
	public void setSenhaUsuFuncionalCard(String senhaUsuFuncionalCard) {
		this.senhaUsuFuncionalCard = senhaUsuFuncionalCard;
	}

	/**
	 * @return the concentradorPbmIp
	 */
	public String getConcentradorPbmIp() {
		return concentradorPbmIp;
	}

	/**
	 * @param concentradorPbmIp
	 *            the concentradorPbmIp to set
	 */
	public void setConcentradorPbmIp(String concentradorPbmIp) {
		this.concentradorPbmIp = concentradorPbmIp;
	}

	/**
	 * @return the validaLoteTelevendas
	 */
	public boolean isValidaLoteTelevendas() {
		return validaLoteTelevendas;
	}

	/**
	 * @param validaLoteTelevendas
	 *            the validaLoteTelevendas to set
	 */
	public void setValidaLoteTelevendas(boolean validaLoteTelevendas) {
		this.validaLoteTelevendas = validaLoteTelevendas;
	}

	public void setFlagUsaCesta(boolean usaCesta) {

		// The parameter is named usaCesta while the field is flagUsaCesta. This setter is the only
		// write path for the value that isUsaCesta returns.
		this.flagUsaCesta = usaCesta;

	}

	public boolean isUsaCesta() {

		// Reads flagUsaCesta; no getter is named after the field itself.
		return this.flagUsaCesta;

	}

	/**
	 * @param idFilialMarka
	 *            the idFilialMarka to set
	 */
	public void setIdFilialMarka(String idFilialMarka) {
		this.idFilialMarka = idFilialMarka;
	}

	/**
	 * @return the idFilialMarka
	 */
	public String getIdFilialMarka() {
		return idFilialMarka;
	}

	/**
	 * @param idLoginMarka
	 *            the idLoginMarka to set
	 */
	public void setIdLoginMarka(String idLoginMarka) {
		this.idLoginMarka = idLoginMarka;
	}

	/**
	 * @return the idLoginMarka
	 */
	public String getIdLoginMarka() {
		return idLoginMarka;
	}

	/**
	 * @param senhaLoginMarka
	 *            the senhaLoginMarka to set
	 */
	public void setSenhaLoginMarka(String senhaLoginMarka) {
		this.senhaLoginMarka = senhaLoginMarka;
	}

	/**
	 * @return the senhaLoginMarka
	 */
	public String getSenhaLoginMarka() {
		return senhaLoginMarka;
	}

	/**
	 * @return the permiteAdicionarProdVdPbm
	 */
	public boolean isPermiteAdicionarProdVdPbm() {
		return permiteAdicionarProdVdPbm;
	}

	/**
	 * @param permiteAdicionarProdVdPbm
	 *            the permiteAdicionarProdVdPbm to set
	 */
	public void setPermiteAdicionarProdVdPbm(boolean permiteAdicionarProdVdPbm) {
		this.permiteAdicionarProdVdPbm = permiteAdicionarProdVdPbm;
	}

	/**
	 * @return the obrigaDadosReceita
	 */
	public boolean isObrigaDadosReceita() {
		return obrigaDadosReceita;
	}

	/**
	 * @param obrigaDadosReceita
	 *            the obrigaDadosReceita to set
	 */
	public void setObrigaDadosReceita(boolean obrigaDadosReceita) {
		this.obrigaDadosReceita = obrigaDadosReceita;
	}

	public boolean isObrigaDadosReceitaCloseUp() {
		return obrigaDadosReceitaCloseUp;
	}

	public void setObrigaDadosReceitaCloseUp(boolean obrigaDadosReceitaCloseUp) {
		this.obrigaDadosReceitaCloseUp = obrigaDadosReceitaCloseUp;
	}

	public boolean isConsCliOnline() {
		return consCliOnline;
	}

	public void setConsCliOnline(boolean consCliOnline) {
		this.consCliOnline = consCliOnline;
	}

	public boolean isFidelidadeBemmaisLiberadaParaFilial() {
		return fidelidadeBemmaisLiberadaParaFilial;
	}

	public void setFidelidadeBemmaisLiberadaParaFilial(boolean fidelidadeBemmaisLiberadaParaFilial) {
		this.fidelidadeBemmaisLiberadaParaFilial = fidelidadeBemmaisLiberadaParaFilial;
	}

	public String getFidelidadeBemmaisUrlWebservice() {
		return fidelidadeBemmaisUrlWebservice;
	}

	public void setFidelidadeBemmaisUrlWebservice(String fidelidadeBemmaisUrlWebservice) {
		this.fidelidadeBemmaisUrlWebservice = fidelidadeBemmaisUrlWebservice;
	}

	public String getFidelidadeBemmaisTokenAcesso() {
		return fidelidadeBemmaisTokenAcesso;
	}

	public void setFidelidadeBemmaisTokenAcesso(String fidelidadeBemmaisTokenAcesso) {
		this.fidelidadeBemmaisTokenAcesso = fidelidadeBemmaisTokenAcesso;
	}

	public String getFidelidadeBemmaisPercDescPrimeiraCompra() {
		return fidelidadeBemmaisPercDescPrimeiraCompra;
	}

	public void setFidelidadeBemmaisPercDescPrimeiraCompra(String fidelidadeBemmaisPercDescPrimeiraCompra) {
		this.fidelidadeBemmaisPercDescPrimeiraCompra = fidelidadeBemmaisPercDescPrimeiraCompra;
	}

	public String getFidelidadeBemmaisPercDescAniversario() {
		return fidelidadeBemmaisPercDescAniversario;
	}

	public void setFidelidadeBemmaisPercDescAniversario(String fidelidadeBemmaisPercDescAniversario) {
		this.fidelidadeBemmaisPercDescAniversario = fidelidadeBemmaisPercDescAniversario;
	}

	public boolean isFidelidadeBemmaisImprimirFilipetaCliOrc() {
		return fidelidadeBemmaisImprimirFilipetaCliOrc;
	}

	public void setFidelidadeBemmaisImprimirFilipetaCliOrc(boolean fidelidadeBemmaisImprimirFilipetaCliOrc) {
		this.fidelidadeBemmaisImprimirFilipetaCliOrc = fidelidadeBemmaisImprimirFilipetaCliOrc;
	}

	public boolean isSomaItensCestaAoBipar() {
		return somaItensCestaAoBipar;
	}

	public void setSomaItensCestaAoBipar(boolean somaItensCestaAoBipar) {
		this.somaItensCestaAoBipar = somaItensCestaAoBipar;
	}

	public boolean isSugereQtdePagueLeve() {
		return sugereQtdePagueLeve;
	}

	public void setSugereQtdePagueLeve(boolean sugereQtdePagueLeve) {
		this.sugereQtdePagueLeve = sugereQtdePagueLeve;
	}

	public boolean isNaoInfoDtAutoFarmPopu() {
		return naoInfoDtAutoFarmPopu;
	}

	public void setNaoInfoDtAutoFarmPopu(boolean naoInfoDtAutoFarmPopu) {
		this.naoInfoDtAutoFarmPopu = naoInfoDtAutoFarmPopu;
	}

	
	public boolean isConsiderarControleLoteCadProdOrc() {
		return considerarControleLoteCadProdOrc;
	}
	
	public void setConsiderarControleLoteCadProdOrc(boolean considerarControleLoteCadProdOrc) {
		this.considerarControleLoteCadProdOrc = considerarControleLoteCadProdOrc;
	}
	
	public String getOrizonUsuario() {
		return orizonUsuario;
	}

	public void setOrizonUsuario(String orizonUsuario) {
		this.orizonUsuario = orizonUsuario;
	}

	public String getOrizonSenha() {
		return orizonSenha;
	}

	public void setOrizonSenha(String orizonSenha) {
		this.orizonSenha = orizonSenha;
	}

	public String getOrizonToken() {
		return orizonToken;
	}

	public void setOrizonToken(String orizonToken) {
		this.orizonToken = orizonToken;
	}

	public String getFuncionalCardSenha() {
		return funcionalCardSenha;
	}

	public void setFuncionalCardSenha(String funcionalCardSenha) {
		// Independent of senhaUsuFuncionalCard declared earlier; writing one never updates the
		// other.
		this.funcionalCardSenha = funcionalCardSenha;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getOrizonUrl() {
		return orizonUrl;
	}

	public void setOrizonUrl(String orizonUrl) {
		this.orizonUrl = orizonUrl;
	}

	public String getFuncionalCardUsuario() {
		return funcionalCardUsuario;
	}

	public void setFuncionalCardUsuario(String funcionalCardUsuario) {
		this.funcionalCardUsuario = funcionalCardUsuario;
	}

	public String getFuncionalCardUrl() {
		return funcionalCardUrl;
	}

	public void setFuncionalCardUrl(String funcionalCardUrl) {
		this.funcionalCardUrl = funcionalCardUrl;
	}

	public String getEpharmaSenha() {
		return epharmaSenha;
	}

	public void setEpharmaSenha(String epharmaSenha) {
		this.epharmaSenha = epharmaSenha;
	}

	public String getEpharmaCodigoFarmacia() {
		return epharmaCodigoFarmacia;
	}

	public void setEpharmaCodigoFarmacia(String epharmaCodigoFarmacia) {
		this.epharmaCodigoFarmacia = epharmaCodigoFarmacia;
	}

	public String getEpharmaUrl() {
		return epharmaUrl;
	}

	public void setEpharmaUrl(String epharmaUrl) {
		this.epharmaUrl = epharmaUrl;
	}

	public String getEpharmaFtpReceitaUrl() {
		return epharmaFtpReceitaUrl;
	}

	public void setEpharmaFtpReceitaUrl(String epharmaFtpReceitaUrl) {
		this.epharmaFtpReceitaUrl = epharmaFtpReceitaUrl;
	}

	public String getEpharmaFtpReceitaUsuario() {
		return epharmaFtpReceitaUsuario;
	}

	public void setEpharmaFtpReceitaUsuario(String epharmaFtpReceitaUsuario) {
		this.epharmaFtpReceitaUsuario = epharmaFtpReceitaUsuario;
	}

	public String getEpharmaFtpReceitaSenha() {
		return epharmaFtpReceitaSenha;
	}

	public void setEpharmaFtpReceitaSenha(String epharmaFtpReceitaSenha) {
		this.epharmaFtpReceitaSenha = epharmaFtpReceitaSenha;
	}

	public String getEpharmaFtpReceitaDiretorio() {
		return epharmaFtpReceitaDiretorio;
	}

	public void setEpharmaFtpReceitaDiretorio(String epharmaFtpReceitaDiretorio) {
		// Stored as given. No separator is added or removed, so callers building a path must
		// handle that.
		this.epharmaFtpReceitaDiretorio = epharmaFtpReceitaDiretorio;
	}

	public String getEpharmaUsuario() {
		return epharmaUsuario;
	}

	public void setEpharmaUsuario(String epharmaUsuario) {
		this.epharmaUsuario = epharmaUsuario;
	}

	/**
	 * @return the utilizaFreteNfce
	 */
	public boolean isUtilizaFreteNfce() {
		return utilizaFreteNfce;
	}

	/**
	 * @param utilizaFreteNfce
	 *            the utilizaFreteNfce to set
	 */
	public void setUtilizaFreteNfce(boolean utilizaFreteNfce) {
		this.utilizaFreteNfce = utilizaFreteNfce;
	}

	public String getValidarUsuarioPorBiometria() {
		// Returns the stored text, "0" until a setter runs, with no conversion to a boolean.
		return validarUsuarioPorBiometria;
	}

	public void setValidarUsuarioPorBiometria(String validarUsuarioPorBiometria) {
		this.validarUsuarioPorBiometria = validarUsuarioPorBiometria;
	}

	public String getTpCapturaSenhaCliente() {
		return tpCapturaSenhaCliente;
	}

	public void setTpCapturaSenhaCliente(String tpCapturaSenhaCliente) {
		this.tpCapturaSenhaCliente = tpCapturaSenhaCliente;
	}

	/**
	 * @return the popupInfoDesc
	 */
	public boolean isPopupInfoDesc() {
		return popupInfoDesc;
	}

	/**
	 * @param popupInfoDesc the popupInfoDesc to set
	 */
	public void setPopupInfoDesc(boolean popupInfoDesc) {
		this.popupInfoDesc = popupInfoDesc;
	}

	/**
	 * @return the reshopSenha
	 */
	public String getReshopSenha() {
		return reshopSenha;
	}

	/**
	 * @param reshopSenha the reshopSenha to set
	 */
	public void setReshopSenha(String reshopSenha) {
		this.reshopSenha = reshopSenha;
	}

	/**
	 * @return the reshopUser
	 */
	public String getReshopUser() {
		return reshopUser;
	}

	/**
	 * @param reshopUser the reshopUser to set
	 */
	public void setReshopUser(String reshopUser) {
		this.reshopUser = reshopUser;
	}

	/**
	 * @return the reshopUrlFil
	 */
	public String getReshopUrlFil() {
		return reshopUrlFil;
	}

	/**
	 * @param reshopUrlFil the reshopUrlFil to set
	 */
	public void setReshopUrlFil(String reshopUrlFil) {
		this.reshopUrlFil = reshopUrlFil;
	}

	public int getTpIntegracaoMotorDesc() {
		return tpIntegracaoMotorDesc;
	}

	public void setTpIntegracaoMotorDesc(int tpIntegracaoMotorDesc) {
		this.tpIntegracaoMotorDesc = tpIntegracaoMotorDesc;
	}
	
	public boolean isUtilizaFidelidadePropz() {
		return utilizaFidelidadePropz;
	}

	public void setUtilizaFidelidadePropz(boolean utilizaFidelidadePropz) {
		this.utilizaFidelidadePropz = utilizaFidelidadePropz;
	}

	public boolean isCresceVendasLiberadoParaFilial() {
		return cresceVendasLiberadoParaFilial;
	}

	public void setCresceVendasLiberadoParaFilial(boolean cresceVendasLiberadoParaFilial) {
		this.cresceVendasLiberadoParaFilial = cresceVendasLiberadoParaFilial;
	}

	public String getPropzUrlFilipeta() {
		return propzUrlFilipeta;
	}

	public void setPropzUrlFilipeta(String propzUrlFilipeta) {
		this.propzUrlFilipeta = propzUrlFilipeta;
	}

	public String getPropzTokenFilipeta() {
		return propzTokenFilipeta;
	}

	public void setPropzTokenFilipeta(String propzTokenFilipeta) {
		this.propzTokenFilipeta = propzTokenFilipeta;
	}

	public boolean isPropzImpimirFilipetaOrcamento() {
		return propzImpimirFilipetaOrcamento;
	}

	public void setPropzImpimirFilipetaOrcamento(boolean propzImpimirFilipetaOrcamento) {
		this.propzImpimirFilipetaOrcamento = propzImpimirFilipetaOrcamento;
	}

	public boolean isPropzPerguntarImpressaoFilipetaOrcamento() {
		return propzPerguntarImpressaoFilipetaOrcamento;
	}

	public void setPropzPerguntarImpressaoFilipetaOrcamento(boolean propzPerguntarImpressaoFilipetaOrcamento) {
		this.propzPerguntarImpressaoFilipetaOrcamento = propzPerguntarImpressaoFilipetaOrcamento;
	}

	public String getPropzNomePrograma() {
		return propzNomePrograma;
	}

	public void setPropzNomePrograma(String propzNomePrograma) {
		this.propzNomePrograma = propzNomePrograma;
	}
	
	public boolean isSngpcConfrontaQuantidadeLoteVenda() {
		return sngpcConfrontaQuantidadeLoteVenda;
	}

	public void setSngpcConfrontaQuantidadeLoteVenda(boolean sngpcConfrontaQuantidadeLoteVenda) {
		this.sngpcConfrontaQuantidadeLoteVenda = sngpcConfrontaQuantidadeLoteVenda;
	}

	public boolean isConsignetIntegracao() {
		return consignetIntegracao;
	}

	public void setLiberaHubDescontos(boolean liberaHubDescontos){
		// Declared among the consignet accessors, but it writes liberaHubDescontos, which
		// isLiberaHubDescontos further down reads.
		this.liberaHubDescontos = liberaHubDescontos;
	}
	
	public void setConsignetIntegracao(boolean consignetIntegracao) {
		this.consignetIntegracao = consignetIntegracao;
	}

	public int getConsignetEtapaSolicitaSenha() {
		return consignetEtapaSolicitaSenha;
	}

	public void setConsignetEtapaSolicitaSenha(int consignetEtapaSolicitaSenha) {
		this.consignetEtapaSolicitaSenha = consignetEtapaSolicitaSenha;
	}

	public boolean isLiberaHubDescontos() {
		// Paired with setLiberaHubDescontos declared above, and starts false.
		return liberaHubDescontos;
	}

	public int getConsignetUtilizaSenhaArmazenada() {
		return consignetUtilizaSenhaArmazenada;
	}

	public void setConsignetUtilizaSenhaArmazenada(int consignetUtilizaSenhaArmazenada) {
		this.consignetUtilizaSenhaArmazenada = consignetUtilizaSenhaArmazenada;
	}

	/**
	 * @return the emissaoNfcEConjugada
	 */
	public boolean isEmissaoNfcEConjugada() {
		return emissaoNfcEConjugada;
	}

	/**
	 * @param emissaoNfcEConjugada the emissaoNfcEConjugada to set
	 */
	public void setEmissaoNfcEConjugada(boolean emissaoNfcEConjugada) {
		this.emissaoNfcEConjugada = emissaoNfcEConjugada;
	}

	/**
	 * @return the merckLaboratorioAtivacao
	 */
	public boolean isMerckLaboratorioAtivacao() {
		return merckLaboratorioAtivacao;
	}

	/**
	 * @param merckLaboratorioAtivacao
	 *            the merckLaboratorioAtivacao to set
	 */
	public void setMerckLaboratorioAtivacao(boolean merckLaboratorioAtivacao) {
		this.merckLaboratorioAtivacao = merckLaboratorioAtivacao;
	}

	/**
	 * @return the merckLaboratorioAmbiente
	 */
	public int getMerckLaboratorioAmbiente() {
		// Starts at 0 and is not checked against the codes callers accept.
		return merckLaboratorioAmbiente;
	}

	/**
	 * @param merckLaboratorioAmbiente
	 *            the merckLaboratorioAmbiente to set
	 */
	public void setMerckLaboratorioAmbiente(int merckLaboratorioAmbiente) {
		this.merckLaboratorioAmbiente = merckLaboratorioAmbiente;
	}

	/**
	 * @return the merckLaboratorioUsuario
	 */
	public String getMerckLaboratorioUsuario() {
		return merckLaboratorioUsuario;
	}

	/**
	 * @param merckLaboratorioUsuario
	 *            the merckLaboratorioUsuario to set
	 */
	public void setMerckLaboratorioUsuario(String merckLaboratorioUsuario) {
		this.merckLaboratorioUsuario = merckLaboratorioUsuario;
	}

	/**
	 * @return the merckLaboratorioSenha
	 */
	public String getMerckLaboratorioSenha() {
		return merckLaboratorioSenha;
	}

	/**
	 * @param merckLaboratorioSenha
	 *            the merckLaboratorioSenha to set
	 */
	public void setMerckLaboratorioSenha(String merckLaboratorioSenha) {
		this.merckLaboratorioSenha = merckLaboratorioSenha;
	}

	/**
	 * @return the merckLaboratorioIpServidor
	 */
	public String getMerckLaboratorioIpServidor() {
		return merckLaboratorioIpServidor;
	}

	/**
	 * @param merckLaboratorioIpServidor
	 *            the merckLaboratorioIpServidor to set
	 */
	public void setMerckLaboratorioIpServidor(String merckLaboratorioIpServidor) {
		this.merckLaboratorioIpServidor = merckLaboratorioIpServidor;
	}

	/**
	 * @return the merckLaboratorioProjeto
	 */
	public int getMerckLaboratorioProjeto() {
		return merckLaboratorioProjeto;
	}

	/**
	 * @param merckLaboratorioProjeto
	 *            the merckLaboratorioProjeto to set
	 */
	public void setMerckLaboratorioProjeto(int merckLaboratorioProjeto) {
		this.merckLaboratorioProjeto = merckLaboratorioProjeto;
	}

	/**
	 * @return the concentradorDermaclubIp
	 */
	public String getConcentradorDermaclubIp() {
		return concentradorDermaclubIp;
	}

	/**
	 * @param concentradorDermaclubIp
	 *            the concentradorDermaclubIp to set
	 */
	public void setConcentradorDermaclubIp(String concentradorDermaclubIp) {
		this.concentradorDermaclubIp = concentradorDermaclubIp;
	}

	/**
	 * @return the nfseTaxaEntrega
	 */
	public String getNfseTaxaEntrega() {
		return nfseTaxaEntrega;
	}

	/**
	 * @param nfseTaxaEntrega
	 *            the nfseTaxaEntrega to set
	 */
	public void setNfseTaxaEntrega(String nfseTaxaEntrega) {
		this.nfseTaxaEntrega = nfseTaxaEntrega;
	}

	/**
	 * @return the integracaoNfse
	 */
	public boolean isIntegracaoNfse() {
		return integracaoNfse;
	}

	/**
	 * @param integracaoNfse
	 *            the integracaoNfse to set
	 */
	public void setIntegracaoNfse(boolean integracaoNfse) {
		this.integracaoNfse = integracaoNfse;
	}

	/**
	 * @return the rpsModeloIntegracao
	 */
	public boolean isRpsModeloIntegracao() {
		return rpsModeloIntegracao;
	}

	/**
	 * @param rpsModeloIntegracao
	 *            the rpsModeloIntegracao to set
	 */
	public void setRpsModeloIntegracao(boolean rpsModeloIntegracao) {
		this.rpsModeloIntegracao = rpsModeloIntegracao;
	}

	/**
	 * @param usaLinxPromo
	 *            the usaLinxPromo to set
	 */
	public void setUsaLinxPromo(boolean usaLinxPromo) {
		this.usaLinxPromo = usaLinxPromo;
	}

	/**
	 * @return the urlLinxPromo
	 */
	public String getUrlLinxPromo() {
		return urlLinxPromo;
	}

	public boolean isUsaLinxPromo() {
		// Reads the flag written by setUsaLinxPromo, which is declared above it.
		return usaLinxPromo;
	}


	/**
	 * @param urlLinxPromo
	 *            the urlLinxPromo to set
	 */
	public void setUrlLinxPromo(String urlLinxPromo) {
		this.urlLinxPromo = urlLinxPromo;
	}

	/**
	 * @return the linxPromoExibirTotalDescontos
	 */
	public boolean isLinxPromoExibirTotalDescontos() {
		return linxPromoExibirTotalDescontos;
	}

	/**
	 * @param linxPromoExibirTotalDescontos
	 *            the linxPromoExibirTotalDescontos to set
	 */
	public void setLinxPromoExibirTotalDescontos(boolean linxPromoExibirTotalDescontos) {
		this.linxPromoExibirTotalDescontos = linxPromoExibirTotalDescontos;
	}

	/**
	 * @return the linxPromoExibeSugestao
	 */
	public boolean isLinxPromoExibeSugestao() {
		return linxPromoExibeSugestao;
	}

	/**
	 * @param linxPromoExibeSugestao
	 *            the linxPromoExibeSugestao to set
	 */
	public void setLinxPromoExibeSugestao(boolean linxPromoExibeSugestao) {
		this.linxPromoExibeSugestao = linxPromoExibeSugestao;
	}

	/**
	 * @return the linxPromoUtilizaFidelidade
	 */
	public boolean isLinxPromoUtilizaFidelidade() {
		return linxPromoUtilizaFidelidade;
	}

	/**
	 * @param linxPromoUtilizaFidelidade
	 *            the linxPromoUtilizaFidelidade to set
	 */
	public void setLinxPromoUtilizaFidelidade(boolean linxPromoUtilizaFidelidade) {
		this.linxPromoUtilizaFidelidade = linxPromoUtilizaFidelidade;
	}

	/**
	 * @return the linxPromoGeraCupomNaoFiscal
	 */
	public boolean isLinxPromoGeraCupomNaoFiscal() {
		return linxPromoGeraCupomNaoFiscal;
	}

	/**
	 * @param linxPromoGeraCupomNaoFiscal
	 *            the linxPromoGeraCupomNaoFiscal to set
	 */
	public void setLinxPromoGeraCupomNaoFiscal(boolean linxPromoGeraCupomNaoFiscal) {
		this.linxPromoGeraCupomNaoFiscal = linxPromoGeraCupomNaoFiscal;
	}

	/**
	 * @return the linxPromoDemonstraPontos
	 */
	public int getLinxPromoDemonstraPontos() {
		// Returns an int code rather than a boolean, 0 until set.
		return linxPromoDemonstraPontos;
	}

	/**
	 * @param linxPromoDemonstraPontos
	 *            the linxPromoDemonstraPontos to set
	 */
	public void setLinxPromoDemonstraPontos(int linxPromoDemonstraPontos) {
		this.linxPromoDemonstraPontos = linxPromoDemonstraPontos;
	}

	/**
	 * @return the linxPromoSugerirFidelizacao
	 */
	public boolean isLinxPromoSugerirFidelizacao() {
		return linxPromoSugerirFidelizacao;
	}

	/**
	 * @param linxPromoSugerirFidelizacao
	 *            the linxPromoSugerirFidelizacao to set
	 */
	public void setLinxPromoSugerirFidelizacao(boolean linxPromoSugerirFidelizacao) {
		this.linxPromoSugerirFidelizacao = linxPromoSugerirFidelizacao;
	}

	/**
	 * @return the urlLinxPromoRestApi
	 */
	public String getUrlLinxPromoRestApi() {
		return urlLinxPromoRestApi;
	}

	/**
	 * @param urlLinxPromoRestApi the urlLinxPromoRestApi to set
	 */
	public void setUrlLinxPromoRestApi(String urlLinxPromoRestApi) {
		this.urlLinxPromoRestApi = urlLinxPromoRestApi;
	}

	public boolean isLoteSugereValidade() {
		return loteSugereValidade;
	}


	public void setLoteSugereValidade(boolean loteSugereValidade) {
		this.loteSugereValidade = loteSugereValidade;
	}

	public boolean isSolicitarAutorizacaoParaLiberacaoProdutoSemEstoque() {
		return solicitarAutorizacaoParaLiberacaoProdutoSemEstoque;
	}

	public void setSolicitarAutorizacaoParaLiberacaoProdutoSemEstoque(
			boolean solicitarAutorizacaoParaLiberacaoProdutoSemEstoque) {
		this.solicitarAutorizacaoParaLiberacaoProdutoSemEstoque = solicitarAutorizacaoParaLiberacaoProdutoSemEstoque;
	}

	public boolean isConsConvOnline() {
		return consConvOnline;
	}

	public void setConsConvOnline(boolean consConvOnline) {
		this.consConvOnline = consConvOnline;
	}

	public boolean isConsConvOnlineView() {
		return consConvOnlineView;
	}

	public void setConsConvOnlineView(boolean consConvOnlineView) {
		this.consConvOnlineView = consConvOnlineView;
	}
	
	public String getOperadorPecFebrafar() {
		return operadorPecFebrafar;
	}

	public void setOperadorPecFebrafar(String operadorPecFebrafar) {
		this.operadorPecFebrafar = operadorPecFebrafar;
	}

	public String getWebServicePecFebrafar() {
		return webServicePecFebrafar;
	}

	public void setWebServicePecFebrafar(String webServicePecFebrafar) {
		this.webServicePecFebrafar = webServicePecFebrafar;
	}

	public String getCodigoAcessoPecFebrafar() {
		return codigoAcessoPecFebrafar;
	}

	public void setCodigoAcessoPecFebrafar(String codigoAcessoPecFebrafar) {
		this.codigoAcessoPecFebrafar = codigoAcessoPecFebrafar;
	}

	public String getSenhaAcessoPecFebrafar() {
		return senhaAcessoPecFebrafar;
	}

	public void setSenhaAcessoPecFebrafar(String senhaAcessoPecFebrafar) {
		this.senhaAcessoPecFebrafar = senhaAcessoPecFebrafar;
	}
	
	public String getPropzUrlV1() {
		return propzUrlV1;
	}

	public void setPropzUrlV1(String propzUrlV1) {
		this.propzUrlV1 = propzUrlV1;
	}

	public String getPropzUrlV2() {
		return propzUrlV2;
	}

	public void setPropzUrlV2(String propzUrlV2) {
		this.propzUrlV2 = propzUrlV2;
	}

	public String getPropzUsuario() {
		return propzUsuario;
	}

	public void setPropzUsuario(String propzUsuario) {
		this.propzUsuario = propzUsuario;
	}

	public String getPropzSenha() {
		return propzSenha;
	}

	public void setPropzSenha(String propzSenha) {
		this.propzSenha = propzSenha;
	}

	public String getPropzSmsSenderProfile() {
		return propzSmsSenderProfile;
	}

	public void setPropzSmsSenderProfile(String propzSmsSenderProfile) {
		this.propzSmsSenderProfile = propzSmsSenderProfile;
	}

	public String getPropzSmsCampaignUuid() {
		return propzSmsCampaignUuid;
	}

	public void setPropzSmsCampaignUuid(String propzSmsCampaignUuid) {
		this.propzSmsCampaignUuid = propzSmsCampaignUuid;
	}

	public String getPropzSmsTemplateUuid() {
		return propzSmsTemplateUuid;
	}

	public void setPropzSmsTemplateUuid(String propzSmsTemplateUuid) {
		this.propzSmsTemplateUuid = propzSmsTemplateUuid;
	}

	public boolean isComunicaPropzPersonalizada() {
		return comunicaPropzPersonalizada;
	}

	public void setComunicaPropzPersonalizada(boolean comunicaPropzPersonalizada) {
		this.comunicaPropzPersonalizada = comunicaPropzPersonalizada;
	}
	
	public boolean isPropzHabilitado() {
		return propzHabilitado;
	}

	public void setPropzHabilitado(boolean propzHabilitado) {
		this.propzHabilitado = propzHabilitado;
	}

	public boolean isPropzVisualizaSugestaoNoOrcamentoETelevendas() {
		return propzVisualizaSugestaoNoOrcamentoETelevendas;
	}

	public void setPropzVisualizaSugestaoNoOrcamentoETelevendas(boolean propzVisualizaSugestaoNoOrcamentoETelevendas) {
		this.propzVisualizaSugestaoNoOrcamentoETelevendas = propzVisualizaSugestaoNoOrcamentoETelevendas;
	}

	public int getPropzLimiteItensFilipeta() {
		// Checks null before isEmpty, because calling isEmpty on null would throw. A null or empty
		// value skips parsing and reaches the final return, which yields 0.
		if (this.propzLimiteItensFilipeta != null && !this.propzLimiteItensFilipeta.isEmpty()) {
			try {
				// Integer.parseInt accepts an optional sign followed by decimal digits only: 12
				// gives 12, +7 gives 7 and -3 gives -3. A negative limit is therefore passed
				// through unchanged.
				return Integer.parseInt(this.propzLimiteItensFilipeta);
			} catch (Exception e) {
				// Catching Exception turns every parse failure into 0. Text with spaces such as '
				// 5', a decimal such as 2.5, letters, or a number past 2147483647 all make
				// parseInt throw and return 0 here, so a failed parse cannot be told apart from a
				// stored 0.
				return 0;
			}
		}
		// Reached only when the text is null or empty.
		return 0;
	}

	public void setPropzLimiteItensFilipeta(String propzLimiteItensFilipeta) {
		// Stores the text unchecked. Validation happens only on each read, in the getter above,
		// which parses the text again every time.
		this.propzLimiteItensFilipeta = propzLimiteItensFilipeta;
	}

	public Integer getExibirDescontoProduto() {
		// May return null, because the field starts unset.
		return exibirDescontoProduto;
	}

	public void setExibirDescontoProduto(Integer exibirDescontoProduto) {
		// Accepts null, which puts the value back into the unset state the field starts in.
		this.exibirDescontoProduto = exibirDescontoProduto;
	}

	public boolean isAtivarConcentradorPbmV2() {
		return ativarConcentradorPbmV2;
	}

	public void setAtivarConcentradorPbmV2(boolean ativarConcentradorPbmV2) {
		this.ativarConcentradorPbmV2 = ativarConcentradorPbmV2;
	}

	public String getUrlConcentradorPbmV2() {
		return urlConcentradorPbmV2;
	}

	public void setUrlConcentradorPbmV2(String urlConcentradorPbmV2) {
		this.urlConcentradorPbmV2 = urlConcentradorPbmV2;
	}

	public boolean isExigirCadastroClienteConcentradorPbmV2() {
		return exigirCadastroClienteConcentradorPbmV2;
	}

	public void setExigirCadastroClienteConcentradorPbmV2(boolean exigirCadastroClienteConcentradorPbmV2) {
		this.exigirCadastroClienteConcentradorPbmV2 = exigirCadastroClienteConcentradorPbmV2;
	}

	public boolean isValidaVinculoCrm() {
		return validaVinculoCrm;
	}

	public void setValidaVinculoCrm(boolean validaVinculoCrm) {
		this.validaVinculoCrm = validaVinculoCrm;
	}

	public int getTipoLeitorBiometrico() {
		return tipoLeitorBiometrico;
	}

	public void setTipoLeitorBiometrico(int tipoLeitorBiometrico) {
		this.tipoLeitorBiometrico = tipoLeitorBiometrico;
	}

	public int getCrmBonusAmbienteUtilizacao() {
		// An int code starting at 0 that the setter stores without checks.
		return crmBonusAmbienteUtilizacao;
	}

	public void setCrmBonusAmbienteUtilizacao(int crmBonusAmbienteUtilizacao) {
		this.crmBonusAmbienteUtilizacao = crmBonusAmbienteUtilizacao;
	}

	public String getCrmBonusIdentifier() {
		return crmBonusIdentifier;
	}

	public void setCrmBonusIdentifier(String crmBonusIdentifier) {
		this.crmBonusIdentifier = crmBonusIdentifier;
	}

	public String getCrmBonusKey() {
		// Returns null until set; stored as plain text like the other credential strings.
		return crmBonusKey;
	}

	public void setCrmBonusKey(String crmBonusKey) {
		this.crmBonusKey = crmBonusKey;
	}

	public int getPinMasterCrmBonus() {
		// Returns the int as stored, so leading zeros from an earlier text form cannot be
		// recovered here.
		return pinMasterCrmBonus;
	}

	public void setPinMasterCrmBonus(int pinMasterCrmBonus) {
		// Any int is stored, negative numbers included, with no length or range check.
		this.pinMasterCrmBonus = pinMasterCrmBonus;
	}

	public String getCrmBonusUrl() {
		return crmBonusUrl;
	}

	public void setCrmBonusUrl(String crmBonusUrl) {
		this.crmBonusUrl = crmBonusUrl;
	}

}
