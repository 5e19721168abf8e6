/*
 * Maps label request item rows and inserts items in a batch into EST_PROD_REQ_ETQ_CPL.
 * CadastraEtiqueta uses the mapping method while it walks its own joined cursor.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.EtiquetaItens;
import br.zenrotec.orcamento.entidade.EtiquetaProduto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class CadastraEtiquetaItens extends ObjetoDAO {

	public CadastraEtiquetaItens(Connection conexao) {
		super(conexao);
	}

	/**
	 * Reads the row the caller's cursor is on and leaves the cursor there (the caller moves it).
	 * Returns null when the cursor is on no row.
	 */
	public EtiquetaItens setObjetoEtiquetaItens(ResultSet rs) throws SQLException{
		EtiquetaItens itens = null;
		// getRow gives 0 when there is no current row. The product columns read below must be in
		// the caller's select.
		if (rs.getRow() > 0) {
			itens = new EtiquetaItens();
			itens.setCdEmp(rs.getInt("CD_EMP"));
			itens.setCdProd(rs.getInt("CD_PROD"));
			itens.setCdReq(rs.getInt("CD_REQ"));
			itens.setQtIt(rs.getBigDecimal("QT_IT"));
			EtiquetaProduto etqProduto = new EtiquetaProduto();
			etqProduto.setCdProd(rs.getInt("CD_PROD"));
			etqProduto.setDsProd(rs.getString("DS_PROD"));
			etqProduto.setDsUn(rs.getString("DS_UN"));
			itens.setEtqProduto(etqProduto);
		    
		}
		return itens;
	}

	/**
	 * Writes every remaining item from the iterator as one batched insert. Each item is stamped
	 * with cd_req first, so the caller's objects carry the request number. The quantity is cut to
	 * its integer part, so 2.75 is stored as 2. A null quantity throws NullPointerException, which
	 * falls outside the SQLException handling. Returns true once the batch runs; an empty iterator
	 * adds nothing to the batch.
	 */
	public Boolean InserirOrcItens(Iterator<EtiquetaItens> it, int cd_req) throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
        ResultSet resultSet = null;

		try {
			sql = new StringBuffer();

            sql.append(" INSERT INTO EST_PROD_REQ_ETQ_CPL (CD_EMP,CD_REQ,CD_PROD,QT_IT) ");
            sql.append(" VALUES(?,?,?,?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());

			while (it.hasNext()) {
				EtiquetaItens item = it.next();
				item.setCdReq(cd_req);
			

				pstmt.setInt(1, item.getCdEmp());
				pstmt.setInt(2, item.getCdReq());
				pstmt.setInt(3, item.getCdProd());
                pstmt.setInt(4, item.getQtIt().intValue());

				pstmt.addBatch();
			}

			pstmt.executeBatch();
			return true;

        } catch (SQLException ex) {
            String acao = "cadastrar requisição de etiquetas (itens)";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

	}

}
