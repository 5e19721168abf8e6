/*
 * Lists the active rows of Tele_Tipo_Pendencia as TipoPendencia objects. A parameterless SELECT
 * feeds its cursor to the public mapper. Cursor and statement go to fecharCursores in finally, and
 * an SQLException is wrapped in PersistenciaException along with the SQL.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.TipoPendencia;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoPendenciaDAO extends ObjetoDAO {

	public TipoPendenciaDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns only ATIVO = 1 rows, so each object reads ativo true. An empty table yields an empty
	 * list, and the order is not fixed because there is no ORDER BY.
	 */
	public List<TipoPendencia> getTipopendencia() throws AplicacaoException {
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {

			sql = new StringBuffer();

			sql.append(" select CD_PENDENCIA,DS_PENDENCIA,ATIVO ");
			sql.append(" from Tele_Tipo_Pendencia where ATIVO = 1 ");

			pstmt = super.conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();

			return this.setObjetoTipopendencia(resultSet);

		} catch (SQLException ex) {
			String acao = "obter tipos de pendência";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			// Runs after mapping finishes or fails, so the list never reads a released cursor.
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Needs CD_PENDENCIA, DS_PENDENCIA and ATIVO in rs; a missing column raises SQLException. It
	 * reads forward from the current row and leaves closing rs to the caller.
	 */
	public List<TipoPendencia> setObjetoTipopendencia(ResultSet rs) throws SQLException {

		List<TipoPendencia> liTipoPendencia = new ArrayList<TipoPendencia>();
		
		while(rs.next()){
			TipoPendencia tipopendencia = new TipoPendencia();
			tipopendencia.setCdPendencia(rs.getInt("CD_PENDENCIA"));
			tipopendencia.setDsPendencia(rs.getString("DS_PENDENCIA"));
			tipopendencia.setAtivo(rs.getBoolean("ATIVO"));
			liTipoPendencia.add(tipopendencia);
		}
		return liTipoPendencia;
	}
	
}
