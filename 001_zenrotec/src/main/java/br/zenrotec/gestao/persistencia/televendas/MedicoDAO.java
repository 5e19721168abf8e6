/*
 * Loads a single doctor from Glb_Medicos by CD_CTR. MedicoById runs the query, and setObjetoMedico
 * turns the first row into a Medico whose MedicoPK combines CD_CTR and CD_EMP.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.televendas.MedicoPK;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MedicoDAO extends ObjetoDAO {

    public MedicoDAO(Connection conexao){
        super(conexao);
    }

    /**
     * The argument is matched against CD_CTR only; CD_EMP is not filtered. If the same CD_CTR
     * exists for several CD_EMP values, the result is whichever row the database returns first.
     */
    public Medico MedicoById(int cdMedico) throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql= new StringBuffer();
            sql.append(" select CD_EMP,CD_CTR,CD_TP_DOC,NR_DOC,UF_DOC,NM_MEDICO,CD_ESPECIALIDADE ");
            sql.append(" from Glb_Medicos ");
            sql.append(" where CD_CTR = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdMedico);
            resultSet=pstmt.executeQuery();
            return setObjetoMedico(resultSet);
        }catch (SQLException ex) {
            String acao = "obter dados do médico";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
   }

    /**
     * Advances the cursor itself and reads at most one row. It returns null when the result set is
     * empty, so callers must test for null. It is public, so any ResultSet positioned before its
     * first row and carrying these seven columns gets the same mapping.
     */
    public Medico setObjetoMedico(ResultSet rs) throws SQLException{
        Medico medico = null;
        if (rs.next()){
            medico=new Medico();
            MedicoPK medicoPK = new MedicoPK();
            medicoPK.setCdCtr(rs.getInt("CD_CTR"));
            medicoPK.setCdEmp(rs.getInt("CD_EMP"));
            medico.setMedicoPK(medicoPK);
            medico.setCdTpDoc(rs.getShort("CD_TP_DOC"));
            medico.setNrDoc(rs.getString("NR_DOC"));
            medico.setUfDoc(rs.getString("UF_DOC"));
            medico.setNmMedico(rs.getString("NM_MEDICO"));
            medico.setCdEspecialidade(rs.getInt("CD_ESPECIALIDADE"));           
        }
        return medico;
    }

}
