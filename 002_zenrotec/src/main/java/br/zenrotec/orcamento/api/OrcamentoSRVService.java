/*
 * Declares, with no method bodies, the contract of a remote service that reads and writes clients,
 * products, prescriptions, orders, loyalty cards, vouchers, lots and related records, mostly as
 * operations marked with the JAX-WS @WebMethod annotation. It holds no state and fixes no call
 * order. Data keys are mainly int codes for company, branch, user, client and product, while CPF,
 * CNPJ, CEP, EAN and card numbers travel as Strings. One flow shows in the types: each
 * getParametros method turns a List of ParamConsulta into a Consulta, which getResultadoConsulta
 * then takes together with a start position. Failures surface as the checked AplicacaoException,
 * plus SQLException or LoginException on some operations.
 */
package br.zenrotec.orcamento.api;

import br.com.linx.itec.biometria.model.Biometria;
import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.LoginException;
import br.zenrotec.orcamento.entidade.AcessoSistema;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.CadastraCartaoBean;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalFamiliaQtde;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalProdutoPontuacao;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalProdutoQtde;
import br.zenrotec.orcamento.entidade.Cidade;
import br.zenrotec.orcamento.entidade.ClassificacaoCliente;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCartao;
import br.zenrotec.orcamento.entidade.ClienteCartaoImpresso;
import br.zenrotec.orcamento.entidade.ClienteCompraItens;
import br.zenrotec.orcamento.entidade.ClienteCompras;
import br.zenrotec.orcamento.entidade.ClienteConsignet;
import br.zenrotec.orcamento.entidade.ClienteContinuo;
import br.zenrotec.orcamento.entidade.ClienteConvenioPbm;
import br.zenrotec.orcamento.entidade.ClienteCrediario;
import br.zenrotec.orcamento.entidade.ClienteDebito;
import br.zenrotec.orcamento.entidade.ClienteOrcamento;
import br.zenrotec.orcamento.entidade.ClienteReceita;
import br.zenrotec.orcamento.entidade.Concorrencia;
import br.zenrotec.orcamento.entidade.CondicaoPagamento;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.ConsultaCnpjFuncionalCard;
import br.zenrotec.orcamento.entidade.ConsultaPrecoProdutoFuncionalCard;
import br.zenrotec.orcamento.entidade.Convenio;
import br.zenrotec.orcamento.entidade.ConvenioCliente;
import br.zenrotec.orcamento.entidade.DescontoProdutoFinal;
import br.zenrotec.orcamento.entidade.DotzConf;
import br.zenrotec.orcamento.entidade.Empresa;
import br.zenrotec.orcamento.entidade.EspecialidadesMedico;
import br.zenrotec.orcamento.entidade.EstOrcCplFalta;
import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.FilialVerba;
import br.zenrotec.orcamento.entidade.Funcionario;
import br.zenrotec.orcamento.entidade.Instituicao;
import br.zenrotec.orcamento.entidade.ItemEstoqueRobo;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;
import br.zenrotec.orcamento.entidade.Logradouro;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.NCC;
import br.zenrotec.orcamento.entidade.OrcCancelar;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItemMedico;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoLinxPromo;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaDocExp;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaTpDoc;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.ParCesta;
import br.zenrotec.orcamento.entidade.ParEmpresa;
import br.zenrotec.orcamento.entidade.ParNetpoints;
import br.zenrotec.orcamento.entidade.ParamConsulta;
import br.zenrotec.orcamento.entidade.Parceiro;
import br.zenrotec.orcamento.entidade.PbmCredencial;
import br.zenrotec.orcamento.entidade.PdvVdEstorno;
import br.zenrotec.orcamento.entidade.PontosExt;
import br.zenrotec.orcamento.entidade.Produto;
import br.zenrotec.orcamento.entidade.ProdutoArvMercadologica;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ProdutoDescLevePague;
import br.zenrotec.orcamento.entidade.ProdutoDesconto;
import br.zenrotec.orcamento.entidade.ProdutoDescontoQtdeFamilia;
import br.zenrotec.orcamento.entidade.ProdutoEquivApres;
import br.zenrotec.orcamento.entidade.ProdutoEstoque;
import br.zenrotec.orcamento.entidade.ProdutoFebrafar;
import br.zenrotec.orcamento.entidade.ProdutoFidelidadeTroca;
import br.zenrotec.orcamento.entidade.ProdutoLinxPromo;
import br.zenrotec.orcamento.entidade.ProdutoMerck;
import br.zenrotec.orcamento.entidade.ProdutoMovHistorico;
import br.zenrotec.orcamento.entidade.ProdutoPbm;
import br.zenrotec.orcamento.entidade.ProdutoPesquisa;
import br.zenrotec.orcamento.entidade.ResultConsulta;
import br.zenrotec.orcamento.entidade.ResultadoCliente;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;
import br.zenrotec.orcamento.entidade.Semafaro;
import br.zenrotec.orcamento.entidade.TipoEntrega;
import br.zenrotec.orcamento.entidade.TipoFidelidadeLinxPromo;
import br.zenrotec.orcamento.entidade.TipoPgtoTelevendas;
import br.zenrotec.orcamento.entidade.TrocoPremiado;
import br.zenrotec.orcamento.entidade.ValeCompra;
import br.zenrotec.orcamento.entidade.VendaConvenio;
import br.zenrotec.orcamento.entidade.VendaConvenioMes;
import br.zenrotec.orcamento.entidade.opencashback.ConfiguracaoIntegracaoOpencashback;
import br.zenrotec.orcamento.entidade.pdv.importacao.RcVdConv;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.ClienteVinculaConvenio;
import br.zenrotec.orcamento.entidade.televendas.Orc;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.pbm.ProdPbm;
import br.zenrotec.pbm.epharma.PbmEpharmaCnpjJsonHist;

import java.awt.Image;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jws.WebMethod;

/**
 * Members are implicitly public and abstract, so an implementing class must supply every one. For
 * annotated methods the operation name defaults to the method name, so renaming a method renames
 * the remote operation and breaks callers already bound to the old name.
 */
public interface OrcamentoSRVService {

    /**
     * One of the two operations that declare no checked exception, so callers have no
     * AplicacaoException to catch here.
     */
    @WebMethod
    public String getVersao();

    /**
     * Like getVersao, it declares no checked exception; a String goes in and a String comes back,
     * and all of the work is left to the implementation.
     */
    @WebMethod
    public String upper(String texto);

