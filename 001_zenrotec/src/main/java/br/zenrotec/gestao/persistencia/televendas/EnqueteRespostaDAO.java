/*
 * Manages the answer options of surveys in TELE_ENQUETE_RESPOSTA. EnqueteDAO creates one of these
 * on its own connection to fill each Enquete's option collection through EnqueteRespostaById. The
 * add, update and delete methods each change a single option. Every method follows the pattern
 * used in EnqueteDAO: SQL built in a StringBuffer and bound to a PreparedStatement, SQLException
 * wrapped with the SQL as detail, and cursors closed in finally. Insert keys come from
 * nextEnqueteResposta, queried just before the insert.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.EnqueteResposta;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class EnqueteRespostaDAO extends ObjetoDAO {

    public EnqueteRespostaDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Despite its name, filters by survey code and returns all of that survey's options in the
     * order the database yields, since there is no ORDER BY; a survey with no options gives an
     * empty collection.
     */
    public Collection<EnqueteResposta> EnqueteRespostaById(int cdEnquete) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT");
            sql.append(" CD_RESPOSTA,");
            sql.append(" CD_ENQUETE,");
            sql.append(" DS_RESPOSTA");
            sql.append(" FROM");
            sql.append(" TELE_ENQUETE_RESPOSTA ");
            sql.append(" WHERE ");
            sql.append(" CD_ENQUETE = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEnquete);
            resultSet = pstmt.executeQuery();

            return setObjetoEnqueteResposta(resultSet);

        } catch (SQLException ex) {
            String acao = "obter dados da enquete";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Copies the code, survey code and text of each remaining row into a new EnqueteResposta. rs
     * is read to its end, and the caller closes it.
     */
    private Collection<EnqueteResposta> setObjetoEnqueteResposta(ResultSet rs) throws SQLException {
        Collection<EnqueteResposta> coEnqueteResposta = new ArrayList<EnqueteResposta>();

        while (rs.next()) {

            EnqueteResposta enqueteResposta = new EnqueteResposta();
            enqueteResposta.setCdEnquete(rs.getInt("CD_ENQUETE"));
            enqueteResposta.setCdResposta(rs.getInt("CD_RESPOSTA"));
            enqueteResposta.setDsResposta(rs.getString("DS_RESPOSTA"));

            coEnqueteResposta.add(enqueteResposta);
        }

        return coEnqueteResposta;
    }

    /**
     * Inserts one option under a code from nextEnqueteResposta; the option's own code is neither
     * read nor set on the object.
     */
    public ResultadoEM addEnqueteResposta(EnqueteResposta enqueteResposta) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append("INSERT INTO TELE_ENQUETE_RESPOSTA(CD_RESPOSTA,CD_ENQUETE,DS_RESPOSTA)");
            sql.append(" VALUES");
            sql.append(" (?,?,?)");

            pstmt = conexao.prepareStatement(sql.toString());
            // The key query runs and closes on the same connection before this insert executes.
            pstmt.setInt(1, nextEnqueteResposta());
            pstmt.setInt(2, enqueteResposta.getCdEnquete());
            pstmt.setString(3, enqueteResposta.getDsResposta());

            pstmt.execute();

            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "adicionar enquete";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * CD_RESPOSTA is set to the value it is matched on, so the code stays the same, while
     * CD_ENQUETE can move the option to another survey. Success is returned whether or not a row
     * matched.
     */
    public ResultadoEM uptEnqueteResposta(EnqueteResposta enqueteResposta) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" UPDATE TELE_ENQUETE_RESPOSTA");
            sql.append(" SET ");
            sql.append(" CD_RESPOSTA   = ? ,");
            sql.append(" CD_ENQUETE    = ? ,");
            sql.append(" DS_RESPOSTA   = ? ");
            sql.append(" WHERE  ");
            sql.append(" CD_RESPOSTA = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, enqueteResposta.getCdResposta());
            pstmt.setInt(2, enqueteResposta.getCdEnquete());
            pstmt.setString(3, enqueteResposta.getDsResposta());
            pstmt.setInt(4, enqueteResposta.getCdResposta());

            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "alterar dados da enquete";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Binds the argument to CD_ENQ_RESP and deletes the matching rows; it reports success even
     * when none match.
     */
    public ResultadoEM delEnqueteResposta(int cdEnquete) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append(" DELETE FROM TELE_ENQUETE_RESPOSTA ");
            sql.append(" WHERE ");
            sql.append(" CD_ENQ_RESP = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEnquete);
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "apagar dados da enquete";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns the highest CD_ENQ_RESP plus one: with 4 and 9 stored it returns 10. The default of
     * 1 is used only when the query returns no row.
     */
    public int nextEnqueteResposta() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // As in nextEnquete, the inner try wraps SQL errors and the outer finally closes the
            // cursors afterwards.
            try {
                sql = new StringBuffer();
                sql.append(" SELECT");
                sql.append(" MAX(CD_ENQ_RESP)+1 ");
                sql.append(" FROM");
                sql.append(" TELE_ENQUETE_RESPOSTA ");
                pstmt = conexao.prepareStatement(sql.toString());
                resultSet = pstmt.executeQuery();
                int proximo = 1;
                if (resultSet.next())
                    proximo = resultSet.getInt(1);
                return proximo;
            } catch (SQLException ex) {
                String acao = "obeter próximo registro";
                String causa = "Erro de comando SQL";
                String detalhes = (sql != null ? sql.toString() : null);
                PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
                throw excecao;
            }
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
