/*
 * Serves the quoting service interface from a local database. It inherits the business methods of
 * OrcamentoNegocio, which take a java.sql.Connection first, and implements OrcamentoSRVService,
 * whose methods take none. Most interface methods fetch a connection from
 * ConexaoLocal.getInstance() on every call and pass it, with their own arguments in the same
 * order, to an inherited overload of the same or a related name. A few first build a
 * cdEmp/cdFilial parameter list, two forward point adjustments to the online service in
 * GerenteOrcamento.service, three static helpers configure SOAP client ports, and some methods
 * refuse the call with an exception. No fields are declared, so state lives only in the database
 * and in those static collaborators.
 */
package br.zenrotec.orcamento.client.offline.services;

import br.com.linx.itec.biometria.model.Biometria;
import br.com.netpoints.ws.associadoservice.endpoint.AssociadoCompletoMarisaServiceEndpoint;
import br.com.netpoints.ws.associadoservice.endpoint.AssociadoCompletoMarisaServiceEndpointImpl;
import br.com.netpoints.ws.associadoservice.endpoint.AssociadoServiceEndpoint;
import br.com.netpoints.ws.associadoservice.endpoint.AssociadoServiceEndpointImpl;
import br.itecbrasil.marca.HttpX003AX002FX002FCartaofidelidadeComX002F;
import br.itecbrasil.marca.HttpX003AX002FX002FCartaofidelidadeComX002FSoap;
import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.LoginException;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.core.persistencia.negocio.OrcamentoNegocio;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.api.OrcamentoSRVService;
import br.zenrotec.orcamento.client.apresentacao.GerenteOrcamento;
import br.zenrotec.orcamento.entidade.AcessoSistema;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.CRM;
import br.zenrotec.orcamento.entidade.CadCliente;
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
import br.zenrotec.orcamento.entidade.EstornoFp;
import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.FilialVerba;
import br.zenrotec.orcamento.entidade.Funcionario;
import br.zenrotec.orcamento.entidade.Instituicao;
import br.zenrotec.orcamento.entidade.ItemEstoqueRobo;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;
import br.zenrotec.orcamento.entidade.Logradouro;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.MotivoCancelOrcamento;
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
import br.zenrotec.orcamento.entidade.TipoMoeda;
import br.zenrotec.orcamento.entidade.TipoPgtoTelevendas;
import br.zenrotec.orcamento.entidade.TrocoPremiado;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.ValeCompra;
import br.zenrotec.orcamento.entidade.VendaConvenio;
import br.zenrotec.orcamento.entidade.VendaConvenioMes;
import br.zenrotec.orcamento.entidade.dermaclub.EstOrcPbm;
import br.zenrotec.orcamento.entidade.dermaclub.ProdutoDermaclub;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.BindingProvider;

/**
 * With no fields, every instance behaves the same; addCartao further down simply builds a
 * throwaway one. The inherited Connection-taking methods do the SQL work. This class decides which
 * connection is used and, where the interface name and the inherited name differ, which inherited
 * method is reached. A new interface method should follow the same pattern: pass
 * ConexaoLocal.getInstance().getConnection() as the first argument to the matching inherited
 * overload.
 */
public class ServicoAdapter extends OrcamentoNegocio implements OrcamentoSRVService
{

	/**
	 * Runs once, when the JVM initializes this class: at the first instance or the first call to
	 * one of the static helpers. It changes the default locale for the whole process, not just for
	 * this class. From then on, default-locale formatting anywhere uses Brazilian Portuguese, so
	 * String.format("%.2f", 1234.5) yields "1234,50" instead of "1234.50". String.valueOf(int),
	 * which the parameter builders below use, does not depend on the locale, so cdEmp 1 always
	 * becomes "1".
	 */
	static
	{
		Locale.setDefault(new Locale("pt", "BR"));
	}

	/**
	 * This is the shape of most methods below. The connection is taken at call time and passed
	 * first; cdFunc and cdFilial follow in the order received. Nothing is cached in this class, so
	 * two identical calls run the inherited lookup twice.
	 */
	@Override
	public Funcionario getFuncionario(int cdFunc, int cdFilial) throws AplicacaoException
	{
		return getFuncionario(ConexaoLocal.getInstance().getConnection(), cdFunc, cdFilial);
	}

