/*
 * Reads, inserts and updates rows of TELE_ORC_DEV, each holding its own key, a CD_SAIDA_RETORNO
 * code, a return reason code and a note, over the JDBC connection held by the base class.
 * addOrcdev takes its key from nextOrcdev, which reads the current highest key plus one, and
 * writes that key into the caller's entity before binding. The four methods that run SQL wrap a
 * SQLException in a PersistenciaException with an action text, a cause and the SQL. In finally, on
 * success and on failure alike, they hand their statement and result set to fecharCursores.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.MotivoDevolucao;
import br.zenrotec.orcamento.entidade.televendas.OrcDev;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrcDevDAO extends ObjetoDAO {

	public OrcDevDAO(Connection conexao) {
		super(conexao);		
	}
	

	public OrcDev OrcdevById(int cdOrcdev) throws AplicacaoException {
		StringBuffer 	sql 		= null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" select CD_ORC_DEV,CD_SAIDA_RETORNO,CD_MOT_DEV,DS_OBSERVACAO ");
			sql.append(" from TELE_ORC_DEV ");
			sql.append(" where CD_ORC_DEV = ? ");
			
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdOrcdev);
			
			// setObjetoOrcdev maps the row, if any. It moves to the first row itself and yields
			// null when no row has this code.
			resultSet = pstmt.executeQuery();
		
			
			return setObjetoOrcdev(resultSet);	
		} catch (SQLException ex) {
			String acao = "obter dados da devolução";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}	
	}
	
	
	/**
	 * Reads only the first row and builds a MotivoDevolucao that holds just its code. It returns
	 * null on an empty result, and a caller passing a cursor that has already been moved would
	 * skip a row.
	 */
	public OrcDev setObjetoOrcdev(ResultSet rs) throws SQLException {
		OrcDev orcdev = null;
		
		
		if (rs.next()){ 
			orcdev = new OrcDev();
			
			MotivoDevolucao motDevolucao = new MotivoDevolucao();
			motDevolucao.setCdMotDev(rs.getInt("CD_MOT_DEV"));
			

			orcdev.setCdOrcDev(rs.getInt("CD_ORC_DEV"));
			orcdev.setCdMotDev(motDevolucao);
			orcdev.setDsObservacao(rs.getString("DS_OBSERVACAO"));

		} 
		
		return orcdev;
	}

	public int addOrcdev(OrcDev orcdev) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
				
		try {
			sql = new StringBuffer();
			sql.append(" insert into TELE_ORC_DEV(CD_ORC_DEV,CD_SAIDA_RETORNO,CD_MOT_DEV,DS_OBSERVACAO) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			// The key is fetched and stored in the caller's OrcDev before binding. With a highest
			// stored key of 41, the row is written with 42 and the entity keeps 42 after the call.
			orcdev.setCdOrcDev(nextOrcdev());
			
			pstmt.setInt(1, orcdev.getCdOrcDev());
			// Both nested getters must return objects. A null here raises a NullPointerException,
			// which is not a SQLException and so passes out unwrapped.
			pstmt.setInt(2, orcdev.getCdSaidaRetorno().getCdSaida().getCdSaida());
			pstmt.setInt(3, orcdev.getCdMotDev().getCdMotDev());
			pstmt.setString(4, orcdev.getDsObservacao());
			
			pstmt.execute();
			
			Resultado resultado = new Resultado();
            resultado.setSucesso(true);
			
			return orcdev.getCdOrcDev();			
		} catch (SQLException ex) {
			String acao = "adicionar devolução";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}
	
	public ResultadoEM uptOrcdev(OrcDev orcdev) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE TELE_ORC_DEV "); 
			sql.append(" set ");
			sql.append(" CD_ORC_DEV = ? , ");
			sql.append(" CD_SAIDA_RETORNO = ? , ");
			sql.append(" CD_MOT_DEV = ? , ");
			sql.append(" DS_OBSERVACAO = ?  ");
			sql.append(" where CD_ORC_DEV = ? ");
			
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			// The entity's code fills slot 1 as the new CD_ORC_DEV and slot 5 as the match, so the
			// key column keeps its value.
			pstmt.setInt(1, orcdev.getCdOrcDev());
			pstmt.setInt(2, orcdev.getCdSaidaRetorno().getCdSaida().getCdSaida());
			pstmt.setInt(3, orcdev.getCdMotDev().getCdMotDev());
			pstmt.setString(4, orcdev.getDsObservacao());
			pstmt.setInt(5, orcdev.getCdOrcDev());
			
			// The affected row count is not read, so a code that matches no row still returns
			// success.
			pstmt.execute();
			
			Resultado resultado = new Resultado();
            resultado.setSucesso(true);
			
			return resultado;		
			
		} catch (SQLException ex) {
			String acao = "alterar dados da devolução";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}
		
	public int nextOrcdev() throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" select MAX(CD_ORC_DEV) + 1 'CD_ORC_DEV' from TELE_ORC_DEV ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			resultSet = pstmt.executeQuery();
		
			// The value is read by position, so the quoted alias plays no part in finding it.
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
