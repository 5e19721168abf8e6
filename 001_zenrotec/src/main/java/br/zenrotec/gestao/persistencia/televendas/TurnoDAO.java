/*
 * Reads and writes shift rows of the Tele_Turno table through the connection held by ObjetoDAO.
 * TurnoByHoras keeps only the time of day of a Date and selects the shift whose start and end
 * times enclose it, then setObjetoTurno turns the first matching row into a Turno or throws when
 * nothing matches. addTurno and uptTurno bind the Turno fields to statement parameters and report
 * success through a Resultado, while isTurno checks whether a shift code exists. Each public
 * method turns SQLException into PersistenciaException carrying the SQL text and closes its
 * statement in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.Turno;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TurnoDAO extends ObjetoDAO {

	public TurnoDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Retorna o turno de acordo com a hora do dia
	 * 
	 * @param dthr
	 * @return objeto Turno
	 * @throws AplicacaoException
	 */
	public Turno TurnoByHoras(Date dthr) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// The date part is dropped, so a moment at 2 pm on any day is formatted as "14:00:00".
			SimpleDateFormat formatoDataSimples = new SimpleDateFormat("HH:mm:ss");
			String hora = formatoDataSimples.format(dthr);
			sql.append(" select CD_TURNO,HR_INICIO,DR_FIM,OBS_TURNO ");
			sql.append(" from Tele_Turno ");
			// CONVERT style 108 renders the stored times as hh:mi:ss text, so both sides are
			// zero-padded 24-hour strings and compare in clock order; a row whose start is later
			// than its end encloses no hour under BETWEEN.
			sql.append(" where '" + hora + "' between CONVERT(varchar(8), hr_inicio, 108) "
					+ "and CONVERT(varchar(8), dr_fim, 108) ");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			// The row is mapped here, before the finally block closes the result set.
			return setObjetoTurno(resultSet);
		} catch (SQLException ex) {

			String acao = "selecionar turno";
			String causa = "Erro de comando SQL";
			// sql is null only if the failure came before the buffer was created; otherwise the
			// statement text is attached for diagnosis.
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}

	/**
	 * Converte o resultado da consulta SQL no objeto Turno
	 * 
	 * @param rs
	 *            do SQL
	 * @return objeto Turno
	 * @throws SQLException
	 *             quando nenhum turno for encontrado
	 */
	private Turno setObjetoTurno(ResultSet rs) throws SQLException {
		Turno turno = null;
		// Only the first row is read, so when shifts overlap, the one returned depends on the
		// order the database yields.
		if (rs.next()) {
			turno = new Turno();
			turno.setCdTurno(rs.getInt("CD_TURNO"));
			// A Calendar with the JVM default time zone is passed, so the driver interprets the
			// stored times in that zone.
			Calendar cal = new GregorianCalendar();
			turno.setHrInicio(rs.getTimestamp("HR_INICIO", cal));
			turno.setDrFim(rs.getTimestamp("DR_FIM", cal));
			turno.setObsTurno(rs.getString("OBS_TURNO"));
			return turno;
		}
		// Thrown as SQLException so the caller's catch wraps it in PersistenciaException with the
		// action "selecionar turno".
		throw new SQLException("Turno não configurado.");
	}

	/**
	 * Adiciona um Turno
	 * 
	 * @param turno
	 * @return resultado de sucesso
	 * @throws AplicacaoException
	 */
	public ResultadoEM addTurno(Turno turno) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		// No result set is ever opened here; it stays null and is passed only to the shared
		// closing call.
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" insert into Tele_Turno(CD_TURNO,HR_INICIO,DR_FIM,OBS_TURNO) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, turno.getCdTurno());
			pstmt.setTimestamp(2, super.toTimestamp(turno.getHrInicio()));
			pstmt.setTimestamp(3, super.toTimestamp(turno.getDrFim()));
			pstmt.setString(4, turno.getObsTurno());

			pstmt.execute();

			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;

		} catch (SQLException ex) {
			String acao = "adicionar turno";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Altera um Turno
	 * 
	 * @param turno
	 * @return resultado de sucesso
	 * @throws AplicacaoException
	 */
	public ResultadoEM uptTurno(Turno turno) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" UPDATE Tele_Turno ");
			sql.append(" set ");
			// CD_TURNO is set to the same value used in the WHERE clause, so the code itself never
			// changes; only times and note are replaced.
			sql.append(" CD_TURNO = ? , ");
			sql.append(" HR_INICIO = ? , ");
			sql.append(" DR_FIM = ? , ");
			sql.append(" OBS_TURNO = ?  ");
			sql.append(" where CD_TURNO = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, turno.getCdTurno());
			pstmt.setTimestamp(2, super.toTimestamp(turno.getHrInicio()));
			pstmt.setTimestamp(3, super.toTimestamp(turno.getDrFim()));
			pstmt.setString(4, turno.getObsTurno());
			pstmt.setInt(5, turno.getCdTurno());

			// An update that matches no row raises no error, so success is reported even when the
			// code does not exist.
			pstmt.execute();

			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;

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

	/**
	 * Valida turno
	 * 
	 * @param cdTurno
	 * @return true se o turno existir
	 * @throws AplicacaoException
	 */
	public boolean isTurno(int cdTurno) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" select CD_TURNO ");
			sql.append(" from Tele_Turno ");
			sql.append(" where cd_turno = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdTurno);

			resultSet = pstmt.executeQuery();
			// true when at least one row has the code, false for an empty result.
			return resultSet.next();
		} catch (SQLException ex) {

			String acao = "validar turno";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}

}
