/*
 * Loads a company together with one of its branches, by company code and branch code, using either
 * of two SQL queries. Both queries feed the same row-to-object mapping. Each public method runs a
 * prepared statement and hands the cursor to setObjetoEmpresa, which reads only the first row and
 * fills the branch from that same row through setObjetoFilial. Both queries must therefore expose
 * the column labels the mapping reads, such as fant_filial, ENDERECO and vlr_cobra_taxa_tele.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Empresa;
import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.televendas.FilialPK;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class EmpresaDAO extends ObjetoDAO
{
	public EmpresaDAO(Connection conexao) 
	{
		super(conexao);	
	}
	
	public Empresa getEmpresa(int cdEmp, int cdFilial) throws AplicacaoException
	{
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null; 
        
        try 
        {
        	sql = new StringBuffer();
            // The left join on PRC_FILIAL_CONFIG, restricted to key VLR_MIN_REMOCAO_TAXA_ENTREGA,
            // makes the config row optional. When the branch has no such row, c.VALOR is null and
            // COALESCE yields '60'.
            sql.append(" select A.cd_emp, A.rz_emp, A.nm_fant, COALESCE(c.VALOR, '60') AS vlr_cobra_taxa_tele, ");
            sql.append(" B.cd_filial, B.nm_fant as fant_filial, B.cgc, B.END_FILILAL  as ENDERECO, ");
            sql.append(" B.BLQ_DESC_PGTO_PRAZO, B.FLAG_DESC_VLR, B.VLR_VENDA_DESC, B.PERC_DESC_VENDA, B.SENHA_USU_PHARMALINK ");
            // The inner join means a branch code that doesn't exist for the company gives no row,
            // and the method then returns null.
            sql.append(" from prc_emp A inner join prc_filial B ");
            sql.append(" on A.cd_emp = B.cd_emp left join ");
            sql.append(" PRC_FILIAL_CONFIG c on c.CD_EMP = b.CD_EMP and c.CD_FILIAL =  b.CD_FILIAL AND c.cd_chave = 'VLR_MIN_REMOCAO_TAXA_ENTREGA' ");
            sql.append(" where A.cd_emp = ? and");
            sql.append("       B.cd_filial = ?");
            sql.append(" order by A.cd_emp");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            resultSet = pstmt.executeQuery();
            
            
            // Mapping finishes before the finally block closes the cursor, so the returned Empresa
            // no longer needs it.
            return setObjetoEmpresa(resultSet, true);
        }
        catch (SQLException ex) 
        {
	         String acao  = "obter dados da empresa";
	         String causa = "Erro de comando SQL";
	         // The SQL text goes into the exception details, with a null check for a failure
	         // before the buffer existed.
	         String detalhes = (sql != null) ? sql.toString() : null;
	         PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
	         throw excecao; 
        }
        finally
        {
        	super.fecharCursores(resultSet, pstmt);
        }
	}
	
/**
 * Returns null when the cursor has no row; otherwise it builds the object from the first row only
 * and ignores any further rows. With setFilial false, the branch is set to null because filial is
 * never assigned; both callers here pass true.
 */
private Empresa setObjetoEmpresa(ResultSet rs, boolean setFilial) throws AplicacaoException, SQLException
{
	Empresa empresa = null;
	Filial filial = null;
	
	if(rs.next())
	{
		empresa = new Empresa();
		empresa.setCdEmp(rs.getInt("cd_emp"));
		empresa.setNmFant(rs.getString("nm_fant"));
		empresa.setRzEmp(rs.getString("rz_emp"));
		empresa.setVlrCobraTaxaTele(rs.getBigDecimal("vlr_cobra_taxa_tele"));
		
		if(setFilial)
		{
			 empresa.setFilial(setObjetoFilial(rs));
		}
		else
			empresa.setFilial(filial);

	}	
	return empresa;	
}

/**
 * Reads the cursor's current row without advancing it, so it must only be called after rs.next()
 * returned true. The branch name comes from the fant_filial alias.
 */
