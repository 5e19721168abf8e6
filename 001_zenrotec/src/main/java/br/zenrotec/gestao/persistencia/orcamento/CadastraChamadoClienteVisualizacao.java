/*
 * Reads and inserts rows in RC_CLI_CHAMADO_VISUALIZACAO; each row records that a user of a filial
 * viewed a customer call on a given date. CadastraChamadoCliente.getChamadoCliente builds one of
 * these entries and passes it to addChamadoClienteVisualizacao on its own connection whenever it
 * finds an open call. The lookup maps at most one row by CD_CHAMADO_VISU. The insert first
 * resolves the user code through CadastraUsuarioTerceiro on the same connection. SQL failures
 * become PersistenciaException holding the statement text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ChamadoClienteVisualizacao;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

//VISUALIZACAO CHAMADO CLIENTE

public class CadastraChamadoClienteVisualizacao extends ObjetoDAO {

	public CadastraChamadoClienteVisualizacao(final Connection conexao) {
		super(conexao);
	}

	// GET

	public ChamadoClienteVisualizacao ChamadoClienteVisualizacaoById(final int cdChamadoClienteVisualizacao)
			throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			sql.append(" select CD_CHAMADO_VISU,CD_CHAMADO,CD_EMP,CD_FILIAL,CD_USU,DATA ");
			sql.append(" from RC_CLI_CHAMADO_VISUALIZACAO ");
			sql.append(" where  CD_CHAMADO_VISU = ?");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdChamadoClienteVisualizacao);

			resultSet = pstmt.executeQuery();

			final ChamadoClienteVisualizacao chamado = this.setObjetoChamadoClienteVisualizacao(resultSet);

			return chamado;
		} catch (final SQLException ex) {
			final String acao = "consultar chamado";
			final String causa = "Erro de comando SQL";
			final String detalhes = sql != null ? sql.toString() : null;

			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns a new object even when no row matched, leaving its fields at the entity defaults;
	 * only the first row is read.
	 */
	public ChamadoClienteVisualizacao setObjetoChamadoClienteVisualizacao(final ResultSet rs) throws SQLException {

		ChamadoClienteVisualizacao chamadoClienteVisualizacao = null;

		chamadoClienteVisualizacao = new ChamadoClienteVisualizacao();

		if (rs.next()) {
			chamadoClienteVisualizacao.setCdChamadoVisu(rs.getInt("CD_CHAMADO_VISU"));
			chamadoClienteVisualizacao.setCdChamado(rs.getInt("CD_CHAMADO"));
			chamadoClienteVisualizacao.setCdEmp(rs.getInt("CD_EMP"));
			chamadoClienteVisualizacao.setCdFilial(rs.getInt("CD_FILIAL"));
			chamadoClienteVisualizacao.setCdUsu(rs.getInt("CD_USU"));
			chamadoClienteVisualizacao.setData(rs.getDate("DATA"));
		}

		return chamadoClienteVisualizacao;

	}

	// ADD

	public Resultado addChamadoClienteVisualizacao(final ChamadoClienteVisualizacao chamadoVisualizacao)
			throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			// CD_CHAMADO_VISU is not in the column list, so the cdChamadoVisu held by the passed
			// object is not written.
			sql.append(" insert into RC_CLI_CHAMADO_VISUALIZACAO(CD_CHAMADO,CD_EMP,CD_FILIAL,CD_USU,DATA) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?,?) ");

			// The user lookup runs before the statement is prepared. If it throws, nothing is
			// inserted.
			final CadastraUsuarioTerceiro cadUsu = new CadastraUsuarioTerceiro(this.conexao);

			// The caller's cdUsu is replaced in place by the code that getUsuarioByVendedor
			// returns for it. The passed object is modified, and the converted code is the one
			// stored.
			chamadoVisualizacao.setCdUsu(cadUsu.getUsuarioByVendedor(chamadoVisualizacao.getCdUsu()));

			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, chamadoVisualizacao.getCdChamado());
			pstmt.setInt(2, chamadoVisualizacao.getCdEmp());
			pstmt.setInt(3, chamadoVisualizacao.getCdFilial());
			pstmt.setInt(4, chamadoVisualizacao.getCdUsu());
			pstmt.setDate(5, super.toSqlDate(chamadoVisualizacao.getData()));

			pstmt.execute();

			final Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (final SQLException ex) {
			final String acao = "cadastrar chamado";
			final String causa = "Erro de comando SQL";
			final String detalhes = sql != null ? sql.toString() : null;

			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);

		}
	}

}
