/*
 * Maintains Tele_Prc_FILIAL, which holds two boolean flags and the integer LOJA_CENTRALIZADORA per
 * company and branch pair (CD_EMP, CD_FILIAL). Filialtelevendas lists those rows joined with
 * prc_filial to pick up NM_FANT, and setObjetoFilialTelevendas turns each joined row into a
 * FilialTelevendas. addFilialtelevendas inserts a pair and uptFilialtelevendas rewrites its three
 * value columns. Every method wraps a SQLException in a PersistenciaException carrying the SQL
 * text and closes its statement in finally, without committing.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.FilialTelevendas;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FilialTelevendasDAO extends ObjetoDAO{
	public FilialTelevendasDAO(Connection conexao) {
		super(conexao);		
	}
	
	/**
	 * The inner join on both cd_emp and cd_filial drops any Tele_Prc_FILIAL row whose pair has no
	 * match in prc_filial. With no WHERE clause, every matched pair is returned, and no matches
	 * give an empty list.
	 */
	public List<FilialTelevendas> Filialtelevendas() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			sql.append(" select a.CD_EMP,a.CD_FILIAL,a.FILIAL_POLO,a.CENTRALIZADORA,a.LOJA_CENTRALIZADORA,b.NM_FANT ");
			sql.append(" from Tele_Prc_FILIAL a ");
			sql.append(" inner join prc_filial b on a.cd_emp=b.cd_emp and a.cd_filial=b.cd_filial ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			resultSet = pstmt.executeQuery();

			return setObjetoFilialTelevendas(resultSet);
		} catch (SQLException ex) {
			String acao = "obter dados das filiais televendas";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * NM_FANT from prc_filial goes into the loja field. By JDBC rules, NULL flag columns read as
	 * false and a NULL LOJA_CENTRALIZADORA reads as 0.
	 */
	private List<FilialTelevendas> setObjetoFilialTelevendas(ResultSet rs) throws SQLException{
		List <FilialTelevendas> liFilialtelevendas = new ArrayList<>();
		
		while (rs.next()) {			
			FilialTelevendas filialtelevendas = new FilialTelevendas();
			
			filialtelevendas.setCdEmp(rs.getInt("CD_EMP"));
			filialtelevendas.setCdFilial(rs.getInt("CD_FILIAL"));
			filialtelevendas.setLoja(rs.getString("NM_FANT"));
			filialtelevendas.setFilialPolo(rs.getBoolean("FILIAL_POLO"));
			filialtelevendas.setCentralizadora(rs.getBoolean("CENTRALIZADORA"));
			filialtelevendas.setLojaCentralizadora(rs.getInt("LOJA_CENTRALIZADORA"));
			
			liFilialtelevendas.add(filialtelevendas);
		}
		
		return liFilialtelevendas;
	}
	
	/**
	 * Writes only the Tele_Prc_FILIAL columns; NM_FANT is not stored here. A pair added here
	 * appears in Filialtelevendas only if prc_filial holds the same CD_EMP and CD_FILIAL.
	 */
	public ResultadoEM addFilialtelevendas(FilialTelevendas filialtelevendas) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			sql.append(" insert into Tele_Prc_FILIAL(CD_EMP,CD_FILIAL,FILIAL_POLO,CENTRALIZADORA,LOJA_CENTRALIZADORA) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?,?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, filialtelevendas.getCdEmp());
			pstmt.setInt(2, filialtelevendas.getCdFilial());
			pstmt.setBoolean(3, filialtelevendas.getFilialPolo());
			pstmt.setBoolean(4, filialtelevendas.getCentralizadora());
			pstmt.setInt(5, filialtelevendas.getLojaCentralizadora());
			
			// A duplicate or otherwise rejected row surfaces as a SQLException and is wrapped in
			// the catch block; no success result is returned then.
			pstmt.execute();
			
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);			
			
			return resultado;
		} catch (SQLException ex) {
			String acao = "adicionar filial televendas";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Updates the flags and LOJA_CENTRALIZADORA of the row matching both CD_EMP and CD_FILIAL; the
	 * key pair is never changed.
	 */
	public ResultadoEM uptFilialtelevendas(FilialTelevendas filialtelevendas) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			sql.append(" UPDATE Tele_Prc_FILIAL ");
			sql.append(" set ");
			sql.append(" FILIAL_POLO = ? , ");
			sql.append(" CENTRALIZADORA = ? , ");
			sql.append(" LOJA_CENTRALIZADORA = ?  ");
			sql.append(" where  ");
			sql.append(" CD_EMP = ? AND ");
			sql.append(" CD_FILIAL = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			// SET values take indexes 1 to 3 and the two key columns take 4 and 5, matching the
			// order of the placeholders in the statement.
			pstmt.setBoolean(1, filialtelevendas.getFilialPolo());
			pstmt.setBoolean(2, filialtelevendas.getCentralizadora());
			pstmt.setInt(3, filialtelevendas.getLojaCentralizadora());
			pstmt.setInt(4, filialtelevendas.getCdEmp());
			pstmt.setInt(5, filialtelevendas.getCdFilial());
			
			pstmt.execute();
			
			// The success flag is set whether or not any row matched the key pair.
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);			
			
			return resultado;
		} catch (SQLException ex) {
			String acao = "atualizar dados filial televendas";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
