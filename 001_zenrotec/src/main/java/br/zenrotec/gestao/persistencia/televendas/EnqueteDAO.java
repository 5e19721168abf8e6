/*
 * Reads and writes surveys in TELE_ENQUETE over a JDBC connection that the caller supplies and
 * ObjetoDAO holds. Each public method builds its SQL in a StringBuffer, binds the values to a
 * PreparedStatement and wraps any SQLException in a PersistenciaException that carries the SQL
 * text. Each one closes its cursors in finally. Both queries share setObjetoEnquete, which maps
 * rows to Enquete objects and uses an EnqueteRespostaDAO on the same connection to load each
 * survey's answer options. Inserts take their key from nextEnquete, which is not written back to
 * the Enquete passed in.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.Enquete;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The connection goes to ObjetoDAO and every method here uses it as conexao; this class never
 * opens, commits or closes it.
 */
public class EnqueteDAO extends ObjetoDAO {
	public EnqueteDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Looks up one survey by code and returns the first mapped row; when nothing matches it
	 * returns a new Enquete rather than null.
	 */
	public Enquete EnqueteById(int cdEnq) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT");
			sql.append(" CD_ENQUETE,");
			sql.append(" CD_USU,");
			sql.append(" DT_CAD,");
			sql.append(" DT_ULT_ALT,");
			sql.append(" DS_ENQUETE,");
			sql.append(" DT_INI_ENQUETE ,");
			sql.append(" DT_FIM_ENQUETE ,");
			sql.append(" FLAG_VALIDADE ,");
			sql.append(" FLAG_FINALIZADA ,");
			sql.append(" PERGUNTA ,");
			sql.append(" MULT_ESCOLHA ");
			sql.append(" FROM");
			sql.append(" TELE_ENQUETE ");
			sql.append(" WHERE ");
			sql.append(" CD_ENQUETE = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEnq);
			resultSet = pstmt.executeQuery();

			// Mapping runs one extra answer-option query per row, so this result set must stay
			// open until the call returns.
			List<Enquete> enquetes = setObjetoEnquete(resultSet);
			return (enquetes.size() > 0 ? enquetes.get(0) : new Enquete());
		} catch (SQLException ex) {
			String acao = "obter dados da enquete";
			String causa = "Erro de comando SQL";
			// The SQL text goes into the exception as its detail, so the error shows which
			// statement failed.
			String detalhes = (sql != null ? sql.toString() : null);
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			// Runs on success and on failure alike, so the statement is closed even when the
			// exception above is thrown.
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Lists the surveys that client cdCli can still answer: already started, not expired, not
	 * finished and not yet answered by that client.
	 */
	public List<Enquete> getEnqueteValidas(int cdCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT A.CD_ENQUETE, CD_USU, DT_CAD, DT_ULT_ALT, DS_ENQUETE, DT_INI_ENQUETE, ");
			sql.append("        DT_FIM_ENQUETE, FLAG_VALIDADE, FLAG_FINALIZADA, PERGUNTA, MULT_ESCOLHA ");
			// The LEFT JOIN plus B.CD_CLI IS NULL below keeps only surveys with no answer row for
			// this client. The client filter must stay in the ON clause, because in WHERE it would
			// remove every unmatched survey.
			sql.append("   FROM TELE_ENQUETE  A LEFT JOIN");
			sql.append("        TELE_ORC_ENQUETE_RESPOSTA B ON ");
			sql.append("           A.CD_ENQUETE = B.CD_ENQUETE AND ");
			sql.append("           B.CD_CLI = ?");
			sql.append("  WHERE ");
			// Style 112 renders dates as yyyymmdd text, so only the day is compared: a survey
			// whose start falls later today, at any hour, already counts as started.
			sql.append("        CONVERT(VARCHAR, DT_INI_ENQUETE, 112) <= CONVERT(VARCHAR, GETDATE(), 112) AND ");
			// When FLAG_VALIDADE is 1 the end date must be at or after the current moment.
			// Otherwise the expression becomes tomorrow, which always passes, so surveys without
			// the flag never expire by date.
			sql.append("        CASE WHEN FLAG_VALIDADE = 1 THEN ");
			sql.append("           DT_FIM_ENQUETE ");
			sql.append("        ELSE ");
			sql.append("           DATEADD ( DAY, 1, GETDATE() ) ");
			sql.append("        END >= GETDATE() AND ");
			sql.append("        FLAG_FINALIZADA = 0 AND ");
			sql.append("        B.CD_CLI IS NULL ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCli);

			resultSet = pstmt.executeQuery();
			List<Enquete> enquetes = setObjetoEnquete(resultSet);
			return enquetes;
		} catch (SQLException ex) {
			String acao = "obter dados da enquete";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null ? sql.toString() : null);
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Maps each row to an Enquete whose Usuario holds only CD_USU, then loads that survey's
	 * options by CD_ENQUETE; an empty result set gives an empty list. Each row starts a nested
	 * query on the same connection while rs is still open.
	 */
	private List<Enquete> setObjetoEnquete(ResultSet rs) throws SQLException,
			AplicacaoException {
		List<Enquete> enquetes = new ArrayList<Enquete>();
		EnqueteRespostaDAO enqueteRespostaDAO = new EnqueteRespostaDAO(conexao);

		while (rs.next()) {
			Enquete enquete = new Enquete();
			// The calendar supplies the time zone used to build the timestamps; a new
			// GregorianCalendar uses the default zone.
			Calendar cal = new GregorianCalendar();
			Usuario usu = new Usuario();
			usu.setCdUsu(rs.getInt("CD_USU"));
			enquete.setUsuario(usu);
			enquete.setDtCad(rs.getTimestamp("DT_CAD", cal));
			enquete.setDtUtlAlt(rs.getTimestamp("DT_ULT_ALT", cal));
			enquete.setCdEnquete(rs.getInt("CD_ENQUETE"));
			enquete.setDsEnquete(rs.getString("DS_ENQUETE"));
			enquete.setDtIniEnquete(rs.getTimestamp("DT_INI_ENQUETE", cal));
			enquete.setDtFimEnquete(rs.getTimestamp("DT_FIM_ENQUETE", cal));
			enquete.setPergunta(rs.getString("PERGUNTA"));
			enquete.setMultEscolha(rs.getInt("MULT_ESCOLHA"));
			enquete.setFlagValidade(rs.getInt("FLAG_VALIDADE"));
			enquete.setFlagFinalizada(rs.getInt("FLAG_FINALIZADA"));
			enquete.setEnqueteRespostaCollection(enqueteRespostaDAO
					.EnqueteRespostaById(enquete.getCdEnquete()));

			enquetes.add(enquete);
		}

		return enquetes;
	}

	/**
	 * Inserts a survey under a code from nextEnquete, ignoring any code already on the object, and
	 * reports success once the statement has run.
	 */
	public ResultadoEM addEnquete(Enquete enquete) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append("INSERT INTO TELE_ENQUETE(");
			sql.append(" CD_ENQUETE, CD_USU, DT_CAD, DT_ULT_ALT, DS_ENQUETE, DT_INI_ENQUETE ,");
			sql.append("DT_FIM_ENQUETE , PERGUNTA , MULT_ESCOLHA, FLAG_VALIDADE, FLAG_FINALIZADA ) ");
			sql.append(" VALUES ");
			sql.append("(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			pstmt = conexao.prepareStatement(sql.toString());
			// The key is computed by its own query, which is opened and closed before this insert
			// executes.
			pstmt.setInt(1, nextEnquete());
			// getUsuario must be non-null; otherwise a NullPointerException escapes, since only
			// SQLException is caught.
			pstmt.setInt(2, enquete.getUsuario().getCdUsu());
			// Each absent date is bound as a typed SQL NULL and toSqlDate is called only for
			// present ones; parameters 4, 6 and 7 follow the same pattern.
			if (enquete.getDtCad() == null)
				pstmt.setNull(3, java.sql.Types.DATE);
			else
				pstmt.setDate(3, super.toSqlDate(enquete.getDtCad()));
			if (enquete.getDtUtlAlt() == null)
				pstmt.setNull(4, java.sql.Types.DATE);
			else
				pstmt.setDate(4, super.toSqlDate(enquete.getDtUtlAlt()));
			pstmt.setString(5, enquete.getDsEnquete());
			if (enquete.getDtIniEnquete() == null)
				pstmt.setNull(6, java.sql.Types.DATE);
			else
				pstmt.setDate(6, super.toSqlDate(enquete.getDtIniEnquete()));
			if (enquete.getDtFimEnquete() == null)
				pstmt.setNull(7, java.sql.Types.DATE);
			else
				pstmt.setDate(7, super.toSqlDate(enquete.getDtFimEnquete()));
			pstmt.setString(8, enquete.getPergunta());
			pstmt.setInt(9, enquete.getMultEscolha());
			pstmt.setInt(10, enquete.getFlagValidade());
			pstmt.setInt(11, enquete.getFlagFinalizada());

			pstmt.execute();
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (SQLException ex) {
			String acao = "adicionar enquete";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null ? sql.toString() : null);
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Overwrites every editable column of the survey with the matching code and leaves DT_CAD as
	 * stored. Success is returned even when no row matches, since the update count is not read.
	 */
	public ResultadoEM uptEnquete(Enquete enquete) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE TELE_ENQUETE ");
			sql.append(" SET ");
			sql.append(" CD_USU           = ? ,");
			sql.append(" DT_ULT_ALT       = ? ,");
			sql.append(" DS_ENQUETE       = ? ,");
			sql.append(" DT_INI_ENQUETE   = ? ,");
			sql.append(" DT_FIM_ENQUETE   = ? ,");
			sql.append(" PERGUNTA         = ? ,");
			sql.append(" MULT_ESCOLHA     = ? ,");
			sql.append(" FLAG_VALIDADE    = ? ,");
			sql.append(" FLAG_FINALIZADA  = ? ");
			sql.append(" WHERE CD_ENQUETE = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, enquete.getUsuario().getCdUsu());
			pstmt.setDate(2, super.toSqlDate(enquete.getDtUtlAlt()));
			pstmt.setString(3, enquete.getDsEnquete());
			pstmt.setDate(4, super.toSqlDate(enquete.getDtIniEnquete()));
			pstmt.setDate(5, super.toSqlDate(enquete.getDtFimEnquete()));
			pstmt.setString(6, enquete.getPergunta());
			pstmt.setInt(7, enquete.getMultEscolha());
			pstmt.setInt(8, enquete.getFlagValidade());
			pstmt.setInt(9, enquete.getFlagFinalizada());
			pstmt.setInt(10, enquete.getCdEnquete());

			pstmt.execute();
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (SQLException ex) {
			String acao = "alterar dados da enquete";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null ? sql.toString() : null);
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns one more than the highest survey code: ISNULL turns the NULL maximum of an empty
	 * table into 0. With codes 3 and 7 stored it returns 8; with none it returns 1.
	 */
	public int nextEnquete() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			// The inner try wraps SQL errors, and the outer finally still closes the cursors after
			// the wrapped exception is thrown.
			try {
				sql = new StringBuffer();
				sql.append(" SELECT");
				sql.append(" ISNULL(MAX(CD_ENQUETE),0) + 1 ");
				sql.append(" FROM");
				sql.append(" TELE_ENQUETE ");
				pstmt = conexao.prepareStatement(sql.toString());
				resultSet = pstmt.executeQuery();
				// An aggregate without GROUP BY always yields one row, so this 1 applies only if
				// no row comes back.
				int proximo = 1;
				if (resultSet.next())
					proximo = resultSet.getInt(1);
				return proximo;
			} catch (SQLException ex) {
				String acao = "obter próximo registro";
				String causa = "Erro de comando SQL";
				String detalhes = (sql != null ? sql.toString() : null);
				PersistenciaException excecao = new PersistenciaException(ex,
						acao, causa, detalhes);
				throw excecao;
			}
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Deletes only the TELE_ENQUETE row and leaves its options in TELE_ENQUETE_RESPOSTA as they
	 * are. A code with no row still reports success.
	 */
	public ResultadoEM delEnquete(int cdEnq) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();

			sql.append(" DELETE FROM TELE_ENQUETE ");
			sql.append(" WHERE ");
			sql.append(" CD_ENQUETE = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEnq);

			pstmt.execute();
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (SQLException ex) {
			String acao = "apagar dados da enquete";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null ? sql.toString() : null);
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
