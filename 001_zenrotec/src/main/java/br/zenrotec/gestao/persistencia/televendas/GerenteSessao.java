/*
 * Tracks login sessions per user in TELE_GLB_USU_SECAO under the SISTEMA value TELEVENDAS. login
 * delegates to validarLogin, which reads the user's session row and compares its last refresh with
 * the database clock against a timeout from company 1's parameters. Depending on the session age
 * and the caller's IP, it then expires the row, refreshes it through atualizarSessao, or inserts a
 * new one through criarSessao. logout deletes one session by id and removeAll deletes all of a
 * user's sessions. Only the expiry path commits; the other writes stay in the caller's
 * transaction.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.LoginException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.UtilCrypt;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEmpresa;
import br.zenrotec.orcamento.entidade.Usuario;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class GerenteSessao extends ObjetoDAO {
	public GerenteSessao(Connection conexao) {
		super(conexao);
	}

	/**
	 * Inserts the new row with DT_ATU_SECAO set by the database's getDate(), the same clock that
	 * validarLogin later compares against, and returns the generated id.
	 */
	private String criarSessao(int idUsuario, String enderecoIP) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			String sessao;
			try {
				// random part keeps the session id from being predictable
				sessao = UtilCrypt.cryptMD5(super.getDateDBTIME() + "" + idUsuario + new SecureRandom().nextLong());
			} catch (Exception ex) {
				// Any hashing failure becomes a SQLException so that the outer catch reports it as
				// a PersistenciaException; the original exception is not attached.
				throw new SQLException("Não foi possível criar seção");
			}

			sql = new StringBuffer();
			sql.append(" INSERT INTO TELE_GLB_USU_SECAO ");
			sql.append(" (ID_SECAO,SISTEMA,CD_USU,ENDERECO_IP,DT_ATU_SECAO) VALUES");
			sql.append(" (?,'TELEVENDAS',?,?,getDate())");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setString(1, sessao);
			pstmt.setInt(2, idUsuario);
			pstmt.setString(3, enderecoIP);

			pstmt.executeUpdate();

			return sessao;
		} catch (SQLException ex) {
			String acao = "iniciar sessão do sistema.";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	private String validarLogin(int idUsuario, String enderecoIP) throws AplicacaoException, LoginException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			// DT_ATUAL is taken from the database in the same query, so elapsed time is measured
			// on one clock rather than against the JVM time. The SISTEMA filter matches the
			// literal that criarSessao inserts.
			sql.append(" SELECT *, GETDATE() DT_ATUAL ");
			sql.append(" FROM TELE_GLB_USU_SECAO SEC ");
			sql.append(" INNER JOIN TELE_GLB_USU USU ");
			sql.append(" ON SEC.CD_USU = USU.CD_USU ");
			sql.append(" WHERE SISTEMA = 'TELEVENDAS' ");
			sql.append(" AND SEC.CD_USU = ? ");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, idUsuario);

			CadastraEmpresa empDAO = new CadastraEmpresa(conexao);

			// Timeout in minutes, always read from company 1, is fetched on the same connection
			// before the session query runs.
			int tempoSecao = empDAO.getEmpresa(1).getParEmpresa().getTempoSecao();

			resultSet = pstmt.executeQuery();

			String idSessao;
			// Only the first row is examined. If the user has several rows, which the different-IP
			// branch below can create, the database order decides which one is used.
			if (resultSet.next()) {
				Date dataUltimaAtualizacao = resultSet.getTimestamp("DT_ATU_SECAO");
				String ipLogado = resultSet.getString("ENDERECO_IP");
				idSessao = resultSet.getString("ID_SECAO");
				Date dataAtual = resultSet.getTimestamp("DT_ATUAL");

				// Example: with tempoSecao 30, the limit is 1,800,000 ms. A refresh at 10:00:00
				// checked at 10:31:00 gives 1,860,000, so the session has expired. Exactly 30
				// minutes is still valid because the comparison is strict.
				if (dataAtual.getTime() - dataUltimaAtualizacao.getTime() > tempoSecao * 60 * 1000) {
					logout(idSessao);

					// Commits before throwing so that the deletion of the expired row persists
					// even though the method ends with an exception.
					conexao.commit();

					throw new LoginException(301, "301 - A seção deste usuário já encontra-se expirada !");
				} else {
					UsuarioDAO usuarioDao = new UsuarioDAO(conexao);

					Usuario usuario = usuarioDao.getUsuarioById(idUsuario);

					if (usuario == null) {
						throw new LoginException(303, "303 - Usuário " + idUsuario + " não encontrado na base !");
					}

					// A login from another IP is allowed only when UsuarioDAO.isOperacao returns
					// true for operation 27. Otherwise, error 300 reports the IP that holds the
					// existing session.
					if (!enderecoIP.equals(ipLogado) && !UsuarioDAO.isOperacao(conexao, usuario, 27)) {
						throw new LoginException(300, "300 - Este usuário já está conectado em outra estação ip: "
								+ ipLogado + " !");
					}

					// The same IP refreshes the existing row and keeps its id. A permitted
					// different IP leaves the old row in place and returns the id of a newly
					// inserted second row.
					if (enderecoIP.equals(ipLogado)) {
						atualizarSessao(idSessao);
					} else {
						idSessao = criarSessao(idUsuario, enderecoIP);
					}
				}
			} else {
				// No session row for this user and system, so a fresh session is created.
				idSessao = criarSessao(idUsuario, enderecoIP);
			}

			return idSessao;
		} catch (SQLException ex) {
			String acao = "validar sessão do sistema.";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Synchronized on this instance, so it serialises only calls made through the same
	 * GerenteSessao object. LoginException propagates unchanged.
	 */
	public synchronized String login(int idUsuario, String enderecoIP) throws AplicacaoException, LoginException {
		String idSessao = validarLogin(idUsuario, enderecoIP);

		return idSessao;
	}

	/**
	 * Deletes the single row with this id. An unknown id deletes nothing and raises no error.
	 */
	public void logout(String idSessao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" DELETE FROM TELE_GLB_USU_SECAO ");
			sql.append(" WHERE ID_SECAO = ?");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setString(1, idSessao);

			pstmt.executeUpdate();
		} catch (SQLException ex) {
			String acao = "remover sessão do sistema.";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Deletes every session row of the user regardless of SISTEMA. Returns true when at least one
	 * row was removed.
	 */
	public boolean removeAll(int cdUsu) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" DELETE FROM TELE_GLB_USU_SECAO ");
			sql.append(" WHERE CD_USU = ?");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdUsu);

			return pstmt.executeUpdate() > 0;
		} catch (SQLException ex) {
			String acao = "remover sessão do sistema.";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Resets DT_ATU_SECAO to the database time, which restarts the idle period that validarLogin
	 * measures.
	 */
	private void atualizarSessao(String idSessao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" UPDATE TELE_GLB_USU_SECAO ");
			sql.append(" SET DT_ATU_SECAO = getDate()");
			sql.append(" WHERE ID_SECAO = ?");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setString(1, idSessao);

			pstmt.executeUpdate();
		} catch (SQLException ex) {
			String acao = "atualizar sessão do sistema.";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}
}
