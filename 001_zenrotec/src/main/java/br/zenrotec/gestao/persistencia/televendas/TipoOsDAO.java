/*
 * Reads rows of Tele_Tipo_OS over the connection held by ObjetoDAO and turns them into TipoOS
 * objects. Both query methods pass their ResultSet to the shared mapper setObjetoTipoos, then hand
 * cursor and statement to fecharCursores in a finally block. Any SQLException is rethrown as a
 * PersistenciaException that carries the SQL text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.TipoOS;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoOsDAO extends ObjetoDAO {

	public TipoOsDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns only rows with ATIVO = 1, in whatever order the database yields, since the query has
	 * no ORDER BY; an empty table gives an empty list, not null.
	 */
	public List<TipoOS> getTipoOS() throws AplicacaoException {
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {

			sql = new StringBuffer();

			sql.append(" select CD_TIPO_OS,DS_TIPO_OS,ATIVO ");
			sql.append(" from Tele_Tipo_OS where ATIVO = 1 ");

			pstmt = super.conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();

			return this.setObjetoTipoos(resultSet);

		} catch (SQLException ex) {
			String acao = "obter tipos de OS";
			String causa = "Erro de comando SQL";
			// The statement text becomes the exception details, so the failing SQL can be read
			// from the PersistenciaException.
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			// Runs on success and on failure, and only after the list is fully built, so the
			// cursor is never read after this call.
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Advances the cursor until next() returns false and builds one TipoOS per row. It neither
	 * closes nor rewinds rs, so the caller owns the ResultSet and must pass one positioned before
	 * the first row it wants.
	 */
	public List<TipoOS> setObjetoTipoos(ResultSet rs) throws SQLException {
		
		List<TipoOS> liTipoOS = new ArrayList<TipoOS>();
		
		while(rs.next()){
			TipoOS tipoos = new TipoOS();
			tipoos.setCdTipoOs(rs.getInt("CD_TIPO_OS"));
			tipoos.setDsTipoOs(rs.getString("DS_TIPO_OS"));
			tipoos.setAtivo(rs.getBoolean("ATIVO"));
			liTipoOS.add(tipoos);
		}
		return liTipoOS;
	}

	/**
	 * Looks up by CD_TIPO_OS without the ATIVO filter, so inactive types are found too. If several
	 * rows match, the first mapped row wins. If none match, get(0) throws
	 * IndexOutOfBoundsException, which is not an SQLException, so it leaves the method unwrapped;
	 * the finally block still runs.
	 */
	public TipoOS getTipoOSById(int cdTipoOs) throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {

			sql = new StringBuffer();

			sql.append(" select CD_TIPO_OS,DS_TIPO_OS,ATIVO ");
			sql.append(" from Tele_Tipo_OS where CD_TIPO_OS = ? ");

			pstmt = super.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdTipoOs);			
			resultSet = pstmt.executeQuery();

			return this.setObjetoTipoos(resultSet).get(0);

		} catch (SQLException ex) {
			String acao = "obter tipos de OS";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
