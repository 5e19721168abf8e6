package br.zenrotec.core.persistencia.negocio;

import br.com.linx.itec.biometria.model.Biometria;
import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCRM;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFrmPopular;
import br.zenrotec.gestao.persistencia.orcamento.CadastraInfConvPDV;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraReceita;
import br.zenrotec.gestao.persistencia.orcamento.ClienteDao;
import br.zenrotec.gestao.persistencia.orcamento.ConfiguracaoIntegracaoOpencashbackDAO;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaPbmProdutoDao;
import br.zenrotec.gestao.persistencia.orcamento.RecuperaLayoutFilipeta;
import br.zenrotec.gestao.persistencia.orcamento.VendaConvenioDAO;
import br.zenrotec.gestao.persistencia.pbm.PbmEpharmaCnpjJsonHistDAO;
import br.zenrotec.orcamento.entidade.CRM;
import br.zenrotec.orcamento.entidade.CadCliente;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteOrcamento;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.PdvVdEstorno;
import br.zenrotec.orcamento.entidade.ProdutoDesconto;
import br.zenrotec.orcamento.entidade.ProdutoFebrafar;
import br.zenrotec.orcamento.entidade.ProdutoPesquisa;
import br.zenrotec.orcamento.entidade.VendaConvenio;
import br.zenrotec.orcamento.entidade.opencashback.ConfiguracaoIntegracaoOpencashback;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.pbm.ProdPbm;
import br.zenrotec.pbm.epharma.PbmEpharmaCnpjJsonHist;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Each method takes over the given Connection and closes it before returning, on success or
 * failure, so a caller must pass a connection it will not use again and cannot chain two of these
 * calls on one connection.
 */
public class OrcamentoNegocio {

