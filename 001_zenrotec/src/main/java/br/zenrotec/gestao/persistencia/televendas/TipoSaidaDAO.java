/*
 * Reads the active rows of Tele_Tipo_Saida into TipoSaida objects. The query method runs a fixed
 * SELECT, passes the cursor to the public mapper, releases cursor and statement in finally, and
 * wraps any SQLException in a PersistenciaException with the SQL text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.TipoSaida;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoSaidaDAO extends ObjetoDAO {

	public TipoSaidaDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Only ATIVO = 1 rows are returned, in database order, and the result is an empty list when
	 * none exist.
	 */
	public List<TipoSaida> getTipoSaida() throws AplicacaoException {
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {

			sql = new StringBuffer();

			sql.append(" select CD_TIPO_SAIDA,DS_TIPO_SAIDA,ATIVO ");
			sql.append(" from Tele_Tipo_Saida where ATIVO = 1 ");

			pstmt = super.conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();

			return this.setObjetoTiposaida(resultSet);

		} catch (SQLException ex) {
			String acao = "obter tipo de saída";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			// Executes after the list is built or after an exception, on every path out of the
			// try.
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Expects CD_TIPO_SAIDA, DS_TIPO_SAIDA and ATIVO columns, or it raises SQLException. It
	 * consumes rs from its current position without closing it.
	 */
	public List<TipoSaida> setObjetoTiposaida(ResultSet rs) throws SQLException {
		
		List<TipoSaida> liTipoSaida = new ArrayList<TipoSaida>();
		
		while(rs.next()){
			TipoSaida tiposaida = new TipoSaida();
			tiposaida.setCdTipoSaida(rs.getInt("CD_TIPO_SAIDA"));
			tiposaida.setDsTipoSaida(rs.getString("DS_TIPO_SAIDA"));
			tiposaida.setAtivo(rs.getBoolean("ATIVO"));
			liTipoSaida.add(tiposaida);
		}
		return liTipoSaida;
	}
}
