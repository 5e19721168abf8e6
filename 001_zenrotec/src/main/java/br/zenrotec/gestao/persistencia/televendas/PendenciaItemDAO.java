/*
 * Stores the action entries of a pendency in Tele_Pendencia_Item. PendenciaitemByPendencia reads
 * one pendency's entries joined to their action type, and setObjetoPendenciaitem turns each row
 * into a PendenciaItem. addPendenciaitem inserts an entry under a key taken from
 * nextPendenciaItem. uptPendenciaitem rewrites an entry found by its key. Every SQLException is
 * rethrown as a PersistenciaException carrying the SQL text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.Pendencia;
import br.zenrotec.orcamento.entidade.televendas.PendenciaItem;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.TipoPendenciaAcao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class PendenciaItemDAO extends ObjetoDAO {
	
	public PendenciaItemDAO(Connection conexao)
	{
		super(conexao);
	}

	public List<PendenciaItem> PendenciaitemByPendencia(int cdPendencia) throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
			sql = new StringBuffer();
			sql.append(" select CD_PENDENCIA_ITEM,CD_PENDENCIA,A.CD_TIPO_ACAO,CD_USU,DS_ACAO,DT_HR,DS_TIPO_ACAO ");
			sql.append(" from Tele_Pendencia_Item A ");
			// The inner join drops any entry whose action type code has no row in
			// TELE_TIPO_PENDENCIA_ACAO. There is no ORDER BY, so entries come back in whatever
			// order the database returns.
			sql.append(" inner join TELE_TIPO_PENDENCIA_ACAO B ON A.CD_TIPO_ACAO = B.CD_TIPO_ACAO ");
			sql.append(" where CD_PENDENCIA = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdPendencia);
			resultSet = pstmt.executeQuery();
			return setObjetoPendenciaitem(resultSet);
		} 
		catch (SQLException ex)
		{
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}
		finally
		{
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Builds one PendenciaItem per row. The linked Pendencia and Usuario objects hold only their
	 * keys; the action type also holds its description. An empty result gives an empty list, not
	 * null.
	 */
	public List<PendenciaItem> setObjetoPendenciaitem(ResultSet rs) throws SQLException
	{
		List<PendenciaItem> liPendenciaItem = new ArrayList<PendenciaItem>();
		
		while (rs.next())
		{
			PendenciaItem pendenciaitem = new PendenciaItem();
			
			Usuario usu = new Usuario();
			usu.setCdUsu(rs.getInt("CD_USU"));
			
			TipoPendenciaAcao tipoPendenciaAcao = new TipoPendenciaAcao();
			tipoPendenciaAcao.setCdTipoAcao(rs.getInt("CD_TIPO_ACAO"));
			tipoPendenciaAcao.setDsTipoAcao(rs.getString("DS_TIPO_ACAO"));
			
			Pendencia pendencia = new Pendencia();
			pendencia.setCdPendencia(rs.getInt("CD_PENDENCIA"));
			
			pendenciaitem.setCdPendencia(pendencia);
			pendenciaitem.setCdPendenciaItem(rs.getInt("CD_PENDENCIA_ITEM"));
			pendenciaitem.setCdTipoAcao(tipoPendenciaAcao);
			pendenciaitem.setCdUsu(usu);
			pendenciaitem.setDsAcao(rs.getString("DS_ACAO"));
			
			// A new default-zone GregorianCalendar is created for each row to read DT_HR.
			Calendar cal = new GregorianCalendar();
			pendenciaitem.setDtHr(rs.getTimestamp("DT_HR", cal));
			
			liPendenciaItem.add(pendenciaitem);
		}
		return liPendenciaItem;
	}

	public ResultadoEM addPendenciaitem(PendenciaItem pendenciaitem) throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
			sql = new StringBuffer();
			sql.append(" insert into Tele_Pendencia_Item(CD_PENDENCIA_ITEM,CD_PENDENCIA,CD_TIPO_ACAO,CD_USU,DS_ACAO,DT_HR) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?,?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());
			// The key comes from a separate query before binding and is written into the passed
			// object, so the caller can read the assigned code after the insert.
			pendenciaitem.setCdPendenciaItem(nextPendenciaItem());
			pstmt.setInt(1, pendenciaitem.getCdPendenciaItem());
			pstmt.setInt(2, pendenciaitem.getCdPendencia().getCdPendencia());
			pstmt.setInt(3, pendenciaitem.getCdTipoAcao().getCdTipoAcao());
			pstmt.setInt(4, pendenciaitem.getCdUsu().getCdUsu());			
			pstmt.setString(5, pendenciaitem.getDsAcao());			
			pstmt.setTimestamp(6, super.toTimestamp(pendenciaitem.getDtHr()));
			pstmt.execute();
			return new Resultado(true);
		}
		catch (SQLException ex)
		{
			String acao = "adicionar pendência (itens)";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}
		finally
		{
			super.fecharCursores(resultSet, pstmt);
		}
	}

	public ResultadoEM uptPendenciaitem(PendenciaItem pendenciaitem) throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
			sql = new StringBuffer();
			sql.append(" UPDATE Tele_Pendencia_Item ");
			sql.append(" set ");
			sql.append(" CD_PENDENCIA_ITEM = ? , ");
			sql.append(" CD_PENDENCIA = ? , ");
			sql.append(" CD_TIPO_ACAO = ? , ");
			sql.append(" CD_USU = ? , ");
			sql.append(" DS_ACAO = ? , ");
			sql.append(" DT_HR = ?  ");
			// The key is both written and used to find the row, so it stays the same: for item 12
			// the statement sets CD_PENDENCIA_ITEM to 12 where it is 12. The pendency, action
			// type, user, text and time are all replaced.
			sql.append(" where CD_PENDENCIA_ITEM = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, pendenciaitem.getCdPendenciaItem());
			pstmt.setInt(2, pendenciaitem.getCdPendencia().getCdPendencia());
			pstmt.setInt(3, pendenciaitem.getCdTipoAcao().getCdTipoAcao());
			pstmt.setInt(4, pendenciaitem.getCdUsu().getCdUsu());
			pstmt.setString(5, pendenciaitem.getDsAcao());
			pstmt.setTimestamp(6, super.toTimestamp(pendenciaitem.getDtHr()));
			pstmt.setInt(7, pendenciaitem.getCdPendenciaItem());
			pstmt.execute();
			return new Resultado(true);
		}
		catch (SQLException ex)
		{
			String acao = "alterar dados da pendência (itens)";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}
		finally
		{
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns the largest existing CD_PENDENCIA_ITEM plus one, for example 57 when the highest key
	 * is 56.
	 */
	public int nextPendenciaItem() throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
			sql = new StringBuffer();
			sql.append(" select MAX(CD_PENDENCIA_ITEM)+1 'CD_PENDENCIA_ITEM' ");
			sql.append(" from Tele_Pendencia_Item ");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			// An aggregate without GROUP BY returns one row even on an empty table. In that case
			// MAX is NULL and getInt maps SQL NULL to 0, so 0 is returned.
			return resultSet.next() ? resultSet.getInt(1) : 1;
		} 
		catch (SQLException ex)
		{
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}
		finally
		{
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
