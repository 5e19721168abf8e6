/*
 * Reads the active rows of TELE_TIPO_PENDENCIA_ACAO and maps each one to a TipoPendenciaAcao. The
 * query method runs a fixed SELECT with no parameters and hands its cursor to the public mapper.
 * It releases cursor and statement in finally, and rethrows SQL errors as PersistenciaException
 * with the statement text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.TipoPendenciaAcao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoPendenciaAcaoDAO extends ObjetoDAO {

	public TipoPendenciaAcaoDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Filters on ATIVO = 1, so every returned object has ativo set to true. There is no ORDER BY,
	 * so the order is whatever the database returns; no match gives an empty list.
	 */
	public List<TipoPendenciaAcao> getTipopendenciaacao() throws AplicacaoException {
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {

			sql = new StringBuffer();

			sql.append(" select CD_TIPO_ACAO,DS_TIPO_ACAO,ATIVO ");
			sql.append(" from TELE_TIPO_PENDENCIA_ACAO where ATIVO = 1 ");

			pstmt = super.conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();

			return this.setObjetoTipopendenciaacao(resultSet);

		} catch (SQLException ex) {
			String acao = "obter tipo de pendências ação";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Public and reusable with any ResultSet that has the columns CD_TIPO_ACAO, DS_TIPO_ACAO and
	 * ATIVO; a missing column raises SQLException. It consumes rs from its current position and
	 * does not close it.
	 */
	public List<TipoPendenciaAcao> setObjetoTipopendenciaacao(ResultSet rs) throws SQLException {

		List<TipoPendenciaAcao> liTipoPendenciaAcao = new ArrayList<TipoPendenciaAcao>();
		
		while(rs.next()){
			TipoPendenciaAcao tipopendenciaacao = new TipoPendenciaAcao();
			tipopendenciaacao.setCdTipoAcao(rs.getInt("CD_TIPO_ACAO"));
			tipopendenciaacao.setDsTipoAcao(rs.getString("DS_TIPO_ACAO"));
			tipopendenciaacao.setAtivo(rs.getBoolean("ATIVO"));
			liTipoPendenciaAcao.add(tipopendenciaacao);
		}
		return liTipoPendenciaAcao;
	}
	
}
