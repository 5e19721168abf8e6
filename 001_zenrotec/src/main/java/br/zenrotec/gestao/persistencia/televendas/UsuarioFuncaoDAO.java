/*
 * Reads and writes rows of TELE_GLB_USU_FUNCAO (function code, description and VALIDADESENHA) over
 * the JDBC connection handed to the ObjetoDAO parent. Both read methods send their rows through
 * one private mapper that builds UsuarioFuncao objects. The insert first runs a MAX+1 query on the
 * same connection to get the new code. Every method wraps an SQLException in a
 * PersistenciaException that carries an action, a cause and the SQL text, and closes its cursors
 * in a finally block through fecharCursores.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.UsuarioFuncao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsuarioFuncaoDAO  extends ObjetoDAO{
    
    public UsuarioFuncaoDAO (Connection conexao) {
        
        super(conexao);
    }
    
    /**
     * Selects every row with no WHERE and no ORDER BY, so list order is whatever the database
     * returns. An empty table gives an empty list, not null.
     */
    public List<UsuarioFuncao> UsuarioFuncaoById() throws AplicacaoException {
        
        StringBuffer sql=null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_FUNCAO,DESCRICAO,VALIDADESENHA ");
            sql.append(" FROM TELE_GLB_USU_FUNCAO ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            // Mapping runs inside the try so that the ResultSet is still open while it is read.
            // The finally block closes it only after the list is fully built, so the returned list
            // no longer depends on the cursor.
            return setObjetoUsuarioFuncao(resultSet);
          } catch (SQLException ex) {
            String acao = "obter usuário função";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet,pstmt);
        }
        
        
    }
    
    /**
     * Reads columns by label, so the caller's SELECT must expose these exact names. getInt returns
     * 0 for SQL NULL, so a null CD_FUNCAO or VALIDADESENHA becomes 0, while a null DESCRICAO stays
     * null.
     */
    private List<UsuarioFuncao> setObjetoUsuarioFuncao(ResultSet rs) throws SQLException{
        
        List<UsuarioFuncao> liUsuarioFuncao= new ArrayList<UsuarioFuncao>();
        UsuarioFuncao usuarioFuncao=null;
        
        while(rs.next()){
            // A fresh object for each row keeps the list entries independent of one another.
            usuarioFuncao = new UsuarioFuncao();
            usuarioFuncao.setCdFuncao(rs.getInt("CD_FUNCAO"));
            usuarioFuncao.setDescricao(rs.getString("DESCRICAO"));
            usuarioFuncao.setValidadesenha(rs.getInt("VALIDADESENHA"));
            liUsuarioFuncao.add(usuarioFuncao);
        }
        return liUsuarioFuncao;        
    }

    /**
     * Because of the inner joins, a function appears once for each operation row in
     * TELE_SISTEMA_OPERACAO_FUNCAO that matches TELE_SISTEMA_OPERACAO. A function with no linked
     * operation is left out.
     */
    public List<UsuarioFuncao> getUsuarioFuncaoOperacao () throws AplicacaoException {
        StringBuffer sql=null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
            
            sql = new StringBuffer();
            // DESCRICAO and DS_OPERACAO are unqualified, so each name must exist in only one
            // joined table or the query fails. The operation columns are fetched, but the mapper
            // does not read them, so a function linked to two operations yields two entries with
            // identical fields.
            sql.append(" SELECT A.CD_FUNCAO,DESCRICAO,A.VALIDADESENHA,B.CD_OPERACAO,DS_OPERACAO ");
            sql.append(" FROM TELE_GLB_USU_FUNCAO A ");
            sql.append(" INNER JOIN TELE_SISTEMA_OPERACAO_FUNCAO B ON A.CD_FUNCAO=B.CD_FUNCAO ");
            sql.append(" INNER JOIN TELE_SISTEMA_OPERACAO C ON C.CD_OPERACAO=B.CD_OPERACAO ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            // Reuses the plain mapper, which reads CD_FUNCAO, DESCRICAO and VALIDADESENHA; all three
            // are in this select list.
            return setObjetoUsuarioFuncao(resultSet);
          } catch (SQLException ex) {
            String acao = "";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet,pstmt);
        }
        
    }
    
    /**
     * The code on the argument is not used; the key always comes from nextUsuarioFuncao. For
     * example, if the highest existing code is 7 the new row gets 8, and an empty table gives 1.
     * The caller's object is not given the new code.
     */
    public ResultadoEM addUsuarioFuncao(UsuarioFuncao usuarioFuncao) throws AplicacaoException {
    
        StringBuffer sql=null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_GLB_USU_FUNCAO(CD_FUNCAO,DESCRICAO,VALIDADESENHA) " );
            sql.append(" values ");
            sql.append(" (?,?,?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // nextUsuarioFuncao runs and closes its own statement on the same connection before
            // this insert executes.
            pstmt.setInt(1, nextUsuarioFuncao());
            pstmt.setString(2, usuarioFuncao.getDescricao());
            pstmt.setInt(3, usuarioFuncao.getValidadesenha());
            pstmt.execute();
            // Any execute that does not throw is reported as success.
            return new Resultado(true);
        } catch (SQLException ex) {
            String acao = "adicionar usuário função";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet,pstmt);
        }
    }

    /**
     * Matches on CD_FUNCAO and overwrites both DESCRICAO and VALIDADESENHA. The count from
     * executeUpdate is discarded, so a code that matches no row still returns Resultado(true).
     */
    public ResultadoEM uptUsuarioFuncao(UsuarioFuncao usuarioFuncao) throws AplicacaoException {
        
        StringBuffer sql=null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
         try {
            sql = new StringBuffer();
            sql.append(" UPDATE TELE_GLB_USU_FUNCAO ");
            sql.append(" SET "); 
            sql.append(" DESCRICAO = ? , ");
            sql.append(" VALIDADESENHA = ? "); 
            sql.append(" WHERE CD_FUNCAO = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // The bind order follows the placeholders: the two SET values first, then the key in
            // the WHERE clause.
            pstmt.setString(1, usuarioFuncao.getDescricao());
            pstmt.setInt(2, usuarioFuncao.getValidadesenha());
            pstmt.setInt(3,usuarioFuncao.getCdFuncao());
            pstmt.executeUpdate();
            return new Resultado(true);
        } catch (SQLException ex) {
            String acao = "alterar usuário função";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet,pstmt);
        }
    }
    
     /**
      * The database computes the next code: with existing codes 1, 2 and 5 the query yields 6.
      */
     private int nextUsuarioFuncao() throws AplicacaoException {
        PreparedStatement pstmt = null;
        String sql = null;
        StringBuilder sb = null;
        ResultSet rs = null;
        try {
            sb = new StringBuilder();
            sb.append(" SELECT MAX(CD_FUNCAO)+1 ");
            sb.append(" FROM TELE_GLB_USU_FUNCAO ");
            sql = sb.toString();
            pstmt = this.conexao.prepareStatement(sql);
            rs = pstmt.executeQuery();
            // An aggregate with no GROUP BY returns one row, so this branch acts only as a guard.
            if (!rs.next()) {
                return 1;
            }
            // getInt must run before wasNull, because wasNull reports on the last column read.
            int proximo = rs.getInt(1);
            // Tabela vazia: MAX retorna NULL, começa em 1
            return rs.wasNull() ? 1 : proximo;
        } catch (SQLException ex) {
            String acao = "obter próximo registro";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
    }
    
}
