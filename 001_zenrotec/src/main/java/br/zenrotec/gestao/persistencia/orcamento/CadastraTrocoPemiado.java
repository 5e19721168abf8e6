/*
 * Claims the next free lucky-number record and returns its data. A single SQL Server batch picks
 * the lowest unclaimed control code, marks it as taken inside a transaction and selects the full
 * row. If nothing is free, the method returns null. SQL errors are wrapped in a
 * PersistenciaException whose action text includes the driver message.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.TrocoPremiado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraTrocoPemiado extends ObjetoDAO {
    
    public CadastraTrocoPemiado(Connection conexao) {
        super(conexao);
    }
    
    public TrocoPremiado getNexNumeroPremiado( ) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            
            sql.append( "DECLARE @CD_CTR INT = 0 ; BEGIN TRAN; " );
            // UPDLOCK with HOLDLOCK keeps the chosen row locked until COMMIT, so two concurrent
            // callers cannot claim the same code. A code that is already referenced by a sale is
            // skipped even if its status is still 0.
            sql.append( "SELECT @CD_CTR = MIN(A.CD_CTR) FROM PDV_INTEGRA_ICATU_CPL A WITH (UPDLOCK, HOLDLOCK) " );
            sql.append( "WHERE A.STS_NR_SORTE = 0 AND NOT EXISTS(SELECT 1 FROM PDV_INTEGRA_ICATU_PDV_VD WHERE CD_CTR_NR_SORTE = A.CD_CTR); ");
            // When no row qualifies, MIN gives NULL and @CD_CTR becomes NULL. The UPDATE and the
            // final SELECT then match no rows.
            sql.append( "UPDATE PDV_INTEGRA_ICATU_CPL SET STS_NR_SORTE = 1 WHERE CD_CTR = @CD_CTR; COMMIT TRAN; ");
            sql.append( "SELECT * FROM PDV_INTEGRA_ICATU_CPL WHERE CD_CTR = @CD_CTR" );
            
            pstmt = conexao.prepareStatement( sql.toString() );
            
            resultSet = pstmt.executeQuery();
            
            // executeQuery has to return the last SELECT's result set. Only that row is mapped,
            // and only the fields shown are copied.
            if( resultSet.next() ) {
                TrocoPremiado tp = new TrocoPremiado();
                tp.setCdBarra( resultSet.getString( "CD_BARRA" ) );
                tp.setCdBarra2( resultSet.getString( "CD_BARRA2" ) );
                tp.setDtInicio( resultSet.getDate( "DT_INICIO" ) );
                tp.setLinDig( resultSet.getString( "LIN_DIG" ) );
                tp.setNrProposta( resultSet.getLong( "NR_PROPOSTA" ) );
                tp.setNrSorte( resultSet.getInt( "NR_SORTE" ) );
                return tp;
            }
            
            // Reached when no unclaimed code remains, so callers must handle null.
            return null;
        } catch( SQLException ex ) {
            throw new PersistenciaException( ex, "Erro ao capturar nr da sorte : ", ex.getMessage(), "" );
        } finally {
            super.fecharCursores( resultSet, pstmt );
        }
    }
}
