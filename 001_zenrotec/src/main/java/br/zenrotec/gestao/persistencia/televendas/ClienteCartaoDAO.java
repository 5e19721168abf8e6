/*
 * Registers, changes, cancels, deletes and looks up a client's loyalty card in T-SQL tables,
 * through the connection given to the constructor. addCartaoFidelidade is the generating path. It
 * returns any card the client already holds; otherwise it takes the next control number, builds
 * the card number from the company's NR_BIN_CARTAO and inserts it. Each query method builds its
 * SQL in a StringBuffer and wraps any SQLException in a PersistenciaException carrying an action
 * label and the SQL text. In finally, each one passes its statement to the inherited
 * fecharCursores.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.entidade.ClienteCartao;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClienteCartaoDAO extends ObjetoDAO{
	public ClienteCartaoDAO(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Runs one T-SQL batch that keeps the card row and the client row on the same fidelity date.
	 * The client's existing DT_FIDELIZACAO is reused, or the current date when it is null, and
	 * RC_CLI is then flagged with FLAG_CLI_FIDEL = 1. A successful ResultadoEM is returned once
	 * the batch executes.
	 */
	public ResultadoEM addClientecartao(ClienteCartao clienteCartao) throws AplicacaoException {
	  
	  StringBuffer sql = null;
	  PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
	  try {
			sql = new StringBuffer();
			sql.append(" DECLARE @DATA_FIDELIZACAO DATETIME; ");
			sql.append(" DECLARE @CD_CLI INT; ");
			sql.append(" SET @CD_CLI = ?; ");
			sql.append(" SET @DATA_FIDELIZACAO = (SELECT TOP 1 ISNULL(DT_FIDELIZACAO, GETDATE()) AS DT_FIDELIZACAO FROM RC_CLI WHERE CD_CLI = @CD_CLI) ");
			
			sql.append(" INSERT INTO RC_CLI_FIDELI_CARTAO(CD_EMP,CD_CLI,DT_CAD,CD_USU,NR_CARTAO, DT_FIDELIZACAO) ");
			sql.append(" VALUES ");
			sql.append(" (?,@CD_CLI,GETDATE(),?,?,@DATA_FIDELIZACAO) ");
			sql.append(" UPDATE RC_CLI SET DT_FIDELIZACAO = @DATA_FIDELIZACAO, FLAG_CLI_FIDEL = 1  WHERE CD_CLI = @CD_CLI ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  // The first placeholder feeds the @CD_CLI variable. Binding order therefore follows
		  // placeholder position (CD_CLI, CD_EMP, CD_USU, NR_CARTAO), not the INSERT column list.
		  pstmt.setInt(1,clienteCartao.getCdCli());
		  pstmt.setInt(2,clienteCartao.getCdEmp());
		  pstmt.setInt(3,clienteCartao.getCdUsu());
		  pstmt.setString(4,clienteCartao.getNrCartao());
		  
			try{
				pstmt.execute();
		  } catch (SQLException ex){
		  	// Error code 2627 becomes a readable message saying the card number exists or the
		  	// client already has a card. That new SQLException, like any other, is wrapped by the
		  	// outer catch, so callers only see PersistenciaException.
		  	if(ex.getErrorCode()==2627){
		  		throw new SQLException("CARTÃO FIDELIDADE: "+clienteCartao.getNrCartao() + " JÁ EXISTE OU CLIENTE JÁ CONTEM UM CARTAO FIDELIDADE!\nCLICAR EM CANCELAR");
		  	} else{
		  		throw ex;
		  	}
		  }
		  
			ResultadoEM resultado = new ResultadoEM();
			resultado.setSucesso(true);
	
			return resultado;
			
		} catch (SQLException ex){
			final String acao = "adicionar cartão fidelidade";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			// The result set is never opened in this method and stays null; fecharCursores
			// receives it with the statement on success and failure alike.
			super.fecharCursores(resultSet,pstmt);
		}

	}

	/**
	 * Cancels by copying every RC_CLI_FIDELI_CARTAO row of the client into the cancel table, with
	 * CD_MOT 100, the given user and the current date. If the client has no card, the SELECT
	 * yields no rows and nothing is inserted, yet success is still returned.
	 */
	public ResultadoEM addCancelaCartao(int cdUsu, int cdCli) throws AplicacaoException {
	  StringBuffer sql = null;
	  PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
	  try {
			sql = new StringBuffer();
			sql.append("INSERT INTO RC_CLI_FIDELI_CARTAO_CANCEL ");
			sql.append("(CD_EMP,CD_CLI,DT_CAD,CD_USU,NR_CARTAO, CD_MOT)  ");
			sql.append(" SELECT CD_EMP,CD_CLI,GETDATE(),? ,NR_CARTAO, 100 CD_MOT FROM RC_CLI_FIDELI_CARTAO WHERE CD_CLI = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  pstmt.setInt(1,cdUsu);
		  pstmt.setInt(2,cdCli);
		  
			try{
				pstmt.execute();
		  } catch (SQLException ex){
		  	// Here 2627 is reported as the client's card being already cancelled, then wrapped by
		  	// the outer catch.
		  	if(ex.getErrorCode()==2627){
		  		throw new SQLException("CARTÃO FIDELIDADE DO CLIENTE JÁ CANCELADO!");
		  	} else{
		  		throw ex;
		  	}
		  }
		  
			ResultadoEM resultado = new ResultadoEM();
			resultado.setSucesso(true);
	
			return resultado;
			
		} catch (SQLException ex){
			final String acao = "cancelar cartão fidelidade";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}
	}
	
	/**
	 * Changes user and card number on the row keyed by company and client. Success is reported
	 * whatever the number of rows matched, zero included.
	 */
	public ResultadoEM uptClientecartao(ClienteCartao clienteCartao) throws AplicacaoException {
	  
	  StringBuffer sql = null;
	  PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
	  try {
			sql = new StringBuffer();
			sql.append(" UPDATE RC_CLI_FIDELI_CARTAO ");
			sql.append(" set ");
			sql.append(" CD_USU = ? , ");
			sql.append(" NR_CARTAO = ?  ");
			sql.append(" where  ");
			sql.append(" CD_EMP = ? AND ");
			sql.append(" CD_CLI = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  pstmt.setInt(1,clienteCartao.getCdUsu());
		  pstmt.setString(2,clienteCartao.getNrCartao());
		  pstmt.setInt(3,clienteCartao.getCdEmp());
		  pstmt.setInt(4,clienteCartao.getCdCli());
		  
			pstmt.execute();
		  
			ResultadoEM resultado = new ResultadoEM();
			resultado.setSucesso(true);
	
			return resultado;
			
		} catch (SQLException ex){
			final String acao = "atualizar dados do cliente";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}

	}

	/**
	 * True when at least one cancel row matches card number, company and client together; a match
	 * on only some of them gives false.
	 */
	public boolean isCancelado(String numeroCartao, int cdEmp, int cdCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
		try {
			sql= new StringBuffer();
			sql.append(" SELECT NR_CARTAO ");
			sql.append(" FROM RC_CLI_FIDELI_CARTAO_CANCEL ");
			sql.append(" WHERE  NR_CARTAO = ? AND CD_EMP = ? AND CD_CLI = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  pstmt.setString(1,numeroCartao);
		  pstmt.setInt(2,cdEmp);
		  pstmt.setInt(3,cdCli);
	  	  
			resultSet = pstmt.executeQuery();
			return resultSet.next();
			
		} catch (SQLException ex){
			final String acao = "verificar existência do cartão fidelidade";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}
	}
	
	/**
	 * Same three-key test as isCancelado, run against the active card table instead of the cancel
	 * table.
	 */
	public boolean existeCartaoFidelidade(String numeroCartao, int cdEmp, int cdCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
		try {
			sql= new StringBuffer();
			sql.append(" SELECT NR_CARTAO ");
			sql.append(" FROM RC_CLI_FIDELI_CARTAO ");
			sql.append(" WHERE  NR_CARTAO = ? AND CD_EMP = ? AND CD_CLI = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  pstmt.setString(1,numeroCartao);
		  pstmt.setInt(2,cdEmp);
		  pstmt.setInt(3,cdCli);
	  	  
			resultSet = pstmt.executeQuery();
			return resultSet.next();
			
		} catch (SQLException ex){
			final String acao = "verificar existência do cartão fidelidade";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}
	}
	
	/**
	 * Returns the client's card number for company 1, bound as a constant, or an empty string when
	 * there is none. addCartaoFidelidade relies on that empty string meaning no card. With several
	 * rows, only the first one read is returned.
	 */
	public String clienteTemCartao(int cdCliente) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
		try {
			sql= new StringBuffer();
			sql.append(" SELECT NR_CARTAO ");
			sql.append(" FROM RC_CLI_FIDELI_CARTAO ");
			sql.append(" WHERE  CD_CLI = ? AND CD_EMP = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  pstmt.setInt(1,cdCliente);
		  pstmt.setInt(2,1);
	  	  
			resultSet = pstmt.executeQuery();
			return resultSet.next() ? resultSet.getString("NR_CARTAO") : "";
			
		} catch (SQLException ex){
			final String acao = "verificar se cliente possui cartão fidelidade";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}
	}
	
	/**
	 * The next control number is the highest stored one plus one, across all companies. An empty
	 * table makes MAX null and COALESCE turns it into 0, giving 1; a stored maximum of 41 gives
	 * 42. The "1" fallback applies if no row comes back.
	 */
	private String getNextNrControle() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
		try {
			sql= new StringBuffer();
			sql.append(" SELECT CAST(COALESCE(MAX(NR_CONTROLE_CARTAO), 0) + 1 AS NUMERIC) AS NR_CONTROLE_CARTAO");
			sql.append(" FROM RC_CLI_FIDELI_CARTAO ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			return resultSet.next() ? resultSet.getString("NR_CONTROLE_CARTAO") : "1";
			
		} catch (SQLException ex){
			final String acao = "capturar número de controle";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}
	}
	
	/**
	 * Sets the card number on cartao from its control number, which must already be set. Its
	 * company code is used to look up NR_BIN_CARTAO. With no company row, or a bin not above zero,
	 * the control number itself becomes the card number.
	 */
	private void setNumCartao(ClienteCartao cartao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  String bin = "";
	  String nrAleatorio = "";
	  
		try {
			sql= new StringBuffer();
			sql.append(" SELECT COALESCE(NR_BIN_CARTAO, '') AS NR_BIN_CARTAO");
			sql.append(" FROM PRC_EMP WHERE CD_EMP = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
		  pstmt.setInt(1, cartao.getCdEmp());
		  resultSet = pstmt.executeQuery();
		  nrAleatorio = cartao.getNrControleCartao();
		  
		  if(resultSet.next()){
		  	int binInt = resultSet.getInt("NR_BIN_CARTAO");
		  	
		  	if(binInt > 0){
		  		// Only with a positive bin is a composed number built. The control number goes
		  		// through Utils.padLeftDouble with 10, then bin + that + "00" is formed. Finally,
		  		// the digit from Utils.modulo10 over that whole string is appended.
		  		nrAleatorio = Utils.padLeftDouble(10, new BigDecimal(nrAleatorio).doubleValue());

		  		bin = resultSet.getString("NR_BIN_CARTAO");
		  		nrAleatorio = bin + nrAleatorio + "00";
		  		
		  		nrAleatorio = nrAleatorio + String.valueOf(Utils.modulo10(nrAleatorio));
		  	}
		  }
		  cartao.setNrCartao(nrAleatorio);
		  
		} catch (SQLException ex){
			final String acao = "capturar número de controle";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}
	}
	
	/**
	 * Deletes the client's card under company 1, fixed in the SQL. addCancelaCartao copies from
	 * this same table, so it only finds the card if it is called before this delete.
	 */
	public void removeCartao(int cdCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
		try {
			sql= new StringBuffer();
			sql.append(" DELETE FROM RC_CLI_FIDELI_CARTAO WHERE CD_EMP = 1 AND CD_CLI = ?");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
		  pstmt.setInt(1, cdCli);
		  pstmt.execute();
		  
		} catch (SQLException ex){
			final String acao = "remover cartão fidelidade";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}
		
	}
	
	/**
	 * Returns the client's card number, creating one only when needed. An existing card
	 * short-circuits and is returned unchanged. Otherwise company 1, the next control number and
	 * the derived card number are set on cartao. The same date-keeping batch as addClientecartao
	 * then inserts it, also storing NR_CONTROLE_CARTAO.
	 */
	public String addCartaoFidelidade(ClienteCartao cartao) throws AplicacaoException {
		  StringBuffer sql = null;
		  PreparedStatement pstmt = null;
		  
		  try {
		  	// A null cartao is raised as SQLException so the catch below wraps it like a database
		  	// error. Since sql is still null at that point, the exception carries no SQL text.
		  	if(cartao == null){
		  		throw new SQLException("DADOS PRELIMINARES DO CARTÃO NÃO INFORMADO!");
		  	}
		  	
		  	String clienteTemCartao = this.clienteTemCartao(cartao.getCdCli());
		  	if(!clienteTemCartao.equals(""))
		  		return clienteTemCartao;
		  	
		  	// Order matters: setNumCartao reads both the company code and the control number set
		  	// on these two lines.
		  	cartao.setCdEmp(1);
		  	cartao.setNrControleCartao(this.getNextNrControle());
		  	this.setNumCartao(cartao);
		  	
		  	sql = new StringBuffer();
					sql.append(" DECLARE @DATA_FIDELIZACAO DATETIME; ");
					sql.append(" DECLARE @CD_CLI INT; ");
					sql.append(" SET @CD_CLI = ?; ");
					sql.append(" SET @DATA_FIDELIZACAO = (SELECT TOP 1 ISNULL(DT_FIDELIZACAO, GETDATE()) AS DT_FIDELIZACAO FROM RC_CLI WHERE CD_CLI = @CD_CLI ) ");
					
					sql.append(" INSERT INTO RC_CLI_FIDELI_CARTAO(CD_EMP,CD_CLI,DT_CAD,CD_USU,NR_CARTAO, NR_CONTROLE_CARTAO, DT_FIDELIZACAO) ");
					sql.append(" VALUES ");
					sql.append(" (?,@CD_CLI,GETDATE(),?,?,?, @DATA_FIDELIZACAO) ");
					sql.append(" UPDATE RC_CLI SET DT_FIDELIZACAO = @DATA_FIDELIZACAO, FLAG_CLI_FIDEL = 1  WHERE CD_CLI = @CD_CLI ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  // As in addClientecartao, the first placeholder is @CD_CLI; the control number is bound
		  // last, as a string.
		  pstmt.setInt(1,cartao.getCdCli());
		  pstmt.setInt(2,cartao.getCdEmp());
		  pstmt.setInt(3,cartao.getCdUsu());
		  pstmt.setString(4,cartao.getNrCartao());
		  pstmt.setString(5,cartao.getNrControleCartao());
		  
			pstmt.execute();
			return cartao.getNrCartao();
		} catch (SQLException ex){
			final String acao = "gerar e adicionar cartão fidelidade";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			// No result set is opened in this method; the helper calls close their own through
			// fecharCursores.
			super.fecharCursores(null,pstmt);
		}

	}

}
