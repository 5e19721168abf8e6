package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ClienteOcorrencia;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * DAO for the occurrences in cnvOcorrencia that are addressed to a client.
 */
public class CadastraClienteOcorrencia extends ObjetoDAO {

	public CadastraClienteOcorrencia(Connection conexao) {
		super(conexao);
	}
  
	/**
	 * Funcao que retorna a primeira ocorrencia aberta e ainda nao lida pelo cliente
	 * 
	 * @param nrCartao
	 * @return ClienteOcorrencia (vazio quando nao houver ocorrencia)
	 * @throws AplicacaoException
	 */
	public ClienteOcorrencia getClienteOcorrencia(int nrCartao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
		    sql = new StringBuffer();
		    sql.append(" select TextoOcorrencia,TextoCliente,ClienteLeu,Fechada,id_ocorrencia ");
		    sql.append(" from cnvOcorrencia ");
		    // Only occurrences that are both unread (clienteLeu = 0) and open (Fechada = 0) are
		    // matched. Without an ORDER BY, the database decides which one comes first.
		    sql.append(" where cod_usuario = ? and clienteLeu = 0 and Fechada = 0 ");
		    
		    pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, nrCartao);
			
			resultSet = pstmt.executeQuery();
			
			// When nothing matches, an empty object is returned instead of null, so callers must
			// check its fields.
			ClienteOcorrencia cliente = new ClienteOcorrencia();
			
			if(resultSet.next()){
				cliente = new ClienteOcorrencia();
			    	cliente.setIdOcorrencia(resultSet.getInt("id_ocorrencia"));
			    	cliente.setTextoCliente(resultSet.getString("TextoOcorrencia"));
			    	cliente.setTextoOcorrencia(resultSet.getString("TextoCliente"));
		    }		    
			
		    return cliente;
		
		} catch (SQLException ex) {
		    String acao = "consultar cliente ocorrência";
		    String causa = "Erro de comando SQL";
		    // sql is always set before any statement runs, but the null check keeps the detail
		    // field safe.
		    String detalhes = sql != null ? sql.toString() : null;
		    PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
		    throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Marks one occurrence as read, which removes it from later getClienteOcorrencia results.
	 * Returns true even when no row has that id.
	 */
	public Boolean setOcorrenciaLida(int idOcorrencia) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			sql.append(" update cnvOcorrencia ");
			sql.append(" set clienteleu = 1 ");
			sql.append(" WHERE id_ocorrencia = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, idOcorrencia);
			pstmt.execute();	            

			return true;
		} catch (SQLException ex) {
		    String acao = "atribuir ocorrência como lida";
		    String causa = "Erro de comando SQL";
		    String detalhes = sql != null ? sql.toString() : null;
		    PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
		    throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
