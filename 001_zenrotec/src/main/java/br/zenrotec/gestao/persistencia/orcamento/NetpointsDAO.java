/*
 * Reads the URL, user and password settings from EST_PROD_TBL_FIDEL_INTEGRADORA into a
 * ParNetpoints object. SQL failures become a PersistenciaException with an empty action, a fixed
 * cause and the query text as details.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ParNetpoints;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NetpointsDAO extends ObjetoDAO {

    public NetpointsDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * The query has no filter, so only the first row the database returns is used and any others
     * are ignored.
     */
    public ParNetpoints parNetpoints() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select URL,USUARIO,SENHA ");
            sql.append(" from EST_PROD_TBL_FIDEL_INTEGRADORA");

            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            return this.setObjetoParametros(resultSet);
        } catch (SQLException ex) {
            String acao = "";
            String causa = "Erro de comando SQL";
            // sql is built before the statement is prepared, so on an SQL error the details carry
            // the full query text.
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    private ParNetpoints setObjetoParametros(ResultSet rs) throws SQLException {
        // Stays null when the table is empty, so callers get null rather than an object with empty
        // fields.
        ParNetpoints parNetpoints = null;

        if (rs.next()) {
            parNetpoints = new ParNetpoints();
            parNetpoints.setURL(rs.getString("URL"));
            parNetpoints.setUsuario(rs.getString("USUARIO"));
            parNetpoints.setSenha(rs.getString("SENHA"));
        }

        return parNetpoints;
    }
}
