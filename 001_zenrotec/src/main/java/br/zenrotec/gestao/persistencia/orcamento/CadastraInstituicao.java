/*
 * Data access for medical institutions in GLB_MEDICOS_INSTITUICAO, plus a generic query runner
 * that feeds combo boxes. formArray assembles its SQL from the parts held in a Consulta object and
 * maps each row to an ArrayCombo. The other methods read one institution, insert, update or list
 * all of them. Every method uses the connection passed in at construction and returns its cursors
 * to the base class in finally. All of them except alterar convert SQL errors into
 * PersistenciaException.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.Instituicao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CadastraInstituicao extends ObjetoDAO {

    public CadastraInstituicao(Connection conexao) {
        super(conexao);
    }

    /**
     * Concatenates select, optional where, an optional operator with a placeholder, and an
     * optional group clause, in that order, so each part must carry its own spacing. The query
     * must return the description in column 1, an integer code in column 2 and an extra value in
     * column 3.
     */
    public List<ArrayCombo> formArray(Consulta con) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append(con.getSelect());
            if (con.getWhere() != null) {
                sql.append(con.getWhere());

                if (con.getCampoBD() != null && con.getValorConsulta() != null) {
                    // The element at index 1 of campoBD is written straight into the SQL, just
                    // before the single ? placeholder. It is added only when a where clause
                    // exists.
                    sql.append(con.getCampoBD().get(1)).append(" ? ");
                }
            }
            if (con.getGroup() != null) {
                sql.append(con.getGroup());
            }

            pstmt = conexao.prepareStatement(sql.toString());

            if (con.getCampoBD() != null && con.getValorConsulta() != null) {
                // When that element contains "like" in any letter case, the value is bound as a
                // prefix pattern. For example, "SAO" becomes "SAO%" and matches anything starting
                // with SAO. Otherwise it is bound unchanged.
                if (con.getCampoBD().get(1).toLowerCase().indexOf("like") > -1) {
                    pstmt.setString(1, con.getValorConsulta() + "%");
                } else {
                    pstmt.setString(1, con.getValorConsulta());
                }
            }

            resultSet = pstmt.executeQuery();

            int index = 0;

            List<ArrayCombo> arrayCombos = new ArrayList<ArrayCombo>();
            while (resultSet.next()) {
                ArrayCombo arrayCombo = new ArrayCombo();
                arrayCombo.setCodigo(resultSet.getInt(2));
                arrayCombo.setDescricao(resultSet.getString(1));
                arrayCombo.setVlrExtra(resultSet.getString(3));
                // The index starts at 0 and counts rows in result order. The first combo entry
                // therefore has indice 0, independent of its code.
                arrayCombo.setIndice(index);

                arrayCombos.add(arrayCombo);
                index++;
            }

            return arrayCombos;
        } catch (SQLException ex) {
            // The message names the failing query through the Consulta object's name, so con must
            // be non-null even on the error path.
            String acao = "executar consulta '" + con.getNomeConsulta() + "'";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = 
                    new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }    
    
    /**
     * Returns null rather than throwing when no institution has the given code, because
     * setObjetoInstituicao yields null on an empty cursor.
     */
    public Instituicao getInstituicaoPorCod(int codInstituicao) throws AplicacaoException{
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try{
            sql = new StringBuffer();
            sql.append("SELECT CD_INSTITUICAO, DS_INSTITUICAO FROM GLB_MEDICOS_INSTITUICAO");            
            sql.append(" WHERE CD_INSTITUICAO = ? ");
            
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codInstituicao);
            resultSet = pstmt.executeQuery();
            
            Instituicao instituicao = setObjetoInstituicao(resultSet);
            return instituicao;      

        } catch (SQLException ex) {
            String acao = "obter instituição";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Maps only the first row under the cursor and leaves any others unread.
     */
    public Instituicao setObjetoInstituicao(ResultSet rs) throws SQLException{
        Instituicao instituicao = null;
        if (rs.next()) {
            instituicao = new Instituicao();
            instituicao.setCdIns(rs.getInt("CD_INSTITUICAO"));
            instituicao.setDsInstituicao(rs.getString("DS_INSTITUICAO"));
        }

        return instituicao;
    }
    
    /**
     * Inserts only the description; CD_INSTITUICAO is not part of the column list. The method
     * returns the code already held by the passed object, since no generated key is read back.
     */
    public int cadastrar(Instituicao instituicao) throws AplicacaoException{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
            sql = new StringBuffer();
            
            sql.append(" INSERT INTO GLB_MEDICOS_INSTITUICAO ");
            sql.append(" ( DS_INSTITUICAO ");
            sql.append(" ) VALUES ( ? ); ");
            
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setString(1, instituicao.getDsInstituicao());
            
            pstmt.execute();

        } catch (SQLException ex) {
            String acao = " cadastrar instituição ";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        
        return instituicao.getCdIns();
    }
    
    /**
     * Returns null when no row has the code. SQL errors are logged and not thrown, so on failure
     * the caller also gets back null.
     */
    public Instituicao alterar(Instituicao instituicao){
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();            
            sql.append(" UPDATE GLB_MEDICOS_INSTITUICAO SET ");
            sql.append(" DS_INSTITUICAO = ? ");
            sql.append(" WHERE ");
            sql.append(" CD_INSTITUICAO = ? ;");
            
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setString(1, instituicao.getDsInstituicao());
            pstmt.setInt(2, instituicao.getCdIns());

            // executeUpdate returns the number of rows changed. Zero means no institution matched
            // the code, and the null return reports that to the caller.
            if (pstmt.executeUpdate() < 1) {
                instituicao = null;
            }

        } catch (SQLException ex) {
            String acao = "atualizar dados instituição";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            try {
                throw excecao;
            } catch (AplicacaoException excecaoAplicacao) {
                Logger.getLogger(CadastraMedico.class.getName()).log(Level.SEVERE, null, excecaoAplicacao);
            }
            instituicao = null;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        return instituicao;
    }
    
    /**
     * Loads every institution ordered by code for use in a combo. It returns an empty list when
     * the table has no rows.
     */
    public List<Instituicao> getComboInstituicao() throws AplicacaoException{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        List<Instituicao> instituicao = new ArrayList<Instituicao>();
        try {
            sql = new StringBuffer();           
            sql.append("SELECT ");
            sql.append("INST.DS_INSTITUICAO, ");
            sql.append("INST.CD_INSTITUICAO ");
            sql.append("FROM GLB_MEDICOS_INSTITUICAO AS INST ");
            sql.append("ORDER BY INST.CD_INSTITUICAO");
            
            pstmt = conexao.prepareStatement(sql.toString());
            
            resultSet = pstmt.executeQuery();
            
            while(resultSet.next()){
                Instituicao inst = new Instituicao();
                inst.setCdIns(resultSet.getInt("CD_INSTITUICAO"));
                inst.setDsInstituicao(resultSet.getString("DS_INSTITUICAO"));
                instituicao.add(inst);
            }
            
        } catch (SQLException ex) {
            String acao = "obter instituições";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        
        return instituicao;
    }
    
}
