/*
 * Reads and maintains a branch's monthly discount budget (vlr_verba_desc) and the per-host usage
 * rows recorded against it. FilialVerbaByRef computes the current month's figures for one branch
 * and host in a single query and maps the first row with setObjetoFilialVerba. The insert, update
 * and delete methods write PRC_FILIAL_VERBA_DESC_CONTROLE rows keyed by company, branch and
 * hostname; the query subtracts the VLR_VERBA_UTIL values of those rows. Every method runs on the
 * inherited connection, wraps SQLException in PersistenciaException and passes statement and
 * result set to fecharCursores in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.FilialVerba;
import br.zenrotec.orcamento.entidade.VerbaControle;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraFilialVerba extends ObjetoDAO  {
    
    public CadastraFilialVerba(Connection conexao) {
        super(conexao);
    }
    
    /**
     * The company code is fixed at 1 here, so every company placeholder below receives 1 and
     * callers can only choose branch and host. Year and month are compared with CURRENT_DATE on
     * the database, so the result always refers to the database's current month, not the client's.
     */
    public FilialVerba FilialVerbaByRef(int cdFilial, String hostname)throws AplicacaoException {
        
        int cdEmp=1;
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
               
        try{           
           sql = new StringBuffer();
          
            // Hostname, used amount and date come from the control row joined for this host.
            // vlr_verba_util is coalesced to 0, so with no joined control row it maps to zero
            // rather than null.
            sql.append("select pfvd.cd_emp, pfvd.cd_filial, pfvd.ano, pfvd.mes, pfvd.vlr_verba, pfvdc.hostname, ");
            sql.append("coalesce(pfvdc.vlr_verba_util,0) as vlr_verba_util ,  ");
            sql.append("coalesce(pfvdc.data_verba_util,null) as data_verba_util, ");
            
            // vlr_verba_desc becomes the remaining budget: the month's budget, minus the usage of
            // control rows from all hosts dated in the current month, minus the discounts of
            // status '0' quotes emitted this month. Example: a budget of 1000, control rows of 200
            // and 50, and quote discounts of 150 give 1000 - 250 - 150 = 600.
            sql.append("((select (prc_filial_verba_desc.vlr_verba_desc - coalesce(sum(prc_filial_verba_desc_controle.vlr_verba_util),0)) as vlr_verba_desc_controle  ");
            // The left join keeps the budget row when nothing was used. The inner coalesce turns
            // that empty sum into 0, so the subtraction is not null.
            sql.append("from prc_filial_verba_desc left join prc_filial_verba_desc_controle "); 
            sql.append("on prc_filial_verba_desc_controle.cd_emp = prc_filial_verba_desc.cd_emp and prc_filial_verba_desc_controle.cd_filial = prc_filial_verba_desc.cd_filial  ");
            sql.append("and DATE_PART('YEAR', CURRENT_DATE::date) = DATE_PART('YEAR', prc_filial_verba_desc_controle.data_verba_util::date) ");
            sql.append("and DATE_PART('MONTH', CURRENT_DATE::date) = DATE_PART('MONTH', prc_filial_verba_desc_controle.data_verba_util::date) ");
            sql.append("where prc_filial_verba_desc.cd_emp = ? and prc_filial_verba_desc.cd_filial = ? and prc_filial_verba_desc.ano = date_part('year', current_date)  ");
            sql.append("and prc_filial_verba_desc.mes = date_part('month' , current_date) ");
            sql.append("group by prc_filial_verba_desc.vlr_verba_desc) ");
            sql.append("- ");
            // coalesce makes the quote subtotal 0 when no quote qualifies, so the outer
            // subtraction still yields a number.
            sql.append("(select coalesce(sum(eoc.vlr_desc_verba),0) as vlr_verba_desc_est_orc ");
            sql.append("from est_orc as eo inner join est_orc_cpl as eoc  ");
            sql.append("on eo.cd_orc = eoc.cd_orc and eo.sts_orc = '0' ");//STS_ORC = 0 ORGAMENTO
            sql.append("and DATE_PART('YEAR', CURRENT_DATE::date) = DATE_PART('YEAR', dt_emi::date) ");// ANO ATUAL X ANO EMISSAO
            sql.append("and DATE_PART('MONTH', CURRENT_DATE::date) = DATE_PART('MONTH', dt_emi::date) ");// MES ATUAL X MES EMISSAO
            // Only positive discounts are summed, so zero or negative vlr_desc_verba values cannot
            // raise the remaining budget.
            sql.append("and eoc.vlr_desc_verba > 0 ");
            sql.append("where eo.cd_emp = ? and eo.cd_filial = ?)) as vlr_verba_desc   ");  // PARAMETROS
            
            sql.append("from prc_filial_verba_desc as pfvd left join prc_filial_verba_desc_controle as pfvdc ");
            sql.append("on pfvd.cd_emp = ? and pfvd.cd_filial = ? and pfvdc.hostname = ? "); //PARAMETROS
            sql.append("where pfvd.cd_emp = ? and pfvd.cd_filial = ? "); // PARAMETROS
            sql.append("and pfvd.ano = date_part('year', current_date) and pfvd.mes = date_part('month' , current_date) ");
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            
            // Placeholders are bound in the order they appear in the text. The two subqueries take
            // company and branch (1-4), the join takes company, branch and hostname (5-7), and the
            // outer WHERE takes company and branch (8-9). Adding a ? anywhere shifts every later
            // index.
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdEmp);
            pstmt.setInt(4, cdFilial);
            pstmt.setInt(5, cdEmp);
            pstmt.setInt(6, cdFilial);
            pstmt.setString(7, hostname);
            pstmt.setInt(8, cdEmp);
            pstmt.setInt(9, cdFilial);
            
            resultSet = pstmt.executeQuery();  
            
            FilialVerba filialVerba = this.setObjetoFilialVerba(resultSet);
            
            return filialVerba;
        } catch(SQLException ex) {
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
     * Reads at most the first row, so the cursor must still be before it. With no row, it returns
     * a FilialVerba whose fields keep their defaults, but the VerbaControle is set beforehand, so
     * getVc() never yields null here.
     */
    public FilialVerba setObjetoFilialVerba(ResultSet rs) throws SQLException{
        //cd_emp, cd_filial, ano, mes, verba, verbaUtil, dataUtil, hostname
        FilialVerba verba = new FilialVerba();
        
        verba.setVc(new VerbaControle());
        if (rs.next()){
            verba.setCdEmp(rs.getInt("CD_EMP"));
            verba.setCdFilial(rs.getInt("CD_FILIAL"));
            verba.setAno(rs.getInt("ANO"));
            verba.setMes(rs.getInt("MES"));
            verba.setVlrVerba(rs.getBigDecimal("VLR_VERBA"));
            // VLR_VERBA_DESC is the alias computed by the query's subtraction, not a table column,
            // so this mapper works only on a result set that includes that alias.
            verba.setVlrVerbaDesc(rs.getBigDecimal("VLR_VERBA_DESC"));
            verba.getVc().setHostname(rs.getString("HOSTNAME"));
            verba.getVc().setVlrVerbaUtil(rs.getBigDecimal("VLR_VERBA_UTIL"));
            // When no control row was joined, HOSTNAME and DATA_VERBA_UTIL come back as null,
            // while VLR_VERBA_UTIL is 0 from the coalesce.
            verba.getVc().setDataVerbaUtil(rs.getDate("DATA_VERBA_UTIL"));
        }        
        return verba;
    }
    /**
     * Records a new usage row for the host, stamped with the value of the inherited getDateDBTIME
     * converted by toSqlDate. No existing row for the same company, branch and hostname is checked
     * first; whether a duplicate is refused depends on the table's constraints.
     */
    public void inserirPrcFilialVerbaControle(int cdEmp, int cdFilial, String hostname, BigDecimal vlrVbUtil)throws AplicacaoException{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
               
        try{  
            sql = new StringBuffer();
            sql.append("INSERT INTO PRC_FILIAL_VERBA_DESC_CONTROLE ");
            sql.append("(CD_EMP, CD_FILIAL, HOSTNAME, DATA_VERBA_UTIL, VLR_VERBA_UTIL)");
            sql.append("VALUES (?,?,?,?,?)");// PARAMETROS
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setString(3, hostname);
            pstmt.setDate(4, super.toSqlDate(super.getDateDBTIME()));
            pstmt.setBigDecimal(5, vlrVbUtil); 
            
            pstmt.execute();           
        } catch(SQLException ex) {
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
      * Overwrites amount and date on every row matching company, branch and hostname. If none
      * matches, the UPDATE changes nothing and raises no exception, so a caller that needs a row
      * must insert it.
      */
     public void atualizarPrcFilialVerbaControle(int cdEmp, int cdFilial, String hostname, BigDecimal vlrVbUtil)throws AplicacaoException{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
               
        try{  
            sql = new StringBuffer();
            sql.append("UPDATE PRC_FILIAL_VERBA_DESC_CONTROLE SET ");
            sql.append("DATA_VERBA_UTIL = ?, VLR_VERBA_UTIL = ? ");
            sql.append("WHERE CD_EMP = ? AND CD_FILIAL = ? AND HOSTNAME = ?");// PARAMETROS
                
            pstmt = this.conexao.prepareStatement(sql.toString());
            
            pstmt.setDate(1, super.toSqlDate(super.getDateDBTIME()));
            pstmt.setBigDecimal(2, vlrVbUtil);
            pstmt.setInt(3, cdEmp);
            pstmt.setInt(4, cdFilial);
            pstmt.setString(5, hostname);
            
            pstmt.execute();           
        } catch(SQLException ex) {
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
      * Removes every control row for the company, branch and hostname. Deleting rows that do not
      * exist is not an error.
      */
     public void deletarPrcFilialVerbaControle(int cdEmp, int cdFilial, String hostname)throws AplicacaoException{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
               
        try{  
            sql = new StringBuffer();
            sql.append("DELETE FROM PRC_FILIAL_VERBA_DESC_CONTROLE ");
            sql.append("WHERE ");
            sql.append("CD_EMP = ? AND CD_FILIAL = ? AND HOSTNAME = ?");// PARAMETROS
            pstmt = this.conexao.prepareStatement(sql.toString());
            
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setString(3, hostname);
            
            pstmt.execute();           
        } catch(SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    
}
