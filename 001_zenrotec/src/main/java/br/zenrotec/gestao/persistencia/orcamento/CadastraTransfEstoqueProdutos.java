/*
 * Loads a single active product (STS_PROD = 0) for a company and branch, together with its
 * description, unit, curve abbreviation, stock quantity and controlled-product flag, and maps the
 * first matching row into a TransfEstoqueProdutos. Because the joins are inner joins, a product
 * with no matching unit or curve abbreviation is not found. SQL errors become
 * PersistenciaException carrying the SQL text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.TransfEstoqueProdutos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraTransfEstoqueProdutos extends ObjetoDAO {

	public CadastraTransfEstoqueProdutos(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Returns null when no product matches the key, type and status filters. The method declares
	 * Exception, so callers must handle or propagate the broader type.
	 */
	public TransfEstoqueProdutos getTransfEstoqueProdutosById(int cd_emp, int cd_filial, int cd_prod, int tipo_produto)throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			sql.append(" SELECT " );
			sql.append("EST_PROD_CPL.CD_PROD, "  );
			sql.append("EST_PROD.DS_PROD, " );
			sql.append("EST_PROD.FLAG_PRODUTO_CONTROLADO, " );
			sql.append("EST_PROD_CPL.QT_EST, " );
			sql.append("EST_PROD_UN_MED.DS_UN, "  );
			sql.append("EST_PROD_CURVA_SIGLA.DS_SIGLA " );
			sql.append(" FROM EST_PROD " );
			sql.append(" INNER JOIN EST_PROD_CPL ON " );
			sql.append("EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND " );
			sql.append("EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD " );
			sql.append(" INNER JOIN EST_PROD_UN_MED ON " );
			sql.append(" EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND " );
			sql.append(" EST_PROD.CD_UN_VD = EST_PROD_UN_MED.CD_CTR_UN "  );
			sql.append(" INNER JOIN EST_PROD_CURVA_SIGLA ON "  );
			sql.append("EST_PROD_CPL.CD_EMP = EST_PROD_CURVA_SIGLA.CD_EMP AND " );
			sql.append("EST_PROD_CPL.CD_SIGLA = EST_PROD_CURVA_SIGLA.CD_SIGLA " );
			sql.append(" WHERE " );
			sql.append("EST_PROD_CPL.CD_EMP = ? AND " );
			sql.append("EST_PROD_CPL.CD_FILIAL = ? AND " );
			sql.append("EST_PROD_CPL.CD_PROD = ? AND " );
			// The three placeholders always receive values: either three different types or the
			// same type repeated, so the IN list keeps a fixed shape.
			sql.append("EST_PROD_CPL.TP_PROD IN (?,?,?) ");
			sql.append("AND EST_PROD.STS_PROD = 0 " );
			
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1,cd_emp );
			pstmt.setInt(2,cd_filial);
			pstmt.setInt(3,cd_prod);

			// tipos de produto aceitos conforme tipo_produto
			if (tipo_produto == 0) {
				// tipo_produto 0 accepts TP_PROD 0, 8 or 9.
				pstmt.setInt(4, 0);
				pstmt.setInt(5, 8);
				pstmt.setInt(6, 9);
			} else {
				// Any other tipo_produto, for example 1 or -1, accepts only TP_PROD 7, which is
				// bound three times to fill the list.
				pstmt.setInt(4, 7);
				pstmt.setInt(5, 7);
				pstmt.setInt(6, 7);
			}

			resultSet = pstmt.executeQuery();

			TransfEstoqueProdutos produtoTransferencia = setObjetoTransfEstoqueProdutos(resultSet);

			return produtoTransferencia;

		} catch (SQLException ex) {
			String acao = "obter produto transferência";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;

		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Reads only the first row, so if the key matches several rows, the others are ignored.
	 */
	public TransfEstoqueProdutos setObjetoTransfEstoqueProdutos (ResultSet rs) throws SQLException {
		TransfEstoqueProdutos transProd = null;
		
		if(rs.next()) {
			transProd = new TransfEstoqueProdutos();
			
			transProd.setCdProd(rs.getInt("CD_PROD"));
			transProd.setDsProd(rs.getString("DS_PROD"));
			transProd.setDsSigla(rs.getString("DS_SIGLA"));
			transProd.setDsUn(rs.getString("DS_UN"));
			transProd.setQtEst(rs.getBigDecimal("QT_EST"));
			transProd.setControlado(rs.getBoolean("FLAG_PRODUTO_CONTROLADO"));
		}
		
		return transProd;
		
	}
	
}
