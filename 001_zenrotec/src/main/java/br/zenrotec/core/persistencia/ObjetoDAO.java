package br.zenrotec.core.persistencia;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Base dos DAOs: guarda a conexão recebida (que o DAO não fecha) e oferece
 * o fechamento dos cursores, a conversão de datas e a data/hora do banco de dados.
 */
public abstract class ObjetoDAO {

	/**
	 * In PostgreSQL CURRENT_TIMESTAMP is the start time of the current transaction. With
	 * auto-commit off, every call inside the same transaction returns the same instant.
	 */
	private static final String SQL_DATA_HORA_BANCO = "SELECT CURRENT_TIMESTAMP";

	/**
	 * Belongs to whoever created the DAO. It is never closed or committed here.
	 */
	protected Connection conexao;

	public ObjetoDAO(Connection conexao) {
		this.conexao = conexao;
	}

	/**
	 * Fecha o ResultSet e o Statement, nesta ordem; nulos são ignorados e
	 * uma falha ao fechar não é propagada.
	 */
	protected void fecharCursores(ResultSet resultSet, Statement statement) {
		// The ResultSet is closed before its Statement. Each close is tried even when the other
		// failed.
		if (resultSet != null) {
			try {
				resultSet.close();
			} catch (SQLException ex) {
				// o cursor já está inutilizável; nada a fazer
			}
		}
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException ex) {
				// o comando já está inutilizável; nada a fazer
			}
		}
	}

	/** Converte para java.sql.Date; null continua null. */
	protected java.sql.Date toSqlDate(Date data) {
		return data != null ? new java.sql.Date(data.getTime()) : null;
	}

	/** Converte para Timestamp; null continua null. */
	protected Timestamp toTimestamp(Date data) {
		return data != null ? new Timestamp(data.getTime()) : null;
	}

	/**
	 * Data do banco de dados (sem a hora), como java.sql.Date.
	 * Uma falha de SQL sobe como IllegalStateException.
	 */
	protected Date getDateDB() {
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			pstmt = conexao.prepareStatement(SQL_DATA_HORA_BANCO);
			resultSet = pstmt.executeQuery();
			resultSet.next();
			// getDate drops the time of day: 2024-03-05 14:30 comes back as 2024-03-05.
			return resultSet.getDate(1);
		} catch (SQLException ex) {
			throw new IllegalStateException("Não foi possível obter a data do banco de dados", ex);
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Data e hora do banco de dados, como Timestamp.
	 * Uma falha de SQL sobe como IllegalStateException.
	 */
	protected Date getDateDBTIME() {
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			pstmt = conexao.prepareStatement(SQL_DATA_HORA_BANCO);
			resultSet = pstmt.executeQuery();
			resultSet.next();
			return resultSet.getTimestamp(1);
		} catch (SQLException ex) {
			throw new IllegalStateException("Não foi possível obter a data e hora do banco de dados", ex);
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Data e hora do banco de dados para a filial: todas as filiais usam o relógio
	 * do mesmo banco de dados, então é a mesma de getDateDBTIME().
	 */
	protected Date getDateDBTIME(int cdFilial) {
		return getDateDBTIME();
	}

	/** Data e hora do banco de dados em milissegundos. */
	protected long getDBToLong() throws AplicacaoException {
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			pstmt = conexao.prepareStatement(SQL_DATA_HORA_BANCO);
			resultSet = pstmt.executeQuery();
			resultSet.next();
			// Milliseconds since the epoch. Unlike getDateDB and getDateDBTIME, a failure here is
			// reported as PersistenciaException.
			return resultSet.getTimestamp(1).getTime();
		} catch (SQLException ex) {
			throw new PersistenciaException(ex, "obter a data e hora do banco de dados", "Erro de comando SQL", SQL_DATA_HORA_BANCO);
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}
}
