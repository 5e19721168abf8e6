/*
 * Loads the partners in glb_parceiro whose cd_parceiro is positive, as Parceiro objects in
 * ascending code order. getParceiros prepares and runs the query on the connection inherited from
 * ObjetoDAO, then passes the result set to mapear, which copies every row. The result set and the
 * statement are closed in finally on both paths, and an SQLException is rethrown as
 * PersistenciaException carrying the SQL text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Parceiro;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class ConsultaParceiros.
 */
public class ConsultaParceiros extends ObjetoDAO {

	/**
	 * Instancia uma nova consulta de parceiros.
	 *
	 * @param conexao
	 *            the conexao
	 */
	public ConsultaParceiros(Connection conexao) {
		super(conexao);
	}

	/**
	 * Gets the parceiros.
	 *
	 * @return the parceiros
	 * @throws AplicacaoException
	 *             the aplicacao exception
	 */
	public List<Parceiro> getParceiros() throws AplicacaoException {

		StringBuffer sql = null;

		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();
			sql.append(" select cd_parceiro, ds_parceiro, endpoint_parceiro, cd_identificador, exige_cadastro ");
			// The filter cd_parceiro>0 drops rows whose code is zero or negative.
			sql.append(" from glb_parceiro  where cd_parceiro>0 ");
			sql.append("order by cd_parceiro asc");

			pstmt = this.conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			// mapear reads every row before finally closes the cursor, so the returned list keeps
			// the query's ascending order.
			List<Parceiro> parceiros = this.mapear(resultSet);
			return parceiros;
		} catch (SQLException ex) {
			// acao is empty here, so the exception's context comes from causa and the SQL text.
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			this.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Mapear.
	 *
	 * @param rs
	 *            the rs
	 * @return the list
	 * @throws SQLException
	 *             the sQL exception
	 */
	private List<Parceiro> mapear(ResultSet rs) throws SQLException {
		// With no qualifying rows the loop never runs and an empty list is returned, not null.
		List<Parceiro> parceiros = new ArrayList<Parceiro>();
		while (rs.next()) {
			Parceiro parceiro = new Parceiro();
			parceiro.setCodigoParceiro(rs.getInt("cd_parceiro"));
			parceiro.setDescricaoParceiro(rs.getString("ds_parceiro"));
			parceiro.setEndpointParceiro(rs.getString("endpoint_parceiro"));
			// Per JDBC, getInt returns 0 for SQL NULL, so a row with a NULL cd_identificador or
			// exige_cadastro yields 0 in that field.
			parceiro.setIdentificadorParceiro(rs.getInt("cd_identificador"));
			parceiro.setExigeCadastro(rs.getInt("exige_cadastro"));
			parceiros.add(parceiro);
		}
		return parceiros;
	}
}
