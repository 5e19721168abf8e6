/*
 * Reads every row of PDV_VD_TP_RETORNO into a map from return code to description text.
 * getAllPdvVdTpRetornos runs the query, setDados builds the map, and any SQLException becomes a
 * PersistenciaException that carries the SQL text. The cursors are closed in finally on both
 * paths.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class CadastraPdvVdTpRetorno extends ObjetoDAO {

    public CadastraPdvVdTpRetorno(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns a new map on each call; an empty table gives an empty map rather than an error.
     */
    public Map<Integer, String> getAllPdvVdTpRetornos() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT * FROM PDV_VD_TP_RETORNO");
            pstmt = conexao.prepareStatement(sql.toString());
            rs = pstmt.executeQuery();
            return setDados(rs);
        } catch (SQLException ex) {
            String acao = "consultar tipo de retorno"; // ação que gerou o problema
            String causa = "Erro de comando SQL";    // causa provável do problema
            String detalhes = (sql != null) ? sql.toString() : null;
            // cria a exceção com todas as informações
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // libera os cursores do banco de dados
            super.fecharCursores(rs, pstmt);
        }

    }
    /**
     * Reads columns CD_RETORNO and DS_RETORNO by name; if a code repeats, the last row read wins.
     */
    private Map<Integer, String> setDados(ResultSet rs) throws SQLException {

        Map<Integer, String> erros = new HashMap<>();
        while (rs.next()) {
            erros.put(rs.getInt("CD_RETORNO"), rs.getString("DS_RETORNO"));
        }
        return erros;

    }

}
