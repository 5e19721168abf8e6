package br.zenrotec.core.persistencia.negocio;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCEP;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteReceita;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEmpresa;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFuncionario;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraSemafaro;
import br.zenrotec.gestao.persistencia.orcamento.CadastraValeCompra;
import br.zenrotec.gestao.persistencia.orcamento.DateByDataBase;
import br.zenrotec.orcamento.entidade.ClienteCrediario;
import br.zenrotec.orcamento.entidade.ClienteDebito;
import br.zenrotec.orcamento.entidade.ClienteReceita;
import br.zenrotec.orcamento.entidade.CondicaoPagamento;
import br.zenrotec.orcamento.entidade.Funcionario;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.ParEmpresa;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ProdutoDesconto;
import br.zenrotec.orcamento.entidade.ProdutoEquivApres;
import br.zenrotec.orcamento.entidade.ResultConsulta;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;
import br.zenrotec.orcamento.entidade.Semafaro;
import br.zenrotec.orcamento.entidade.TipoMoeda;
import br.zenrotec.orcamento.entidade.ValeCompra;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Data-access methods that open a repository for a given connection, run one
 * query or update, and close the connection afterwards.
 */
public class OrcamentoNegocio {

    /**
     * Read-only lookup of a client's purchase vouchers; the connection is closed even if the query
     * fails.
     */
    protected List<ValeCompra> consultaValeCompras(Connection conexao, int cdCli) throws AplicacaoException {
        List<ValeCompra> vcmps;
        try {
            try {
                CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                vcmps = cvcmp.consultaValeCompras(cdCli);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return vcmps;
    }

    /**
     * Inserts a voucher as a single transaction and returns the String produced by the repository
     * insert.
     */
    protected String addValeCompras(Connection conexao, ValeCompra valeCompra) throws AplicacaoException {
        String vlrAuxValeCompra;
        try {
            try {
                CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                vlrAuxValeCompra = cvcmp.addValeCompra(valeCompra);
                conexao.commit();
            } catch (AplicacaoException | SQLException throwable) {
                // If rollback itself throws SQLException, that exception replaces the original one
                // and is wrapped by the outer catch, so the first cause is lost.
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return vlrAuxValeCompra;
    }

    /**
     * Read-only query. The type code, search value and date range are passed through unchanged, so
     * null dates or an empty value behave as the repository defines.
     */
    protected List<ResultConsulta> getAutValeCompra(Connection conexao, int cdTipoCons,
                                                    String vlrConsulta, Date dtIni, Date dtFim) throws AplicacaoException {
        List<ResultConsulta> listConsulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                listConsulta = cadConsulta.getAutValeCompra(cdTipoCons, vlrConsulta, dtIni, dtFim);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return listConsulta;
    }

    protected List<ResultConsulta> getAutPbm(Connection conexao, int cdTipoCons, String vlrConsulta, Date dtIni,
                                             Date dtFim) throws AplicacaoException {
        List<ResultConsulta> listConsulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                listConsulta = cadConsulta.getAutPbm(cdTipoCons, vlrConsulta, dtIni, dtFim);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }

        return listConsulta;
    }

    /**
     * Saves a prescription in its own transaction and returns the object the repository gives
     * back, which may differ from the argument.
     */
    protected ClienteReceita addReceita(Connection conexao, ClienteReceita clienteReceita) throws AplicacaoException {

        ClienteReceita result;

        try {
            try {
                CadastraClienteReceita cadastraClienteReceita = new CadastraClienteReceita(conexao);
                result = cadastraClienteReceita.cadastrarReceita(clienteReceita);
                conexao.commit();

            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return result;
    }

    /**
     * Same commit/rollback sequence as addReceita, but uses the repository's SNGPC client
     * registration.
     */
    protected ClienteReceita cadastrarClienteSNGPC(Connection conexao, ClienteReceita clienteReceita) throws AplicacaoException {

        ClienteReceita result;

        try {
            try {
                CadastraClienteReceita cadastraClienteReceita = new CadastraClienteReceita(conexao);
                result = cadastraClienteReceita.cadastrarClienteSNGPC(clienteReceita);
                conexao.commit();

            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return result;
    }

    /**
     * Updates a prescription in a single transaction and returns the repository's result.
     */
    protected ClienteReceita updateReceita(Connection conexao, ClienteReceita clienteReceita) throws AplicacaoException {
        ClienteReceita result;
        try {
            try {
                CadastraClienteReceita cadastraClienteReceita = new CadastraClienteReceita(conexao);
                result = cadastraClienteReceita.alterar(clienteReceita);
                conexao.commit();
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return result;
    }

    /**
     * The lookup key is company, branch and prescription code together. No transaction is opened,
     * since it only reads.
     */
    protected ClienteReceita getReceitaById(Connection conexao, int cdEmp, int cdFilial, int cdReceita) throws AplicacaoException {
        ClienteReceita result;
        try {
            try {
                CadastraClienteReceita cadastraClienteReceita = new CadastraClienteReceita(conexao);
                result = cadastraClienteReceita.getById(cdEmp, cdFilial, cdReceita);

            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return result;
    }

    protected Funcionario getFuncionarioByCdUsu(Connection conexao, int cdUsu) throws AplicacaoException {
        Funcionario funcionario;
        try {
            try {
                CadastraFuncionario cadFun = new CadastraFuncionario(conexao);
                funcionario = cadFun.getFuncionarioByCdUsu(cdUsu);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return funcionario;
    }

    /**
     * Returns true only after a successful commit. Every failure ends in an AplicacaoException,
     * never in false.
     */
    protected boolean addDebitoPontosFidelidade(Connection conexao, int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
        try {
            try {
                CadastraEmpresa cadastraEmpresa = new CadastraEmpresa(conexao);
                ParEmpresa parEmpresa = cadastraEmpresa.getEmpresa(cdEmp).getParEmpresa();
                // The company's parameters are read before any write, so when PDV point exchange
                // is disabled nothing is updated and only a rollback runs.
                if (parEmpresa.isConfirmaTrocaPontosPdv()== false) {
                    // This exception is thrown inside the inner try, so the catch below also
                    // handles it: the transaction is rolled back, and the message reaches the
                    // caller wrapped in a new AplicacaoException rather than as thrown here.
                    throw new AplicacaoException("parametro 'confirma troca ponto pdv' não esta habilitado\n" +
                            "A confirmação de troca de pontos não poderá ser efetuada pelo pdv");
                } else {
                    CadastraOrcamento cadastraOrcamento = new CadastraOrcamento(conexao);

                    Orcamento orcamento = cadastraOrcamento.getOrcamentoById(cdEmp, cdFilial, cdOrc);
                    // A missing order is turned into an error rather than passed on, so the
                    // loyalty update never receives null and the earlier reads are rolled back.
                    if (orcamento == null) {
                        throw new AplicacaoException("Orçamento não encotrado no banco sql server");
                    }
                    cadastraOrcamento.atualizarPontuacaoFidelidade(orcamento);
                    // Commit runs only after the loyalty update succeeds. Any failure before it
                    // goes to the catch and is rolled back, so a half-applied point debit is never
                    // committed.
                    conexao.commit();
                    return true;
                }
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    protected Semafaro getSemafaroByFilial(Connection connection, int cdEmp, int cdFilial) throws AplicacaoException {
        Semafaro semafaro;

        try {
            try {
                CadastraSemafaro cadastraSemafaro = new CadastraSemafaro(connection);
                semafaro = cadastraSemafaro.getSemafaroByFilial(cdEmp, cdFilial);
            } finally {
                fecharConexao(connection);
            }

        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return semafaro;
    }

    /**
     * cdCliPadrao is passed to the repository together with cdCli when the order ids are looked
     * up.
     */
    protected List<Orcamento> getOrcamentoByCliente(Connection conexao, int cdEmp, int cdFilial, int cdCli, final int cdCliPadrao) throws AplicacaoException {
        try {
            try {
                CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
                List<Orcamento> orcamentos = new ArrayList<>();
                List<Integer> CdOrcs = cadOrcamento.getOrcamentoByCliente(cdEmp, cdFilial, cdCli, cdCliPadrao);
                // An order whose load throws AplicacaoException is skipped, not fatal, so the list
                // can be shorter than the ids found and the caller cannot tell which were dropped.
                // The connection stays open for the whole loop and is closed only after every id
                // has been tried.
                for (int cdOrc : CdOrcs) {
                    try {
                        orcamentos.add(cadOrcamento.getOrcamentoById(cdEmp, cdFilial, cdOrc));
                    } catch (AplicacaoException ignore) {
                    }
                }
                return orcamentos;
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Merges the old orders in cdOrcAntigo into cdOrc as one transaction. The repository's boolean
     * is returned only after the commit succeeds; any failure rolls back the whole merge.
     */
    protected boolean addMesclagem(Connection conexao, int cdEmp, int cdFilial, int cdOrc, List<Integer> cdOrcAntigo) throws AplicacaoException {
        try {
            try {
                CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
                boolean res = cadOrcamento.addMesclagem(cdEmp, cdFilial, cdOrc, cdOrcAntigo);
                conexao.commit();
                return res;
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Read-only. The BigDecimal is returned as the repository produces it; this method adds no
     * default for a missing discount.
     */
    protected BigDecimal getPercDescByLinhaByVend(Connection conexao, int cdVend, int cdProd) throws AplicacaoException {
        BigDecimal consulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                consulta = cadConsulta.getPercDescByLinhaByVend(cdVend, cdProd);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return consulta;
    }

    /**
     * The int is returned as the repository produces it for the given CEP string.
     */
    protected int getCdCidLograByCEP(Connection conexao, String CEP) throws AplicacaoException {
        int cdCidLogra;
        try {
            try {
                CadastraCEP cadCep = new CadastraCEP(conexao);
                cdCidLogra = cadCep.getCdCidLograByCEP(CEP);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return cdCidLogra;
    }

    /**
     * The same connection is given both to the repository constructor and to the query call. It is
     * closed once, here, after the query.
     */
    protected BigDecimal getPercDescProdVend(Connection conexao, int cdEmp, int cdFilial, int cdProd, int cdVend) throws AplicacaoException {
        BigDecimal consulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                consulta = cadConsulta.getPercDescProdVend(conexao, cdEmp, cdFilial, cdProd, cdVend);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return consulta;
    }

    protected String getConvenioById(Connection conexao, int cdConv) throws AplicacaoException {
        String consulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                consulta = cadConsulta.getConvenioById(cdConv);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return consulta;
    }

    protected List<TipoMoeda> getMoedas(Connection conexao) throws AplicacaoException {
        List<TipoMoeda> tipoMoedas;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                tipoMoedas = cadConsulta.getMoedas();
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return tipoMoedas;
    }

    protected List<CondicaoPagamento> getCondicaoPagamento(Connection conexao) throws AplicacaoException {
        List<CondicaoPagamento> cds;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                cds = cadConsulta.getCondicaoPagamento();
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return cds;
    }

    protected List<ResultadoConsulta> getConsultaClienteByConvenio(Connection conexao, int cdConv, String nmCli) throws AplicacaoException {
        List<ResultadoConsulta> listConsulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                listConsulta = cadConsulta.getConsultaClienteByConvenio(cdConv, nmCli);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return listConsulta;
    }

    protected ClienteCrediario getCliCrediarioParc(Connection conexao, int cdCli) throws AplicacaoException {
        ClienteCrediario cc;
        try {
            try {
                CadastraClienteOrcamento clienteOrcamento = new CadastraClienteOrcamento(conexao);
                cc = clienteOrcamento.getCliCrediarioParc(cdCli);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return cc;
    }

    protected List<ClienteDebito> getDebitosCliente(Connection conexao, int cdEmp, int cdCli) throws AplicacaoException {
        List<ClienteDebito> cds;
        try {
            try {
                CadastraClienteOrcamento clienteOrcamento = new CadastraClienteOrcamento(conexao);
                cds = clienteOrcamento.getDebitosCliente(cdEmp, cdCli);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return cds;
    }

    /**
     * Both date methods take the time from the database rather than from the JVM clock, so values
     * agree with timestamps written by the database.
     */
    protected Date getDateDB(Connection conexao) throws AplicacaoException {
        Date dt;
        try {
            try {
                DateByDataBase dataBase = new DateByDataBase(conexao);
                dt = dataBase.getDateDB();
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return dt;
    }

    protected Date getDateDBTIME(Connection conexao) throws AplicacaoException {
        Date dt;
        try {
            try {
                DateByDataBase dataBase = new DateByDataBase(conexao);
                dt = dataBase.getDateDBTIME();
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return dt;
    }

    /**
     * Returns the database time as a long from the same source as getDateDB; the connection is
     * closed afterwards like the others.
     */
    protected long getDBToLong(Connection conexao) throws AplicacaoException {
        long dt;
        try {
            try {
                DateByDataBase dataBase = new DateByDataBase(conexao);
                dt = dataBase.getDBToLong();
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return dt;
    }

    protected List<ResultConsulta> getConsultaProdutoCampanha(Connection conexao, int cdCampanha) throws AplicacaoException {
        List<ResultConsulta> listConsulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                listConsulta = cadConsulta.getProdutoCampanha(cdCampanha);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return listConsulta;
    }

    protected List<ResultConsulta> getProdutoCampanhaPontuacao(Connection conexao) throws AplicacaoException {
        List<ResultConsulta> listConsulta;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                listConsulta = cadConsulta.getProdutoCampanhaPontuacao();
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return listConsulta;
    }

    /**
     * isMoeda and isMoedaOutroTipo take the same arguments but call different repository checks;
     * they are not interchangeable.
     */
    protected boolean isMoeda(Connection conexao, final int cdTipoPgto, int cdMoeda) throws AplicacaoException {
        boolean isMoeda;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                isMoeda = cadConsulta.isMoeda(cdTipoPgto, cdMoeda);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return isMoeda;
    }

    protected boolean isMoedaOutroTipo(Connection conexao, final int cdTipoPgto, int cdMoeda) throws AplicacaoException {
        boolean isMoeda;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                isMoeda = cadConsulta.isMoedaOutroTipo(cdTipoPgto, cdMoeda);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return isMoeda;
    }

    /**
     * Despite the name, this returns a boolean answer from the repository, not a list of
     * currencies.
     */
    protected boolean getMoedasPorTipoPagamento(Connection conexao, final int cdTipoPgto) throws AplicacaoException {
        boolean getMoedasPorTipoPagamento;
        try {
            try {
                CadastraConsulta cadConsulta = new CadastraConsulta(conexao);
                getMoedasPorTipoPagamento = cadConsulta.getMoedasPorTipoPagamento(cdTipoPgto);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return getMoedasPorTipoPagamento;
    }

    protected List<ProdutoDesconto> getProdutoDesconto(Connection conexao, int cdFilial, int cdProd) throws AplicacaoException {
        List<ProdutoDesconto> pds;
        try {
            try {
                CadastraOrcamentoProduto cop = new CadastraOrcamentoProduto(conexao);
                pds = cop.getProdutoDesconto(cdFilial, cdProd);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return pds;
    }

    protected List<ProdutoEquivApres> getProdutoEquivApres(Connection conexao, int cdFilial, int cdProd, boolean isMesmaApres) throws AplicacaoException {
        List<ProdutoEquivApres> peas;
        try {
            try {
                CadastraOrcamentoProduto cop = new CadastraOrcamentoProduto(conexao);
                peas = cop.getProdutoEquivApres(cdFilial, cdProd, isMesmaApres);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return peas;
    }

    /**
     * Takes a whole ProdutoConsulta instead of branch and product codes, and returns equivalents
     * through the repository's liquid-price query.
     */
    protected List<ProdutoEquivApres> getProdutoEquivApresWithLiquid(Connection connection, ProdutoConsulta pc) throws AplicacaoException {
        List<ProdutoEquivApres> peas;
        try {
            try {
                CadastraOrcamentoProduto cop = new CadastraOrcamentoProduto(connection);
                peas = cop.getProdutoEquivApresWithLiquidPrice(pc);
            } finally {
                fecharConexao(connection);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return peas;
    }

    /**
     * Reads the parameters directly through getParEmpresa(cdEmp), unlike
     * addDebitoPontosFidelidade, which loads the company first and then asks for its parameters.
     */
    protected ParEmpresa getParEmpresa(final Connection conexao, final int cdEmp) throws AplicacaoException {
        ParEmpresa parEmpresa;
        try {
            try {
                CadastraEmpresa cadEmpresa = new CadastraEmpresa(conexao);
                parEmpresa = cadEmpresa.getParEmpresa(cdEmp);
            } finally {
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
        return parEmpresa;
    }


}
