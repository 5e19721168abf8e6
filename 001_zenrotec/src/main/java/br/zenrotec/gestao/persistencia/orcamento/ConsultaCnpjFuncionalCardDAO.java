package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ConsultaCnpjFuncionalCard;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Class ConsultaCnpjFuncionalCardDAO.
 */
public class ConsultaCnpjFuncionalCardDAO extends ObjetoDAO {

	/**
	 * Instancia uma nova consulta de cnpj.
	 *
	 * @param conexao
	 *            the conexao
	 */
	public ConsultaCnpjFuncionalCardDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Monta a consulta de cnpj a partir da primeira linha do resultado.
	 *
	 * @param rs
	 *            the rs
	 * @return the consulta, or null if there is no row
	 * @throws SQLException
	 *             the sQL exception
	 */
	private static ConsultaCnpjFuncionalCard setObjetoConsultaCnpjFuncionalCard(
			ResultSet rs) throws SQLException {
		ConsultaCnpjFuncionalCard consultaCnpj = null;
		if (rs.next()) {
			consultaCnpj = new ConsultaCnpjFuncionalCard();
			// The CNPJ is read from the cgc column as a string.
			consultaCnpj.setCnpj(rs.getString("cgc"));
		}

		return consultaCnpj;
	}

	/**
	 * Gets the cnpj da filial.
	 *
	 * @param cdFilial
	 *            the cd filial
	 * @return the cnpj
	 * @throws SQLException
	 * @throws PersistenciaException
	 *             the persistencia exception
	 */
	public ConsultaCnpjFuncionalCard getCnpj(int cdFilial)
			throws SQLException, PersistenciaException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();
			sql.append("select cgc ");
			sql.append("from prc_filial ");
			sql.append("where cd_filial = ?");
			
			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdFilial);

			resultSet = pstmt.executeQuery();
			// The helper is static; calling it through this works but needs no instance.
			ConsultaCnpjFuncionalCard consultaCnpj = this
					.setObjetoConsultaCnpjFuncionalCard(resultSet);

			// If no filial matches, the helper returns null and null is returned.
			return consultaCnpj;
		} catch (SQLException ex) {
			// The action label says consultar produto even though this query reads the filial
			// CNPJ.
			String acao = "consultar produto";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);

			throw excecao;
		} finally {
			this.fecharCursores(resultSet, pstmt);
		}
	}

}
