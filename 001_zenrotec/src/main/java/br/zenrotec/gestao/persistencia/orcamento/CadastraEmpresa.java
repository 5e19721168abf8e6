/*
 * Loads company records from PRC_EMP together with their key/value settings. getEmpresaFilial
 * joins the company to one branch, its city, its tele-sales server row and its print config. It
 * maps the first row into an Empresa with a nested Filial and fails when nothing matched.
 * getEmpresa reads only the company and its city's UF. Both then call getParEmpresa, which reads
 * PRC_EMP_CONFIG and fills a ParEmpresa by reflection, and copy the company's UF into its UfMed.
 * Each query closes its own cursors in finally and turns SQL errors into PersistenciaException
 * carrying the query text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.entidade.Empresa;
import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.ParEmpresa;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraEmpresa extends ObjetoDAO {

    public CadastraEmpresa(Connection conexao) {
        super(conexao);
    }

    /**
     * Reads only the first row and returns null when there is none. The result set must carry the
     * column aliases of getEmpresaFilial's query, because setObjetoFilial reads FANT_FILIAL, SRV
     * and other joined columns.
     */
    private Empresa setObjetoEmpresa(ResultSet rs) throws SQLException, AplicacaoException {
        Empresa empresa = null;
        if (rs.next()) {
            empresa = new Empresa();
            empresa.setCdEmp(rs.getInt("CD_EMP"));
            empresa.setNmFant(rs.getString("NM_FANT"));
            empresa.setRzEmp(rs.getString("RZ_EMP"));
            // setObjetoFilial reads the row that rs.next() has already positioned, without
            // advancing the cursor.
            empresa.setFilial(setObjetoFilial(rs));
            empresa.setFlagNumrCartaoFidelidade(rs.getInt("FLAG_PESQ_CARTAO_FIDEL"));
            empresa.setDescontoVerbaEmPrecoDeOferta(rs.getInt("FLAG_N_DESC_VRB_PRC_OFERTA"));
            empresa.setUfEmpresa(rs.getString("UF"));
            empresa.setConfigTipoImpressao(rs.getInt("ORC_TIPO_IMPRESSAO"));
        }
        return empresa;
    }

    /**
     * Builds a Filial from the current row. Flag columns become true only when they equal 1, so 0,
     * 2 or NULL (getInt reads NULL as 0) all give false. The UF read here is the same column the
     * company gets, taken from GLB_CID through the branch's city.
     */
    private Filial setObjetoFilial(ResultSet rs) throws SQLException {
        Filial filial = new Filial();
        filial.setId(rs.getInt("CD_FILIAL"));
        filial.setNomeFantasia(rs.getString("FANT_FILIAL"));
        filial.setCnpj(rs.getString("CGC"));
        // The address is set to an empty string, since no address column is selected.
        filial.setEndFililal("");
        filial.setFlagDescVlr(rs.getInt("FLAG_DESC_VLR") == 1);
        filial.setVlrVendDesc(rs.getBigDecimal("VLR_VENDA_DESC"));
        filial.setPercDescVenda(rs.getBigDecimal("PERC_DESC_VENDA"));
        filial.setBlqDescPgtoPrazo(rs.getInt("BLQ_DESC_PGTO_PRAZO"));
        filial.setSenhaUsuPharmaLink(rs.getString("SENHA_USU_PHARMALINK"));
        filial.setFilialMatriz(rs.getInt("FILIAL_MTZ") == 1);
        filial.setUfFilial(rs.getString("UF"));
        filial.setCdCid(rs.getInt("CD_CID"));
        filial.setUrlTelevendas(rs.getString("SRV"));
        
        return filial;
    }    
    
    public Empresa getEmpresaFilial(int cdEmp, int cdFilial) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT PRC_EMP.CD_EMP, ");
            sql.append("       PRC_EMP.RZ_EMP, ");
            sql.append("       PRC_EMP.NM_FANT, ");
            sql.append("       PRC_FILIAL.CGC, ");
            sql.append("       PRC_FILIAL.CD_FILIAL, ");
            sql.append("       PRC_FILIAL.RZ_FILIAL, ");
            sql.append("       PRC_FILIAL.NM_FANT AS FANT_FILIAL, ");
            sql.append("       PRC_FILIAL.SENHA_USU_PHARMALINK, ");
            sql.append("       GLB_CID.UF, ");
            sql.append("       GLB_CID.CD_CID, ");
            sql.append("       PRC_EMP.FLAG_PESQ_CARTAO_FIDEL, ");
            sql.append("       PRC_FILIAL.FLAG_DESC_VLR, ");
            sql.append("       PRC_FILIAL.VLR_VENDA_DESC, ");
            sql.append("       PRC_FILIAL.PERC_DESC_VENDA, ");
            sql.append("       PRC_EMP.FLAG_N_DESC_VRB_PRC_OFERTA, ");
            sql.append("       PRC_FILIAL.BLQ_DESC_PGTO_PRAZO, ");
            sql.append("       PRC_FILIAL.FILIAL_MTZ, ");
            // COALESCE turns a missing server row into an empty string, so getString("SRV")
            // returns "" instead of null.
            sql.append("       COALESCE(PRC_FILIAL_SRV_TELE.SRV, '') SRV, ");
            sql.append("       ECCF.ORC_TIPO_IMPRESSAO ");
            sql.append("FROM   PRC_EMP ");
            sql.append("       LEFT JOIN PRC_FILIAL ");
            sql.append("              ON PRC_EMP.CD_EMP = PRC_FILIAL.CD_EMP ");
            sql.append("       LEFT JOIN PRC_FILIAL_SRV_TELE ");
            sql.append("              ON PRC_FILIAL.CD_EMP    = PRC_FILIAL_SRV_TELE.CD_EMP ");
            sql.append("             AND PRC_FILIAL.CD_FILIAL = PRC_FILIAL_SRV_TELE.CD_FILIAL ");
            // Only server rows with CD_SRV 0 take part in the join.
            sql.append("             AND 0 = PRC_FILIAL_SRV_TELE.CD_SRV ");
            sql.append("       LEFT JOIN GLB_CID ");
            sql.append("              ON PRC_FILIAL.CD_CID = GLB_CID.CD_CID ");
            sql.append("       LEFT JOIN EST_CARIMBO_CONFIG_FILIAL ECCF ");
            // The print config is joined on branch code alone. When no config row exists, getInt
            // reads ORC_TIPO_IMPRESSAO as 0.
            sql.append("              ON ECCF.CD_FILIAL = PRC_FILIAL.CD_FILIAL ");
            sql.append("WHERE  PRC_EMP.CD_EMP = ? ");
            // This WHERE condition on PRC_FILIAL drops rows where the left join found no branch,
            // so a missing branch yields no row at all. The ORDER BY fixes which row comes first.
            sql.append("       AND PRC_FILIAL.CD_FILIAL = ? ");
            sql.append("ORDER  BY PRC_EMP.CD_EMP, ");
            sql.append("          PRC_FILIAL.CD_FILIAL ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            resultSet = pstmt.executeQuery();
            Empresa empresa = setObjetoEmpresa(resultSet);

            // Raising SQLException for a missing company or branch sends it out through the catch
            // below as a PersistenciaException, the same way as a real SQL failure.
            if (empresa == null) {
                throw new SQLException("Filial " + cdFilial + " não encontrada!\nPor favor solicite ao departamento de TI que verifique o cadastro.");
            }
            
            // getParEmpresa runs its second query while this result set is still open, on its own
            // statement and cursors.
            empresa.setParEmpresa(getParEmpresa(empresa.getCdEmp()));
            // Overwrites UfMed with the UF read above, replacing any value that PRC_EMP_CONFIG set
            // by reflection.
            empresa.getParEmpresa().setUfMed(empresa.getUfEmpresa());
            
            return empresa;
        } catch (SQLException ex) {
            String acao = "obter cadastro da empresa";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Unlike getEmpresaFilial, this returns null when the company does not exist. It also fills no
     * Filial, no offer-price flag and no print type: A.* brings every PRC_EMP column and B.UF adds
     * the company city's state.
     */
    public Empresa getEmpresa(int codigoEmpresa) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT A.*, B.UF FROM PRC_EMP A LEFT JOIN GLB_CID B ON A.CD_CID = B.CD_CID WHERE CD_EMP = ?");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codigoEmpresa);
            resultSet = pstmt.executeQuery();
            Empresa empresa = null;
            if (resultSet.next()) {
                empresa = new Empresa();
                empresa.setCdEmp(resultSet.getInt("CD_EMP"));
                empresa.setNmFant(resultSet.getString("NM_FANT"));
                empresa.setRzEmp(resultSet.getString("RZ_EMP"));
                empresa.setFlagNumrCartaoFidelidade(resultSet.getInt("FLAG_PESQ_CARTAO_FIDEL"));
                empresa.setUfEmpresa(resultSet.getString("UF"));
                empresa.setParEmpresa(getParEmpresa(empresa.getCdEmp()));
                empresa.getParEmpresa().setUfMed(empresa.getUfEmpresa());
            }
            return empresa;
        } catch (SQLException ex) {
            String acao = "obter cadastro da empresa";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Never returns null. A company with no config rows gets the ParEmpresa that mapear builds
     * with default field values.
     */
    public ParEmpresa getParEmpresa(int cdEmp) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT CD_CHAVE, VALOR FROM PRC_EMP_CONFIG WHERE CD_EMP = ?");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            resultSet = pstmt.executeQuery();
            ParEmpresa parEmpresa = null;
            
            parEmpresa = mapear(resultSet);
            
            return parEmpresa;
        } catch (SQLException ex) {
            String acao = "obter cadastro da empresa";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Each CD_CHAVE is turned into a field name by Utils.getCamelCase with "_" as the separator.
     * The field's type is read from ParEmpresa, and the matching setter is called with VALOR
     * converted by Utils.cast.
     */
    private ParEmpresa mapear(ResultSet rs) throws SQLException {
        ParEmpresa parEmpresa = new ParEmpresa();

        String method = "";
        Class clazz = null;
        while (rs.next()) {
            String nomeParametro = rs.getString("CD_CHAVE");
            String valorParametro = rs.getString("VALOR");

            // A null or empty VALOR leaves the field at its default instead of being converted.
            if (valorParametro == null || valorParametro.isEmpty()) {
                continue;
            }

            try {
                clazz = null;
                method = Utils.getCamelCase(nomeParametro, "_");
                // getDeclaredField finds only fields declared on ParEmpresa itself, not inherited
                // ones, so keys that match an inherited field are not set.
                clazz = ParEmpresa.class.getDeclaredField(method).getType();
                Method metodo = Utils.getSetMetodo(method, ParEmpresa.class, clazz);
                // Any failure for a key, such as no such field, no setter or a failed conversion,
                // drops that key alone, and the loop goes on with the next row.
                metodo.invoke(parEmpresa, Utils.cast(clazz, valorParametro));
            } catch (Exception e) { // ignora erro
            }
        }
        return parEmpresa;
    }
}
