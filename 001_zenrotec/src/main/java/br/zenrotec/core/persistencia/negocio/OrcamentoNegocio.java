/*
 * Wraps single database operations on budgets, customers, products, prescriptions, cards, lots,
 * points and related records so that a caller gets back a plain value or an AplicacaoException.
 * Most methods take a Connection from the caller, build a new DAO or CadastraXxx object on it,
 * make one call and close the connection in a finally block, either through fecharConexao or by
 * calling close() directly. After that the connection cannot be reused. Because commit() is called
 * on the passed connection, callers must supply it with auto-commit off; under JDBC, commit throws
 * SQLException in auto-commit mode. SQLExceptions are usually caught by an outer catch that sits
 * around the finally, so failures of rollback and close are wrapped too. The class has no fields,
 * and its synchronized methods serialize only calls made on the same instance.
 */
package br.zenrotec.core.persistencia.negocio;

import br.com.linx.itec.biometria.model.Biometria;
import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.LoginException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCEP;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCRM;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCampanha;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCidade;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteCartao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteContinuo;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteLogradouro;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClientePontuacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteReceita;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConcorrencia;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraDadosReceita;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEmpresa;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEspecialidade;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFalta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFilial;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFilialVerba;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFrmPopular;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFuncionario;
import br.zenrotec.gestao.persistencia.orcamento.CadastraInfConvPDV;
import br.zenrotec.gestao.persistencia.orcamento.CadastraInstituicao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraMedico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraNcc;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoItemMedico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoItens;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraParAplicacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProdutoMovHistorico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraReceita;
import br.zenrotec.gestao.persistencia.orcamento.CadastraSemafaro;
import br.zenrotec.gestao.persistencia.orcamento.CadastraTrocoPemiado;
import br.zenrotec.gestao.persistencia.orcamento.CadastraUsuarioTerceiro;
import br.zenrotec.gestao.persistencia.orcamento.CadastraValeCompra;
import br.zenrotec.gestao.persistencia.orcamento.CadastroCliente;
import br.zenrotec.gestao.persistencia.orcamento.CadastroOrcamentoLinxPromo;
import br.zenrotec.gestao.persistencia.orcamento.ClienteDao;
import br.zenrotec.gestao.persistencia.orcamento.ConfiguracaoIntegracaoOpencashbackDAO;
import br.zenrotec.gestao.persistencia.orcamento.ConfiguracaoVmax;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaCesta;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaCnpjFuncionalCardDAO;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaParceiros;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaPbmProdutoDao;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaPrecoProdutoFuncionalCardDAO;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaTipoFideliLinxPromo;
import br.zenrotec.gestao.persistencia.orcamento.ControleSistema;
import br.zenrotec.gestao.persistencia.orcamento.ConvenioClienteDAO;
import br.zenrotec.gestao.persistencia.orcamento.DateByDataBase;
import br.zenrotec.gestao.persistencia.orcamento.DotzDao;
import br.zenrotec.gestao.persistencia.orcamento.LoginPbmCredencialDAO;
import br.zenrotec.gestao.persistencia.orcamento.LogradouroDao;
import br.zenrotec.gestao.persistencia.orcamento.NetpointsDAO;
import br.zenrotec.gestao.persistencia.orcamento.OrcamentoLinxPromoDAO;
import br.zenrotec.gestao.persistencia.orcamento.RecuperaLayoutFilipeta;
import br.zenrotec.gestao.persistencia.orcamento.TipoEntregaDAO;
import br.zenrotec.gestao.persistencia.orcamento.TipoPgtoTelevendasDAO;
import br.zenrotec.gestao.persistencia.orcamento.VendaConvenioDAO;
import br.zenrotec.gestao.persistencia.pbm.PbmEpharmaCnpjJsonHistDAO;
import br.zenrotec.gestao.persistencia.televendas.CondicaoPagamentoDAO;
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
import br.zenrotec.orcamento.entidade.Documento;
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
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.ClienteVinculaConvenio;
import br.zenrotec.orcamento.entidade.televendas.Orc;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.pbm.ProdPbm;
import br.zenrotec.pbm.epharma.PbmEpharmaCnpjJsonHist;
import java.awt.Image;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

/**
 * Persistence operations that delegate to a CadastraXxx or DAO object on the
 * given connection, commit or roll back, and close the connection afterwards.
 */
public class OrcamentoNegocio {