private Filial setObjetoFilial(ResultSet rs) throws AplicacaoException, SQLException
{
	Filial filial = null;
	
	filial = new Filial();	
	FilialPK filialPk = new FilialPK();
	filialPk.setCdEmp(rs.getInt("cd_emp"));
	filialPk.setCdFilial(rs.getInt("cd_filial"));
	filial.setFilialPK(filialPk);
	filial.setRzFilial(rs.getString("fant_filial"));
	filial.setCnpj(rs.getString("cgc"));
	filial.setEndFililal(rs.getString("ENDERECO"));
	filial.setFlagDescVlr(rs.getBoolean("FLAG_DESC_VLR"));
	filial.setVlrVendDesc(rs.getBigDecimal("VLR_VENDA_DESC"));
	filial.setPercDescVenda(rs.getBigDecimal("PERC_DESC_VENDA"));
	filial.setBlqDescPgtoPrazo(rs.getInt("BLQ_DESC_PGTO_PRAZO"));	
	filial.setSenhaUsuPharmaLink(rs.getString("SENHA_USU_PHARMALINK"));
	return filial;
}

/**
 * Differs from getEmpresa in building a full address and in accepting only branches with
 * filial_mtz = 0; no matching row gives null.
 */
public Empresa getEmpresaFilial(int cdEmp, int cdFilial) throws AplicacaoException
{
	StringBuffer sql = null;
    PreparedStatement pstmt = null;
    ResultSet resultSet = null; 
    
    try 
    {
    	sql = new StringBuffer();
        sql.append(" select prc_emp.cd_emp, prc_emp.rz_emp, prc_emp.nm_fant, ");
        sql.append(" prc_filial.cgc, prc_filial.cd_filial, ");
        sql.append(" prc_filial.rz_filial, prc_filial.nm_fant as fant_filial");
        sql.append(" ,NM_USU_FARMACIA_POPULAR,SENHA_USU_FARMACIA_POPULAR, SENHA_USU_PHARMALINK, ");
        // Builds the address in SQL, so 'Rua A', 'Centro', 'Cidade' and 'SP' become 'Rua A,
        // Centro, Cidade-SP'. The result is exposed under the Endereco label, which
        // setObjetoFilial reads as ENDERECO since JDBC labels ignore case.
        sql.append(" END_FILILAL+', '+Bairro+', '+ds_cid+'-'+UF Endereco,FLAG_TRANSF_ORC,COALESCE(c.VALOR, '60') AS vlr_cobra_taxa_tele,BLQ_DESC_PGTO_PRAZO, FLAG_DESC_VLR, VLR_VENDA_DESC, PERC_DESC_VENDA");
        sql.append(" from prc_emp LEFT JOIN prc_filial on prc_emp.cd_emp = prc_filial.cd_emp ");
        sql.append(" LEFT JOIN glb_cid ON prc_filial.cd_cid=glb_cid.cd_cid left join ");
        sql.append(" PRC_FILIAL_CONFIG c on c.CD_EMP = prc_filial.CD_EMP and c.CD_FILIAL =  prc_filial.CD_FILIAL  AND c.cd_chave = 'VLR_MIN_REMOCAO_TAXA_ENTREGA'");
        // Filtering on prc_filial columns in the where clause drops rows where the left join found
        // no branch, so the result matches an inner join on branch.
        sql.append(" where prc_filial.filial_mtz=0 and prc_emp.cd_emp= ? and prc_filial.cd_filial= ?");
        sql.append(" order by prc_emp.cd_emp, prc_filial.cd_filial");
        pstmt = conexao.prepareStatement(sql.toString());
        pstmt.setInt(1, cdEmp);
        pstmt.setInt(2, cdFilial);
        resultSet = pstmt.executeQuery();
        
        
        return setObjetoEmpresa(resultSet, true);
    }
    catch (SQLException ex) 
    {
         String acao  = "obter dados da empresa";
         String causa = "Erro de comando SQL";
         String detalhes = (sql != null) ? sql.toString() : null;
         PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
         throw excecao; 
    }
    finally
    {
    	super.fecharCursores(resultSet, pstmt);
    }
}
}
