/*
 * Reads, inserts and updates rows of TELE_SISTEMA_OPERACAO, each holding an operation code and a
 * description. Every public method builds its SQL, binds parameters, runs it, and closes statement
 * and cursor in finally. SQLException is rethrown as PersistenciaException carrying an action
 * text, a cause and the SQL. The write methods return Resultado(true) once execute returns without
 * error.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.SistemaOperacao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SistemaOperacaoDAO extends ObjetoDAO {

	public SistemaOperacaoDAO(Connection conexao) {
		super(conexao);
	}

    /**
     * The query has no WHERE clause, so the returned list holds every row of the table, in
     * whatever order the database returns them. An empty table yields an empty list.
     */
    public List<SistemaOperacao> SistemaOperacaoById(int cdSistemaOperacao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select CD_OPERACAO,DS_OPERACAO ");
			sql.append(" from TELE_SISTEMA_OPERACAO ");

			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			return setObjetoSistemaOperacao(resultSet);
		} catch (SQLException ex) {
            String acao = "obter sistema de separação";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

    /**
     * Consumes the whole result set, so it must run while the set is still open, before the
     * caller's finally block closes it.
     */
    private List<SistemaOperacao> setObjetoSistemaOperacao(ResultSet rs) throws SQLException {

        List<SistemaOperacao> liSistemaOperacao = new ArrayList<>();

		while (rs.next()) {
            SistemaOperacao sistemaOperacao = new SistemaOperacao();
            sistemaOperacao.setCdOperacao(rs.getInt("CD_OPERACAO"));
            sistemaOperacao.setDsOperacao(rs.getString("DS_OPERACAO"));
            liSistemaOperacao.add(sistemaOperacao);
		}

        return liSistemaOperacao;
	}

    /**
     * Inserts the code supplied by the caller, since no code is generated here. An insert the
     * database rejects, such as one with a repeated code where the table forbids it, reaches the
     * caller as PersistenciaException.
     */
    public ResultadoEM addSistemaOperacao(SistemaOperacao sistemaOperacao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
            sql.append(" insert into TELE_SISTEMA_OPERACAO(CD_OPERACAO,DS_OPERACAO) ");
			sql.append(" values ");
			sql.append(" (?,?) ");

			pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, sistemaOperacao.getCdOperacao());
            pstmt.setString(2, sistemaOperacao.getDsOperacao());

			pstmt.execute();
			return new Resultado(true);

		} catch (SQLException ex) {
            String acao = "adicionar sistema de operação";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

    /**
     * Changes only the description, matching on CD_OPERACAO, so the code itself cannot be changed
     * this way. The result is Resultado(true) even when no row has that code, because the
     * affected-row count is not checked.
     */
    public ResultadoEM uptSistemaOperacao(SistemaOperacao sistemaOperacao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE TELE_SISTEMA_OPERACAO ");
            sql.append(" set ");
            sql.append(" DS_OPERACAO = ?  ");
            sql.append(" where CD_OPERACAO = ?");

			pstmt = conexao.prepareStatement(sql.toString());
            // Parameter order follows the SQL: the description first, then the code in the WHERE
            // clause.
            pstmt.setString(1, sistemaOperacao.getDsOperacao());
            pstmt.setInt(2, sistemaOperacao.getCdOperacao());

			pstmt.execute();
			return new Resultado(true);

		} catch (SQLException ex) {
            String acao = "alterar sistema de operação";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

}
