/*
 * Fetches stock details for one CD_EMP, CD_FILIAL and CD_PROD, joining EST_PROD with EST_PROD_CPL,
 * EST_PROD_UN_MED and EST_PROD_CURVA_SIGLA. The query method binds the key plus three TP_PROD
 * values chosen from tipo_produto. It then hands the cursor to a mapper that builds at most one
 * TransfEstoqueProdutos. The joins are inner joins, so a product without a matching unit or sigla
 * row is not returned at all.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.TransfEstoqueProdutos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TransfEstoqueProdutosDAO extends ObjetoDAO {

	public TransfEstoqueProdutosDAO(Connection conexao) {
		super(conexao);
		
	}

	/**
	 * Returns null when no row passes all joins and filters, including STS_PROD = 0 on EST_PROD,
	 * so callers must check for null.
	 */
	public TransfEstoqueProdutos getTransfEstoqueProdutosById(int cd_emp,
			int cd_filial, int cd_prod, 
			int tipo_produto) throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {

			sql = new StringBuffer();

			sql.append(" SELECT ");
			sql.append("EST_PROD_CPL.CD_PROD, ");
			sql.append("EST_PROD.DS_PROD, ");
			sql.append("EST_PROD_CPL.QT_EST, ");
			sql.append("EST_PROD_UN_MED.DS_UN, ");
			sql.append("EST_PROD_CURVA_SIGLA.DS_SIGLA ");
			sql.append(" FROM ");
			sql.append("EST_PROD ");
			sql.append(" INNER JOIN EST_PROD_CPL ON ");
			sql.append("EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND ");
			sql.append("EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD ");
			
			sql.append(" INNER JOIN EST_PROD_UN_MED ON ");
			sql.append(" EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND ");
			// The unit join goes through EST_PROD.CD_UN_VD, so DS_UN is the unit recorded in that
			// column for the product.
			sql.append(" EST_PROD.CD_UN_VD = EST_PROD_UN_MED.CD_CTR_UN ");
			
			sql.append(" INNER JOIN EST_PROD_CURVA_SIGLA ON ");
			sql.append("EST_PROD_CPL.CD_EMP = EST_PROD_CURVA_SIGLA.CD_EMP AND ");
			sql.append("EST_PROD_CPL.CD_SIGLA = EST_PROD_CURVA_SIGLA.CD_SIGLA ");
			sql.append(" WHERE ");
			sql.append("EST_PROD_CPL.CD_EMP = ? AND ");
			sql.append("EST_PROD_CPL.CD_FILIAL = ? AND ");
			
			sql.append("EST_PROD_CPL.CD_PROD = ? AND ");
			
			// There are always three placeholders, so one statement text serves both branches of
			// the binding below.
			sql.append("EST_PROD_CPL.TP_PROD IN (?,?,?) ");
			sql.append("AND EST_PROD.STS_PROD = 0 ");
			
			pstmt = super.conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cd_emp);
			pstmt.setInt(2, cd_filial);			
			pstmt.setInt(3, cd_prod);
			
			// A tipo_produto of 0 selects TP_PROD 0, 8 or 9. Any other value, such as 1 or -1,
			// binds 7 three times, so the IN list acts as TP_PROD = 7.
			if(tipo_produto == 0){
				pstmt.setInt(4, 0);
				pstmt.setInt(5, 8);
				pstmt.setInt(6, 9);
			}else{
				pstmt.setInt(4, 7);
				pstmt.setInt(5, 7);
				pstmt.setInt(6, 7);
			}			

			resultSet = pstmt.executeQuery();

			return this.setObjetoTransfEstoqueProdutos(resultSet);

		} catch (SQLException ex) {
			String acao = "obter transferência de estoque";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			// Runs after the mapper returns or throws, so the single row has already been copied
			// out.
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Reads only the first row; if several match, the later rows are ignored. QT_EST is read as
	 * BigDecimal, so fractional stock keeps its decimal scale.
	 */
	public TransfEstoqueProdutos setObjetoTransfEstoqueProdutos(ResultSet rs) throws SQLException {
		
		TransfEstoqueProdutos transProd = null;

		if (rs.next()) {
			transProd = new TransfEstoqueProdutos();
			
			transProd.setCdProd(rs.getInt("CD_PROD"));
			transProd.setDsProd(rs.getString("DS_PROD"));
			transProd.setDsSigla(rs.getString("DS_SIGLA"));
			transProd.setDsUn(rs.getString("DS_UN"));
			transProd.setQtEst(rs.getBigDecimal("QT_EST"));
		}
		
		return transProd;
	}
}
