/*
 * Stores, reads and clears the duplicata details of payment lines in TELE_ORC_PAG_DUPLICATA, in
 * rows keyed by CD_ORC_PAG that hold company, payment condition and instalment count. An insert
 * needs the payment line's key already set, as OrcPagDAO.addOrcPag leaves it after its own insert.
 * Deletion selects rows by order number through tele_orc_pag, so it must run while those payment
 * lines still exist. SQL failures become PersistenciaException carrying the action text and the
 * SQL.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.OrcPag;
import br.zenrotec.orcamento.entidade.televendas.OrcPagDuplicata;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrcPagDuplicataDao extends ObjetoDAO {

	public OrcPagDuplicataDao(Connection conexao) throws PersistenciaException {
		super(conexao);
	}

	/**
	 * Inserts the duplicata attached to orcPag, keyed by orcPag's CD_ORC_PAG. getDocumento() must
	 * return an OrcPagDuplicata, or the cast throws ClassCastException. The returned Resultado is
	 * always successful, because errors arrive only as exceptions.
	 */
	public Resultado addOrcPagDuplicata(OrcPag orcPag) throws PersistenciaException, AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		String acao = "adicionar informações de pagamento em duplicata";
		try {
			sql = new StringBuffer();
			sql.append(" insert into TELE_ORC_PAG_DUPLICATA(CD_ORC_PAG,CD_EMP,CD_COND_PGTO,QT_PARC) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");

			pstmt = this.conexao.prepareStatement(sql.toString());

			OrcPagDuplicata pagDuplicata = ((OrcPagDuplicata) orcPag.getDocumento());

			pstmt.setInt(1, orcPag.getCdOrcPag());
			pstmt.setInt(2, pagDuplicata.getCdEmp());
			pstmt.setInt(3, pagDuplicata.getCdCondPgto());
			pstmt.setInt(4, pagDuplicata.getQtParc());
			pstmt.execute();

			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;

		} catch (final SQLException ex) {
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Looks up the duplicata of one payment line, returning null when that line has none.
	 */
	public OrcPagDuplicata OrcPagDuplicataById(int cdOrcPag) throws PersistenciaException, AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		String acao = "pesquisar informações de pagamento em duplicata";
		try {
			sql = new StringBuffer();
			sql.append(" SELECT CD_ORC_PAG, CD_EMP, CD_COND_PGTO, QT_PARC ");
			sql.append("   FROM TELE_ORC_PAG_DUPLICATA ");
			sql.append("  WHERE CD_ORC_PAG = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrcPag);
			resultSet = pstmt.executeQuery();

			return this.setObjetoOrcPagDuplicata(resultSet);
		} catch (final SQLException ex) {
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}

	/**
	 * Reads only the first row, so any further rows with the same CD_ORC_PAG are ignored. The
	 * result stays null when the cursor is empty.
	 */
	private OrcPagDuplicata setObjetoOrcPagDuplicata(ResultSet rs) throws SQLException {

		OrcPagDuplicata duplicata = null;
		if (rs.next()) {
			duplicata = new OrcPagDuplicata();

			duplicata.setCdEmp(rs.getInt("CD_EMP"));
			duplicata.setCdCondPgto(rs.getInt("CD_COND_PGTO"));
			duplicata.setQtParc(rs.getInt("QT_PARC"));
			duplicata.setCdOrcPag(rs.getInt("CD_ORC_PAG"));

		}
		return duplicata;
	}

	/**
	 * The argument is matched against tele_orc_pag.cd_orc, which is an order number. The call
	 * therefore removes the duplicatas of every payment line of that order, and perOrcPag passes
	 * orc.getCdOrc() here.
	 */
	public Resultado delOrcPagDuplicata(int cdOrcPag) throws PersistenciaException, AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		String acao = "deletar informações de pagamento em duplicata";
		try {
			sql = new StringBuffer();
			sql.append(" delete from TELE_ORC_PAG_DUPLICATA ");
			sql.append(" where CD_ORC_PAG in ( select cd_orc_pag from tele_orc_pag where cd_orc = ? ) ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrcPag);
			// No matching rows is not an error, so the result is successful whenever the statement
			// runs.
			pstmt.execute();

			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;

		} catch (final SQLException ex) {
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
