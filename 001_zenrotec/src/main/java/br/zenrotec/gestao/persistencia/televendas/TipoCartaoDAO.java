/*
 * Lists, inserts and updates card types in tele_tipo_cartao, using the connection kept by
 * ObjetoDAO. The listing query keeps only rows with ATIVO = 1 and passes the cursor to
 * setObjetoTipocartao for mapping. Inserts and updates bind fields from a TipoCartao and report
 * success with a Resultado. SQL errors surface as PersistenciaException with the statement text as
 * detail. Each method passes its result set and statement to fecharCursores in a finally block.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.TipoCartao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoCartaoDAO extends ObjetoDAO {

	public TipoCartaoDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Takes no id: it returns every active card type, or an empty list when none are active.
	 */
	public List<TipoCartao> TipocartaoById() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select CD_TIPO_CARTAO,DS_TIPO_CARTAO ");
			sql.append(" from tele_tipo_cartao where ATIVO = 1 ");
			pstmt = conexao.prepareStatement(sql.toString());

			resultSet = pstmt.executeQuery();
			return setObjetoTipocartao(resultSet);
		} catch (SQLException ex) {
			String acao = "tipos de cartão";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Maps the code and description of each row. ATIVO is not selected by the listing query, so
	 * the active state is not set on the returned objects. The result is never null; it is an
	 * empty list when the cursor has no rows.
	 */
	public List<TipoCartao> setObjetoTipocartao(ResultSet rs) throws SQLException {

		List<TipoCartao> liTipoCartao = new ArrayList<TipoCartao>();
		while (rs.next()) {
			TipoCartao tipocartao = new TipoCartao();
			tipocartao.setCdTipoCartao(rs.getInt("CD_TIPO_CARTAO"));
			tipocartao.setDsTipoCartao(rs.getString("DS_TIPO_CARTAO"));
			liTipoCartao.add(tipocartao);
		}

		return liTipoCartao;
	}

	/**
	 * The code is taken from the caller as is; nothing here generates or checks it. ATIVO is not
	 * in the column list, so it is not written by this insert.
	 */
	public ResultadoEM addTipocartao(TipoCartao tipocartao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" insert into tele_tipo_cartao(CD_TIPO_CARTAO,DS_TIPO_CARTAO) ");
			sql.append(" values ");
			sql.append(" (?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, tipocartao.getCdTipoCartao());
			pstmt.setString(2, tipocartao.getDsTipoCartao());

			pstmt.execute();
			// Reached only after execute returns. Any SQL failure goes to the catch block instead,
			// so this method never returns a false result.
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "adicionar tipo de cartão";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	public ResultadoEM uptTipocartao(TipoCartao tipocartao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE tele_tipo_cartao ");
			sql.append(" set ");
			// The same code is bound as both the new value and the filter (parameters 1 and 3). A
			// row therefore keeps its code and only DS_TIPO_CARTAO changes. If no row has that
			// code, nothing is updated and success is still returned.
			sql.append(" CD_TIPO_CARTAO = ? , ");
			sql.append(" DS_TIPO_CARTAO = ?  ");
			sql.append(" where CD_TIPO_CARTAO = ? ");
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, tipocartao.getCdTipoCartao());
			pstmt.setString(2, tipocartao.getDsTipoCartao());
			pstmt.setInt(3, tipocartao.getCdTipoCartao());

			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "alterar tipo de cartão";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
