/*
 * Records one product shortage in est_orc_cpl_falta: the product, branch, requested and in-stock
 * quantities, seller, shortage type, and a competitor's name and price.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.EstOrcCplFalta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraFalta extends ObjetoDAO {

    public CadastraFalta(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns nothing, so the caller sees success only as the absence of an exception. An
     * SQLException becomes a PersistenciaException with the SQL text as details.
     */
    public void addFalta(EstOrcCplFalta falta) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("INSERT INTO  est_orc_cpl_falta(cd_prod, cd_filial, qtde, dt_falta, cd_vend, qtde_estoque, tp_falta, nm_concorrente, vlr_preco_concorrente) ");
            // The shortage date is not bound. The database's now() fills it at insert time, so the
            // stored moment follows the database server's clock, not the application's.
            sql.append("    VALUES (?, ?, ?, now(), ?, ?, ?, ?, ?)");
            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, falta.getCdProd());
            pstmt.setInt(2, falta.getCdFilial());
            pstmt.setInt(3, falta.getQtde());
            pstmt.setInt(4, falta.getCdVend());
            pstmt.setInt(5, falta.getQtdeEstoque());
            pstmt.setInt(6, falta.getTpFalta());
            pstmt.setString(7, falta.getNmConcorrente());
            pstmt.setBigDecimal(8, falta.getVlrPrecoConcorrente());

            pstmt.execute();

        } catch (SQLException ex) {
            String acao = "adicionar falta de produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
