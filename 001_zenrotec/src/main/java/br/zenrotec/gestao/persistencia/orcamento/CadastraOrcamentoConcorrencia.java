/*
 * Stores and reads competitor prices recorded against the items of a quote in EST_ORC_CPL_CONCOR.
 * setObjetoOrcConcorrencia turns the current row of a caller's result set into an
 * OrcamentoConcorrencia. inserirOrcConcorrencia writes one row per item that carries a competitor,
 * and deletarOrcConcorrencia removes every competitor row of a quote. alterarOrcamentoConcorrencia
 * replaces a quote's rows by running the delete and then the insert on the same connection.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoConcorrencia;
import br.zenrotec.orcamento.entidade.OrcamentoItens;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraOrcamentoConcorrencia extends ObjetoDAO {
    
    
    public CadastraOrcamentoConcorrencia(Connection conexao) {
        super(conexao);
    }
    
    /**
     * Reads only the current row and does not advance the cursor, so the caller must already have
     * called next(). Returns null when CD_CONCOR is 0, which is also what getInt gives for an SQL
     * NULL.
     */
    public OrcamentoConcorrencia setObjetoOrcConcorrencia(ResultSet rs) {
        OrcamentoConcorrencia orcConc = null;
        try {
            if (rs.getInt("CD_CONCOR") !=0 ) {
                orcConc = new OrcamentoConcorrencia();
                orcConc.setCdProd(rs.getInt("CD_PROD"));
                orcConc.setCdConcor(rs.getInt("CD_CONCOR"));
                orcConc.setVlrConcor(rs.getBigDecimal("VLR_CONCOR"));
                orcConc.setPercDesc(rs.getBigDecimal("PERC_DESC"));
                orcConc.setCdVend(rs.getInt("CD_VEND"));
                orcConc.setDtCad(rs.getDate("DT_CADCONCO"));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return orcConc;
    }
    
    public boolean inserirOrcConcorrencia(Orcamento orcamento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO EST_ORC_CPL_CONCOR(CD_EMP,CD_FILIAL,CD_PROD,NR_ORC,");
            sql.append(" DT_CAD,CD_VEND,CD_CONCOR,VLR_CONCOR,PERC_DESC, CD_IT) ");
            sql.append(" VALUES (?,?,?,?,?,?,?,?,?,?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // Each item is checked on its own. Items without a competitor are skipped, and if none
            // has one the batch is empty.
            for (OrcamentoItens orcamentoConcorrenciaItem: orcamento.getItens()) {
                if(orcamentoConcorrenciaItem.getConcorrente() != null ) {
                    // Company and branch come from each item here, while deletarOrcConcorrencia
                    // filters on the quote's own codes.
                    pstmt.setInt(1, orcamentoConcorrenciaItem.getCdEmp());
                    pstmt.setInt(2, orcamentoConcorrenciaItem.getCdFilial());
                    pstmt.setInt(3,orcamentoConcorrenciaItem.getConcorrente().getCdProd());
                    pstmt.setInt(4, orcamento.getCdOrc());
                    // Every row of one quote gets the quote's issue date as DT_CAD, converted by
                    // toSqlDate.
                    pstmt.setDate(5, super.toSqlDate(orcamento.getDtEmi()));
                    pstmt.setInt(6,orcamentoConcorrenciaItem.getCdVend());
                    pstmt.setInt(7, orcamentoConcorrenciaItem.getConcorrente().getCdConcor());
                    pstmt.setBigDecimal(8, orcamentoConcorrenciaItem.getConcorrente().getVlrConcor());
                    pstmt.setBigDecimal(9, orcamentoConcorrenciaItem.getConcorrente().getPercDesc());
                    // CD_IT keeps the item number so each row can be tied back to its quote line.
                    pstmt.setInt(10, orcamentoConcorrenciaItem.getCdItem());
                    pstmt.addBatch();                  
                }
            }
            // An empty batch writes no rows, and the method still returns true.
            pstmt.executeBatch();
            return true;
        } catch (SQLException ex) {
            String acao = "inserir orcamento concorrência";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * The delete must come first, since the reverse order would remove the rows just inserted. If
     * the insert fails, the delete has already run on this connection. Whether the two steps
     * commit together depends on the connection's auto-commit mode, which this method does not
     * set.
     */
    public void alterarOrcamentoConcorrencia(Orcamento orcamento) throws AplicacaoException {
        deletarOrcConcorrencia(orcamento);
        inserirOrcConcorrencia(orcamento);
    }
    
    public boolean deletarOrcConcorrencia(Orcamento orcamento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {                              
            sql = new StringBuffer();                         
            // Removes all competitor rows of the quote regardless of item, and returns true even
            // when no row matched.
            sql.append("DELETE FROM EST_ORC_CPL_CONCOR WHERE cd_emp=? and cd_filial=? and nr_orc=?");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, orcamento.getCdEmp());
            pstmt.setInt(2, orcamento.getCdFilial());
            pstmt.setInt(3, orcamento.getCdOrc());            
            pstmt.execute();
            return true;
        } catch (SQLException ex) {
            String acao = "deletar orçamento concorrência";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }        
}
