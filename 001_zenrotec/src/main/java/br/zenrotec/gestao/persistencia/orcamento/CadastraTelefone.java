/*
 * Looks up, numbers and inserts phone records in RC_TELEFONE. The SQL uses ISNULL and T-SQL
 * variables, which are SQL Server syntax. Every SQL error is rethrown as an AplicacaoException,
 * whose message is built from the msg template with an action phrase.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.ClienteTelefone;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraTelefone extends ObjetoDAO {
	
	/**
	 * The {acao} placeholder is replaced with a short action phrase in each catch block, for
	 * example "obter telefone".
	 */
	String msg="Não foi possível {acao}";
	public CadastraTelefone(Connection conexao) {
		super(conexao);
	}
	
	public ClienteTelefone getTelefoneByTelefone(String telefone, String dddTel) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			sql.append( " select CD_TELEFONE,DS_TELEFONE,DDDTEL ");
			sql.append( " from RC_TELEFONE ");
			sql.append( " where DS_TELEFONE = ? AND DDDTEL = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setString(1, telefone );
			// The DDD arrives as a String and is bound as an int here. Text that is not numeric
			// throws NumberFormatException before the query runs, and that exception is not caught
			// by the SQLException handler.
			pstmt.setInt(2, Integer.parseInt(dddTel) );
			
			resultSet = pstmt.executeQuery();
			
			return setObjetoTelefone(resultSet);
			
		} catch (SQLException ex) {
			AplicacaoException erro =new AplicacaoException(msg.replace("{acao}", "obter telefone" ),ex);
			throw erro;
		} finally {
			super.fecharCursores( resultSet, pstmt );
		}
	}
	
	/**
	 * Maps only the first row, or returns null when there is none. In this mapping the DDD is read
	 * back as a String.
	 */
	public ClienteTelefone setObjetoTelefone(ResultSet rs) throws SQLException {
		ClienteTelefone telefone = null;
		if(rs.next()) {
			telefone = new ClienteTelefone();
			telefone.setCdTelefone(rs.getInt("CD_TELEFONE"));
			telefone.setTelefone(rs.getString("DS_TELEFONE"));
			telefone.setDdd(rs.getString("DDDTEL"));
		}
		
		return telefone; 
	}
	public int nextTelefone() throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			
			sql = new StringBuffer();
			// MAX plus one, with ISNULL turning an empty table into 0+1 = 1. The value is only
			// computed and is not reserved, so an insert must still use its own number.
			sql.append(" SELECT ISNULL(MAX(CD_TELEFONE),0)+1 FROM RC_TELEFONE ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			return resultSet.next() ? resultSet.getInt(1):1;
			
		} catch (SQLException ex) {
			AplicacaoException erro =new AplicacaoException(msg.replace("{acao}", "obter proximo registro de telefone" ),ex);
			throw erro;
		} finally {
			super.fecharCursores( resultSet, pstmt );
		}
	}
	public ClienteTelefone addTelefone(ClienteTelefone telefone)throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			
			sql = new StringBuffer();
			// Computes the next code and inserts the row in a single batch, then selects the code
			// that was used. The DDD and the number are bound in the same order as the DDDTEL and
			// DS_TELEFONE columns.
			sql.append(" DECLARE @CD_TELEFONE INT ");
			sql.append(" SET @CD_TELEFONE = (SELECT ISNULL(MAX(CD_TELEFONE),0)+1 FROM RC_TELEFONE)");
			sql.append(" INSERT INTO RC_TELEFONE(CD_TELEFONE,DDDTEL,DS_TELEFONE) ");
			sql.append(" VALUES ");
			sql.append(" (@CD_TELEFONE,?,?); ");
			sql.append(" SELECT @CD_TELEFONE AS CD_TELEFONE ; ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setString(1, telefone.getDdd());
			pstmt.setString(2, telefone.getTelefone());
			boolean temResultado = pstmt.execute();
			// The batch first returns update counts from the SET and the INSERT. The loop skips
			// them until it reaches the final SELECT result set or runs out of results, where
			// getUpdateCount is -1.
			while(!temResultado && pstmt.getUpdateCount() != -1)
				temResultado = pstmt.getMoreResults();
			resultSet = pstmt.getResultSet();
				// The code defaults to 1 and is replaced only when the SELECT result set returned
				// a row.
				telefone.setCdTelefone(1);
				if(resultSet != null && resultSet.next())
					telefone.setCdTelefone(resultSet.getInt("CD_TELEFONE"));
			return telefone;
		} catch (SQLException ex) {
			AplicacaoException erro =new AplicacaoException(msg.replace("{acao}", "inserir telefone" ),ex);
			throw erro;
		} finally {
			super.fecharCursores( resultSet, pstmt );
		}
		
	}
}
