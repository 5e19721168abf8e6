/*
 * Stores and loads label requests, each a header row in EST_PROD_REQ_ETQ with its product items in
 * EST_PROD_REQ_ETQ_CPL. Loading runs one joined query that returns one row per item. It folds
 * those rows into a single Etiqueta and hands each item's mapping to CadastraEtiquetaItens on the
 * same connection. Inserting numbers the header with one more than the highest stored request
 * number and returns that number. InserirOrcItens in CadastraEtiquetaItens takes that number for
 * the items, so the header is inserted first.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Etiqueta;
import br.zenrotec.orcamento.entidade.EtiquetaItens;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CadastraEtiqueta extends ObjetoDAO {

    public CadastraEtiqueta(Connection conexao) {
        super(conexao);
    }

    /**
     * Loads one request by company, branch and request number. The inner joins drop items whose
     * product, unit of measure or user has no matching row. A request left with no rows gives
     * null.
     */
    public Etiqueta getEtiquetaById(int cd_emp, int cd_filialreg, int cd_req) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT EST_PROD_REQ_ETQ.CD_EMP,EST_PROD_REQ_ETQ.CD_FILIAL_REQ,EST_PROD_REQ_ETQ.CD_REQ,");
            sql.append(" EST_PROD_REQ_ETQ.CD_FILIAL_REQ, EST_PROD_REQ_ETQ.ST_REQ,EST_PROD_REQ_ETQ.TP_REQ, ");
            sql.append(" EST_PROD_REQ_ETQ.DT_REQ, EST_PROD_REQ_ETQ.CD_USU, EST_PROD_REQ_ETQ.DT_CAD, ");
            sql.append(" EST_PROD_REQ_ETQ.DT_ULT_ATU,  EST_PROD_REQ_ETQ_CPL.CD_PROD, EST_PROD.DS_PROD, ");
            sql.append(" EST_PROD_UN_MED.DS_UN , EST_PROD_REQ_ETQ_CPL.QT_IT,GLB_USU.NM_USU ");
            sql.append(" FROM EST_PROD_REQ_ETQ ");
            sql.append(" INNER JOIN EST_PROD_REQ_ETQ_CPL ON EST_PROD_REQ_ETQ.CD_EMP = EST_PROD_REQ_ETQ_CPL.CD_EMP AND EST_PROD_REQ_ETQ.CD_REQ = EST_PROD_REQ_ETQ_CPL.CD_REQ  ");
            sql.append(" INNER JOIN EST_PROD ON EST_PROD_REQ_ETQ_CPL.CD_EMP = EST_PROD.CD_EMP AND EST_PROD_REQ_ETQ_CPL.CD_PROD = EST_PROD.CD_PROD  ");
            sql.append(" INNER JOIN EST_PROD_UN_MED ON EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND EST_PROD.CD_UN_VD = EST_PROD_UN_MED.CD_CTR_UN  ");
            sql.append(" INNER JOIN GLB_USU ON GLB_USU.CD_USU=EST_PROD_REQ_ETQ.CD_USU ");
            sql.append(" WHERE  EST_PROD_REQ_ETQ.CD_EMP = ? AND EST_PROD_REQ_ETQ.CD_FILIAL_REQ = ? AND EST_PROD_REQ_ETQ.CD_REQ = ? ");
            // Rows come ordered by product description, and that becomes the order of the item
            // list.
            sql.append(" ORDER BY DS_PROD ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cd_emp);
            pstmt.setInt(2, cd_filialreg);
            pstmt.setInt(3, cd_req);
            resultSet = pstmt.executeQuery();
            

            Etiqueta etiqueta = setObjetoEtiqueta(resultSet);

            return etiqueta;
        } catch (SQLException ex) {
            String acao = "obter etiqueta";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Assigns a fresh request number and today's date, which serves as both the request date and
     * the registration date. These values are written into the argument before binding, so
     * afterwards the caller's object holds what was stored.
     */
    public int incluir(Etiqueta etiq, Iterator<EtiquetaItens> itItens) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO EST_PROD_REQ_ETQ (CD_EMP,CD_FILIAL_REQ,CD_REQ,ST_REQ,DT_REQ,CD_USU,DT_CAD,TP_REQ)");
            sql.append(" VALUES (?,?,?,?,?,?,?,?)");
            pstmt = conexao.prepareStatement(sql.toString());

            // The number comes from a separate query on the same connection, run while this
            // statement is already prepared. Its SQLException is caught below and wrapped like the
            // insert's own.
            etiq.setCdReq(getProximoRegistro());
            etiq.setDtCad(new Date());
            etiq.setDtReq(new Date());

            pstmt.setInt(1, etiq.getCdEmp());
            pstmt.setInt(2, etiq.getCdFilialReq());
            pstmt.setInt(3, etiq.getCdReq());
            pstmt.setInt(4, etiq.getStReq());
            // Both dates pass through the inherited toSqlDate and are bound with setDate as SQL
            // DATE values.
            pstmt.setDate(5, super.toSqlDate(etiq.getDtReq()));
            pstmt.setInt(6, etiq.getCdUsu());
            pstmt.setDate(7, super.toSqlDate(etiq.getDtCad()));
            pstmt.setInt(8, etiq.getTpReq());

            pstmt.execute();
            return etiq.getCdReq();

        } catch (SQLException ex) {
            String acao = "incluir requisição de etiqueta";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    /**
     * Rebuilds the header from each row, so the values from the last row read are kept. Each row
     * also gives one item, read by CadastraEtiquetaItens from the same cursor position.
     */
    private Etiqueta setObjetoEtiqueta(ResultSet rs) throws SQLException {
        // Stays null when the cursor has no rows. Because setItens is skipped for an empty list,
        // that null is what gets returned.
        Etiqueta etiqueta = null;
        List<EtiquetaItens> vecItens = new ArrayList<EtiquetaItens>();
        EtiquetaItens item = new EtiquetaItens();
        CadastraEtiquetaItens cadItens = new CadastraEtiquetaItens(conexao);
        // With three rows for a request, the header is rebuilt three times from the same header
        // columns, and the list ends with three items.
        while (rs.next()) {
            etiqueta = new Etiqueta();
            etiqueta.setCdEmp(rs.getInt("CD_EMP"));
            etiqueta.setCdFilialReq(rs.getInt("CD_FILIAL_REQ"));
            etiqueta.setCdReq(rs.getInt("CD_REQ"));
            etiqueta.setCdUsu(rs.getInt("CD_USU"));
            etiqueta.setDtCad(rs.getDate("DT_CAD"));
            etiqueta.setDtReq(rs.getDate("DT_REQ"));
            etiqueta.setStReq(rs.getInt("ST_REQ"));
            etiqueta.setTpReq(rs.getInt("TP_REQ"));
            etiqueta.setNmUsu(rs.getString("NM_USU"));

            item = cadItens.setObjetoEtiquetaItens(rs);
            vecItens.add(item);
        }
        if(!vecItens.isEmpty()) {
        	etiqueta.setItens(vecItens);
        }
        return etiqueta;
    }

    /**
     * The next request number is the highest stored CD_REQ plus one. MAX over an empty table is
     * SQL NULL, which getInt reads as 0, so the first request gets 1; with a maximum of 41 it
     * returns 42. SQLExceptions are not wrapped here and reach the caller.
     */
    protected int getProximoRegistro() throws AplicacaoException, SQLException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        
        try {
            	sql = new StringBuffer();
	            sql.append("SELECT MAX(CD_REQ) FROM EST_PROD_REQ_ETQ");
	            pstmt = conexao.prepareStatement(sql.toString());
	            resultSet = pstmt.executeQuery();
	
	            int proximoRegistro = 0;
	
	            if (resultSet.next()) {
	                proximoRegistro = resultSet.getInt(1);
	            }
	            proximoRegistro = proximoRegistro + 1;

            return proximoRegistro;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    

}
