/*
 * Inserts or updates the donation tied to a budget in TELE_ORC_DOACAO. The update locates rows by
 * company and budget codes. Both methods bind a Doacao's fields to a prepared statement, execute
 * it and return a ResultadoEM marked successful. A SQLException becomes a PersistenciaException
 * that carries the action and the SQL text, and the statement is closed in the finally block.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.Doacao;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DoacaoDAO extends ObjetoDAO {

    public DoacaoDAO(Connection conexao) {
        super(conexao);
    }
    
    /**
     * Adds one row with all four values. Whether a duplicate budget and company pair is refused
     * depends on the database's constraints, and any such failure reaches the caller as a
     * PersistenciaException.
     */
    public ResultadoEM addDoacao(Doacao doacao) throws AplicacaoException{
    	StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
        	sql = new StringBuffer();
        	
        	sql.append(" INSERT INTO TELE_ORC_DOACAO(CD_ORC, CD_EMP,CD_ENTID,VLR_DOACAO) ");
        	sql.append(" VALUES ");
        	sql.append(" (?,?,?,?) ");
        	
        	// The parameter order matches the column list: budget, company, entity, value. The
        	// value is bound as a BigDecimal so the amount keeps its exact decimal digits.
        	pstmt= conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, doacao.getCdOrc());
            pstmt.setInt(2, doacao.getCdEmp());
            pstmt.setInt(3, doacao.getCdEntid());
            pstmt.setBigDecimal(4, doacao.getVlrDoacao());
        	
        	//Execute o comando
            pstmt.execute();
			//Guarda o resultado da execução em um objeto
			ResultadoEM resultado = new ResultadoEM();
	        // Success is set only after execute returns, and a failed statement throws instead of
	        // producing an unsuccessful result.
	        resultado.setSucesso(true); 
	        //Retorno o objeto
	        return resultado;
        	
		} catch(SQLException ex) {
            String acao = "adicionar doação";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Changes the entity and value of rows matching both CD_EMP and CD_ORC.
     */
    public ResultadoEM uptDoacao(Doacao doacao) throws AplicacaoException {
    	StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        
        try {
        	
        	sql = new StringBuffer();
        	
        	sql.append(" UPDATE TELE_ORC_DOACAO ");
        	sql.append(" set ");
        	sql.append(" CD_ENTID = ? , ");
        	sql.append(" VLR_DOACAO = ?  ");
        	sql.append(" where  ");
        	sql.append(" CD_EMP = ? AND ");
        	sql.append(" CD_ORC = ? ");
        	
        	pstmt = conexao.prepareStatement(sql.toString());
        	pstmt.setInt(1, doacao.getCdEntid());
        	pstmt.setBigDecimal(2, doacao.getVlrDoacao());
        	// Parameters 3 and 4 fill the WHERE clause, so these setter positions must stay in
        	// step with the placeholders' order in the SQL.
        	pstmt.setInt(3, doacao.getCdEmp());
        	pstmt.setInt(4, doacao.getCdOrc());
        	
        	//Execute o comando
            pstmt.execute();
			//Guarda o resultado da execução em um objeto
			ResultadoEM resultado = new ResultadoEM();
	        // Success is reported even when no row matched, since the update count is never read.
	        resultado.setSucesso(true); 
	        //Retorno o objeto
	        return resultado;
        	
		} catch(SQLException ex) {
            String acao = "atualizar doação";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
