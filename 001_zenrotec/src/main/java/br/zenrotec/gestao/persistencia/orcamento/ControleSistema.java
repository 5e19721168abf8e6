/*
 * Records and clears rows of PRC_SISTEMAS_CTR_VERSAO, each pairing a user, IP address and machine
 * name with a system and a version. Inserting stamps each row with the time returned by
 * super.getDateDBTIME, and deleting works by machine name alone. Both wrap any SQLException in a
 * PersistenciaException holding the statement text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ControleSistema extends ObjetoDAO {

    public ControleSistema(Connection conexao) {
        super(conexao);
    }

    /**
     * Argument order differs from column order: sistema binds to position 4 (SISTEMA) and
     * versaoOrc to position 5 (VERSAO), so reordering either list means rechecking the other.
     */
    public void inserirPrcSistemasCtrVersao(int cdUsu, String AdessIp, String hostname, String versaoOrc, String sistema) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt;
        ResultSet resultSet;
        pstmt = null;
        resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append("INSERT INTO PRC_SISTEMAS_CTR_VERSAO ");
            sql.append("(CD_USU, END_IP, MAQUINA, SISTEMA, VERSAO, DATA_HORA)");
            sql.append("VALUES (?,?,?,?,?,?)");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdUsu);
            pstmt.setString(2, AdessIp);
            pstmt.setString(3, hostname);
            pstmt.setString(4, sistema);
            pstmt.setString(5, versaoOrc);
            // The caller cannot supply the timestamp: it comes from getDateDBTIME, converted
            // through toTimestamp, at the moment the insert runs.
            pstmt.setTimestamp(6, super.toTimestamp(super.getDateDBTIME()));

            pstmt.execute();

        } catch (SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    public void deletarPrcSistemasCtrVersao(String hostname) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt;
        ResultSet resultSet;
        pstmt = null;
        resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("DELETE FROM PRC_SISTEMAS_CTR_VERSAO ");
            sql.append("WHERE ");
            // Removes every row for this machine name, whatever user, system or version it holds;
            // when nothing matches, nothing is deleted and no error is raised.
            sql.append("MAQUINA = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setString(1, hostname);

            pstmt.execute();

        } catch (SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
