/*
 * Runs insert, update and full-list operations over ten lookup tables. Each table is described by
 * one String[] in liTipoMotivo, filled by the constructor. Callers pick a table by its index:
 * PerTipoMotido dispatches to AddTipoMotivo or UptTipoMotivo, getTipoMotivo reads every row, and
 * getNextPK supplies new keys as MAX+1. Table and column names from the descriptor are
 * concatenated into the SQL, while values are bound through placeholders. Each descriptor's column
 * order must therefore match the parameter and column positions used by the methods.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.TipoMotivo;
import br.zenrotec.orcamento.entidade.televendas.TipoMotivoCampos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoMotivoDAO extends ObjetoDAO {

	// Each entry: code, description, table, columns (id, description, active), update SET clause, key column
	private List<String[]> liTipoMotivo = new ArrayList<String[]>();
	/**
	 * Each entry's position equals its code in element 0, so index 7 selects TELE_TIPO_CARTAO. In
	 * every entry the key column (element 5) is the first name in the column list (element 3) and
	 * ATIVO is last.
	 */
	public TipoMotivoDAO(Connection conexao) {
		super(conexao);
		liTipoMotivo.add(new String[] {"0","MOTIVO ALTERACAO","TELE_MOTIVO_UPT","CD_MOTIVO_UPT,DS_MOTIVO_UPT,ATIVO","DS_MOTIVO_UPT = ? , ATIVO = ?","CD_MOTIVO_UPT"});
		liTipoMotivo.add(new String[] {"1","MOTIVO CANCELAMENTO","TELE_MOTIVO_CANCEL","CD_MOTIVO,DS_MOTIVO,ATIVO","DS_MOTIVO = ? , ATIVO = ? ","CD_MOTIVO"});
		liTipoMotivo.add(new String[] {"2","MOTIVO LIGACAO","TELE_MOTIVO_LIGACAO","CD_MOTIVO,DS_MOTIVO,ATIVO","DS_MOTIVO = ? , ATIVO = ? ","CD_MOTIVO"});
		liTipoMotivo.add(new String[] {"3","TIPO PENDENCIA","TELE_TIPO_PENDENCIA","CD_PENDENCIA,DS_PENDENCIA,ATIVO","DS_PENDENCIA = ? , ATIVO = ? ","CD_PENDENCIA"});
		liTipoMotivo.add(new String[] {"4","MOTIVO RETORNO","TELE_MOTIVO_RETORNO","CD_RETORNO,DS_RETORNO,ATIVO","DS_RETORNO = ? , ATIVO = ? ","CD_RETORNO"});
		liTipoMotivo.add(new String[] {"5","MOTIVO SAIDA","TELE_TIPO_SAIDA","CD_TIPO_SAIDA,DS_TIPO_SAIDA,ATIVO","DS_TIPO_SAIDA = ? , ATIVO = ? ","CD_TIPO_SAIDA"});
		liTipoMotivo.add(new String[] {"6","MOTIVO DEVOLUCAO","TELE_MOTIVO_DEVOLUCAO","CD_MOT_DEV,DS_MOT_DEV,ATIVO","DS_MOT_DEV = ? , ATIVO = ? ","CD_MOT_DEV"});
		liTipoMotivo.add(new String[] {"7","TIPO CARTAO","TELE_TIPO_CARTAO","CD_TIPO_CARTAO,DS_TIPO_CARTAO,ATIVO","DS_TIPO_CARTAO = ? , ATIVO = ? ","CD_TIPO_CARTAO"});
		liTipoMotivo.add(new String[] {"8","TIPO PARENTESCO","TELE_TIPO_PARENTESCO","CD_PARENTESCO,DS_PARENTESCO,ATIVO","DS_PARENTESCO = ? , ATIVO = ? ","CD_PARENTESCO"});
		liTipoMotivo.add(new String[] {"9","TIPO SERVIÇO","TELE_TIPO_OS","CD_TIPO_OS,DS_TIPO_OS,ATIVO","DS_TIPO_OS = ? , ATIVO = ? ","CD_TIPO_OS"});
	}
	
	/**
	 * tipo 1 inserts and tipo 2 updates the table at index; any other tipo does nothing and still
	 * returns success. The helpers' results are discarded, so failure shows only as their
	 * exception. With tipo 1 or 2, an index outside 0..9 fails in List.get before any SQL runs.
	 */
	public ResultadoEM PerTipoMotido(int index,int tipo,TipoMotivo tipoMotivo) throws AplicacaoException{
		if(tipo == 1)
		AddTipoMotivo(getLiTipoMotivo().get(index),tipoMotivo);
		if(tipo == 2)
		UptTipoMotivo(getLiTipoMotivo().get(index),tipoMotivo);
		return new Resultado(true);
	}
	
	private ResultadoEM AddTipoMotivo(String[] tabela,TipoMotivo tipoMotivo) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// For index 2 this builds INSERT INTO TELE_MOTIVO_LIGACAO (CD_MOTIVO,DS_MOTIVO,ATIVO)
			// VALUES (?,?,?), and the parameters are bound in that column order.
			sql.append(" INSERT INTO "+tabela[2]+" ("+tabela[3]+") VALUES (?,?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());
		
			// The key comes from a separate query on the same connection, run after this statement
			// is prepared. The id in tipoMotivo is ignored for inserts.
			pstmt.setInt(1,getNextPK(tabela[2],tabela[5]));
			pstmt.setString(2,tipoMotivo.getDs());
			pstmt.setBoolean(3,tipoMotivo.isAtivo());
			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "adicionar tipo de motivo";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	private ResultadoEM UptTipoMotivo(String[] tabela,TipoMotivo tipoMotivo) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// For index 4 this builds UPDATE TELE_MOTIVO_RETORNO SET DS_RETORNO = ? , ATIVO = ?
			// WHERE CD_RETORNO = ?. Every SET clause holds two placeholders, so the key is always
			// parameter 3.
			sql.append(" UPDATE "+tabela[2]);
			sql.append(" SET "+tabela[4]);
			sql.append(" WHERE  "+tabela[5]+" = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
		
			pstmt.setString(1,tipoMotivo.getDs());
			pstmt.setBoolean(2,tipoMotivo.isAtivo());
			pstmt.setInt(3,tipoMotivo.getId());
			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "alterar tipo de motivo";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	public TipoMotivoCampos getTipoMotivo(int index) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// Reads all rows, active or not, with no ORDER BY, so row order is whatever the
			// database returns.
			String[] tabela = getLiTipoMotivo().get(index);
			sql.append(" SELECT "+tabela[3]+" FROM "+tabela[2]);
			pstmt = conexao.prepareStatement(sql.toString());
		
			resultSet = pstmt.executeQuery();
			return setObjetoTipoMotivoCampos(resultSet);
		} catch (SQLException ex) {
			String acao = "obter tipo de motivos";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	private TipoMotivoCampos setObjetoTipoMotivoCampos(ResultSet rs) throws SQLException{
		List<TipoMotivo>  _liTipoMotivo = new ArrayList<TipoMotivo>();
		while (rs.next()) {
			TipoMotivo tipoMotivo = new TipoMotivo();
			// Columns are read by position, which relies on every descriptor's column list being
			// in id, description, active order.
			tipoMotivo.setId(rs.getInt(1));
			tipoMotivo.setDs(rs.getString(2));
			tipoMotivo.setAtivo(rs.getBoolean(3));
			_liTipoMotivo.add(tipoMotivo);
		}
		
		// Column names come from the result metadata, read after the row loop. The array has room
		// for three names, matching the three columns every descriptor selects.
		String campos[] = new String[3];
		ResultSetMetaData metaData = rs.getMetaData();
		for (int i=1;i<=metaData.getColumnCount();i++)
		campos[i-1] = metaData.getColumnName(i);
		TipoMotivoCampos tpmtCampos = new TipoMotivoCampos();
		tpmtCampos.setCampos(campos);
		tpmtCampos.setTipoMotivo(_liTipoMotivo);
		
		return tpmtCampos;
	}
	
	/**
	 * If the largest CD_PENDENCIA is 12, this returns 13. An empty table yields NULL, which getInt
	 * reads as 0. The default 1 is kept only when the query returns no row.
	 */
	public int getNextPK(String tabela,String campo) throws AplicacaoException{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		int proximoRegistro = 1;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT MAX("+campo+")+1 FROM "+tabela);
			pstmt = conexao.prepareStatement(sql.toString());
		
			resultSet = pstmt.executeQuery();
			if (resultSet.next())
			proximoRegistro = resultSet.getInt(1);
		} catch (SQLException ex) {
			String acao = "obter próximo registro";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
		return proximoRegistro;
	}
	
	/**
	 * Returns the DAO's own list rather than a copy, so a caller's changes affect later index
	 * lookups on this instance.
	 */
	public List<String[]> getLiTipoMotivo() throws AplicacaoException {
		return liTipoMotivo;
	}
}
