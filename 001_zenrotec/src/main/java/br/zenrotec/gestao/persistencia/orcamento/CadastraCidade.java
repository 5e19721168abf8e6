/*
 * Resolves a city name and state code to the CD_CID of GLB_CID, using one parameterized query on
 * the connection held by ObjetoDAO.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraCidade extends ObjetoDAO {

	public CadastraCidade(final Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns 0 when no row matches the given DS_CID and UF pair.
	 */
	public int getCdCidByName(final String cidade, final String uf) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		int codigoCidLogra = 0;

		try {
			sql = new StringBuffer();

			// TOP 1 limits the result to one row, so the loop below runs at most once. There is no
			// ORDER BY, so when several cities share a name and UF, the database decides which
			// code is returned.
			sql.append("SELECT TOP 1 CD_CID FROM GLB_CID WHERE DS_CID = ? AND UF = ?; ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setString(1, cidade);
			pstmt.setString(2, uf);
			resultSet = pstmt.executeQuery();

			while (resultSet.next()) {
				codigoCidLogra = resultSet.getInt("CD_CID");
			}

			return codigoCidLogra;
		} catch (final SQLException ex) {
			final String acao = "consultar código de logradouro da cidade por CEP";
			final String causa = "Erro de comando SQL";
			final String detalhes = sql != null ? sql.toString() : null;

			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {

			super.fecharCursores(resultSet, pstmt);

		}
	}

}
