/*
 * Reads, adds and updates delivery companies in Tele_Empresa_Entrega. Both readers select only
 * rows with Ativo=1 and map them through setObjetoEmpresaEntrega: one returns the whole list, the
 * other the first match or null. addEmpresaEntrega takes its key from nextEmpresaEntrega, a MAX+1
 * query on the same connection, before inserting. uptEmpresaEntrega changes only the description
 * and the active flag. Each method wraps SQLException in PersistenciaException with an action, a
 * cause and the SQL text, and closes its statement in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.EmpresaEntrega;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EmpresaEntregaDAO extends ObjetoDAO
{
	public EmpresaEntregaDAO(Connection conexao)
	{
		super(conexao);
	}
	
	
	/**
	 * Returns every active row, or an empty list when none is active, never null.
	 */
	public List<EmpresaEntrega> EmpresaEntregaByIdAtiva() throws AplicacaoException
	{
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null; 
		
        try
        {
		sql = new StringBuffer();
		sql.append(" SELECT CD_EMP_ENTREGA,DS_EMP_ENTREGA,ATIVO, USUARIO, URL, SENHA ");
		sql.append(" FROM Tele_Empresa_Entrega ");
		sql.append(" WHERE Ativo=1 ");

		pstmt = conexao.prepareStatement(sql.toString());
		resultSet = pstmt.executeQuery();
		
		
		// The list is fully built before finally closes the cursor, so the returned objects don't
		// depend on it.
		return setObjetoEmpresaEntrega(resultSet);
        }
    catch (SQLException ex) 
    {
         String acao  = "obter dados da empresa de entregas";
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
	
	/**
	 * Consumes the cursor from its current position to the end, creating one EmpresaEntrega per
	 * row; a cursor with no rows left gives an empty list.
	 */
	private List<EmpresaEntrega> setObjetoEmpresaEntrega(ResultSet rs) throws SQLException
	{
		List<EmpresaEntrega> liEmpresaEntrega = new ArrayList<EmpresaEntrega>();
		
		while(rs.next())
		{
			EmpresaEntrega empresaEntrega = new EmpresaEntrega();
			empresaEntrega.setCdEmpEntrega(rs.getInt("CD_EMP_ENTREGA"));
			empresaEntrega.setDsEmpEntrega(rs.getString("DS_EMP_ENTREGA"));
			empresaEntrega.setAtivo(rs.getBoolean("ATIVO"));
			/*
			 * Não confundir campo URL.
			 * O campo EnviaXml(boolean) também é lido da coluna URL.
			 */
			empresaEntrega.setEnviaXml(rs.getBoolean("URL"));
			empresaEntrega.setUrl(rs.getString("URL"));
			
			empresaEntrega.setUsuario(rs.getString("USUARIO"));
			empresaEntrega.setSenha(rs.getString("SENHA"));
			
			liEmpresaEntrega.add(empresaEntrega);
		}
		
		return liEmpresaEntrega;
	}
	/**
	 * The key and the active flag don't come from the argument. The key comes from
	 * nextEmpresaEntrega and ATIVO is always inserted as true, so getCdEmpEntrega and getAtivo are
	 * ignored.
	 */
	public ResultadoEM addEmpresaEntrega(EmpresaEntrega empresaEntrega) throws AplicacaoException
	{
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null; 
		
        try
        {
		sql = new StringBuffer();
		sql.append( " insert into Tele_Empresa_Entrega(CD_EMP_ENTREGA,DS_EMP_ENTREGA,ATIVO, USUARIO, URL, SENHA) ");
		sql.append( " values ");
		sql.append( " (?,?,?,?,?,?) ");
		
		pstmt = conexao.prepareStatement(sql.toString());
		 // nextEmpresaEntrega runs its own statement on the same connection; with a current
		 // maximum of 7 the new row gets 8, and with an empty table it gets 1.
		 pstmt.setInt(1, nextEmpresaEntrega());
		 pstmt.setString(2, empresaEntrega.getDsEmpEntrega());
		 pstmt.setBoolean(3, true);
		 pstmt.setString(4, empresaEntrega.getUsuario());
		 pstmt.setString(5, empresaEntrega.getUrl());
		 pstmt.setString(6, empresaEntrega.getSenha());
		 pstmt.execute();
		 
		 Resultado resultado = new Resultado();
		 // Success is set once execute returns without SQLException; any failure leaves through
		 // the catch instead.
		 resultado.setSucesso(true);
		 return resultado;
        }
    catch (SQLException ex) 
    {
         String acao  = "adicionar empresa de entregas";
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
	
	/**
	 * Writes only DS_EMP_ENTREGA and ATIVO, so USUARIO, URL and SENHA keep their stored values.
	 * The row is chosen by getCdEmpEntrega.
	 */
	public ResultadoEM uptEmpresaEntrega(EmpresaEntrega empresaEntrega)  throws AplicacaoException
	{
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null; 
		
        try
        {
		sql = new StringBuffer();
		sql.append( " UPDATE Tele_Empresa_Entrega ");
		sql.append( " set ");
		sql.append( " DS_EMP_ENTREGA = ? , ");
		sql.append( " ATIVO = ?  ");
		sql.append( " where CD_EMP_ENTREGA = ? ");
		
		 pstmt = conexao.prepareStatement(sql.toString());
		 pstmt.setString(1, empresaEntrega.getDsEmpEntrega());
		 pstmt.setBoolean(2, empresaEntrega.getAtivo());
		 pstmt.setInt(3, empresaEntrega.getCdEmpEntrega());
		 pstmt.execute();
		 
		 Resultado resultado = new Resultado();
		 resultado.setSucesso(true);
		 return resultado;
        }
    catch (SQLException ex) 
    {
         String acao  = "atualizar dados da empresa de entregas";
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
	
	
	/**
	 * Computes the next key as the current maximum plus one; for example, a maximum of 12 gives
	 * 13.
	 */
	private int nextEmpresaEntrega() throws AplicacaoException
	{
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null; 
        
        try
        {
        	sql = new StringBuffer();
    		sql.append(" SELECT MAX(CD_EMP_ENTREGA)+1 ");
    		sql.append(" FROM Tele_Empresa_Entrega ");
    		
    		pstmt = conexao.prepareStatement(sql.toString());
    		resultSet = pstmt.executeQuery();
    		
    		// An aggregate without GROUP BY yields one row, so the if normally holds; 1 is the
    		// fallback when that row's value is null.
    		int proximo = 1;
    		
    		if(resultSet.next())
    		{
    			// getInt returns 0 for SQL NULL, so wasNull, not the value itself, tells a null
    			// maximum apart from a real one.
    			int valor = resultSet.getInt(1);
    			// tabela vazia: MAX retorna NULL, mantém o valor inicial
    			if(!resultSet.wasNull())
    			{
    				proximo = valor;
    			}
    		}
    		return proximo;
    		
    		
        } 
        catch (SQLException ex) 
        {
             String acao  = "obter próximo registro";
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
	/**
	 * Filters on Ativo=1 as well as on the id, so an existing but inactive company is reported the
	 * same way as a missing one.
	 */
	public EmpresaEntrega EmpresaEntregaById(int cdEmpresaEntrega) throws AplicacaoException
	{
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null; 
		
        try
        {
		sql = new StringBuffer();
		sql.append(" SELECT CD_EMP_ENTREGA,DS_EMP_ENTREGA,ATIVO, USUARIO, URL, SENHA ");
		sql.append(" FROM Tele_Empresa_Entrega ");
		sql.append(" WHERE Ativo=1 AND CD_EMP_ENTREGA = ? ");

		pstmt = conexao.prepareStatement(sql.toString());
		pstmt.setInt(1, cdEmpresaEntrega);
		resultSet = pstmt.executeQuery();
		
		
		// With no row, null is returned.
		List<EmpresaEntrega> liEmpresaEntrega = setObjetoEmpresaEntrega(resultSet);
		// If several active rows share the id, only the first mapped row is returned.
		return liEmpresaEntrega.isEmpty() ? null : liEmpresaEntrega.get(0);
        }
    catch (SQLException ex) 
    {
         String acao  = "obter dados da empresa de entregas";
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
