/*
 * Reads and rewrites the payment lines of a televendas order, stored in tele_orc_pag and joined to
 * tele_tipo_pag for each payment type's description, TIPO code and AVISTA flag. Reading maps each
 * row to an OrcPag. For TIPO "CH" or "CD" it also fetches child rows through OrcPagChequeDAO or
 * OrcPagCartaoDAO on the same connection. Saving in perOrcPag replaces everything: it deletes the
 * order's child rows and payment lines, inserts the payments again with fresh generated keys, and
 * only then inserts cheque and card children against those keys. SQL failures are rethrown as
 * PersistenciaException carrying the SQL text, and statements are closed through fecharCursores.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.Orc;
import br.zenrotec.orcamento.entidade.televendas.OrcPag;
import br.zenrotec.orcamento.entidade.televendas.TelevendasPagtoCartao;
import br.zenrotec.orcamento.entidade.televendas.TelevendasPagtoCheque;
import br.zenrotec.orcamento.entidade.televendas.TipoPag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class OrcPagDAO extends ObjetoDAO {

	public OrcPagDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns every payment line of order cdOrc, or an empty list when it has none. The inner join
	 * drops any line whose CD_TIPO_PAG has no row in tele_tipo_pag.
	 */
	public List<OrcPag> OrcPagById(int cdOrc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" select CD_ORC_PAG,CD_ORC,tele_orc_pag.CD_TIPO_PAG,VLR_PAG,VLR_TROCO,DS_TIPO_PAG,TELE_TIPO_PAG.TIPO, TELE_TIPO_PAG.AVISTA ");
			sql.append(" from tele_orc_pag ");
			sql.append(" inner join tele_tipo_pag on tele_tipo_pag.CD_TIPO_PAG = tele_orc_pag.CD_TIPO_PAG ");
			sql.append(" where CD_ORC = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrc);
			resultSet = pstmt.executeQuery();

			// The whole list, including the nested cheque and card lookups, is built before the
			// finally block closes this cursor.
			return this.setObjetoOrcPag(resultSet);

		} catch (final SQLException ex) {
			String acao = "obter informaÃ§Ãµes de pagamento";
			String causa = "Erro de comando SQL";
			// The query text travels in the exception as its details, so the failing statement can
			// be seen by whoever handles it.
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Builds one OrcPag per row, each with its own new TipoPag filled from the joined type
	 * columns. It reads the rows in query order.
	 */
	private List<OrcPag> setObjetoOrcPag(ResultSet rs) throws SQLException, AplicacaoException {
		final List<OrcPag> coOrcPag = new ArrayList<OrcPag>();

		while (rs.next()) {
			final OrcPag orcPag = new OrcPag();
			final TipoPag tipoPag = new TipoPag();
			tipoPag.setCdTipoPag(rs.getInt("CD_TIPO_PAG"));
			tipoPag.setDsTipoPag(rs.getString("DS_TIPO_PAG"));
			tipoPag.setTipo(rs.getString("TIPO"));
			tipoPag.setAvista(rs.getBoolean("AVISTA"));

			orcPag.setCdOrcPag(rs.getInt("CD_ORC_PAG"));
			orcPag.setCdTipoPag(tipoPag);
			orcPag.setVlrPag(rs.getBigDecimal("VLR_PAG"));
			orcPag.setVlrTroco(rs.getBigDecimal("VLR_TROCO"));

			if (tipoPag.getTipo().equals("CH")) {
				final OrcPagChequeDAO cadOrcPagCheque = new OrcPagChequeDAO(this.conexao);
				orcPag.setOrcPagChequeCollection(cadOrcPagCheque.OrcPagChequeById(orcPag.getCdOrcPag()));
			} else if (tipoPag.getTipo().equals("CD")) {
				final OrcPagCartaoDAO cadOrcPagCartao = new OrcPagCartaoDAO(this.conexao);
				orcPag.setOrcPagCartaoCollection(cadOrcPagCartao.OrcPagCartaoById(orcPag.getCdOrcPag()));
			}
			coOrcPag.add(orcPag);
		}
		return coOrcPag;
	}

	/**
	 * Replaces the stored payments of orc with the contents of orc.getOrcPagCollection(). The
	 * returned Resultado is always marked successful, because every failure surfaces as an
	 * exception instead.
	 */
	public Resultado perOrcPag(Orc orc) throws AplicacaoException {
		final OrcPagChequeDAO cadOrcPagCheque = new OrcPagChequeDAO(this.conexao);
		final OrcPagCartaoDAO cadOrcPagCartao = new OrcPagCartaoDAO(this.conexao);
		final OrcPagDuplicataDao orcPagDuplicataDao = new OrcPagDuplicataDao(this.conexao);

		// Children are deleted before the payment lines. The duplicata delete finds its rows
		// through a subquery on tele_orc_pag by cd_orc, so running it after delOrcPag would match
		// nothing.
		cadOrcPagCheque.delOrcPagCheque(orc.getCdOrc());
		cadOrcPagCartao.delOrcPagCartao(orc.getCdOrc());
		orcPagDuplicataDao.delOrcPagDuplicata(orc.getCdOrc());
		delOrcPag(orc.getCdOrc());

		// addOrcPag writes each generated CD_ORC_PAG back into its OrcPag. The cheque and card
		// inserts below depend on those keys, so this call must come before the loop.
		addOrcPag(orc);

		for (OrcPag orcPag : orc.getOrcPagCollection()) {
			if (orcPag.getCdTipoPag().getTipo().equals("CH")) {
				cadOrcPagCheque.addOrcPagCheque(orcPag);
			}
			if (orcPag.getCdTipoPag().getTipo().equals("CD")) {
				// A card payment that arrives with no card details is rejected with
				// NegocioException. By this point the payment lines have already been inserted.
				if (orcPag.getOrcPagCartaoCollection().size() <= 0) {
					throw new NegocioException("adicionar informaÃ§Ãµes de pagamento",
							"Servidor nao recebeu informaÃ§Ãµes de Cartao!");
				}
				cadOrcPagCartao.addOrcPagCartao(orcPag);
			}
		}
		Resultado resultado = new Resultado();
		resultado.setSucesso(true);
		return resultado;
	}

	/**
	 * Deletes every payment line of order cdORc. Zero matching rows is not an error, and the
	 * Resultado is always successful.
	 */
	private Resultado delOrcPag(int cdORc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" delete from tele_orc_pag ");
			sql.append(" where CD_ORC = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdORc);

			pstmt.execute();

			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;

		} catch (final SQLException ex) {
			String acao = "apagar informaÃ§Ãµes de pagamento";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Inserts one tele_orc_pag row per payment of orc, reusing one prepared statement, and stores
	 * each generated key back in its OrcPag. An empty collection inserts nothing.
	 */
	private void addOrcPag(Orc orc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" insert into tele_orc_pag(CD_ORC,CD_TIPO_PAG,VLR_PAG,VLR_TROCO) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");

			pstmt = this.conexao.prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS);

			for (OrcPag orcPag : orc.getOrcPagCollection()) {
				pstmt.setInt(1, orc.getCdOrc());
				pstmt.setInt(2, orcPag.getCdTipoPag().getCdTipoPag());
				pstmt.setBigDecimal(3, orcPag.getVlrPag());
				pstmt.setBigDecimal(4, orcPag.getVlrTroco());

				pstmt.execute();
				// The first generated-key column is taken as the new CD_ORC_PAG. The key cursor is
				// closed for each row before the next execute.
				resultSet = pstmt.getGeneratedKeys();
				resultSet.next();
				orcPag.setCdOrcPag(resultSet.getInt(1));
				resultSet.close();
			}
		} catch (final SQLException ex) {
			String acao = "adicionar ifnormaÃ§Ãµes de pagamento";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Lists the card payments of order cdOrc by joining payment line, payment type, card row and
	 * card type. A line appears once per card row, and the inner joins drop lines that have no
	 * card row.
	 */
	public List<TelevendasPagtoCartao> OrcPagCartaoById(int cdOrc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" SELECT ");
			// cdOrc is written into the select list as a literal, and PG.CD_ORC is filtered by the
			// same value. So CD_ORC and CD_PED_TELE always carry the same number, for example 42
			// and 42.
			sql.append(cdOrc);
			sql.append(" AS CD_ORC, PG.CD_ORC AS CD_PED_TELE, PG.VLR_PAG, TP_PG.DS_TIPO_PAG, TP_PG.AVISTA, ");
			sql.append(" CARTAO.NR_CARTAO, CARTAO.CD_SEGURANCA, CARTAO.VALIDADE, CARTAO.NR_AUTORIZACAO, TP_CARTAO.DS_TIPO_CARTAO, ");
			sql.append(" PG.CD_ORC_PAG ");
			sql.append(" FROM TELE_ORC_PAG PG ");
			sql.append(" INNER JOIN TELE_TIPO_PAG TP_PG ");
			sql.append(" ON PG.CD_TIPO_PAG = TP_PG.CD_TIPO_PAG ");
			sql.append(" INNER JOIN TELE_ORC_PAG_CARTAO CARTAO ");
			sql.append(" ON PG.CD_ORC_PAG = CARTAO.CD_ORC_PAG ");
			sql.append(" INNER JOIN TELE_TIPO_CARTAO TP_CARTAO ");
			sql.append(" ON CARTAO.CD_TIPO_CARTAO = TP_CARTAO.CD_TIPO_CARTAO ");
			sql.append(" WHERE PG.CD_ORC = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrc);
			resultSet = pstmt.executeQuery();

			return this.setObjetoTelevendasPgtoCartao(resultSet);

		} catch (final SQLException ex) {
			String acao = "obter informaÃ§Ãµes de pagamento com cartao";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;

		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}

	/**
	 * Copies each card row into a TelevendasPagtoCartao. The list follows the query's row order
	 * and is empty when no row matched.
	 */
	private List<TelevendasPagtoCartao> setObjetoTelevendasPgtoCartao(ResultSet rs) throws SQLException,
			AplicacaoException {
		final List<TelevendasPagtoCartao> coPagCartao = new ArrayList<TelevendasPagtoCartao>();

		while (rs.next()) {
			final TelevendasPagtoCartao orcPagCartao = new TelevendasPagtoCartao();

			orcPagCartao.setCdOrc(rs.getInt("CD_ORC"));
			orcPagCartao.setCdPedidoTelevendas(rs.getInt("CD_PED_TELE"));
			orcPagCartao.setAvista(rs.getBoolean("AVISTA"));
			orcPagCartao.setCodigoSeguranca(rs.getString("CD_SEGURANCA"));
			orcPagCartao.setDescTipoCartao(rs.getString("DS_TIPO_CARTAO"));
			orcPagCartao.setDescTipoPagamento(rs.getString("DS_TIPO_PAG"));
			orcPagCartao.setNumeroAutorizacao(rs.getString("NR_AUTORIZACAO"));
			orcPagCartao.setNumeroCartao(rs.getString("NR_CARTAO"));
			orcPagCartao.setValidade(rs.getString("VALIDADE"));
			orcPagCartao.setValorPagamento(rs.getBigDecimal("VLR_PAG"));
			orcPagCartao.setCdOrcPag(rs.getInt("CD_ORC_PAG"));

			coPagCartao.add(orcPagCartao);
		}
		return coPagCartao;
	}

	/**
	 * Works like OrcPagCartaoById but for cheque rows, giving one entry per TELE_ORC_PAG_CHEQUE
	 * row of the order. The order number is echoed as both CD_ORC and CD_PED_TELE.
	 */
	public List<TelevendasPagtoCheque> OrcPagChequeById(int cdOrc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" SELECT ");
			sql.append(cdOrc);
			sql.append(" AS CD_ORC, PG.CD_ORC AS CD_PED_TELE, PG.VLR_PAG, TP_PG.DS_TIPO_PAG, TP_PG.AVISTA, ");
			sql.append(" CHEQUE.CMC7, CHEQUE.CPF, CHEQUE.DT_CHEQUE, PG.CD_ORC_PAG ");
			sql.append(" FROM TELE_ORC_PAG PG ");
			sql.append(" INNER JOIN TELE_TIPO_PAG TP_PG ");
			sql.append(" ON PG.CD_TIPO_PAG = TP_PG.CD_TIPO_PAG ");
			sql.append(" INNER JOIN TELE_ORC_PAG_CHEQUE CHEQUE ");
			sql.append(" ON PG.CD_ORC_PAG = CHEQUE.CD_ORC_PAG ");
			sql.append(" WHERE PG.CD_ORC = ? ");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOrc);
			resultSet = pstmt.executeQuery();

			return this.setObjetoTelevendasPgtoCheque(resultSet);

		} catch (final SQLException ex) {
			String acao = "obter informaÃ§Ãµes de pagamento com cheque";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;

		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}

	/**
	 * Mirrors the card mapping, except that DT_CHEQUE is read with getDate and the CMC7 and CPF
	 * columns are copied as strings.
	 */
	private List<TelevendasPagtoCheque> setObjetoTelevendasPgtoCheque(ResultSet rs) throws SQLException,
			AplicacaoException {
		final List<TelevendasPagtoCheque> coPagCheque = new ArrayList<TelevendasPagtoCheque>();

		while (rs.next()) {
			final TelevendasPagtoCheque orcPagCheque = new TelevendasPagtoCheque();

			orcPagCheque.setCdOrc(rs.getInt("CD_ORC"));
			orcPagCheque.setCdPedidoTelevendas(rs.getInt("CD_PED_TELE"));
			orcPagCheque.setAvista(rs.getBoolean("AVISTA"));
			orcPagCheque.setValorPagamento(rs.getBigDecimal("VLR_PAG"));
			orcPagCheque.setCmc7(rs.getString("CMC7"));
			orcPagCheque.setCpf(rs.getString("CPF"));
			orcPagCheque.setDataCheque(rs.getDate("DT_CHEQUE"));
			orcPagCheque.setDsTipoPagamento(rs.getString("DS_TIPO_PAG"));
			orcPagCheque.setCdOrcPag(rs.getInt("CD_ORC_PAG"));

			coPagCheque.add(orcPagCheque);
		}
		return coPagCheque;
	}

}
