/*
 * Lists the barcodes stored in EST_PROD_CD_BARRA for one product code. getProdutoCdBarra runs the
 * parameterized query and passes the open result set to setObjetoProdutoCdBarra. The mapper must
 * finish reading before the finally block closes cursor and statement. SQL errors surface as
 * PersistenciaException with the SQL text attached.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.ProdutoCdBarra;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ProdutoCdBarraDAO extends ObjetoDAO {

	public ProdutoCdBarraDAO(Connection conexao) {
		super(conexao);
	}

	public List<ProdutoCdBarra> getProdutoCdBarra(int cdProd) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select CD_BARRA,CD_PROD ");
			sql.append(" from EST_PROD_CD_BARRA ");
            sql.append(" where CD_PROD = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdProd);

			resultSet = pstmt.executeQuery();
			return setObjetoProdutoCdBarra(resultSet);
		} catch (SQLException ex) {
			String acao = "obter códigos de barra";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Reads every remaining row into a new list, in the order the database returns them, since the
	 * query has no sort. A product without barcodes yields an empty list, never null.
	 */
	public List<ProdutoCdBarra> setObjetoProdutoCdBarra(ResultSet rs) throws SQLException {

		List <ProdutoCdBarra>liProdutoCdBarra = new ArrayList<ProdutoCdBarra>();

		while (rs.next()) {
			ProdutoCdBarra produtoCdBarra = new ProdutoCdBarra();
			produtoCdBarra.setCdProd(rs.getInt("CD_PROD"));
			produtoCdBarra.setCdBarra(rs.getString("CD_BARRA"));
			liProdutoCdBarra.add(produtoCdBarra);
		}

		return liProdutoCdBarra;
	}

}