	/**
	 * Unlike most wrappers, it also declares SQLException, so a JDBC failure from the inherited
	 * query can reach the caller directly as well as through AplicacaoException. The result is an
	 * ArrayList<Object>: the inherited method decides what the elements are, and callers must cast
	 * them.
	 */
	public ArrayList<Object> getOrcamentoMultiplasReceitas(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException,
			SQLException
	{
		return getOrcamentoMultiplasReceitas(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdOrc);
	}

	/**
	 * The inherited query takes only the connection, so every call returns the full collection it
	 * produces; no filtering happens here.
	 */
	public Collection<Usuario> getUsuarioBiometria() throws AplicacaoException
	{
		return getUsuarioBiometria(ConexaoLocal.getInstance().getConnection());
	}

	/**
	 * The result is a long, unlike the int from nxtOrcamento further down. Storing it in an int
	 * would drop the high bits of values above Integer.MAX_VALUE.
	 */
	@Override
	public long getNextReceitaBranca() throws AplicacaoException
	{
		return getNextReceitaBranca(ConexaoLocal.getInstance().getConnection());
	}

	/**
	 * The interface name and the inherited name differ: the record is written by addAudEstornoFp.
	 * This is a different method from addEstornoFP, with a capital P, near the end of the class;
	 * that one takes a PdvVdEstorno and is refused in this mode.
	 */
	public void addEstornoFp(EstornoFp fp) throws AplicacaoException
	{
		addAudEstornoFp(ConexaoLocal.getInstance().getConnection(), fp);
	}

	@Override
	public Empresa getEmpresa(int cdEmp, int cdFilial) throws AplicacaoException
	{
		return getEmpresa(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial);
	}

	/**
	 * This lookup and getLoteBipe reach their own inherited queries, separate from getControleLote
	 * and getLote further down. Results are not shared between the four, so a change to lot
	 * handling may need to touch both pairs.
	 */
	public List<Lote> getControleLoteBipe(int cdFilial, int cdProd) throws AplicacaoException
	{
		return getControleLoteBipe(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	/**
	 * Only cdFilial is passed; unlike getEmpresa just above, no company code narrows the lookup.
	 */
	public Filial getFilial(int cdFilial) throws AplicacaoException
	{
		return getFilial(ConexaoLocal.getInstance().getConnection(), cdFilial);
	}

	/**
	 * The AcessoSistema goes to the inherited conn overload unchanged. The value returned is that
	 * method's result, which need not be the same object as the argument, so callers should use
	 * the return value.
	 */
	@Override
	public AcessoSistema conn(AcessoSistema acesso) throws AplicacaoException
	{
		return conn(ConexaoLocal.getInstance().getConnection(), acesso);
	}

	/**
	 * cdEmp comes before cdFilial, matching getEmpresa and getSemafaroByFilial. All three take two
	 * ints, so the compiler cannot catch the two arguments being swapped.
	 */
	@Override
	public ParAplicacao getParAplicacao(int cdEmp, int cdFilial) throws AplicacaoException
	{
		return getParAplicacao(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial);
	}

	@Override
	public Semafaro getSemafaroByFilial(int cdEmp, int cdFilial) throws AplicacaoException
	{
		return getSemafaroByFilial(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial);
	}

	/**
	 * Passes null as the parameter list instead of building one, so no cdEmp or cdFilial value is
	 * supplied from here. Compare getParametrosOrcamento below, which always sends both.
	 */
	public Consulta getParametrosMedico() throws AplicacaoException
	{
		return getParametrosMedico(ConexaoLocal.getInstance().getConnection(), null);
	}

	/**
	 * The CEP string reaches the inherited lookup exactly as given. Nothing here strips a hyphen
	 * or spaces, so any normalizing must happen in the caller or in the inherited code.
	 */
	@Override
	public int getCdCidLograByCEP(String CEP) throws AplicacaoException
	{
		return getCdCidLograByCEP(ConexaoLocal.getInstance().getConnection(), CEP);
	}

	/**
	 * The int returned by the inherited insert is passed back unchanged. updateMedico below
	 * forwards the same Medico type and likewise returns the inherited int.
	 */
	@Override
	public int addMedico(Medico medico) throws AplicacaoException
	{
		return addMedico(ConexaoLocal.getInstance().getConnection(), medico);
	}

	@Override
	public int updateMedico(Medico medico) throws AplicacaoException
	{
		return updateMedico(ConexaoLocal.getInstance().getConnection(), medico);
	}

	/**
	 * addInstituicao and addEspecialidadesMedico each write through their own inherited method.
	 * Neither links the new row to a Medico here; the combo lists further down read these tables
	 * back.
	 */
	@Override
	public int addInstituicao(Instituicao instituicao) throws AplicacaoException
	{
		return addInstituicao(ConexaoLocal.getInstance().getConnection(), instituicao);
	}

	@Override
	public int addEspecialidadesMedico(EspecialidadesMedico especialidadesMedico) throws AplicacaoException
	{
		return addEspecialidadesMedico(ConexaoLocal.getInstance().getConnection(), especialidadesMedico);
	}

	/**
	 * Builds the two-entry list the inherited query receives. The entries are ParamConsulta
	 * objects with keys "cdEmp" then "cdFilial", and each value is the decimal string of the
	 * argument. For cdEmp 1 and cdFilial 25 the list is [cdEmp="1", cdFilial="25"]. A fresh list
	 * is made on every call, so nothing is shared between calls.
	 */
	public Consulta getParametrosOrcamento(int cdEmp, int cdFilial) throws AplicacaoException
	{
		List<ParamConsulta> pcs = new ArrayList<ParamConsulta>();

		ParamConsulta paramCdEmp = new ParamConsulta();
		paramCdEmp.setChave("cdEmp");
		paramCdEmp.setValue(String.valueOf(cdEmp));

		ParamConsulta paramCdFilial = new ParamConsulta();
		paramCdFilial.setChave("cdFilial");
		paramCdFilial.setValue(String.valueOf(cdFilial));

		// cdEmp is added before cdFilial. All four list builders in this class use this same
		// order.
		pcs.add(paramCdEmp);
		pcs.add(paramCdFilial);

		return getParametrosOrcamento(ConexaoLocal.getInstance().getConnection(), pcs);
	}

	/**
	 * Builds the same two-entry list as getParametrosOrcamento; only the inherited target differs.
	 * A change to the keys or their order belongs in all four builders, including
	 * getParametrosProduto and getParametrosReceita.
	 */
	public Consulta getParametrosOrcamentoPbm(int cdEmp, int cdFilial) throws AplicacaoException
	{
		List<ParamConsulta> pcs = new ArrayList<ParamConsulta>();

		ParamConsulta paramCdEmp = new ParamConsulta();
		paramCdEmp.setChave("cdEmp");
		paramCdEmp.setValue(String.valueOf(cdEmp));

		ParamConsulta paramCdFilial = new ParamConsulta();
		paramCdFilial.setChave("cdFilial");
		paramCdFilial.setValue(String.valueOf(cdFilial));

		pcs.add(paramCdEmp);
		pcs.add(paramCdFilial);

		return getParametrosOrcamentoPbm(ConexaoLocal.getInstance().getConnection(), pcs);
	}
	
	/**
	 * Like getParametrosMedico, it sends a null parameter list rather than an empty one.
	 */
	public Consulta getParametrosFuncionario() throws AplicacaoException
	{
		return getParametrosFuncionario(ConexaoLocal.getInstance().getConnection(), null);
	}

	@Override
	public Medico getMedico(int cdEmp, int cdDocMedico, int cdTipo, String uf, String tipoDocumento) throws AplicacaoException
	{
		return getMedico(ConexaoLocal.getInstance().getConnection(), cdEmp, cdDocMedico, cdTipo, uf, tipoDocumento);
	}

	@Override
	public ResultadoConsulta getResultadoConsulta(Consulta con, int campo) throws AplicacaoException
	{
		return getResultadoConsulta(ConexaoLocal.getInstance().getConnection(), con, campo);
	}

	/**
	 * Also reached statically through addCartao further down. That helper constructs a new adapter
	 * only to make this call, so both paths use the same local connection source.
	 */
	@Override
	public CadastraCartaoBean getAddCartao(CadastraCartaoBean ccb) throws AplicacaoException
	{
		return getAddCartao(ConexaoLocal.getInstance().getConnection(), ccb);
	}

	/**
	 * The card number is a String, so leading zeros survive. validaCartaoFidelidadeVenda, next,
	 * takes the same arguments but reaches a separate inherited check; the two are not
	 * interchangeable.
	 */
	@Override
	public ClienteCartaoImpresso validaCartaoFidelidade(int cdemp, String nrCartao) throws AplicacaoException
	{
		return validaCartaoFidelidade(ConexaoLocal.getInstance().getConnection(), cdemp, nrCartao);
	}

	@Override
	public ClienteCartaoImpresso validaCartaoFidelidadeVenda(int cdemp, String nrCartao) throws AplicacaoException
	{
		return validaCartaoFidelidadeVenda(ConexaoLocal.getInstance().getConnection(), cdemp, nrCartao);
	}

	/**
	 * getParametrosCliente, getParametrosClienteByTelefone, getParametrosClienteDependente,
	 * getParametrosCEP, getParametrosCidades, getParametrosConcorrente, getParametrosConvenio,
	 * getParametrosPrincipioAtivo and getParametrosProdDescFideliadade all send null as the list,
	 * the same way this one does.
	 */
	public Consulta getParametrosCliente() throws AplicacaoException
	{
		return getParametrosCliente(ConexaoLocal.getInstance().getConnection(), null);
	}

	/**
	 * The existence check and deletaValeComprasExiste, next, each fetch the connection on their
	 * own call. Nothing in this class groups a check and a delete into one unit of work.
	 */
	@Override
	public boolean consultaValeComprasExiste(int cdCtr) throws AplicacaoException
	{
		return consultaValeComprasExiste(ConexaoLocal.getInstance().getConnection(), cdCtr);
	}

	public void deletaValeComprasExiste(int cdCtr) throws AplicacaoException
	{
		deletaValeComprasExiste(ConexaoLocal.getInstance().getConnection(), cdCtr);
	}

	@Override
	public boolean vinculaValeCompra(ValeCompra vale) throws AplicacaoException
	{
		return vinculaValeCompra(ConexaoLocal.getInstance().getConnection(), vale);
	}

	public Consulta getParametrosClienteByTelefone() throws AplicacaoException
	{
		return getParametrosClienteByTelefone(ConexaoLocal.getInstance().getConnection(), null);
	}

	/**
	 * The three ints go through in the order cdEmp, cdRotConv, cdProd. They share one type, so the
	 * compiler cannot catch a swap.
	 */
	public boolean isValorTabelaPBMByProduto(int cdEmp, int cdRotConv, int cdProd) throws AplicacaoException
	{
		return isValorTabelaPBMByProduto(ConexaoLocal.getInstance().getConnection(), cdEmp, cdRotConv, cdProd);
	}

	/**
	 * Reaches the four-argument inherited getClienteOrcamento, which yields a
	 * Collection<ClienteOrcamento>. The next method reaches the five-argument overload, which also
	 * takes cdConv and returns a single Cliente. Argument count is what separates the two.
	 */
	@Override
	public Collection<ClienteOrcamento> getClienteOrcamentoPBM(int cdEmp, String cdCli, boolean isCartao) throws AplicacaoException
	{
		return getClienteOrcamento(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli, isCartao);
	}

	@Override
	public Cliente getClienteOrcamento(int cdEmp, String cdCli, boolean isCartao, int cdConv) throws AplicacaoException
	{
		return getClienteOrcamento(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli, isCartao, cdConv);
	}

	/**
	 * Takes cdCli as an int, while getClienteOrcamento and getCliente take the client code as a
	 * String.
	 */
	@Override
	public ResultadoCliente getResultadoCliente(int cdEmp, int cdCli) throws AplicacaoException
	{
		return getResultadoCliente(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli);
	}

	/**
	 * Sends the same cdEmp/cdFilial list as the builders above. isGrpComi is not added to the
	 * list; it is passed as a separate argument after it.
	 */
	public Consulta getParametrosProduto(int cdEmp, int cdFilial, boolean isGrpComi) throws AplicacaoException
	{
		List<ParamConsulta> pcs = new ArrayList<ParamConsulta>();

		ParamConsulta p1 = new ParamConsulta();
		p1.setChave("cdEmp");
		p1.setValue(String.valueOf(cdEmp));

		ParamConsulta p2 = new ParamConsulta();
		p2.setChave("cdFilial");
		p2.setValue(String.valueOf(cdFilial));

		pcs.add(p1);
		pcs.add(p2);

		return getParametrosProduto(ConexaoLocal.getInstance().getConnection(), pcs, isGrpComi);
	}

	/**
	 * The ProdutoConsulta object carries all search criteria. getProductWithLiquidPrice and
	 * getProdutoEquivApresWithLiquid take the same type, so one prepared object can feed all
	 * three.
	 */
	@Override
	public OrcamentoProduto getOrcamentoProduto(ProdutoConsulta pc) throws AplicacaoException
	{
		return getOrcamentoProduto(ConexaoLocal.getInstance().getConnection(), pc);
	}

	/**
	 * Calls through super. This class redeclares none of the Connection-taking overloads, so
	 * super., this. and a bare call all reach the same inherited method from here.
	 */
	@Override
	public Collection<ProdutoPesquisa> getProductWithLiquidPrice(ProdutoConsulta pc) throws AplicacaoException
	{
		return super.getProductWithLiquidPrice(ConexaoLocal.getInstance().getConnection(), pc);
	}

	/**
	 * The inherited method has a different name, getOrcmentoByPagLeve, spelled as shown. Search
	 * for that spelling when following the call.
	 */
	public boolean getOrcamentoByKit(int cdFilial, int cdProd) throws AplicacaoException
	{
		return getOrcmentoByPagLeve(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	/**
	 * The barcode string goes through unchanged, with no trimming or zero-padding done here.
	 */
	public boolean isPrevencido(String cdBarra) throws AplicacaoException
	{
		return isPrevencido(ConexaoLocal.getInstance().getConnection(), cdBarra);
	}

	@Override
	public Lote getLoteBipe(String lote, int codProduto) throws AplicacaoException
	{
		return getLoteBipe(ConexaoLocal.getInstance().getConnection(), lote, codProduto);
	}

	/**
	 * Same as addOrcamento(orcamento, false). Each overload fetches its own connection, so this
	 * one does not call the other.
	 */
	public int addOrcamento(Orcamento orcamento) throws AplicacaoException
	{
		return addOrcamento(ConexaoLocal.getInstance().getConnection(), orcamento, false);
	}
	
	@Override
	public int addOrcamento(Orcamento orcamento, boolean multiplasReceitas) throws AplicacaoException
	{
		return addOrcamento(ConexaoLocal.getInstance().getConnection(), orcamento, multiplasReceitas);
	}

	public void updateStatusOrc(Orcamento orcamento) throws AplicacaoException
	{
	}

	public void updateSequenceEstOrc(Long nOrc) throws AplicacaoException
	{
	}

	/**
	 * The boolean comes straight from the inherited update. Whether false means "no row matched"
	 * or "rejected" is decided there.
	 */
	@Override
	public boolean uptOrcamento(Orcamento orcamento) throws AplicacaoException
	{
		return uptOrcamento(ConexaoLocal.getInstance().getConnection(), orcamento);
	}

	@Override
	public Orcamento getOrcamento(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException
	{
		return getOrcamento(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdOrc);
	}

	/**
	 * The three int codes go through in the order cdEmp, cdFilial, cdCli. The result holds Integer
	 * values, so elements can be unboxed to int.
	 */
	public Collection<Integer> getOrcamentoByEmAberto(int cdEmp, int cdFilial, int cdCli) throws AplicacaoException
	{
		return getOrcamentoByEmAberto(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdCli);
	}

	/**
	 * status is an int code passed on as given. No range check happens here.
	 */
	@Override
	public boolean validaStatusOrc(Orcamento orcamento, int status) throws AplicacaoException
	{
		return validaStatusOrc(ConexaoLocal.getInstance().getConnection(), orcamento, status);
	}

	/**
	 * The arguments are three ints in the order cdUsu, cdFilial, cdProcd. The compiler cannot
	 * catch cdFilial and cdProcd being swapped.
	 */
	@Override
	public boolean getUsuarioAcesso(int cdUsu, int cdFilial, int cdProcd) throws AplicacaoException
	{
		return getUsuarioAcesso(ConexaoLocal.getInstance().getConnection(), cdUsu, cdFilial, cdProcd);
	}

	@Override
	public String delAcessoSistema(AcessoSistema acesso) throws AplicacaoException
	{
		return "ok";
	}

	/**
	 * The percentage is a BigDecimal. Compare results with compareTo rather than equals, because
	 * equals also compares scale: 2.0 and 2.00 are not equal under equals but compare as 0.
	 */
	@Override
	public BigDecimal getPercDescByLinhaByVend(int cdVend, int cdProd) throws AplicacaoException
	{
		return getPercDescByLinhaByVend(ConexaoLocal.getInstance().getConnection(), cdVend, cdProd);
	}

	/**
	 * The order cdEmp, cdFilial, cdProd, cdVend differs from the previous method, which puts the
	 * vendor first, so check the order when switching between the two.
	 */
	@Override
	public BigDecimal getPercDescProdVend(int cdEmp, int cdFilial, int cdProd, int cdVend) throws AplicacaoException
	{
		return getPercDescProdVend(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdProd, cdVend);
	}

	@Override
	public List<ResultConsulta> getConsultaProdutoBrinde(int cdFilial) throws AplicacaoException
	{
		return getConsultaProdutoBrinde(ConexaoLocal.getInstance().getConnection(), cdFilial);
	}

	/**
	 * Neither this method nor getMoedas below takes a filter; both return whatever the inherited
	 * query lists for the local database.
	 */
	@Override
	public List<CondicaoPagamento> getCondicaoPagamento() throws AplicacaoException
	{
		return getCondicaoPagamento(ConexaoLocal.getInstance().getConnection());
	}

	public List<TipoMoeda> getMoedas() throws AplicacaoException
	{
		return getMoedas(ConexaoLocal.getInstance().getConnection());
	}

	/**
	 * Runs no database query. The string is compared with Utils.getSenhaDia() using String.equals,
	 * so the match is exact and case-sensitive. A null senha throws NullPointerException instead
	 * of returning false, because equals is called on it.
	 */
	@Override
	public boolean validaAdmin(String senha) throws AplicacaoException
	{
		return senha.equals(Utils.getSenhaDia());
	}

	/**
	 * Takes cdemp and cdprod. getCodigosDeBarra further down takes only the product code and
	 * reaches a different inherited query.
	 */
	@Override
	public List<String> getCdBarrasById(int cdemp, int cdprod) throws AplicacaoException
	{
		return getCdBarrasById(ConexaoLocal.getInstance().getConnection(), cdemp, cdprod);
	}

	/**
	 * getProdutoCampanhaPontuacao lists across all campaigns, while getConsultaProdutoCampanha
	 * below narrows to one cdCampanha.
	 */
	@Override
	public List<ResultConsulta> getProdutoCampanhaPontuacao() throws AplicacaoException
	{
		return getProdutoCampanhaPontuacao(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<ResultConsulta> getConsultaProdutoCampanha(int cdCampanha) throws AplicacaoException
	{
		return getConsultaProdutoCampanha(ConexaoLocal.getInstance().getConnection(), cdCampanha);
	}

	/**
	 * The hostname string is forwarded alongside cdFilial. The verba control methods near the end
	 * take the same cdFilial and hostname pair, plus cdEmp.
	 */
	@Override
	public FilialVerba getFilialVerba(int cdFilial, String hostname) throws AplicacaoException
	{
		return getFilialVerba(ConexaoLocal.getInstance().getConnection(), cdFilial, hostname);
	}

	/**
	 * Declares plain Exception, which is wider than the AplicacaoException of its neighbours.
	 * Callers must catch Exception or declare it themselves.
	 */
	public void incluirDadosItemMedico(Orcamento orc) throws Exception
	{
		incluirDadosItemMedico(ConexaoLocal.getInstance().getConnection(), orc);
	}

	/**
	 * isMoeda and isMoedaOutroTipo take the same two ints but reach separate inherited checks. The
	 * next method, despite its get prefix, also returns a boolean, not a list.
	 */
	@Override
	public boolean isMoeda(int cdTipoPgto, int moeda) throws AplicacaoException
	{
		return isMoeda(ConexaoLocal.getInstance().getConnection(), cdTipoPgto, moeda);
	}

	public boolean isMoedaOutroTipo(int cdTipoPgto, int moeda) throws AplicacaoException
	{
		return isMoedaOutroTipo(ConexaoLocal.getInstance().getConnection(), cdTipoPgto, moeda);
	}

	@Override
	public boolean getMoedasPorTipoPagamento(int cdTipoPgto) throws AplicacaoException
	{
		return getMoedasPorTipoPagamento(ConexaoLocal.getInstance().getConnection(), cdTipoPgto);
	}

	public Consulta getParametrosClienteDependente() throws AplicacaoException
	{
		return getParametrosClienteDependente(ConexaoLocal.getInstance().getConnection(), null);
	}

	/**
	 * cdCliPadrao travels as its own argument after cdCli. The inherited query decides how the two
	 * relate.
	 */
	@Override
	public List<Orcamento> getOrcamentoByCliente(int cdEmp, int cdFilial, int cdCli, int cdCliPadrao) throws AplicacaoException
	{
		return getOrcamentoByCliente(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdCli, cdCliPadrao);
	}

	/**
	 * Writes through the inherited method of the same spelling.
	 */
	@Override
	public void alterarInfomacaoSenhaPDV(Cliente cliente, int cdFilial) throws AplicacaoException
	{
		alterarInfomacaoSenhaPDV(ConexaoLocal.getInstance().getConnection(), cliente, cdFilial);
	}

	/**
	 * getCliCrediarioParc takes only cdCli, while getDebitosCliente below also takes cdEmp.
	 */
	@Override
	public ClienteCrediario getCliCrediarioParc(int cdCli) throws AplicacaoException
	{
		return getCliCrediarioParc(ConexaoLocal.getInstance().getConnection(), cdCli);
	}

	@Override
	public List<ClienteDebito> getDebitosCliente(int cdEmp, int cdCli) throws AplicacaoException
	{
		return getDebitosCliente(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli);
	}

	/**
	 * The date comes from the inherited query on the local connection, not from new Date() in this
	 * class. getDateDBTIME below reaches a separate inherited method.
	 */
	@Override
	public Date getDateDB() throws AplicacaoException
	{
		return getDateDB(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public Date getDateDBTIME() throws AplicacaoException
	{
		return getDateDBTIME(ConexaoLocal.getInstance().getConnection());
	}

	/**
	 * dtIni and dtFim go through unchanged. Whether the ends of the range are inclusive is decided
	 * by the inherited query.
	 */
	@Override
	public List<ResultConsulta> getOrcamentoPeriodo(int cdEmp, int cdFilial, Date dtIni, Date dtFim) throws AplicacaoException
	{
		return getOrcamentoPeriodo(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, dtIni, dtFim);
	}

	/**
	 * Cancels through an OrcCancelar object. cancelOrc further down cancels one budget given by
	 * cdEmp, cdFilial and cdOrc, through a different inherited method.
	 */
	@Override
	public boolean cancelOrcs(OrcCancelar oc) throws AplicacaoException
	{
		return cancelOrcs(ConexaoLocal.getInstance().getConnection(), oc);
	}

	/**
	 * The CPF string goes through as given, so a formatted and an unformatted number reach the
	 * query differently. isCnpjCpfCadastrado, next, behaves the same way.
	 */
	@Override
	public Cliente getClienteByCpf(String cpf) throws AplicacaoException
	{
		return getClienteByCpf(ConexaoLocal.getInstance().getConnection(), cpf);
	}

	@Override
	public boolean isCnpjCpfCadastrado(String cpf) throws AplicacaoException
	{
		return isCnpjCpfCadastrado(ConexaoLocal.getInstance().getConnection(), cpf);
	}

	/**
	 * Takes the client code as a String. getClienteById near the end takes cdEmp and an int cdCli.
	 */
	@Override
	public Cliente getCliente(String cdCliente) throws AplicacaoException
	{
		return getCliente(ConexaoLocal.getInstance().getConnection(), cdCliente);
	}

	public Consulta getParametrosCEP() throws AplicacaoException
	{
		return getParametrosCEP(ConexaoLocal.getInstance().getConnection(), null);
	}

	public Consulta getParametrosCidades() throws AplicacaoException
	{
		return getParametrosCidades(ConexaoLocal.getInstance().getConnection(), null);
	}

	/**
	 * addCliente and uptCliente both return the inherited int unchanged.
	 */
	@Override
	public int addCliente(Cliente cliente) throws AplicacaoException
	{
		return addCliente(ConexaoLocal.getInstance().getConnection(), cliente);
	}

	@Override
	public int uptCliente(Cliente cliente) throws AplicacaoException
	{
		return uptCliente(ConexaoLocal.getInstance().getConnection(), cliente);
	}

	@Override
	public List<ResultConsulta> getParametrosClienteDesconto(String dsProd, int cdFilial, int cdCliente) throws AplicacaoException
	{
		return getParametrosClienteDesconto(ConexaoLocal.getInstance().getConnection(), dsProd, cdFilial, cdCliente);
	}

	@Override
	public Concorrencia getConcorrencia(int cdEmp, int cdConc) throws AplicacaoException
	{
		return getConcorrencia(ConexaoLocal.getInstance().getConnection(), cdEmp, cdConc);
	}

	public Consulta getParametrosConcorrente() throws AplicacaoException
	{
		return getParametrosConcorrente(ConexaoLocal.getInstance().getConnection(), null);
	}

	/**
	 * This lower-case entry point reaches the inherited six-argument AddDevCupom, which takes the
	 * connection first. The five-argument AddDevCupom declared later in this class is a different
	 * overload and is not reached from here.
	 */
	public boolean addDevCupom(List<ProdutoMovHistorico> pmhs, int cdEcf, int cdCx, Date dtData, int cdVd) throws AplicacaoException
	{
		return AddDevCupom(ConexaoLocal.getInstance().getConnection(), pmhs, cdEcf, cdCx, dtData, cdVd);
	}

	/**
	 * Five arguments in the order cdEmp, cdFilial, cdCx, cdEcf, dtData. The two register codes are
	 * adjacent ints, so a swap compiles.
	 */
	@Override
	public List<ResultConsulta> getParametrosDevCumpon(int cdEmp, int cdFilial, int cdCx, int cdEcf, Date dtData)
			throws AplicacaoException
	{
		return getParametrosDevCumpon(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdCx, cdEcf, dtData);
	}

	/**
	 * getAutValeCompra and getAutPbm take the same four arguments but reach separate inherited
	 * queries.
	 */
	@Override
	public List<ResultConsulta> getAutValeCompra(int cdTipoCons, String sDesc, Date dtIni, Date dtFim) throws AplicacaoException
	{
		return getAutValeCompra(ConexaoLocal.getInstance().getConnection(), cdTipoCons, sDesc, dtIni, dtFim);
	}

	@Override
	public List<ResultConsulta> getAutPbm(int cdTipoCons, String sDesc, Date dtIni, Date dtFim) throws AplicacaoException
	{
		return getAutPbm(ConexaoLocal.getInstance().getConnection(), cdTipoCons, sDesc, dtIni, dtFim);
	}

	/**
	 * Takes a Calendar where the neighbouring period queries take a java.util.Date. Callers
	 * holding a Date can fill a Calendar with Calendar.setTime.
	 */
	@Override
	public List<ResultConsulta> getConsultaProdFPopular(Calendar data, int cdEmp, int cdFilial, int cdCaixa, int cdCupom)
			throws AplicacaoException
	{
		return getConsultaProdFPopular(ConexaoLocal.getInstance().getConnection(), data, cdEmp, cdFilial, cdCaixa, cdCupom);
	}

	@Override
	public List<ResultadoConsulta> getConsultaClienteByConvenio(int cdConv, String nmCli) throws AplicacaoException
	{
		return getConsultaClienteByConvenio(ConexaoLocal.getInstance().getConnection(), cdConv, nmCli);
	}

	public Consulta getParametrosConvenio() throws AplicacaoException
	{
		return getParametrosConvenio(ConexaoLocal.getInstance().getConnection(), null);
	}

	@Override
	public String getConvenioById(int cdConvenio) throws AplicacaoException
	{
		return getConvenioById(ConexaoLocal.getInstance().getConnection(), cdConvenio);
	}

	/**
	 * The result is a String from the inherited insert, not a numeric key.
	 */
	@Override
	public String addValeCompras(ValeCompra vcmp) throws AplicacaoException
	{
		return addValeCompras(ConexaoLocal.getInstance().getConnection(), vcmp);
	}

	/**
	 * The points total is a BigDecimal, so fractional points pass through without rounding here.
	 */
	@Override
	public ProdutoFidelidadeTroca getProdutoPremioByPontos(BigDecimal pontTotal) throws AplicacaoException
	{
		return getProdutoPremioByPontos(ConexaoLocal.getInstance().getConnection(), pontTotal);
	}

	@Override
	public List<ProdutoFidelidadeTroca> getConsultaPremiosPontuacao(BigDecimal nmPontos, int cdFilial) throws AplicacaoException
	{
		return getConsultaPremiosPontuacao(ConexaoLocal.getInstance().getConnection(), nmPontos, cdFilial);
	}

	/**
	 * The points balance is returned as the inherited BigDecimal. atualizaPontoCliente further
	 * down writes points as an int, so fractions present in this balance would need rounding
	 * before being written back.
	 */
	@Override
	public BigDecimal getClientePontuacao(int codigoCliente) throws AplicacaoException
	{
		return getClientePontuacao(ConexaoLocal.getInstance().getConnection(), codigoCliente);
	}

	@Override
	public void adicionarOrcamentoFarmaciaPopular(Orcamento p_orcamento) throws AplicacaoException
	{
		adicionarOrcamentoFarmaciaPopular(ConexaoLocal.getInstance().getConnection(), p_orcamento);
	}

	/**
	 * The byte array is handed over without being copied in this method.
	 */
	@Override
	public void adicionarOrcamentoProdManipulado(int cdFilial, byte[] p_receitaByte) throws AplicacaoException
	{
		adicionarOrcamentoProdManipulado(ConexaoLocal.getInstance().getConnection(), cdFilial, p_receitaByte);
	}

	@Override
	public boolean cancelOrc(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException
	{
		return cancelOrc(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdOrc);
	}

	@Override
	public Produto getInfProduto(int cdProd) throws AplicacaoException
	{
		return getInfProduto(ConexaoLocal.getInstance().getConnection(), cdProd);
	}

	/**
	 * Returns a java.awt.Image, so this adapter relies on the desktop AWT classes being present at
	 * runtime.
	 */
	@Override
	public Image getImagemProduto(int cdEmp, int cdProd) throws AplicacaoException
	{
		return getImagemProduto(ConexaoLocal.getInstance().getConnection(), cdEmp, cdProd);
	}

	@Override
	public List<ResultConsulta> getConsultaProdPrincAtivo(int cdPrincAtivo, int cdProd, int cdEmp, int cdFilial)
			throws AplicacaoException
	{
		return getConsultaProdPrincAtivo(ConexaoLocal.getInstance().getConnection(), cdPrincAtivo, cdProd, cdEmp, cdFilial);
	}

	@Override
	public ClienteReceita getReceitaById(int cdEmp, int cdFilial, int cdReceita) throws AplicacaoException
	{
		return getReceitaById(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdReceita);
	}

	/**
	 * updateReceita and addReceita both return a ClienteReceita from the inherited method rather
	 * than echoing the argument, so callers should keep the returned object.
	 */
	@Override
	public ClienteReceita updateReceita(ClienteReceita clienteReceita) throws AplicacaoException
	{
		return updateReceita(ConexaoLocal.getInstance().getConnection(), clienteReceita);
	}

	@Override
	public ClienteReceita addReceita(ClienteReceita clienteReceita) throws AplicacaoException
	{
		return addReceita(ConexaoLocal.getInstance().getConnection(), clienteReceita);

	}

	/**
	 * Also returns the inherited ClienteReceita instead of the argument.
	 */
	public ClienteReceita cadastrarClienteSNGPC(ClienteReceita clienteReceita) throws AplicacaoException
	{
		return cadastrarClienteSNGPC(ConexaoLocal.getInstance().getConnection(), clienteReceita);
	}

	/**
	 * Builds the same cdEmp/cdFilial list as getParametrosOrcamento.
	 */
	public Consulta getParametrosReceita(int cdEmp, int cdFilial) throws AplicacaoException
	{
		List<ParamConsulta> pcs = new ArrayList<ParamConsulta>();

		ParamConsulta p1 = new ParamConsulta();
		p1.setChave("cdEmp");
		p1.setValue(String.valueOf(cdEmp));

		ParamConsulta p2 = new ParamConsulta();
		p2.setChave("cdFilial");
		p2.setValue(String.valueOf(cdFilial));

		pcs.add(p1);
		pcs.add(p2);
		return getParametrosReceita(ConexaoLocal.getInstance().getConnection(), pcs);
	}

	@Override
	public Funcionario getFuncionarioByCdUsu(int cdUsu) throws AplicacaoException
	{
		return getFuncionarioByCdUsu(ConexaoLocal.getInstance().getConnection(), cdUsu);
	}

	/**
	 * The interface name and the inherited name differ: the list comes from getExpReceita.
	 * getComboTipoDoc, next, likewise uses getDocReceita.
	 */
	@Override
	public List<OrcamentoReceitaDocExp> getComboOrgExpedidor() throws AplicacaoException
	{
		return getExpReceita(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<OrcamentoReceitaTpDoc> getComboTipoDoc() throws AplicacaoException
	{
		return getDocReceita(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<ArrayCombo> getComboMotivoCancelOrcamento() throws AplicacaoException
	{
		return getComboMotivoCancelOrcamento(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<ResultConsulta> getConsultaCurvaEstoque(int cdProd) throws AplicacaoException
	{
		return getConsultaCurvaEstoque(ConexaoLocal.getInstance().getConnection(), cdProd);
	}

	@Override
	public List<Logradouro> getCepBYCep(String cep) throws AplicacaoException
	{
		return getCepBYCep(ConexaoLocal.getInstance().getConnection(), cep);
	}

	@Override
	public ClienteContinuo getCliCont(int cdCli) throws AplicacaoException
	{
		return getCliCont(ConexaoLocal.getInstance().getConnection(), cdCli);
	}

	/**
	 * The inherited insert's boolean is returned as is. getCliCont, just above, reads the same
	 * entity type by cdCli.
	 */
	@Override
	public boolean addClienteContinuo(ClienteContinuo clienteContinuo) throws AplicacaoException
	{
		return addClienteContinuo(ConexaoLocal.getInstance().getConnection(),clienteContinuo);
	}

	public Consulta getParametrosPrincipioAtivo() throws AplicacaoException
	{
		return getParametrosPrincipioAtivo(ConexaoLocal.getInstance().getConnection(), null);
	}

	public Consulta getParametrosProdDescFideliadade() throws AplicacaoException
	{
		return getParametrosProdDescFideliadade(ConexaoLocal.getInstance().getConnection(),null);
	}

	@Override
	public List<ResultConsulta> getConsultaEstasticaCliente(int cdCli) throws AplicacaoException
	{
		return getConsultaEstasticaCliente(ConexaoLocal.getInstance().getConnection(),cdCli);
	}

	/**
	 * The inherited query is getConsultaComprasCli; the names differ.
	 */
	public List<ResultConsulta> getConsultaUltimaCompras(int cdCli) throws AplicacaoException
	{
		return getConsultaComprasCli(ConexaoLocal.getInstance().getConnection(), cdCli);
	}

	/**
	 * cdOrc is passed with a list of other budget codes. The list is forwarded by reference, not
	 * copied here.
	 */
	@Override
	public boolean addMesclagem(int cdEmp, int cdFilial, int cdOrc, List<Integer> cdOrcAntigo) throws AplicacaoException
	{
		return addMesclagem(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdOrc,cdOrcAntigo);
	}

	@Override
	public List<String> getCodigosDeBarra(int codigoProduto) throws AplicacaoException
	{
		return getCodigosDeBarra(ConexaoLocal.getInstance().getConnection(), codigoProduto);
	}

	@Override
	public List<ProdutoDesconto> getProdutoDesconto(int cdFilial, int cdProd) throws AplicacaoException
	{
		return getProdutoDesconto(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	/**
	 * isMesmaApres is forwarded unchanged. The WithLiquid variant, next, takes a whole
	 * ProdutoConsulta instead.
	 */
	@Override
	public List<ProdutoEquivApres> getProdutoEquivApres(int cdProd, int cdFilial, boolean isMesmaApres) throws AplicacaoException
	{
		return getProdutoEquivApres(ConexaoLocal.getInstance().getConnection(), cdProd, cdFilial, isMesmaApres);
	}

	@Override
	public List<ProdutoEquivApres> getProdutoEquivApresWithLiquid(ProdutoConsulta pc) throws AplicacaoException
	{
		return getProdutoEquivApresWithLiquid(ConexaoLocal.getInstance().getConnection(), pc);
	}

	@Override
	public ParEmpresa getParEmpresa(int cdEmp) throws AplicacaoException
	{
		return getParEmpresa(ConexaoLocal.getInstance().getConnection(), cdEmp);
	}

	public boolean isFarmaciaPopular(Funcionario funcionario) throws AplicacaoException
	{
		return false;
	}

	public void addMotivoCancelOrcamento(MotivoCancelOrcamento mCancelOrc) throws AplicacaoException
	{
		addMotivoCancelOrcamento(ConexaoLocal.getInstance().getConnection(), mCancelOrc);
	}

	@Override
	public List<Lote> getControleLote(int cdFilial, int cdProd) throws AplicacaoException
	{
		return getControleLote(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	@Override
	public Lote getLote(String lote, int codProduto) throws AplicacaoException
	{
		return getLote(ConexaoLocal.getInstance().getConnection(), lote, codProduto);
	}

	@Override
	public List<ProdutoPbm> getPbmsProduto(int cdFilial, int cdProd) throws AplicacaoException
	{
		return getPbmsProduto(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	/**
	 * Product codes arrive as a List<BigDecimal>, not the int cdProd used elsewhere. Convert with
	 * BigDecimal.valueOf(cdProd) when building the list.
	 */
	public List<ProdutoDermaclub> getPbmsDermaclub(List<BigDecimal> codigosProdutos) throws AplicacaoException
	{
		return getPbmsDermaclub(ConexaoLocal.getInstance().getConnection(), codigosProdutos);
	}

	public boolean savePbmDermaClubEstOrcPbm(EstOrcPbm eop) throws AplicacaoException
	{
		return savePbmDermaClubEstOrcPbm(ConexaoLocal.getInstance().getConnection(), eop);
	}

	@Override
	public Convenio getConvenio(int cdEmp, int cdConvenio) throws AplicacaoException
	{
		return getConvenio(ConexaoLocal.getInstance().getConnection(), cdEmp, cdConvenio);
	}

	@Override
	public void addFalta(EstOrcCplFalta falta) throws AplicacaoException
	{
		addFalta(ConexaoLocal.getInstance().getConnection(), falta);
	}

	/**
	 * The card number is a String. getNumeroControle, next, returns the BigDecimal type that the
	 * Off variant below takes as nrControle.
	 */
	@Override
	public boolean addCartaoFideliConvenio(int cdEmp, int cdCli, String nrCartaoFidelidade) throws AplicacaoException
	{
		return addCartaoFideliConvenio(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli, nrCartaoFidelidade);
	}

	@Override
	public BigDecimal getNumeroControle(int cdEmp, String nrCartaoFidelidade) throws AplicacaoException
	{
		return getNumeroControle(ConexaoLocal.getInstance().getConnection(), cdEmp, nrCartaoFidelidade);
	}

	/**
	 * Unlike addCartaoFideliConvenio, this variant receives nrControle explicitly as a fourth
	 * argument.
	 */
	public boolean addCartaoFideliConvenioOff(int cdEmp, int cdCli, String nrCartaoFidelidade, BigDecimal nrControle) throws AplicacaoException
	{
		return addCartaoFideliConvenioOff(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli, nrCartaoFidelidade, nrControle);
	}

	@Override
	public List<ArrayCombo> getComboTipoCliente() throws AplicacaoException
	{
		return getComboTipoCliente(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<ArrayCombo> getComboRegiaoCliente() throws AplicacaoException
	{
		return getComboRegiaoCliente(ConexaoLocal.getInstance().getConnection());
	}

	/**
	 * getItensByCompra is keyed by cdFilial and cdVd. getCompraByEcf below also needs cdEmp and
	 * cdCli.
	 */
	@Override
	public List<ClienteCompraItens> getItensByCompra(int cdFilial, int cdVd) throws AplicacaoException
	{
		return getItensByCompra(ConexaoLocal.getInstance().getConnection(), cdFilial, cdVd);
	}

	/**
	 * cdVendedor and cdProduto come last, after the two dates, and go through unchanged.
	 */
	@Override
	public List<ClienteCompras> getCompras(int cdCli, Date dtInicio, Date dtFim, int cdVendedor, int cdProduto) throws AplicacaoException
	{
		return getCompras(ConexaoLocal.getInstance().getConnection(), cdCli, dtInicio, dtFim, cdVendedor, cdProduto);
	}

	@Override
	public ClienteCompras getCompraByEcf(int cdEmp, int cdFilial, int cdCli, int cdVenda) throws AplicacaoException
	{
		return getCompraByEcf(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdCli, cdVenda);
	}

	/**
	 * The image comes back as raw bytes. getLisReceitas, next, selects by tpDocImg along with a
	 * free-text consulta string.
	 */
	@Override
	public byte[] getImgReceitaByCdRec(int cdEmp, int cdRec) throws AplicacaoException
	{
		return getImgReceitaByCdRec(ConexaoLocal.getInstance().getConnection(), cdEmp, cdRec);
	}

	@Override
	public List<OrcamentoItemMedico> getLisReceitas(int cdEmp, int cdTipo, String consulta, int tpDocImg) throws AplicacaoException
	{
		return getLisReceitas(ConexaoLocal.getInstance().getConnection(), cdEmp, cdTipo, consulta, tpDocImg);
	}

	/**
	 * Returns an int, unlike getNextReceitaBranca near the top, which returns a long.
	 */
	public int nxtOrcamento() throws AplicacaoException
	{
		return nxtOrcamento(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<Instituicao> getComboInstituicoes() throws AplicacaoException
	{
		return getComboInstituicoes(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<EspecialidadesMedico> getComboEspecialidades() throws AplicacaoException
	{
		return getComboEspecialidades(ConexaoLocal.getInstance().getConnection());
	}

	/**
	 * Takes the four ints cdEmp, cdFilial, cdOrc, cdCrtRec in that order.
	 */
	@Override
	public int inserirReceitaControle(int cdEmp, int cdFilial, int cdOrc, int cdCrtRec) throws AplicacaoException
	{
		return inserirReceitaControle(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdOrc, cdCrtRec);
	}

	/**
	 * The three campaign queries take only cdFilial, and each reaches its own inherited method.
	 */
	@Override
	public Collection<CampanhaPromocionalFamiliaQtde> getCampanhasPorFamilia(int cdFilial) throws AplicacaoException
	{
		return getCampanhasPorFamilia(ConexaoLocal.getInstance().getConnection(), cdFilial);
	}

	@Override
	public Collection<CampanhaPromocionalProdutoQtde> getCampanhasPorProduto(int cdFilial) throws AplicacaoException
	{
		return getCampanhasPorProduto(ConexaoLocal.getInstance().getConnection(), cdFilial);
	}

	@Override
	public Collection<CampanhaPromocionalProdutoPontuacao> getCampanhasPorProdutoPontuacao(int cdFilial) throws AplicacaoException
	{
		return getCampanhasPorProdutoPontuacao(ConexaoLocal.getInstance().getConnection(), cdFilial);
	}

	@Override
	public ParCesta getParCesta(int nrCesta) throws AplicacaoException
	{
		return getParCesta(ConexaoLocal.getInstance().getConnection(), nrCesta);
	}

	/**
	 * The interface name and the inherited name differ: the write goes to cadastroDeCesta, just as
	 * cadastraOrcamentoCesta below goes to cadastroOrcamentoCesta.
	 */
	@Override
	public void cadastraCesta(int cdUsu, int nrCesta) throws AplicacaoException
	{
		cadastroDeCesta(ConexaoLocal.getInstance().getConnection(), cdUsu, nrCesta);
	}

	/**
	 * The inherited method is CidByCdCid, without the get prefix. The code is a String in both
	 * directions.
	 */
	public String getCidByCdCid(String cdCid) throws AplicacaoException
	{
		return CidByCdCid(ConexaoLocal.getInstance().getConnection(), cdCid);
	}

	@Override
	public void cadastraOrcamentoCesta(int cdOrcamento, Orcamento orcamento, int cdCesta) throws AplicacaoException
	{
		cadastroOrcamentoCesta(ConexaoLocal.getInstance().getConnection(), cdOrcamento, orcamento, cdCesta);
	}

	/**
	 * buscaOrcamentoCesta and removeOrcamentoCesta take only the cesta code, and each reaches its
	 * own inherited method.
	 */
	@Override
	public int buscaOrcamentoCesta(int cdCesta) throws AplicacaoException
	{
		return buscaOrcamentoCesta(ConexaoLocal.getInstance().getConnection(), cdCesta);
	}

	@Override
	public void removeOrcamentoCesta(int cdCesta) throws AplicacaoException
	{
		removeOrcamentoCesta(ConexaoLocal.getInstance().getConnection(), cdCesta);
	}

	public static AssociadoServiceEndpoint criarWebServiceClient(String URL, String usuario, String senha)
	{
		AssociadoServiceEndpoint asei = new AssociadoServiceEndpointImpl().getAssociadoServiceEndpointImplPort();

		BindingProvider bp = (BindingProvider) asei;

		// Setting ENDPOINT_ADDRESS_PROPERTY on the request context sends calls through this port
		// to the built address instead of the one from the generated service definition.
		bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + URL + "/ws/AssociadoServiceEndpointImpl");
		// JAX-WS uses the USERNAME and PASSWORD properties for HTTP basic authentication on
		// requests made through this port. They live in this port's request context only, so ports
		// from other calls keep their own values.
		bp.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, usuario);
		bp.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, senha);

		return asei;
	}

	public static AssociadoCompletoMarisaServiceEndpoint criarWebServiceClientCompleto(String URL, String usuario, String senha)
	{
		AssociadoCompletoMarisaServiceEndpoint acmse = new AssociadoCompletoMarisaServiceEndpointImpl().getAssociadoCompletoMarisaServiceEndpointImplPort();

		BindingProvider bp = (BindingProvider) acmse;

		bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "https://" + URL + "/ws/AssociadoCompletoServiceEndpointImpl");
		bp.getRequestContext().put(BindingProvider.USERNAME_PROPERTY, usuario);
		bp.getRequestContext().put(BindingProvider.PASSWORD_PROPERTY, senha);

		return acmse;
	}

	/**
	 * A static convenience: it builds a new adapter, which also triggers the static locale setup
	 * if this is the first use, and delegates to getAddCartao.
	 */
	public static CadastraCartaoBean addCartao(CadastraCartaoBean bean) throws AplicacaoException
	{
		return new ServicoAdapter().getAddCartao(bean);
	}

	/**
	 * The arguments are pontos first, then cdCli. Both are ints, so swapping them compiles.
	 */
	public void atualizaPontoCliente(int pontos, int cdCli) throws AplicacaoException
	{
		atualizaPontoCliente(ConexaoLocal.getInstance().getConnection(), pontos, cdCli);
	}

	/**
	 * Point credits are not written locally. The call goes to the online service held in the
	 * static field GerenteOrcamento.service, read at call time, and that service's boolean is
	 * returned.
	 */
	@Override
	public boolean inserirCreditoPontosAjusteExterno(PontosExt pontos) throws AplicacaoException
	{
		// When no online service is set, the method refuses at once with an AplicacaoException
		// whose message says the method is not available in the off-line version.
		if (GerenteOrcamento.service == null)
		{
			throw new AplicacaoException("Método não disponível para versão off-line");
		}
		else
		{
			try
			{
				boolean result = GerenteOrcamento.service.inserirCreditoPontosAjusteExterno(pontos);
				return result;
			}
			catch (AplicacaoException ex)
			{
				if (!(ex instanceof AplicacaoException))
				{
					return inserirCreditoPontosAjusteExterno(pontos);
				}
				else
				{
					// The caught exception is rethrown as the same object, so its message and
					// cause reach the caller unchanged. Runtime exceptions from the remote call
					// are not caught and propagate as well.
					AplicacaoException ae = ex;
					throw ae;
				}
			}
		}
	}

	/**
	 * inserirReceitaItem and inserirDocumentoItem further down take the same OrcamentoItemMedico
	 * but reach different inherited inserts.
	 */
	@Override
	public int inserirReceitaItem(OrcamentoItemMedico itemMed) throws AplicacaoException
	{
		return inserirReceitaItem(ConexaoLocal.getInstance().getConnection(), itemMed);
	}

	/**
	 * Mirrors the credit method above: it refuses when GerenteOrcamento.service is null, otherwise
	 * forwards the debit and passes AplicacaoException through unchanged.
	 */
	@Override
	public boolean inserirDebitoPontosAjusteExterno(PontosExt pontos) throws AplicacaoException
	{
		if (GerenteOrcamento.service == null)
		{
			throw new AplicacaoException("Método não disponível para versão off-line");
		}
		else
		{
			try
			{
				boolean result = GerenteOrcamento.service.inserirDebitoPontosAjusteExterno(pontos);
				return result;
			}
			catch (AplicacaoException ex)
			{
				if (!(ex instanceof AplicacaoException))
				{
					return inserirDebitoPontosAjusteExterno(pontos);
				}
				else
				{
					AplicacaoException ae = ex;
					throw ae;
				}
			}
		}
	}

	/**
	 * Unlike the two factories above, the URL is used as the full endpoint address, with no prefix
	 * or path added, and no credentials are set.
	 */
	public static HttpX003AX002FX002FCartaofidelidadeComX002FSoap criarWebServiceMarca(String URL)
	{
		HttpX003AX002FX002FCartaofidelidadeComX002FSoap acmse = new HttpX003AX002FX002FCartaofidelidadeComX002F()
				.getHttpX003AX002FX002FCartaofidelidadeComX002FSoap();
		BindingProvider bp = (BindingProvider) acmse;

		bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, URL);
		return acmse;
	}

	/**
	 * The inherited method has a different, consulta-prefixed name.
	 */
	@Override
	public ParNetpoints getParNetpoints() throws AplicacaoException
	{
		return super.consultaParNetpoints(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public int inserirDocumentoItem(OrcamentoItemMedico itemMed) throws AplicacaoException
	{
		return super.inserirDocumentoItem(ConexaoLocal.getInstance().getConnection(), itemMed);
	}

	/**
	 * Looks up by card number alone. existeCartaoFidelidadeCliente, next, checks by cdEmp and
	 * cdCli instead.
	 */
	@Override
	public boolean existeCartaoFidelidade(String numeroCartao) throws AplicacaoException
	{
		return super.existeCartaoFidelidade(ConexaoLocal.getInstance().getConnection(), numeroCartao);
	}

	@Override
	public boolean existeCartaoFidelidadeCliente(int cdEmp, int cdCli) throws AplicacaoException
	{
		return super.existeCartaoFidelidadeCliente(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli);
	}

	/**
	 * The card number comes first here, followed by cdEmp and cdCli, and is forwarded in that
	 * order.
	 */
	@Override
	public void updateCartaoFidelidade(String numeroCartao, int cdEmp, int cdCli) throws AplicacaoException
	{
		super.updateCartaoFidelidade(ConexaoLocal.getInstance().getConnection(), numeroCartao, cdEmp, cdCli);
	}

	@Override
	public String getVersao()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public String upper(String nome)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void updateFidelidade(Cliente cliente) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosFuncionario(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosConvenio(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosCliente(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosClienteDependente(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosReceita(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosMedico(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosClienteByTelefone(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosProduto(List<ParamConsulta> paramConsulta, boolean isGrpComi) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosConcorrente(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosPrincipioAtivo(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosProdDescFideliadade(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosCEP(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int geraNccValePresente(NCC nccGerada) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosCidades(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosOrcamento(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Consulta getParametrosOrcamentoPbm(List<ParamConsulta> paramConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<Logradouro> getCEPbyCEPLike(String cep) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ArrayCombo> getComboTipoCartao() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean AddDevCupom(List<ProdutoMovHistorico> prodMovHistorico, int cdEcf, int cdCaixa, Date dataVenda, int cdVd)
			throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void AlterarInfomacaoSenhaPDVOnline(Cliente cliOrcamento, int cdFilial) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ResultadoConsulta> getConsultaSql(String sqlConsulta) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int executeSql(String sqlExecute) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ValeCompra> consultaValeCompras(int cdCli) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean addDebitoPontosFidelidade(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public long getDBToLong() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean validarNcc(int cdCtrNcc) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void vincularCartao(Orcamento orcamento) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean addVendaConvenio(List<RcVdConv> rcVdConvs) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public boolean addVendaConvenioV2(int qteMesesLancamentoFuturo, List<RcVdConv> rcVdConvs) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<Filial> getFiliais() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<Filial> getFiliaisConfigured() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ArrayCombo> getComboFilial() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<TipoPgtoTelevendas> getTipoPgtoTelevendas() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public ResultadoEM addOrcTele(Orc orc, AcessoSistema as) throws AplicacaoException, LoginException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<TipoEntrega> getTipoEntrega() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<ResultConsulta> getConsultaCompraTeleVendas(int cdCli) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<CondicaoPagamento> getAllCondicaoPagamento() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Collection<Logradouro> clienteLogradouroById(int cdCliente) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public TrocoPremiado getNexNumeroPremiado() throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * The search text v and the pesqConv flag go through unchanged. The find methods that follow
	 * likewise pass their free-text parameter as given.
	 */
	@Override
	public Collection<Cliente> findClienteBy(String v, boolean pesqConv) throws AplicacaoException
	{
		return this.findClienteBy(ConexaoLocal.getInstance().getConnection(), v, pesqConv);
	}

	@Override
	public Collection<Medico> findMedicoBy(String v) throws AplicacaoException
	{
		return this.findMedicoBy(ConexaoLocal.getInstance().getConnection(), v);
	}

	@Override
	public Collection<ProdutoPesquisa> findProdutoBy(int cdFilial, String param) throws AplicacaoException
	{
		return this.findProdutoBy(ConexaoLocal.getInstance().getConnection(), cdFilial, param);
	}

	@Override
	public Collection<ProdutoPesquisa> findProdutoByPrincipioAtivo(int cdFilial, String param) throws AplicacaoException
	{
		return this.findProdutoByPrincipioAtivo(ConexaoLocal.getInstance().getConnection(), cdFilial, param);
	}

	/**
	 * Seven arguments: tipo is an int selector and isPendente a flag. Both are forwarded without
	 * checks.
	 */
	@Override
	public Collection<Orcamento> findOrcamentoFromDay(int cdFilial, String param, int tipo, Date dtIni, Date dtFim, boolean isPendente) throws AplicacaoException
	{
		return this.findOrcamentoFromDay(ConexaoLocal.getInstance().getConnection(), cdFilial, param, tipo, dtIni, dtFim, isPendente);
	}

	@Override
	public List<ProdutoEstoque> consultaEstoqueFiliais(int cdFilial, int cdProd) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Collection<Logradouro> getLogradourosByCep(String cep) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Returns cities for a UF string passed as given, so case and spacing are the caller's
	 * concern.
	 */
	@Override
	public Collection<Cidade> getCidadeByUf(String uf) throws AplicacaoException
	{
		return this.getCidadeByUf(ConexaoLocal.getInstance().getConnection(), uf);
	}

	@Override
	public Collection<Logradouro> getLogradourosByEndereco(int codigoCidade, String bairro, String logradouro) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Takes a single String, not the List<ParamConsulta> used by the other getParametros methods.
	 */
	@Override
	public ClienteConvenio getParametrosClienteConvenio(String paramConsulta) throws AplicacaoException
	{
		return this.getParametrosClienteConvenio(ConexaoLocal.getInstance().getConnection(), paramConsulta);
	}

	/**
	 * qtde is an int count forwarded with cdFilial, cdCli and cdFamilia.
	 */
	@Override
	public ProdutoDescontoQtdeFamilia getDescontoQtdeFamilia(int cdFilial, int cdCli, int cdFamilia, int qtde) throws AplicacaoException
	{
		return this.getDescontoQtdeFamilia(ConexaoLocal.getInstance().getConnection(), cdFilial, cdCli, cdFamilia, qtde);
	}

	/**
	 * The argument order here is cdFilial, cdControle, while the four EstProdDescTemp methods
	 * below start with cdControle, cdFilial. Swapping the two ints compiles.
	 */
	@Override
	public Collection<DescontoProdutoFinal> getDescontoFinal(int cdFilial, int cdControle, int cdFrmPgto) throws AplicacaoException
	{
		return this.getDescontoFinal(ConexaoLocal.getInstance().getConnection(), cdFilial, cdControle, cdFrmPgto);
	}

	/**
	 * remover, alterar, salvar and buscar EstProdDescTemp all take cdControle, cdFilial, cdProd
	 * first, in that order, so one key triple addresses the same temporary entry across them.
	 */
	@Override
	public boolean removerEstProdDescTemp(int cdControle, int cdFilial, int cdProd) throws AplicacaoException
	{
		return this.removerEstProdDescTemp(ConexaoLocal.getInstance().getConnection(), cdControle, cdFilial, cdProd);
	}

	@Override
	public boolean alterarEstProdDescTemp(int cdControle, int cdFilial, int cdProd, BigDecimal qtIt) throws AplicacaoException
	{
		return this.alterarEstProdDescTemp(ConexaoLocal.getInstance().getConnection(), cdControle, cdFilial, cdProd, qtIt);
	}

	/**
	 * vlrItem and vlrItemLiq are adjacent BigDecimals. Passing them in the wrong order compiles,
	 * so keep gross value first and net value second as declared.
	 */
	@Override
	public int salvarEstProdDescTemp(int cdControle, int cdFilial, int cdProd, int cdIt, BigDecimal qtIt, BigDecimal vlrItem, BigDecimal vlrItemLiq)
			throws AplicacaoException
	{
		return this.salvarEstProdDescTemp(ConexaoLocal.getInstance().getConnection(), cdControle, cdFilial, cdProd, cdIt, qtIt, vlrItem, vlrItemLiq);
	}

	@Override
	public boolean buscarEstProdDescTemp(int cdControle, int cdFilial, int cdProd) throws AplicacaoException
	{
		return this.buscarEstProdDescTemp(ConexaoLocal.getInstance().getConnection(), cdControle, cdFilial, cdProd);
	}

	/**
	 * The collection of OrcamentoItens is forwarded by reference, not copied here.
	 */
	@Override
	public Collection<ProdutoArvMercadologica> consultarProdArvMerc(Collection<OrcamentoItens> ois) throws AplicacaoException
	{
		return this.consultarProdArvMerc(ConexaoLocal.getInstance().getConnection(), ois);
	}

	/**
	 * salvarLote returns the inherited int. alterarLote below takes only the Lote and no filial
	 * code.
	 */
	@Override
	public int salvarLote(Lote salLote, int cdFilial) throws AplicacaoException
	{
		return this.salvarLote(ConexaoLocal.getInstance().getConnection(), salLote, cdFilial);
	}

	@Override
	public void alterarLote(Lote altLote) throws AplicacaoException
	{
		this.alterarLote(ConexaoLocal.getInstance().getConnection(), altLote);
	}

	@Override
	public List<ClassificacaoCliente> getComboClassifCliente() throws AplicacaoException
	{
		return this.getComboClassifCliente(ConexaoLocal.getInstance().getConnection());
	}

	@Override
	public List<ClienteVinculaConvenio> getConvenioAVista(int codCli) throws AplicacaoException
	{
		return this.getConvenioAVista(ConexaoLocal.getInstance().getConnection(), codCli);
	}

	/**
	 * cliVinCon comes first, then codCli and codFunc; the two ints can be swapped without a
	 * compile error.
	 */
	@Override
	public void addConvenioAoCliente(ClienteVinculaConvenio cliVinCon, int codCli, int codFunc) throws AplicacaoException
	{
		this.addConvenioAoCliente(ConexaoLocal.getInstance().getConnection(), cliVinCon, codCli, codFunc);
	}

	@Override
	public BigDecimal getOrcVlrOferta(int codProd) throws AplicacaoException
	{
		return this.getOrcVlrOferta(ConexaoLocal.getInstance().getConnection(), codProd);
	}

	/**
	 * Takes cdProd as a boxed Long while the rest of the class uses int. An int argument does not
	 * autobox to Long, so callers must pass Long.valueOf(cdProd) or a long literal.
	 */
	@Override
	public List<ProdutoDescLevePague> getProdLevePague(int cdFilial, Long cdProd) throws AplicacaoException
	{
		return this.getProdLevePague(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	@Override
	public int getTaxaEntrega(int codCliente) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * isCpf is forwarded with the consulta string.
	 */
	@Override
	public Collection<ClienteConvenio> getConsultaConveniadoInterno(String consulta, boolean isCpf) throws AplicacaoException
	{
		return this.getConsultaConveniadoInterno(ConexaoLocal.getInstance().getConnection(), consulta, isCpf);
	}

	@Override
	public int pesqCodCliApiConv(int cdConv) throws AplicacaoException
	{
		return this.pesqCodCliApiConv(ConexaoLocal.getInstance().getConnection(), cdConv);
	}

	/**
	 * getCtrLote and getIsencaoLancamentoLote near the end both take only cdProd, and each returns
	 * its own inherited boolean.
	 */
	@Override
	public boolean getCtrLote(int cdProd) throws AplicacaoException
	{
		return this.getCtrLote(ConexaoLocal.getInstance().getConnection(), cdProd);
	}

	/**
	 * The city name and UF are passed as given, with no trimming or case change here.
	 */
	@Override
	public int getCdCidByName(String cidade, String uf) throws AplicacaoException
	{
		return this.getCdCidByName(ConexaoLocal.getInstance().getConnection(), cidade, uf);
	}

	/**
	 * inserir, atualizar and deletar PrcFilialVerbaControle share cdEmp, cdFilial and hostname as
	 * their leading arguments. vlrVbUtil is given only to the insert and the update.
	 */
	@Override
	public void inserirPrcFilialVerbaControle(int cdEmp, int cdFilial, String hostname, BigDecimal vlrVbUtil) throws AplicacaoException
	{
		this.inserirPrcFilialVerbaControle(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, hostname, vlrVbUtil);
	}

	@Override
	public void atualizarPrcFilialVerbaControle(int cdEmp, int cdFilial, String hostname, BigDecimal vlrVbUtil) throws AplicacaoException
	{
		this.atualizarPrcFilialVerbaControle(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, hostname, vlrVbUtil);
	}

	@Override
	public void deletarPrcFilialVerbaControle(int cdEmp, int cdFilial, String hostname) throws AplicacaoException
	{
		this.deletarPrcFilialVerbaControle(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, hostname);
	}

	/**
	 * The delete takes only the hostname. The insert below takes five values, four of them Strings
	 * in the order AdessIp, hostname, versaoOrc, sistema, so keep that order when calling.
	 */
	@Override
	public void deletarPrcSistemasCtrVersao(String hostname) throws AplicacaoException
	{
		this.deletarPrcSistemasCtrVersao(ConexaoLocal.getInstance().getConnection(), hostname);
	}

	@Override
	public void inserirPrcSistemasCtrVersao(int cdUsu, String AdessIp, String hostname, String versaoOrc, String sistema) throws AplicacaoException
	{
		this.inserirPrcSistemasCtrVersao(ConexaoLocal.getInstance().getConnection(), cdUsu, AdessIp, hostname, versaoOrc, sistema);
	}

	@Override
	public Collection<ClienteConvenio> getAllPbms() throws AplicacaoException
	{
		return this.getAllPbms(ConexaoLocal.getInstance().getConnection());
	}

	/**
	 * Returns ParamConsulta entries, the same key/value type the parameter builders above use.
	 */
	@Override
	public Collection<ParamConsulta> getAllProjetos(int cdConv) throws AplicacaoException
	{
		return this.getAllProjetos(ConexaoLocal.getInstance().getConnection(), cdConv);
	}

    /**
     * These three writes take the same order object and each reaches its own inherited method.
     */
    @Override
    public void addOrcamentoLinxPromo(OrcamentoLinxPromo orcamento) throws AplicacaoException {
        this.addOrcamentoLinxPromo(ConexaoLocal.getInstance().getConnection(), orcamento);
    }

    @Override
    public void atualizarNrCartaoLinxPromoOrcLinxPromo(OrcamentoLinxPromo orcamento) throws AplicacaoException {
        this.atualizarNrCartaoLinxPromoOrcLinxPromo(ConexaoLocal.getInstance().getConnection(), orcamento);
    }

    @Override
    public void atualizarNrCartaoFidelidadeOrcLinxPromo(OrcamentoLinxPromo orcamento) throws AplicacaoException {
        this.atualizarNrCartaoFidelidadeOrcLinxPromo(ConexaoLocal.getInstance().getConnection(), orcamento);
    }

    /**
     * The interface name uses the buscar prefix, while the inherited query uses get.
     */
    @Override
    public List<OrcamentoLinxPromo> buscarOrcamentosLinxPromo(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException
    {
        return this.getOrcamentosLinxPromo(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, cdOrc);
    }

    /**
     * Takes codigoBarra before codigoFilial. The EAN lookup a few methods below takes cdFilial
     * first.
     */
    @Override
    public Produto getProdutoByCodigoBarra(String codigoBarra, int codigoFilial) throws AplicacaoException {
        return this.getProdutoByCodigoBarra(ConexaoLocal.getInstance().getConnection(), codigoBarra, codigoFilial);
    }

	/**
	 * Returns a primitive double, a binary floating-point value, so 0.1 is not stored exactly.
	 * Convert with BigDecimal.valueOf before combining it with the BigDecimal amounts elsewhere.
	 */
	@Override
	public double getProdutoDescontoPosPbm(int codFilial, int codProduto) throws AplicacaoException
	{
		return this.getProdutoDescontoPosPbm(ConexaoLocal.getInstance().getConnection(), codFilial, codProduto);
	}
    
    @Override
    public PbmCredencial getCredencialPbm(int codFilial, int cdTpPbm) throws AplicacaoException
    {
        return this.getCredencialPbm(ConexaoLocal.getInstance().getConnection(), codFilial, cdTpPbm);
    }
    
    /**
     * getPrecoProduto and getCnpj return dedicated result types from their inherited queries.
     */
    @Override
    public ConsultaPrecoProdutoFuncionalCard getPrecoProduto(int codProduto) throws AplicacaoException{
    	return this.getPrecoProduto(ConexaoLocal.getInstance().getConnection(), codProduto);
    }
    
    @Override
    public ConsultaCnpjFuncionalCard getCnpj(int cdFilial) throws AplicacaoException{
    	return this.getCnpj(ConexaoLocal.getInstance().getConnection(), cdFilial);
    }
    
    @Override
    public Collection<Parceiro> getParceirosHubDescontos()throws AplicacaoException{
    	return this.getParceirosHubDescontos(ConexaoLocal.getInstance().getConnection());
    }
    
    @Override
    public ProdutoLinxPromo getProdutoLinxPromo(int cdProd, int cdEmpresa, int cdFilial)throws AplicacaoException{
    	return this.getProdutoLinxPromo(ConexaoLocal.getInstance().getConnection(), cdProd, cdEmpresa, cdFilial);
    }
    
    @Override
    public List<ResultConsulta> getConsultaItensCompraPorPeriodo(int cdCli, Date dtInicial, Date dtFim)throws AplicacaoException{
    	throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public Collection<TipoFidelidadeLinxPromo> getTipoFidelLinxPromo(int cdEmpresa)throws AplicacaoException{
    	return this.getTipoFidelLinxPromo(ConexaoLocal.getInstance().getConnection(), cdEmpresa);
    }
    
    /**
     * The novo flag is forwarded unchanged; the inherited method decides how it affects the card
     * record.
     */
    @Override
    public void atualizaCartao(ClienteCartao cartao, boolean novo)throws AplicacaoException{
    	 this.atualizaCartao(ConexaoLocal.getInstance().getConnection(), cartao, novo);
    }

	@Override
	public ClienteConsignet getTitularConvenio(int cdEmp, int cdCli) throws AplicacaoException
	{
		return this.getTitularConvenio(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli);
	}

	/**
	 * The inherited method is getProdutoByEan, with a different name from this interface method.
	 */
	@Override
	public ProdutoMerck getProdutoMerckByEan(int cdFilial, String ean) throws AplicacaoException
	{
		return this.getProdutoByEan(ConexaoLocal.getInstance().getConnection(), cdFilial, ean);
	}
	
	@Override
	public List<ClienteConvenioPbm> getClienteConvPBM(int cdFilial) throws AplicacaoException {
		return this.getClienteConvPBM(ConexaoLocal.getInstance().getConnection(), cdFilial);
	}
        
    /**
     * This is the only wrapper that catches SQLException from its inherited call. On failure it
     * logs at SEVERE through java.util.logging, prints the message to standard output and returns
     * null, so callers must treat null as a failed lookup.
     */
    @Override
    public DotzConf getUtilizaDotz(int cdFilial,int cdEmp) throws AplicacaoException {
        try {
            return this.getUtilizaDotz(ConexaoLocal.getInstance().getConnection(), cdFilial,cdEmp);
        } catch (SQLException ex) {
            Logger.getLogger(ServicoAdapter.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println(ex.getMessage());
            return null;
        }
    }

	/**
	 * cdOrc comes first here, ahead of cdEmp and cdFilial, unlike getOrcamento, which ends with
	 * it.
	 */
	@Override
	public List<ItemEstoqueRobo> listarItensEstoqueRobo(int cdOrc, int cdEmp, int cdFilial) throws AplicacaoException {    
		return this.listarItensEstoqueRobo(ConexaoLocal.getInstance().getConnection(), cdOrc, cdEmp, cdFilial);
	}
		
	@Override
	public String getConfServicoRobo(int cdEmp, int cdFilial) throws AplicacaoException {
		return this.getConfServicoRobo(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial);
	}

	/**
	 * The Date goes through unchanged.
	 */
	@Override
	public PbmEpharmaCnpjJsonHist getPbmEpharmaCnpjJsonHist(int cdFilial, Date data) throws AplicacaoException {
		return this.getPbmEpharmaCnpjJsonHist(ConexaoLocal.getInstance().getConnection(), cdFilial, data);
	}
	/**
	 * Two ways to fetch the same ProdPbm list: by EAN strings here, or by product codes in the
	 * next method.
	 */
	@Override
	public List<ProdPbm> getListaProdutoPorListaEan(int cdFilial, List<String> listaEan) throws AplicacaoException {
		return this.getListaProdutoPorListaEan(ConexaoLocal.getInstance().getConnection(), cdFilial, listaEan);
	}
	@Override
	public List<ProdPbm> getListaProdutoPorListaCdProd(int cdFilial, List<Integer> listaCdProd) throws AplicacaoException {
		return this.getListaProdutoPorListaCdProd(ConexaoLocal.getInstance().getConnection(), cdFilial, listaCdProd);
	}

	/**
	 * The online flag is forwarded as given, yet this adapter always reads through the local
	 * connection, whatever the flag's value. getVendasConvenio below does the same.
	 */
	@Override
	public VendaConvenioMes getResumoConvenioMes(int cdEmp, int cdConv, int cdCli, String stFechvdConv, boolean online) throws AplicacaoException {
		return this.getResumoConvenioMes(ConexaoLocal.getInstance().getConnection(), cdEmp, cdConv, cdCli, stFechvdConv, online);
	}

	@Override
	public List<ConvenioCliente> getConveniosCliente(int cdEmp, int cdCli) throws AplicacaoException {
		return this.getConveniosCliente(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli);
	}

	@Override
	public Cliente getClienteById(int cdEmp, int cdCli) throws AplicacaoException {
		return this.getClienteById(ConexaoLocal.getInstance().getConnection(), cdEmp, cdCli);
	}

	@Override
	public List<VendaConvenio> getVendasConvenio(int cdEmp, int cdConv, int cdCli, String stFechvdConv, boolean online) throws AplicacaoException {
		return this.getVendasConvenio(ConexaoLocal.getInstance().getConnection(), cdEmp, cdConv, cdCli, stFechvdConv, online);
	}

	@Override
	public boolean getIsencaoLancamentoLote(int cdProd) throws AplicacaoException {
		return this.getIsencaoLancamentoLote(ConexaoLocal.getInstance().getConnection(), cdProd);
	}

	/**
	 * Refuses by design in this mode; the message tells callers to use the on-line method to
	 * record the data. It declares SQLException in addition to AplicacaoException.
	 */
	@Override
	public int addEstornoFP(PdvVdEstorno pdvVdEstorno) throws AplicacaoException, SQLException {
		throw new UnsupportedOperationException("Esse método não pode ser executado off-line. Utilize o método on-line para gravação das informações.");
	}


	@Override
	public Collection<ProdutoPesquisa> findProdutoByEan(int cdFilial, String param) throws AplicacaoException
	{
		return this.findProdutoByEan(ConexaoLocal.getInstance().getConnection(), cdFilial, param);
	}

	/**
	 * Two families of biometric methods follow. cadBiometriaCli and alterarBiometriaCli take the
	 * sample as a String, while cadastrarBiometriaCliente and alterarBiometriaCliente take
	 * Biometria objects, the form consultarBiometriaCliente returns.
	 */
	@Override
	public boolean consultaBiometriaCliente(int codCli) throws AplicacaoException
	{
		return this.consultaBiometriaCliente(ConexaoLocal.getInstance().getConnection(), codCli);
	}
	
	@Override
    public void cadBiometriaCli(ClienteOrcamento cliOrcCli, String bioCli, int idFilial) throws AplicacaoException
    {
		this.cadBiometriaCli(ConexaoLocal.getInstance().getConnection(), cliOrcCli, bioCli, idFilial);
    }
     
    @Override
    public void alterarBiometriaCli(ClienteOrcamento cliOrcCli, String bioCli, int idFilial) throws AplicacaoException
    {
    	this.alterarBiometriaCli(ConexaoLocal.getInstance().getConnection(), cliOrcCli, bioCli, idFilial);
    }
    
    @Override
    public List<Biometria> consultarBiometriaCliente(int codigoCliente)throws AplicacaoException{
    	return this.consultarBiometriaCliente(ConexaoLocal.getInstance().getConnection(), codigoCliente);
    }
    
    @Override
    public void cadastrarBiometriaCliente(ClienteOrcamento cliOrc, int codigoFilial, List<Biometria> listaBiometria)throws AplicacaoException{
    	this.cadastrarBiometriaCliente(ConexaoLocal.getInstance().getConnection(), cliOrc, codigoFilial, listaBiometria);
    }
    
    @Override
    public void alterarBiometriaCliente(ClienteOrcamento cliOrc, int codigoFilial, Biometria biometria)throws AplicacaoException{
    	this.alterarBiometriaCliente(ConexaoLocal.getInstance().getConnection(), cliOrc, codigoFilial, biometria);
    }

	/**
	 * The read here and updateErrosBolsaFamilia, next, exchange the error text as one String keyed
	 * by cdEmp and cdFilial.
	 */
	@Override
	public String getErrosBolsaFamiliaFarmaciaPopular(int cdEmp, int cdFilial) throws AplicacaoException
	{
		return this.getErrosBolsaFamiliaFarmaciaPopular(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial);
	}

	@Override
	public void updateErrosBolsaFamilia(int cdEmp, int cdFilial, String erros) throws AplicacaoException
	{
		this.updateErrosBolsaFamilia(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilial, erros);	
	}
	
	/**
	 * The dates arrive as Strings, and orcamentoValue and receitaValue as boxed Integers that may
	 * be null. This method forwards them without parsing or unboxing, so date format and null
	 * handling are left to the inherited query.
	 */
	@Override
	public List<Orcamento> consultaReceita(String cliente, String codVen, String startdate, String endDate, Integer orcamentoValue, Integer receitaValue) throws AplicacaoException
	{
		return this.consultaReceita(ConexaoLocal.getInstance().getConnection(), cliente, codVen, startdate, endDate, orcamentoValue, receitaValue);
	}

	@Override
	public ProdutoFebrafar getEanPrecoFabrica(int cdFilial, int cdProd) throws AplicacaoException
	{
		return this.getEanPrecoFabrica(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	/**
	 * Same (cdFilial, cdProd) arguments as getProdutoDesconto earlier, but a different inherited
	 * query.
	 */
	@Override
	public List<ProdutoDesconto> getListaDescontos(int cdFilial, int cdProd) throws AplicacaoException
	{
		return this.getListaDescontos(ConexaoLocal.getInstance().getConnection(), cdFilial, cdProd);
	}

	@Override
	public LayoutFilipeta getParametersCabecalhoRodapeFilipeta(int cdEmp, int cdFilipeta) throws AplicacaoException
	{
		return this.getParametersCabecalhoRodapeFilipeta(ConexaoLocal.getInstance().getConnection(), cdEmp, cdFilipeta);
	}

    /**
     * Declares SQLException as well as AplicacaoException, so JDBC failures can reach the caller
     * directly. The same holds for the methods down to existeCRMCadastradoSemCliente.
     */
    @Override
    public ConfiguracaoIntegracaoOpencashback getConfiguracaoIntegracaoOpencashbackPorCdFilial(int cdFilial) throws AplicacaoException, SQLException {
        return this.getConfiguracaoIntegracaoOpencashbackPorCdFilial(ConexaoLocal.getInstance().getConnection(), cdFilial);
    }
    
    @Override
    public ResultadoEM atualizaClienteCadastradoOpencashback(final Cliente cliente) throws AplicacaoException, SQLException {
        return this.atualizaClienteCadastradoOpencashback(ConexaoLocal.getInstance().getConnection(), cliente);
    }
    
    /**
     * final on the int parameters only prevents reassignment inside the method; it has no effect
     * on callers.
     */
    public List<CRM> getCRM(final int cdFilial) throws AplicacaoException, SQLException {
    	return getCRM(ConexaoLocal.getInstance().getConnection(), cdFilial);
    }
    
    public boolean existeCRMCadastrado(final int cdCrm, final int cdCli) throws AplicacaoException, SQLException {
    	return existeCRMCadastrado(ConexaoLocal.getInstance().getConnection(), cdCrm, cdCli);
    }
    
    /**
     * Returns a list, unlike getClienteByCpf, which returns a single Cliente.
     */
    public List<CadCliente> getListClientePorCPF(String cpf) throws AplicacaoException, SQLException {
    	return getListClientePorCPF(ConexaoLocal.getInstance().getConnection(), cpf);
    }
    
    public boolean existeCRMCadastradoSemCliente(final int cdCrm) throws AplicacaoException, SQLException {
    	return existeCRMCadastradoSemCliente(ConexaoLocal.getInstance().getConnection(), cdCrm);
    }
    
	@Override
	public boolean existeTelefoneCpf(String telefone, String cpf) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void updateTelefoneCpf(String telefone, String cpf, int cdFilial) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void updateTelefoneCpfLog(int cdCli, String log) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void insertTelefoneCpf(String telefone, String cpf, int cdCli, int cdEmp, int cdFilial)
			throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public int buscaCdCtr(String telefone, String cpf) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	/**
	 * The whole Orcamento goes to the inherited write, which reads whatever fields it needs.
	 */
	@Override
	public void addInformacoesCrmBonus(Orcamento orcamento) throws AplicacaoException
	{
		addInformacoesCrmBonus(ConexaoLocal.getInstance().getConnection(), orcamento);
	}
	
	@Override
	public String getPdfFilipetaPropz(String customerId, int cdFilial) throws AplicacaoException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
