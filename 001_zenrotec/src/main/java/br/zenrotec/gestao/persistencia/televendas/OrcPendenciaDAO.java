/*
 * Reads, inserts, updates and deletes rows of TELE_ORC_PENDENCIA keyed by CD_ORC, using the
 * connection held by the ObjetoDAO base class. Each public method builds its SQL in a buffer,
 * binds parameters by position and runs the statement. A finally block then closes the statement
 * and any result set through fecharCursores. Any SQLException is wrapped in a
 * PersistenciaException that carries an action text, a cause and the SQL text.
 * setObjetoOrcpendencia turns one row into an OrcPendencia and is used by the lookup.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.OrcPendencia;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class OrcPendenciaDAO extends ObjetoDAO{

	public OrcPendenciaDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns the pendency whose CD_ORC equals the argument, or null when no row matches.
	 */
	public OrcPendencia OrcpendenciaById(int cdOrcpendencia) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select CD_ORC,CD_EMP,CD_FILIAL,DT_REGISTRO ");
			sql.append(" from TELE_ORC_PENDENCIA ");
			sql.append(" where CD_ORC = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrcpendencia);
			resultSet = pstmt.executeQuery();
			// The row is mapped here, before the finally block closes the cursor, because the
			// result set can't be read after fecharCursores runs.
			return setObjetoOrcpendencia(resultSet);

		} catch (SQLException ex) {
			String acao = "obter dados da pendência";
			String causa = "Erro de comando SQL";
			// The SQL text goes into the exception so the failing statement can be seen in the
			// error details.
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Moves the cursor once: an empty result gives null, otherwise the four columns of the first
	 * row are copied and any later rows are ignored. The caller must pass a cursor that hasn't
	 * been advanced yet.
	 */
	public OrcPendencia setObjetoOrcpendencia(ResultSet rs) throws SQLException {
		OrcPendencia orcpendencia = null;
		if (rs.next()) {
			orcpendencia = new OrcPendencia();
			orcpendencia.setCdOrc(rs.getInt("CD_ORC"));
			orcpendencia.setCdEmp(rs.getInt("CD_EMP"));
			orcpendencia.setCdFilial(rs.getInt("CD_FILIAL"));
			orcpendencia.setDtRegistro(rs.getDate("DT_REGISTRO"));
		}		
		return orcpendencia;
	}
	
	/**
	 * Inserts one row from the entity's four fields; success is reported as Resultado(true), and
	 * failures arrive only as the wrapped exception, since the inserted count isn't read.
	 */
	public ResultadoEM addOrcpendencia(OrcPendencia orcpendencia) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" insert into TELE_ORC_PENDENCIA(CD_ORC,CD_EMP,CD_FILIAL,DT_REGISTRO) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, orcpendencia.getCdOrc());
			pstmt.setInt(2, orcpendencia.getCdEmp());
			pstmt.setInt(3, orcpendencia.getCdFilial());
			// A null registration date is bound with setNull typed as DATE, so the column gets SQL
			// NULL and toSqlDate is never called with null.
			if (orcpendencia.getDtRegistro() == null) {
				pstmt.setNull(4, Types.DATE);
			} else {
				pstmt.setDate(4, super.toSqlDate(orcpendencia.getDtRegistro()));
			}
			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "adicionar pendência";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Overwrites all four columns of the row whose CD_ORC matches the entity's own CD_ORC, so the
	 * key is rewritten with the value it already has and can't be changed through this method.
	 */
	public ResultadoEM uptOrcpendencia(OrcPendencia orcpendencia) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE TELE_ORC_PENDENCIA ");
			sql.append(" set ");
			sql.append(" CD_ORC = ? , ");
			sql.append(" CD_EMP = ? , ");
			sql.append(" CD_FILIAL = ? , ");
			sql.append(" DT_REGISTRO = ?  ");
			sql.append(" where CD_ORC = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, orcpendencia.getCdOrc());
			pstmt.setInt(2, orcpendencia.getCdEmp());
			pstmt.setInt(3, orcpendencia.getCdFilial());
			if (orcpendencia.getDtRegistro() == null) {
				pstmt.setNull(4, Types.DATE);
			} else {
				pstmt.setDate(4, super.toSqlDate(orcpendencia.getDtRegistro()));
			}
			// The fifth parameter repeats getCdOrc for the WHERE clause. With CD_ORC 10, the
			// update sets CD_ORC = 10 where CD_ORC = 10.
			pstmt.setInt(5, orcpendencia.getCdOrc());
			pstmt.execute();
			// Built with the no-argument constructor, whereas add and delete pass true.
			return new Resultado();
		} catch (SQLException ex) {
			String acao = "alterar informações da pendência";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Deletes every row with the given CD_ORC. The affected count isn't checked, so a code with no
	 * rows still returns Resultado(true).
	 */
	public ResultadoEM delOrcpendencia(int cdOrc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" DELETE TELE_ORC_PENDENCIA ");
			sql.append(" WHERE ");
			sql.append(" CD_ORC = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrc);
			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "apagar pendência";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
