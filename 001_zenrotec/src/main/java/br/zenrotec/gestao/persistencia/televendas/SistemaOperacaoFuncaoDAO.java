/*
 * Reads, inserts and deletes rows of TELE_SISTEMA_OPERACAO_FUNCAO, each pairing an operation code
 * with a function code, over the JDBC connection held by the ObjetoDAO parent. Each method builds
 * its SQL in a buffer, binds int parameters and runs the statement. Any SQLException becomes a
 * PersistenciaException carrying the action, cause and SQL text. The statement is closed in
 * finally through the parent's fecharCursores, and the lookup hands row mapping to
 * setObjetoSistemaOperacaoFuncao.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.SistemaOperacaoFuncao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SistemaOperacaoFuncaoDAO extends ObjetoDAO {

	public SistemaOperacaoFuncaoDAO(Connection conexao) {
		super(conexao);
	}
	
	
	/**
	 * The filter is on CD_OPERACAO only, so the argument is an operation code. Several rows for
	 * one operation still yield a single object, and no match yields null.
	 */
	public SistemaOperacaoFuncao SistemaOperacaoFuncaoById(int cdSistemaOperacaoFuncao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select CD_OPERACAO,CD_FUNCAO ");
			sql.append(" from TELE_SISTEMA_OPERACAO_FUNCAO ");
			sql.append(" where CD_OPERACAO = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdSistemaOperacaoFuncao);

			resultSet = pstmt.executeQuery();
			return setObjetoSistemaOperacaoFuncao(resultSet);
		} catch (SQLException ex) {
			String acao = "obter sistema operação função";
			String causa = "Erro de comando SQL";
			// The SQL text goes into the exception details so the failing statement shows up in
			// the error.
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			// Mapping finishes inside the try, so closing the result set here never cuts off the
			// read.
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Advances the cursor once, so at most one row is mapped. For rows (5,7) and (5,9), only the
	 * first row the database returns is used. An empty result leaves the object null.
	 */
	public SistemaOperacaoFuncao setObjetoSistemaOperacaoFuncao(ResultSet rs) throws SQLException{
		SistemaOperacaoFuncao sistemaOperacaoFuncao = null;
		if(rs.next()){
			sistemaOperacaoFuncao = new SistemaOperacaoFuncao();
			sistemaOperacaoFuncao.setCdOperacao(rs.getInt("CD_OPERACAO"));
			sistemaOperacaoFuncao.setCdFuncao(rs.getInt("CD_FUNCAO"));
		}

		return sistemaOperacaoFuncao;
	}
	
	public ResultadoEM addSistemaOperacaoFuncao(SistemaOperacaoFuncao sistemaOperacaoFuncao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" insert into TELE_SISTEMA_OPERACAO_FUNCAO(CD_OPERACAO,CD_FUNCAO) ");
			sql.append(" values "); 
			sql.append(" (?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, sistemaOperacaoFuncao.getCdOperacao());
			pstmt.setInt(2, sistemaOperacaoFuncao.getCdFuncao());

			pstmt.execute();
			// Success is reported whenever execute does not throw. A duplicate pair rejected by
			// the database surfaces as a PersistenciaException instead.
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "adicionar sistema operação função";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	public ResultadoEM delSistemaOperacaoFuncao(SistemaOperacaoFuncao sistemaOperacaoFuncao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" delete from TELE_SISTEMA_OPERACAO_FUNCAO ");
			sql.append(" where  ");
			// Matching both codes removes only that exact pair, leaving the operation's other
			// functions in place.
			sql.append(" CD_OPERACAO = ? AND CD_FUNCAO = ? ");
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, sistemaOperacaoFuncao.getCdOperacao());
			pstmt.setInt(2, sistemaOperacaoFuncao.getCdFuncao());

			pstmt.execute();
			// The update count is not checked, so deleting a pair that does not exist still
			// returns true.
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "apagar sistema operação função";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
}
