/*
 * Looks up substitute products: other active products in a company that share a given
 * CD_PRINC_ATIVOS code, with their stock in one branch. getProdutoSimilar runs the join and passes
 * the cursor to setObjetoProdutoPrincAtivo. That method advances the cursor one row at a time and
 * maps code, description and stock, returning null at the end.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ProdutoPrincAtivo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CadastraProdutoPrincAtivo extends ObjetoDAO{
	public CadastraProdutoPrincAtivo( Connection conexao ){
		//construtor
		super( conexao );
	}
	
	/**
	 * Lists products linked to pricAtivo in company cdemp, leaving out cdproduto itself and any
	 * product whose STS_PROD is not 0. Stock comes from branch cdfilial, and rows are sorted by
	 * largest stock first, then by description. The placeholders take pricAtivo third and
	 * cdproduto fourth, which is not the order of the arguments.
	 */
	public  Iterator<ProdutoPrincAtivo> getProdutoSimilar (int cdemp, int cdfilial,int cdproduto, int pricAtivo) throws AplicacaoException{
		
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
       
        try{
        	sql = new StringBuffer();
                       
			sql.append(" SELECT EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD, EST_PROD.DS_PROD, EST_PROD_CPL.QT_EST ");
			sql.append(" FROM EST_PROD_PRINC_ATIVOS_EST_PROD  ");
			sql.append(" INNER JOIN EST_PROD ON  EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = EST_PROD.CD_EMP AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD = EST_PROD.CD_PROD   ");
			sql.append(" INNER JOIN EST_PROD_CPL ON  EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND  EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD  ");
			sql.append(" WHERE EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = ? ");
			sql.append(" AND EST_PROD_CPL.CD_FILIAL = ? ");
			sql.append(" AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PRINC_ATIVOS = ? ");
			sql.append(" AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD <> ? ");
			sql.append(" AND EST_PROD.STS_PROD=0  ");
			sql.append(" ORDER BY EST_PROD_CPL.QT_EST DESC,EST_PROD.DS_PROD ");
		
			pstmt = this.conexao.prepareStatement( sql.toString() );
	
			pstmt.setInt(1, cdemp);
			pstmt.setInt(2, cdfilial);
			pstmt.setInt(3, pricAtivo);
			pstmt.setInt(4, cdproduto);
		
			resultSet = pstmt.executeQuery();
				
			// The rows are copied into a list before finally closes the cursor, so the returned
			// iterator stays usable after this method ends. No match gives an empty iterator.
			List<ProdutoPrincAtivo> prodPrincAtivo = new ArrayList<ProdutoPrincAtivo>();
			
			CadastraProdutoPrincAtivo cadPrincAtivo = new CadastraProdutoPrincAtivo(conexao);			
			ProdutoPrincAtivo prodSemelhante;
			// setObjetoProdutoPrincAtivo avança o cursor e devolve null ao final
			while ((prodSemelhante = cadPrincAtivo.setObjetoProdutoPrincAtivo( resultSet )) != null) {
				prodPrincAtivo.add(prodSemelhante);
			}
			
			return prodPrincAtivo.iterator();
        }catch ( SQLException ex ){
            String acao = "obter produtos similares";
            String causa = "Erro de comando SQL";
            String detalhes = ( sql != null ? sql.toString() : null );
            PersistenciaException excecao = new PersistenciaException( ex, acao, causa, detalhes );
            throw excecao;
        }finally{
                super.fecharCursores( resultSet, pstmt );
        }
        
	}
	 
	/**
	 * Calls rs.next itself, so callers must not advance the cursor first, and it returns null once
	 * the rows run out. Columns are read by label, so the query feeding it must yield CD_PROD,
	 * DS_PROD and QT_EST, and QT_EST is read as an int.
	 */
	public ProdutoPrincAtivo setObjetoProdutoPrincAtivo( ResultSet rs ) throws SQLException{
		ProdutoPrincAtivo prodSemelhante = null;
		
		if ( rs.next() ){
			
			prodSemelhante = new ProdutoPrincAtivo();
			
			prodSemelhante.setCdProd( rs.getInt("CD_PROD") );
			prodSemelhante.setDsProd( rs.getString("DS_PROD") );
			prodSemelhante.setQtEst( rs.getInt("QT_EST") );
		}
		
		return prodSemelhante;
	}
}
