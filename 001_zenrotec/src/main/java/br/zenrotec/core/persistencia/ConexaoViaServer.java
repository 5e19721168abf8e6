/*
 * Adapts any JDBC Connection into a ConexaoViaServer by forwarding each interface call, unchanged
 * and with the same arguments, to the connection given at construction. The wrapper keeps no state
 * besides that one reference. Transactions, statements, savepoints, client info and closing
 * therefore all act on the wrapped connection, and code holding either object works on the same
 * session. Exceptions raised by the wrapped connection pass straight through without being caught
 * or translated.
 */
package br.zenrotec.core.persistencia;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Conexão com o banco de dados central (servidor), em vez do banco local.
 * Repassa tudo à conexão JDBC recebida; os DAOs a reconhecem por instanceof
 * para usar a sintaxe do servidor.
 */
public class ConexaoViaServer implements Connection {

	/**
	 * The single delegate for every call. It is final and set only in the constructor, so one
	 * wrapper fronts the same session for its whole life.
	 */
	private final Connection conexao;

	/**
	 * Takes the connection as it is, without checking it or changing its auto-commit mode. A null
	 * here shows up as a NullPointerException on the first forwarded call, not at construction.
	 */
	public ConexaoViaServer(Connection conexao) {
		this.conexao = conexao;
	}

	/**
	 * This and each later statement-creating overload go to the wrapped connection with the same
	 * arguments. Result set type, concurrency, holdability and generated-key options therefore
	 * keep the wrapped driver's meaning.
	 */
	@Override
	public Statement createStatement() throws SQLException {
		return conexao.createStatement();
	}

	@Override
	public PreparedStatement prepareStatement(String p0) throws SQLException {
		return conexao.prepareStatement(p0);
	}

	@Override
	public CallableStatement prepareCall(String p0) throws SQLException {
		return conexao.prepareCall(p0);
	}

	@Override
	public String nativeSQL(String p0) throws SQLException {
		return conexao.nativeSQL(p0);
	}

	/**
	 * Auto-commit is the wrapped connection's own setting. With it off, commit and rollback below
	 * are what end the transaction on that connection.
	 */
	@Override
	public void setAutoCommit(boolean p0) throws SQLException {
		conexao.setAutoCommit(p0);
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return conexao.getAutoCommit();
	}

	/**
	 * Ends the current transaction of the wrapped session. The wrapper adds no bookkeeping, so
	 * committing through either reference has the same effect.
	 */
	@Override
	public void commit() throws SQLException {
		conexao.commit();
	}

	@Override
	public void rollback() throws SQLException {
		conexao.rollback();
	}

	/**
	 * Closing the wrapper closes the wrapped connection too, and isClosed then reports that
	 * connection's state.
	 */
	@Override
	public void close() throws SQLException {
		conexao.close();
	}

	@Override
	public boolean isClosed() throws SQLException {
		return conexao.isClosed();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		return conexao.getMetaData();
	}

	@Override
	public void setReadOnly(boolean p0) throws SQLException {
		conexao.setReadOnly(p0);
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return conexao.isReadOnly();
	}

	@Override
	public void setCatalog(String p0) throws SQLException {
		conexao.setCatalog(p0);
	}

	@Override
	public String getCatalog() throws SQLException {
		return conexao.getCatalog();
	}

	/**
	 * The int is one of the Connection.TRANSACTION_* constants and is passed on as is; an
	 * unsupported level fails in the wrapped driver.
	 */
	@Override
	public void setTransactionIsolation(int p0) throws SQLException {
		conexao.setTransactionIsolation(p0);
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		return conexao.getTransactionIsolation();
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return conexao.getWarnings();
	}

	@Override
	public void clearWarnings() throws SQLException {
		conexao.clearWarnings();
	}

	@Override
	public Statement createStatement(int p0, int p1) throws SQLException {
		return conexao.createStatement(p0, p1);
	}

	@Override
	public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException {
		return conexao.prepareStatement(p0, p1, p2);
	}

