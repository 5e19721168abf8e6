/*
 * Records delivery-person events in TELE_ENTREGADOR_HORARIO and keeps that person's shift state in
 * TELE_ENTREGADOR in step. addEntregadorHorario first runs one of two guard queries, which reject
 * the event by throwing NegocioException. It then loads the person through EntregadorDAO and
 * updates status, branch and route. Next it inserts the event row with a max-plus-one key, and
 * last it rewrites routes through RotaDAO. All of these calls share the caller's connection.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.Entregador;
import br.zenrotec.orcamento.entidade.televendas.EntregadorHorario;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class EntregadorHorarioDAO extends ObjetoDAO
{
    public EntregadorHorarioDAO(Connection conexao)
    {
        super(conexao);
    }

    /**
     * The guard is chosen by the tipo-saida code. A non-zero code requires the person to be on
     * shift at the given branch, and zero requires the person to be off shift. A failed guard
     * throws, so nothing is written.
     */
    public ResultadoEM addEntregadorHorario(EntregadorHorario entregadorHorario) throws AplicacaoException
    {

        if(entregadorHorario.getCdTipoSaida().getCdTipoSaida() != 0)
            getEntregadorDisponivel(entregadorHorario.getCdEntregador().getCdEntregador(), entregadorHorario.getCdFilial());
        else
            getEntregadorExpediente(entregadorHorario.getCdEntregador().getCdEntregador());

        StringBuffer        sql = null;
        PreparedStatement   pstmt = null;
        ResultSet           resultSet = null;
        EntregadorDAO       entregadorDAO = new EntregadorDAO(this.conexao);
        Entregador          entregador = new Entregador();
        
        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ENTREGADOR_HORARIO(CD_ENTREGADOR_HORARIO,CD_ENTREGADOR,CD_FILIAL,CD_TIPO_SAIDA,DESCRICAO,TIPO,DTHR) ");
            sql.append(" values ");
            sql.append(" (?,?,?,?,?,?,?) ");

            //BUSCA O ENTREGADOR PARA EDITA-LO
            entregador = entregadorDAO.EntregadorById(entregadorHorario.getCdEntregador().getCdEntregador());
            // The branch comes from the event. Route and route collection come from the Entregador
            // nested in the event and replace what EntregadorById loaded, and that collection is
            // what setRotas writes after the insert.
            entregador.setExpFilial(entregadorHorario.getCdFilial());
            entregador.setExpRota(entregadorHorario.getCdEntregador().getExpRota());
            entregador.setExpRotasCollection(entregadorHorario.getCdEntregador().getExpRotasCollection());

            // tipo 1 sets status 1 and tipo 2 sets status 0. Any other tipo keeps the stored
            // status, while branch and route are still updated.
            if(entregadorHorario.getTipo() == 1)
                entregador.setExpStatus(1);
            else if(entregadorHorario.getTipo() == 2)
                entregador.setExpStatus(0);

            //EDITA O ENTREGADOR
            entregadorDAO.setStatusEntregador(entregador);
            
            // The status update has already run before the event insert, so a failing insert does
            // not undo the TELE_ENTREGADOR change by itself.
            pstmt = conexao.prepareStatement(sql.toString());
            // getEntregadorHorario runs its own query between preparing and executing this insert.
            pstmt.setInt(1, getEntregadorHorario());
            pstmt.setInt(2, entregadorHorario.getCdEntregador().getCdEntregador());
            pstmt.setInt(3, entregadorHorario.getCdFilial());

            // A zero tipo-saida code is stored as SQL NULL rather than 0, which matches the
            // guard's zero branch.
            if(entregadorHorario.getCdTipoSaida().getCdTipoSaida() == 0)
            {
                pstmt.setNull(4, java.sql.Types.INTEGER);
            }
            else
            {
                pstmt.setInt(4, entregadorHorario.getCdTipoSaida().getCdTipoSaida());
            }
            
            pstmt.setString(5, entregadorHorario.getDescricao());
            pstmt.setInt(6, entregadorHorario.getTipo());
            // DTHR uses the application clock through toTimestamp, unlike EXP_DATA, which the
            // status update stamps with the database clock.
            pstmt.setTimestamp(7, super.toTimestamp(new Date()));

            pstmt.execute();
            
            RotaDAO rotaDAO = new RotaDAO(conexao);
            rotaDAO.setRotas(entregador.getCdEntregador(), entregador.getExpRotasCollection());
            
            Resultado   resultado   = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String      acao = "adicionar horário entregador";
            String      causa = "Erro de comando SQL";
            String      detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns max(CD_ENTREGADOR_HORARIO) + 1, with 1 as the fallback when no row comes back. For
     * example, with highest code 41 it returns 42.
     */
    public int getEntregadorHorario() throws AplicacaoException
    {

        StringBuffer        sql         = null;
        PreparedStatement   pstmt       = null;
        ResultSet           resultSet   = null;
        try {
            sql = new StringBuffer();
            sql.append(" select max(CD_ENTREGADOR_HORARIO) + 1 ");
            sql.append(" from TELE_ENTREGADOR_HORARIO ");

            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            int     proximo = resultSet.next() ? resultSet.getInt(1) : 1;
            return  proximo;
        } catch (SQLException ex) {
            String          acao = "obter próximo registro";
            String          causa = "Erro de comando SQL";
            String          detalhes = sql != null ? sql.toString() : null;
            PersistenciaException   excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Passes only if a row has this code as CD_ENTREGADOR, EXP_FILIAL equal to cdFilial and
     * EXP_STATUS exactly 1. Otherwise it throws NegocioException, and finally still closes the
     * cursors.
     */
    public ResultadoEM getEntregadorDisponivel(int cdUsuario, int cdFilial) throws AplicacaoException
    {
        StringBuffer        sql = null;
        PreparedStatement   pstmt   = null;
        ResultSet           resultSet = null;

        try {

            sql = new StringBuffer();
            sql.append(" SELECT CD_ENTREGADOR ");
            sql.append(" FROM ");
            sql.append(" TELE_ENTREGADOR ");
            sql.append(" WHERE EXP_FILIAL = ? AND CD_ENTREGADOR = ? AND EXP_STATUS = 1 ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdUsuario);

            resultSet = pstmt.executeQuery();

            if(resultSet.next())
            {
                Resultado   resultado   = new Resultado();
                resultado.setSucesso(true);
                return resultado;
            }
            else
            {
                throw new NegocioException("verificar disponibilidade do motiqueiro",
                    "Motoqueiro indisponível em trânsito ou fora de expediente");
            }
        } catch (SQLException ex) {
            String          acao = "verificar disponibilidade do motiqueiro";
            String          causa = "Erro de comando SQL";
            String          detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The inverse check: any row for this code with EXP_STATUS other than 0 rejects the request,
     * and the message names the branch. For example, a person on shift at branch 3 is refused with
     * 3 in the message.
     */
    public ResultadoEM getEntregadorExpediente(int cdUsuario) throws AplicacaoException
    {
        StringBuffer            sql = null;
        PreparedStatement       pstmt = null;
        ResultSet               resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_ENTREGADOR, EXP_FILIAL ");
            sql.append(" FROM ");
            sql.append(" TELE_ENTREGADOR ");
            sql.append(" WHERE CD_ENTREGADOR = ? AND EXP_STATUS <> 0 ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdUsuario);
            resultSet = pstmt.executeQuery();

            if(resultSet.next())
            {
                // EXP_FILIAL is read before the throw because finally closes the result set as the
                // exception leaves the method.
                throw new NegocioException("verificar disponibilidade do motiqueiro", "Motoqueiro em expediente na filial " + resultSet.getInt("EXP_FILIAL"));
            }
            else
            {
                Resultado   resultado   = new Resultado();
                resultado.setSucesso(true);
                return resultado;
            }

        } catch (SQLException ex) {
            String      acao = "verificar expediente do motoqueiro";
            String      causa = "Erro de comando SQL";
            String      detalhes = sql != null ? sql.toString() : null;
            PersistenciaException   excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
