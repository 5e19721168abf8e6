/*
 * Loads rows of TELE_TIPO_PARENTESCO with ATIVO = 1 into TipoParentesco objects. One public query
 * method builds the SQL, a private mapper turns each row into an object, and an SQLException
 * becomes a PersistenciaException with the SQL attached.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.TipoParentesco;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoParentescoDAO extends ObjetoDAO {

	public TipoParentescoDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Takes no parameter and returns every active row, or an empty list when there are none. Rows
	 * come in database order, as there is no ORDER BY.
	 */
	public List<TipoParentesco> TipoParentescooById()
			throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			sql.append(" SELECT ");
			sql.append("CD_PARENTESCO,");
			sql.append("DS_PARENTESCO ");
			sql.append(" FROM ");
			// ATIVO is used only as a filter and is not in the select list, so the mapper below
			// must not read it from the ResultSet.
			sql.append("TELE_TIPO_PARENTESCO where ATIVO = 1 ");

			pstmt = super.conexao.prepareStatement(sql.toString());

			resultSet = pstmt.executeQuery();

			return this.setObjetoTipoParentesco(resultSet);

		} catch (SQLException ex) {

			String acao = "obter tipos de parentesco";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;

		} finally {

			// Runs whether mapping succeeded or threw, after the list has been completely built.
			super.fecharCursores(resultSet, pstmt);
		}

	}

	/**
	 * Private, so only the query above feeds it. It reads the code and description of each row
	 * from the current cursor position, and leaves closing rs to the caller.
	 */
	private List<TipoParentesco> setObjetoTipoParentesco(ResultSet rs)
			throws SQLException {

		List<TipoParentesco> liTipoParentesco = new ArrayList<TipoParentesco>();

		while (rs.next()) {
			TipoParentesco tipoParentesco = new TipoParentesco();
			tipoParentesco.setCdParentesco(rs.getInt("CD_PARENTESCO"));
			tipoParentesco.setDsParentesco(rs.getString("DS_PARENTESCO"));

			liTipoParentesco.add(tipoParentesco);
		}
		return liTipoParentesco;
	}
}
