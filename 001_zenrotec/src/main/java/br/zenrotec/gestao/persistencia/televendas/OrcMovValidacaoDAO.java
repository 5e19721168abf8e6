/*
 * Checks whether a telesales order may move to a requested stage and type by reading the order's
 * rows from a stage-validation view, and looks up the display name of a stage/type pair. Both
 * methods run a prepared statement on the inherited connection. They wrap a SQLException in a
 * PersistenciaException that carries the SQL text, and they close the cursor and statement through
 * the base class in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class OrcMovValidacaoDAO extends ObjetoDAO {

    public OrcMovValidacaoDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns a successful Resultado when the move is allowed, and otherwise throws a
     * NegocioException that lists the current stage and the allowed stages. The query runs before
     * the shortcut check, so even the shortcut path reads the database.
     */
    public Resultado ValidaMovOrc(int cdOrc, int cdEtapa, int cdTipo) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT  CD_ETAPA, CD_TIPO, DS_ETAPA_ATUAL, DS_ETAPA_VALIDACAO   ");
            sql.append(" FROM V_TELE_ORC_ETAPA_VALIDACAO ");
            sql.append(" WHERE ");
            sql.append(" CD_ORC = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrc);
            resultSet = pstmt.executeQuery();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);

            // Stage 2 or 12 with type 0 is accepted without looking at any row. For example,
            // (cdEtapa 12, cdTipo 0) returns success, while (12, 1) goes on to the row check.
            if ((cdEtapa == 2 || cdEtapa == 12) && cdTipo == 0) {
                return resultado;
            } else {
                String etapaAtual = "";
                List<String> etapaProxi = new ArrayList<String>();
                // The {etapaatual} placeholder is filled in only after the loop, because the
                // current-stage text is known only once rows have been read.
                String logs = "Pedido: " + cdOrc + " Enviar para Etapa : {etapaatual} " + cdEtapa + " Tipo:" + cdTipo + "\n";
                while (resultSet.next()) {
                    logs += "Etapas encontradas -> etapa : " + resultSet.getInt("CD_ETAPA") + " tipo : " + resultSet.getInt("CD_TIPO") + "\n";

                    // The first row that matches both stage and type ends the search with success.
                    // Earlier rows still update etapaAtual and the allowed list, but those values
                    // are dropped on return.
                    if (resultSet.getInt("CD_ETAPA") == cdEtapa && resultSet.getInt("CD_TIPO") == cdTipo) {
                        logs += "Última etapa é compatível";
                        return resultado;
                    }
                    // Each non-matching row overwrites etapaAtual, so the message shows the last
                    // row's current stage. When there are no rows, etapaAtual stays empty and the
                    // allowed list is empty.
                    etapaAtual = resultSet.getString("DS_ETAPA_ATUAL");
                    etapaProxi.add(resultSet.getString("DS_ETAPA_VALIDACAO"));
                }
                logs = logs.replace("{etapaatual}", etapaAtual);
                String arrayToString = Utils.arrayToString(etapaProxi.toArray(new String[0]), ", ");
                // {0} is a java.util.logging parameter marker, and it is replaced by logs.
                Logger.getLogger(OrcMovValidacaoDAO.class.getName()).log(Level.INFO, "{0}\nNão existe etapa compatível", logs);
                // NegocioException is not a SQLException, so it passes the catch below and reaches
                // the caller unchanged after finally has closed the cursors.
                throw new NegocioException("validar movimentação", "Não existe etapa compatível, Etapa atual " + etapaAtual + " Etapas compatíveis " + arrayToString);
            }

        } catch (SQLException ex) {
            String acao = "validar movimentação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Reads the first description for the stage/type pair. When no row exists, it returns the
     * fixed text "Etapa inexistente" instead of null or an exception.
     */
    public String getNomeEtapa(int cdEtapa, int cdTipo) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select DS_ETAPA_VALIDACAO ");
            sql.append(" from tele_etapa_validacao ");
            sql.append(" where  CD_ETAPA = ? and CD_TIPO = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEtapa);
            pstmt.setInt(2, cdTipo);
            resultSet = pstmt.executeQuery();

            return resultSet.next() ? resultSet.getString(1) : "Etapa inexistente";

        } catch (SQLException ex) {
            String acao = "obter etapa compatível";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
