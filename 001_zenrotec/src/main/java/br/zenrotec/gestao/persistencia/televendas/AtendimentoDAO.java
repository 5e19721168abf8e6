/*
 * Stores and reads televendas attendance records in TELE_ATENDIMENTO over the connection held by
 * the ObjetoDAO base class, together with their link rows. addAtendimento takes a new code from
 * nextAtendimento and inserts the header. It then writes either one motive row through
 * AtendimentoMotivoDAO on the same connection, or one TELE_ATENDIMENTO_ORC row per budget through
 * addAtendimentoOrcamento. Each method wraps SQLException in a PersistenciaException that carries
 * an action, a cause and the SQL text, and closes its cursors through fecharCursores in a finally
 * block. Success is reported by a result object with the flag set, and failures surface only as
 * exceptions.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.Atendimento;
import br.zenrotec.orcamento.entidade.televendas.Orc;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

public class AtendimentoDAO extends ObjetoDAO {

    public AtendimentoDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Looks up one attendance by its code and hands the cursor to setObjetoAtendimento, so an
     * unknown code yields an empty Atendimento rather than null.
     */
    public Atendimento AtendimentoById(int cdAtendimento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select A.CD_USU,A.CD_ATENDIMENTO,A.DTHHR_INICIO,A.DTHR_FIM,A.ID_LIGACAO ");
            sql.append(" from Tele_Atendimento A ");
            sql.append(" where CD_ATENDIMENTO = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdAtendimento);
            resultSet = pstmt.executeQuery();
            return setObjetoAtendimento(resultSet);
        } catch (SQLException ex) {
            String acao = "obter dados do atendimento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    /**
     * Maps at most the first row and advances the cursor once. When the cursor is empty, the
     * freshly built object comes back with no fields set, so callers cannot detect a missing row
     * by checking for null. The user is rebuilt as a Usuario that holds only its code.
     */
    public Atendimento setObjetoAtendimento(ResultSet rs) throws SQLException {
        Atendimento atendimento = null;
        atendimento = new Atendimento();
        if (rs.next()) {
            Usuario usuario = new Usuario();
            usuario.setCdUsu(rs.getInt("CD_USU"));
            atendimento.setCdUsu(usuario);
            atendimento.setCdAtendimento(rs.getInt("CD_ATENDIMENTO"));
            // The calendar carries the JVM default time zone, which the driver uses to interpret
            // both timestamp columns.
            Calendar cal = new GregorianCalendar();
            atendimento.setDthhrInicio(rs.getTimestamp("DTHHR_INICIO", cal));
            atendimento.setDthrFim(rs.getTimestamp("DTHR_FIM", cal));
            atendimento.setIdLigacao(rs.getInt("ID_LIGACAO"));
        }
        return atendimento;
    }

    /**
     * Requires a non-null user on the entity, because its code is read before the insert. The
     * entity's own code is overwritten with the generated value and keeps it after return.
     */
    public ResultadoEM addAtendimento(Atendimento atendimento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ATENDIMENTO(CD_ATENDIMENTO,CD_USU,DTHHR_INICIO,DTHR_FIM,ID_LIGACAO) ");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?,?) ");
            pstmt = conexao.prepareStatement(sql.toString());
            // Parameters 2 to 5 are bound once, and the driver keeps those bindings across
            // executions, so only the key in parameter 1 changes between retry attempts.
            pstmt.setInt(2, atendimento.getCdUsu().getCdUsu());
            pstmt.setTimestamp(3, super.toTimestamp(atendimento.getDthhrInicio()));
            pstmt.setTimestamp(4, super.toTimestamp(atendimento.getDthrFim()));
            pstmt.setInt(5, atendimento.getIdLigacao());
            // The code comes from MAX+1 and is written back to the entity before the insert, so
            // the children below can reference it; if a concurrent caller took the same value, the
            // key violation (2627) makes it read the next code and insert again.
            while (true) {
                atendimento.setCdAtendimento(this.nextAtendimento());
                pstmt.setInt(1, atendimento.getCdAtendimento());
                try {
                    pstmt.execute();
                    break;
                } catch (SQLException ex) {
                    // Example: MAX is 41, so 42 is tried. If another session already inserted 42,
                    // this error code comes back, the loop asks again and gets 43. Any other error
                    // code leaves the loop and is wrapped below.
                    if (ex.getErrorCode() != 2627) {
                        throw ex;
                    }
                }
            }
            // Only a null collection selects the motive branch. An empty collection goes to
            // addAtendimentoOrcamento, which inserts nothing, so no motive row is written either.
            if (atendimento.getCdOrcCollection() == null) {
                /**
                 * Caso o atendimento não possua /possuam orçamentos, inserir apenas o motivo
                 * de ligação caso contrário para cada orçamento incluir o atendimento
                 */
                AtendimentoMotivoDAO cadAtendMotivo = new AtendimentoMotivoDAO(this.conexao);
                // The motive must be non-null here, and it receives the new attendance code before
                // its own insert, which references that code.
                atendimento.getAtendimentoMotivo().setCdAtendimento(atendimento.getCdAtendimento());
                cadAtendMotivo.addAtendimentoMotivo(atendimento.getAtendimentoMotivo());
            } else {
                this.addAtendimentoOrcamento(atendimento.getCdOrcCollection(),atendimento.getCdAtendimento());
            }
            ResultadoEM resultadoEM = new ResultadoEM();
            resultadoEM.setSucesso(true);
            return resultadoEM;
        } catch (SQLException ex) {
            String acao = "adicionar atendimento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
                super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Este metodo trata a inclusão de atendimento para orçamentos, ou seja, insere um
     * atendimento em um ou mais orçamentos ao mesmo tempo.
     * Caso seja produzido chave duplicada, ignorar o erro
     * @param clOrc
     * @throws br.zenrotec.core.exececao.AplicacaoException
     */
    public Resultado addAtendimentoOrcamento(Collection<Orc> clOrc,int cdAtendimento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ATENDIMENTO_ORC (CD_ATENDIMENTO,CD_ORC)");
            sql.append(" VALUES (?,?) ");
            pstmt = conexao.prepareStatement(sql.toString());
            for (Orc orc : clOrc) {
                pstmt.setInt(1, cdAtendimento);
                pstmt.setInt(2,orc.getCdOrc());
                try {
                    pstmt.execute();
                } catch (SQLException ex) {
                    if (ex.getErrorCode() != 2627) {
                        throw ex;
                    }
                }
            }
        Resultado resultado = new Resultado();
        resultado.setSucesso(true);
        return resultado;
        } catch (SQLException ex) {
            String acao = "adicionar atendimentos para orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

     /**
      * Returns the current maximum code plus one. For example, stored codes 1 to 7 give 8, and an
      * empty table gives 1.
      */
     public int nextAtendimento() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            try {
                sql = new StringBuffer();
                sql.append(" SELECT MAX(CD_ATENDIMENTO)+1 ");
                sql.append(" FROM TELE_ATENDIMENTO ");
                pstmt = conexao.prepareStatement(sql.toString());
                resultSet = pstmt.executeQuery();
                int proximo = 1;
                // An aggregate without GROUP BY returns one row, so next is true here and the null
                // check below handles the empty table.
                if (resultSet.next()) {
                    int valor = resultSet.getInt(1);
                    // tabela vazia: MAX retorna NULL, mantém o valor inicial
                    if (!resultSet.wasNull()) {
                        proximo = valor;
                    }
                }
                return proximo;
            } catch (SQLException ex) {
                String acao = "ação";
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
