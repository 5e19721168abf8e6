/*
 * Stores and reads a client's address links. Writes go to RC_CLI_GLB_CID_LOGRA, and reads come
 * from RC_CLI joined with GLB_CID. uptClienteLogradouro drives the writes: for each address it
 * calls exists, then delClienteLogradouro, then addClienteLogradouro. clienteLogradouroById
 * queries the client row and hands the open result set to setObjetoClienteLogradouro, which builds
 * Logradouro objects. Every method uses the connection kept by ObjetoDAO, closes its statement
 * through fecharCursores in a finally block, and turns SQLException into AplicacaoException built
 * from msg.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Logradouro;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class CadastraClienteLogradouro extends ObjetoDAO {

	/**
	 * Message template whose {acao} placeholder each method replaces with a verb: cadastrar for
	 * insert and lookup, remover for delete, consultar for reading.
	 */
	String msg = "Não foi possível {acao} logradouro do cliente";
	
	private static final String RC_CLI_GLB_CID_LOGRA = "RC_CLI_GLB_CID_LOGRA";

	public CadastraClienteLogradouro(Connection conexao) {
		super(conexao);
	}
    
	/***
     * Método que adiciona um logradouro ao cliente.
     * @param logradouro
     * @throws AplicacaoException
     * @throws SQLException
     */
    public void addClienteLogradouro(Logradouro logradouro) throws AplicacaoException, SQLException {        
    	StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;    	
        try {
        	sql = new StringBuffer();
        	sql.append(" INSERT INTO "+RC_CLI_GLB_CID_LOGRA+"(CD_CID_LOGRA, TIPO_END, CD_EMP, CD_CLI, PONTO_REF, COMPLEMENTO, NUMERO) ");
        	sql.append(" VALUES ");
        	// CD_EMP is the literal 1, so only six placeholders remain and parameter 3 binds
        	// CD_CLI, the fourth column in the list.
        	sql.append(" (?,?,1,?,?,?,?) ");

        	pstmt = conexao.prepareStatement(sql.toString());
        	
        	pstmt.setInt(1, logradouro.getCdCidLogra());
        	pstmt.setInt(2, logradouro.getTipoEndereco());
        	pstmt.setInt(3, logradouro.getCdCli());
        	pstmt.setString(4, logradouro.getPontoReferencia());
        	pstmt.setString(5, logradouro.getComplemento());
        	pstmt.setString(6, logradouro.getNumero());        	
        	pstmt.execute();        	
        } catch (SQLException ex) {
        	// The caller sees "Não foi possível cadastrar logradouro do cliente", with the
        	// SQLException kept as the cause.
        	AplicacaoException excecao = new AplicacaoException(msg.replace("{acao}", "cadastrar"), ex);
			throw excecao;
        } finally {
			super.fecharCursores(resultSet, pstmt);
		}
    }        

    /***
     * Método que verifica se já existe o logradouro cadastrado.
     * @param logradouro
     * @return
     * @throws AplicacaoException
     */
    private boolean exists(Logradouro logradouro) throws AplicacaoException {    	
    	StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
    	try {
    		sql = new StringBuffer();
    		sql.append(" SELECT * FROM "+RC_CLI_GLB_CID_LOGRA+" ");
    		sql.append(" WHERE CD_EMP = 1 AND CD_CLI = ? AND CD_CID_LOGRA = ? ");
    		// A row counts as existing only when client, CD_CID_LOGRA, reference point, complement
    		// and number all match. TIPO_END is not compared.
    		sql.append(" AND PONTO_REF = ? AND COMPLEMENTO = ? AND NUMERO = ? ");

    		pstmt = conexao.prepareStatement(sql.toString());

    		pstmt.setInt(1, logradouro.getCdCli());
    		pstmt.setInt(2, logradouro.getCdCidLogra());
    		pstmt.setString(3, logradouro.getPontoReferencia());
    		pstmt.setString(4, logradouro.getComplemento());
    		pstmt.setString(5, logradouro.getNumero());
    		
    		resultSet = pstmt.executeQuery();
    		
    		// Returns true as soon as one row exists, without reading any column values.
    		return resultSet.next();
    	} catch (SQLException ex) {
    		AplicacaoException excecao = new AplicacaoException(msg.replace("{acao}", "cadastrar"), ex);
    		throw excecao;
    	} finally {
    		super.fecharCursores(resultSet, pstmt);
    	}
    }
    
    /***
     * Remove o logradouro cadastrado para o cliente informado.
     * @param cdCliente
     * @return
     * @throws AplicacaoException
     */
    private Resultado delClienteLogradouro(int cdCliente) throws AplicacaoException {
    	StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" DELETE FROM "+RC_CLI_GLB_CID_LOGRA+" ");
			sql.append(" WHERE ");
			// Removes only the client's type-1 rows, and has no company filter, so type-1 rows for
			// this client under any CD_EMP are deleted.
			sql.append(" CD_CLI = ? AND TIPO_END = 1");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCliente);
			pstmt.execute();
            // Success is reported whenever the delete runs without an SQLException, even if no row
            // was removed.
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
		} catch (SQLException ex) {
			AplicacaoException excecao = new AplicacaoException(msg.replace("{acao}", "remover"), ex);
			throw excecao;
		} finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /***
	 * Método que atualiza o(s) logradouros(s) de um cliente.
	 * @param coClienteLogradouro
	 * @throws AplicacaoException
	 * @throws SQLException
	 */
	public void uptClienteLogradouro(Collection<Logradouro> coClienteLogradouro) throws AplicacaoException, SQLException {
		for (Logradouro logradouro : coClienteLogradouro) {
			// Skips addresses with CD_CidLogra of zero or less, such as rows read back by
			// clienteLogradouroById where a null CD_CID_LOGRA became 0. It also skips addresses
			// already stored with identical fields, so unchanged addresses cause no writes.
			if (logradouro.getCdCidLogra() > 0 && !exists(logradouro)) {
				// Deletion runs before insertion, so the client's old type-1 row is replaced. If
				// several qualifying entries share a client and type 1, each insert removes the
				// one before it and only the last remains.
				delClienteLogradouro(logradouro.getCdCli());
				addClienteLogradouro(logradouro);
			}
		}
	}
	
	/***
	 * Método que consulta os dados de logradouro do cliente.
	 * @param cdCliente
	 * @return
	 * @throws AplicacaoException
	 */
    public Collection<Logradouro> clienteLogradouroById(int cdCliente) throws AplicacaoException {
    	
    	StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
    	try {
    		sql = new StringBuffer();
    		
    		// Constant columns fill fields the mapper reads: CD_CTR 0, TIPO_END 1, CD_EMP 1 and an
    		// empty DS_TP_LOGRA. COALESCE turns null reference point and complement into empty
    		// text.
    		sql.append("SELECT 0                                       CD_CTR, ");
            sql.append("       COALESCE(CD_CID_LOGRA, 0)               CD_CID_LOGRA, ");
            sql.append("       B.DS_CID, ");
            sql.append("       B.UF, ");
            // The street text comes from the client's END_CLI column and is returned under the
            // name DS_CID_LOGRA.
            sql.append("       A.END_CLI                               DS_CID_LOGRA, ");
            sql.append("       ''                                      DS_TP_LOGRA, ");
            sql.append("       A.CEP, ");
            sql.append("       A.BAIRRO, ");
            sql.append("       B.CD_CID, ");
            sql.append("       1                                       TIPO_END, ");
            sql.append("       1                                       CD_EMP, ");
            sql.append("       A.CD_CLI, ");
            sql.append("       COALESCE(A.PONTO_REF, '')               PONTO_REF, ");
            sql.append("       COALESCE(A.COMPLEMENTO_RESIDENCIAL, '') COMPLEMENTO, ");
            sql.append("       A.NUMERO ");
            sql.append("FROM   RC_CLI A ");
            // Inner join, so a client whose CD_CID has no GLB_CID row yields an empty collection.
            sql.append("       INNER JOIN GLB_CID B ");
            sql.append("               ON A.CD_CID = B.CD_CID ");
            sql.append("WHERE  A.CD_EMP = 1 ");
        	sql.append("       AND A.CD_CLI = ?");
    	
    		pstmt = conexao.prepareStatement(sql.toString());
    		pstmt.setInt(1, cdCliente);
    		resultSet = pstmt.executeQuery();

    		// The rows are mapped here while the result set is still open, because the finally
    		// block closes it right after.
    		return setObjetoClienteLogradouro(resultSet);
    	} catch (SQLException ex) {
    		AplicacaoException excecao = new AplicacaoException(msg.replace("{acao}", "consultar"), ex);
    		throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
    }

    /***
     * Método que seta os retornos de consulta de logradouros
     * @param rs
     * @return
     * @throws SQLException
     */
	private Collection<Logradouro> setObjetoClienteLogradouro(ResultSet rs) throws SQLException {
		// Starts empty and is returned as is when the query finds no row, so the result is never
		// null.
		Collection<Logradouro> logradouros = new ArrayList<>();

		while (rs.next()) {
			Logradouro logradouro = new Logradouro();
			// CD_CTR is always the constant 0 from the query, so CdLogra is 0 for every row read
			// here.
			logradouro.setCdLogra(rs.getInt("CD_CTR"));
			logradouro.setCdCidLogra(rs.getInt("CD_CID_LOGRA"));
			logradouro.setCdCid(rs.getInt("CD_CID"));
			logradouro.setDsCid(rs.getString("DS_CID"));
			logradouro.setDsCidLogra(rs.getString("DS_CID_LOGRA"));
			logradouro.setDsTpLogra(rs.getString("DS_TP_LOGRA"));
			logradouro.setCep(rs.getString("CEP"));
			logradouro.setBairro(rs.getString("BAIRRO"));
			logradouro.setTipoEndereco(rs.getInt("TIPO_END"));
			logradouro.setCdEmp(rs.getInt("CD_EMP"));
			logradouro.setCdCli(rs.getInt("CD_CLI"));
			logradouro.setPontoReferencia(rs.getString("PONTO_REF"));
			logradouro.setComplemento(rs.getString("COMPLEMENTO"));
			logradouro.setNumero(rs.getString("NUMERO"));
			logradouro.setUf(rs.getString("UF"));
			logradouros.add(logradouro);
		}

		return logradouros;
	}

}
