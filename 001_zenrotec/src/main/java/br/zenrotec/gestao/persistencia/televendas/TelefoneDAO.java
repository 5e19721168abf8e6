/*
 * Reads and inserts phone records in RC_TELEFONE, where a phone is identified by its number plus
 * its area code. The connection comes from the caller and is kept by the ObjetoDAO superclass. A
 * lookup hands its cursor to setObjetoTelefone, which maps at most one row. An insert gets its key
 * from nextTelefone just before binding its parameters. Every SQLException is wrapped in a
 * PersistenciaException that carries an action label and the SQL text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Telefone;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TelefoneDAO extends ObjetoDAO{

	public TelefoneDAO(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Both the number and the area code must match. Returns null when no row matches, and only the
	 * first row when several do.
	 */
	public Telefone getTelefoneByTelefone(String telefone,String dddTel) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select CD_TELEFONE,DS_TELEFONE,DDDTEL ");
			sql.append(" from RC_TELEFONE ");
			sql.append(" where DS_TELEFONE = ? AND DDDTEL = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
		
			pstmt.setString(1, telefone);
			pstmt.setString(2, dddTel);
			resultSet = pstmt.executeQuery();
			return setObjetoTelefone(resultSet);
		} catch (SQLException ex) {
			String acao = "obter telefone";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Advances the cursor once, so it needs a fresh result set; any further rows are left unread.
	 */
	public Telefone setObjetoTelefone(ResultSet rs) throws SQLException{
		Telefone telefone = null;
		
		if(rs.next()){
			telefone = new Telefone();
			telefone.setCdTelefone(rs.getInt("CD_TELEFONE"));
			telefone.setDsTelefone(rs.getString("DS_TELEFONE"));
			telefone.setDddTelefone(rs.getString("DDDTEL"));
		}
		
		return telefone;
	}
	
	/**
	 * The key is MAX(CD_TELEFONE)+1, so a highest code of 41 gives 42. On an empty table MAX
	 * yields NULL, which getInt reads as 0. The initial 1 is kept only if the query returns no row
	 * at all.
	 */
	public int nextTelefone() throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		int proxTelefone = 1;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT MAX(CD_TELEFONE)+1 FROM RC_TELEFONE ");
			pstmt = conexao.prepareStatement(sql.toString());
		
			resultSet = pstmt.executeQuery();
			if (resultSet.next())
			proxTelefone = resultSet.getInt(1);
		} catch (SQLException ex) {
			String acao = "obter proximo registro de telefone";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
		return proxTelefone;
	}
	
	public Telefone addTelefone(Telefone telefone) throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" INSERT INTO RC_TELEFONE(CD_TELEFONE,DDDTEL,DS_TELEFONE) ");
			sql.append(" VALUES ");
			sql.append(" (?,?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());
            // Replaces any code already in the passed object. The same instance is returned
            // carrying the key that was inserted.
            telefone.setCdTelefone(nextTelefone());
			pstmt.setInt(1, telefone.getCdTelefone());
			pstmt.setString(2, telefone.getDddTelefone());
			pstmt.setString(3, telefone.getDsTelefone());
			pstmt.execute();
			return telefone;
		} catch (SQLException ex) {
			String acao = "inserir telefone";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
