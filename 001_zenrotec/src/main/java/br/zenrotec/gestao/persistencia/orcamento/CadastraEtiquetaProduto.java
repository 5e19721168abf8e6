/*
 * Looks up one active product (STS_PROD = 0) for a company, branch and product code, with its
 * description, sale unit and stock quantity at that branch.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.EtiquetaProduto;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraEtiquetaProduto extends ObjetoDAO {

    public CadastraEtiquetaProduto(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns null when no active product matches, and only the first matching row is used. An
     * SQLException is wrapped in a PersistenciaException with the SQL text as details, and the
     * cursors are closed in every case.
     */
    public EtiquetaProduto getEtiquetaProdutoById(int cd_emp, int cd_filial, int cd_prod) throws Exception {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT EST_PROD_CPL.CD_PROD, EST_PROD.DS_PROD, EST_PROD_UN_MED.DS_UN ,EST_PROD_CPL.QT_EST ");
            sql.append(" FROM EST_PROD ");
            sql.append(" INNER JOIN EST_PROD_CPL ON EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD ");
            sql.append(" INNER JOIN EST_PROD_UN_MED ON EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND EST_PROD.CD_UN_VD = EST_PROD_UN_MED.CD_CTR_UN ");
            sql.append(" WHERE EST_PROD_CPL.CD_EMP = ? AND EST_PROD_CPL.CD_FILIAL = ? AND EST_PROD_CPL.CD_PROD = ? AND EST_PROD.STS_PROD = 0 ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cd_emp);
            pstmt.setInt(2, cd_filial);
            pstmt.setInt(3, cd_prod);

            resultSet = pstmt.executeQuery();

            EtiquetaProduto etiqueta = setObjetoEtiquetaProduto(resultSet);

            return etiqueta;
        } catch (SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Unlike the item mapper in CadastraEtiquetaItens, this method moves the cursor itself. The
     * caller must pass a result set that has not been advanced, and each call consumes one row.
     * Being public, it can map any result set that has the CD_PROD, DS_PROD, DS_UN and QT_EST
     * columns.
     */
    public EtiquetaProduto setObjetoEtiquetaProduto(ResultSet rs) throws SQLException {
        EtiquetaProduto etiqProd = null;
        if (rs.next()) {
            etiqProd = new EtiquetaProduto();
            etiqProd.setCdProd(rs.getInt("CD_PROD"));
            etiqProd.setDsProd(rs.getString("DS_PROD"));
            etiqProd.setDsUn(rs.getString("DS_UN"));
            etiqProd.setQtEst(rs.getBigDecimal("QT_EST"));

        }
        return etiqProd;
    }

}
