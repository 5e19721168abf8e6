package br.zenrotec.core.persistencia.negocio;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCidade;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteCartao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFilialVerba;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoItens;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastroCliente;
import br.zenrotec.gestao.persistencia.orcamento.CadastroOrcamentoLinxPromo;
import br.zenrotec.gestao.persistencia.orcamento.ClienteDao;
import br.zenrotec.gestao.persistencia.orcamento.ConfiguracaoVmax;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaParceiros;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaTipoFideliLinxPromo;
import br.zenrotec.gestao.persistencia.orcamento.ControleSistema;
import br.zenrotec.gestao.persistencia.orcamento.ConvenioClienteDAO;
import br.zenrotec.gestao.persistencia.orcamento.DotzDao;
import br.zenrotec.gestao.persistencia.orcamento.OrcamentoLinxPromoDAO;
import br.zenrotec.orcamento.entidade.ClassificacaoCliente;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCartao;
import br.zenrotec.orcamento.entidade.ClienteConsignet;
import br.zenrotec.orcamento.entidade.ClienteConvenioPbm;
import br.zenrotec.orcamento.entidade.ConvenioCliente;
import br.zenrotec.orcamento.entidade.DotzConf;
import br.zenrotec.orcamento.entidade.ItemEstoqueRobo;
import br.zenrotec.orcamento.entidade.OrcamentoLinxPromo;
import br.zenrotec.orcamento.entidade.ParamConsulta;
import br.zenrotec.orcamento.entidade.Parceiro;
import br.zenrotec.orcamento.entidade.ProdutoDescLevePague;
import br.zenrotec.orcamento.entidade.ProdutoLinxPromo;
import br.zenrotec.orcamento.entidade.ProdutoMerck;
import br.zenrotec.orcamento.entidade.TipoFidelidadeLinxPromo;
import br.zenrotec.orcamento.entidade.VendaConvenioMes;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.ClienteVinculaConvenio;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Facade over the DAO classes. Each method takes ownership of the connection it is given and
 * always closes it through fecharConexao before returning or throwing, so callers must pass a
 * fresh connection per call and never reuse it afterwards.
 */
public class OrcamentoNegocio {

