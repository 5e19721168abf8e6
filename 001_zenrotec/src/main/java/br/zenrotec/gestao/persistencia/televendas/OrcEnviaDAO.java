/*
 * Records a budget code in one of two tables, TELE_ORC_ENVIA_NOTA or
 * TELE_ORC_ENVIA_CARTAO_FIDELIDADE, by first deleting any rows with that code and then inserting a
 * single new one. Each private delete method is called only from its matching add method on the
 * same connection. Each statement is prepared, run and closed in turn. A SQLException from either
 * step becomes a PersistenciaException naming the action, the cause and the SQL, and the add
 * method returns a Resultado built with true.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrcEnviaDAO extends ObjetoDAO {
	

	public OrcEnviaDAO(Connection conexao) {
		super(conexao);	
	}



	public ResultadoEM addOrcEnviaNota(int cdOrc) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;

		try {				
			// The delete runs before the insert so that repeating the call leaves one row for the
			// code rather than several. If the delete fails, its exception leaves this method
			// before any insert is prepared.
			delOrcEnviaNota(cdOrc);
			sql = new StringBuffer();
			sql.append(" insert into TELE_ORC_ENVIA_NOTA (CD_ORC) ");
			sql.append(" values (?) ");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdOrc);

			// The delete has already run, so if this insert fails, whether the old row comes back
			// depends on how the connection commits.
			pstmt.execute();

			Resultado resultado = new Resultado(true);

			return resultado;			
		} catch (SQLException ex) {
			String acao = "adicionar envio de nota";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}

	public ResultadoEM addOrcEnviaCartao(int cdOrc) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;

		try {	
			// Same delete-then-insert order as addOrcEnviaNota, here applied to the card table.
			delOrcEnviaCartao(cdOrc);
			sql = new StringBuffer();
			sql.append(" insert into TELE_ORC_ENVIA_CARTAO_FIDELIDADE (CD_ORC) ");
			sql.append(" values (?) ");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdOrc);

			pstmt.execute();

			Resultado resultado = new Resultado(true);

			return resultado;	
		} catch (SQLException ex) {
			String acao = "adicionar envio de cartão";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}			
	}

	private ResultadoEM delOrcEnviaNota(int cdOrc) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;

		try {
			sql = new StringBuffer();
			sql.append(" DELETE FROM TELE_ORC_ENVIA_NOTA WHERE CD_ORC = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdOrc);
			
			// Removing zero rows is not an error, so a first call for a code passes straight on to
			// the insert.
			pstmt.execute();
			
			// The calling add method ignores this result.
			Resultado resultado = new Resultado(true);
			
			return resultado;			
		} catch (SQLException ex) {
			String acao = "apagar envio de nota";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}	
	}

	private ResultadoEM delOrcEnviaCartao(int cdOrc) throws AplicacaoException {
		StringBuffer 	sql = null;
		PreparedStatement pstmt 	= null;
		ResultSet 		resultSet 	= null;

		try {
			
			sql = new StringBuffer();
			sql.append("DELETE FROM TELE_ORC_ENVIA_CARTAO_FIDELIDADE WHERE CD_ORC = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdOrc);
			
			pstmt.execute();
			
			Resultado resultado = new Resultado(true);
			
			return resultado;			
		} catch (SQLException ex) {
			String acao = "apagar envio de cartão";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}	
	}
}
