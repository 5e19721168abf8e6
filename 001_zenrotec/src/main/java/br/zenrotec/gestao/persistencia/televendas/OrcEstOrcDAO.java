/*
 * Reads, inserts and updates rows of Tele_Orc_Est_Orc, which link their own key to a budget,
 * company and branch code. addOrcestorc takes its key from getNextOrcEstOrc, the current highest
 * key plus one, and writes that key into the caller's entity before binding. Reads map at most one
 * row through setObjetoOrcestorc. Each method that runs SQL wraps a SQLException in a
 * PersistenciaException with an action, a cause and the SQL text. In finally, it hands its
 * statement and result set to fecharCursores.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.OrcEstOrc;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrcEstOrcDAO extends ObjetoDAO {

	public OrcEstOrcDAO(Connection conexao) {
		super(conexao);		
	}
	
	/**
	 * The link with the given code, or null if there is none.
	 */
	public OrcEstOrc OrcestorcById(int cdOrcEstOrc) throws AplicacaoException {
		StringBuffer 	sql 		= null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" select CD_ORC_EST_ORC,CD_ORC,CD_EMP,CD_FILIAL ");
			sql.append(" from Tele_Orc_Est_Orc ");
			sql.append(" where CD_ORC_EST_ORC = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrcEstOrc);
			
			// setObjetoOrcestorc advances to the first row itself, so the result set is passed on
			// unread.
			resultSet = pstmt.executeQuery(); 
			
			return setObjetoOrcestorc(resultSet);	
		} catch (SQLException ex) {
			String acao = "obter vínculo televendas e orçamento";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}	
	}
	
	
	/**
	 * Reads only the first row and returns null for an empty result, and a cursor that has already
	 * been moved would skip a row. All four columns are read with getInt, so a SQL NULL in any of
	 * them arrives as 0.
	 */
	public OrcEstOrc setObjetoOrcestorc(ResultSet rs) throws SQLException {
		OrcEstOrc orcestorc = null;
		
		
		if (rs.next()){ 
			orcestorc = new OrcEstOrc();
			
			
			orcestorc.setCdOrcEstOrc(rs.getInt("CD_ORC_EST_ORC"));
			orcestorc.setCdOrc(rs.getInt("CD_ORC"));
			orcestorc.setCdEmp(rs.getInt("CD_EMP"));
			orcestorc.setCdFilial(rs.getInt("CD_FILIAL"));
		} 
		
		return orcestorc;
	}

	public int addOrcestorc(OrcEstOrc orcestorc) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
				
		try {
			sql = new StringBuffer();
			sql.append(" insert into Tele_Orc_Est_Orc(CD_ORC_EST_ORC,CD_ORC,CD_EMP,CD_FILIAL) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			// The key comes from a separate query and is stored in the caller's entity. With a
			// highest stored key of 7, this row gets 8 and the entity keeps 8 after the call.
			orcestorc.setCdOrcEstOrc(getNextOrcEstOrc());
												
			pstmt.setInt(1, orcestorc.getCdOrcEstOrc());
			pstmt.setInt(2, orcestorc.getCdOrc());
			pstmt.setInt(3, orcestorc.getCdEmp());
			pstmt.setInt(4, orcestorc.getCdFilial());
			
			pstmt.execute();
			
			
			// Returns the new key rather than a result object.
			return orcestorc.getCdOrcEstOrc();			
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}
	
	public ResultadoEM uptOrcestorc(OrcEstOrc orcestorc) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE Tele_Orc_Est_Orc "); 
			sql.append(" set ");
			sql.append(" CD_ORC_EST_ORC = ? , ");
			sql.append(" CD_ORC = ? , ");
			sql.append(" CD_EMP = ? , ");
			sql.append(" CD_FILIAL = ?  ");
			sql.append(" where CD_ORC_EST_ORC = ? ");
			
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			// Slots 1 and 5 both take the entity's code, so the key column is set to the value it
			// is matched on and stays unchanged.
			pstmt.setInt(1, orcestorc.getCdOrcEstOrc());
			pstmt.setInt(2, orcestorc.getCdOrc());
			pstmt.setInt(3, orcestorc.getCdEmp());
			pstmt.setInt(4, orcestorc.getCdFilial());
			pstmt.setInt(5, orcestorc.getCdOrcEstOrc());
			
			// Runs through executeUpdate, keyed on CD_ORC_EST_ORC.
			pstmt.executeUpdate();
			
			// The row count from executeUpdate is discarded, so success is returned even when no
			// row had this code.
			return new Resultado(true);		
		} catch (SQLException ex) {
			String acao = "alterar vínculo televendas e orçamento";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}
		
	/**
	 * Used only by addOrcestorc. The MAX+1 value is read by column position because the expression
	 * carries no alias.
	 */
	private int getNextOrcEstOrc() throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" SELECT MAX(CD_ORC_EST_ORC)+1 FROM TELE_ORC_EST_ORC ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			resultSet = pstmt.executeQuery();
		
			return resultSet.next() ? resultSet.getInt(1) : 1;		
		} catch (SQLException ex) {
			String acao = "obter próximo registro";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}	                          
}
