package br.zenrotec.core.persistencia.negocio;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteReceita;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEmpresa;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEspecialidade;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFuncionario;
import br.zenrotec.gestao.persistencia.orcamento.CadastraInstituicao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraMedico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraParAplicacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastroCliente;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaCnpjFuncionalCardDAO;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaPrecoProdutoFuncionalCardDAO;
import br.zenrotec.gestao.persistencia.orcamento.LoginPbmCredencialDAO;
import br.zenrotec.orcamento.entidade.AcessoSistema;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteOrcamento;
import br.zenrotec.orcamento.entidade.ConsultaCnpjFuncionalCard;
import br.zenrotec.orcamento.entidade.ConsultaPrecoProdutoFuncionalCard;
import br.zenrotec.orcamento.entidade.Empresa;
import br.zenrotec.orcamento.entidade.EspecialidadesMedico;
import br.zenrotec.orcamento.entidade.Funcionario;
import br.zenrotec.orcamento.entidade.Instituicao;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.OrcCancelar;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.PbmCredencial;
import br.zenrotec.orcamento.entidade.Produto;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ResultadoCliente;
import br.zenrotec.orcamento.entidade.Usuario;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Persistence operations that delegate to a CadastraXxx or DAO object on the
 * given connection, commit or roll back, and close the connection afterwards.
 */
public class OrcamentoNegocio {

    /**
     * Read-only lookup. There is no commit or rollback, and the connection is closed in finally
     * whether or not the DAO throws. A SQLException from the query or from fecharConexao becomes
     * AplicacaoException.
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
            throw new AplicacaoException(ex);
        }
    }

    protected ArrayList<Object> getOrcamentoMultiplasReceitas(Connection conexao, int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException, SQLException {
        try {
            CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
            ArrayList<Object> orcamento = cadOrcamento.getOrcamentoByIdMultiplasReceitas(cdEmp, cdFilial, cdOrc);
            conexao.commit();
            return orcamento;
        } catch (Exception throwable) {
            throw new AplicacaoException(throwable);
        } finally{
            // The null check guards only the close. A null connection would already have failed in
            // the constructor or query and been wrapped above.
            if (conexao != null) {
                fecharConexao(conexao);
            }
        }
    }

    protected long getNextReceitaBranca(Connection conexao) throws AplicacaoException {
        try {
            long cdOrc;
            try {
                CadastraClienteReceita co = new CadastraClienteReceita(conexao);
                cdOrc = co.getNextReceita();
                conexao.commit();
            } catch (AplicacaoException throwable) {
                throw new AplicacaoException(throwable);
            } finally{
                fecharConexao(conexao);
            }
            // cdOrc is certainly assigned here, because every path that skips the assignment
            // throws.
            return cdOrc;
        } catch (SQLException ex) {
            throw new AplicacaoException(ex);
        }
    }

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

    protected Cliente getCliente(Connection conexao, String id) throws AplicacaoException {
        try {
            try {
                CadastroCliente cadCliente = new CadastroCliente(conexao);
                // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric
                // id. It is not caught here and reaches the caller unwrapped after the connection
                // is closed. The second argument is passed as the constant 1 on every call.
                Cliente result = cadCliente.clienteById(Integer.parseInt(id), 1);
                return result;
            } finally{
                fecharConexao(conexao);
            }
        } catch (SQLException ae) {
            throw new AplicacaoException(ae);
        }
    }

    protected int addCliente(Connection conexao, Cliente cliente) throws AplicacaoException {
        try {
            try {
                CadastroCliente cadCliente = new CadastroCliente(conexao);
                int result = cadCliente.cadastraCliente(cliente);
                conexao.commit();
                return result;
            } catch (NumberFormatException | SQLException throwable) {
                // Rollback runs before the finally block closes the connection, so the uncommitted
                // insert is discarded rather than left to whatever close does with an open
                // transaction. Exceptions other than NumberFormatException and SQLException skip
                // the rollback and still reach the close.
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
     * Loads the ParAplicacao parameters for the branch and its default branch into acessoSistema.
     * The same object is changed in place and returned, so the caller's reference already holds
     * the result.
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
     * Returns 1 whenever the insert and commit succeed. It reports no row count, and failures are
     * thrown rather than returned.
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
     * Commits after a read, which ends whatever transaction the connection held before it is
     * closed. If the read fails, nothing is rolled back.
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
     * Overload that also takes cdConv and returns a single Cliente instead of a collection. Its
     * commit and close order is the same as the collection version.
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
     * tipo == 1 looks the doctor up by cdDocMedico together with cdEmp, uf and tipoDocumento. Any
     * other tipo uses cdDocMedico alone as an id, and cdEmp, uf and tipoDocumento are then
     * ignored.
     */
    protected Medico getMedico(Connection conexao, int cdEmp, int cdDocMedico, int tipo, String uf, String tipoDocumento) throws AplicacaoException {
        try {
            try {
                CadastraMedico cadMedico = new CadastraMedico(conexao);
                Medico medico;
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
      * The CadastraMedico is built outside the inner try, so a constructor failure skips both
      * rollback and close and goes straight to the outer catch. The same applies to
      * addInstituicao, addEspecialidadesMedico and updateMedico.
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
     * Returns the collection built by getOrcamentoByEmAberto directly. The connection is closed
     * before the caller uses it, so it must not depend on an open result set.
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
     * Plain read with no commit. Compare getOrcamentoMultiplasReceitas, which commits after its
     * read.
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
      * Declared synchronized, so on one instance only one thread at a time runs this insert and
      * commit. Other methods here, including uptOrcamento and the cancels, take no lock and may
      * run alongside it.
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
     * Commits only after cancelOrc returns normally. A false result is still committed, so any
     * partial change made before returning false stays in the database.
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
      * Cancels several budgets in one transaction on one connection. A failure partway rolls back
      * all of them, since nothing is committed until cancelOrcs returns.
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

}
