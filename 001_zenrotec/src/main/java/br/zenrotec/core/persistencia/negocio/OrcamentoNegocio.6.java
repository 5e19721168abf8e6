package br.zenrotec.core.persistencia.negocio;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.LoginException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCEP;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteLogradouro;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraMedico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoItemMedico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraTrocoPemiado;
import br.zenrotec.gestao.persistencia.orcamento.CadastroCliente;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaCesta;
import br.zenrotec.gestao.persistencia.orcamento.LogradouroDao;
import br.zenrotec.gestao.persistencia.orcamento.NetpointsDAO;
import br.zenrotec.gestao.persistencia.orcamento.TipoEntregaDAO;
import br.zenrotec.gestao.persistencia.televendas.CondicaoPagamentoDAO;
import br.zenrotec.orcamento.entidade.AcessoSistema;
import br.zenrotec.orcamento.entidade.Cidade;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.CondicaoPagamento;
import br.zenrotec.orcamento.entidade.DescontoProdutoFinal;
import br.zenrotec.orcamento.entidade.Logradouro;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItemMedico;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.ParCesta;
import br.zenrotec.orcamento.entidade.ParNetpoints;
import br.zenrotec.orcamento.entidade.PontosExt;
import br.zenrotec.orcamento.entidade.ProdutoArvMercadologica;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ProdutoDescontoQtdeFamilia;
import br.zenrotec.orcamento.entidade.ProdutoEstoque;
import br.zenrotec.orcamento.entidade.ProdutoPesquisa;
import br.zenrotec.orcamento.entidade.ResultConsulta;
import br.zenrotec.orcamento.entidade.TipoEntrega;
import br.zenrotec.orcamento.entidade.TrocoPremiado;
import br.zenrotec.orcamento.entidade.televendas.Orc;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Business facade for quotes, customers, products, addresses and baskets. Every public method
 * takes ownership of the connection it is given: each exit path, normal or exceptional, passes it
 * to fecharConexao in a finally block. A connection must therefore not be reused after any call
 * here; obtain a new one for each call.
 */
public class OrcamentoNegocio {

    public ResultadoEM addOrcTele(Connection conexao, Orc orc, AcessoSistema acessoSistema) throws AplicacaoException,
            LoginException {
        return null;
    }

