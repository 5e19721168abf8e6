/*
 * Reads, inserts and updates answer rows in RC_CLI_CHAMADO_RESPOSTA, matched in these queries by
 * CD_CHAMADO, using the connection held by ObjetoDAO. An answer row is what makes
 * CadastraChamadoCliente's open-call lookup skip a call. ChamadoClienteRespostaById runs the
 * SELECT and maps the result through setObjetoChamadoClienteResposta. The add and update methods
 * bind every field of the object they receive. SQL errors are rethrown as PersistenciaException
 * with the statement text, and the cursors go to fecharCursores in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ChamadoClienteResposta;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraChamadoClienteResposta extends ObjetoDAO {

	public CadastraChamadoClienteResposta(final Connection conexao) {
		super(conexao);
	}

	// GET
	public ChamadoClienteResposta ChamadoClienteRespostaById(final int cdChamadoResposta) throws AplicacaoException {

		StringBuffer sql = null;

		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();

			// The parameter is compared against CD_CHAMADO, so the value to pass is the call code.
			sql.append("select CD_CHAMADO,CD_USU,CPF_CNPJ,NOME,TELEFONE,OBSERVACAO ");
			sql.append(" from RC_CLI_CHAMADO_RESPOSTA ");
			sql.append(" where CD_CHAMADO = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdChamadoResposta);

			resultSet = pstmt.executeQuery();

			final ChamadoClienteResposta chamadoClienteResposta = this.setObjetoChamadoClienteResposta(resultSet);

			return chamadoClienteResposta;
		} catch (final SQLException ex) {

			final String acao = "obter chamado";
			final String causa = "Erro de comando SQL";
			final String detalhes = sql != null ? sql.toString() : null;

			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Always returns a new object. When the result set has no row, its fields stay at the entity's
	 * defaults, so a caller cannot test for null to find a missing answer.
	 */
	public ChamadoClienteResposta setObjetoChamadoClienteResposta(final ResultSet rs) throws SQLException {

		final ChamadoClienteResposta chamadoResposta = new ChamadoClienteResposta();

		// Only the first row is mapped; any further rows with the same CD_CHAMADO are ignored.
		if (rs.next()) {

			chamadoResposta.setCdChamado(rs.getInt("CD_CHAMADO"));
			chamadoResposta.setCdUsu(rs.getInt("CD_USU"));
			chamadoResposta.setCpfCnpj(rs.getString("CPF_CNPJ"));
			chamadoResposta.setNome(rs.getString("NOME"));
			chamadoResposta.setTelefone(rs.getString("TELEFONE"));
			chamadoResposta.setObservacao(rs.getString("OBSERVACAO"));
		}

		return chamadoResposta;

	}

	// ADD
	public Resultado addChamadoClienteResposta(final ChamadoClienteResposta chamadoResposta) throws Exception {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			// Once this insert succeeds, the call it names no longer appears in
			// CadastraChamadoCliente's open-call lookup.
			sql.append(" insert into RC_CLI_CHAMADO_RESPOSTA(CD_CHAMADO,CD_USU,CPF_CNPJ,NOME,TELEFONE,OBSERVACAO) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?,?,?) ");

			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, chamadoResposta.getCdChamado());
			pstmt.setInt(2, chamadoResposta.getCdUsu());
			pstmt.setString(3, chamadoResposta.getCpfCnpj());
			pstmt.setString(4, chamadoResposta.getNome());
			pstmt.setString(5, chamadoResposta.getTelefone());
			pstmt.setString(6, chamadoResposta.getObservacao());

			pstmt.execute();

			// setSucesso is not called here, so the flag holds whatever the entity's default is.
			final Resultado resultado = new Resultado();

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

	// UPT
	public Resultado uptChamadoClienteResposta(final ChamadoClienteResposta chamadoResposta) throws Exception {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			// Overwrites all six columns of the rows for the call. CD_CHAMADO is both set and
			// matched from the same getter, so the key stays the same.
			sql.append(" UPDATE RC_CLI_CHAMADO_RESPOSTA ");
			sql.append(" set ");
			sql.append(" CD_CHAMADO = ? , ");
			sql.append(" CD_USU = ? , ");
			sql.append(" CPF_CNPJ = ? , ");
			sql.append(" NOME = ? , ");
			sql.append(" TELEFONE = ? , ");
			sql.append(" OBSERVACAO = ?  ");
			sql.append(" where CD_CHAMADO = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());

			// All parameters are bound before execute; the ticket code identifies the row.
			pstmt.setInt(1, chamadoResposta.getCdChamado());
			pstmt.setInt(2, chamadoResposta.getCdUsu());
			pstmt.setString(3, chamadoResposta.getCpfCnpj());
			pstmt.setString(4, chamadoResposta.getNome());
			pstmt.setString(5, chamadoResposta.getTelefone());
			pstmt.setString(6, chamadoResposta.getObservacao());
			pstmt.setInt(7, chamadoResposta.getCdChamado());
			pstmt.execute();

			// If no row has that CD_CHAMADO, execute updates nothing and the method still returns
			// normally.
			final Resultado resultado = new Resultado();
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
