/*
 * Inserts and updates rows of EST_ORC_DOACAO, where the budget, company and branch codes together
 * pick the row and the entity code and amount are its data. Each write builds its SQL and fills
 * the placeholders through a private binder matched to that statement's column order. It then runs
 * the statement and returns a ResultadoEM marked successful. A SQLException becomes a
 * PersistenciaException holding the action, the cause and the SQL.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.OrcDoacao;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrcDoacaoDAO extends ObjetoDAO {

	public OrcDoacaoDAO(Connection conexao) {
		super(conexao);		
	}
	
	public ResultadoEM addDoacao(OrcDoacao doacao) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" INSERT INTO EST_ORC_DOACAO(cd_orc, cd_emp,cd_entid,vlr_doacao, cd_filial) ");
			sql.append(" VALUES ");
			sql.append(" (?,?,?,?, ?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			// setPstmtInsert binds in the column order of this INSERT: budget, company, entity,
			// amount, branch.
			setPstmtInsert(pstmt, doacao);
			
			pstmt.execute();
			
			ResultadoEM resultado = new ResultadoEM();
            resultado.setSucesso(true);
			
			return resultado;			
		} catch (SQLException ex) {
			String acao = "adicionar doação";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}
	
	public ResultadoEM uptDoacao(OrcDoacao doacao) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;
		
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE EST_ORC_DOACAO ");
			sql.append(" set ");
			sql.append(" cd_entid = ? , ");
			sql.append(" vlr_doacao = ?  ");
			sql.append(" WHERE  ");
			sql.append(" cd_emp = ? AND ");
			sql.append(" cd_orc = ? AND ");
			sql.append(" cd_filial = ? ");
			
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			setPstmt(pstmt, doacao);
			
			// The row count is not checked, so a key triple that matches no row still reports
			// success.
			pstmt.execute();
			
			ResultadoEM resultado = new ResultadoEM();
            resultado.setSucesso(true);
			
			return resultado;	
		} catch (SQLException ex) {
			String acao = "atualizar doação";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}	
		
	}
	
	/**
	 * Follows the UPDATE's placeholder order, with the two set values first and then the three
	 * WHERE keys. Reordering the SQL means changing this method to match.
	 */
	private void setPstmt(PreparedStatement pstmt, OrcDoacao doacao) throws SQLException {
		pstmt.setInt(1, doacao.getCdEntid());
		pstmt.setBigDecimal(2, doacao.getVlrDoacao());
		pstmt.setInt(3, doacao.getCdEmp());
		pstmt.setInt(4, doacao.getCdOrc());
		pstmt.setInt(5, doacao.getCdFilial());
	}

	/**
	 * Kept apart from setPstmt because the INSERT lists the same five fields in a different order,
	 * so each slot number here means another column.
	 */
	private void setPstmtInsert(PreparedStatement pstmt,
			OrcDoacao doacao) throws SQLException {
		pstmt.setInt(1, doacao.getCdOrc());
		pstmt.setInt(2, doacao.getCdEmp());
		pstmt.setInt(3, doacao.getCdEntid());
		pstmt.setBigDecimal(4, doacao.getVlrDoacao());
		pstmt.setInt(5, doacao.getCdFilial());		
	}
}
