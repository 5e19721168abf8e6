/*
 * Reads the server addresses configured for a branch from two tables. getSrvOrc returns full rows
 * of PRC_FILIAL_SRV_ORC as OrcamentoServidores objects ordered by server code.
 * getServidoresTelevendas returns only the distinct address strings of PRC_FILIAL_SRV_TELE. Both
 * return an empty list when the branch has no rows and wrap SQL errors in PersistenciaException.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.OrcamentoServidores;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CadastraOrcamentoServidores extends ObjetoDAO {
    
    public CadastraOrcamentoServidores(Connection conexao) {
        super(conexao);
    }
    
    /**
     * The rows are mapped by setObjetoSrvorc while still inside the try, because finally closes
     * the result set before the list reaches the caller.
     */
    public List<OrcamentoServidores> getSrvOrc(int cdFilial) throws Exception{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try{
            sql = new  StringBuffer();
            sql.append(" select CD_EMP,CD_FILIAL,CD_SRV,SRV ");
            sql.append(" from PRC_FILIAL_SRV_ORC ");
            sql.append(" where CD_FILIAL = ? ");
            // Sorting by CD_SRV fixes the list order, e.g. codes 3, 1, 2 come back as 1, 2, 3.
            sql.append(" ORDER BY CD_SRV ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            resultSet = pstmt.executeQuery();
            return setObjetoSrvorc(resultSet);
        } catch (SQLException ex) {
            String acao = "obter endereço dos servidores de aplicação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    public List<String> getServidoresTelevendas(int cdFilial) throws Exception {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new  StringBuffer();
            // DISTINCT drops repeated addresses. With no ORDER BY, the list comes back in whatever
            // order the database returns.
            sql.append(" select distinct SRV ");
            sql.append(" from PRC_FILIAL_SRV_TELE ");
            sql.append(" where CD_FILIAL = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            resultSet = pstmt.executeQuery();

            List<String> enderecos = new ArrayList<String>();
            while (resultSet.next()) {
                enderecos.add(resultSet.getString("SRV"));
            }

            return enderecos;
        } catch (SQLException ex) {
            String acao = "obter endereço dos servidores de aplicação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
        
    /**
     * Consumes the whole result set from its current position, building one object per row. It
     * throws SQLException itself, so getSrvOrc's catch also wraps mapping errors.
     */
    private List <OrcamentoServidores> setObjetoSrvorc(ResultSet rs) throws SQLException{
        List <OrcamentoServidores> liOrcSrv = new ArrayList <OrcamentoServidores>();
        while(rs.next()){
            OrcamentoServidores orcSrv = new OrcamentoServidores();
            orcSrv.setCdEmp(rs.getInt("CD_EMP"));
            orcSrv.setCdFilial(rs.getInt("CD_FILIAL"));
            orcSrv.setCdSrv(rs.getInt("CD_SRV"));
            orcSrv.setEndSrv(rs.getString("SRV"));
            liOrcSrv.add(orcSrv);
        }
        return liOrcSrv;
    }
    
}
