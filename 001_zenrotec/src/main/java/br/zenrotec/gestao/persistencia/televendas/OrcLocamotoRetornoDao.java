/*
 * Inserts a list of return-status records into TELE_ORC_LOCAMOTO_RETORNO as one JDBC batch on the
 * caller's connection. SQL failures are wrapped in PersistenciaException with the statement text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.OrcLocamotoRetorno;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class OrcLocamotoRetornoDao extends ObjetoDAO{
    
    public OrcLocamotoRetornoDao( Connection conexao ) {
        super( conexao );
    }
    
    /**
     * Each element adds one batched row (OS_ID, STS_ENVIO). For example, three entries give three
     * addBatch calls and a single executeBatch. An empty list sends an empty batch, and a null
     * list throws NullPointerException before any SQL runs.
     */
    public void addRetorno( List<OrcLocamotoRetorno> locamotoRetornos ) throws AplicacaoException{
        StringBuffer sql =null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try{
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ORC_LOCAMOTO_RETORNO (OS_ID ,STS_ENVIO) VALUES (?, ?) " );
            pstmt = conexao.prepareStatement( sql.toString() );
            
            Iterator<OrcLocamotoRetorno> it = locamotoRetornos.iterator();
            OrcLocamotoRetorno retorno;            
            
            while (it.hasNext()) {
                retorno = it.next();
                pstmt.setInt(1, retorno.getId());
                pstmt.setInt(2, retorno.getStsEnvio());
                pstmt.addBatch();
            }
            
            // A BatchUpdateException is a SQLException, so a failing row is also wrapped below;
            // this method does not commit.
            pstmt.executeBatch();            
        }catch( SQLException ex ) {
            String acao = "inserir retorno locamoto";
            String causa = "Erro de comando SQL";

            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException( ex, acao, causa, detalhes );
        } finally {
            super.fecharCursores( resultSet, pstmt );
        }
    
    }
    
    
}
