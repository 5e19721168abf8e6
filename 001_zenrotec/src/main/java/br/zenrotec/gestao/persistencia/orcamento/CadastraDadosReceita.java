/*
 * Reads two lookup lists: document types from EST_SNGPC_TIPO_DOC sorted by description, and
 * issuing bodies from EST_SNGPC_ORG_EXP_DOC in the order the database returns them. Each public
 * getter prepares its query and passes the open result set to a private mapper, which turns every
 * row into one entity in an ArrayList. It then closes the cursors in finally. SQL errors,
 * including those raised while mapping, are wrapped in PersistenciaException with the query text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaDocExp;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaTpDoc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CadastraDadosReceita extends ObjetoDAO {

    private final String msg = "";

    public CadastraDadosReceita(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns an empty collection, never null, when the table has no rows.
     */
    public Collection<OrcamentoReceitaTpDoc> getDocumento() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT DS_TP_DOC, ");
            sql.append(" CD_TP_DOC ");
            sql.append(" FROM EST_SNGPC_TIPO_DOC ");
            sql.append(" ORDER BY DS_TP_DOC ASC ");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            // Mapping runs before finally closes the result set, so the whole list is built while
            // the cursor is still open.
            return setObjetoDocumento(resultSet);
        } catch (SQLException ex) {
            String acao = "listar documentos";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Adds one OrcamentoReceitaTpDoc per row, keeping the query's ascending DS_TP_DOC order.
     */
    private Collection<OrcamentoReceitaTpDoc> setObjetoDocumento(ResultSet rs) throws SQLException {
        List<OrcamentoReceitaTpDoc> documento = new ArrayList<>();

        while (rs.next()) {
            OrcamentoReceitaTpDoc doc = new OrcamentoReceitaTpDoc();
            doc.setCdTpDoc(rs.getInt("CD_TP_DOC"));
            doc.setDsTpDocumento(rs.getString("DS_TP_DOC"));
            documento.add(doc);
        }
        return documento;
    }

    /**
     * The query has no ORDER BY, so the entries come back in whatever order the database yields.
     */
    public Collection<OrcamentoReceitaDocExp> getTipoDocExp() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT ");
            sql.append(" CD_ORG_EXP, ");
            sql.append(" SIGLA_ORG_EXP ");
            sql.append(" FROM EST_SNGPC_ORG_EXP_DOC ");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            return setObjetoExpOrg(resultSet);
        } catch (SQLException ex) {
            // This action text is the same as getDocumento's, so only the query in detalhes tells
            // the two failures apart.
            String acao = "listar documentos";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    private Collection<OrcamentoReceitaDocExp> setObjetoExpOrg(ResultSet rs) throws SQLException {
        List<OrcamentoReceitaDocExp> docExps = new ArrayList<>();

        while (rs.next()) {
            OrcamentoReceitaDocExp exp = new OrcamentoReceitaDocExp();
            exp.setCdOrgExp(rs.getInt("CD_ORG_EXP"));
            // SIGLA_ORG_EXP is the only text column read, and it fills setDsOrcExp.
            exp.setDsOrcExp(rs.getString("SIGLA_ORG_EXP"));
            docExps.add(exp);
        }
        return docExps;
    }

}
