/*
 * Lists, inserts and updates rows of Tele_Motivo_Devolucao as MotivoDevolucao objects over the
 * JDBC connection kept by the ObjetoDAO parent. Each method builds its SQL in a buffer, binds
 * values on a PreparedStatement and closes it through fecharCursores in finally. An SQLException
 * is rethrown as PersistenciaException with an action, a cause and the SQL text. The listing query
 * hands its ResultSet to setObjetoMotivodevolucao for mapping.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.MotivoDevolucao;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MotivoDevolucaoDAO extends ObjetoDAO {

	/**
	 * Contrutor do DAO.
	 * 
	 * @param conexao Instância aberta da conexão ao banco de dados.
	 */
	public MotivoDevolucaoDAO(Connection conexao) {
		super(conexao);
	}
	
	/*
	 * MÉTODOS DE SELEÇÃO
	 */
	
	public List<MotivoDevolucao> getMotivodevolucao() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			// Selecionado registro da tabela TELE_MOTIVO_DEVOLUCAO
			sql.append(" select CD_MOT_DEV,DS_MOT_DEV ,ATIVO ");
			// The filter keeps only rows whose ATIVO equals 0, and getBoolean maps 0 to false, so
			// every object this method returns has ativo false.
			sql.append(" from Tele_Motivo_Devolucao where ativo = 0 ");
			pstmt = conexao.prepareStatement(sql.toString());

			resultSet = pstmt.executeQuery();

			return setObjetoMotivodevolucao(resultSet);
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "motivo de develução";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Walks the cursor from its current position to the end, one MotivoDevolucao per row, so
	 * callers must pass an open, unread ResultSet. An empty result gives an empty list, not null.
	 */
	public List<MotivoDevolucao> setObjetoMotivodevolucao(ResultSet rs) throws SQLException {
		List<MotivoDevolucao> liMotivoDevolucao = new ArrayList<MotivoDevolucao>();
		
		while ( rs.next() ) {
			MotivoDevolucao motivodevolucao = new MotivoDevolucao();

				// getInt yields 0 when CD_MOT_DEV is SQL NULL, so a null code looks the same as
				// code 0.
				motivodevolucao.setCdMotDev(rs.getInt("CD_MOT_DEV"));
				motivodevolucao.setDsMotDev(rs.getString("DS_MOT_DEV"));
				motivodevolucao.setAtivo(rs.getBoolean("ATIVO"));
		
				liMotivoDevolucao.add(motivodevolucao);
			
		}
		return liMotivoDevolucao; 
	}
	

	public ResultadoEM addMotivodevolucao(MotivoDevolucao motivodevolucao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			// Preparando a query
			sql.append("insert into Tele_Motivo_Devolucao(CD_MOT_DEV,DS_MOT_DEV,ATIVO) ");
			sql.append(" values ");
			sql.append(" (?,?,?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			// The code comes from the object, not from the database, so the caller must supply a
			// CD_MOT_DEV not already in use. A duplicate surfaces as an SQLException only if the
			// table rejects it.
			pstmt.setInt(1, motivodevolucao.getCdMotDev());	
			pstmt.setString(2, motivodevolucao.getDsMotDev());
			pstmt.setBoolean(3, motivodevolucao.isAtivo());
			
			pstmt.execute();
			// Success is set only after execute returns; any SQL failure skips this and leaves
			// through the catch as an exception, not as a false result.
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "adicionar motivo de devolução";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	
	public ResultadoEM uptMotivodevolucao(MotivoDevolucao motivodevolucao) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			
			// Atualizando a tabela TELE_MOTIVO_DEVOLUCAO
			sql.append(" UPDATE Tele_Motivo_Devolucao ");
			sql.append(" set ");
			sql.append(" CD_MOT_DEV = ? , ");
			sql.append(" DS_MOT_DEV = ? , ");
			sql.append(" ATIVO = ?  ");
			sql.append(" where CD_MOT_DEV = ? ");
			
			
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, motivodevolucao.getCdMotDev());
			pstmt.setString(2, motivodevolucao.getDsMotDev());
			pstmt.setBoolean(3, motivodevolucao.isAtivo());
			// Parameters 1 and 4 both take getCdMotDev. The row is matched by its own code and the
			// code column is rewritten with the same value, so only DS_MOT_DEV and ATIVO change.
			// If no row has that code, nothing is updated and success is still reported.
			pstmt.setInt(4, motivodevolucao.getCdMotDev());
			
			pstmt.execute();
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			
			return resultado;
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "alterar motivo de devolução";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}


	
}
