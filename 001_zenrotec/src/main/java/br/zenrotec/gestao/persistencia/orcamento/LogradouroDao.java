/*
 * Looks up street (logradouro) records joined to their city by postal code, by city code plus
 * neighbourhood and street fragments, or by street code, and lists the cities of a state. The
 * three street queries share one column list and all hand their rows to setObject, which turns
 * each joined row into a Logradouro. Each method prepares a statement on the inherited connection,
 * wraps any SQLException in an AplicacaoException with a lookup-specific message, and closes the
 * result set and statement in finally through fecharCursores.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.RemoveAcento;
import br.zenrotec.orcamento.entidade.Cidade;
import br.zenrotec.orcamento.entidade.Logradouro;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LogradouroDao extends ObjetoDAO {

    public LogradouroDao(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns an empty list, not an exception, when no street has the given CEP; the
     * AplicacaoException message is only used for SQL errors.
     */
    public List<Logradouro> getLogradourosByCep(String cep) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append(" SELECT DS_TP_LOGRA, DS_CID_LOGRA,BAIRRO,GLB_CID_LOGRA.CEP,DS_CID,UF,CD_CID_LOGRA, GLB_CID.CD_CID ");
            sql.append(" FROM GLB_CID INNER JOIN GLB_CID_LOGRA ON GLB_CID.CD_CID = GLB_CID_LOGRA.CD_CID ");
            sql.append(" WHERE GLB_CID_LOGRA.CEP = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // Strips every non-digit and reparses so the bound value is normalised: "01310-100"
            // becomes 1310100, and the format below turns it back into "01310100", restoring
            // leading zeros. Input with no digits, or a number beyond int range, makes parseInt
            // throw NumberFormatException, which this catch does not handle.
            int c = Integer.parseInt(cep.replaceAll("\\D", ""));
            pstmt.setString(1, String.format("%08d", c));
            resultSet = pstmt.executeQuery();
            return setObject(resultSet);
        } catch (SQLException ex) {
            throw new AplicacaoException("Cep não encontrado",ex);
    	}finally{
            super.fecharCursores(resultSet,pstmt);
        }
    }

    public List<Logradouro> getLogradourosByEndereco(int codigoCidade, String bairro, String logradouro) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append(" SELECT DS_TP_LOGRA, DS_CID_LOGRA,BAIRRO,GLB_CID_LOGRA.CEP,DS_CID,UF,CD_CID_LOGRA, GLB_CID.CD_CID ");
            sql.append(" FROM GLB_CID INNER JOIN GLB_CID_LOGRA ON GLB_CID.CD_CID = GLB_CID_LOGRA.CD_CID ");

            // The city code must match exactly, while both text filters are wrapped in % below, so
            // bairro "Centro" also matches "Centro Histórico".
            sql.append(" WHERE GLB_CID_LOGRA.CD_CID = ? AND GLB_CID_LOGRA.BAIRRO like ? and DS_CID_LOGRA like ?");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codigoCidade);
            pstmt.setString(2, '%' + bairro + '%');
            pstmt.setString(3, '%' + logradouro + '%');
            resultSet = pstmt.executeQuery();
            return setObject(resultSet);
        } catch (SQLException ex) {
            throw new AplicacaoException("Logradouro para o bairro não encontrado",ex);
    	}finally{
            super.fecharCursores(resultSet,pstmt);
        }
    }

    /**
     * Reads all eight columns by name, so every query feeding it must select each of them; with no
     * rows it returns an empty list.
     */
    private List<Logradouro> setObject(ResultSet rs) throws SQLException {
        List<Logradouro> logradouros = new ArrayList<Logradouro>();
        while (rs.next()) {
            Logradouro logradouro = new Logradouro();
            logradouro.setCdCidLogra(rs.getInt("CD_CID_LOGRA"));
            logradouro.setDsTpLogra(rs.getString("DS_TP_LOGRA"));
            logradouro.setDsCidLogra(rs.getString("DS_CID_LOGRA"));
            logradouro.setBairro(rs.getString("BAIRRO"));
            logradouro.setCep(rs.getString("CEP"));
            logradouro.setDsCid(rs.getString("DS_CID"));
            logradouro.setUf(rs.getString("UF"));
            logradouro.setCdCid(rs.getInt("CD_CID"));
            logradouros.add(logradouro);
        }
        return logradouros;
    }

    public Logradouro getLogradouroById(int cdCidLogra) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append(" SELECT DS_TP_LOGRA,DS_CID_LOGRA,BAIRRO,GLB_CID_LOGRA.CEP,DS_CID,UF,CD_CID_LOGRA, GLB_CID.CD_CID ");
            sql.append(" FROM GLB_CID INNER JOIN GLB_CID_LOGRA ON GLB_CID.CD_CID = GLB_CID_LOGRA.CD_CID ");
            sql.append(" WHERE GLB_CID_LOGRA.CD_CID_LOGRA = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCidLogra);
            resultSet = pstmt.executeQuery();
            // Only the first row is kept; with no match the method returns null rather than an
            // empty object.
            List<Logradouro> ls = setObject(resultSet);
            if(ls.isEmpty()){
                return null;
            }else{
                return ls.get(0);
            }
        } catch (SQLException ex) {
            throw new AplicacaoException("Logradouro não encontrado",ex);
    	}finally{
            super.fecharCursores(resultSet,pstmt);
        }
    }

    public List<Cidade> getCidadeByUf(String uf) throws AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Created before the try so the method can return it after the finally block has closed
        // the cursors; it stays empty when the state has no cities.
        List<Cidade> cidades = new ArrayList<Cidade>();
        try {
            StringBuffer sql = new StringBuffer();
            // COALESCE turns a null CEP into an empty string, so the replaceAll below always has a
            // string to strip.
            sql.append("SELECT CD_CID, COALESCE(CEP, '') CEP, DS_CID ");
            sql.append("FROM   GLB_CID ");
            sql.append("WHERE  GLB_CID.UF = ? ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, uf);

            rs = pstmt.executeQuery();

            // The if plus do-while pair visits every row, just as a plain while loop would.
            if (rs.next()) {
                do {
                    // The city name goes through RemoveAcento.removerAcentos before it is stored,
                    // and the CEP keeps only its digits.
                    Cidade cidade = new Cidade(rs.getInt("CD_CID"), RemoveAcento.removerAcentos(rs.getString("DS_CID")));
                    cidade.setCep(rs.getString("CEP").replaceAll("\\D", ""));
                    cidades.add(cidade);
                } while (rs.next());
            }

        } catch (SQLException ex) {
            throw new AplicacaoException("Cidade não encontrado para a UF informada",ex);
    	}finally{
            super.fecharCursores(rs,pstmt);
        }
        return cidades;
    }
}
