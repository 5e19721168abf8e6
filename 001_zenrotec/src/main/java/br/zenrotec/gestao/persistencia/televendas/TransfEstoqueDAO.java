/*
 * Records transfer quantities in EST_PROD_REQ_TRANSF_SLD, keyed by CD_EMP, CD_FILIAL,
 * CD_FILIAL_ORIG_PROD and CD_PROD. incluir walks the given items and, for each one, calls
 * GetQtdTransProduto to test whether the key already has a row. If it does, alterar adds the
 * quantity to that row; otherwise a new row is inserted. All three methods share the connection
 * held by ObjetoDAO, each prepares its own statement, and each wraps SQLException in
 * PersistenciaException.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.TransfEstoque;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class TransfEstoqueDAO extends ObjetoDAO {

	public TransfEstoqueDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Only tests whether a row exists for the four-column key. QT_PROD is selected but never read,
	 * and the result is resultSet.next(), which is true when at least one row matches.
	 */
	private boolean GetQtdTransProduto(TransfEstoque transfEstoque)
			throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			sql.append(" SELECT QT_PROD ");
			sql.append(" FROM EST_PROD_REQ_TRANSF_SLD ");
			sql.append(" WHERE ");
			sql.append("CD_EMP =? AND");
			sql.append(" CD_FILIAL=? AND ");
			sql.append("CD_FILIAL_ORIG_PROD=? AND ");
			sql.append("CD_PROD=? ");

			pstmt = super.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, transfEstoque.getCdEmp());
			pstmt.setInt(2, transfEstoque.getCdFilial());
			pstmt.setInt(3, transfEstoque.getCdFilialOrigProd());
			// getProduto() must be non-null, or a NullPointerException escapes without being
			// wrapped.
			pstmt.setInt(4, transfEstoque.getProduto().getCdProd());

			resultSet = pstmt.executeQuery();

			return resultSet.next();

		} catch (SQLException ex) {
			String acao = "obter transferência do produto";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Items are written in iterator order, each by its own statement on the shared connection.
	 * This method issues no rollback, so rows written before a failing item stay as the
	 * connection's transaction settings leave them. An empty iterator writes nothing and still
	 * returns a success result.
	 */
	public ResultadoEM incluir(Iterator<TransfEstoque> itTransEstoque)
			throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		TransfEstoque transfEstoque = null;
		try {

			sql = new StringBuffer();

			sql.append(" INSERT INTO EST_PROD_REQ_TRANSF_SLD(CD_EMP,CD_FILIAL,CD_FILIAL_ORIG_PROD,CD_PROD,QT_PROD) ");
			sql.append(" VALUES (?,?,?,?,?) ");

			// The insert statement is prepared once and reused. All five parameters are set again
			// for each new row, so no value carries over from the previous item.
			pstmt = super.conexao.prepareStatement(sql.toString());

			while (itTransEstoque.hasNext()) {

				transfEstoque = itTransEstoque.next();

				// Each insert runs at once, so a key inserted earlier in this call is found by the
				// next lookup and updated rather than inserted again.
				if (GetQtdTransProduto(transfEstoque)) {
					// Existing key: if the row holds QT_PROD 5 and this item's quantity is 3, the
					// row becomes 8.
					alterar(transfEstoque);
				} else {
					// New key: the row starts with exactly this item's quantity, bound in the
					// column order of the INSERT.
					pstmt.setInt(1, transfEstoque.getCdEmp());
					pstmt.setInt(2, transfEstoque.getCdFilial());
					pstmt.setInt(3, transfEstoque.getCdFilialOrigProd());
					pstmt.setInt(4, transfEstoque.getProduto().getCdProd());
					pstmt.setInt(5, transfEstoque.getQtProd());

					pstmt.execute();
				}
			}

			return new Resultado(true);

		} catch (SQLException ex) {
			String acao = "adicionar transferência de estoque";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;

		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Adds rather than replaces, using QT_PROD = QT_PROD + ?, so a negative quantity lowers the
	 * stored total; for example, 8 with -2 gives 6. If no row matches the key, nothing changes,
	 * yet the result still reports success, because the outcome of execute() is not checked.
	 */
	public Resultado alterar(TransfEstoque transfEstoque) throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();

			sql.append(" UPDATE EST_PROD_REQ_TRANSF_SLD ");
			sql.append(" SET ");
			sql.append("QT_PROD = QT_PROD + ? ");
			sql.append(" WHERE ");
			sql.append("CD_EMP = ? AND ");
			sql.append("CD_FILIAL= ? AND ");
			sql.append("CD_FILIAL_ORIG_PROD= ? AND ");
			sql.append("CD_PROD= ? ");

			pstmt = super.conexao.prepareStatement(sql.toString());

			// The quantity is bound first, unlike in the insert, because the SET clause comes
			// before the WHERE key columns.
			pstmt.setInt(1, transfEstoque.getQtProd());
			pstmt.setInt(2, transfEstoque.getCdEmp());
			pstmt.setInt(3, transfEstoque.getCdFilial());
			pstmt.setInt(4, transfEstoque.getCdFilialOrigProd());
			pstmt.setInt(5, transfEstoque.getProduto().getCdProd());

			pstmt.execute();

			return new Resultado(true);

		} catch (SQLException ex) {
			String acao = "alterar transferência de estoque";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex,
					acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
