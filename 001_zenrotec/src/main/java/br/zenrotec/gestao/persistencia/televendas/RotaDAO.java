/*
 * Reads and replaces the routes assigned to one entregador through the link table
 * TELE_ENTREGADOR_ROTA. getRotas joins that table with RC_CLI_ROTA to get each route's code and
 * description. setRotas first calls apagarRotas to delete every link for the entregador, then
 * inserts one row per given route, so the stored set ends up matching the collection passed in.
 * Each method closes its own statement in finally and turns SQLException into
 * PersistenciaException with the SQL text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.Rota;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RotaDAO extends ObjetoDAO {

	public RotaDAO(Connection conexao) {
		super(conexao);
	}

    public List<Rota> getRotas(int cdEntregador) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// DISTINCT removes repeats when the same route is linked more than once. Rows come
			// ordered by CD_ROTA, and an entregador with no assigned route yields an empty list.
			sql.append(" SELECT DISTINCT A.CD_ROTA, A.DS_ROTA ");
			sql.append("   FROM RC_CLI_ROTA A INNER JOIN ");
			sql.append("        TELE_ENTREGADOR_ROTA B ON B.CD_ROTA = A.CD_ROTA ");
			sql.append("  WHERE CD_ENTREGADOR = ? ORDER BY CD_ROTA ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEntregador);
			resultSet = pstmt.executeQuery();
			return setObjetoRota(resultSet);
		} catch (SQLException ex) {
			String acao = "obter rotas por entregador";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

	private List<Rota> setObjetoRota(ResultSet rs) throws SQLException {
		List<Rota> rotas = new ArrayList<>();
		while (rs.next()) {
			Rota r = new Rota();
			r.setCdRota(rs.getInt("CD_ROTA"));
			r.setDsRoda(rs.getString("DS_ROTA"));
			rotas.add(r);
		}
		return rotas;
	}
	
	/**
	 * A null or empty collection still runs the delete, leaving the entregador with no routes. The
	 * delete is issued before any insert. If an insert fails, this method issues no rollback, so
	 * rows already deleted or inserted stay as they are.
	 */
	public void setRotas(int cdEntregador, Collection<Rota> rotas) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			apagarRotas(cdEntregador);
			if (rotas != null && rotas.size() > 0) {
				for (Rota rt : rotas) {
					sql = new StringBuffer();
					// CD_EMP is written as the constant 1 for every row.
					sql.append(" INSERT INTO TELE_ENTREGADOR_ROTA (CD_EMP, CD_ROTA, CD_ENTREGADOR) VALUES (1, ?, ?) ");
					// Closing the previous statement before preparing the next keeps only one open
					// at a time. The last one is closed by fecharCursores in finally.
					if (pstmt != null) {
						pstmt.close();
					}
					pstmt = conexao.prepareStatement(sql.toString());
					pstmt.setInt(1, rt.getCdRota());
					pstmt.setInt(2, cdEntregador);
					pstmt.execute();
				} 
			}
		} catch (SQLException ex) {
			String acao = "inserir rotas para entregador";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Removes every TELE_ENTREGADOR_ROTA row for the entregador. If this fails, the error
	 * propagates out of setRotas before any insert is attempted.
	 */
	private void apagarRotas(int cdEntregador) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" DELETE FROM TELE_ENTREGADOR_ROTA WHERE CD_ENTREGADOR = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEntregador);

			pstmt.execute();
		} catch (SQLException ex) {
			String acao = "excluir rotas do entregador";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

}
