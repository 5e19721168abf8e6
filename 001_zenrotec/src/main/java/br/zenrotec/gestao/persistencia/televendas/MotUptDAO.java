/*
 * Returns the reasons in TELE_MOTIVO_UPT whose Ativo is 0, sorted by description, as MotUpt
 * objects that hold a code and a description.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.MotUpt;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MotUptDAO extends ObjetoDAO {
    public MotUptDAO(Connection conexao){
        super(conexao);
    }

    /**
     * The ORDER BY fixes the order of the list, and the ArrayList keeps it. Callers therefore get
     * the reasons sorted by DS_MOTIVO_UPT as the database collates them. When no row matches, the
     * result is an empty list.
     */
    public List<MotUpt> OrcMotUpt() throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt= null;
        ResultSet resultSet=null;
        try{
                sql= new StringBuffer();
                sql.append(" SELECT CD_MOTIVO_UPT,DS_MOTIVO_UPT ");
                sql.append(" FROM TELE_MOTIVO_UPT ");
                sql.append(" WHERE Ativo = 0 ");
                sql.append(" ORDER BY DS_MOTIVO_UPT ");
                pstmt=conexao.prepareStatement(sql.toString());
                resultSet=pstmt.executeQuery();
                return setObjetoOrcUpt(resultSet);

         }catch (SQLException ex) {
                // This action string and the SQL text travel in the PersistenciaException, so the
                // failing query can be traced.
                String acao = "obter dados de TELE_MOTIVO_UPT";
                String causa = "Erro de comando SQL";
                String detalhes = sql != null ? sql.toString() : null;
                PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
                throw excecao;
        } finally {
                super.fecharCursores(resultSet, pstmt);
        }
   }

    /**
     * Copies only the code and description. The Ativo column is not selected, so no active flag
     * reaches MotUpt.
     */
    private List<MotUpt> setObjetoOrcUpt(ResultSet rs) throws SQLException {
        List<MotUpt> liMotUpt = new ArrayList<MotUpt>();
        while(rs.next()){
            MotUpt motUpt = new MotUpt();
            motUpt.setCdMotivoUpt(rs.getInt("CD_MOTIVO_UPT"));
            motUpt.setDsMotivoUpt(rs.getString("DS_MOTIVO_UPT"));
            liMotUpt.add(motUpt);
        }
        return liMotUpt;
    }
}
