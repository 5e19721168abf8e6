/*
 * Reads, inserts and updates rows of TELE_CONTATO through the connection held by ObjetoDAO,
 * mapping each row to a Contato. getContato runs a parameterized select filtered by CD_EMP_ENTREGA
 * and passes the cursor to setObjetoContato, which builds the list. addContato and uptContato bind
 * the Contato's fields into an insert or an update and report success in a result object. Each
 * method wraps a SQLException in a PersistenciaException that carries an action text and the SQL
 * built so far, and closes its statement in the finally block.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.Contato;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ContatoDAO extends ObjetoDAO {

    public ContatoDAO(Connection conexao) {
        super(conexao);
    }
    
    /**
     * Returns every contact whose CD_EMP_ENTREGA equals cdEmpresa, or an empty list when none
     * match.
     */
    public List<Contato> getContato (int cdEmpresa) throws AplicacaoException {
    	StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
    	try {
    		sql = new StringBuffer();
            sql.append(" select CD_CONTATO, DS_CONTATO, CD_EMP_ENTREGA, CARGO, DDD_TEL, TEL ");
            sql.append(" from TELE_CONTATO ");
            sql.append(" where CD_EMP_ENTREGA = ? ");
            
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmpresa);
            
            resultSet = pstmt.executeQuery();
            // setObjetoContato reads the whole cursor before the finally block closes it, so the
            // returned list no longer depends on the open result set.
            return setObjetoContato(resultSet);
            
		 } catch(SQLException ex) {
	            String acao = "obter informações de contato";
	            String causa = "Erro de comando SQL";
	            // The statement text travels with the exception, so the error shows which SQL
	            // failed.
	            String detalhes = (sql != null ? sql.toString() : null);
	            
	            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
	            throw excecao;
	        } finally {
	            super.fecharCursores(resultSet, pstmt);
	        }
    	
    }
    
    /**
     * Columns are read by name, so any result set passed here must include CARGO, CD_CONTATO,
     * CD_EMP_ENTREGA, DDD_TEL, DS_CONTATO and TEL. One Contato is made per row, in cursor order,
     * and the cursor ends after its last row.
     */
    public List<Contato> setObjetoContato(ResultSet rs) throws SQLException {
    	
    	List<Contato> liContato = new ArrayList<>();
    	
    	while(rs.next()) {
    		
    		Contato contato = new Contato();
    		contato.setCargo(rs.getString("CARGO"));
    		contato.setCdCont(rs.getInt("CD_CONTATO"));
    		contato.setCdEmpEntega(rs.getInt("CD_EMP_ENTREGA"));
    		contato.setDdd(rs.getString("DDD_TEL"));
    		contato.setDsContato(rs.getString("DS_CONTATO"));
    		contato.setTelefone(rs.getString("TEL"));
    		
    		liContato.add(contato);
    		
    	}
    	
    	return liContato;
    }
    
    /**
     * CD_CONTATO comes from contato.getCdCont(), so the caller must supply the key because this
     * method generates none. The success flag is set only after execute returns, and a SQL failure
     * throws instead of returning an unsuccessful result.
     */
    public ResultadoEM addContato (Contato contato) throws AplicacaoException{
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        StringBuffer sql = null;
        
		try {
			sql = new StringBuffer();
			
			sql.append(" insert into TELE_CONTATO(CD_CONTATO,DS_CONTATO,CD_EMP_ENTREGA,CARGO,DDD_TEL,TEL)");
			sql.append(" values ");
			sql.append(" (?,?,?,?,?,?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			// Parameter positions 1 to 6 follow the order of the column list in the insert.
			pstmt.setInt(1, contato.getCdCont());
			pstmt.setString(2, contato.getDsContato());
			pstmt.setInt(3, contato.getCdEmpEntega());
			pstmt.setString(4, contato.getCargo());
			pstmt.setString(5, contato.getDdd());
			pstmt.setString(6, contato.getTelefone());
			
			pstmt.execute();
			Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
			
		} catch(SQLException ex) {
            String acao = "adicionar informações de contato";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Overwrites every other column of the row whose CD_CONTATO matches. The key is bound last, as
     * parameter 6, to match the WHERE placeholder. Success is reported whether or not a row
     * matched, because only the absence of an exception is tested.
     */
    public ResultadoEM uptContato (Contato contato) throws AplicacaoException{
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        StringBuffer sql = null;
        
        try {
        	sql = new StringBuffer();
        	
        	sql.append(" UPDATE TELE_CONTATO ");
        	sql.append(" SET ");
        	sql.append(" DS_CONTATO = ? , ");
        	sql.append(" CD_EMP_ENTREGA = ? , ");
        	sql.append(" CARGO = ? , ");
        	sql.append(" DDD_TEL = ? , ");
        	sql.append(" TEL = ?");
        	sql.append(" WHERE CD_CONTATO = ? ");
        	
        	pstmt = conexao.prepareStatement(sql.toString());
        	pstmt.setString(1, contato.getDsContato());
        	pstmt.setInt(2, contato.getCdEmpEntega());
        	pstmt.setString(3, contato.getCargo());
        	pstmt.setString(4, contato.getDdd());
        	pstmt.setString(5, contato.getTelefone());
        	pstmt.setInt(6, contato.getCdCont());
        	
        	pstmt.execute();
        	Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        	
		}catch(SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    	
    }

}