	@Override
	public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException {
		return conexao.prepareCall(p0, p1, p2);
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return conexao.getTypeMap();
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> p0) throws SQLException {
		conexao.setTypeMap(p0);
	}

	@Override
	public void setHoldability(int p0) throws SQLException {
		conexao.setHoldability(p0);
	}

	@Override
	public int getHoldability() throws SQLException {
		return conexao.getHoldability();
	}

	/**
	 * Savepoints are created by the wrapped connection. They belong to the same session whether
	 * they are later released or rolled back through this wrapper or through that connection.
	 */
	@Override
	public Savepoint setSavepoint() throws SQLException {
		return conexao.setSavepoint();
	}

	@Override
	public Savepoint setSavepoint(String p0) throws SQLException {
		return conexao.setSavepoint(p0);
	}

	@Override
	public void rollback(Savepoint p0) throws SQLException {
		conexao.rollback(p0);
	}

	@Override
	public void releaseSavepoint(Savepoint p0) throws SQLException {
		conexao.releaseSavepoint(p0);
	}

	@Override
	public Statement createStatement(int p0, int p1, int p2) throws SQLException {
		return conexao.createStatement(p0, p1, p2);
	}

	@Override
	public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException {
		return conexao.prepareStatement(p0, p1, p2, p3);
	}

	@Override
	public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException {
		return conexao.prepareCall(p0, p1, p2, p3);
	}

	@Override
	public PreparedStatement prepareStatement(String p0, int p1) throws SQLException {
		return conexao.prepareStatement(p0, p1);
	}

	@Override
	public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException {
		return conexao.prepareStatement(p0, p1);
	}

	@Override
	public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException {
		return conexao.prepareStatement(p0, p1);
	}

	@Override
	public Clob createClob() throws SQLException {
		return conexao.createClob();
	}

	@Override
	public Blob createBlob() throws SQLException {
		return conexao.createBlob();
	}

	@Override
	public NClob createNClob() throws SQLException {
		return conexao.createNClob();
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		return conexao.createSQLXML();
	}

	@Override
	public boolean isValid(int p0) throws SQLException {
		return conexao.isValid(p0);
	}

	/**
	 * Declares only SQLClientInfoException, as the interface does, and lets the wrapped
	 * connection's failure through unchanged.
	 */
	@Override
	public void setClientInfo(String p0, String p1) throws SQLClientInfoException {
		conexao.setClientInfo(p0, p1);
	}

	@Override
	public void setClientInfo(Properties p0) throws SQLClientInfoException {
		conexao.setClientInfo(p0);
	}

	@Override
	public String getClientInfo(String p0) throws SQLException {
		return conexao.getClientInfo(p0);
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		return conexao.getClientInfo();
	}

	@Override
	public Array createArrayOf(String p0, Object[] p1) throws SQLException {
		return conexao.createArrayOf(p0, p1);
	}

	@Override
	public Struct createStruct(String p0, Object[] p1) throws SQLException {
		return conexao.createStruct(p0, p1);
	}

	@Override
	public void setSchema(String p0) throws SQLException {
		conexao.setSchema(p0);
	}

	@Override
	public String getSchema() throws SQLException {
		return conexao.getSchema();
	}

	/**
	 * Aborting and the network timeout act on the wrapped connection through the given executor;
	 * the wrapper itself holds nothing to release.
	 */
	@Override
	public void abort(Executor p0) throws SQLException {
		conexao.abort(p0);
	}

	@Override
	public void setNetworkTimeout(Executor p0, int p1) throws SQLException {
		conexao.setNetworkTimeout(p0, p1);
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		return conexao.getNetworkTimeout();
	}

	/**
	 * Answered by the wrapped connection alone, so the result is whatever that connection exposes
	 * for the requested type.
	 */
	@Override
	public <T> T unwrap(Class<T> p0) throws SQLException {
		return conexao.unwrap(p0);
	}

	@Override
	public boolean isWrapperFor(Class<?> p0) throws SQLException {
		return conexao.isWrapperFor(p0);
	}
}
