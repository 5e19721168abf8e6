/*
 * Reads, inserts and updates rows of TELE_FILIAIS_INF, which holds six text columns per branch
 * keyed by CD_FILIAL, through the connection held by ObjetoDAO. getFiliaisInf runs an unfiltered
 * SELECT and passes the open cursor to setObjetoFiliaisInf, which builds one FiliaisInf per row.
 * Every method wraps a SQLException in a PersistenciaException that carries an action label and
 * the SQL text, and closes its statement in finally. None of the methods commits or rolls back.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.FiliaisInf;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only statements and cursors are closed here; the Connection passed to the constructor is never
 * closed by any method of this class.
 */
public class FiliaisInfDAO extends ObjetoDAO
{
	public FiliaisInfDAO(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Returns every row of the table, with no WHERE or ORDER BY, so the row order is whatever the
	 * database yields. An empty table gives an empty list, not null.
	 */
	public List<FiliaisInf> getFiliaisInf() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();

			sql.append(" SELECT ");
			sql.append(" CD_FILIAL,");
			sql.append(" DS_ROTAPRAZO,");
			sql.append(" DS_SERVICOS,");
			sql.append(" DS_HORARIOLIMITE,");
			sql.append(" DS_HORARIOFUNC,");
			sql.append(" DS_HORARIOTRILHO,");
			sql.append(" DS_MAQUINETA ");
			sql.append(" FROM ");
			sql.append(" TELE_FILIAIS_INF ");

			pstmt = conexao.prepareStatement(sql.toString());
			
			resultSet = pstmt.executeQuery();

			// Mapping happens inside the try block so the cursor is still open while it is read;
			// the finally block closes it only after the list is fully built.
			return setObjetoFiliaisInf(resultSet);
		} catch (SQLException ex) {
			String acao = "informações da filial";
			String causa = "Erro de comando SQL";
			// detalhes carries the SQL text so that the wrapped error shows which statement
			// failed.
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			// Runs on both success and failure, after the return value has already been computed.
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Consumes the cursor to its end and reads columns by name, so the SELECT column order does
	 * not matter. By JDBC rules, a NULL CD_FILIAL becomes 0 and NULL text columns become null.
	 */
	private List<FiliaisInf> setObjetoFiliaisInf(ResultSet rs) throws SQLException{
		List <FiliaisInf> liFiliaisInf = new ArrayList<>();
		
		while (rs.next()) {
			FiliaisInf filiaisInf = new FiliaisInf();
			
			filiaisInf.setCdFilial(rs.getInt("CD_FILIAL"));
			filiaisInf.setDsRotaprazo(rs.getString("DS_ROTAPRAZO"));
			filiaisInf.setDsServicos(rs.getString("DS_SERVICOS"));
			filiaisInf.setDsHorariolimite(rs.getString("DS_HORARIOLIMITE"));
			filiaisInf.setDsHorariofunc(rs.getString("DS_HORARIOFUNC"));
			filiaisInf.setDsHorariotrilho(rs.getString("DS_HORARIOTRILHO"));
			filiaisInf.setDsMaquineta(rs.getString("DS_MAQUINETA"));
			
			liFiliaisInf.add(filiaisInf);
		}
		
		return liFiliaisInf;
	}
	
	/**
	 * Inserts all seven columns. Placeholder positions 1 to 7 follow the column list order, so any
	 * change to that list needs matching setInt and setString indexes.
	 */
	public ResultadoEM addFiliaisinf(FiliaisInf filiaisInf) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			
			sql.append(" INSERT INTO TELE_FILIAIS_INF(CD_FILIAL,DS_ROTAPRAZO,DS_SERVICOS,DS_HORARIOLIMITE,DS_HORARIOFUNC,DS_HORARIOTRILHO,DS_MAQUINETA) ");
			sql.append(" VALUES ");
			sql.append(" (?,?,?,?,?,?,?) ");

			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, filiaisInf.getCdFilial());
			pstmt.setString(2, filiaisInf.getDsRotaprazo());
			pstmt.setString(3, filiaisInf.getDsServicos());
			pstmt.setString(4, filiaisInf.getDsHorariolimite());
			pstmt.setString(5, filiaisInf.getDsHorariofunc());
			pstmt.setString(6, filiaisInf.getDsHorariotrilho());
			pstmt.setString(7, filiaisInf.getDsMaquineta());
			
			// The success result is built only when execute returns normally; any rejection by the
			// database goes to the catch block instead.
			pstmt.execute();

			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			
			return resultado;
		} catch (SQLException ex) {
			String acao = "adicionar informações da filial";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Rewrites the six text columns of the row whose CD_FILIAL matches; CD_FILIAL itself is never
	 * changed. The six SET values take indexes 1 to 6 and the key takes 7, so reordering the SET
	 * lines requires renumbering the parameters.
	 */
	public ResultadoEM uptFiliaisinf(FiliaisInf filiaisInf) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			
			sql.append(" UPDATE TELE_FILIAIS_INF ");
			sql.append(" SET ");
			sql.append(" DS_ROTAPRAZO = ? , ");
			sql.append(" DS_SERVICOS = ? , ");
			sql.append(" DS_HORARIOLIMITE = ? , ");
			sql.append(" DS_HORARIOFUNC = ? , ");
			sql.append(" DS_HORARIOTRILHO = ? , ");
			sql.append(" DS_MAQUINETA = ?  ");
			sql.append(" WHERE CD_FILIAL = ?");

			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setString(1, filiaisInf.getDsRotaprazo());
			pstmt.setString(2, filiaisInf.getDsServicos());
			pstmt.setString(3, filiaisInf.getDsHorariolimite());
			pstmt.setString(4, filiaisInf.getDsHorariofunc());
			pstmt.setString(5, filiaisInf.getDsHorariotrilho());
			pstmt.setString(6, filiaisInf.getDsMaquineta());
			pstmt.setInt(7, filiaisInf.getCdFilial());
			
			pstmt.execute();

			// The success flag does not depend on the number of matched rows, so a CD_FILIAL with
			// no row still yields sucesso true.
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			
			return resultado;
		} catch (SQLException ex) {
			String acao = "atualizar dados da filial";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