    /**
     * Reads the PBM credential for a branch and PBM type through LoginPbmCredencialDAO and returns
     * it unchanged. No commit is issued, and the connection is closed in finally before the caller
     * sees the value.
     */
    protected PbmCredencial getCredencialPbm(Connection conexao, int codigoFilial, int cdTpPbm) throws AplicacaoException {
        try {
            try {
                LoginPbmCredencialDAO login = new LoginPbmCredencialDAO(conexao);
                PbmCredencial loginFuncional = login.getCredencial(codigoFilial, cdTpPbm);
                return loginFuncional;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ex) {
            // Receives a SQLException from the DAO or from closing the connection. If both fail,
            // Java keeps only the exception thrown from the finally block, so the close failure is
            // the one that gets wrapped here.
            throw new AplicacaoException(ex);
        }
    }

    /**
     * Loads a budget together with its multiple prescriptions as an untyped list of objects and
     * commits after the call. The finally block is not inside another try, so a SQLException from
     * closing the connection leaves as a raw SQLException; that is why the signature declares it.
     */
    protected ArrayList<Object> getOrcamentoMultiplasReceitas(Connection conexao, int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException, SQLException {
        try {
            CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
            ArrayList<Object> orcamento = cadOrcamento.getOrcamentoByIdMultiplasReceitas(cdEmp, cdFilial, cdOrc);
            conexao.commit();
            return orcamento;
        } catch (Exception throwable) {
            throw new AplicacaoException(throwable);
        } finally{
            if (conexao != null) {
                fecharConexao(conexao);
            }
        }
    }

    /**
     * Gets the next blank-prescription number from CadastraClienteReceita and commits, so any
     * change the DAO made while producing the number becomes permanent before the number is
     * returned.
     */
    protected long getNextReceitaBranca(Connection conexao) throws AplicacaoException {
        try {
            long cdOrc;
            try {
                CadastraClienteReceita co = new CadastraClienteReceita(conexao);
                cdOrc = co.getNextReceita();
                conexao.commit();
            } catch (AplicacaoException throwable) {
                // An AplicacaoException from the DAO is rewrapped without a rollback. A
                // SQLException from the DAO or from commit skips this catch and is wrapped by the
                // outer catch after the connection has been closed.
                throw new AplicacaoException(throwable);
            } finally{
                fecharConexao(conexao);
            }
            // cdOrc is definitely assigned at this point, because every path that leaves it
            // unassigned has already thrown.
            return cdOrc;
        } catch (SQLException ex) {
            throw new AplicacaoException(ex);
        }
    }

    /**
     * Reads the CNPJ record for one branch through its DAO. There is no commit and no inner catch,
     * so any SQLException is wrapped only after the finally block has closed the connection.
     */
    protected ConsultaCnpjFuncionalCard getCnpj(Connection conexao, int cdFilial) throws AplicacaoException {
        try {
            try {
                ConsultaCnpjFuncionalCardDAO consultaCnpj = new ConsultaCnpjFuncionalCardDAO(conexao);
                ConsultaCnpjFuncionalCard consulta = consultaCnpj.getCnpj(cdFilial);
                return consulta;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ex) {
            throw new AplicacaoException(ex);
        }
    }

    /**
     * Reads price data for one product code. The DAO result is returned as is, so a null from the
     * DAO reaches the caller unchanged.
     */
    protected ConsultaPrecoProdutoFuncionalCard getPrecoProduto(Connection conexao, int cdProd) throws AplicacaoException {
        try {
            try {
                ConsultaPrecoProdutoFuncionalCardDAO consultaProduto = new ConsultaPrecoProdutoFuncionalCardDAO(conexao);
                ConsultaPrecoProdutoFuncionalCard consulta = consultaProduto.getPrecoProduto(cdProd);
                return consulta;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ex) {
            throw new AplicacaoException(ex);
        }
    }

    /**
     * Looks up a product by barcode within one branch through CadastraProduto. The barcode string
     * is passed untouched, with no trimming or validation here.
     */
    protected Produto getProdutoByCodigoBarra(Connection conexao, String codigoBarra, int codigoFilial) throws AplicacaoException {
        try {
            try {
                CadastraProduto cadastraProduto = new CadastraProduto(conexao);
                Produto produto = cadastraProduto.getProdutoByCodigoBarra(codigoBarra, codigoFilial);
                return produto;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ex) {
            throw new AplicacaoException(ex);
        }
    }

    /**
     * Returns the discount that CadastraProduto computes for a product at a branch after PBM
     * processing. The value is a double, not a BigDecimal, so callers that mix it with BigDecimal
     * amounts must convert it.
     */
    protected double getProdutoDescontoPosPbm(Connection conexao, int codFilial, int codProduto) throws AplicacaoException {
        try {
            try {
                CadastraProduto cadastraProduto = new CadastraProduto(conexao);
                double desconto = cadastraProduto.getProdutoDescontoPosPbm(codFilial, codProduto);
                return desconto;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ex) {
            throw new AplicacaoException(ex);
        }
    }

    /**
     * Parses id as a decimal int before the query runs, so "42" becomes 42. A null or non-numeric
     * id, such as "4a", throws NumberFormatException; that exception is unchecked, is not turned
     * into AplicacaoException, and leaves the method after finally has closed the connection.
     */
    protected Cliente getCliente(Connection conexao, String id) throws AplicacaoException {
        try {
            try {
                CadastroCliente cadCliente = new CadastroCliente(conexao);
                // clienteById always receives the literal 1 as its second argument, whatever
                // customer is requested.
                Cliente result = cadCliente.clienteById(Integer.parseInt(id), 1);
                return result;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Inserts a customer through CadastroCliente and commits. The int from cadastraCliente is
     * returned unchanged.
     */
    protected int addCliente(Connection conexao, Cliente cliente) throws AplicacaoException {
        try {
            try {
                CadastroCliente cadCliente = new CadastroCliente(conexao);
                int result = cadCliente.cadastraCliente(cliente);
                conexao.commit();
                return result;
            } catch (NumberFormatException | SQLException throwable) {
                // Rollback runs before the exception is wrapped, so rows written before the
                // failure are discarded. If rollback itself throws, its SQLException replaces the
                // original error and is wrapped by the outer catch.
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Loads the application parameters for the access's branch, using getCdFilialDefault as the
     * second key. It stores them on the given AcessoSistema and returns that same object, so the
     * argument is changed in place and the caller's reference already holds the parameters.
     */
    protected AcessoSistema conn(Connection conexao, AcessoSistema acessoSistema) throws AplicacaoException {
        try {
            try {
                CadastraParAplicacao parAplicacaoNeg = new CadastraParAplicacao(conexao);
                ParAplicacao parametrosFilial = parAplicacaoNeg.consultar(acessoSistema.getCdFilial(), acessoSistema.getCdFilialDefault());
                acessoSistema.setParAplicacao(parametrosFilial);
                conexao.commit();
                return acessoSistema;
            } catch (AplicacaoException | NumberFormatException | SQLException e) {
                // Also catches AplicacaoException and NumberFormatException, so any of the three
                // rolls back before being wrapped.
                conexao.rollback();
                throw new AplicacaoException(e);
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Inserts a prescription-control row that ties budget cdOrc of cdEmp and cdFilial to cdCrtRec,
     * then commits. It returns the constant 1 whenever nothing is thrown, so the result is not a
     * row count.
     */
    protected int inserirReceitaControle(Connection conexao, int cdEmp, int cdFilial, int cdOrc, int cdCrtRec) throws AplicacaoException {
        try {
            try {
                CadastraOrcamento cadCli = new CadastraOrcamento(conexao);
                cadCli.inserirReceitaControle(cdEmp, cdFilial, cdOrc, cdCrtRec);
                conexao.commit();
                return 1;
            } catch (AplicacaoException | SQLException throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Updates a customer and commits. The inner catch takes any Exception, so runtime errors from
     * alteraCliente also trigger rollback before they are wrapped.
     */
    protected int uptCliente(Connection conexao, Cliente cliente) throws AplicacaoException {
        try {
            try {
                CadastroCliente cadCli = new CadastroCliente(conexao);
                int result = cadCli.alteraCliente(cliente);
                conexao.commit();
                return result;
            } catch (Exception throwable) {
                conexao.rollback();
                throw new AplicacaoException(throwable);
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Reads the company record scoped to the given branch. No commit is issued.
     */
    protected Empresa getEmpresa(Connection conexao, int cdEmp, int cdFilial) throws AplicacaoException {
        try {
            try {
                CadastraEmpresa cadEmpresa = new CadastraEmpresa(conexao);
                Empresa empresa = cadEmpresa.getEmpresaFilial(cdEmp, cdFilial);
                return empresa;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Reads a product by its code alone, with no branch key, through getProdutoByID.
     */
    protected Produto getInfProduto(Connection conexao, int cdProd) throws AplicacaoException {
        try {
            try {
                CadastraProduto cadProduto = new CadastraProduto(conexao);
                Produto produto = cadProduto.getProdutoByID(cdProd);
                return produto;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Reads an employee by code within a branch. A SQLException is wrapped only after the
     * connection has been closed.
     */
    protected Funcionario getFuncionario(Connection conexao, int cdFunc, int cdFilial) throws AplicacaoException {
        try {
            try {
                CadastraFuncionario cadFun = new CadastraFuncionario(conexao);
                Funcionario funcionario = cadFun.getFuncionarioById(cdFunc, cdFilial);
                return funcionario;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Returns the collection of users that CadastraFuncionario.getUsuarioBiometria yields. The
     * call takes no filter, so the size of the result depends only on the data.
     */
    protected Collection<Usuario> getUsuarioBiometria(Connection conexao) throws AplicacaoException {
        try {
            try {
                CadastraFuncionario cadFun = new CadastraFuncionario(conexao);
                Collection<Usuario> usuario = cadFun.getUsuarioBiometria();
                return usuario;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
    
    /**
     * Reads the budget-customer entries for cdCli in company cdEmp, passing isCartao through
     * unchanged, and commits after the read. There is no inner catch, so a failure in the DAO or
     * in commit is wrapped by the outer catch after close.
     */
    protected Collection<ClienteOrcamento> getClienteOrcamento(Connection conexao, int cdEmp, String cdCli, boolean isCartao) throws AplicacaoException {
        Collection<ClienteOrcamento> clienteOrcamentos;
        try {
            try {
                CadastraClienteOrcamento cadClienteOrcamento = new CadastraClienteOrcamento(conexao);
                clienteOrcamentos = cadClienteOrcamento.getClienteById(cdEmp, cdCli, isCartao);
                conexao.commit();
                return clienteOrcamentos;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
    
    /**
     * An overload that adds cdConv and returns a single Cliente instead of a collection. It
     * follows the same commit-then-close order as the overload above.
     */
    protected Cliente getClienteOrcamento(Connection conexao, int cdEmp, String cdCli, boolean isCartao, int cdConv) throws AplicacaoException {
        Cliente clienteOrcamentos;
        try {
            try {
                CadastraClienteOrcamento cadClienteOrcamento = new CadastraClienteOrcamento(conexao);
                clienteOrcamentos = cadClienteOrcamento.getClienteById(cdEmp, cdCli, isCartao, cdConv);
                conexao.commit();
                return clienteOrcamentos;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
    
    /**
     * Fetches the customer result summary for cdCli in cdEmp and commits afterwards. A null from
     * the DAO is returned as is.
     */
    protected ResultadoCliente getResultadoCliente(Connection conexao, int cdEmp, int cdCli) throws AplicacaoException {
        ResultadoCliente rc;
        try {
            try {
                CadastraClienteOrcamento cadClienteOrcamento = new CadastraClienteOrcamento(conexao);
                rc = cadClienteOrcamento.getResultadoCliente(cdEmp, cdCli);
                conexao.commit();
                return rc;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
    
    /**
     * Returns the answer of isPreVencido for barcode cdBarra. The connection is closed before the
     * boolean reaches the caller.
     */
    protected boolean isPrevencido(Connection conexao, String cdBarra) throws AplicacaoException {
        boolean isPrevencido;
        try {
            try {
                CadastraOrcamentoProduto cadOrcamentoProduto = new CadastraOrcamentoProduto(conexao);
                isPrevencido = cadOrcamentoProduto.isPreVencido(cdBarra);
                return isPrevencido;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
    
    /**
     * Builds an OrcamentoProduto from the ProdutoConsulta criteria. The whole criteria object goes
     * to getProdutoById unchanged.
     */
    protected OrcamentoProduto getOrcamentoProduto(Connection conexao, ProdutoConsulta pc) throws AplicacaoException {
        OrcamentoProduto orcamentoProduto;
        try {
            try {
                CadastraOrcamentoProduto cadOrcamentoProduto = new CadastraOrcamentoProduto(conexao);
                orcamentoProduto = cadOrcamentoProduto.getProdutoById(pc);
                return orcamentoProduto;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
    
     /**
      * Returns the boolean from getProdutoPagueLeve for a product at a branch, not a budget. No
      * commit is issued.
      */
     protected boolean getOrcmentoByPagLeve(Connection conexao, int cdFilial, int cdProd) throws AplicacaoException {
        boolean prod;
        try {
            try {
                CadastraOrcamentoProduto cadOrcamentoProduto = new CadastraOrcamentoProduto(conexao);
                prod = cadOrcamentoProduto.getProdutoPagueLeve(cdFilial, cdProd);
                return prod;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    /**
     * Chooses the lookup by tipo. Only tipo 1 searches by document number, state and document type
     * within cdEmp; any other value, such as 0 or 2, looks the doctor up by cdDocMedico alone and
     * ignores cdEmp, uf and tipoDocumento.
     */
    protected Medico getMedico(Connection conexao, int cdEmp, int cdDocMedico, int tipo, String uf, String tipoDocumento) throws AplicacaoException {
        try {
            try {
                CadastraMedico cadMedico = new CadastraMedico(conexao);
                Medico medico;
                // For example, tipo 1 with cdDocMedico 12345 and uf "SP" calls
                // getMedicoByCRM(cdEmp, 12345, "SP", tipoDocumento), while tipo 2 with the same
                // number calls getMedicoByID(12345).
                if(tipo==1){
                    medico = cadMedico.getMedicoByCRM(cdEmp,cdDocMedico, uf, tipoDocumento);
                }else{
                    medico = cadMedico.getMedicoByID(cdDocMedico);
                }
                
                return medico;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
    
     /**
      * Inserts a doctor and commits, returning the DAO's int. CadastraMedico is built before the
      * inner try, so anything its constructor throws skips both the rollback and the finally
      * close.
      */
     protected int addMedico(Connection conexao, Medico medico) throws AplicacaoException{
        try{
             CadastraMedico cadastraMedico = new CadastraMedico(conexao);
            try{
                int result = cadastraMedico.cadastrar(medico);
                conexao.commit();
                return result;
            }catch(NumberFormatException | SQLException throwable){
                conexao.rollback();
                throw new AplicacaoException(throwable);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
     
    /**
     * Inserts an institution with the same shape as addMedico. Because the DAO is constructed
     * outside the inner try, a constructor failure bypasses rollback and close.
     */
    protected int addInstituicao(Connection conexao, Instituicao instituicao) throws AplicacaoException{
        try{
             CadastraInstituicao cadastraInstituicao = new CadastraInstituicao(conexao);
            try{
                int result = cadastraInstituicao.cadastrar(instituicao);
                conexao.commit();
                return result;
            }catch(NumberFormatException | SQLException throwable){
                conexao.rollback();
                throw new AplicacaoException(throwable);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    } 
    
    /**
     * Inserts a doctor specialty record and commits. The result of cadastrar is returned
     * unchanged.
     */
    protected int addEspecialidadesMedico(Connection conexao, EspecialidadesMedico especialidadesMedico) throws AplicacaoException{
        try{
             CadastraEspecialidade cadespecialidadesMedico = new CadastraEspecialidade(conexao);
            try{
                int result = cadespecialidadesMedico.cadastrar(especialidadesMedico);
                conexao.commit();
                return result;
            }catch(NumberFormatException | SQLException throwable){
                conexao.rollback();
                throw new AplicacaoException(throwable);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    } 
     
    /**
     * Updates a doctor through CadastraMedico.alterar and commits. NumberFormatException and
     * SQLException roll back; any other runtime error does not.
     */
    protected int updateMedico(Connection conexao, Medico medico) throws AplicacaoException{
        try{
             CadastraMedico cadastraMedico = new CadastraMedico(conexao);
            try{
                int result = cadastraMedico.alterar(medico);
                conexao.commit();
                return result;
            }catch(NumberFormatException | SQLException throwable){
                conexao.rollback();
                throw new AplicacaoException(throwable);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
     
    /**
     * Returns the codes of the open budgets of a customer in one company and branch. The
     * collection comes straight from the DAO, so its emptiness or nullness is whatever the DAO
     * produces.
     */
    protected Collection<Integer> getOrcamentoByEmAberto(Connection conexao, int cdEmp, int cdFilial, int cdCli) throws AplicacaoException {
         try {
            try{
               CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
               return cadOrcamento.getOrcamentoByEmAberto(cdEmp,cdFilial,cdCli);  
            }finally{
                fecharConexao(conexao);
            } 
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
   }
    
    /**
     * Reads one budget by company, branch and code without committing. getOrcamentoByCliente
     * relies on the same DAO method.
     */
    protected Orcamento getOrcamento(Connection conexao, int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
         try {
            try{
               CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
               Orcamento orcamento = cadOrcamento.getOrcamentoById(cdEmp,cdFilial,cdOrc);
               return orcamento;
            }finally{
                fecharConexao(conexao);
            } 
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }
     
     /**
      * Inserts a budget inside a commit or rollback pair. Being synchronized serializes concurrent
      * inserts only through the same OrcamentoNegocio instance; calls on other instances run in
      * parallel. multiplasReceitas is passed through to incluir.
      */
     protected synchronized int addOrcamento(Connection conexao, Orcamento orcamento, boolean multiplasReceitas) throws AplicacaoException{
        try{
            try{
                CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
                int result = cadOrcamento.incluir(orcamento,multiplasReceitas);
                conexao.commit();
                return result;
            }catch(AplicacaoException | SQLException e){
                conexao.rollback();
                throw new AplicacaoException(e);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
     }
     
      /**
       * Updates a budget and commits. The boolean from alterar is returned only when commit
       * succeeds.
       */
      protected boolean uptOrcamento(Connection conexao, Orcamento orcamento) throws AplicacaoException{
        try{
            try{
                CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
                boolean result = cadOrcamento.alterar(orcamento);
                conexao.commit();
                return result;
            }catch(AplicacaoException | SQLException e){
                conexao.rollback();
                throw new AplicacaoException(e);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
     }
      
    /**
     * Cancels one budget identified by company, branch and code in a single transaction. An
     * AplicacaoException or SQLException rolls it back.
     */
    protected boolean cancelOrc(Connection conexao, int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException{
        try{
            try{
                CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
                boolean result = cadOrcamento.cancelOrc(cdEmp,cdFilial,cdOrc);
                conexao.commit();
                return result;
            }catch(AplicacaoException | SQLException e){
                conexao.rollback();
                throw new AplicacaoException(e);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
     }  
     
     /**
      * Cancels the set of budgets described by OrcCancelar in one transaction, so either the DAO's
      * whole batch is committed or rollback discards it.
      */
     protected boolean cancelOrcs(Connection conexao, OrcCancelar orcCancelar) throws AplicacaoException{
        try{
            try{
                CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
                boolean result = cadOrcamento.cancelOrcs(orcCancelar);
                conexao.commit();
                return result;
            }catch(AplicacaoException | SQLException e){
                conexao.rollback();
                throw new AplicacaoException(e);
            }finally{
                fecharConexao(conexao);
            }
        }catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
     } 


  /**
   * Reads the customer's point balance as a BigDecimal. No commit is issued, and the connection is
   * closed before the value is returned.
   */
  protected BigDecimal getClientePontuacao( Connection conexao,
                                            int codigoCliente ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraClientePontuacao cadClientePontuacao = new CadastraClientePontuacao (
            conexao );
        BigDecimal result = cadClientePontuacao
            .getPontuacaoClienteById( codigoCliente );
        return result;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Asks CadastraClientePontuacao for the reward product that matches qtdePontoTotal. The DAO
   * object is built and used inline, with no local variable.
   */
  protected ProdutoFidelidadeTroca getProdutoPremioByPontos( Connection conexao,
                                                             BigDecimal qtdePontoTotal ) throws AplicacaoException
  {
    try
    {
      try
      {
        return new CadastraClientePontuacao( conexao )
            .getProdutoPremioByPontos( qtdePontoTotal );
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Reads a competitor record by company and code through getConcorrenciaByI, with no commit.
   */
  protected Concorrencia getConcorrencia( Connection conexao,
                                          int cdEmp,
                                          int cdConcorrencia ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConcorrencia cadConcorrencia = new CadastraConcorrencia (
            conexao );
        Concorrencia concorrencia = cadConcorrencia.getConcorrenciaByI(
            cdEmp, cdConcorrencia );
        return concorrencia;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Runs a query keyed by sale date, company, branch, register and coupon number and returns its
   * rows. dataVenda is passed as a Calendar, while the neighbouring queries take a Date.
   */
  protected List<ResultConsulta> getConsultaProdFPopular( Connection conexao,
                                                          Calendar dataVenda,
                                                          int cdEmp,
                                                          int cdFilial,
                                                          int cdCaixa,
                                                          int cdCupom ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta.getParametrosFPopular(
            dataVenda, cdEmp, cdFilial, cdCaixa, cdCupom );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Reads the parameters for a coupon return, keyed by company, branch, register, ECF code and
   * sale date. The list is returned as the DAO builds it.
   */
  protected List<ResultConsulta> getParametrosDevCumpon( Connection conexao,
                                                         int cdEmp,
                                                         int cdFilial,
                                                         int cdCaixa,
                                                         int cdEcf,
                                                         Date dataVenda ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta
            .getParametrosDevCumpon( cdEmp, cdFilial, cdCaixa, cdEcf,
                dataVenda );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Reads customer-discount parameters by product description, branch and customer. dsProd is
   * passed as given, with no trimming.
   */
  protected List<ResultConsulta> getParametrosClienteDesconto( Connection conexao,
                                                               String dsProd,
                                                               int cdFilial,
                                                               int cdCli ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta
            .getParametrosClienteDesconto( dsProd, cdFilial, cdCli );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Lists the gift products of a branch through CadastraConsulta.getProdutoBrinde.
   */
  protected List<ResultConsulta> getConsultaProdutoBrinde( Connection conexao,
                                                           int cdFilial ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta
            .getProdutoBrinde( cdFilial );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Reads customer statistics rows for cdCli. No commit is issued.
   */
  protected List<ResultConsulta> getConsultaEstasticaCliente( Connection conexao,
                                                              int cdCli ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta
            .getParametrosEstCliente( cdCli );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Reads a customer's purchase rows through getParametrosCompTeleVendas. consultaCompraTeleVendas
   * makes the same DAO call and differs only in being public.
   */
  protected List<ResultConsulta> getConsultaComprasCli( Connection conexao,
                                                        int cdCli ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta
            .getParametrosCompTeleVendas( cdCli );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Lists products for an active ingredient, excluding or centring on cdProd as the DAO decides,
   * within a company and branch. The four keys are passed in the DAO's own order.
   */
  protected List<ResultConsulta> getConsultaProdPrincAtivo( Connection conexao,
                                                            int cdPrincAtivo,
                                                            int cdProd,
                                                            int cdEmp,
                                                            int cdFilial ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta
            .getParametrosProdPrincAtivo( cdPrincAtivo, cdProd, cdEmp,
                cdFilial );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Reads stock-curve rows for one product.
   */
  protected List<ResultConsulta> getConsultaCurvaEstoque( Connection conexao,
                                                          int cdProd ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta
            .getParametrosCurvaEstoque( cdProd );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Lists the reward products available for qtdePontoTotal points at a branch. Unlike
   * getProdutoPremioByPontos, which returns one product, this returns a list.
   */
  protected List<ProdutoFidelidadeTroca> getConsultaPremiosPontuacao( Connection conexao,
                                                                      BigDecimal qtdePontoTotal,
                                                                      int cdFilial ) throws AplicacaoException
  {
    try
    {
      try
      {
        return new CadastraConsulta( conexao ).getParametrosPremiosPontuacao( qtdePontoTotal, cdFilial );
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }


  /**
   * Lists the budgets of a company and branch between dtIni and dtFim. The bounds are passed
   * unchanged, so whether they are inclusive is up to the DAO.
   */
  protected List<ResultConsulta> getOrcamentoPeriodo( Connection conexao,
                                                      int cdEmp,
                                                      int cdFilial,
                                                      Date dtIni,
                                                      Date dtFim ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        List<ResultConsulta> listConsulta = cadConsulta.getOrcamentoPeriodo(
            cdEmp, cdFilial, dtIni, dtFim );
        return listConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds a Consulta for employees from the parameter list. The conexao argument is closed in
   * finally whatever the outcome.
   */
  protected Consulta getParametrosFuncionario( Connection conexao,
                                               List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta
            .getParametrosFuncionario( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the agreement Consulta from paramConsulta. The connection passed in is always closed
   * before the method returns or throws.
   */
  protected Consulta getParametrosConvenio( Connection conexao,
                                            List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta.getParametrosConvenio( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Looks up the agreement customer for codigoConvenio and returns a single ClienteConvenio. The
   * code stays a String here, so no number parsing happens in this method.
   */
  protected ClienteConvenio getParametrosClienteConvenio( Connection conexao,
                                                   String codigoConvenio ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        ClienteConvenio ConvenioConsulta = cadConsulta.getClienteConvenio( codigoConvenio );
        return ConvenioConsulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the customer Consulta from the parameter list using the given connection. No commit is
   * issued.
   */
  protected Consulta getParametrosCliente( Connection conexao,
                                           List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        Consulta consulta = cadConsulta.getParametrosCliente( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the Consulta for dependent customers from the parameter list.
   */
  protected Consulta getParametrosClienteDependente( Connection conexao,
                                                     List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        Consulta consulta = cadConsulta
            .getParametrosClienteDependente( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the prescription Consulta from the parameter list on the given connection.
   */
  protected Consulta getParametrosReceita( Connection conexao,
                                           List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( conexao );
        Consulta consulta = cadConsulta.getParametrosReceita( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the doctor Consulta from the parameter list. The connection is closed in finally.
   */
  protected Consulta getParametrosMedico( Connection conexao,
                                          List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta.getParametrosMedico( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the customer-by-phone Consulta. The parameter list is forwarded untouched.
   */
  protected Consulta getParametrosClienteByTelefone( Connection conexao,
                                                     List<ParamConsulta> paramConsultas ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta
            .getParametrosClienteByTelefone( paramConsultas );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the product Consulta. isGrpComi is forwarded unchanged to getParametrosProduto.
   */
  protected Consulta getParametrosProduto( Connection conexao,
                                           List<ParamConsulta> paramConsulta,
                                           boolean isGrpComi ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta.getParametrosProduto( paramConsulta,
            isGrpComi );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the competitor Consulta from the parameter list.
   */
  protected Consulta getParametrosConcorrente( Connection conexao,
                                               List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta
            .getParametrosConcorrente( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the active-ingredient Consulta from the parameter list.
   */
  protected Consulta getParametrosPrincipioAtivo( Connection conexao,
                                                  List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta
            .getParametrosPrincipioAtivo( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the Consulta for products with loyalty discounts.
   */
  protected Consulta getParametrosProdDescFideliadade( Connection conexao,
                                                       List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta
            .getParametrosProdDescFideliadade( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the postal-code Consulta from the parameter list.
   */
  protected Consulta getParametrosCEP( Connection conexao,
                                       List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta.getParametrosCEP( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the city Consulta from the parameter list.
   */
  protected Consulta getParametrosCidades( Connection conexao,
                                           List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta.getParametrosCidades( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Generates a gift-voucher credit note and commits. codigo starts at -1, but every failure
   * throws, so -1 comes back only if the DAO itself returns it.
   */
  protected int geraNccValePresente( Connection conexao,
                                     NCC nccGerada ) throws AplicacaoException
  {
    int codigo = -1;
    try
    {
      try
      {
        CadastraNcc cadConsulta = new CadastraNcc ( conexao );
        codigo = cadConsulta.geraNccValePresente( nccGerada );
        conexao.commit();
      }
      catch ( AplicacaoException
              | SQLException
              throwable )
      {
        // Rollback runs first so the half-generated note is discarded. A rollback failure reaches
        // the outer catch instead of the original error.
        conexao.rollback();
        throw new AplicacaoException( throwable );
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
    return codigo;
  }

  /**
   * Builds the budget Consulta from the parameter list.
   */
  protected Consulta getParametrosOrcamento( Connection conexao,
                                             List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta.getParametrosOrcamento( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Builds the Consulta for budgets with PBM data.
   */
  protected Consulta getParametrosOrcamentoPbm( Connection conexao,
                                                List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadConsulta = new CadastraConsulta ( null );
        Consulta consulta = cadConsulta
            .getParametrosOrcamentoPbm( paramConsulta );
        return consulta;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Returns the street records for an exact postal code through getCEPbyCEP. getCEPbyCEPLike is
   * the partial-match counterpart.
   */
  protected List<Logradouro> getCepBYCep( Connection conexao,
                                          String cep ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraCEP cadCEp = new CadastraCEP ( conexao );
        List<Logradouro> logradouros = cadCEp.getCEPbyCEP( cep );
        return logradouros;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Returns street records matched by the DAO's partial or pattern query on cep. The string is
   * passed as given, so any wildcard handling belongs to getCEPbyCEPLike.
   */
  protected List<Logradouro> getCEPbyCEPLike( Connection conexao,
                                              String cep ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraCEP cadCEp = new CadastraCEP ( conexao );
        List<Logradouro> logradouros = cadCEp.getCEPbyCEPLike( cep );
        return logradouros;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Lists every barcode string that CadastraFrmPopular associates with a product in a company.
   */
  protected List<String> getCdBarrasById( Connection conexao,
                                          int cdEmp,
                                          int cdProd ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraFrmPopular cadFrmPopular = new CadastraFrmPopular ( conexao );
        List<String> result = cadFrmPopular.getCdBarrasById( cdEmp, cdProd );
        return result;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Loads the customer-type combo entries. Like the other combo readers, it has no commit.
   */
  protected List<ArrayCombo> getComboTipoCliente( Connection conexao ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadastraConsulta = new CadastraConsulta ( conexao );
        List<ArrayCombo> result = cadastraConsulta.getComboTipoCliente();
        return result;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Loads the specialty list for a combo, returned directly from CadastraEspecialidade.
   */
  protected List<EspecialidadesMedico> getComboEspecialidades( Connection conexao ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraEspecialidade cadastraEspecialidade = new CadastraEspecialidade( conexao );
        return cadastraEspecialidade.getComboEspecialidades();
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Loads the institution list for a combo.
   */
  protected List<Instituicao> getComboInstituicoes( Connection conexao ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraInstituicao cadastraInstituicao = new CadastraInstituicao( conexao );
        return cadastraInstituicao.getComboInstituicao();
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Loads the payment-method combo entries.
   */
  protected List<ArrayCombo> getComboFormaPagamento( Connection conexao ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadastraConsulta = new CadastraConsulta ( conexao );
        List<ArrayCombo> result = cadastraConsulta.getComboFormaPagamento();
        return result;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Loads the card-type combo entries.
   */
  protected List<ArrayCombo> getComboTipoCartao( Connection conexao ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadastraConsulta = new CadastraConsulta ( conexao );
        List<ArrayCombo> result = cadastraConsulta.getComboTipoCartao();
        return result;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  /**
   * Loads the document-type combo entries.
   */
  protected List<ArrayCombo> getComboTipoDoc( Connection conexao ) throws AplicacaoException
  {
    try
    {
      try
      {
        CadastraConsulta cadastraConsulta = new CadastraConsulta ( conexao );
        List<ArrayCombo> result = cadastraConsulta.getComboTipoDoc();
        return result;
      }
      finally
      {
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }



    /**
     * Obtem a lista de orgaos expedidores.
     *
     * @param conexao
     * @return
     * @throws AplicacaoException
     */
    protected List<ArrayCombo> getComboOrgExpedidor(final Connection conexao)
            throws AplicacaoException {
        // Same read-and-close shape as the other combo loaders. A SQLException from the query or
        // from close is wrapped once by the outer catch.
        try {
            try {
                final CadastraConsulta cadastraConsulta = new CadastraConsulta(conexao);
                final List<ArrayCombo> itensOrcamento = cadastraConsulta.getComboOrgExpedidor();
                return itensOrcamento;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Loads the customer-region combo entries. The local is named itensOrcamento but holds the
     * region list.
     */
    protected List<ArrayCombo> getComboRegiaoCliente(final Connection conexao)
            throws AplicacaoException {
        try {
            try {
                final CadastraConsulta cadastraConsulta = new CadastraConsulta(conexao);
                final List<ArrayCombo> itensOrcamento = cadastraConsulta.getComboRegiaoCliente();
                return itensOrcamento;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Obtem os dados de FilialVerba da filial e do hostname informados.
     *
     * @param conexao
     * @param cdFilial
     * @param hostname
     * @return
     * @throws AplicacaoException
     */
    protected FilialVerba getFilialVerba(final Connection conexao, final int cdFilial, final String hostname)
            throws AplicacaoException {
        // hostname is a key alongside cdFilial, so two machines in the same branch can hold
        // separate FilialVerba rows.
        try {
            try {
                final CadastraFilialVerba cadFilialVerba = new CadastraFilialVerba(conexao);
                final FilialVerba filialVerba = cadFilialVerba.FilialVerbaByRef(cdFilial, hostname);
                return filialVerba;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Returns whether user cdUsu may run procedure cdProcd in branch cdFilial, according to
     * isAcesso.
     */
    protected boolean getUsuarioAcesso(final Connection conexao, final int cdUsu, final int cdFilial, final int cdProcd)
            throws AplicacaoException {
        try {
            try {
                final CadastraUsuarioTerceiro cadUsu = new CadastraUsuarioTerceiro(conexao);
                final boolean acesso = cadUsu.isAcesso(cdUsu, cdFilial, cdProcd);
                return acesso;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Records the returned items of a coupon and commits. Only the getSucesso flag of the DAO's
     * result is kept; everything else on that result object is dropped.
     */
    protected boolean AddDevCupom(final Connection conexao,
            final List<ProdutoMovHistorico> prodMovHistorico,
            final int cdEcf, 
            final int cdCaixa,
            final Date dataVenda, 
            final int cdVd) throws AplicacaoException {
        try {
            try {
                final CadastraProdutoMovHistorico cadProdutoMovHistorico = new CadastraProdutoMovHistorico(conexao);
                final boolean sucesso = cadProdutoMovHistorico.AddDevCupom(prodMovHistorico, cdEcf, cdCaixa, dataVenda,
                        cdVd).getSucesso();
                // The commit runs even when getSucesso is false, so whatever the DAO wrote on an
                // unsuccessful result is still made permanent.
                conexao.commit();
                return sucesso;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Reads the continuous-use record of a customer through ClientecontinuoById.
     */
    protected ClienteContinuo getCliCont(final Connection conexao, final int cdCli) throws AplicacaoException {
        try {
            try {
                final CadastraClienteContinuo cadCliCont = new CadastraClienteContinuo(conexao);
                final ClienteContinuo clienteContinuo = cadCliCont.ClientecontinuoById(cdCli);
                return clienteContinuo;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Inserts a continuous-use record and commits. The result is reduced to its getSucesso flag,
     * and a false flag still commits.
     */
    protected boolean addClienteContinuo(final Connection conexao, final ClienteContinuo clienteContinuo) throws AplicacaoException {
        try {
            try {
                final CadastraClienteContinuo cadCliCont = new CadastraClienteContinuo(conexao);
                final boolean sucesso = cadCliCont.addClienteContinuo(clienteContinuo).getSucesso();
                conexao.commit();
                return sucesso;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Runs a prepared Consulta and returns the ResultadoConsulta for field index campo. The same
     * Consulta can be run again on another connection.
     */
    protected ResultadoConsulta getResultadoConsulta(final Connection conexao, final Consulta consulta, final int campo) throws AplicacaoException {
        try {
            try {
                final ResultadoConsulta resultadoConsulta = new CadastraConsulta(conexao).getResultadoConsulta(consulta, campo);
                return resultadoConsulta;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Altera a senha do cliente no PDV através do Online
     *
     * @param conexao
     * @param cliOrcamento
     * @param cdFilial
     * @throws AplicacaoException
     */
    public void AlterarInfomacaoSenhaPDVOnline(final Connection conexao,  final Cliente cliOrcamento, final int cdFilial) throws AplicacaoException {
        try {
            try {
                // Passes false as the third argument of atualizarSenhaOnline.
                // alterarInfomacaoSenhaPDV instead calls atualizarSenha, which takes no such flag.
                new CadastraInfConvPDV(conexao).atualizarSenhaOnline(cliOrcamento, cdFilial, false);
                conexao.commit();
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Altera a senha do cliente no PDV.
     *
     * @param conexao
     * @param cliOrcamento
     * @param cdFilial
     * @throws AplicacaoException
     */
    public void alterarInfomacaoSenhaPDV(final Connection conexao, final Cliente cliOrcamento, final int cdFilial) throws AplicacaoException {
        try {
            try {
                // Updates the customer's PDV password through atualizarSenha and commits.
                new CadastraInfConvPDV(conexao).atualizarSenha(cliOrcamento, cdFilial);
                conexao.commit();
            } catch (final AplicacaoException | SQLException erro) {
                // This catch rethrows without calling rollback, unlike
                // AlterarInfomacaoSenhaPDVOnline; the connection is still closed in finally.
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Reads the printed loyalty card for nrCartaoFidelidade in cdEmp with no commit.
     * validaCartaoFidelidadeVenda runs the sale variant and commits.
     */
    protected ClienteCartaoImpresso validaCartaoFidelidade(final Connection conexao, final int cdEmp, final String nrCartaoFidelidade) throws AplicacaoException {
        try {
            try {
                final ClienteCartaoImpresso cartaoImpresso = new CadastraClienteOrcamento(conexao)
                        .getCartaoFidelidade(cdEmp, nrCartaoFidelidade);
                return cartaoImpresso;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean addCartaoFideliConvenio(final Connection conexao, final int cdEmp, final int cdCli, final String nrCartaoFidelidade)
            throws AplicacaoException {
        try {
            try {
                // Passes the literal 1 in the fourth slot, which addConvenioAoCliente fills with
                // codFunc. The boolean from the DAO is returned after commit.
                final boolean cartaoCadastrado = new CadastraClienteOrcamento(conexao).addCartaoFideliConvenio(cdEmp, cdCli,
                        nrCartaoFidelidade, 1);
                conexao.commit();
                return cartaoCadastrado;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Registers the card described by ccb and returns the bean produced by CadastraClienteCartao
     * after commit. A failure rolls back.
     */
    protected CadastraCartaoBean getAddCartao(final Connection conexao, final CadastraCartaoBean ccb) throws AplicacaoException {
        try {
            try {
                final CadastraCartaoBean cartao = new CadastraClienteCartao(conexao).getAddCartao(ccb);
                conexao.commit();
                return cartao;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected BigDecimal getNumeroControle(final Connection conexao, final int cdEmp, final String nrCartao) throws AplicacaoException {
        try {
            try {
                return BigDecimal.ZERO;
            } catch (final Throwable erro) {
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * An AplicacaoException from the DAO is wrapped once more. A SQLException, if thrown, reaches
     * the outer catch after close.
     */
    protected boolean existeCartaoFidelidade(final Connection conexao, final String numeroCartao) throws AplicacaoException {
        try {
            try {
                return new CadastraClienteOrcamento(conexao).existeCartaoFidelidade(numeroCartao);
            } catch (final AplicacaoException erro) {
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Catches Throwable, so even Errors raised during the lookup come out as AplicacaoException
     * after close.
     */
    protected boolean existeCartaoFidelidadeCliente(final Connection conexao, final int cdEmp, final int cdCli) throws AplicacaoException {
        try {
            try {
                return new CadastraClienteOrcamento(conexao).existeCartaoFidelidadeCliente(cdEmp, cdCli);
            } catch (final Throwable erro) {
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected void updateCartaoFidelidade(final Connection conexao, final String numeroCartao, final int cdEmp, final int cdCli)
            throws AplicacaoException {
        try {
            this.fecharConexao(conexao);
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    protected boolean addCartaoFideliConvenioOff(final Connection conexao, final int cdEmp, final int cdCli, final String nrCartaoFidelidade,
            final BigDecimal nrControle) throws AplicacaoException {
        try {
            final boolean sucesso = false;
            this.fecharConexao(conexao);
            return sucesso;
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Reads the card for a sale and commits. Any failure rolls back before wrapping, which is the
     * write-style handling even though only a lookup is made here.
     */
    protected ClienteCartaoImpresso validaCartaoFidelidadeVenda(final Connection conexao, final int cdEmp, final String nrCartaoFidelidade)
            throws AplicacaoException {
        try {
            try {
                final ClienteCartaoImpresso cartaoImpresso = new CadastraClienteOrcamento(conexao)
                        .getCartaoFidelidadeVenda(cdEmp, nrCartaoFidelidade);
                conexao.commit();
                return cartaoImpresso;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Lists every barcode of a product code through CadastraProduto.getCodigosDeBarra.
     */
    protected List<String> getCodigosDeBarra(final Connection conexao, final int cdProduto) throws AplicacaoException {
        try {
            try {
                final CadastraProduto cadastraProduto = new CadastraProduto(conexao);
                final List<String> codigosDeBarras = cadastraProduto.getCodigosDeBarra(cdProduto);
                return codigosDeBarras;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Returns validaStatusOrc's verdict on objOrc for tipoVenda. No commit is issued.
     */
    protected boolean validaStatusOrc(final Connection conexao, final Orcamento objOrc, final int tipoVenda) throws AplicacaoException {
        try {
            try {
                final boolean statusOrc = new CadastraOrcamento(conexao).validaStatusOrc(objOrc, tipoVenda);
                return statusOrc;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Two queries share one connection. The address lookup must run before finally closes the
     * connection, so the addresses are copied into a new ArrayList while the connection is still
     * open.
     */
    protected Cliente getClienteByCpf(final Connection conexao, final String numeroCpf) throws AplicacaoException {
        try {
            try {
                final Cliente cliente = new CadastroCliente(conexao).getClienteByCpf(numeroCpf);
                // Addresses are loaded only for a customer that was found; a null result is
                // returned without a second query.
                if (cliente != null) {
                    cliente.setLogradouros(new ArrayList<>(new CadastraClienteLogradouro(conexao).clienteLogradouroById(cliente.getCdCli())));
                }
                return cliente;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Writes each attached document of the budget as a file under a monthly directory. The
     * connection is used only to read the branch parameters; nothing is committed. The month is
     * taken once, before the loop, so every file of one call lands in the same yyyyMM directory
     * even if the call runs across a month boundary.
     */
    protected void adicionarOrcamentoFarmaciaPopular(final Connection conexao, final Orcamento orc) throws AplicacaoException {
        final Calendar date = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        try {
            try {
                final CadastraParAplicacao parAplicacaoNeg = new CadastraParAplicacao(conexao);
                // Parameters are read for the budget's branch with the literal 1 as the second
                // key.
                final ParAplicacao parAplicacao = parAplicacaoNeg.consultar(orc.getCdFilial(), 1);
                // The raw cast assumes getDocumentosRelacionados holds only Documento objects. A
                // null list throws NullPointerException at the loop, which is not caught and
                // leaves after close.
                final List<Documento> ds = (List) orc.getDocumentosRelacionados();
                for (final Documento d : ds) {
                    // Documents with no content are skipped without creating a directory or a
                    // file.
                    if (d.getArquivo() != null) {
                        try {
                            String dir = "IB_ORC_";
                            // A PBM authorization counts only when it is not null, not empty and
                            // not the string "0". For example "0" or "" gives the prefix IB_ORC_,
                            // while "12.34" gives IB_FP_.
                            if (null != orc.getNrAutrPbm() && !orc.getNrAutrPbm().isEmpty() && !orc.getNrAutrPbm().equals("0")) {
                                dir = "IB_FP_";
                            }
                            dir += sdf.format(date.getTime());
                            String path = parAplicacao.getDirArmazenaImagemReceita();
                            // Joins the base path and the directory with exactly one slash. A base
                            // of "/img" gives "/img/IB_ORC_" plus six digits; "/img/" gives the
                            // same result without doubling the slash.
                            path = !path.endsWith("/") ? path.concat("/").concat(dir) : path.concat(dir);
                            final java.nio.file.Path dirPathObj = java.nio.file.Paths.get(path);
                            // createDirectories also builds missing parents, and a directory made
                            // by an earlier document in the same loop is simply reused.
                            if (!java.nio.file.Files.exists(dirPathObj)) {
                                java.nio.file.Files.createDirectories(dirPathObj);
                            }
                            // Names the file from the budget code and the document's position.
                            // Budget 57, first document, extension "pdf" gives ORC_57_0.pdf.
                            // indexOf uses equals, so two equal documents share the first one's
                            // index and the second write replaces the first file.
                            String fileName = String.format("ORC_%s_%d.%s", orc.getCdOrc(), ds.indexOf(d), d.getExtensao());
                            if (null != orc.getNrAutrPbm() && !orc.getNrAutrPbm().isEmpty() && !orc.getNrAutrPbm().equals("0")) {
                                // Dots in the authorization become underscores, so "12.34" with
                                // index 1 and extension "jpg" gives FP_AUT_12_34_1.jpg.
                                fileName = String.format("FP_AUT_%s_%d.%s", orc.getNrAutrPbm().replaceAll("\\.", "_"),
                                        ds.indexOf(d), d.getExtensao());
                            }
                            final java.nio.file.Path arquivoPathObj = dirPathObj.resolve(fileName).normalize();
                            // The normalized file must sit directly in the target directory. A
                            // name that resolves elsewhere, for example through an extension such
                            // as "x/../../y", fails the parent comparison and is rejected before
                            // anything is written.
                            if (!dirPathObj.normalize().equals(arquivoPathObj.getParent())) {
                                throw new IOException("Nome de arquivo inválido: " + fileName);
                            }
                            path = arquivoPathObj.toString();
                            final java.nio.ByteBuffer buffer = java.nio.ByteBuffer
                                    .allocate(d.getArquivo().length);
                            buffer.put(d.getArquivo());
                            // flip sets the limit to the number of bytes put and the position back
                            // to 0, so write sends the whole array; without it the buffer would
                            // look empty.
                            buffer.flip();
                            // FileOutputStream creates the file or truncates an existing one with
                            // the same name. try-with-resources closes the channel even if write
                            // throws.
                            try (final FileChannel dstChannel = new FileOutputStream(path).getChannel()) {
                                dstChannel.write(buffer);
                            }
                        } catch (final IOException ex) {
                            java.util.logging.Logger.getLogger(OrcamentoNegocio.class.getName()).log(Level.SEVERE,
                                    null, ex);
                        }
                    }
                }
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Stores one compounded-product image under a monthly directory with a random name. The
     * connection is used only to read the branch parameters, and the file name is not returned, so
     * the caller cannot find the written file through this method.
     */
    protected void adicionarOrcamentoProdManipulado(final Connection conexao, final int cdFilial, final byte[] img) throws AplicacaoException {
        final Calendar date = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        String dir = "PROD_MANIP_";
        try {
            try {
                final CadastraParAplicacao parAplicacaoNeg = new CadastraParAplicacao(conexao);
                final ParAplicacao parAplicacao = parAplicacaoNeg.consultar(cdFilial, 1);
                try {
                    // Three outcomes. With an image present, the file is written. With no image
                    // and image capture off, nothing happens and no error is raised. With no image
                    // and capture on, the exception below is thrown.
                    if ((img != null) || (!parAplicacao.isCapturaImagemManipulado())) {
                        if (img != null) {
                            dir += sdf.format(date.getTime());
                            String path = parAplicacao.getDirArmazenaImagemReceita();
                            // Builds the directory with "/" but then joins the file name with
                            // File.separator, so on Windows the final path mixes both separators.
                            path = !path.endsWith("/") ? path.concat("/").concat(dir) : path.concat(dir);
                            final java.nio.file.Path dirPathObj = java.nio.file.Paths.get(path);
                            if (!java.nio.file.Files.exists(dirPathObj)) {
                                java.nio.file.Files.createDirectories(dirPathObj);
                            }
                            // The UUID's hyphens become underscores, giving names such as
                            // PROD_MANIPULADO_1a2b..._9f.jpg. Every call therefore produces a new
                            // file, and the extension is always .jpg whatever the bytes hold.
                            path = path.concat(File.separator).concat("PROD_MANIPULADO_".concat(UUID.randomUUID().toString().replaceAll("\\-", "\\_")).
                                    concat(".jpg"));
                            final java.nio.ByteBuffer buffer = java.nio.ByteBuffer
                                    .allocate(img.length);
                            buffer.put(img);
                            buffer.flip();
                            try (final FileChannel dstChannel = new FileOutputStream(path).getChannel()) {
                                dstChannel.write(buffer);
                            }
                        }
                    } else {
                        throw new Exception("imagem não enviada");
                    }
                } catch (final Exception ex) {
                    throw new NegocioException("armazenar a imagem digitalizada da receita", ex.toString());
                }
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
     }
    
    /**
     * Links a voucher and commits, returning the DAO's flag that a new record was included. A
     * failure rolls back before being wrapped.
     */
    protected boolean vinculaValeCompra(final Connection conexao, final ValeCompra vale) throws AplicacaoException {
        try {
            try {
                final CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                boolean isIncluiNovo = cvcmp.vinculaValeCompra(vale);
                conexao.commit();
                return isIncluiNovo;
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }
    
    /**
     * Checks whether voucher cdVale exists. No commit is issued.
     */
    protected boolean consultaValeComprasExiste(final Connection conexao, final int cdVale) throws AplicacaoException {
        try {
            try {
                final CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                boolean existe = cvcmp.consultaValeComprasExiste(cdVale);
                return existe;
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }
    
    /**
     * Deletes voucher cdVale and commits. If the delete fails, rollback restores the row before
     * the error is wrapped.
     */
    protected void deletaValeComprasExiste(final Connection conexao, final int cdVale) throws AplicacaoException {
        try {
            try {
                final CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                cvcmp.deletaValeComprasExiste(cdVale);
                conexao.commit();
            } catch (final AplicacaoException | SQLException erro) {
                conexao.rollback();
                throw new AplicacaoException(erro);
            } finally {
                this.fecharConexao(conexao);
            }
        } catch (final SQLException sqlEx) {
            throw new AplicacaoException(sqlEx);
        }
    }

    /**
     * Lists a customer's vouchers. vcmps is assigned inside the try, and every path that skips the
     * assignment throws, so the return after the try always has a value.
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
     * Adds a voucher and returns the String that addValeCompra produces, after commit. On failure
     * the insert is rolled back and the caller receives no string.
     */
    protected String addValeCompras(Connection conexao, ValeCompra valeCompra) throws AplicacaoException {
        String vlrAuxValeCompra;
        try {
            try {
                CadastraValeCompra cvcmp = new CadastraValeCompra(conexao);
                vlrAuxValeCompra = cvcmp.addValeCompra(valeCompra);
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
        return vlrAuxValeCompra;
    }

    /**
     * Reads voucher authorizations of query type cdTipoCons that match vlrConsulta between dtIni
     * and dtFim. The list is returned after close.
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

    /**
     * The same query shape as getAutValeCompra, but for PBM authorizations.
     */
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
     * Saves a prescription and returns the ClienteReceita built by the DAO, which may differ from
     * the argument, only after commit has succeeded.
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
     * Registers the customer side of a prescription under the regulated-control workflow and
     * returns the DAO's object. Failure rolls back.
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
     * Updates a prescription and returns the object from alterar after commit. The argument itself
     * may or may not be the returned instance, depending on the DAO.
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
     * Reads one prescription by company, branch and code, with no commit.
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

    /**
     * Resolves the employee that belongs to system user cdUsu.
     */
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
     * Confirms a loyalty-points debit for a budget. The company flag is checked before the budget
     * is loaded; the message on the exception below explains to the operator why the confirmation
     * is refused.
     */
    protected boolean addDebitoPontosFidelidade(Connection conexao, int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
        try {
            try {
                CadastraEmpresa cadastraEmpresa = new CadastraEmpresa(conexao);
                ParEmpresa parEmpresa = cadastraEmpresa.getEmpresa(cdEmp).getParEmpresa();
                if (parEmpresa.isConfirmaTrocaPontosPdv()== false) {
                    // This AplicacaoException is caught by the catch of this same try, so it leads
                    // to a rollback and is wrapped a second time; callers see the message as the
                    // cause, not at the top level.
                    throw new AplicacaoException("parametro 'confirma troca ponto pdv' não esta habilitado\n" +
                            "A confirmação de troca de pontos não poderá ser efetuada pelo pdv");
                } else {
                    CadastraOrcamento cadastraOrcamento = new CadastraOrcamento(conexao);

                    Orcamento orcamento = cadastraOrcamento.getOrcamentoById(cdEmp, cdFilial, cdOrc);
                    // A missing budget stops the flow before any points are touched. Rollback then
                    // runs even though nothing has been written.
                    if (orcamento == null) {
                        throw new AplicacaoException("Orçamento não encotrado no banco sql server");
                    }
                    // The points update and the commit happen only when both the flag check and
                    // the budget lookup pass, and the method returns true only in that case.
                    cadastraOrcamento.atualizarPontuacaoFidelidade(orcamento);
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

    /**
     * Reads the semaphore record for a branch. The parameter is called connection here, but it is
     * handled like conexao everywhere else.
     */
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
     * Loads the budget codes of a customer, then loads each budget on the same connection before
     * closing it. cdCliPadrao is passed to the code query unchanged.
     */
    protected List<Orcamento> getOrcamentoByCliente(Connection conexao, int cdEmp, int cdFilial, int cdCli, final int cdCliPadrao) throws AplicacaoException {
        try {
            try {
                CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
                List<Orcamento> orcamentos = new ArrayList<>();
                List<Integer> CdOrcs = cadOrcamento.getOrcamentoByCliente(cdEmp, cdFilial, cdCli, cdCliPadrao);
                for (int cdOrc : CdOrcs) {
                    // A code whose budget fails with AplicacaoException is skipped silently, so
                    // for 5 codes with one failing the list holds 4 budgets. A null from
                    // getOrcamentoById is added as a null element, and a SQLException ends the
                    // whole call.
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
     * Sends the target budget cdOrc and the list cdOrcAntigo to addMesclagem in one transaction,
     * so the DAO's rows are either all committed or all rolled back.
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
     * Returns the discount percentage for seller cdVend on product cdProd, as the DAO derives it
     * from the product line.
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
     * Resolves the city code for a postal code string. The primitive int result cannot signal "not
     * found" with null, so the DAO's own sentinel value, if any, is passed through.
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
     * The DAO receives the connection twice, once in its constructor and once as an argument. Both
     * are the same object, which finally closes.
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

    /**
     * Returns the agreement's String representation from getConvenioById for cdConv.
     */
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

    /**
     * Lists the currency types.
     */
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

    /**
     * Lists the payment conditions through CadastraConsulta. getAllCondicaoPagamento reads the
     * same kind of data through CondicaoPagamentoDAO.
     */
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

    /**
     * Lists customers of agreement cdConv whose name matches nmCli, as decided by the DAO.
     */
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

    /**
     * Reads the instalment-credit data of a customer.
     */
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

    /**
     * Lists the open debts of a customer in a company.
     */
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
     * Reads the current date from the database server rather than the JVM clock, so every machine
     * agrees on "today".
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

    /**
     * Like getDateDB, but through getDateDBTIME, which is the time-bearing variant.
     */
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
     * Returns the database time as a long from getDBToLong.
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

    /**
     * Lists the products of campaign cdCampanha.
     */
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

    /**
     * Lists the products in point-based campaigns. It takes no branch or campaign filter.
     */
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
     * Returns whether currency cdMoeda belongs to payment type cdTipoPgto, according to isMoeda.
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

    /**
     * Returns whether currency cdMoeda is classed under a payment type other than cdTipoPgto,
     * according to the DAO.
     */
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
     * Despite the name, returns a boolean from the DAO for payment type cdTipoPgto, not a list of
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

    /**
     * Lists the discount rows of a product at a branch. getListaDescontos reads a different
     * discount list and commits.
     */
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

    /**
     * Lists equivalent presentations of a product. isMesmaApres is forwarded unchanged.
     */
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
     * Lists equivalent presentations with net prices computed by the DAO from the ProdutoConsulta
     * criteria.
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
     * Reads the company parameter record by cdEmp alone.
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


	
	/**
	 * Passes cdFilial first and cdEmp second to consultar. Other callers fill the second slot with
	 * getCdFilialDefault or with 1, so keep this order when changing the signature.
	 */
	protected ParAplicacao getParAplicacao(Connection conexao,int cdEmp,int cdFilial) throws AplicacaoException{
		try{
			try{
				CadastraParAplicacao parAplicacaoNeg = new CadastraParAplicacao(conexao);
				ParAplicacao parametrosFilial = parAplicacaoNeg.consultar(cdFilial, cdEmp);
				return parametrosFilial;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Reads one branch by code through CadastraFilial.consultar.
	 */
	protected Filial getFilial(Connection conexao,int cdFilial) throws AplicacaoException{
		try{
			try{
				CadastraFilial confFilial = new CadastraFilial(conexao);
				Filial filial = confFilial.consultar(cdFilial);
				return  filial;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	
	/**
	 * Links a card to the budget in a single transaction. The DAO reads whatever it needs from the
	 * Orcamento argument.
	 */
	protected void vincularCartao(Connection conexao, Orcamento orcamento) throws AplicacaoException{
		try{
			try {
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				cadastraOrcamento.vincularCartao(orcamento);
				conexao.commit();
			} catch (AplicacaoException | SQLException throwable) {
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	
	/**
	 * Inserts the doctor data for the budget's items, always with false as the second argument,
	 * and commits. Failure rolls back.
	 */
	protected void incluirDadosItemMedico(Connection conexao, Orcamento orcamento) throws AplicacaoException{
		try{
			try {
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				cadastraOrcamento.incluirDadosItemMedico(orcamento,false);
				conexao.commit();
			} catch (AplicacaoException | SQLException throwable) {
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Lists a customer's purchases between dtInicio and dtFim, filtered by seller and product
	 * codes passed unchanged.
	 */
	protected List<ClienteCompras> getCompras(Connection conexao,int cdCli,Date dtInicio,Date dtFim,int cdVendedor,int cdProduto) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				List<ClienteCompras> ccs = cadastraOrcamento.getCompras(cdCli,dtInicio,dtFim,cdVendedor,cdProduto);
				return ccs;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Records a budget cancellation reason and commits. Failure rolls back before wrapping.
	 */
	protected void addMotivoCancelOrcamento(Connection conexao, MotivoCancelOrcamento mCancelOrc) throws AplicacaoException{
		try{
			try {
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				cadastraOrcamento.addMotivoCancelOrcamento(mCancelOrc);
				conexao.commit();
			} catch (AplicacaoException | SQLException throwable) {
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Lists the items of sale cdVd at branch cdFilial.
	 */
	protected List<ClienteCompraItens> getItensByCompra(Connection conexao,int cdFilial, int cdVd) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				List<ClienteCompraItens> ccis = cadastraOrcamento.getCompraItens(cdFilial,cdVd);
				return ccis;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	/**
	 * Returns the stored prescription image bytes for cdRec in cdEmp, as the raw array from
	 * CadastraMedico.
	 */
	protected byte[] getImgReceitaByCdRec(Connection conexao,int cdEmp,int cdRec) throws AplicacaoException{
		try{
			try{
				CadastraMedico  cadastraItemReceita = new CadastraMedico(conexao);
				byte[] cc = cadastraItemReceita.getImgReceitaByCdRec(cdEmp,cdRec);
				return cc;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	/**
	 * Lists prescription items matching consulta, interpreted under search type cdTipo and
	 * document type tpDoc.
	 */
	protected List<OrcamentoItemMedico> getLisReceitas(Connection conexao,int cdEmp,int cdTipo,String consulta,int tpDoc) throws AplicacaoException{
		try{
			try{
				CadastraMedico  cadastraItemReceita = new CadastraMedico(conexao);
				List<OrcamentoItemMedico> cc = cadastraItemReceita.getLisReceitas(cdEmp,cdTipo,consulta,tpDoc);
				return cc;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}	
	
	
	/**
	 * Reads one purchase of a customer by sale code within a company and branch.
	 */
	protected ClienteCompras getCompraByEcf(Connection conexao,int cdEmp,int cdFilial, int cdCli,int cdVenda) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				ClienteCompras cc = cadastraOrcamento.getCompraByEcf(cdEmp,cdFilial,cdCli,cdVenda);
				return cc;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Returns whether cnpjCpf already belongs to a registered customer. The string is passed as
	 * given, so formatting such as dots and dashes must match what the DAO expects.
	 */
	protected boolean isCnpjCpfCadastrado(Connection conexao,String cnpjCpf) throws AplicacaoException{
		try{
			try{
				CadastroCliente cadastroCliente = new CadastroCliente(conexao);
				boolean isCadastrado = cadastroCliente.isCnpjCpfCadastrado(cnpjCpf);
				return isCadastrado;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}
	
	
	
	/**
	 * Returns the product image as a java.awt.Image built by CadastraProduto.
	 */
	protected Image getImagemProduto(Connection conexao,int cdEmp,int cdProd) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				Image imagemProduto = cadastroProduto.getImagemProduto(cdEmp, cdProd);
				return imagemProduto;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}

	}
	
	
	/**
	 * Loads the combo entries of budget cancellation reasons.
	 */
	protected List<ArrayCombo> getComboMotivoCancelOrcamento(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraConsulta cadastraConsulta=new CadastraConsulta(conexao);
				List<ArrayCombo> result = cadastraConsulta.getComboMotivoCancelOrcamento();
				return result;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}
	
	
	
	/**
	 * Note the argument order: getLotePorProdutoQtde takes the product code first and the branch
	 * second, the reverse of this method's parameters.
	 */
	protected List<Lote> getControleLoteBipe(Connection conexao,int cdFilial,int cdProd) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				List<Lote> lotes = cadastroProduto.getLotePorProdutoQtde(cdProd, cdFilial);
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	
	/**
	 * Same reversal as getControleLoteBipe, here for getLotePorProduto without quantities.
	 */
	protected List<Lote> getControleLote(Connection conexao,int cdFilial,int cdProd) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				List<Lote> lotes = cadastroProduto.getLotePorProduto(cdProd, cdFilial);
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Reads a lot by lot string and product and commits afterwards. getLote makes the same kind of
	 * lookup without a commit.
	 */
	protected Lote getLoteBipe(Connection conexao,String lote, int codProduto) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				Lote lotes = cadastroProduto.getLoteBipe(lote,codProduto);
				conexao.commit();
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	/**
	 * Reads a lot by lot string and product code, with no commit.
	 */
	protected Lote getLote(Connection conexao,String lote, int codProduto) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				Lote lotes = cadastroProduto.getLote(lote,codProduto);
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Saves a lot for a branch and returns the DAO's int after commit. Only NumberFormatException
	 * and SQLException roll back.
	 */
	protected int salvarLote(Connection conexao,Lote salLote,int cdFilial) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				int result = cadastroProduto.salvarLote(salLote,cdFilial);
				conexao.commit();
				return result;
			}catch(NumberFormatException|SQLException throwable){
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	
	/**
	 * Updates a lot and commits. There is no inner catch and no rollback; a SQLException is
	 * wrapped by the outer catch after close.
	 */
	protected void alterarLote(Connection conexao,Lote altLote) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				cadastroProduto.alterarLote(altLote);
				conexao.commit();				
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Lists the PBM programs that apply to a product at a branch.
	 */
	protected List<ProdutoPbm> getPbmsProduto(Connection conexao,int cdFilial, int cdProd) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consProdutoPbm = new ConsultaPbmProdutoDao(conexao);
				List<ProdutoPbm> pbmsProdutos = consProdutoPbm.getPbmsProduto(cdFilial, cdProd);
				return pbmsProdutos;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	
	/**
	 * Looks up PBM product data for a list of product codes given as BigDecimal values.
	 */
	protected List<ProdutoDermaclub> getPbmsDermaclub(Connection conexao,List<BigDecimal> codigosProdutos) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consultaPbmProduto = new ConsultaPbmProdutoDao(conexao);
				List<ProdutoDermaclub> pbmsDermaclub = consultaPbmProduto.getPbmsDermaclub(codigosProdutos);
				return pbmsDermaclub;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException sqle){
			throw new AplicacaoException(sqle);
		}
	}
	
	
	
	/**
	 * Saves one EstOrcPbm row and commits. There is no rollback path; failures are wrapped after
	 * close.
	 */
	protected boolean savePbmDermaClubEstOrcPbm(Connection conexao,EstOrcPbm eop) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consultaPbmProduto = new ConsultaPbmProdutoDao(conexao);
				boolean response = consultaPbmProduto.savePbmDermaClubEstOrcPbm(eop);
				conexao.commit();
				return response;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException sqle){
			throw new AplicacaoException(sqle);		
		}
	}
	
	/**
	 * Reads an agreement by company and code through ConsultaPbmProdutoDao.
	 */
	protected Convenio getConvenio(Connection conexao,int cdEmp,int cdConvenio) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consProdutoPbm = new ConsultaPbmProdutoDao(conexao);
				Convenio convenio = consProdutoPbm.getConvenio(cdEmp,cdConvenio);
				return convenio;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	/**
	 * Returns whether the PBM price table covers product cdProd under agreement route cdRotConv in
	 * cdEmp.
	 */
	protected boolean isValorTabelaPBMByProduto(Connection conexao,int cdEmp,int cdRotConv,int cdProd) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consProdutoPbm = new ConsultaPbmProdutoDao(conexao);
				return consProdutoPbm.isValorTabelaPBMByProduto(cdEmp,cdRotConv,cdProd);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Records a stock-shortage entry and commits. The catch wraps the error without calling
	 * rollback.
	 */
	protected void addFalta(Connection conexao,EstOrcCplFalta falta) throws AplicacaoException{
		try{
			try{
				CadastraFalta cadastraFalta = new CadastraFalta(conexao);
				cadastraFalta.addFalta(falta);
				conexao.commit();
			}catch( AplicacaoException | SQLException throwable){
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Reserves the next budget number through getNextOrcamento and commits, so the number is fixed
	 * before the caller uses it. On failure the reservation is rolled back.
	 */
	protected int nxtOrcamento(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento co = new CadastraOrcamento(conexao);
				int cdOrc = co.getNextOrcamento();
				conexao.commit();
				
				return cdOrc;
				
				
			}catch(AplicacaoException | SQLException throwable){
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}
	
	
	/**
	 * Lists every branch through CadastraFilial.listar.
	 */
	protected List<Filial> getFiliais(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraFilial cf = new CadastraFilial(conexao);
				List<Filial> listar = cf.listar();
				return listar;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	/**
	 * Lists only the branches that the DAO treats as configured. An AplicacaoException is wrapped
	 * once more.
	 */
	protected List<Filial> getFiliaisConfigured(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraFilial cf = new CadastraFilial(conexao);
				List<Filial> listar = cf.listarConfigured();
				return listar;
			}catch(AplicacaoException throwable){
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}	
	
	
	
	/**
	 * Raw cast of the DAO's collection to a typed list. It works only while getDocumento returns a
	 * List whose elements are OrcamentoReceitaTpDoc; otherwise the error appears later, when an
	 * element is read.
	 */
	protected List<OrcamentoReceitaTpDoc> getDocReceita(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraDadosReceita receita = new CadastraDadosReceita(conexao);
				List<OrcamentoReceitaTpDoc> tpDocs = (List) receita.getDocumento();
				return tpDocs;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	protected List<OrcamentoReceitaDocExp> getExpReceita(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraDadosReceita receita = new CadastraDadosReceita(conexao);
				// Same unchecked raw cast as getDocReceita, for the issuing-body list.
				List<OrcamentoReceitaDocExp> exps = (List) receita.getTipoDocExp();
				return exps;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}

		
	}
	
	/**
	 * Writes an audit record for a reversal and commits. There is no rollback; a SQLException is
	 * wrapped after close.
	 */
	protected void addAudEstornoFp(Connection conexao,EstornoFp fp) throws AplicacaoException {
		try {
			try {
				new CadastraFrmPopular(conexao).addAudEstorno(fp);
				conexao.commit();
			} finally {
				fecharConexao(conexao);
			}
		} catch (SQLException e) {
			throw new AplicacaoException(e);
		}
	}


	/**
	 * Lists quantity campaigns by product family for a branch.
	 */
	protected Collection<CampanhaPromocionalFamiliaQtde> getCampanhasPorFamilia(Connection conexao, int cdFilial) throws AplicacaoException {
		try{
			try{
				CadastraCampanha cc  = new CadastraCampanha(conexao);
				Collection<CampanhaPromocionalFamiliaQtde> familiaQtdes = cc.getCampanhasPorFamilia(cdFilial);
				return familiaQtdes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}


	/**
	 * Lists per-product quantity campaigns for a branch. The local is named familiaQtdes but holds
	 * product entries.
	 */
	protected Collection<CampanhaPromocionalProdutoQtde> getCampanhasPorProduto(Connection conexao, int cdFilial) throws AplicacaoException {
		try{
			try{
				CadastraCampanha cc  = new CadastraCampanha(conexao);
				Collection<CampanhaPromocionalProdutoQtde> familiaQtdes = cc.getCampanhasPorProduto(cdFilial);
				return familiaQtdes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Lists per-product point campaigns for a branch.
	 */
	protected Collection<CampanhaPromocionalProdutoPontuacao> getCampanhasPorProdutoPontuacao(Connection conexao, int cdFilial) throws AplicacaoException {
		try{
			try{
				CadastraCampanha cc  = new CadastraCampanha(conexao);
				Collection<CampanhaPromocionalProdutoPontuacao> familiaQtdes = cc.getCampanhasPorProdutoPontuacao(cdFilial);
				return familiaQtdes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}


	/**
	 * Loads the branch combo entries.
	 */
	protected List<ArrayCombo> getComboFilial(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraConsulta cadastraConsulta = new CadastraConsulta(conexao);
				List<ArrayCombo> result=cadastraConsulta.getComboFilial();
				return result;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}

	/**
	 * Lists the telesales payment types through TipoPgtoTelevendasDAO.
	 */
	public List<TipoPgtoTelevendas> getTipoPgtoTelevendas(Connection conexao) throws AplicacaoException{
		try{
			try{
				TipoPgtoTelevendasDAO tipoPgtoTelevendasDAO  = new TipoPgtoTelevendasDAO(conexao);
				List<TipoPgtoTelevendas>  pgtoTelevendases= tipoPgtoTelevendasDAO.getTipoPgtoTelevendas();
				return pgtoTelevendases;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}


    public ResultadoEM addOrcTele(Connection conexao, Orc orc, AcessoSistema acessoSistema) throws AplicacaoException,
            LoginException {
        return null;
    }

    /**
     * Lists delivery types. Despite its name, getTipoEntregaById is called with no argument.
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
     * Credits externally adjusted points and commits, returning the DAO's flag. A failure rolls
     * back the credit.
     */
    public boolean inserirCreditoPontosAjusteExterno(Connection conexao, PontosExt pontos) throws AplicacaoException {
        try {
            try {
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
     * The debit counterpart of inserirCreditoPontosAjusteExterno, with the same commit or rollback
     * handling.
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

    /**
     * Reads the points-program parameters through NetpointsDAO.parNetpoints.
     */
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
     * Sets or adjusts the points of customer cdCli through atualizaPontoCliente, then commits.
     * Failure rolls back.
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
     * Updates loyalty data of a customer. AplicacaoException and SQLException roll back; any other
     * Exception is wrapped without rollback. Java matches the first catch clause that fits, so
     * their order decides which errors get the rollback.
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

    /**
     * Lists the stock of a product in other branches relative to cdFilial.
     */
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

    /**
     * Makes the same getParametrosCompTeleVendas call as getConsultaComprasCli, exposed as public.
     */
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
     * Lists purchased items of a customer between dtInicial and dtFim.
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

    /**
     * Lists all payment conditions through CondicaoPagamentoDAO.
     */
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

    /**
     * Lists a customer's addresses. getClienteByCpf and getClienteById reuse the same DAO call to
     * fill Cliente.setLogradouros.
     */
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
     * Inserts a document record for a budget item and returns the DAO's int after commit. Failure
     * rolls back.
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
     * Inserts a prescription record for a budget item. It has the same transaction shape as
     * inserirDocumentoItem.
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

    /**
     * Reads the parameters of basket nrCesta through ConsultaCesta.getCesta.
     */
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
     * Registers basket nrCesta for user cdUsu and commits.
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
     * Ties budget cdOrcamento, with its Orcamento object, to basket cdCesta in one transaction.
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

    /**
     * Returns the budget code stored for basket cdCesta. As a primitive int it cannot be null, so
     * the DAO's own value for "none" comes back unchanged.
     */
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

    /**
     * Resolves a city by its code, kept as a String throughout, so no parsing happens here.
     */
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
     * Removes the budget link of basket cdCesta and commits. Rollback restores it on failure.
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
     * Draws the next prize number and commits so the number is consumed. A failure rolls the draw
     * back.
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
     * Searches customers by the free value v. pesqConv is forwarded so the DAO can include
     * agreement data in the search.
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

    /**
     * Searches doctors by the free value v.
     */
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

    /**
     * Searches products in a branch by the free text param.
     */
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
     * Returns products with net prices for the criteria. Any Exception, including runtime errors,
     * is wrapped, unlike findProdutoBy, which lets runtime errors pass.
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

    /**
     * Searches products by active-ingredient text within a branch.
     */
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
     * Searches budgets by param interpreted under search type tipo between dtIni and dtFim.
     * isPendente is forwarded unchanged.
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

    /**
     * Lists addresses for a postal code through LogradouroDao, which is separate from the
     * CadastraCEP lookups above.
     */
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

    /**
     * Lists the cities of a state code uf.
     */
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

    /**
     * Lists addresses matching neighbourhood and street text within city codigoCidade.
     */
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
     * Returns the family-quantity discount for customer cdCli buying qtde units of family
     * cdFamilia at a branch.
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

    /**
     * Lists the final discounts of control record cdControle under payment method cdFrmPgto.
     */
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
     * Removes a temporary discount row and commits. There is no inner catch, so a failure is
     * wrapped after close without a rollback call.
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
     * Sets the quantity qtIt on a temporary discount row and commits. It has the same no-rollback
     * shape as removerEstProdDescTemp.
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
     * Inserts a temporary discount row with item number, quantity, gross value and net value, then
     * commits. The int from the DAO is returned.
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
     * Reads the product's temporary discount rows through the DAO: true when there is any. Commits,
     * with the same commit-without-rollback shape as the methods above.
     */
    public boolean buscarEstProdDescTemp(Connection conexao, int cdControle, int cdFilial, int cdProd)
            throws AplicacaoException {
        try {
            try {
                CadastraProduto cadProd = new CadastraProduto(conexao);
                // A null list from the DAO would throw NullPointerException here, which is
                // unchecked and leaves after close without being wrapped.
                boolean var = !cadProd.buscarEstProdDescTemp(cdControle, cdFilial, cdProd).isEmpty();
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
     * Resolves the merchandise-tree data for every budget item in ois with one DAO call.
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

	/**
	 * Loads the customer-classification combo. cadCli is declared outside the try but used only
	 * inside it.
	 */
	protected List<ClassificacaoCliente> getComboClassifCliente(Connection conexao) throws AplicacaoException {
		CadastroCliente cadCli;
		try {
			try {
				cadCli = new CadastroCliente(conexao);
				return cadCli.getComboClassifCliente();
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Lists the cash agreements linked to customer codCli.
	 */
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
	 * Links a PBM or project agreement to a customer through its loyalty card. When the card is
	 * not yet known, four writes run in order, namely card, agreement, link and link request, and
	 * one commit covers all four.
	 */
	protected void addConvenioAoCliente(Connection conexao, ClienteVinculaConvenio cliVinCon,int codCli, int codFunc) throws AplicacaoException {
		try {
			CadastraClienteOrcamento cco;
			try {
				cco = new CadastraClienteOrcamento( conexao );
				// The three cases: an unknown card is registered and linked; a known card owned by
				// codCli needs no writes and is simply committed; a known card owned by someone
				// else ends in the NegocioException below.
				if(!cco.existeCartaoFidelidade(cliVinCon.getCartaoFideliVincularConv())) {
					// ADCIONAR CARTAO FIDELIDADE A PARTIR DA TELA DE VINCULAÇÃO DA PBM / PROJETO
					cco.addCartaoFideliConvenio(1,codCli,cliVinCon.getCartaoFideliVincularConv(),codFunc);
					// ADCIONAR PBM / PROJETO AO CLIENTE
					cco.addConvenioAoCliente(cliVinCon,codCli,codFunc);
					// ADCIONAR TABELA PASSAGEM - BASE VINCULAR CLIENTE AO PROJETO
					cco.addVincularConvCartaoFidelidade(1,codCli,cliVinCon.getCartaoFideliVincularConv(), cliVinCon.getCodConvenio());
					// The calls above use the literal 1 as their first argument, and the agreement
					// code comes from cliVinCon.getCodConvenio.
					cco.addVincularConvCartaoFidelidadeSolic(1,codCli,cliVinCon.getCartaoFideliVincularConv(),codFunc);				
				} else if(!(cco.isCartaoFidelidadeCliente(codCli, cliVinCon.getCartaoFideliVincularConv()))) {
					// VALIDAÇÃO SE O CARTAO INFORMADO JÁ ESTA CONTIDO EM OUTRO CLIENTE
					throw new NegocioException(" cadastrar cliente", "Cartão já vinculado a outro cliente!");
				}
				// Only NumberFormatException and SQLException lead to rollback. Any other
				// exception, including the NegocioException above or an AplicacaoException from
				// the DAO, leaves through finally with no rollback call.
				conexao.commit();
			} catch (NumberFormatException | SQLException throwable) {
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
	 * Returns the offer value of product codProd as a BigDecimal.
	 */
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
	
	/**
	 * Lists the buy-X-pay-Y discount rows of a product at a branch. The product code is a boxed
	 * Long here, so a null value is passed on to the DAO as is.
	 */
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
	 * Returns the delivery-fee setting of customer cdCli as an int and commits after the read. The
	 * local starts at 0 but is always overwritten before the return.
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
	 * Searches agreement customers by consulta, treating it as a CPF when isCpf is true, and
	 * commits after the read.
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
	
	/**
	 * Returns the customer code registered for agreement cdConv.
	 */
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
	
	/**
	 * Returns whether product cdProd is under lot control.
	 */
	protected boolean getCtrLote(Connection conexao,int cdProd) throws AplicacaoException{
		try {
			try {
				return new CadastraProduto(conexao).getCtrLote(cdProd);
			} finally {
				this.fecharConexao(conexao); 
			}
		} catch (SQLException throwable) {
			throw new AplicacaoException(throwable);
		}    	
	}

	/**
	 * Resolves a city code from a city name and state.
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
	 * Inserts a branch budget-control row for the host and commits. There is no rollback; an
	 * AplicacaoException is rewrapped.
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
	
	

	/**
	 * Updates the used budget vlrVbUtil of a branch and host, with the same
	 * commit-without-rollback shape as the insert.
	 */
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


	/**
	 * Deletes the budget-control row of a branch and host, then commits.
	 */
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

	/**
	 * Deletes the version-control record of hostname and commits.
	 */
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

	/**
	 * Records the user, IP address, host, version and system name for a running instance and
	 * commits. The DAO receives the values in the same order.
	 */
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
	
	/**
	 * Lists every PBM entry as ClienteConvenio objects.
	 */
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
	
	/**
	 * Lists the projects of agreement cdConv.
	 */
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

	/**
	 * Reads the agreement holder of a customer in a company.
	 */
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

	/**
	 * Lists the discount partners through ConsultaParceiros.
	 */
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

	/**
	 * Looks up product data by EAN within a branch.
	 */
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

	/**
	 * Lists the customers under PBM type tpPBM.
	 */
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
	 * Returns the loyalty-program configuration of a branch and company. Any Exception from the
	 * DAO call is printed to standard output and turned into a null result, so callers must handle
	 * null instead of an exception. Only a failure of the constructor or of close reaches the
	 * outer catch and becomes an AplicacaoException.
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

	/**
	 * Lists the stock items of a budget for the automated dispenser.
	 */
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

	/**
	 * Returns the dispenser service configuration of a company and branch as a String.
	 */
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
	 * Inserts a promotion budget record in one transaction. Being synchronized, it also serializes
	 * against the other synchronized methods of the same instance, because they share the instance
	 * lock.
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
	 * Updates the promotion card number on the record and commits. Only AplicacaoException
	 * triggers rollback; a SQLException is wrapped after close without one.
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
	 * Updates the loyalty card number on the promotion record. It has the same rollback rule as
	 * the card-number update above.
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

	/**
	 * Lists the promotion records of a budget by company, branch and code.
	 */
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

	/**
	 * Reads the promotion data of a product in a company and branch.
	 */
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

	/**
	 * Lists the promotion loyalty types of a company.
	 */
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
	 * Inserts a card when novo is true and updates it otherwise, then calls atualizaRcCli for the
	 * card's customer. One commit covers both writes, so they become visible together.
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
	 * Reads the monthly agreement summary of a customer. stFechvdConv and online are forwarded
	 * unchanged.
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

	/**
	 * Lists the agreements of a customer in a company.
	 */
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

	/**
	 * Loads a customer and, only if one is found, its addresses on the same open connection before
	 * finally closes it.
	 */
	protected Cliente getClienteById(Connection conexao, int cdEmp, int cdCli) throws AplicacaoException {
		ClienteDao conCliente; 
		try {
			try {
				conCliente = new ClienteDao(conexao);
				Cliente cliente = conCliente.getClienteById(cdEmp, cdCli);
				if (cliente != null) {
					cliente.setLogradouros(new ArrayList<>(new CadastraClienteLogradouro(conexao).clienteLogradouroById(cdCli)));
				}
				return cliente;
			} finally {
				this.fecharConexao(conexao);
			}
		} catch (SQLException ae) {
			throw new AplicacaoException(ae);
		}
	}

	/**
	 * Lists the agreement sales of a customer, with the same filters as getResumoConvenioMes.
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
	
	/**
	 * Reads the stored PBM CNPJ history entry of a branch for the date dtCadastro.
	 */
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

	/**
	 * Resolves PBM products for a list of EAN strings within a branch in a single DAO call.
	 */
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

	/**
	 * Resolves PBM products for a list of product codes within a branch.
	 */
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
	 * Closes the connection when one is given and does nothing for null. Under JDBC, closing an
	 * already closed connection is a no-op, so callers that close the connection twice do not
	 * fail.
	 */
	private void fecharConexao(Connection conexao) throws SQLException {
		if (conexao != null) {
			conexao.close();
			conexao = null;
		}
	}
	
	/**
	 * Returns whether product cdProd is exempt from lot entry.
	 */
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
	 * Records a PBM sale reversal and commits. The finally block is not wrapped, so a SQLException
	 * from the DAO, commit or close leaves raw, as the signature declares, and there is no
	 * rollback.
	 */
	protected int addPdvVdEstornoPbm(Connection conexao, PdvVdEstorno pdvVdEstorno) throws AplicacaoException, SQLException {
		try {
			CadastraOrcamento cadOrcEst = new CadastraOrcamento(conexao);
			int result = cadOrcEst.addPdvVdEstornoPbm(pdvVdEstorno);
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
	
	/**
	 * Searches products by EAN text within a branch.
	 */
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
	
	/**
	 * Returns whether customer codCli has biometrics on file and commits after the read. isCBC is
	 * assigned before it is read, so its false initial value never reaches the return.
	 */
	protected boolean consultaBiometriaCliente(Connection conexao, int codCli) throws AplicacaoException {
		try {
			try {
				boolean isCBC = false;
				CadastraInfConvPDV cCPDV = new CadastraInfConvPDV(conexao);
				isCBC = cCPDV.consultaBiometriaCliente(codCli);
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

	/**
	 * Stores one biometric string for the customer at a branch and commits. Errors are wrapped
	 * without rollback.
	 */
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

	/**
	 * Replaces the customer's biometric string, with the same commit-without-rollback shape as
	 * cadBiometriaCli.
	 */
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
	
	/**
	 * Lists the customer's Biometria records, typed with the imported biometrics library class,
	 * and commits after the read.
	 */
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

	
	/**
	 * Stores a whole list of Biometria records in one DAO call and one commit.
	 */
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

	
	/**
	 * Updates a single Biometria record of the customer at a branch.
	 */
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
	
	/**
	 * Reads the stored error text of a branch for the government-program sales. Catching Throwable
	 * turns any failure, even an Error, into AplicacaoException.
	 */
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
	
	
	/**
	 * Replaces the stored error text by deleting and then inserting in one transaction, so other
	 * sessions see either the old text or the new one after commit, never an empty gap. A failure
	 * is wrapped without a rollback call.
	 */
	protected void updateErrosBolsaFamilia(Connection conexao, int cdEmp, int cdFilial, String erros) throws AplicacaoException {
		try {
			try {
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
	
	/**
	 * Empty or blank filters become null, while other values must be plain digits. The trim is
	 * used only for the emptiness test, so " 15" is not blank yet fails in parseInt with
	 * NumberFormatException, which is wrapped through the Throwable catch. A null cliente or
	 * codVen fails the same way.
	 */
	protected List<Orcamento> consultaReceita(Connection conexao, String cliente, String codVen, String startdate, String endDate,
			Integer orcamentoValue, Integer receitaValue) throws AplicacaoException {
		try {
			try {
				CadastraReceita cadReceita = new CadastraReceita(conexao);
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

	/**
	 * Reads the EAN and factory price of a product at a branch and commits after the read. Any
	 * Throwable is wrapped.
	 */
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
	
	/**
	 * Lists the discounts of a product at a branch and commits. This is a separate DAO method from
	 * the one getProdutoDesconto calls.
	 */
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
	
	/**
	 * Reads the header and footer layout of one slip type for a company and commits.
	 */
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
	 * Reads the cashback integration configuration of a branch. The connection is closed with
	 * close() directly; a SQLException is wrapped in a new SQLException, not in
	 * AplicacaoException, and an AplicacaoException from the DAO passes through uncaught.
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
			if(conexao != null){ 
				conexao.close();
			}
		}
	}
		
	
	/**
	 * Reports the outcome in the returned ResultadoEM instead of throwing. setSucesso(true) is
	 * reached only after commit. On AplicacaoException only the message is set and the success
	 * flag keeps its default, while a SQLException escapes after close.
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
	 * Lists the CRM entries of a branch and commits. Any Exception becomes AplicacaoException, but
	 * a SQLException from the direct close() in finally escapes raw.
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
	
	/**
	 * Lists customer registrations that match a CPF string, with the same error shape as getCRM.
	 */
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
	
	/**
	 * Returns whether CRM cdCRM is already registered for customer cdCli.
	 */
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
	
	/**
	 * Like existeCRMCadastrado, but checks cdCRM without a customer.
	 */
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
	
	/**
	 * Despite its get prefix, returns only whether the CPF and phone pair already exists,
	 * according to existeTelefoneCPF.
	 */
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
	
	/**
	 * Inserts a CPF and phone pair with CRM code, status and user, then commits. Errors are
	 * wrapped without a rollback call.
	 */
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
	
	/**
	 * Updates the phone of a CPF on behalf of codigoUsuario and commits.
	 */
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
	
	/**
	 * Updates the phone recorded under control code cdctr and commits.
	 */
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
	 * Returns the control code of a CPF and phone pair. buscaCDCtr supplies the cdctr that
	 * updateTelefoneCPFLog expects.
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
	 * Stores the CRM bonus data carried by the budget in one transaction. An AplicacaoException or
	 * SQLException rolls it back before being wrapped.
	 */
	protected void addInformacoesCrmBonus(Connection conexao, Orcamento orcamento) throws AplicacaoException {
		try {
			try {
				CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
				cadOrcamento.incluirOrcamentoCrmBonus(orcamento);
				conexao.commit();
			} catch (AplicacaoException | SQLException e) {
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
