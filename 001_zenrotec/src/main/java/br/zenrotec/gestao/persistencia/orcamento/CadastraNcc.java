/*
 * Creates, checks and looks up credit notes in PDV_VD_DEV_NCC. geraNccValePresente inserts a note
 * whose control code is computed inside the same INSERT under table locks and returned through
 * OUTPUT. validarNcc reports whether a code exists with status 0, and getUltimaNcc reads the
 * highest code currently stored. All three wrap SQL errors in PersistenciaException and close
 * their statement and result set in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.NCC;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class CadastraNcc extends ObjetoDAO {
    public CadastraNcc(Connection conexao) {
        super(conexao);
    }
    
    /**
     * Returns the code the database assigned, or 0 if the insert yields no output row.
     */
    public int geraNccValePresente(NCC nccGerada) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        Date dateDataBaseTime = null;
        // The next code is computed by the insert itself while holding a lock on the table, so
        // two callers running together cannot take the same code; with an empty table it is 1.
        int cdCtrNcc = 0;
        try {
            // DT_CAD comes from this helper for the note's branch, not from new Date().
            dateDataBaseTime = super.getDateDBTIME(nccGerada.getCdFilial());
            sql = new StringBuffer();
            sql.append(" INSERT INTO PDV_VD_DEV_NCC(CD_CTR_NCC,CD_EMP,CD_FILIAL,VLR_NCC,CD_USU,DT_CAD,STS_NCC,TIPO_NCC) ");
            // OUTPUT INSERTED returns the new key as a result set, which is why the statement is
            // run with executeQuery.
            sql.append(" OUTPUT INSERTED.CD_CTR_NCC ");
            // Example: with the highest stored code at 41, the new row gets 42. The seven
            // placeholders follow the computed code in column order.
            sql.append(" SELECT ISNULL(MAX(CD_CTR_NCC),0)+1,?,?,?,?,?,?,? ");
            sql.append(" FROM PDV_VD_DEV_NCC WITH (UPDLOCK, HOLDLOCK)");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, nccGerada.getCdEmp());
            pstmt.setInt(2, nccGerada.getCdFilial());
            pstmt.setBigDecimal(3, nccGerada.getVlrNcc());
            pstmt.setInt(4, nccGerada.getCdUsu());
            pstmt.setTimestamp(5, super.toTimestamp(dateDataBaseTime));
            pstmt.setInt(6, nccGerada.getStsNcc());
            pstmt.setInt(7, nccGerada.getTipoNcc());
            resultSet = pstmt.executeQuery();
            if (resultSet.next()) {
                cdCtrNcc = resultSet.getInt(1);
            }
        } catch (Exception ex) {
            String acao = "Adicionar NCC";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        
        return cdCtrNcc;
    }
    
    public boolean validarNcc (int cdCtrNcc) throws AplicacaoException{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // Only status 0 counts: a missing code and a code with any other status both give
            // false.
            sql.append("SELECT CD_CTR_NCC FROM PDV_VD_DEV_NCC WHERE CD_CTR_NCC = ? AND STS_NCC = 0");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCtrNcc);
            resultSet = pstmt.executeQuery();
            return resultSet.next();
        } catch (SQLException ex) {
            String acao = "validar NCC";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }       
    
    /**
     * Returns the highest stored code, or 0 when the table is empty.
     */
    public int getUltimaNcc() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            try {
                sql = new StringBuffer();
                // This read takes no lock, so a concurrent geraNccValePresente may already have
                // added a higher code by the time the value is used.
                sql.append("select top 1 CD_CTR_NCC from pdv_vd_dev_ncc ORDER BY CD_CTR_NCC DESC;");
                pstmt = this.conexao.prepareStatement(sql.toString());
                resultSet = pstmt.executeQuery();
                int ultimoRegistro = 0;
                if (resultSet.next()) {
                    ultimoRegistro = resultSet.getInt("CD_CTR_NCC");
                }
                return ultimoRegistro;
            } catch (SQLException ex) {
                String acao = "obter próximo código orçamento";
                String causa = "Erro de comando SQL";
                String detalhes = sql != null ? sql.toString() : null;
                PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
                throw excecao;
            }
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }  
}