	/**
	 * The inner finally closes the connection; a SQLException from the query or from close reaches
	 * the outer catch and is rethrown as AplicacaoException.
	 */
	protected List<VendaConvenio> getVendasConvenio(Connection conexao, int cdEmp, int cdConv, int cdCli, String stFechvdConv, boolean online) throws AplicacaoException {
		try {
			try {
				VendaConvenioDAO conVenda = new VendaConvenioDAO(conexao);
				return conVenda.getVendasConvenio(cdEmp, cdConv, cdCli, stFechvdConv, online);
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}
	
	public PbmEpharmaCnpjJsonHist getPbmEpharmaCnpjJsonHist(Connection conexao, int cdFilial, Date dtCadastro) throws AplicacaoException {
		try {
			try {
				return new PbmEpharmaCnpjJsonHistDAO(conexao).getPbmEpharmaCnpjJsonHist(cdFilial, dtCadastro);
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException ex) {
			throw new AplicacaoException(ex);
		}
	}

	public List<ProdPbm> getListaProdutoPorListaEan(Connection conexao, int cdFilial, List<String> listaEan) throws AplicacaoException {
		try {
			try {
				return new ConsultaPbmProdutoDao(conexao).getListaProdutoPorListaEan(cdFilial, listaEan);
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException ex) {
			throw new AplicacaoException(ex);
		}
	}

	public List<ProdPbm> getListaProdutoPorListaCdProd(Connection conexao, int cdFilial, List<Integer> listaCdProd) throws AplicacaoException {
		try {
			try {
				return new ConsultaPbmProdutoDao(conexao).getListaProdutoPorListaCdProd(cdFilial, listaCdProd);
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException ex) {
			throw new AplicacaoException(ex);
		}
	}
	
	/**
	 * Setting the parameter to null only clears this method's local copy; the caller's reference
	 * still points to the closed connection.
	 */
	private void fecharConexao(Connection conexao) throws SQLException {
		if (conexao != null) {
			conexao.close();
			conexao = null;
		}
	}
	
	protected boolean getIsencaoLancamentoLote(Connection conexao, int cdProd) throws AplicacaoException {
		try {
			try {
				return new CadastraProduto(conexao).getIsencaoLancamentoLote(cdProd);
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}
	
	/**
	 * Unlike the other writers, a SQLException from the DAO or commit is thrown unwrapped, because
	 * only AplicacaoException is caught and rewrapped here.
	 */
	protected int addPdvVdEstornoPbm(Connection conexao, PdvVdEstorno pdvVdEstorno) throws AplicacaoException, SQLException {
		try {
			CadastraOrcamento cadOrcEst = new CadastraOrcamento(conexao);
			int result = cadOrcEst.addPdvVdEstornoPbm(pdvVdEstorno);
			// This commit makes the estorno row permanent before the connection is closed in the
			// finally block.
			conexao.commit();
			return result;
		} catch (AplicacaoException e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				fecharConexao(conexao);
			}
		}
	}
	
	public Collection<ProdutoPesquisa> findProdutoByEan(Connection conexao,
			int cdFilial, String param) throws AplicacaoException {
		try {
			try {
				return new CadastraOrcamentoProduto(conexao).findProdutoByEan(
						cdFilial, param);
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}
	
	protected boolean consultaBiometriaCliente(Connection conexao, int codCli) throws AplicacaoException {
		try {
			try {
				boolean isCBC = false;
				CadastraInfConvPDV cCPDV = new CadastraInfConvPDV(conexao);
				isCBC = cCPDV.consultaBiometriaCliente(codCli);
				// Commit also runs after this read, the same as after the writes below, so the
				// connection ends its transaction before it is closed.
				conexao.commit();
				return isCBC;
			} catch (AplicacaoException | SQLException e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}

	protected void cadBiometriaCli(Connection conexao, ClienteOrcamento cliOrcCli, String bioCli,  int idFilial) throws AplicacaoException {
		try {
			try {
				CadastraInfConvPDV cCPDV = new CadastraInfConvPDV(conexao);
				cCPDV.cadBiometriaCli(cliOrcCli, bioCli, idFilial);
				conexao.commit();
			} catch (AplicacaoException | SQLException e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}

	protected void alterarBiometriaCli(Connection conexao, ClienteOrcamento cliOrcCli, String bioCli,  int idFilial) throws AplicacaoException {
		try {
			try {
				CadastraInfConvPDV cCPDV = new CadastraInfConvPDV(conexao);
				cCPDV.alterarBiometriaCli(cliOrcCli, bioCli, idFilial);
				conexao.commit();
			} catch (AplicacaoException | SQLException e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}
	
	protected List<Biometria> consultarBiometriaCliente(Connection conexao, int  codigoCliente) throws AplicacaoException {
		try {
			try {
				CadastraInfConvPDV cCPDV = new CadastraInfConvPDV(conexao);
				List<Biometria> listaBiometria = cCPDV.consultarBiometriaCliente(codigoCliente);	
				conexao.commit();
				return listaBiometria;
			} catch (AplicacaoException | SQLException e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}

	
	protected void cadastrarBiometriaCliente(Connection conexao, ClienteOrcamento cliOrc,  int idFilial, List<Biometria> listaBiometria) throws AplicacaoException {
		try {
			try {
				CadastraInfConvPDV cCPDV = new CadastraInfConvPDV(conexao);
			    cCPDV.cadastrarBiometriaCliente( cliOrc, idFilial, listaBiometria);
				conexao.commit();
			} catch (AplicacaoException | SQLException e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}

	
	protected void alterarBiometriaCliente(Connection conexao, ClienteOrcamento cliOrc,  int idFilial, Biometria biometria) throws AplicacaoException {
		try {
			try {
				CadastraInfConvPDV cCPDV = new CadastraInfConvPDV(conexao);
				cCPDV.alterarBiometriaCliente( cliOrc, idFilial, biometria);
				conexao.commit();
			} catch (AplicacaoException | SQLException e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}
	
	protected String getErrosBolsaFamiliaFarmaciaPopular(Connection conexao, int cdEmp, int cdFilial) throws AplicacaoException {
		try {
			try {
				CadastraFrmPopular cadFrmPopular = new CadastraFrmPopular(conexao);
				String result = cadFrmPopular.getErrosBolsaFamilia(cdEmp,cdFilial);
				return result;
			} catch (Throwable e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}
	
	
	protected void updateErrosBolsaFamilia(Connection conexao, int cdEmp, int cdFilial, String erros) throws AplicacaoException {
		try {
			try {
				// Delete and insert share one commit, so the stored errors for the company and
				// branch are replaced as a unit; if the insert fails, nothing is committed here.
				CadastraFrmPopular cadFrmPopular = new CadastraFrmPopular(conexao);
				cadFrmPopular.deleteErrosBolsaFamilia(cdEmp, cdFilial);
				cadFrmPopular.insertErrosBolsaFamilia(cdEmp, cdFilial, erros);
				conexao.commit();
			} catch (Throwable e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}
	
	protected List<Orcamento> consultaReceita(Connection conexao, String cliente, String codVen, String startdate, String endDate,
			Integer orcamentoValue, Integer receitaValue) throws AplicacaoException {
		try {
			try {
				CadastraReceita cadReceita = new CadastraReceita(conexao);
				// An empty or blank cliente or codVen becomes a null filter; any other text must
				// be a plain integer, otherwise NumberFormatException is caught below and rethrown
				// as AplicacaoException. A null string throws NullPointerException, which is
				// wrapped the same way.
				List<Orcamento> orc = cadReceita.getAllOrcamentos(
						(cliente.trim().isEmpty() ? null : Integer.parseInt(cliente)),
						(codVen.trim().isEmpty() ? null : Integer.parseInt(codVen)),
						startdate, endDate,
						orcamentoValue, receitaValue);
				return orc;
			} catch (Throwable e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}

	public ProdutoFebrafar getEanPrecoFabrica(Connection conexao, int cdFilial, int cdProd)
			throws AplicacaoException {
		try {
			try {
				ProdutoFebrafar febrafar = new CadastraProduto(conexao).getEanPrecoFabrica(cdFilial, cdProd);
				conexao.commit();
				return febrafar;
			} catch (Throwable e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}
	
	protected List<ProdutoDesconto> getListaDescontos(Connection conexao, int cdFilial, int cdProd) throws AplicacaoException {
		try {
			try {
				CadastraOrcamentoProduto cop = new CadastraOrcamentoProduto(conexao);
				List<ProdutoDesconto> pds = cop.getListaDescontos(cdFilial, cdProd);
				conexao.commit();
				return pds;
			} catch (Throwable e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}	
	
	protected LayoutFilipeta getParametersCabecalhoRodapeFilipeta(Connection conexao, int cdEmp, int tipoFilipeta) throws AplicacaoException {
		try {
			try {
				RecuperaLayoutFilipeta rlf = new RecuperaLayoutFilipeta(conexao);
				LayoutFilipeta lf = rlf.getParametersCabecalhoRodapeFilipeta(cdEmp, tipoFilipeta);
				conexao.commit();
				return lf;
			} catch (Exception e) {
				throw new AplicacaoException(e);
			} finally {
				if (conexao != null) {
					fecharConexao(conexao);
				}
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}
	
	/**
	 * A SQLException is rewrapped as a new SQLException rather than AplicacaoException, so callers
	 * must handle SQLException from this method.
	 */
	public ConfiguracaoIntegracaoOpencashback getConfiguracaoIntegracaoOpencashbackPorCdFilial(Connection conexao, int cdFilial) throws AplicacaoException, SQLException {
		try {			
			ConfiguracaoIntegracaoOpencashbackDAO configuracaoDAO = new ConfiguracaoIntegracaoOpencashbackDAO(conexao);			
			ConfiguracaoIntegracaoOpencashback configuracao = configuracaoDAO.selectConfiguraIntegracaoOpencashbackPorCdFilial(cdFilial);
			conexao.commit();
			return configuracao;
		} catch (SQLException e) {
			throw new SQLException(e);
		} finally {
			// Here close is called directly instead of fecharConexao; a failure in close escapes
			// as SQLException and, if one was already being thrown, replaces it.
			if(conexao != null){ 
				conexao.close();
			}
		}
	}
		
	
	/**
	 * Failures from the update arrive as AplicacaoException and are returned in ResultadoEM with
	 * sucesso unset instead of being thrown; a SQLException from commit or close still propagates
	 * to the caller.
	 */
	public ResultadoEM atualizaClienteCadastradoOpencashback(Connection conexao, Cliente cliente) throws AplicacaoException, SQLException {
		ResultadoEM resultadoEM = new ResultadoEM();
		try {
			new ClienteDao(conexao).updateClienteCadastradoOpencashback(cliente);
			conexao.commit();	
			resultadoEM.setSucesso(true);
		} catch (AplicacaoException ex) {
			resultadoEM.setMsgErro(ex.getMensagem());
		} finally {
			if(conexao != null){ 
				conexao.close();
			}
		}		
		return resultadoEM;		
	}
	
	/**
	 * The CRM methods below catch Exception and wrap it in AplicacaoException, but the
	 * SQLException in their signatures can still come from close in the finally block.
	 */
	protected List<CRM> getCRM(Connection conexao, int cdFilial) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			List<CRM> crms = cadCRM.getCRMPorFilial(cdFilial);
			conexao.commit();
			return crms;
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	protected List<CadCliente> getListClientePorCPF(Connection conexao, String cpf) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			List<CadCliente> clientes = cadCRM.getListaClienteCPF(cpf);
			conexao.commit();
			return clientes;
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	protected boolean existeCRMCadastrado(Connection conexao, int cdCRM, int cdCli) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			boolean b = cadCRM.existeCRMCadastradoFilial(cdCRM, cdCli);
			conexao.commit();
			return b;
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	protected boolean existeCRMCadastradoSemCliente(Connection conexao, int cdCRM) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			boolean b = cadCRM.existeCRMCadastradoFilialSemCliente(cdCRM);
			conexao.commit();
			return b;
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	protected boolean getTelefoneCPF(Connection conexao, String cpf, String telefone) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			boolean b = cadCRM.existeTelefoneCPF(cpf, telefone);
			conexao.commit();
			return b;
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	protected void insertTelefoneCPF(Connection conexao, String cpf, String telefone, int cdCrm, int status, int codigoUsuario) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			cadCRM.insertTelefoneCPF(cpf, telefone, cdCrm, status, codigoUsuario);
			conexao.commit();
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	protected void updateTelefoneCPF(Connection conexao, String cpf, String telefone, int codigoUsuario) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			cadCRM.updateTelefoneCPF(cpf, telefone, codigoUsuario);
			conexao.commit();
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	protected void updateTelefoneCPFLog(Connection conexao, int cdctr, String telefone) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			cadCRM.updateTelefoneCPFLog(cdctr, telefone);
			conexao.commit();
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	/**
	 * The value returned for a CPF and phone pair that has no match depends on
	 * CadastraCRM.buscaCDCtr.
	 */
	protected int buscaCDCtr(Connection conexao, String cpf, String telefone) throws AplicacaoException, SQLException {
		try {
			CadastraCRM cadCRM = new CadastraCRM(conexao);
			int cdctr = cadCRM.buscaCDCtr(cpf, telefone);
			conexao.commit();
			return cdctr;
		} catch (Exception e) {
			throw new AplicacaoException(e);
		} finally {
			if (conexao != null) {
				conexao.close();
			}
		}
	}
	
	/**
	 * Requires the connection to have autocommit off, as the explicit commit and rollback are
	 * meaningful only then.
	 */
	protected void addInformacoesCrmBonus(Connection conexao, Orcamento orcamento) throws AplicacaoException {
		try {
			try {
				CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
				cadOrcamento.incluirOrcamentoCrmBonus(orcamento);
				conexao.commit();
			} catch (AplicacaoException | SQLException e) {
				// Rollback runs only for AplicacaoException or SQLException from the insert or
				// commit; a SQLException thrown by rollback itself skips to the outer catch, and
				// the finally block still closes the connection.
				conexao.rollback();
				throw new AplicacaoException(e);
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}
	
}
