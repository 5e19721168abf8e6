/*
 * Reads and writes the televendas settings in Tele_Parametros, treating that table as a single
 * settings record. ParametrosById selects the columns and setObjetoParametros maps the first row
 * into a Parametros. uptParametros writes the editable values back. SQL errors on either path
 * become a PersistenciaException that carries the SQL text as its details.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.Parametros;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ParametrosDAO extends ObjetoDAO {

	public ParametrosDAO(Connection conexao)
	{
		super(conexao);
	}

	/**
	 * With no WHERE clause, the settings come from whichever row the database returns first. An
	 * empty table gives a null result rather than an exception.
	 */
	public Parametros ParametrosById() throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
			sql = new StringBuffer();
			sql.append(" select NR_PEDIDOS_SAIDA,DIAS_NOTIF_ANIVERSARIO,MIN_AVAL_ENTREGA,SAIDA_PEDIDOS_AUTO ");
                        sql.append(" ,LOCAMOTO,URL_LOCAMOTO,USUARIO_LOCAMOTO,SENHA_LOCAMOTO,MODO_SELECAO ");
			sql.append(" from Tele_Parametros ");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			return setObjetoParametros(resultSet);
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
	 * Later rows are ignored. Null is returned when the table has no rows, so callers must handle
	 * it.
	 */
	private Parametros setObjetoParametros(ResultSet rs) throws SQLException
	{
		Parametros parametros = null;
		
		if (rs.next())
		{
			parametros = new Parametros();
			parametros.setNrPedidosSaida(rs.getInt("NR_PEDIDOS_SAIDA"));
			parametros.setDiasNotifAniversario(rs.getInt("DIAS_NOTIF_ANIVERSARIO"));
			parametros.setMinAvalEntrega(rs.getInt("MIN_AVAL_ENTREGA"));
			parametros.setSaidaPedidosAutomatica(rs.getBoolean("SAIDA_PEDIDOS_AUTO"));
                        parametros.setLocamoto(rs.getBoolean("LOCAMOTO"));
                        parametros.setUrlLocamoto(rs.getString("URL_LOCAMOTO"));
                        parametros.setUsuarioLocamoto(rs.getString("USUARIO_LOCAMOTO"));
                        parametros.setSenhaLocamoto(rs.getString("SENHA_LOCAMOTO"));
                        parametros.setModoSelecao(rs.getBoolean("MODO_SELECAO"));
		}
		
		return parametros;
	}

	public ResultadoEM uptParametros(Parametros parametros) throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
			sql = new StringBuffer();
			// With no WHERE clause, the update writes these values into every row of
			// Tele_Parametros.
			sql.append(" UPDATE Tele_Parametros ");
			sql.append(" set ");
			sql.append(" NR_PEDIDOS_SAIDA = ? , ");
			sql.append(" DIAS_NOTIF_ANIVERSARIO = ? , ");
			sql.append(" MIN_AVAL_ENTREGA = ? , ");
			sql.append(" SAIDA_PEDIDOS_AUTO = ?,  ");
                        // MODO_SELECAO is read by ParametrosById but is not in this SET list, so
                        // it keeps its stored value after an update.
                        sql.append(" LOCAMOTO = ?, ");
                        sql.append(" URL_LOCAMOTO = ?, ");
                        sql.append(" USUARIO_LOCAMOTO = ?, ");
                        sql.append(" SENHA_LOCAMOTO = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			// Placeholder order matches the SET list: three integer counters, the automatic exit
			// flag, the LOCAMOTO flag, then its URL, user and password strings.
			pstmt.setInt(1, parametros.getNrPedidosSaida());
			pstmt.setInt(2, parametros.getDiasNotifAniversario());
			pstmt.setInt(3, parametros.getMinAvalEntrega());
			pstmt.setBoolean(4, parametros.getSaidaPedidosAutomatica());
                        pstmt.setBoolean(5, parametros.getLocamoto());
                        pstmt.setString(6, parametros.getUrlLocamoto());
                        pstmt.setString(7, parametros.getUsuarioLocamoto());
                        pstmt.setString(8, parametros.getSenhaLocamoto());
			pstmt.execute();
			return new Resultado(true);
		}
		catch (SQLException ex)
		{
			String acao = "alterar parâmetros";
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
