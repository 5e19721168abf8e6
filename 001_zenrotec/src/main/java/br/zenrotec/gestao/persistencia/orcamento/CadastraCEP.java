/*
 * Looks up streets and cities by CEP or by city code on the connection it was given. Each method
 * builds a fixed SQL text, binds the caller's value as a parameter, and closes its cursors in
 * finally. Street queries join the city table, so each Logradouro comes back with city name and
 * UF, mapped by the shared setObjeto helper. An SQLException becomes a PersistenciaException
 * carrying the SQL text. The methods only read and never commit, roll back or close the
 * connection.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Logradouro;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * CEP lookups on the street table GLB_CID_LOGRA and the city table GLB_CID, the same tables
 * LogradouroDao reads.
 */
public class CadastraCEP extends ObjetoDAO {

    /**
     * The connection stays owned by the caller; this class only prepares statements on it.
     */
    public CadastraCEP(Connection conexao) {
        super(conexao);
    }

    /**
     * Streets whose CEP equals the given one, or an empty list.
     */
    public List<Logradouro> getCEPbyCEP(String cep) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT DS_TP_LOGRA, DS_CID_LOGRA, BAIRRO, GLB_CID_LOGRA.CEP, DS_CID, UF, CD_CID_LOGRA, GLB_CID.CD_CID ");
            sql.append(" FROM GLB_CID INNER JOIN GLB_CID_LOGRA ON GLB_CID.CD_CID = GLB_CID_LOGRA.CD_CID ");
            sql.append(" WHERE GLB_CID_LOGRA.CEP = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // Compared with =, so the CEP must be formatted exactly as stored; nothing is trimmed
            // or stripped of separators here.
            pstmt.setString(1, cep);
            resultSet = pstmt.executeQuery();
            // With no ORDER BY in this query, the list follows whatever row order the database
            // returns.
            return setObjeto(resultSet);
        } catch (SQLException ex) {
            String acao = "consultar CEP";
            String causa = "Erro de comando SQL";
            // The SQL text goes into the exception as detail so the failing statement can be seen
            // with the error.
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Streets whose CEP matches the given LIKE pattern; the pattern is bound as it comes.
     */
    public List<Logradouro> getCEPbyCEPLike(String cep) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT DS_TP_LOGRA, DS_CID_LOGRA, BAIRRO, GLB_CID_LOGRA.CEP, DS_CID, UF, CD_CID_LOGRA, GLB_CID.CD_CID ");
            sql.append(" FROM GLB_CID INNER JOIN GLB_CID_LOGRA ON GLB_CID.CD_CID = GLB_CID_LOGRA.CD_CID ");
            sql.append(" WHERE GLB_CID_LOGRA.CEP LIKE ? ");
            // Sorted by CEP so that a prefix search lists neighbouring codes together.
            sql.append(" ORDER BY GLB_CID_LOGRA.CEP ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // The caller supplies the wildcards. For example, '8930%' returns every CEP starting
            // with 8930, while a value with no % or _ behaves like an exact match.
            pstmt.setString(1, cep);
            resultSet = pstmt.executeQuery();
            return setObjeto(resultSet);
        } catch (SQLException ex) {
            String acao = "consultar CEP";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Code of the first street with this CEP, 0 when none.
     */
    public int getCdCidLograByCEP(String cep) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // ORDER BY makes the first row the lowest street code when several streets share one
            // CEP.
            sql.append(" SELECT CD_CID_LOGRA FROM GLB_CID_LOGRA WHERE CEP = ? ORDER BY CD_CID_LOGRA ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, cep);
            resultSet = pstmt.executeQuery();
            // Stays 0 when no row matches, so a result of 0 cannot be told apart from a street
            // whose code really is 0.
            int cdCidLogra = 0;
            if (resultSet.next()) {
                cdCidLogra = resultSet.getInt("CD_CID_LOGRA");
            }
            return cdCidLogra;
        } catch (SQLException ex) {
            String acao = "consultar código do logradouro pelo CEP";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Name of the city with this code, null when none. A code that is not a number throws
     * NumberFormatException.
     */
    public String getCidByCdCid(String cdCid) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT DS_CID FROM GLB_CID WHERE CD_CID = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // The code is trimmed before parsing, so ' 42 ' binds 42. An empty value or a null
            // cdCid fails here before the query runs, and that failure is not wrapped in
            // PersistenciaException.
            pstmt.setInt(1, Integer.parseInt(cdCid.trim()));
            resultSet = pstmt.executeQuery();
            String dsCid = null;
            if (resultSet.next()) {
                dsCid = resultSet.getString("DS_CID");
            }
            return dsCid;
        } catch (SQLException ex) {
            String acao = "consultar cidade";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Builds one Logradouro per remaining row, reading by column label. CEP resolves to
     * GLB_CID_LOGRA.CEP and CD_CID to GLB_CID.CD_CID, as named in the select lists. No rows give
     * an empty list, not null.
     */
    private List<Logradouro> setObjeto(ResultSet rs) throws SQLException {
        List<Logradouro> logradouros = new ArrayList<>();
        while (rs.next()) {
            Logradouro logradouro = new Logradouro();
            logradouro.setCdCidLogra(rs.getInt("CD_CID_LOGRA"));
            logradouro.setDsTpLogra(rs.getString("DS_TP_LOGRA"));
            logradouro.setDsCidLogra(rs.getString("DS_CID_LOGRA"));
            logradouro.setBairro(rs.getString("BAIRRO"));
            logradouro.setCep(rs.getString("CEP"));
            logradouro.setDsCid(rs.getString("DS_CID"));
            logradouro.setUf(rs.getString("UF"));
            logradouro.setCdCid(rs.getInt("CD_CID"));
            logradouros.add(logradouro);
        }
        return logradouros;
    }
}
