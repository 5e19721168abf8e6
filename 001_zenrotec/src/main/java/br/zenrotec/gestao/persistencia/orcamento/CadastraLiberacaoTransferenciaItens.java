/*
 * Records the products released for a stock-transfer request and, for each one, hands a matching
 * stock-transfer change to CadastraTransfEstoque on the same connection. The release rows are
 * queued in one JDBC batch and sent only after the loop. Each item's CadastraTransfEstoque.alterar
 * call runs inside the loop, so all those calls happen before any release row is written. The
 * change built for each item names the destination branch as its branch, the request's own branch
 * as the product's origin, and the released quantity with its sign flipped.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.LiberacaoTransferencia;
import br.zenrotec.orcamento.entidade.LiberacaoTransferenciaItens;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.TransfEstoque;
import br.zenrotec.orcamento.entidade.TransfEstoqueProdutos;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class CadastraLiberacaoTransferenciaItens extends ObjetoDAO {

    public CadastraLiberacaoTransferenciaItens(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns a new Resultado once the batch has run. SQL failures are wrapped in
     * PersistenciaException along with the statement text.
     */
    public Resultado addliberaTransferenciaIens(LiberacaoTransferencia libTransferencia)
            throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO EST_PROD_REQ_TRANSF_LIB_ITENS (CD_EMP,CD_FILIAL,CD_REQ,CD_PROD,QT_PROD) ");
            sql.append(" VALUES(?,?,?,?,?) ");                   
            pstmt = this.conexao.prepareStatement(sql.toString());
            for (Iterator<LiberacaoTransferenciaItens> itItem = libTransferencia.getItens().iterator(); itItem.hasNext();) {
                LiberacaoTransferenciaItens item = itItem.next();
                pstmt.setInt(1, libTransferencia.getCdEmp());
                pstmt.setInt(2, libTransferencia.getCdFilial());
                pstmt.setInt(3, libTransferencia.getCdReq());
                pstmt.setInt(4, item.getCdProd());
                // intValue drops any fractional part, so a quantity of 2.7 is stored as 2.
                pstmt.setInt(5, item.getQtProd().intValue());
                pstmt.addBatch();
                
                TransfEstoqueProdutos produto = new TransfEstoqueProdutos();
                produto.setCdProd(item.getCdProd());
                TransfEstoque transfEstoque = new TransfEstoque();
                transfEstoque.setCdEmp(libTransferencia.getCdEmp());
                transfEstoque.setCdFilial(libTransferencia.getCdFilialDest());
                transfEstoque.setCdFilialOrigProd(libTransferencia.getCdFilial());
                transfEstoque.setProduto(produto);
                // Multiplying by -1 before intValue gives 5 → -5 and 2.7 → -2.7 → -2.
                transfEstoque.setQtProd(item.getQtProd().multiply(new BigDecimal(-1)).intValue());
                CadastraTransfEstoque cadTransEstoque = new CadastraTransfEstoque(conexao);
                // If alterar throws, the loop stops before executeBatch, so none of the queued
                // release rows are sent.
                cadTransEstoque.alterar(transfEstoque);       
            }
            pstmt.executeBatch();
            Resultado resultado = new Resultado();
            return resultado;
        } catch (SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // resultSet is never assigned in this method and is passed as null.
            super.fecharCursores(resultSet, pstmt);
        }
    }   
        
}