    /**
     * The single String may carry either a CPF or a CNPJ; because it is text, leading zeros of the
     * document number survive the call.
     */
    @WebMethod
    public Cliente getCliente(String cpf_cnpj) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Arguments to a remote call are serialized, so changes the server makes to the passed Cliente
     * never reach the caller's object; the int return is the only result that comes back.
     */
    @WebMethod
    public int addCliente(Cliente cliente) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Takes and returns an AcessoSistema; because the argument crosses the wire as a copy, the
     * caller must keep the returned instance rather than expect its own to be updated. The same
     * type is also passed to addOrcTele.
     */
    @WebMethod
    public AcessoSistema conn(AcessoSistema acessoSistema) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Takes the same AcessoSistema type as conn but answers with a String instead of an object or
     * a flag.
     */
    @WebMethod
    public String delAcessoSistema(AcessoSistema acessoSistema) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Update counterpart of addCliente, with the same Cliente argument and the same int result
     * type.
     */
    @WebMethod
    public int uptCliente(Cliente cliente) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Both codes are primitive ints, so a caller cannot send null; an absent branch has to be
     * expressed as some number.
     */
    @WebMethod
    public Empresa getEmpresa(int cd_empresa, int cd_filial) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * All four arguments are ints in the order company, branch, client, prescription, so the
     * compiler cannot catch two of them passed in swapped positions.
     */
    @WebMethod
    public int inserirReceitaControle(int cd_empresa, int cd_filial,int cd_cliente, int cd_receita) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * The lot arrives as text and the product as an int code, and one Lote comes back for the
     * pair.
     */
    @WebMethod
    public Lote getLoteBipe(String lote, int cd_produto) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Produto getInfProduto(int cd_produto) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Argument order is company code, then user code; getFuncionarioByCdUsu takes the user code
     * alone.
     */
    @WebMethod
    public Funcionario getFuncionario(int cd_empresa, int cd_usuario) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Returns nothing, so an AplicacaoException is the only way the caller learns that the call
     * failed.
     */
    @WebMethod
    public void updateFidelidade(Cliente cliente) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Result is a Collection, which guarantees no order and no index access, unlike the List
     * results of many other operations here.
     */
    @WebMethod
    public Collection<ClienteOrcamento> getClienteOrcamentoPBM(int cd_empresa, String cpf, boolean somenteAtivos) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Shares cd_empresa, cpf and somenteAtivos with getClienteOrcamentoPBM, adds cd_usuario, and
     * returns one Cliente instead of a collection.
     */
    @WebMethod
    public Cliente getClienteOrcamento(int cd_empresa, String cpf, boolean somenteAtivos, int cd_usuario) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public ResultadoCliente getResultadoCliente(int cd_empresa, int cd_cliente) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Every lookup input comes bundled in one ProdutoConsulta, the same request type accepted by
     * getProdutoEquivApresWithLiquid and getProductWithLiquidPrice.
     */
    @WebMethod
    public OrcamentoProduto getOrcamentoProduto(ProdutoConsulta produtoConsulta) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Receives a numeric doctor code as well as a CRM string and a state abbreviation; the
     * signature does not say which key takes precedence when both are filled.
     */
    @WebMethod
    public Medico getMedico(int cd_empresa, int cd_usuario, int cd_medico, String crm, String uf) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public int addMedico(Medico medico) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public int updateMedico(Medico medico) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public int addInstituicao(Instituicao instituicao) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public int addEspecialidadesMedico(EspecialidadesMedico especialidadesMedico) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Orcamento getOrcamento(int cd_empresa, int cd_usuario, int cd_orcamento) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * The bloq flag is sent as a separate primitive with every call, so it must be chosen
     * explicitly each time and cannot be left unset.
     */
    @WebMethod
    public int addOrcamento(Orcamento orcamento, boolean bloq) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * A primitive int result cannot be null, so a CEP with no match has to come back as a number
     * chosen by the implementation or as an AplicacaoException.
     */
    @WebMethod
    public int getCdCidLograByCEP(String cep) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public boolean uptOrcamento(Orcamento orcamento) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Single-order form keyed by three ints; cancelOrcs receives the same request packed into an
     * OrcCancelar object.
     */
    @WebMethod
    public boolean cancelOrc(int cd_empresa, int cd_usuario, int cd_orcamento) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public boolean cancelOrcs(OrcCancelar orcCancelar) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<OrcamentoItemMedico> getLisReceitas(int cd_empresa, int cd_usuario, String crm, int cd_orcamento) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Point balances are BigDecimal here and in getProdutoPremioByPontos and
     * getConsultaPremiosPontuacao. Compare them with compareTo, because equals also compares
     * scale: 10.0 and 10.00 are not equal under equals.
     */
    @WebMethod
    public BigDecimal getClientePontuacao(int cd_cliente) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * A byte[] result is sent as base64 text in the message, which turns every 3 bytes into 4
     * characters, so a 300 KB image takes about 400 KB on the wire.
     */
    @WebMethod
    public byte[] getImgReceitaByCdRec(int cd_empresa, int codigo) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public ProdutoFidelidadeTroca getProdutoPremioByPontos(BigDecimal totalPontos) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Concorrencia getConcorrencia(int cd_empresa, int codigo) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * java.util.Date carries a time of day as well as a date, so the caller must set the time part
     * deliberately when only the day matters.
     */
    @WebMethod
    public List<ResultConsulta> getParametrosDevCumpon(int cd_empresa, int cd_filial, int cd_produto, int cd_usuario, Date data) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getParametrosClienteDesconto(String cpf, int cd_empresa, int cd_filial) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getConsultaProdutoBrinde(int cd_empresa) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getConsultaEstasticaCliente(int cd_cliente) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getConsultaProdPrincAtivo(int cd_empresa, int cd_cliente, int cd_usuario, int cd_principio) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getConsultaCurvaEstoque(int cd_empresa) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<ProdutoFidelidadeTroca> getConsultaPremiosPontuacao(BigDecimal ponto, int cd_empresa) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Both period bounds are java.util.Date values with a time part; a second bound set to
     * midnight marks the start of that day, not its end.
     */
    @WebMethod
    public List<ResultConsulta> getOrcamentoPeriodo(int cd_empresa, int cd_cliente, Date data, Date data2) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Same shape as the other getParametros operations: a List of ParamConsulta in, a Consulta
     * out, ready to be passed to getResultadoConsulta.
     */
    @WebMethod
    public Consulta getParametrosFuncionario(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosConvenio(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;
	
	/**
	 * Breaks the getParametros pattern by taking a bare CPF String and returning a ClienteConvenio
	 * rather than a Consulta.
	 */
	@WebMethod
    public ClienteConvenio getParametrosClienteConvenio(String cpf) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosCliente(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosClienteDependente(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosReceita(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosMedico(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosClienteByTelefone(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * The only getParametros variant with an extra argument; the boolean cdProduto is sent
     * alongside the parameter list.
     */
    @WebMethod
    public Consulta getParametrosProduto(List<ParamConsulta> param, boolean cdProduto) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosConcorrente(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosPrincipioAtivo(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosProdDescFideliadade(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosCEP(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * Placed among the getParametros operations but of a different shape: it takes an NCC object
     * and returns an int.
     */
    @WebMethod
    public int geraNccValePresente(NCC ncc) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosCidades(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosOrcamento(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public Consulta getParametrosOrcamentoPbm(List<ParamConsulta> param) throws br.zenrotec.core.exececao.AplicacaoException;

    /**
     * getCEPbyCEPLike takes the same String and also returns a List of Logradouro, and
     * getLogradourosByCep returns the same element type as a Collection; callers must pick the one
     * whose matching they need.
     */
    @WebMethod
    public List<Logradouro> getCepBYCep(String cep) throws AplicacaoException;

    @WebMethod
    public List<Logradouro> getCEPbyCEPLike(String cep) throws AplicacaoException;

    /**
     * Barcodes come back as Strings keyed by company and product; getCodigosDeBarra returns the
     * same type keyed by product alone.
     */
    @WebMethod
    public List<String> getCdBarrasById(int cd_empresa, int codigoProduto) throws AplicacaoException;

    /**
     * Parameterless list operations for selection controls; ArrayCombo is shared by several of
     * them, while others return their own entity types.
     */
    @WebMethod
    public List<ArrayCombo> getComboTipoCliente() throws AplicacaoException;

    @WebMethod
    public List<EspecialidadesMedico> getComboEspecialidades() throws AplicacaoException;

    @WebMethod
    public List<Instituicao> getComboInstituicoes() throws AplicacaoException;

    @WebMethod
    public List<ArrayCombo> getComboTipoCartao() throws AplicacaoException;

    @WebMethod
    public List<OrcamentoReceitaTpDoc> getComboTipoDoc() throws AplicacaoException;

    @WebMethod
    public List<OrcamentoReceitaDocExp> getComboOrgExpedidor() throws AplicacaoException;

    @WebMethod
    public List<ArrayCombo> getComboMotivoCancelOrcamento() throws AplicacaoException;

    @WebMethod
    public List<ArrayCombo> getComboRegiaoCliente() throws AplicacaoException;

    /**
     * The allowance code cd_verba is a String here and in the PrcFilialVerbaControle operations,
     * not an int like most other codes.
     */
    @WebMethod
    public FilialVerba getFilialVerba(int cd_empresa, String cd_verba) throws AplicacaoException;

    @WebMethod
    public boolean getUsuarioAcesso(int cd_empresa, int cd_filial, int cd_usuario) throws AplicacaoException;

    /**
     * Because the operation name defaults to the method name, the remote operation keeps the
     * capital A; the list, the date and the three codes all travel in one call.
     */
    @WebMethod
    public boolean AddDevCupom(List<ProdutoMovHistorico> produtoMovHistorico, int cd_empresa, int cd_filial, Date data, int cd_usuario) throws AplicacaoException;

    @WebMethod
    public ClienteContinuo getCliCont(int cd_cli_cont) throws AplicacaoException;

    @WebMethod
    public boolean addClienteContinuo(ClienteContinuo clienteContinuo) throws AplicacaoException;

    /**
     * The Consulta normally comes from one of the getParametros operations. start is supplied on
     * every call, and the interface keeps no state, so the caller must track its own position
     * between calls.
     */
    @WebMethod
    public ResultadoConsulta getResultadoConsulta(Consulta consulta, int start) throws AplicacaoException;

    /**
     * Differs from alterarInfomacaoSenhaPDV only by the Online suffix and the capital first
     * letter, and each name is its own remote operation; both take the same Cliente and int.
     */
    @WebMethod
    public void AlterarInfomacaoSenhaPDVOnline(Cliente cliente, int cd_cli_cont) throws AplicacaoException;

    @WebMethod
    public void alterarInfomacaoSenhaPDV(Cliente cliente, int cd_cli_cont)throws AplicacaoException;

    @WebMethod
    public ClienteCartaoImpresso validaCartaoFidelidade(int cd_empresa, String cartao) throws AplicacaoException;

    /**
     * Same signature as validaCartaoFidelidade, with the company code first and the card as text.
     */
    @WebMethod
    public ClienteCartaoImpresso validaCartaoFidelidadeVenda(int cd_empresa, String cartao) throws AplicacaoException;

    /**
     * The result is a BigDecimal, while addCartaoFideliConvenio takes idNumeroControle as an int.
     * Narrowing with intValueExact throws ArithmeticException when the value has a fraction or
     * lies outside int range; intValue truncates without warning.
     */
    @WebMethod
    public BigDecimal getNumeroControle(int cd_empresa, String cartao) throws AplicacaoException;

    @WebMethod
    public boolean addCartaoFideliConvenio(int cd_empresa, int idNumeroControle, String idCartao) throws AplicacaoException;

    /**
     * The same bean type goes in and comes out; callers must read the returned instance, because
     * the argument is a serialized copy.
     */
    @WebMethod
    public CadastraCartaoBean getAddCartao(CadastraCartaoBean cadastraCartaoBean) throws AplicacaoException;

    @WebMethod
    public boolean existeCartaoFidelidade(String id) throws AplicacaoException;

    @WebMethod
    public boolean existeCartaoFidelidadeCliente(int cd_empresa, int cd_cliente) throws AplicacaoException;

    /**
     * Argument order is card, company, client, which differs from addCartaoFideliConvenio where
     * the company comes first; all three are easy to swap by mistake, especially the two ints.
     */
    @WebMethod
    public void updateCartaoFidelidade(String idCartao, int cd_empresa, int cd_cliente) throws AplicacaoException;

    @WebMethod
    public List<String> getCodigosDeBarra(int cd_produto) throws AplicacaoException;

    @WebMethod
    public List<ResultadoConsulta> getConsultaSql(String strSql)  throws  AplicacaoException;

    @WebMethod
    public int executeSql(String strSql)  throws  AplicacaoException;

    @WebMethod
    public boolean validaAdmin(String senhaAdmin) throws AplicacaoException;

    /**
     * Receives a whole Orcamento plus a plain int status and answers with a boolean.
     */
    @WebMethod
    public boolean validaStatusOrc(Orcamento orc, int status)  throws  AplicacaoException;

    @WebMethod
    public Cliente getClienteByCpf(String cpf)throws AplicacaoException ;

    @WebMethod
    public void adicionarOrcamentoFarmaciaPopular(Orcamento orc)throws AplicacaoException;

    @WebMethod
    public void adicionarOrcamentoProdManipulado(int cdOrcamento, byte[] receita)throws AplicacaoException;

    /**
     * Returns a String, while vinculaValeCompra on the same ValeCompra type returns a boolean.
     */
    @WebMethod
    public String addValeCompras(ValeCompra cla) throws AplicacaoException;

    @WebMethod
    public boolean vinculaValeCompra(ValeCompra cla) throws AplicacaoException;

    @WebMethod
    public List<ValeCompra> consultaValeCompras(int cd_cliente) throws AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getAutValeCompra(int cd_cliente, String nr_num_val, Date data_ini, Date data_fim)throws AplicacaoException;

    /**
     * Unlike getAutValeCompra, this query is keyed by a species code and a String option flag
     * rather than by client, with the same pair of Date bounds.
     */
    @WebMethod    
    public List<ResultConsulta> getAutPbm(int cd_especie, String fl_opc_pbm, Date data_ini, Date data_fim)throws AplicacaoException;

    @WebMethod
    public boolean consultaValeComprasExiste(int cliVdConvCdCliCli) throws AplicacaoException;

    /**
     * Both addReceita and updateReceita return a ClienteReceita, and any server-side changes to
     * the record reach the caller only through that return value.
     */
    @WebMethod
    public ClienteReceita addReceita(ClienteReceita cr) throws AplicacaoException;

    @WebMethod
    public ClienteReceita updateReceita(ClienteReceita cr)throws AplicacaoException;

    @WebMethod
    public ClienteReceita getReceitaById(int cd_empresa, int cd_cliente, int cd_receita) throws AplicacaoException;

    @WebMethod
    public Funcionario getFuncionarioByCdUsu(int cdUsuario) throws AplicacaoException;

    /**
     * Points debited here are an int, while balances from getClientePontuacao are BigDecimal;
     * converting 12.5 with intValue yields 12 and silently drops the 0.5.
     */
    @WebMethod
    public boolean addDebitoPontosFidelidade(int cd_empresa, int cd_cliente, int pontosGastos) throws AplicacaoException;

    @WebMethod
    public Semafaro getSemafaroByFilial(int cd_empresa, int status)throws AplicacaoException;

    /**
     * somenteAguardandoAprov is an int rather than a boolean, and startRow is a caller-supplied
     * position.
     */
    @WebMethod
    public List<Orcamento> getOrcamentoByCliente(int cd_empresa, int cd_cliente, int somenteAguardandoAprov, int startRow) throws AplicacaoException;

    /**
     * The elements of the merge list are boxed Integer values and may be null, unlike the
     * primitive int arguments beside them, so unboxing a null element throws NullPointerException.
     */
    @WebMethod
    public boolean addMesclagem(int cd_empresa, int numeroOrcamento, int cd_cliente, List<Integer> orcamentoMescla)throws AplicacaoException;

    @WebMethod
    public BigDecimal getPercDescByLinhaByVend(int cd_linha, int cd_vendedor) throws AplicacaoException;

    /**
     * Percentages come back as BigDecimal, keeping decimal places exact, for example 12.5 rather
     * than a binary approximation.
     */
    @WebMethod
    public BigDecimal getPercDescProdVend(int cd_produto, int cd_vendedor, int nrVidas, int codigoCliente)throws AplicacaoException;
    
    /**
     * Returns only a String for the convênio code, while getConvenio returns a full Convenio and
     * also needs the company code.
     */
    @WebMethod
    public String getConvenioById(int codigoConvenio) throws AplicacaoException;
    
    /**
     * getAllCondicaoPagamento has the same signature and result type; nothing in the contract
     * marks what separates the two.
     */
    @WebMethod
    public List<CondicaoPagamento> getCondicaoPagamento() throws AplicacaoException;
    
    @WebMethod
    public List<ResultadoConsulta> getConsultaClienteByConvenio(int cdConvenio, String campo) throws AplicacaoException;

    @WebMethod
    public ClienteCrediario getCliCrediarioParc(int cd_cliente) throws AplicacaoException;

    @WebMethod
    public List<ClienteDebito> getDebitosCliente(int cd_empresa, int cd_cliente) throws AplicacaoException;

    /**
     * These three operations read the time on the service side: getDateDB and getDateDBTIME as
     * Date, getDBToLong as long. Each is a separate request, so two consecutive calls can return
     * different instants.
     */
    @WebMethod
    public Date getDateDB() throws AplicacaoException;

    @WebMethod
    public Date getDateDBTIME() throws AplicacaoException;

    @WebMethod
    public long getDBToLong()throws AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getConsultaProdutoCampanha(int cd_funcionario) throws AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getProdutoCampanhaPontuacao() throws AplicacaoException ;

    @WebMethod
    public boolean isMoeda(int cd_moeda, int cd_empresa) throws AplicacaoException;
    /**
     * Returns a single boolean for one currency code, not a list.
     */
    @WebMethod
    public boolean getMoedasPorTipoPagamento(int cd_moeda) throws AplicacaoException;

    @WebMethod
    public boolean validarNcc(int cd_ncc) throws AplicacaoException;

    /**
     * getListaDescontos returns the same List of ProdutoDesconto but takes branch then product,
     * the reverse of this product-then-company order.
     */
    @WebMethod
    public List<ProdutoDesconto> getProdutoDesconto(int cd_produto, int cd_empresa) throws AplicacaoException;

    /**
     * filtraPbm is a per-call flag, and the substance code and stock code are both ints placed
     * next to each other, so they are easy to swap.
     */
    @WebMethod
    public List<ProdutoEquivApres> getProdutoEquivApres(int cd_sub_principio_ativo, int cd_estoque, boolean filtraPbm)throws AplicacaoException;

    @WebMethod
    public List<ProdutoEquivApres> getProdutoEquivApresWithLiquid(ProdutoConsulta consulta) throws AplicacaoException;

    @WebMethod
    public ParEmpresa getParEmpresa(int cd_empresa)throws AplicacaoException;

    @WebMethod
    public ParAplicacao getParAplicacao(int cd_empresa, int cd_empresa_usuario)throws AplicacaoException;

    @WebMethod
    public void vincularCartao(Orcamento orc) throws AplicacaoException;

    /**
     * nrCpfCnpj is an int, which holds at most 2,147,483,647 (ten digits), so only numbers within
     * that range can be passed; most other operations take CPF or CNPJ as a String.
     */
    @WebMethod
    public List<ClienteCompras> getCompras(int cd_empresa, Date dtCompInicio, Date dtCompFim, int nrCpfCnpj, int cdClienteReq) throws AplicacaoException ;

    /**
     * Four int keys identify one purchase, and callers must keep the order PDV, ECF, COO, company.
     */
    @WebMethod
    public ClienteCompras getCompraByEcf(int nrPdv, int nrEcf, int nrCoo, int cdEmpresa) throws AplicacaoException;

    @WebMethod
    public List<ClienteCompraItens> getItensByCompra(int cdEmpresa, int cdCompra) throws AplicacaoException;
    
    /**
     * The V2 form adds a leading company code. Its final modifiers are not part of the signature,
     * so implementations may omit them and callers notice no difference.
     */
    @WebMethod
    public boolean addVendaConvenio(List<RcVdConv> rcVdConv) throws AplicacaoException;

    @WebMethod
    public boolean addVendaConvenioV2(final int cdEmpresa, final List<RcVdConv> rcVdConv) throws AplicacaoException;

    @WebMethod
    public boolean isCnpjCpfCadastrado(String cnpjCpf) throws AplicacaoException;

    /**
     * A java.awt.Image result is carried as binary data by the XML binding, with the same size
     * growth as the byte[] returns.
     */
    @WebMethod
    public Image getImagemProduto(int cd_produto, int cd_empresa) throws AplicacaoException ;

    @WebMethod
    public List<Lote> getControleLote(int cd_produto, int cd_empresa) throws AplicacaoException;

    /**
     * The product code is a String here, while getControleLote, getLoteBipe and getCtrLote take it
     * as an int, so callers must convert it before calling.
     */
    @WebMethod
    public Lote getLote(String cd_produto, int cd_empresa) throws AplicacaoException;


    @WebMethod
    public List<ProdutoPbm> getPbmsProduto(int cd_produto, int cd_empresa) throws AplicacaoException;

    @WebMethod
    public Convenio getConvenio(int cd_convenio, int cd_empresa) throws AplicacaoException;

    @WebMethod
    public List<Filial> getFiliais() throws AplicacaoException;

    @WebMethod
    public List<Filial> getFiliaisConfigured() throws AplicacaoException;

    /**
     * This is the only operation taking a Calendar for its date; the others use java.util.Date.
     */
    @WebMethod
    public List<ResultConsulta> getConsultaProdFPopular(Calendar data, int cd_empresa, int cd_receita, int cd_produto, int cd_funcionario) throws AplicacaoException;

    @WebMethod
    public List<ArrayCombo> getComboFilial() throws AplicacaoException;

    @WebMethod
    public List<TipoPgtoTelevendas> getTipoPgtoTelevendas() throws AplicacaoException;

    /**
     * The only operation that also declares LoginException, so callers must handle it apart from
     * AplicacaoException. It takes the same AcessoSistema type that conn returns.
     */
    @WebMethod
    public ResultadoEM addOrcTele(Orc orc, AcessoSistema acessoSistema) throws   AplicacaoException, LoginException;

    @WebMethod
    public List<TipoEntrega> getTipoEntrega() throws AplicacaoException;

    /**
     * Debit and credit (the next operation) take the same PontosExt object, so the operation
     * chosen, not a field, sets the direction of the adjustment.
     */
    @WebMethod
    public boolean inserirDebitoPontosAjusteExterno( PontosExt ptsa) throws AplicacaoException;

    @WebMethod
    public boolean inserirCreditoPontosAjusteExterno( PontosExt ptsa)throws AplicacaoException;

    @WebMethod
    public ParNetpoints getParNetpoints()throws AplicacaoException;

    /**
     * inserirReceitaItem and inserirDocumentoItem share one OrcamentoItemMedico argument and an
     * int result.
     */
    @WebMethod
    public int inserirReceitaItem(OrcamentoItemMedico om) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public int inserirDocumentoItem(OrcamentoItemMedico om) throws br.zenrotec.core.exececao.AplicacaoException;

    @WebMethod
    public List<ProdutoEstoque> consultaEstoqueFiliais(int cd_empresa, int cd_produto) throws AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getConsultaCompraTeleVendas(int codigoClienteTelevendas) throws AplicacaoException;

    @WebMethod
    public List<ResultConsulta> getConsultaItensCompraPorPeriodo(int codigoCliente, Date dataInicial, Date dataFinal) throws AplicacaoException;

    @WebMethod
    public List<CondicaoPagamento> getAllCondicaoPagamento() throws AplicacaoException;

    @WebMethod
    public Collection<Logradouro> clienteLogradouroById(int cd_cliente) throws AplicacaoException;

    @WebMethod
    public TrocoPremiado getNexNumeroPremiado() throws AplicacaoException;

    @WebMethod
    public Collection<CampanhaPromocionalFamiliaQtde> getCampanhasPorFamilia(int cd_familia) throws AplicacaoException;

    @WebMethod
    public Collection<CampanhaPromocionalProdutoQtde> getCampanhasPorProduto(int cd_produto) throws AplicacaoException;

    @WebMethod
    public Collection<CampanhaPromocionalProdutoPontuacao> getCampanhasPorProdutoPontuacao(int cd_produto) throws AplicacaoException;

    /**
     * Searches by name return Collections, which carry no ordering guarantee; callers that show
     * the results in order must sort them.
     */
    @WebMethod
    public Collection<Cliente> findClienteBy(String nome, boolean somenteAtivos) throws AplicacaoException;

    @WebMethod
    public Collection<Medico> findMedicoBy(String nome) throws AplicacaoException;

    @WebMethod
    public Collection<ProdutoPesquisa> findProdutoBy(int cd_empresa, String nome) throws AplicacaoException;

    @WebMethod
    public Collection<ProdutoPesquisa> getProductWithLiquidPrice(ProdutoConsulta produtoConsulta) throws AplicacaoException;

    /**
     * Unlike findProdutoBy, this search takes no company code, only the substance code and a name.
     */
    @WebMethod
    public Collection<ProdutoPesquisa> findProdutoByPrincipioAtivo(int cd_PrincipioAtivo, String nome) throws AplicacaoException;

    /**
     * The period bounds are full timestamps, as in getOrcamentoPeriodo; somenteAtivos filters by
     * flag, as in findClienteBy.
     */
    @WebMethod
    public Collection<Orcamento> findOrcamentoFromDay(int cd_empresa, String nome, int cd_funcionario, Date dataInicio, Date dataFinal, boolean somenteAtivos) throws AplicacaoException;

    @WebMethod
    public void addFalta(EstOrcCplFalta estOrcCplFalta)throws AplicacaoException;

    @WebMethod
    public Collection<Logradouro> getLogradourosByCep(String cep)throws AplicacaoException;

    @WebMethod
    public Collection<Cidade> getCidadeByUf(String uf)throws AplicacaoException;

    @WebMethod
    public Collection<Logradouro> getLogradourosByEndereco(int cd_cidade, String logradouro, String bairro)throws AplicacaoException;

    /**
     * The cesta operations from here to removeOrcamentoCesta are all keyed by cdFilial;
     * buscaOrcamentoCesta returns an int, and the others return either nothing or the ParCesta
     * parameters.
     */
    @WebMethod
    public void cadastraOrcamentoCesta(int cdFilial, Orcamento orc, int cdCesta)throws AplicacaoException;
    
    @WebMethod
    public ParCesta getParCesta(int cdFilial)throws AplicacaoException;
    
    @WebMethod
    public void cadastraCesta(int cdFilial, int cdCesta)throws AplicacaoException;
    
    @WebMethod
    public int buscaOrcamentoCesta(int cdFilial)throws AplicacaoException;
    
    @WebMethod
    public void removeOrcamentoCesta(int cdFilial)throws AplicacaoException;

    @WebMethod
    public ProdutoDescontoQtdeFamilia getDescontoQtdeFamilia(int cd_empresa,int cd_familia, int cd_produto, int qtde)throws AplicacaoException;

    /**
     * Returns a Collection of DescontoProdutoFinal for the company, client and user triple.
     */
    @WebMethod
    public Collection<DescontoProdutoFinal> getDescontoFinal(int cd_empresa, int cd_cliente, int cd_usuario)throws AplicacaoException;

    @WebMethod
    public boolean removerEstProdDescTemp(int cd_empresa, int cd_produto, int cd_usuario) throws AplicacaoException;

    @WebMethod
    public boolean alterarEstProdDescTemp(int cd_empresa, int cd_produto, int cd_usuario, BigDecimal desconto) throws AplicacaoException;

    /**
     * Key order here is company, user, product, while removerEstProdDescTemp,
     * alterarEstProdDescTemp and buscarEstProdDescTemp take company, product, user; all are ints,
     * so passing them in the wrong order compiles without error.
     */
    @WebMethod
    public int salvarEstProdDescTemp(int cd_empresa, int cd_usuario, int cd_produto, int cd_familia, BigDecimal vl_produto, BigDecimal vl_custo, BigDecimal vl_desconto) throws AplicacaoException;

    @WebMethod
    public boolean buscarEstProdDescTemp(int cd_empresa, int cd_produto, int cd_usuario) throws AplicacaoException;

    /**
     * Takes a whole Collection of OrcamentoItens in one request and returns a Collection of
     * ProdutoArvMercadologica for them.
     */
    @WebMethod
    public Collection<ProdutoArvMercadologica> consultarProdArvMerc(Collection<OrcamentoItens> produto) throws AplicacaoException;
    
    /**
     * salvarLote returns an int and takes a user code, while alterarLote takes only the Lote and
     * returns nothing.
     */
    @WebMethod
    public int salvarLote(Lote lote, int cd_usuario1) throws AplicacaoException;
    
    @WebMethod
    public void alterarLote(Lote lote) throws AplicacaoException;    
    
    @WebMethod
    public List<ClassificacaoCliente> getComboClassifCliente() throws AplicacaoException;
    
    @WebMethod
    public List<ClienteVinculaConvenio> getConvenioAVista(int cdFilial) throws AplicacaoException;
    
    @WebMethod
    public void addConvenioAoCliente(ClienteVinculaConvenio cv, int cdCliente, int cdFilial) throws AplicacaoException;

    @WebMethod
    public BigDecimal getOrcVlrOferta(int cdOrcamento) throws  AplicacaoException;

    /**
     * cd_produto is a boxed Long here, so it can be null, unlike the int product codes everywhere
     * else.
     */
    @WebMethod
    public List<ProdutoDescLevePague> getProdLevePague(int cd_empresa, Long cd_produto) throws AplicacaoException ;

    /**
     * The fee comes back as an int, not as the BigDecimal used for other money values, so it
     * carries no decimal places.
     */
    @WebMethod
    public int getTaxaEntrega(int Filial) throws AplicacaoException;
    
    @WebMethod
    public Collection<ClienteConvenio> getConsultaConveniadoInterno(String nome, boolean somenteAtivos) throws AplicacaoException;
    
    @WebMethod
    public int pesqCodCliApiConv(int cd_cliente) throws AplicacaoException;
    
    @WebMethod
    public boolean getCtrLote(int cd_produto) throws AplicacaoException;
    
    @WebMethod
    public int getCdCidByName(String nmCidade, String uf) throws AplicacaoException;
    
    /**
     * Branch comes before company in the insert, update and delete operations, while
     * getFilialVerba takes company first and no branch.
     */
    @WebMethod
    public void inserirPrcFilialVerbaControle(int cdFilial, int cdEmpresa, String cd_verba, BigDecimal vlPar) throws AplicacaoException;

    @WebMethod
    public void atualizarPrcFilialVerbaControle(int cdFilial, int cdEmpresa, String cd_verba, BigDecimal vlPar) throws AplicacaoException;

    @WebMethod
    public void deletarPrcFilialVerbaControle(int cdFilial, int cdEmpresa, String cd_verba) throws AplicacaoException;

    /**
     * The delete is keyed by the system name alone, while the insert needs company, system code,
     * allowance, name and version.
     */
    @WebMethod
    public void deletarPrcSistemasCtrVersao(String sistema) throws AplicacaoException;

    @WebMethod
    public void inserirPrcSistemasCtrVersao(int cd_empresa, String cd_sistema, String cd_verba, String sistema, String versao) throws AplicacaoException;

    @WebMethod
    public Collection<ClienteConvenio> getAllPbms() throws AplicacaoException;


    /**
     * Returns ParamConsulta items, the same type that the getParametros operations take as input.
     */
    @WebMethod
    public Collection<ParamConsulta> getAllProjetos(int cd_empresa) throws AplicacaoException;

    public Produto getProdutoByCodigoBarra(String codigo_barra, int cd_empresa) throws AplicacaoException;

    /**
     * Returns a primitive double, which cannot hold 0.1 exactly; other money and percentage values
     * in this interface use BigDecimal.
     */
    public double getProdutoDescontoPosPbm(int cd_empresa, int cd_filial) throws AplicacaoException;

    public PbmCredencial getCredencialPbm(int cd_convenio, int cd_empresa) throws AplicacaoException;


    public ConsultaPrecoProdutoFuncionalCard getPrecoProduto(int cd_produto) throws AplicacaoException;

    public ConsultaCnpjFuncionalCard getCnpj(int cd_empresa) throws AplicacaoException;

    @WebMethod
    public Collection<Parceiro> getParceirosHubDescontos() throws AplicacaoException;

    /**
     * Takes the same request object as the two update operations that follow, and returns nothing.
     */
    @WebMethod
    public void addOrcamentoLinxPromo(OrcamentoLinxPromo orcamentoLinxPromo) throws AplicacaoException;

    @WebMethod
    public List<ClienteConvenioPbm> getClienteConvPBM(int cdCliente) throws AplicacaoException;

    @WebMethod
    public DotzConf getUtilizaDotz(int cdGrupoEmpresa, int cdEmpresa) throws AplicacaoException;

    @WebMethod
    public void atualizarNrCartaoLinxPromoOrcLinxPromo(OrcamentoLinxPromo orcamentoLinxPromo) throws AplicacaoException;

    @WebMethod
    public void atualizarNrCartaoFidelidadeOrcLinxPromo(OrcamentoLinxPromo orcamentoLinxPromo) throws AplicacaoException;

    /**
     * Three int criteria go in together; the contract does not say how they combine.
     */
    @WebMethod
    public List<OrcamentoLinxPromo> buscarOrcamentosLinxPromo(int nrCartaoLinxPromo, int nrCartaoLinxPromoFid, int cdOrcamento) throws AplicacaoException;

    /**
     * The EAN is passed as a String, so leading zeros are kept, and the company code is required.
     */
    @WebMethod
    public ProdutoMerck getProdutoMerckByEan(int cdEmpresa, String ean) throws AplicacaoException;

    @WebMethod
    public List<ItemEstoqueRobo> listarItensEstoqueRobo(int cd_empresa, int cdTipoEst, int nrEstoqueRobo) throws AplicacaoException;

    @WebMethod
    public String getConfServicoRobo(int cdFilial, int cdProduto) throws AplicacaoException;

    /**
     * Keyed by a convênio code and a processing Date; the Date carries a time part that the caller
     * must set.
     */
    @WebMethod
    public PbmEpharmaCnpjJsonHist getPbmEpharmaCnpjJsonHist(int cdConvenio,Date dtProcessamento) throws AplicacaoException;

    /**
     * Both list lookups return List of ProdPbm for a branch, one from EAN strings and the other
     * from boxed Integer product codes.
     */
    @WebMethod
    public List<ProdPbm> getListaProdutoPorListaEan(int cd_filial, List<String> eanList) throws AplicacaoException;

    @WebMethod
    public List<ProdPbm> getListaProdutoPorListaCdProd(int cd_filial, List<Integer> listCdProduto) throws AplicacaoException;

    @WebMethod
    public ProdutoLinxPromo getProdutoLinxPromo(int cd_empresa, int cd_produto, int cd_estoque) throws AplicacaoException;

    /**
     * The boolean altera travels with the card object on each call.
     */
    @WebMethod
    public void atualizaCartao(ClienteCartao clienteCartao, boolean altera) throws AplicacaoException;

    @WebMethod
    public Collection<TipoFidelidadeLinxPromo> getTipoFidelLinxPromo(int cdEmpresa) throws AplicacaoException;

    @WebMethod
    public ClienteConsignet getTitularConvenio(int cdEmpresa, int cdConvenio) throws AplicacaoException;

    /**
     * getResumoConvenioMes takes the same five arguments; this one returns individual sales and
     * that one a single monthly summary.
     */
    @WebMethod
    public List<VendaConvenio> getVendasConvenio(int cdFilial, int cdConvenio, int cdCliente, String mtCartao, boolean com_vigencia) throws AplicacaoException;

    @WebMethod
    public VendaConvenioMes getResumoConvenioMes(int cdFilial, int cdConvenio, int cdCliente, String mtCartao, boolean com_vigencia)throws AplicacaoException;

    @WebMethod
    public List<ConvenioCliente> getConveniosCliente(int cdEmpresa, int cdCliente)throws AplicacaoException;

    @WebMethod
    public Cliente getClienteById(int cdEmpresa, int cliVd)throws AplicacaoException;


    /**
     * Returns a boolean for a branch code alone.
     */
    @WebMethod
    public boolean getIsencaoLancamentoLote(int cdFilial) throws AplicacaoException;

    /**
     * Declares SQLException next to AplicacaoException, so callers face both checked types.
     */
    @WebMethod
    public int addEstornoFP(PdvVdEstorno pdvVdEstorno) throws AplicacaoException, SQLException;

    @WebMethod
    public Collection<ProdutoPesquisa> findProdutoByEan(int cd_empresa, String cdEan) throws AplicacaoException;

    @WebMethod
    public boolean consultaBiometriaCliente(int idCliente) throws AplicacaoException;

    /**
     * Takes the template as a String before the finger number, while cadastrarBiometriaCliente
     * takes the finger first and then a List of Biometria.
     */
    @WebMethod
    public void cadBiometriaCli(ClienteOrcamento cliente, String nr_template, int nr_dedo) throws AplicacaoException;

    @WebMethod
    public void alterarBiometriaCli(ClienteOrcamento cliente, String nr_template, int nr_dedo) throws AplicacaoException;

    /**
     * Consulta da biometria do cliente
     * @param cdCliente codigo do cliente
     * @return  lista da biometria do cliente
     * @throws AplicacaoException
     */
    @WebMethod
    public List<Biometria> consultarBiometriaCliente(int cdCliente) throws AplicacaoException;

    /**
     * Cadastro da biometria do cliente
     * @param cliente cliente
     * @param nr_dedo dedo
     * @param nr_template template
     * @throws AplicacaoException
     */
    @WebMethod
    public void cadastrarBiometriaCliente(ClienteOrcamento cliente, int nr_dedo,  List<Biometria> nr_template) throws AplicacaoException;

    /**
     * Alterar dados da biometria do cliente
     * @param cliente Cliente cliente
     * @param nr_dedo dedo
     * @param nr_template template
     * @throws AplicacaoException
     */
    @WebMethod
    public void alterarBiometriaCliente(ClienteOrcamento cliente, int nr_dedo,  Biometria nr_template) throws AplicacaoException;

    /**
     * getErros and updateErros use the same orçamento and receita key pair, one reading and the
     * other writing the error text as a String.
     */
    @WebMethod
    public String getErrosBolsaFamiliaFarmaciaPopular(int cd_orc, int idReceita) throws AplicacaoException;

    @WebMethod
    public void updateErrosBolsaFamilia(int cdOrc, int idReceita, String erros) throws AplicacaoException;



    /**
     * Busca os orçamentos pelo numero da receita e CRM
     * @param crm crm do medico
     * @param uf uf do crm
     * @param numeroReceita numero da receita
     * @param cpfPaciente cpf do cliente
     * @param cdEstoque codigo do estoque da digitaçao
     * @param cdFuncionario usuario da digitacao
     * @return lista de orçamentos k contem aquela receita
     * @throws AplicacaoException
     */
    @WebMethod
    List<Orcamento> consultaReceita(String crm, String uf, String numeroReceita, String cpfPaciente, Integer cdEstoque, Integer cdFuncionario) throws AplicacaoException;

    /**
     * retorna o proximo codigo de receita par auma receita branca
     *
     * @return
     * @throws AplicacaoException
     */
    @WebMethod
    long getNextReceitaBranca() throws AplicacaoException;

    public ProdutoFebrafar getEanPrecoFabrica(int cdEmpresa, int cdProduto) throws AplicacaoException;

    /**
     * Metodo que retorna os dados de integração com a Opencashback de um estoque informado
     * @param cdEstoque Codigo do estoque que sera usado para buscar a configuração
     * @return Retorna os dados de configuração da integração com a Opencashback
     * @throws AplicacaoException
     * @throws SQLException
     */
    @WebMethod
    public ConfiguracaoIntegracaoOpencashback getConfiguracaoIntegracaoOpencashbackPorCdFilial(int cdEstoque) throws AplicacaoException, SQLException;

    /**
     * Atualiza os dados do Cadastro do cliente na Opencashback
     * @param clienteAtualizar Cliente com os dados para atualizar
     * @return Retorna um objeto ResultadoEM com o resultado da atualização
     * @throws AplicacaoException
     * @throws SQLException
     */
    @WebMethod
    public ResultadoEM atualizaClienteCadastradoOpencashback(Cliente clienteAtualizar)throws AplicacaoException, SQLException ;

    /**
     * Written without the public modifier, yet it is public like every interface member.
     */
    List<ProdutoDesconto> getListaDescontos(int cdFilial, int cdProduto) throws AplicacaoException;

    /**
     * Carrega os parametros para montar o cabecalho ou rodapé da filipeta FP
     * @param cdFilial codigo da filial em que a filipeta será impressa
     * @param cdFormaPagto codigo da forma de pagamento
     * @return retorna os parametros para montar o cabeçalho ou rodapé da filipeta
     */
    public LayoutFilipeta getParametersCabecalhoRodapeFilipeta(int cdFilial, int cdFormaPagto) throws  AplicacaoException;


    /**
     * Metodo para verificar se o numero fornecido já está atrelado aquele CPF da tabela de cadastro de telefone para consentimento da LGPD
     * @param telefone Numero de telefone
     * @param cpf cpf para validar na tabela
     * @throws AplicacaoException Caso Erro da aplicação
     * @throws SQLException Caso de erro na execução
     */
    @WebMethod
    public boolean existeTelefoneCpf(String telefone, String cpf) throws AplicacaoException, SQLException;


    /**
     * Atualiza o numero de telefone de uma Cliente Continuo e seu CPF já registrado.
     * @param telefone telefone para inserir a nova tabela
     * @param cpf cpf para inserir na tabela
     * @param cdUsuario codigo do usuario
     * @throws AplicacaoException Caso Erro da aplicação
     * @throws SQLException Caso de erro na execução
     */
    @WebMethod
    public void updateTelefoneCpf(String telefone, String cpf, int cdUsuario) throws AplicacaoException, SQLException;
    /**
     * Registra o log de alteração do telefone de controle informado
     * @param cdCtr codigo de controle do telefone
     * @param dsLog descricao do log
     * @throws AplicacaoException Caso Erro da aplicação
     * @throws SQLException Caso de erro na execução
     */
    @WebMethod
    public void updateTelefoneCpfLog(int cdCtr, String dsLog)throws AplicacaoException, SQLException;

    /**
     * insere um novo telefone com o CPF informado na tabela de consentimento de telefone pela LGPD
     * @param telefone telefone para inserir a nova tabela
     * @param cpf cpf para inserir na tabela
     * @param cdCliContinuo codigo cliente continuo
     * @param cdCupom codigo cupom
     * @param cdUsuario codigo do usuario
     * @throws AplicacaoException Caso Erro da aplicação
     * @throws SQLException Caso de erro na execução
     */
    @WebMethod
    public void insertTelefoneCpf(String telefone, String cpf, int cdCliContinuo, int cdCupom,int cdUsuario) throws AplicacaoException, SQLException;
    
    /**
     * busca o codigo cdCtr de telefone com base no CPF do cliente e o telefone informado
     * @param telefone telefone do cliente
     * @param cpf cpf do cliente
     * @return codigo cdCtr do telefone
     * @throws AplicacaoException Caso Erro da aplicação
     * @throws SQLException Caso de erro na execução
     */
    @WebMethod
    public int buscaCdCtr(String telefone, String cpf) throws AplicacaoException, SQLException;

    /**
     * Adiciona as informações do cliente ao orçamento para integração com o CRM/Bonus
     * @param orcamento orçamento a ser registrado
     * @throws AplicacaoException
     */
    void addInformacoesCrmBonus(Orcamento orcamento) throws AplicacaoException;

    /**
     * Retorna o PDF editado do orçamento/Filipeta do propz para apresentar no app
     * @param nrOrcamentoLinxPromo Nr Orcamento referente a filipeta emitida para o cliente
     * @param cdEstoque codigo do estoque
     * @return conteudo do arquivo PDF em String
     */
    @WebMethod
    public String getPdfFilipetaPropz(String nrOrcamentoLinxPromo, int cdEstoque) throws AplicacaoException;
}
