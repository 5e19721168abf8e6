package br.zenrotec.core.persistencia.negocio;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCEP;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClientePontuacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConcorrencia;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEspecialidade;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFrmPopular;
import br.zenrotec.gestao.persistencia.orcamento.CadastraInstituicao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraNcc;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.Concorrencia;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.EspecialidadesMedico;
import br.zenrotec.orcamento.entidade.Instituicao;
import br.zenrotec.orcamento.entidade.Logradouro;
import br.zenrotec.orcamento.entidade.NCC;
import br.zenrotec.orcamento.entidade.ParamConsulta;
import br.zenrotec.orcamento.entidade.ProdutoFidelidadeTroca;
import br.zenrotec.orcamento.entidade.ResultConsulta;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Business facade for quote-related lookups. Each method takes ownership of the connection it
 * receives and passes it to fecharConexao before returning or throwing, so callers must not reuse
 * a connection after one call. SQLException is always rethrown wrapped in AplicacaoException.
 */
public class OrcamentoNegocio
{

  protected BigDecimal getClientePontuacao( Connection conexao,
                                            int codigoCliente ) throws AplicacaoException
  {
    // The outer try also covers the finally block. Any SQLException raised while handing the
    // connection to fecharConexao is wrapped the same way as a query failure.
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
        // Runs after the result has been computed, so the returned value must not depend on the
        // connection staying open.
        this.fecharConexao( conexao );
      }
    }
    catch ( SQLException ae )
    {
      throw new AplicacaoException( ae );
    }
  }

  protected ProdutoFidelidadeTroca getProdutoPremioByPontos( Connection conexao,
                                                             BigDecimal qtdePontoTotal ) throws AplicacaoException
  {
    try
    {
      try
      {
        // The loyalty points total is forwarded as is. How a null or negative total is handled is
        // up to CadastraClientePontuacao.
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
   * Sale lookup keyed by date plus company, branch, register and coupon numbers. The argument
   * order must match the helper's signature.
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
   * Same key fields as getConsultaProdFPopular, but with a Date instead of a Calendar, and the
   * date last in the argument list.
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

  protected List<ProdutoFidelidadeTroca> getConsultaPremiosPontuacao( Connection conexao,
                                                                      BigDecimal qtdePontoTotal,
                                                                      int cdFilial ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Combines the points total with the branch code to list the prizes available.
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
   * dtIni and dtFim are passed through unchanged. Whether the range bounds are inclusive is
   * decided by the query helper.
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

  protected Consulta getParametrosFuncionario( Connection conexao,
                                               List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // The query helper is built with null instead of conexao, so this lookup does not run on
        // the caller's connection. The caller's connection is still passed to fecharConexao in the
        // finally block.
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

  protected Consulta getParametrosConvenio( Connection conexao,
                                            List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null like getParametrosFuncionario. The conexao argument is only handed to
        // fecharConexao.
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

  protected ClienteConvenio getParametrosClienteConvenio( Connection conexao,
                                                   String codigoConvenio ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. codigoConvenio is passed through unchanged, including null or empty
        // values.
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

  protected Consulta getParametrosMedico( Connection conexao,
                                          List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null, unlike getParametrosCliente and getParametrosReceita, which pass
        // conexao.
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

  protected Consulta getParametrosClienteByTelefone( Connection conexao,
                                                     List<ParamConsulta> paramConsultas ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. The caller's connection is only handed to fecharConexao.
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

  protected Consulta getParametrosProduto( Connection conexao,
                                           List<ParamConsulta> paramConsulta,
                                           boolean isGrpComi ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. isGrpComi is forwarded unchanged to the query helper.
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

  protected Consulta getParametrosConcorrente( Connection conexao,
                                               List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. conexao is only handed to fecharConexao.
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

  protected Consulta getParametrosPrincipioAtivo( Connection conexao,
                                                  List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. conexao is only handed to fecharConexao.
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

  protected Consulta getParametrosProdDescFideliadade( Connection conexao,
                                                       List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. conexao is only handed to fecharConexao.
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

  protected Consulta getParametrosCEP( Connection conexao,
                                       List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. Compare getCepBYCep, which queries through conexao.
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

  protected Consulta getParametrosCidades( Connection conexao,
                                           List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. conexao is only handed to fecharConexao.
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
   * Inserts the gift-voucher NCC in its own transaction: commit on success, rollback on any
   * failure, then the connection is handed to fecharConexao either way. The caller must pass a
   * connection with auto-commit off for the commit and rollback to mean anything.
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
        // The commit happens after the insert has returned its code, so a commit failure rolls
        // back and discards that code.
        conexao.commit();
      }
      catch ( AplicacaoException
              | SQLException
              throwable )
      {
        // The rollback runs before the finally block, so it still has an open connection. If the
        // rollback itself throws SQLException, that exception replaces the original one and
        // reaches the outer catch.
        conexao.rollback();
        // AplicacaoException from geraNccValePresente is caught here as well, so it reaches the
        // caller wrapped inside another AplicacaoException rather than as itself.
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
    // Only reached after a successful commit, so the -1 set at the start is never returned. Every
    // failure path throws.
    return codigo;
  }

  protected Consulta getParametrosOrcamento( Connection conexao,
                                             List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. conexao is only handed to fecharConexao.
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

  protected Consulta getParametrosOrcamentoPbm( Connection conexao,
                                                List<ParamConsulta> paramConsulta ) throws AplicacaoException
  {
    try
    {
      try
      {
        // Built with null. conexao is only handed to fecharConexao.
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
   * Exact match on the postal code. Compare getCEPbyCEPLike for pattern matching.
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
   * Pattern lookup on the postal code. The string is forwarded unchanged, so any wildcards must
   * already be in it.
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
   * Returns the barcodes for a product within one company, read through the FrmPopular helper
   * instead of CadastraConsulta.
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
   * Combo-box lists that take no filter other than the connection. Like the other methods, each
   * one gives up the connection when it finishes.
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


}
