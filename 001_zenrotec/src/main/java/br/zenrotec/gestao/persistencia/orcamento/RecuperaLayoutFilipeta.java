/*
 * Fetches the header, footer and message text of a printed slip layout for one company and slip
 * type from GLB_LAYOUT_FILIPETA. The query result goes to setObjeto, which copies the first row
 * into a LayoutFilipeta; SQL failures become a PersistenciaException carrying the query text, and
 * the cursors are closed in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class RecuperaLayoutFilipeta extends ObjetoDAO {

    public RecuperaLayoutFilipeta(Connection conexao) {
        super(conexao);
    }

    public LayoutFilipeta getParametersCabecalhoRodapeFilipeta(int cdEmp, int tipoFilipeta) throws AplicacaoException {
        Connection connection = null;
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // The local connection is only another reference to the inherited one; only the
            // statement and result set are closed here.
            connection = this.conexao;

            sql = new StringBuffer();
            // SELECT * leaves setObjeto depending on the table having the six columns it reads by
            // name.
            sql.append(" SELECT * ");
            sql.append(" FROM GLB_LAYOUT_FILIPETA");
            sql.append(" WHERE CD_EMP = ? AND CD_FILIPETA = ?");

            pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, tipoFilipeta);
            resultSet = pstmt.executeQuery();
            return this.setObjeto(resultSet);
        } catch (SQLException ex) {
            String acao = "obter layout de filipeta";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    private LayoutFilipeta setObjeto(ResultSet rs) throws SQLException {
        // Created before the row check, so a missing layout yields a LayoutFilipeta with default
        // fields, never null; callers must inspect its fields to detect absence.
        LayoutFilipeta lf = new LayoutFilipeta();

        // Only the first matching row is read; any further rows are ignored.
        if (rs.next()) {
            lf.setCdEmp(rs.getInt("CD_EMP"));
            lf.setCdFilipeta(rs.getInt("CD_FILIPETA"));
            lf.setDsFilipeta(rs.getString("DS_FILIPETA"));
            lf.setCabecalho(rs.getString("CABECALHO"));
            lf.setRodape(rs.getString("RODAPE"));
            lf.setMsgMk(rs.getString("MSG_MK"));
        }
        return lf;
    }
}