    /**
     * Read-only: there is no commit or rollback, only the finally hand-off to fecharConexao. The
     * outer catch turns any SQLException, from the DAO or from fecharConexao, into
     * AplicacaoException.
     */
    public List<TipoEntrega> getTipoEntrega(Connection conexao) throws AplicacaoException {
        try {
            try {
                List<TipoEntrega> tipoEntregas = new TipoEntregaDAO(conexao).getTipoEntregaById();
                return tipoEntregas;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Write path: commit runs only after the DAO call returns, so the returned flag reflects work
     * that has been committed. On AplicacaoException or SQLException the transaction is rolled
     * back before being rethrown as a wrapped AplicacaoException. If rollback itself fails, its
     * SQLException escapes to the outer catch and is wrapped instead, so the original cause is
     * lost.
     */
    public boolean inserirCreditoPontosAjusteExterno(Connection conexao, PontosExt pontos) throws AplicacaoException {
        try {
            try {
                // The result is captured before commit so it can be returned only once commit
                // succeeds. A failing commit goes to the rollback branch.
                boolean retorno = new CadastraOrcamento(conexao).inserirCreditoPontosAjusteExterno(pontos);
                conexao.commit();
                return retorno;
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Debit counterpart of inserirCreditoPontosAjusteExterno, with the same commit-on-success and
     * rollback-on-failure order.
     */
    public boolean inserirDebitoPontosAjusteExterno(Connection conexao, PontosExt pontos) throws AplicacaoException {
        try {
            try {
                boolean retorno = new CadastraOrcamento(conexao).inserirDebitoPontosAjusteExterno(pontos);
                conexao.commit();
                return retorno;
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public ParNetpoints consultaParNetpoints(Connection conexao) throws AplicacaoException {
        try {
            try {
                ParNetpoints retorno = new NetpointsDAO(conexao).parNetpoints();
                return retorno;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * The points value is passed through unchanged. Sign and range are left to CadastroCliente.
     */
    public void atualizaPontoCliente(Connection conexao, int pontos, int cdCli) throws AplicacaoException {
        try {
            try {
                new CadastroCliente(conexao).atualizaPontoCliente(pontos, cdCli);
                conexao.commit();
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Unlike the other write methods, a second catch wraps any other Exception, such as a
     * RuntimeException from the DAO. That branch does not roll back, so the only step it takes
     * before rethrowing is the finally hand-off.
     */
    public void updateFidelidade(Connection conexao, Cliente cliente) throws AplicacaoException {
        try {
            try {
                CadastroCliente update = new CadastroCliente(conexao);
                update.updadeFidelidade(cliente);
                conexao.commit();
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } catch (Exception throwable) {
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public List<ProdutoEstoque> consultaEstoqueFiliais(Connection conexao, int cdFilial, int cdProd)
            throws AplicacaoException {
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                List<ProdutoEstoque> listConsulta = cadConsulta.getParametrosEstoqueFiliais(cdFilial, cdProd);
                return listConsulta;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public List<ResultConsulta> consultaCompraTeleVendas(Connection conexao, int cdCli) throws AplicacaoException {
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                List<ResultConsulta> listConsulta = cadConsulta.getParametrosCompTeleVendas(cdCli);
                return listConsulta;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * The dates are forwarded as given. Whether the period bounds are inclusive is decided by
     * CadastraConsulta.
     */
    public List<ResultConsulta> consultaItensCompraPorPeriodo(Connection conexao, int cdCli, Date dtInicial, Date dtFim)
            throws AplicacaoException {
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                List<ResultConsulta> listConsulta = cadConsulta.consultaItensCompraPorPeriodo(cdCli, dtInicial, dtFim);
                return listConsulta;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public List<CondicaoPagamento> getAllCondicaoPagamento(Connection conexao) throws AplicacaoException {
        try {
            try {
                return new CondicaoPagamentoDAO(conexao).getAllCondicaoPagamento();
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<Logradouro> clienteLogradouroById(Connection conexao, int cdCliente) throws AplicacaoException {
        try {
            try {
                CadastraClienteLogradouro cadastraClienteLogradouro = new CadastraClienteLogradouro(conexao);
                Collection<Logradouro> logradouro = cadastraClienteLogradouro.clienteLogradouroById(cdCliente);
                return logradouro;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Returns the int produced by the DAO insert, and only after commit succeeds. A failure rolls
     * back and returns nothing.
     */
    public int inserirDocumentoItem(Connection conexao, OrcamentoItemMedico itemMed) throws AplicacaoException {
        try {
            try {
                CadastraOrcamentoItemMedico cadMedOrc = new CadastraOrcamentoItemMedico(conexao);
                int result = cadMedOrc.inserirDocumentoItem(itemMed);
                conexao.commit();
                return result;
            } catch (AplicacaoException | SQLException ex) {
                conexao.rollback();
                throw new AplicacaoException(ex);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Same transactional shape as inserirDocumentoItem, using the prescription insert instead.
     */
    public int inserirReceitaItem(Connection conexao, OrcamentoItemMedico itemMed) throws AplicacaoException {
        try {
            try {
                CadastraOrcamentoItemMedico cadMedOrc = new CadastraOrcamentoItemMedico(conexao);
                int result = cadMedOrc.inserirReceitaItem(itemMed);
                conexao.commit();
                return result;
            } catch (AplicacaoException | SQLException ex) {
                conexao.rollback();
                throw new AplicacaoException(ex);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public ParCesta getParCesta(Connection conexao, int nrCesta) throws AplicacaoException {
        try {
            try {
                ConsultaCesta concultaCesta = new ConsultaCesta(conexao);
                ParCesta parCesta = concultaCesta.getCesta(nrCesta);
                return parCesta;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Registers a basket for a user and commits it as one unit. Any AplicacaoException or
     * SQLException rolls it back.
     */
    public void cadastroDeCesta(Connection conexao, int cdUsu, int nrCesta) throws AplicacaoException {
        try {
            try {
                ConsultaCesta concultaCesta = new ConsultaCesta(conexao);
                concultaCesta.cadastraCesta(cdUsu, nrCesta);
                conexao.commit();
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * cdOrcamento and the Orcamento object are both passed to the DAO. Keeping them consistent
     * with each other is the caller's job.
     */
    public void cadastroOrcamentoCesta(Connection conexao, int cdOrcamento, Orcamento orcamento, int cdCesta)
            throws AplicacaoException {
        try {
            try {
                ConsultaCesta concultaCesta = new ConsultaCesta(conexao);
                concultaCesta.cadastraOrcamentoCesta(cdOrcamento, orcamento, cdCesta);
                conexao.commit();
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public int buscaOrcamentoCesta(Connection conexao, int cdCesta) throws AplicacaoException {
        try {
            try {
                ConsultaCesta concultaCesta = new ConsultaCesta(conexao);
                int cdOrc = concultaCesta.buscaOrcamentoCesta(cdCesta);
                return cdOrc;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public String CidByCdCid(Connection conexao, String cdCid) throws AplicacaoException {
        try {
            try {
                CadastraCEP cadastraCep = new CadastraCEP(conexao);
                String result = cadastraCep.getCidByCdCid(cdCid);
                return result;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Removal is committed on success and rolled back on an AplicacaoException or SQLException.
     */
    public void removeOrcamentoCesta(Connection conexao, int cdCesta) throws AplicacaoException {
        try {
            try {
                ConsultaCesta concultaCesta = new ConsultaCesta(conexao);
                concultaCesta.removeOrcamentoCesta(cdCesta);
                conexao.commit();
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Although this looks like a read, it commits on success and rolls back on failure. Whatever
     * the DAO changes while producing the next number therefore persists only when the call
     * completes normally.
     */
    public TrocoPremiado getNexNumeroPremiado(Connection conexao) throws AplicacaoException {
        try {
            try {
                CadastraTrocoPemiado dao = new CadastraTrocoPemiado(conexao);
                TrocoPremiado result = dao.getNexNumeroPremiado();
                conexao.commit();
                return result;
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Search with a free-text value. pesqConv is passed straight to CadastroCliente, which decides
     * how it changes the search.
     */
    public Collection<Cliente> findClienteBy(Connection conexao, String v, boolean pesqConv) throws AplicacaoException {
        try {
            try {
                return new CadastroCliente(conexao).findClienteBy(v, pesqConv);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<Medico> findMedicoBy(Connection conexao, String v) throws AplicacaoException {
        try {
            try {
                return new CadastraMedico(conexao).findMedicoBy(v);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<ProdutoPesquisa> findProdutoBy(Connection conexao, int cdFilial, String param)
            throws AplicacaoException {
        try {
            try {
                return new CadastraOrcamentoProduto(conexao).findProdutoBy(cdFilial, param);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * The inner catch wraps every Exception, including runtime ones, into AplicacaoException. The
     * outer catch still handles a SQLException from fecharConexao.
     */
    public Collection<ProdutoPesquisa> getProductWithLiquidPrice(Connection conexao, ProdutoConsulta pc)
            throws AplicacaoException {
        try {
            try {
                return new CadastraOrcamentoProduto(conexao).getProductWithLiquidPrice(pc);
            } catch (Exception ex) {
                throw new AplicacaoException(ex);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<ProdutoPesquisa> findProdutoByPrincipioAtivo(Connection conexao, int cdFilial, String param)
            throws AplicacaoException {
        try {
            try {
                return new CadastraOrcamentoProduto(conexao).findProdutoByPrincipioAtivo(cdFilial, param);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Read-only query whose filters are all forwarded unchanged. There is no commit, even though
     * the connection is handed off afterwards.
     */
    public Collection<Orcamento> findOrcamentoFromDay(Connection conexao, int cdFilial, String param, int tipo,
            Date dtIni, Date dtFim, boolean isPendente) throws AplicacaoException {
        try {
            try {
                return new CadastraOrcamento(conexao).findOrcamentoFromDay(cdFilial, param, tipo, dtIni, dtFim,
                        isPendente);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<Logradouro> getLogradourosByCep(Connection conexao, String cep) throws AplicacaoException {
        try {
            try {
                return new LogradouroDao(conexao).getLogradourosByCep(cep);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<Cidade> getCidadeByUf(Connection conexao, String uf) throws AplicacaoException {
        try {
            try {
                return new LogradouroDao(conexao).getCidadeByUf(uf);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<Logradouro> getLogradourosByEndereco(Connection conexao, int codigoCidade, String bairro,
            String logradouro) throws AplicacaoException {
        try {
            try {
                return new LogradouroDao(conexao).getLogradourosByEndereco(codigoCidade, bairro, logradouro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * qtde is forwarded as is. Any discount tier lookup happens in CadastraProduto.
     */
    public ProdutoDescontoQtdeFamilia getDescontoQtdeFamilia(Connection conexao, int cdFilial, int cdCli, int cdFamilia,
            int qtde) throws AplicacaoException {
        try {
            try {
                return new CadastraProduto(conexao).getDescontoQtdeFamilia(cdFilial, cdCli, cdFamilia, qtde);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    public Collection<DescontoProdutoFinal> getDescontoFinal(Connection conexao, int cdFilial, int cdControle,
            int cdFrmPgto) throws AplicacaoException {
        try {
            try {
                return new CadastraProduto(conexao).getDescontoFinal(cdFilial, cdControle, cdFrmPgto);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * These temporary-stock methods commit on success but have no catch. If the DAO call or the
     * commit throws, no rollback is issued here: the SQLException reaches the outer catch only
     * after fecharConexao has run, and any other exception propagates unwrapped.
     */
    public boolean removerEstProdDescTemp(Connection conexao, int cdControle, int cdFilial, int cdProd)
            throws AplicacaoException {
        try {
            try {
                CadastraProduto cadProd = new CadastraProduto(conexao);
                boolean var = cadProd.removerEstProdDescTemp(cdControle, cdFilial, cdProd);
                conexao.commit();
                return var;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * qtIt is a BigDecimal passed through unchanged. Scale and rounding are whatever
     * CadastraProduto applies.
     */
    public boolean alterarEstProdDescTemp(Connection conexao, int cdControle, int cdFilial, int cdProd, BigDecimal qtIt)
            throws AplicacaoException {
        try {
            try {
                CadastraProduto cadProd = new CadastraProduto(conexao);
                boolean var = cadProd.alterarEstProdDescTemp(cdControle, cdFilial, cdProd, qtIt);
                conexao.commit();
                return var;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Returns the int from the DAO only after commit. Both vlrItem and vlrItemLiq are forwarded
     * without any check between them.
     */
    public int salvarEstProdDescTemp(Connection conexao, int cdControle, int cdFilial, int cdProd, int cdIt,
            BigDecimal qtIt, BigDecimal vlrItem, BigDecimal vlrItemLiq) throws AplicacaoException {
        try {
            try {
                CadastraProduto cadProd = new CadastraProduto(conexao);
                int var = cadProd.salvarEstProdDescTemp(cdControle, cdFilial, cdProd, cdIt, qtIt, vlrItem, vlrItemLiq);
                conexao.commit();
                return var;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Calls removerEstProdDescTemp on the DAO and commits, with the same commit-without-rollback
     * shape as the methods above.
     */
    public boolean buscarEstProdDescTemp(Connection conexao, int cdControle, int cdFilial, int cdProd)
            throws AplicacaoException {
        try {
            try {
                CadastraProduto cadProd = new CadastraProduto(conexao);
                boolean var = cadProd.removerEstProdDescTemp(cdControle, cdFilial, cdProd);
                conexao.commit();
                return var;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * The whole collection of items is passed in a single DAO call. The behaviour for an empty or
     * null collection is left to CadastraProduto.
     */
    public Collection<ProdutoArvMercadologica> consultarProdArvMerc(Connection conexao, Collection<OrcamentoItens> ois)
            throws AplicacaoException {
        try {
            try {
                return new CadastraProduto(conexao).consultarProdArvMerc(ois);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
}
