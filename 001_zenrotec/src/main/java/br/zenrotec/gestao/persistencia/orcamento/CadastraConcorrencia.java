/*
 * Loads one competitor record from GLB_CONCORRENCIA for a company code and a competitor code, and
 * maps it to a Concorrencia. getConcorrenciaByI runs the query, hands the open result set to the
 * static mapper, then closes the cursors in finally. SQL failures become PersistenciaException
 * carrying the query text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.exececao.RepositorioException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Concorrencia;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraConcorrencia extends ObjetoDAO{

    
    public CadastraConcorrencia(Connection conexao) {
        super(conexao);
    }
    
    public Concorrencia getConcorrenciaByI(int cdEmp, int cdConcor) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_EMP,CD_CONCOR,DS_CONCOR ");
            sql.append(" FROM GLB_CONCORRENCIA ");
            sql.append(" WHERE GLB_CONCORRENCIA.CD_EMP = ? AND CD_CONCOR = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdConcor);
            resultSet = pstmt.executeQuery();
            // The mapper always returns an object, so a missing row yields a Concorrencia with
            // default field values rather than null.
            Concorrencia concorrencia = setObjetoConcorrente(resultSet);
            return concorrencia;
        } catch (SQLException ex) {
            String acao = "obter concorrente";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Loops over every row, so when several rows match, the fields end up with the last row's
     * values. Any exception, SQLException included, becomes a RepositorioException with no action,
     * cause or details, and it passes the caller's SQLException catch untouched.
     */
    private static Concorrencia setObjetoConcorrente(ResultSet rs)throws RepositorioException{
        Concorrencia concorrencia = null;
        try{
            concorrencia = new Concorrencia();
            
            while (rs.next()){
                concorrencia.setCdEmp(rs.getInt("CD_EMP"));
                concorrencia.setCdConcor(rs.getInt("CD_CONCOR"));
                concorrencia.setDsConcor(rs.getString("DS_CONCOR"));
            }
            
            
        }catch( Exception ex ){
            throw new RepositorioException( ex, null, null, null);
        }
        return concorrencia;
    }     

}
