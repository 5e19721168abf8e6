/*
 * Maintains rows of TELE_GLB_USU_CLASSIFICACAO, each linking a classification code to a function
 * code and a description. The listing method reads every row and maps each into a
 * UsuarioClassificacao whose UsuarioFuncao carries only the function code. The insert takes its
 * key from nextUsuarioClassificacao, which runs its own MAX+1 query on the same connection just
 * before the insert executes, and the update locates rows by classification code. SQL errors
 * become PersistenciaException carrying the statement text, and statements are closed in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.UsuarioClassificacao;
import br.zenrotec.orcamento.entidade.televendas.UsuarioFuncao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UsuarioClassificacaoDAO extends ObjetoDAO {

	public UsuarioClassificacaoDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Obtém uma lista de objetos UsuarioClassificacao
	 * 
	 * @return lista de objetos UsuarioClassificacao
	 * @throws AplicacaoException
	 *             problemas ocorridos na aplicação
	 */
	public List<UsuarioClassificacao> UsuarioClassificacaoById() throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();
			// No WHERE clause and no parameter: all rows are returned, in whatever order the
			// database yields.
			sql.append(" SELECT CD_CLASSIFICACAO,CD_FUNCAO,DESCRICAO ");
			sql.append(" FROM TELE_GLB_USU_CLASSIFICACAO ");

			pstmt = conexao.prepareStatement(sql.toString());

			resultSet = pstmt.executeQuery();

			return setObjetoUsuarioClassificacao(resultSet);

		} catch (SQLException ex) {

			// Lança uma exception do tipo PersistenciaException

			String acao = "obter classificação do usuário";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;

		} finally {

			super.fecharCursores(resultSet, pstmt);

		}

	}

	/**
	 * Converte o resultado da consulta SQL em uma lista de objetos
	 * UsuarioClassificacao
	 * 
	 * @param rs
	 *            do SQL
	 * @return lista de objetos UsuarioClassificacao
	 * @throws SQLException
	 */
	private List<UsuarioClassificacao> setObjetoUsuarioClassificacao(ResultSet rs) throws SQLException {
		// A table with no rows yields an empty list rather than null.
		List<UsuarioClassificacao> liUsuarioClassificacao = new ArrayList<UsuarioClassificacao>();
		while (rs.next()) {
			UsuarioClassificacao usuarioclassificacao = new UsuarioClassificacao();
			// A fresh UsuarioFuncao is built per row holding only the function code; its other
			// fields are left unset.
			UsuarioFuncao usuFuncao = new UsuarioFuncao();
			usuFuncao.setCdFuncao(rs.getInt("CD_FUNCAO"));
			usuarioclassificacao.setCdFuncao(usuFuncao);
			usuarioclassificacao.setCdClassificacao(rs.getInt("CD_CLASSIFICACAO"));
			usuarioclassificacao.setDescricao(rs.getString("DESCRICAO"));
			liUsuarioClassificacao.add(usuarioclassificacao);
		}

		return liUsuarioClassificacao;
	}

	/**
	 * Adiciona uma classificação de usuário
	 * 
	 * @param usuarioclassificacao
	 * @return ResultadoEM mensagem de resultado de sucesso ou não.
	 * @throws AplicacaoException
	 *             problemas ocorridos na aplicação
	 */
	public ResultadoEM addUsuarioClassificacao(UsuarioClassificacao usuarioclassificacao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" insert into TELE_GLB_USU_CLASSIFICACAO(CD_CLASSIFICACAO,CD_FUNCAO,DESCRICAO) ");
			sql.append(" values ");
			sql.append(" (?,?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());
			// The key comes from nextUsuarioClassificacao, evaluated while binding, so its query
			// opens and closes its own statement before this insert runs; any code already set on
			// the argument is ignored.
			pstmt.setInt(1, nextUsuarioClassificacao());
			// getCdFuncao() must return an object here, otherwise a NullPointerException escapes
			// instead of PersistenciaException.
			pstmt.setInt(2, usuarioclassificacao.getCdFuncao().getCdFuncao());
			pstmt.setString(3, usuarioclassificacao.getDescricao());
			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "adicionar classificação de usuário";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Altera a classificação de usuário de acordo com o código da
	 * classificação do parâmetro
	 * 
	 * @throws AplicacaoException
	 *             problemas ocorridos na aplicação
	 */
	public ResultadoEM uptUsuarioClassificacao(UsuarioClassificacao usuarioclassificacao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE TELE_GLB_USU_CLASSIFICACAO ");
			sql.append(" set ");
			sql.append(" CD_FUNCAO = ? , ");
			sql.append(" DESCRICAO = ?  ");
			// CD_CLASSIFICACAO is only in the WHERE clause, so the key stays fixed; an update
			// matching no row still returns success.
			sql.append(" where CD_CLASSIFICACAO = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, usuarioclassificacao.getCdFuncao().getCdFuncao());
			pstmt.setString(2, usuarioclassificacao.getDescricao());
			pstmt.setInt(3, usuarioclassificacao.getCdClassificacao());
			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "alterar usuário classificação";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Obter o próximo código de classificação de usuário
	 * 
	 * @return int Código da classificação de usuário
	 * @throws AplicacaoException
	 *             problemas ocorridos na aplicação
	 */
	private int nextUsuarioClassificacao() throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			// The new code is one above the current highest, e.g. highest 7 gives 8.
			sql.append(" SELECT MAX(CD_CLASSIFICACAO)+1 ");
			sql.append(" FROM TELE_GLB_USU_CLASSIFICACAO ");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();

			// An aggregate without GROUP BY returns one row, so next() normally succeeds and the
			// computed value is read; 1 is used only if no row comes back.
			return resultSet.next() ? resultSet.getInt(1) : 1;

		} catch (SQLException ex) {

			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;

		} finally {

			// The return value is read before this block runs, so closing the cursors does not
			// affect it.
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
