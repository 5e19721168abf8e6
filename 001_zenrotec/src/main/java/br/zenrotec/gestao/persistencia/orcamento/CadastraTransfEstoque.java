/*
 * Stores stock transfer quantities per company, branch, origin branch and product in
 * EST_PROD_REQ_TRANSF_SLD. incluir walks the given items and, for each one, uses
 * GetQtdTransProduto to check whether a row with that key already exists. It updates existing rows
 * at once through alterar and batches inserts for the rest. SQL errors become
 * PersistenciaException with the SQL text attached.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.TransfEstoque;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class CadastraTransfEstoque extends ObjetoDAO {
	
	public CadastraTransfEstoque(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Only checks whether a row exists for the four-part key. The QT_PROD value that is selected
	 * is never read.
	 */
	private boolean GetQtdTransProduto(TransfEstoque transfEstoque) throws AplicacaoException {
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		 
		try {
			sql = new StringBuffer();
			sql.append(" SELECT QT_PROD ");
			sql.append(" FROM EST_PROD_REQ_TRANSF_SLD ");
			sql.append(" WHERE CD_EMP =? AND CD_FILIAL=? AND CD_FILIAL_ORIG_PROD=? AND CD_PROD=? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, transfEstoque.getCdEmp());
			pstmt.setInt(2, transfEstoque.getCdFilial());
			pstmt.setInt(3, transfEstoque.getCdFilialOrigProd());
			pstmt.setInt(4, transfEstoque.getProduto().getCdProd());
			
			resultSet = pstmt.executeQuery();
			
			if(!resultSet.next()) {
				return false; 
			}
			
			return true;
			
		} catch (SQLException ex) {
			String acao = "obter transferência produto";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Each existing key is updated immediately through its own statement, while new keys wait in
	 * the batch until the iterator is exhausted. All updates therefore run before any insert. The
	 * method returns 1 once the batch has run, whatever the number of rows written.
	 */
	public int incluir(Iterator<TransfEstoque> itTransEstoque) throws AplicacaoException {
        StringBuffer sql = null;      
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
        	sql = new StringBuffer();                                                             
        	
        	//Insere um novo registro de transferência no banco de dados.
        	sql.append(" INSERT INTO EST_PROD_REQ_TRANSF_SLD(CD_EMP,CD_FILIAL,CD_FILIAL_ORIG_PROD,CD_PROD,QT_PROD) ");
        	
        	sql.append(" VALUES (?,?,?,?,?) ");
        	
            pstmt = conexao.prepareStatement(sql.toString());
            
            while(itTransEstoque.hasNext()) {
            	TransfEstoque transfEstoque = itTransEstoque.next();
            	
            	// The existence check runs against the database as it stands before this batch
            	// runs. Rows added to the batch earlier in the same loop are not seen by it.
            	if(!GetQtdTransProduto(transfEstoque)) {
            		pstmt.setInt(1, transfEstoque.getCdEmp());
            		pstmt.setInt(2, transfEstoque.getCdFilial());
            		pstmt.setInt(3, transfEstoque.getCdFilialOrigProd());
            		pstmt.setInt(4, transfEstoque.getProduto().getCdProd());
            		pstmt.setInt(5, transfEstoque.getQtProd());
            		pstmt.addBatch();
            	}else {
            		// The stored quantity is replaced by the new one, not added to it.
            		alterar(transfEstoque);
            	}
            }
        	
            // An empty iterator or one with only existing keys gives an empty batch here. The
            // method still returns 1.
            pstmt.executeBatch();
           
        	return 1;

        } catch (SQLException ex) {
			String acao = "incluir transferência";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
			
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
	}
	
	/**
	 * Overwrites QT_PROD for the matching key and returns the number of rows affected. That number
	 * is 0 if the key does not exist, because this method never inserts.
	 */
	public int alterar(TransfEstoque transfEstoque) throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			sql.append(" UPDATE EST_PROD_REQ_TRANSF_SLD ");
			sql.append(" SET QT_PROD = ?");
			sql.append(" WHERE CD_EMP = ? AND CD_FILIAL= ? AND CD_FILIAL_ORIG_PROD= ? AND CD_PROD= ? ");
		
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, transfEstoque.getQtProd());
			
			pstmt.setInt(2, transfEstoque.getCdEmp());
    		pstmt.setInt(3, transfEstoque.getCdFilial());
    		pstmt.setInt(4, transfEstoque.getCdFilialOrigProd());
    		pstmt.setInt(5, transfEstoque.getProduto().getCdProd());
			
			return pstmt.executeUpdate();
			
		} catch (SQLException ex) {
			String acao = "alterar transferência de estoque";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt); 
		}
	}
	
}
