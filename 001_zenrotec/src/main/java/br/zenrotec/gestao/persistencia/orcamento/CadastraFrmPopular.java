/*
 * Reads and writes pharmacy-program data: price and barcode fields for one product, an audit row
 * per reversal, and a per-branch text of Bolsa Família error codes. Each method builds its SQL,
 * binds parameters on the inherited connection and passes statement and result set to
 * fecharCursores in finally. The lookups return an empty list or null when nothing matches, rather
 * than throwing. SQL failures become PersistenciaException carrying the SQL text, except in
 * addAudEstorno, which builds an AplicacaoException from the driver message.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.EstornoFp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CadastraFrmPopular extends ObjetoDAO {

    public CadastraFrmPopular(Connection conexao) {
        super(conexao);
    }
    
    /**
     * Returns five positional strings in SELECT order instead of an object, so callers parse
     * numbers from text and rely on the index. With no match the list is empty, so callers must
     * check its size before indexing.
     */
    public List<String> getCdBarrasById(int cdemp, int cdprod)throws AplicacaoException {
        
                
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
            sql = new StringBuffer();
            
            sql.append(" SELECT  EAN_PADRAO ");
            sql.append(" , QT_COMPR_EMB_CX ");
            // The three coalesced columns come back as the text of 0 instead of null when unset.
            // QT_COMPR_EMB_CX is not coalesced and can arrive as null.
            sql.append(" , COALESCE(VLR_PROD,0) AS VLR_PROD ");
            sql.append(" , COALESCE(FLAG_TIPO_PRECO, 0) AS FLAG_TIPO_PRECO ");
            sql.append(" , COALESCE(VLR_PROD_BOLSA_FAMILIA,0) AS VLR_PROD_BOLSA_FAMILIA ");
            sql.append(" FROM EST_PROD_FARMACIA_POPULAR ");
            // The inner join drops products with no barcode row, so such a product yields an empty
            // list. A product with several barcodes still gives one row because of LIMIT 1, and
            // with no ORDER BY the database decides which row that is.
            sql.append(" INNER JOIN EST_PROD_CD_BARRA ON ");
            sql.append(" EST_PROD_CD_BARRA.CD_EMP = EST_PROD_FARMACIA_POPULAR.CD_EMP AND ");
            sql.append(" EST_PROD_CD_BARRA.CD_PROD = EST_PROD_FARMACIA_POPULAR.CD_PROD ");
            sql.append(" WHERE EST_PROD_FARMACIA_POPULAR.CD_EMP=? AND EST_PROD_FARMACIA_POPULAR.CD_PROD=? LIMIT 1");
              
            pstmt = this.conexao.prepareStatement(sql.toString());   
            pstmt.setInt(1, cdemp); 
            pstmt.setInt(2, cdprod);
            resultSet = pstmt.executeQuery();  
            List<String> resultado = new ArrayList<>(); 
            // Reads only the first row; when nothing matched, the list stays empty.
            if (resultSet.next()){
               
               resultado.add(resultSet.getString(1)); //ean
               resultado.add(resultSet.getString(2)); //qtd emb compra
               resultado.add(resultSet.getString(3)); //vlr prod
               resultado.add(resultSet.getString(4)); //tipo preco
               resultado.add(resultSet.getString(5)); //vlr prod bolsa familia
            }                     
            return resultado;
        } catch(SQLException ex) {
            String acao = "obter códigos de barra para Farmácia Popular";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Inserts one audit row per call with no duplicate check. The date comes from getDataEstorno
     * through toSqlDate, and sql is local to the try because the error path reports the statement
     * instead.
     */
    public void addAudEstorno(EstornoFp estornoFp) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
         StringBuffer sql = new StringBuffer();
            sql.append(" insert into GLB_ESTORNO_FARMACIA_POPULAR (cd_ctr, cd_filial, cd_usu, cd_cx, nr_cupom, data, nr_autorizacao) ");
            sql.append(" values (?, ?, ?, ?, ?, ?, ?) ");
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, estornoFp.getCodControle()); //cd_ctr
            pstmt.setInt(2, estornoFp.getCdFilial()); //cd_filial
            pstmt.setInt(3, estornoFp.getCdUsuario()); //cd_usu
            pstmt.setInt(4, estornoFp.getCdCaixa()); //cd_cx
            pstmt.setInt(5, estornoFp.getCupomPdv()); //nr_cupom
            pstmt.setDate(6, super.toSqlDate(estornoFp.getDataEstorno())); //data
            pstmt.setInt(7, estornoFp.getAutorizacaoFP()); //autorizacao
            pstmt.execute();
        } catch (SQLException ex) {            
            String acao = "inserir dados de estorno farmacia popular";
            // The statement's own toString serves as detail, so its content depends on the driver.
            // It is null when prepareStatement itself failed.
            String detalhes = pstmt != null ? pstmt.toString() : null;
            AplicacaoException excecao = new AplicacaoException(acao, detalhes, ex.getMessage());
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Returns the stored error-code text for the branch, or null when no row exists. LIMIT 1 keeps
     * the result a single value if several rows share the pair.
     */
    public String getErrosBolsaFamilia(int cdEmp, int cdFilial) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            Connection connection = this.conexao;
            sql = new StringBuffer();
            sql.append(" SELECT  CD_ERROS_BOLSA_FAMILIA ");
            sql.append(" FROM GLB_CONFIG_FARMACIA_POPULAR ");
            sql.append(" WHERE CD_EMP=? AND CD_FILIAL=? LIMIT 1");

            pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            resultSet = pstmt.executeQuery();
            String erros = null;
            if (resultSet.next()) {
                erros = resultSet.getString("CD_ERROS_BOLSA_FAMILIA");
            }

            return erros;
        } catch (SQLException ex) {
            String acao = "obter códigos erro(Bolsa Família) para Farmácia Popular";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Removes every row for the company and branch, so a following insertErrosBolsaFamilia
     * replaces the stored value instead of adding a second row for the pair.
     */
    public void deleteErrosBolsaFamilia(int cdEmp, int cdFilial) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            Connection connection = this.conexao;
            sql = new StringBuffer();
            sql.append(" delete from GLB_CONFIG_FARMACIA_POPULAR where cd_emp = ? and cd_filial = ?");

            pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp); // cd_emp
            pstmt.setInt(2, cdFilial); // cd_filial
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "apagar códigos erro(Bolsa Família) para Farmácia Popular";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Adds a row without checking for an existing one, so replacing the value takes
     * deleteErrosBolsaFamilia first. Neither method commits, so whether the delete and the insert
     * take effect together depends on the connection's transaction settings.
     */
    public void insertErrosBolsaFamilia(int cdEmp, int cdFilial, String erros) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            Connection connection = this.conexao;
            sql = new StringBuffer();
            sql.append("INSERT INTO GLB_CONFIG_FARMACIA_POPULAR(CD_EMP, CD_FILIAL, CD_ERROS_BOLSA_FAMILIA) ");
            sql.append(" VALUES (?,?,?) ");
            pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp); // cd_emp
            pstmt.setInt(2, cdFilial); // cd_filial
            pstmt.setString(3, erros);
            pstmt.execute();

        } catch (SQLException ex) {
            String acao = "inserir códigos erro(Bolsa Família) para Farmácia Popular";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

}
