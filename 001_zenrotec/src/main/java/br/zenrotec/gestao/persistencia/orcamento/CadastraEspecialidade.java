/*
 * Reads and writes medical specialties in GLB_ESPECIALIDADES, and runs generic combo-box queries
 * described by a Consulta. Every method uses the connection given to the constructor and kept by
 * ObjetoDAO. Each one builds its SQL in a StringBuffer, prepares it, binds values and maps the
 * rows to entity objects. On SQLException it throws a PersistenciaException carrying an action
 * text, a cause and the SQL text, and its finally block hands the result set and statement to the
 * inherited fecharCursores. The methods share no state beyond the connection, so they can be
 * called in any order. The insert and getUltimoMedico use Transact-SQL forms (DECLARE, @
 * variables, TOP).
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.EspecialidadesMedico;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CadastraEspecialidade extends ObjetoDAO {

    public CadastraEspecialidade(Connection conexao) {
        super(conexao);
    }

    /**
     * Builds the query from the pieces held by the Consulta. It starts with the select text. Only
     * if a where text exists, it adds that text, then the second element of getCampoBD() (index
     * 1), then one ? placeholder. The group text comes last. Each row becomes an ArrayCombo, so
     * the select must return the description in column 1, an integer code in column 2 and an extra
     * value in column 3.
     */
    public List<ArrayCombo> formArray(Consulta con) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(con.getSelect());
            if (con.getWhere() != null) {
                sql.append(con.getWhere());

                if (con.getCampoBD() != null && con.getValorConsulta() != null) {
                    sql.append(con.getCampoBD().get(1)).append(" ? ");
                }
            }
            if (con.getGroup() != null) {
                sql.append(con.getGroup());
            }

            pstmt = conexao.prepareStatement(sql.toString());
            // One value is bound, at position 1, when both the field list and the search value are
            // present.
            if (con.getCampoBD() != null && con.getValorConsulta() != null) {
                // A field text that contains like, in any letter case, turns the search into a
                // prefix match: a value of CARD is bound as CARD%.
                if (con.getCampoBD().get(1).toLowerCase().indexOf("like") > -1) {
                    pstmt.setString(1, con.getValorConsulta() + "%");
                } else {
                    pstmt.setString(1, con.getValorConsulta());
                }
            }
            resultSet = pstmt.executeQuery();

            // indice records each row's 0-based position in the result, so the third row gets 2.
            int index = 0;
            List<ArrayCombo> arrayCombos = new ArrayList<ArrayCombo>();
            while (resultSet.next()) {
                ArrayCombo arrayCombo = new ArrayCombo();
                arrayCombo.setCodigo(resultSet.getInt(2));
                arrayCombo.setDescricao(resultSet.getString(1));
                arrayCombo.setVlrExtra(resultSet.getString(3));
                arrayCombo.setIndice(index);
                arrayCombos.add(arrayCombo);

                index++;
            }
            return arrayCombos;
        } catch (SQLException ex) {
            String acao = "executar consulta '" + con.getNomeConsulta() + "'";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Lists all specialties in code order, with code, description and abbreviation. An empty table
     * gives an empty list, never null.
     */
    public List<EspecialidadesMedico> getComboEspecialidades() throws AplicacaoException, SQLException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        List<EspecialidadesMedico> especialidade = new ArrayList<EspecialidadesMedico>();
        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("ESP.CD_ESPECIALIDADE, ");
            sql.append("ESP.DESCRICAO, ");
            sql.append("ESP.SIGLA ");
            sql.append("FROM GLB_ESPECIALIDADES AS ESP ");
            sql.append("ORDER BY ESP.CD_ESPECIALIDADE");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            while (resultSet.next()) {
                EspecialidadesMedico esp = new EspecialidadesMedico();
                esp.setCodigoEspecialidade(resultSet.getInt("CD_ESPECIALIDADE"));
                esp.setDescricaoEspecialidade(resultSet.getString("DESCRICAO"));
                esp.setSiglaEspecialidade(resultSet.getString("SIGLA"));

                especialidade.add(esp);
            }
            return especialidade;

        } catch (SQLException ex) {
            String acao = "obter especialidade médica";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Inserts a specialty whose code the database computes in the same batch: one more than the
     * current highest code, or 1 when the table is empty, because COALESCE turns the NULL from MAX
     * into 1. With codes up to 7, the new row gets 8. Only the description and abbreviation are
     * bound.
     */
    public int cadastrar(EspecialidadesMedico especialidadesMedico) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" DECLARE @numero VARCHAR(255); ");
            sql.append(" SET @numero = (SELECT COALESCE(MAX(CD_ESPECIALIDADE)+1, 1) FROM GLB_ESPECIALIDADES); ");
            sql.append(" INSERT INTO GLB_ESPECIALIDADES ");
            sql.append(" ( CD_ESPECIALIDADE, ");
            sql.append(" DESCRICAO, ");
            sql.append(" SIGLA ");
            sql.append(" ) VALUES ( @numero, ?, ? ); ");

            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setString(1, especialidadesMedico.getDescricaoEspecialidade());
            pstmt.setString(2, especialidadesMedico.getSiglaEspecialidade());

            pstmt.execute();

            // The value returned is the code the argument already carries; the number computed in
            // the batch is not read back.
            return especialidadesMedico.getCodigoEspecialidade();
        } catch (SQLException ex) {
            String acao = " cadastrar especialidade médica";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns the highest specialty code by sorting codes in descending order and taking the first
     * row, or 0 when the table has no rows.
     */
    public int getUltimoMedico() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("select top 1 CD_ESPECIALIDADE from GLB_ESPECIALIDADES ORDER BY CD_ESPECIALIDADE DESC;");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            int ultimoRegistro = 0;
            if (resultSet.next()) {
                ultimoRegistro = resultSet.getInt("CD_ESPECIALIDADE");
            }

            return ultimoRegistro;
        } catch (SQLException ex) {
            String acao = "obter próximo código especialidade médica";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

}
