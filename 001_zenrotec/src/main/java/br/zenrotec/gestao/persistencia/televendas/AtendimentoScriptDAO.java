/*
 * Lists, creates and edits the call scripts kept in TELE_ATENDIMENTO_SCRIPT. The list method reads
 * every row and maps it through setObjetoAntedimentoScript into a list. Insert and update bind the
 * entity's fields, send a missing date as SQL NULL, and report success through a ResultadoEM once
 * the statement has run. Dates are converted with the base class's toSqlDate on write and read
 * back with getDate. Errors become PersistenciaException with the SQL text, and cursors are closed
 * in finally blocks.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.AtendimentoScript;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class AtendimentoScriptDAO extends ObjetoDAO {

    public AtendimentoScriptDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Takes no argument and returns all scripts, with no filter or ordering. The list is empty
     * when the table has no rows.
     */
    public List<AtendimentoScript> AntedimentoScriptById() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_SCRIPT,DS_NOME,SCRIPT,DT_CAD,CD_USU,DT_ULT_ALT ");
            sql.append(" FROM TELE_ATENDIMENTO_SCRIPT ");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            return setObjetoAntedimentoScript(resultSet);
        } catch (SQLException ex) {
            String acao = "obter scripts de atendimento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
           super.fecharCursores(resultSet, pstmt);
        }
    }

    private List<AtendimentoScript> setObjetoAntedimentoScript(ResultSet rs) throws SQLException {
        List<AtendimentoScript> liAtendimentoScript = new ArrayList<AtendimentoScript>();
        while (rs.next()) {
            AtendimentoScript atendimentoScript = new AtendimentoScript();
            atendimentoScript.setCdScript(rs.getInt("CD_SCRIPT"));
            atendimentoScript.setDsNome(rs.getString("DS_NOME"));
            atendimentoScript.setScript(rs.getString("SCRIPT"));
            // One default-zone calendar serves both date columns of the row. A NULL date column
            // comes back as null on the entity.
            Calendar cal = new GregorianCalendar();
            atendimentoScript.setDtCad(rs.getDate("DT_CAD", cal));
            atendimentoScript.setCdUsu(rs.getInt("CD_USU"));
            atendimentoScript.setDtUltAlt(rs.getDate("DT_ULT_ALT", cal));
            liAtendimentoScript.add(atendimentoScript);
        }
        return liAtendimentoScript;
    }

    /**
     * CD_SCRIPT is not in the column list, so the table itself must supply it, and the generated
     * code is not read back into the entity. DT_ULT_ALT is also left out, so a new script starts
     * without a last-change date from this code.
     */
    public ResultadoEM addAntedimentoScript(AtendimentoScript atendimentoScript) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ATENDIMENTO_SCRIPT(DS_NOME,SCRIPT, DT_CAD, CD_USU) ");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?) ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setString(1, atendimentoScript.getDsNome());
            pstmt.setString(2, atendimentoScript.getScript());
            // A missing registration date is sent as SQL NULL of type DATE instead of being passed
            // to toSqlDate.
            if (atendimentoScript.getDtCad() == null) {
                pstmt.setNull(3, java.sql.Types.DATE);
            } else {
                pstmt.setDate(3, super.toSqlDate(atendimentoScript.getDtCad()));
            }
            pstmt.setInt(4, atendimentoScript.getCdUsu());
            pstmt.execute();
            ResultadoEM resultado = new ResultadoEM();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "adicionar script de atendimento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
           super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Rewrites the name, text, last-change date and user of the script whose code matches, and
     * leaves DT_CAD as stored. A null last-change date writes NULL over the previous value rather
     * than keeping it.
     */
    public ResultadoEM uptAntedimentoScript(AtendimentoScript atendimentoScript) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" UPDATE TELE_ATENDIMENTO_SCRIPT ");
            sql.append(" SET ");
            sql.append(" DS_NOME = ? , ");
            sql.append(" SCRIPT = ?  ,");
            sql.append(" DT_ULT_ALT = ? ,");
            sql.append(" CD_USU = ? ");
            sql.append(" WHERE ");
            sql.append(" CD_SCRIPT = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setString(1, atendimentoScript.getDsNome());
            pstmt.setString(2, atendimentoScript.getScript());
            if (atendimentoScript.getDtUltAlt() == null){
                pstmt.setNull(3,java.sql.Types.DATE);
            } else {
                pstmt.setDate(3,super.toSqlDate(atendimentoScript.getDtUltAlt()));
            }
            // The user column takes the value from the entity on every update, so after an edit it
            // no longer holds the user given at insert.
            pstmt.setInt(4,atendimentoScript.getCdUsu());
            pstmt.setInt(5, atendimentoScript.getCdScript());
            // The affected-row count is not checked, so a code that matches no row still returns a
            // successful ResultadoEM.
            pstmt.execute();
            ResultadoEM resultadoEM = new ResultadoEM();
            resultadoEM.setSucesso(true);
            return resultadoEM;
        } catch (SQLException ex) {
            String acao = "alterar script de atendimento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
           super.fecharCursores(resultSet, pstmt);
        }
    }
}
