/*
 * Loads a product's description joined with its EST_PROD_PRINC_ATIVOS data, and reads available
 * stock for a set of products at one branch. getProdutoByID joins EST_PROD,
 * EST_PROD_PRINC_ATIVOS_EST_PROD and EST_PROD_PRINC_ATIVOS on company and product.
 * setObjetoProduto then maps the first row and asks ConsultaResultadoDAO, over the same
 * connection, for the similar products. getEstoque queries the view V_TELE_ORC_ESTOQUE and returns
 * an array aligned with its input. Each SQLException is rethrown as PersistenciaException with the
 * SQL text, and cursors are closed in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.entidade.televendas.ProdutoInformacoes;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ProdutoInformacoesDAO extends ObjetoDAO {

	public ProdutoInformacoesDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * cdFilial does not filter this query; it is passed on only to the lookup of similar products.
	 */
	public ProdutoInformacoes getProdutoByID(int cdEmp, int cdFilial, int cdProd) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(" SELECT EST_PROD.CD_PROD,EST_PROD.DS_PROD, EST_PROD_PRINC_ATIVOS.DS_PRINC_ATIVOS, ");
			sql.append(" EST_PROD_PRINC_ATIVOS.DS_INDICACOES, ");
			sql.append(" EST_PROD_PRINC_ATIVOS.DS_CONTRA_INDICACOES, ");
			sql.append(" EST_PROD_PRINC_ATIVOS.DS_EFEITOS_COLATE, ");
			sql.append(" EST_PROD_PRINC_ATIVOS.RISCO_GRAVIDEZ, ");
			sql.append(" EST_PROD_PRINC_ATIVOS.DS_POSOLOGIA, ");
			sql.append(" EST_PROD_PRINC_ATIVOS_EST_PROD.CD_USU, ");
			sql.append(" EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PRINC_ATIVOS ");
			sql.append(" FROM EST_PROD_PRINC_ATIVOS, EST_PROD_PRINC_ATIVOS_EST_PROD, EST_PROD ");
			sql.append(" WHERE EST_PROD_PRINC_ATIVOS.CD_PRINC_ATIVOS = EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PRINC_ATIVOS AND ");
			sql.append(" EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = EST_PROD.CD_EMP AND ");
			sql.append(" EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD = Est_Prod.CD_PROD AND ");
			sql.append(" EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = ? ");
			sql.append(" AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEmp);
			pstmt.setInt(2, cdProd);

			resultSet = pstmt.executeQuery();
			return setObjetoProduto(resultSet, cdFilial);
		} catch (SQLException ex) {
			String acao = "obter informações do produto";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Always returns an object. When the join finds no row, the ProdutoInformacoes keeps its
	 * default field values and no similar products are looked up. Only the first row is read, so a
	 * product linked to several EST_PROD_PRINC_ATIVOS entries shows whichever the database returns
	 * first.
	 */
	private ProdutoInformacoes setObjetoProduto(ResultSet rs, int codigoFilial) throws SQLException, AplicacaoException {
		ProdutoInformacoes produto = null;
		produto = new ProdutoInformacoes();

		if (rs.next()) {
			produto.setCdProd(rs.getInt("CD_PROD"));
			produto.setCdUsu(rs.getInt("CD_USU"));
			produto.setCdPrincAtivos(rs.getInt("CD_PRINC_ATIVOS"));
			produto.setDsContraIndicacoes(rs.getString("DS_CONTRA_INDICACOES"));
			produto.setDsEfeitosColate(rs.getString("DS_EFEITOS_COLATE"));
			produto.setDsIndicacoes(rs.getString("DS_INDICACOES"));
			produto.setDsPosologia(rs.getString("DS_POSOLOGIA"));
			produto.setDsPrincAtivos(rs.getString("DS_PRINC_ATIVOS"));
			produto.setDsProd(rs.getString("DS_PROD"));
			produto.setRiscoGravidez(rs.getInt("RISCO_GRAVIDEZ"));

			// The nested DAO shares this connection, so its query runs while this result set is
			// still open.
			ConsultaResultadoDAO cadConsultaResultado = new ConsultaResultadoDAO(this.conexao);
			produto.setSimilares(cadConsultaResultado.getParProdPrincAtivo(produto.getCdPrincAtivos(), produto.getCdProd(), 1, codigoFilial));

		}
		return produto;
	}

	/**
	 * Position i of the returned array holds the stock of cdProd[i], and a code with no row in the
	 * view stays null. Example: cdProd {7, 3, 7} with rows (3, 5) and (7, -2) gives {0, 5, 0}. The
	 * negative value is clamped, and both positions of the repeated code 7 are filled.
	 */
	public BigDecimal[] getEstoque(int cdFilial, int[] cdProd) throws SQLException, AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		BigDecimal[] vlrEsts = new BigDecimal[cdProd.length];

		try {
			sql = new StringBuffer();
			// Stock is the view's QT_EST minus QT_PEND_SAI, exposed under the alias QT_EST that
			// the loop reads.
			sql.append(" SELECT DISTINCT CD_PROD, (QT_EST  - QT_PEND_SAI) AS QT_EST ");
			sql.append(" FROM V_TELE_ORC_ESTOQUE ");
			sql.append(" WHERE CD_FILIAL = ? AND CD_PROD IN (");
			sql.append(Utils.arrayToString(cdProd, ","));
			sql.append(") ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdFilial);

			resultSet = pstmt.executeQuery();

			// Each row is matched by CD_PROD to its position in cdProd, whatever the row order.
			while (resultSet.next()) {
				int cdProdLinha = resultSet.getInt("CD_PROD");
				BigDecimal vlrEst = resultSet.getBigDecimal("QT_EST"); 
				// estoque negativo é informado como zero
				for (int i = 0; i < cdProd.length; i++) {
					if (cdProd[i] == cdProdLinha) {
						// If the view returns more than one row for the same code, the last row
						// read overwrites the earlier ones.
						vlrEsts[i] = (vlrEst.compareTo(BigDecimal.ZERO) > 0 ? vlrEst : BigDecimal.ZERO);
					}
				}
			}
				
			return vlrEsts;
		} catch (SQLException ex) {
			String acao = "obter quantidade de estoque do produto";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

}
