/*
 * Adjusts product stock in EST_PROD_CPL for one product, company and branch by adding a quantity
 * to the stored value. The update runs as a prepared statement, and an SQLException becomes a
 * PersistenciaException carrying the SQL text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ProdutoComplemento;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraProdutoComplemento extends ObjetoDAO {

    public CadastraProdutoComplemento(Connection conexao) {
        super(conexao);
    }

    /**
     * Adds qtEst to the current QT_EST rather than replacing it, so QT_EST 10 with qtEst -3
     * becomes 7; a negative qtEst lowers stock.
     */
    public Resultado uptProdutoComplemento(ProdutoComplemento produtoComplemento) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            // executa o comando SQL
            sql = new StringBuffer();
            sql.append(" UPDATE EST_PROD_CPL ");
            sql.append(" SET QT_EST = QT_EST + ? ");
            sql.append(" WHERE CD_PROD = ? AND  CD_EMP = ? AND CD_FILIAL = ?  ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, produtoComplemento.getQtEst());
            pstmt.setInt(2, produtoComplemento.getCdProd());
            pstmt.setInt(3, produtoComplemento.getCdEmp());
            pstmt.setInt(4, produtoComplemento.getCdFilial());
            // The updated row count is ignored, so a product, company and branch with no matching
            // row still returns success.
            pstmt.executeUpdate();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;

        } catch (SQLException ex) {
            String acao = "atualizar estoque"; // ação que gerou o problema
            String causa = "Erro de comando SQL";    // causa provável do problema
            String detalhes = (sql != null) ? sql.toString() : null;
            // cria a exceção com todas as informações
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // libera os cursores do banco de dados
            super.fecharCursores(resultSet, pstmt);
        }

    }

}