	protected List<ClassificacaoCliente> getComboClassifCliente(Connection conexao) throws AplicacaoException {
		CadastroCliente cadCli;
		try {
			try {
				cadCli = new CadastroCliente(conexao);
				return cadCli.getComboClassifCliente();
			} finally {
				// Closing happens in finally so the connection is released even when the query
				// throws. A SQLException from the close is wrapped as well.
				this.fecharConexao(conexao); 
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected List<ClienteVinculaConvenio> getConvenioAVista(Connection conexao,int codCli) throws AplicacaoException {
		CadastraClienteOrcamento cadCliOrc;
		try {
			try {
				cadCliOrc = new CadastraClienteOrcamento( conexao );
				return cadCliOrc.getConvenioAVista(codCli);
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Links a PBM or project to a client through a loyalty card. The four inserts run only when
	 * the card does not exist yet and are committed together. If the card already belongs to this
	 * client nothing is written and the commit is a no-op. If it belongs to another client a
	 * NegocioException is thrown.
	 */
	protected void addConvenioAoCliente(Connection conexao, ClienteVinculaConvenio cliVinCon,int codCli, int codFunc) throws AplicacaoException {
		try {
			CadastraClienteOrcamento cco;
			try {
				cco = new CadastraClienteOrcamento( conexao );
				// Card existence is checked first so that a new card is inserted before the rows
				// that reference it, namely the convenio link and the card-convenio bridge rows.
				if(!cco.existeCartaoFidelidade(cliVinCon.getCartaoFideliVincularConv())) {
					// ADCIONAR CARTAO FIDELIDADE A PARTIR DA TELA DE VINCULAÇÃO DA PBM / PROJETO
					cco.addCartaoFideliConvenio(1,codCli,cliVinCon.getCartaoFideliVincularConv(),codFunc);
					// ADCIONAR PBM / PROJETO AO CLIENTE
					cco.addConvenioAoCliente(cliVinCon,codCli,codFunc);
					// ADCIONAR TABELA PASSAGEM - BASE VINCULAR CLIENTE AO PROJETO
					cco.addVincularConvCartaoFidelidade(1,codCli,cliVinCon.getCartaoFideliVincularConv(), cliVinCon.getCodConvenio());
					cco.addVincularConvCartaoFidelidadeSolic(1,codCli,cliVinCon.getCartaoFideliVincularConv(),codFunc);				
				} else if(!(cco.isCartaoFidelidadeCliente(codCli, cliVinCon.getCartaoFideliVincularConv()))) {
					// VALIDAÇÃO SE O CARTAO INFORMADO JÁ ESTA CONTIDO EM OUTRO CLIENTE
					throw new NegocioException(" cadastrar cliente", "Cartão já vinculado a outro cliente!");
				}
				// The commit comes after all four inserts so that a failure in any of them leaves
				// none of them stored.
				conexao.commit();
			} catch (NumberFormatException | SQLException throwable) {
				// If rollback itself throws, the outer catch wraps that SQLException instead of
				// the original failure.
				conexao.rollback();
				throw new AplicacaoException(throwable);
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}    	
	}

	protected BigDecimal getOrcVlrOferta(Connection conexao, int codProd) throws AplicacaoException {
		CadastraOrcamentoProduto cadOrcamentoProduto;
		try {
			try {
				cadOrcamentoProduto = new CadastraOrcamentoProduto(conexao);
				return cadOrcamentoProduto.getOrcVlrOferta(codProd);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}
	
	protected List<ProdutoDescLevePague> getProdLevePague(Connection conexao, int cdFilial, Long cdProd) throws AplicacaoException {
		List<ProdutoDescLevePague> pdlp;
		CadastraOrcamentoProduto cop;
		try {
			try {
				cop = new CadastraOrcamentoProduto(conexao);
				pdlp = cop.getProdLevePague(cdFilial, cdProd);
				return pdlp;
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Returns the delivery-fee flag read for the client, and 0 when the lookup yields nothing
	 * else. The commit ends the read transaction before the connection is closed.
	 */
	protected int getTaxaEntrega(Connection conexao, int cdCli) throws AplicacaoException {
		CadastraClienteOrcamento cadClienteOrcamento;
		int permiteTaxaEntrega = 0;
		try {
			try {
				cadClienteOrcamento = new CadastraClienteOrcamento(conexao);
				permiteTaxaEntrega = cadClienteOrcamento.getTaxaEntrega(cdCli);
				conexao.commit();
				return permiteTaxaEntrega;
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * When isCpf is true, consulta is passed on as a CPF search, otherwise as a free search term.
	 * The result is committed and returned after the connection is closed.
	 */
	protected Collection<ClienteConvenio> getConsultaConveniadoInterno(Connection conexao, String consulta, boolean isCpf) throws AplicacaoException {
		CadastraConsulta cadConsulta;
		try {
			try {
				cadConsulta = new CadastraConsulta(conexao);
				Collection<ClienteConvenio> ConvenioConsulta = 	cadConsulta.getConsultaConveniadoInterno(consulta, isCpf);
				conexao.commit();
				return ConvenioConsulta;
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}
	
	protected int pesqCodCliApiConv(Connection conexao, int cdConv) throws AplicacaoException {
		CadastroCliente cadCliente;
		try {
			try{
				cadCliente = new CadastroCliente(conexao);
				int result = cadCliente.pesqCodCliApiConv(cdConv);
				return result;
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}	
	
	protected boolean getCtrLote(Connection conexao,int cdProd) throws AplicacaoException{
		try {
			try {
				// Returns whether the product is lot-controlled, as reported by CadastraProduto.
				return new CadastraProduto(conexao).getCtrLote(cdProd);
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException throwable) {
			throw new AplicacaoException(throwable);
		}    	
	}

	/**
	 * Resolves a city code from its name and UF, with matching rules left to CadastraCidade.
	 */
	protected int getCdCidByName(Connection conexao, String cidade, String uf) throws AplicacaoException{
		try {
			try {
				return new CadastraCidade(conexao).getCdCidByName(cidade, uf);
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException throwable) {
			throw new AplicacaoException(throwable);
		}    	
	}
	
	/**
	 * On AplicacaoException the exception is rewrapped with no rollback, so whatever the DAO wrote
	 * before failing is left for the close to resolve. The same pattern applies to the update,
	 * delete and version-control methods below.
	 */
	protected void inserirPrcFilialVerbaControle(Connection conexao, int cdEmp, int cdFilial, String hostname, BigDecimal vlrVbUtil) throws AplicacaoException{
		CadastraFilialVerba cadFilialVerba;
		try {
			try{
				cadFilialVerba = new CadastraFilialVerba(conexao);
				cadFilialVerba.inserirPrcFilialVerbaControle(cdEmp, cdFilial, hostname, vlrVbUtil);
				conexao.commit();
			}catch (AplicacaoException throwable) {
				throw new AplicacaoException(throwable);
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {			
			throw new AplicacaoException(ae);
		}
	}
	
	

	protected void atualizarPrcFilialVerbaControle(Connection conexao, int cdEmp, int cdFilial, String hostname, BigDecimal vlrVbUtil) throws AplicacaoException{
		CadastraFilialVerba cadFilialVerba;
		try {
			try{
				cadFilialVerba = new CadastraFilialVerba(conexao);
				cadFilialVerba.atualizarPrcFilialVerbaControle(cdEmp, cdFilial, hostname, vlrVbUtil);
				conexao.commit();
			}catch (AplicacaoException throwable) {
				throw new AplicacaoException(throwable);
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {			
			throw new AplicacaoException(ae);
		}
	}


	protected void deletarPrcFilialVerbaControle(Connection conexao, int cdEmp, int cdFilial, String hostname) throws AplicacaoException{
		CadastraFilialVerba cadFilialVerba;
		try {
			try{
				cadFilialVerba = new CadastraFilialVerba(conexao);
				cadFilialVerba.deletarPrcFilialVerbaControle(cdEmp, cdFilial, hostname);
				conexao.commit();
			}catch (AplicacaoException throwable) {
				throw new AplicacaoException(throwable);
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {			
			throw new AplicacaoException(ae);
		}
	}

	protected void deletarPrcSistemasCtrVersao(Connection conexao, String hostname) throws AplicacaoException{
		ControleSistema controleSistema;
		try {
			try{
				controleSistema = new ControleSistema(conexao);
				controleSistema.deletarPrcSistemasCtrVersao(hostname);
				conexao.commit();
			}catch (AplicacaoException throwable) {
				throw new AplicacaoException(throwable);
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {			
			throw new AplicacaoException(ae);
		}
	}

	protected void inserirPrcSistemasCtrVersao(Connection conexao, int cdUsu, String AdessIp, String hostname, String versaoOrc, String sistema) throws AplicacaoException{
		ControleSistema controleSistema;
		try {
			try{
				controleSistema = new ControleSistema(conexao);
				controleSistema.inserirPrcSistemasCtrVersao(cdUsu, AdessIp, hostname, versaoOrc, sistema);
				conexao.commit();
			}catch (AplicacaoException throwable) {
				throw new AplicacaoException(throwable);
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {			
			throw new AplicacaoException(ae);
		}
	}
	
	protected Collection<ClienteConvenio> getAllPbms(Connection conexao) throws AplicacaoException{
		try{
			try{
				return new CadastraConsulta(conexao).getAllPbms();
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}
	
	protected Collection<ParamConsulta> getAllProjetos(Connection conexao, int cdConv) throws AplicacaoException{
		try{
			try{
				return new CadastraConsulta(conexao).getAllProjetos(cdConv);
			}finally{
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected ClienteConsignet getTitularConvenio(Connection conexao, int cdEmp, int cdCli) throws AplicacaoException {
		CadastraClienteOrcamento conCliente;
		try {
			try {
				conCliente = new CadastraClienteOrcamento(conexao);
				return conCliente.getTitularConsignet(cdEmp, cdCli);

			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected List<Parceiro> getParceirosHubDescontos(final Connection conexao)throws AplicacaoException {
		List<Parceiro> listParceiros;
		try {
			try {
				ConsultaParceiros conParceiros = new ConsultaParceiros(conexao);
				listParceiros = conParceiros.getParceiros();
				return listParceiros;
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected ProdutoMerck getProdutoByEan(Connection conexao,int cdFilial,String ean)throws AplicacaoException {
		try{
			try{
				return new CadastraProduto(conexao).getProdutoByEan(cdFilial, ean);
			}finally{
				this.fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	public List<ClienteConvenioPbm> getClienteConvPBM(final Connection conexao,final int tpPBM) throws AplicacaoException {
		try {
			try {
				CadastroCliente cadClienteConv = new CadastroCliente(conexao);
				return cadClienteConv.getClienteConvenioPBM(tpPBM);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ex) {
			throw new AplicacaoException(ex);
		}
	}

	/**
	 * Any exception from the Dotz lookup is printed and turned into a null return, so callers must
	 * treat null as "no Dotz configuration". Only a SQLException raised while building the DAO or
	 * closing the connection reaches the caller, wrapped in AplicacaoException. The SQLException
	 * in the signature is never actually thrown.
	 */
	protected DotzConf getUtilizaDotz(final Connection conexao, final int cdFilial,final int cdEmp) throws AplicacaoException, SQLException {
		DotzDao dotz;
		try {
			dotz = new DotzDao(conexao);
			try {
				return dotz.getUtilizaDotz(cdFilial, cdEmp);
			} catch (Exception ex) {
				System.out.println(ex.getMessage());
				return null;
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ex) {
			throw new AplicacaoException(ex);
		}
	}

	protected List<ItemEstoqueRobo> listarItensEstoqueRobo(Connection conexao, int cdOrc, int cdEmp, int cdFilial) throws AplicacaoException{
		try {
			try {
				return new CadastraOrcamentoItens(conexao).listarItensEstoqueRobo(cdOrc, cdEmp, cdFilial);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException throwable) {
			throw new AplicacaoException(throwable);
		}
	}

	public String getConfServicoRobo(Connection conexao,int cdEmp, int cdFilial)throws AplicacaoException{
		try{
			try{
				return new ConfiguracaoVmax(conexao).getConfServicoRobo(cdEmp, cdFilial);
			}finally{
				this.fecharConexao(conexao);
			}
		}catch(SQLException throwable){
			throw new AplicacaoException(throwable);
		}
	}

	/**
	 * Synchronized on this instance so that LinxPromo writes from threads sharing the object run
	 * one at a time. Both DAO and SQL failures roll back before being wrapped.
	 */
	protected synchronized void addOrcamentoLinxPromo(Connection conexao, OrcamentoLinxPromo orcamento) throws AplicacaoException {
		CadastroOrcamentoLinxPromo cadOrcamento;
		try {
			try {
				cadOrcamento = new CadastroOrcamentoLinxPromo(conexao);
				cadOrcamento.inserirOrcamentoLinxPromo(orcamento);
				conexao.commit();
			} catch (AplicacaoException | SQLException e) {
				conexao.rollback();
				throw new AplicacaoException(e);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Synchronized like the insert. Only AplicacaoException triggers a rollback; a SQLException
	 * skips it and goes straight to the outer wrap after the close.
	 */
	protected synchronized void atualizarNrCartaoLinxPromoOrcLinxPromo(Connection conexao,OrcamentoLinxPromo orcamento) throws AplicacaoException {
		OrcamentoLinxPromoDAO orcamentoLinxPromoDAO;
		try {
			try {
				orcamentoLinxPromoDAO = new OrcamentoLinxPromoDAO(conexao);
				orcamentoLinxPromoDAO.atualizarNrCartaoLinxPromo(orcamento);
				conexao.commit();
			} catch (AplicacaoException e) {
				conexao.rollback();
				throw new AplicacaoException(e);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Same locking and rollback rules as atualizarNrCartaoLinxPromoOrcLinxPromo, applied to the
	 * loyalty card number instead.
	 */
	protected synchronized void atualizarNrCartaoFidelidadeOrcLinxPromo(Connection conexao, OrcamentoLinxPromo orcamento) throws AplicacaoException {
		OrcamentoLinxPromoDAO orcamentoLinxPromoDAO;
		try {
			try {
				orcamentoLinxPromoDAO = new OrcamentoLinxPromoDAO(conexao);
				orcamentoLinxPromoDAO.atualizarNrCartaoFidelidade(orcamento);
				conexao.commit();
			} catch (AplicacaoException e) {
				conexao.rollback();
				throw new AplicacaoException(e);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected List<OrcamentoLinxPromo> getOrcamentosLinxPromo(Connection conexao, int cdEmp, int cdFilial, int cdOrc)throws AplicacaoException {
		try {
			try {
				OrcamentoLinxPromoDAO orcamentoLinxPromoDAO = new OrcamentoLinxPromoDAO(conexao);
				return orcamentoLinxPromoDAO.getOrcamentosLinxPromo(cdEmp, cdFilial, cdOrc);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected ProdutoLinxPromo getProdutoLinxPromo(Connection conexao, int cdProd, int cdEmpresa, int cdFilial)	throws AplicacaoException {
		CadastroOrcamentoLinxPromo cadOrcamento;
		try {
			try {
				cadOrcamento = new CadastroOrcamentoLinxPromo(conexao);
				return cadOrcamento.getProdutoLinxPromo(cdProd, cdEmpresa, cdFilial);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected Collection<TipoFidelidadeLinxPromo> getTipoFidelLinxPromo(Connection conexao, int cdEmpresa) throws AplicacaoException {
		ConsultaTipoFideliLinxPromo cFidelideLinxPromo;
		try {
			try {
				cFidelideLinxPromo = new ConsultaTipoFideliLinxPromo(conexao);
				return cFidelideLinxPromo.getTipoFidelLinxPromoList(cdEmpresa);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * When novo is true the card is inserted, otherwise it is updated. In both cases the client's
	 * record is refreshed through atualizaRcCli within the same transaction. There is no rollback
	 * on failure, and the connection is closed before the commit outcome is known.
	 */
	protected void atualizaCartao(Connection conexao, ClienteCartao cartao,boolean novo) throws AplicacaoException {
		CadastraClienteCartao cadastraCli;
		try {
			try {
				cadastraCli = new CadastraClienteCartao(conexao);
				if(novo){
					cadastraCli.adicionaCartao(cartao);
				} else {
					cadastraCli.atualizaCartao(cartao);
				}
				// This runs after the card write so that the client record reflects the card state
				// just written, and both are committed together.
				cadastraCli.atualizaRcCli(cartao.getCdCli());
				conexao.commit();
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * stFechvdConv and online are forwarded unchanged to the DAO, which decides how they shape the
	 * monthly convenio summary.
	 */
	protected VendaConvenioMes getResumoConvenioMes(Connection conexao, int cdEmp, int cdConv, int cdCli, String stFechvdConv, boolean online) throws AplicacaoException {
		ConvenioClienteDAO conCliente;
		try {
			try {
				conCliente = new ConvenioClienteDAO(conexao); 
				return conCliente.getResumoConvenioMes(cdEmp, cdConv, cdCli, stFechvdConv, online);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected List<ConvenioCliente> getConveniosCliente(Connection conexao, int cdEmp, int cdCli) throws AplicacaoException {
		ConvenioClienteDAO conCliente;
		try {
			try {
				conCliente = new ConvenioClienteDAO(conexao);
				return conCliente.getConveniosCliente(cdEmp, cdCli);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	protected Cliente getClienteById(Connection conexao, int cdEmp, int cdCli) throws AplicacaoException {
		ClienteDao conCliente; 
		try {
			try {
				conCliente = new ClienteDao(conexao);
				return conCliente.getClienteById(cdEmp, cdCli);
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}
}
