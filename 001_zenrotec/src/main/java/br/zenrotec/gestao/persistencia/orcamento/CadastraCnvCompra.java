/*
 * Runs single-value lookups on the CNV tables through the connection held by the ObjetoDAO base:
 * an associate id by card code, a prize id by its description, and the next sale id, computed as
 * the highest existing id plus one. Each lookup prepares its statement, reads at most the first
 * row, and closes the result set and statement in finally through fecharCursores. SQL errors from
 * the two public lookups are wrapped in PersistenciaException carrying the query text, while the
 * protected one lets SQLException propagate. The deprecated incluir hands all the work to
 * CadastraOrcamento.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.CnvCompra;
import br.zenrotec.orcamento.entidade.Orcamento;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraCnvCompra extends ObjetoDAO {


    public CadastraCnvCompra(Connection conexao) {
        super(conexao);
    }

    /**
     * Inclui o orçamento informado; o parâmetro cnvCompra não é utilizado.
     */
    @Deprecated
    public int incluir(CnvCompra cnvCompra, Orcamento orc) throws AplicacaoException, SQLException {
        // Reuses this DAO's connection, so the budget insert goes through the same JDBC session as
        // the other calls made with this object.
        CadastraOrcamento cadOrcamento = new CadastraOrcamento(conexao);
        int cadOrc = cadOrcamento.incluir(orc, false);
        return cadOrc;
    }
    
    /**
     * Returns ID_ASSOCIADO from the first row whose COD_USUARIO equals the card number, or 0 when
     * no row matches, so callers must read 0 as not found.
     */
    public int getId_Associado(int nrCartao) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT ID_ASSOCIADO FROM CNVASSOCIADO WHERE COD_USUARIO = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, nrCartao);
            resultSet = pstmt.executeQuery();
            int idAssociado = 0;
            if (resultSet.next()) {
                idAssociado = resultSet.getInt(1);
            }
            return idAssociado;
        } catch (SQLException ex) {
            String acao = "obter identificador do associado";
            String causa = "Erro de comando SQL";
            // The query text goes into the exception details, so the failing statement can be
            // identified from the error alone.
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Only the result set and statement are passed, so the connection stays open for the
            // caller and later calls.
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Matches DESCRICAO exactly as the database compares strings. It returns 0 when nothing
     * matches and the first row's id when several do.
     */
    public int getId_Premio(String nome) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT ID_PREMIO FROM CNVPREMIOS WHERE DESCRICAO = ?");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setString(1, nome);
            resultSet= pstmt.executeQuery();
            int idPremio = 0;
            if (resultSet.next()) {
                idPremio = resultSet.getInt(1);
            }
            return idPremio;
        } catch (SQLException ex) {
            String acao = "obter identificador do prêmio";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * On an empty table COALESCE turns the NULL maximum into 0, so the first id is 1, and a
     * maximum of 41 gives 42. There is no catch here, so SQLException reaches the caller
     * unwrapped.
     */
    protected int getProximoRegistro() throws AplicacaoException, SQLException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT COALESCE(Max(Id_venda),0) FROM cnvCompra");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet= pstmt.executeQuery();
            int proximoRegistro = 0;
            if (resultSet.next()) {
                proximoRegistro = resultSet.getInt(1);
            }
            return ++proximoRegistro;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
     
}
