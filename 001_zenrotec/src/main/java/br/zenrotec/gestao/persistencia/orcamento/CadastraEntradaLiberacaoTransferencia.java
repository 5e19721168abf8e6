/*
 * Inserts one row into EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP from an
 * EntradaLiberacaoTransferencia and reports success through a Resultado. An SQL failure surfaces
 * as PersistenciaException carrying the statement text, not as a Resultado with sucesso false.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.EntradaLiberacaoTransferencia;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraEntradaLiberacaoTransferencia extends ObjetoDAO{

    public CadastraEntradaLiberacaoTransferencia(Connection conexao) {
        super(conexao);
    }
    
    /**
     * A Resultado comes back only after the insert ran without error, so every returned one has
     * sucesso true. resultSet is never assigned and reaches fecharCursores as null.
     */
    public Resultado AddEntradaLiberacaoTransferencia(EntradaLiberacaoTransferencia entradaLibTransf) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP  ");
            sql.append("(CD_EMP,CD_FILIAL_ORIG,CD_REQ,CD_PROD,CD_IMP,CD_FILIAL_DEST) ");
            sql.append(" VALUES(?,?,?,?,?,?) ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, entradaLibTransf.getCdEmp());
            pstmt.setInt(2, entradaLibTransf.getCdFilialDest());
            pstmt.setInt(3, entradaLibTransf.getCdReq());
            pstmt.setInt(4, entradaLibTransf.getCdProd());
            pstmt.setInt(5, entradaLibTransf.getCdImp());
            pstmt.setInt(6, entradaLibTransf.getCdFilialOrig());
            // execute is used without reading an update count, so the number of inserted rows is
            // not checked.
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "adicionar entrada liberação de transferência";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
