/*
 * Reads, inserts and updates customer call rows in RC_CLI_CHAMADO over the JDBC connection passed
 * to the constructor and kept by ObjetoDAO. getChamadoCliente finds the open call for a card
 * through the private ChamadoClienteById and setObjetoChamadoCliente. When a call is found, it
 * records a view row through CadastraChamadoClienteVisualizacao on the same connection. Each
 * method wraps a SQLException in a PersistenciaException that carries an action label, a cause and
 * the SQL text, and hands its statement and result set to fecharCursores in a finally block.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ChamadoCliente;
import br.zenrotec.orcamento.entidade.ChamadoClienteVisualizacao;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.GregorianCalendar;

//CHAMADO CLIENTE
public class CadastraChamadoCliente extends ObjetoDAO {

	public CadastraChamadoCliente(final Connection conexao) {
		super(conexao);
	}

	// GET CHAMADO

	public ChamadoCliente getChamadoCliente(final int nrCartao, final int cdUsu, final int cdFilial)
			throws AplicacaoException {

		// A call counts as open only while it has no row in RC_CLI_CHAMADO_RESPOSTA. A card whose
		// calls have all been answered gives null here, and then no view is logged.
		final ChamadoCliente chamadoCliente = this.ChamadoClienteById(nrCartao);

		if (chamadoCliente != null) {
			// The view DAO shares this.conexao, so its insert runs on the same connection and
			// transaction state as the lookup above.
			final CadastraChamadoClienteVisualizacao cadChamadoClienteVisualizacao = new CadastraChamadoClienteVisualizacao(
					this.conexao);
			final ChamadoClienteVisualizacao chamadoVisu = new ChamadoClienteVisualizacao();

			final GregorianCalendar gc = new GregorianCalendar();

			chamadoVisu.setCdChamado(chamadoCliente.getCdChamado());
			// CD_EMP is always written as 1; only the filial and the user come from the caller.
			chamadoVisu.setCdEmp(1);
			chamadoVisu.setCdFilial(cdFilial);
			// cdUsu goes in as received; addChamadoClienteVisualizacao replaces it with the value
			// from getUsuarioByVendedor before inserting.
			chamadoVisu.setCdUsu(cdUsu);
			// The view date is the current time at the moment the call is fetched.
			chamadoVisu.setData(gc.getTime());

			// The returned Resultado is not checked. A failing insert throws, so the caller gets
			// an exception instead of the call.
			cadChamadoClienteVisualizacao.addChamadoClienteVisualizacao(chamadoVisu);
		}

		return chamadoCliente;

	}

	/**
	 * Returns the first open call for the card, or null when the query yields no row.
	 */
	private ChamadoCliente ChamadoClienteById(final int cdCartao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			sql.append(" SELECT CD_CHAMADO,CD_CARTAO,DT_ABERTURA,TEXTO ");
			sql.append(" FROM RC_CLI_CHAMADO ");
			sql.append(" WHERE CD_CARTAO = ? ");
			// The correlated NOT EXISTS drops every call that already has an answer row. For
			// example, card 42 with calls 7 (answered) and 9 (not answered) returns only call 9.
			sql.append(
					" AND NOT EXISTS ( SELECT * FROM RC_CLI_CHAMADO_RESPOSTA WHERE RC_CLI_CHAMADO.CD_CHAMADO =  RC_CLI_CHAMADO_RESPOSTA.CD_CHAMADO ) ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCartao);

			resultSet = pstmt.executeQuery();

			final ChamadoCliente chamadoCliente = this.setObjetoChamadoCliente(resultSet);

			return chamadoCliente;
		} catch (final SQLException ex) {
			final String acao = "cosultar chamado";
			final String causa = "Erro de comando SQL";
			// sql is created before any JDBC call, so detalhes carries the statement text whenever
			// this catch runs.
			final String detalhes = sql != null ? sql.toString() : null;

			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);

		}
	}

	private ChamadoCliente setObjetoChamadoCliente(final ResultSet rs) throws SQLException {

		ChamadoCliente chamadoCliente = null;

		// Only the first row is read. If a card has several open calls, the query has no ORDER BY,
		// so which one comes back depends on the row order the database returns.
		if (rs.next()) {
			chamadoCliente = new ChamadoCliente();

			chamadoCliente.setCdChamado(rs.getInt("CD_CHAMADO"));
			chamadoCliente.setCdCartao(rs.getInt("CD_CARTAO"));
			chamadoCliente.setDtAbertura(rs.getDate("DT_ABERTURA"));
			chamadoCliente.setTexto(rs.getString("TEXTO"));
		}

		return chamadoCliente;

	}

	// ADD CHAMADO

	public Resultado addChamadoCliente(final ChamadoCliente chamadoCliente) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			// The caller supplies CD_CHAMADO; nothing in this method generates or checks it.
			sql.append(" INSERT INTO RC_CLI_CHAMADO(CD_CHAMADO,CD_CARTAO,DT_ABERTURA,TEXTO) ");
			sql.append(" VALUES ");
			sql.append(" (?,?,?,?) ");

			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, chamadoCliente.getCdChamado());
			pstmt.setInt(2, chamadoCliente.getCdCartao());
			pstmt.setDate(3, super.toSqlDate(chamadoCliente.getDtAbertura()));
			pstmt.setString(4, chamadoCliente.getTexto());

			pstmt.execute();

			final Resultado resultado = new Resultado();
			// Success is set only after execute returns; any failure leaves as an exception before
			// reaching this line.
			resultado.setSucesso(true);
			return resultado;
		} catch (final SQLException ex) {
			final String acao = "adicionar chamado";
			final String causa = "Erro de comando SQL";
			final String detalhes = sql != null ? sql.toString() : null;

			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);

		}
	}

	/**
	 * Rewrites every column of the row whose CD_CHAMADO matches the object's code. The same getter
	 * feeds both SET CD_CHAMADO and WHERE, so the key itself cannot change through this method. A
	 * code with no matching row updates nothing and still returns success.
	 */
	public Resultado uptChamadoCliente(final ChamadoCliente chamadoCliente) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			sql.append(" UPDATE RC_CLI_CHAMADO ");
			sql.append(" SET ");
			sql.append(" CD_CHAMADO = ? , ");
			sql.append(" CD_CARTAO = ? , ");
			sql.append(" DT_ABERTURA = ? , ");
			sql.append(" TEXTO = ?  ");
			sql.append(" WHERE CD_CHAMADO = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, chamadoCliente.getCdChamado());
			pstmt.setInt(2, chamadoCliente.getCdCartao());
			pstmt.setDate(3, super.toSqlDate(chamadoCliente.getDtAbertura()));
			pstmt.setString(4, chamadoCliente.getTexto());
			pstmt.setInt(5, chamadoCliente.getCdChamado());

			pstmt.execute();

			final Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (final SQLException ex) {
			final String acao = "alterar chamado";
			final String causa = "Erro de comando SQL";
			final String detalhes = sql != null ? sql.toString() : null;

			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);

		}
	}
}
