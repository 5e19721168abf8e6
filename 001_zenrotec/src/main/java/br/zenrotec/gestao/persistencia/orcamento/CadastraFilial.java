/*
 * Reads branch rows from PRC_FILIAL through the connection held by the ObjetoDAO base and turns
 * them into Filial objects. Each public query builds its SQL, runs it with a PreparedStatement and
 * hands the ResultSet to the shared mapear, so every listing yields the same object layout. In
 * finally, each query passes the result set and statement to the inherited fecharCursores. A
 * SQLException is wrapped in PersistenciaException with an action label and the SQL text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Filial;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state of its own. Every method uses the inherited conexao, which the caller supplies,
 * and no method here commits or closes that connection.
 */
public class CadastraFilial extends ObjetoDAO {

    public CadastraFilial(Connection conexao) {
        super(conexao);
    }

    
    /**
     * Looks up one branch by CD_FILIAL. If no row matches, mapear returns an empty list and get(0)
     * throws IndexOutOfBoundsException; that is not a SQLException, so it leaves the method
     * unwrapped. If several rows matched, only the first mapped one is returned.
     */
    public Filial consultar(int codigoFilial) throws AplicacaoException  {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT * FROM PRC_FILIAL WHERE CD_FILIAL = ? ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codigoFilial);
            resultSet = pstmt.executeQuery();
            Filial filial = this.mapear(resultSet).get(0);

            return filial;
        } catch (SQLException ex) {
            String acao = "consultar filial";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

            throw excecao;
        } finally {
            // Finally runs on success and on failure, so the statement is handed back even when
            // get(0) throws on an empty result.
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
       /**
        * Returns every branch in whatever order the database produces, since there is no ORDER BY.
        * An empty table gives an empty list, not null.
        */
       public List<Filial> listar() throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT * FROM PRC_FILIAL ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            List<Filial> filiais = this.mapear(resultSet);

            return filiais;
        } catch (SQLException ex) {
            String acao = "listar filiais";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Walks the cursor from its current position to the end and builds one Filial per row. Columns
     * are read by name, so any SELECT passed in must return CD_FILIAL, BAIRRO, RZ_FILIAL, CD_CID,
     * CEP and NM_FANT. The caller closes rs.
     */
    private List<Filial> mapear(ResultSet rs) throws SQLException {
        List<Filial> filiais = new ArrayList<>();

        while (rs.next()) {
            Filial filial = new Filial();
            filial.setId(rs.getInt("CD_FILIAL"));
            filial.setEndFililal(rs.getString("BAIRRO"));
            filial.setRzFilial(rs.getString("RZ_FILIAL"));
            // getInt returns 0 when CD_CID is SQL NULL, so a missing city code and code 0 look the
            // same.
            filial.setCdCid(rs.getInt("CD_CID"));
            filial.setCep(rs.getString("CEP"));
            filial.setNomeFantasia(rs.getString("NM_FANT"));
            filiais.add(filial);
        }
        return filiais;

    }

    // Lista as filiais que possuem o IP do servidor de banco configurado.
    public List<Filial> listarConfigured() throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            // Only F columns are selected, so mapear sees the same layout as in the plain
            // listings. The join on both CD_EMP and CD_FILIAL keeps a branch from matching config
            // rows of another company. A branch with more than one IP_SERV_BD row appears once per
            // such row.
            sql.append("SELECT F.* FROM PRC_FILIAL F INNER JOIN ");
            sql.append("PRC_FILIAL_CONFIG FC ON ");
            sql.append("  F.CD_EMP = FC.CD_EMP AND ");
            sql.append("  F.CD_FILIAL = FC.CD_FILIAL ");
            sql.append("WHERE FC.CD_CHAVE = 'IP_SERV_BD'");
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            List<Filial> filiais = this.mapear(resultSet);

            return filiais;
        } catch (SQLException ex) {
            String acao = "listar filiais";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
