/*
 * Queues delivery orders in TELE_ORC_LOCAMOTO_ENVIO and later reads them back grouped by delivery
 * company. add writes a whole list as one JDBC batch. getList takes a cutoff from the database
 * clock and selects rows with the requested send status and a dispatch time at or before that
 * cutoff. setObject groups those rows into one OrcXmlEmpresa per company. When unsent rows were
 * read, updateLista marks them as sent using the same cutoff, so both statements filter on the
 * same OS_DESPACHO limit.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.OrcXmlEmpresa;
import br.zenrotec.orcamento.entidade.televendas.OrcXmlEnvia;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OrcXmlEnviaDAO extends ObjetoDAO {

	public OrcXmlEnviaDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Inserts every element through one prepared statement as a single batch, and returns true
	 * whenever executeBatch does not throw.
	 */
	public boolean add(List<OrcXmlEnvia> oxes) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" INSERT INTO TELE_ORC_LOCAMOTO_ENVIO ");
			sql.append(" (OS_PED_OS,OS_SOLICITANTE,OS_TIPO_SERVICO,OS_TIPO_OS,");
			sql.append(" OS_ABERTURA,OS_POLO,OS_FILIAL_DEST,OS_COMBINADO,OS_DESPACHO,OS_END,OS_MISN, OS_VALOR, CD_EMPRESA_ENTREGA, CD_ENTREGADOR) ");
			// OS_DESPACHO is filled by the server's GETDATE(), so it has no placeholder. The 14
			// listed columns take 13 parameters, and parameter 9 onward maps to OS_END onward.
			sql.append(" VALUES (?,?,?,?,?,?,?,?,GETDATE(),?,?,?,?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());
			Iterator<OrcXmlEnvia> it = oxes.iterator();
			while(it.hasNext()) {
				OrcXmlEnvia oxe = it.next();
				pstmt.setInt(1, oxe.getOsPedOs());
				pstmt.setString(2, oxe.getOsSolicitante());
				pstmt.setInt(3, oxe.getOsTipoServico());
				pstmt.setString(4, oxe.getOsTipoOs());				
				pstmt.setTimestamp(5, super.toTimestamp(oxe.getOsAbertura()));
				pstmt.setInt(6, oxe.getOsPolo());
				pstmt.setInt(7, oxe.getOsFilialDest());
				pstmt.setTimestamp(8, super.toTimestamp(oxe.getOscombinado()));			
				pstmt.setString(9, oxe.getOsEnd());
				pstmt.setString(10, oxe.getOsMisn());
				pstmt.setBigDecimal(11, oxe.getOsValor());
				pstmt.setInt(12, oxe.getCdEmpresaEntraga());
				pstmt.setInt(13, oxe.getCdEntrgador());	
				// Queues this element's bound values. Nothing reaches the database until
				// executeBatch sends all queued rows together.
				pstmt.addBatch();
			}
			pstmt.executeBatch();
			return true;
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * With enviadas true the query selects STS_ENVIO 1, otherwise STS_ENVIO 0; either way only
	 * rows dispatched no later than the database time are returned, ordered by delivery company.
	 */
	public List<OrcXmlEmpresa> getList(boolean enviadas) throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		List<OrcXmlEmpresa> orcXmlEmpresas = null;
		try {

			// The cutoff comes from the database clock through getDateDBTIME, and it is passed to
			// updateLista as well, so the query and the status update share one limit.
			Date date = super.getDateDBTIME();

			sql = new StringBuffer();
			sql.append(" SELECT OS_ID,OS_PED_OS,OS_SOLICITANTE,OS_TIPO_SERVICO,OS_TIPO_OS,OS_ABERTURA,");
			sql.append(" OS_POLO,OS_FILIAL_DEST,OS_COMBINADO,OS_DESPACHO,OS_END,OS_MISN,OS_VALOR, CD_EMPRESA_ENTREGA, CD_ENTREGADOR ");
			sql.append(" FROM  TELE_ORC_LOCAMOTO_ENVIO ");
			sql.append(" WHERE STS_ENVIO = ? AND OS_DESPACHO <= ? ORDER BY CD_EMPRESA_ENTREGA ASC");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, enviadas ? 1 : 0);
			pstmt.setTimestamp(2, super.toTimestamp(date));
			orcXmlEmpresas = setObject(pstmt.executeQuery()); 	

			// marks the pending records as sent
			if(!enviadas && orcXmlEmpresas.size() > 0)
				if(!updateLista(date))
					throw new SQLException("Não foi possivel alterar o status de envio.");

			// Reaching this line with enviadas false and a non-empty list means updateLista
			// changed at least one row. A zero count is thrown as an SQLException and then
			// rewrapped by the catch below.
			return orcXmlEmpresas;
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	// groups the rows by delivery company; relies on the ORDER BY CD_EMPRESA_ENTREGA
	private List<OrcXmlEmpresa> setObject(ResultSet rs) throws SQLException {
		// Example: company codes read in the order 3, 3, 5 give two groups, company 3 with two
		// orders and company 5 with one. Without the ordering, 3, 5, 3 would give three groups.
		List<OrcXmlEmpresa> orcXmlEmpresas = new ArrayList<OrcXmlEmpresa>();

		// aux holds the company code of the last group opened; its starting 0 has no effect
		// because the isEmpty check opens the first group regardless.
		int aux = 0;
		while(rs.next()) {
			OrcXmlEnvia orcXmlEnvia = new OrcXmlEnvia();
			orcXmlEnvia.setOsId(rs.getInt("OS_ID"));
			orcXmlEnvia.setOsPedOs(rs.getInt("OS_PED_OS"));
			orcXmlEnvia.setOsSolicitante(rs.getString("OS_SOLICITANTE"));
			orcXmlEnvia.setOsTipoServico(rs.getInt("OS_TIPO_SERVICO"));
			orcXmlEnvia.setOsTipoOs(rs.getString("OS_TIPO_OS"));
			orcXmlEnvia.setOsAbertura(rs.getTimestamp("OS_ABERTURA"));
			orcXmlEnvia.setOsPolo(rs.getInt("OS_POLO"));
			orcXmlEnvia.setOsFilialDest(rs.getInt("OS_FILIAL_DEST"));
			orcXmlEnvia.setOscombinado(rs.getTimestamp("OS_COMBINADO"));
			orcXmlEnvia.setOsDespacho(rs.getTimestamp("OS_DESPACHO"));
			orcXmlEnvia.setOsEnd(rs.getString("OS_END"));
			orcXmlEnvia.setOsMisn(rs.getString("OS_MISN"));
			orcXmlEnvia.setOsValor(rs.getBigDecimal("OS_VALOR"));
			orcXmlEnvia.setCdEmpresaEntraga(rs.getInt("CD_EMPRESA_ENTREGA"));
			orcXmlEnvia.setCdEntrgador(rs.getInt("CD_ENTREGADOR"));

			// A new group opens on the first row, or whenever the company code differs from the
			// previous row's code.
			if (orcXmlEmpresas.isEmpty() || orcXmlEnvia.getCdEmpresaEntraga() != aux) {
				List<OrcXmlEnvia> orcXmlEnvias = new ArrayList<OrcXmlEnvia>();
				OrcXmlEmpresa orcXmlEmpresa = new OrcXmlEmpresa();
				orcXmlEmpresa.setCdEmpresaEntrega(orcXmlEnvia.getCdEmpresaEntraga());
				orcXmlEmpresa.setOrcXmlEnvias(orcXmlEnvias);
				orcXmlEmpresas.add(orcXmlEmpresa);
				aux =  orcXmlEnvia.getCdEmpresaEntraga();
			}
			// The current row always goes into the last group, which is either the one just opened
			// or the one already holding its company.
			orcXmlEmpresas.get(orcXmlEmpresas.size()-1).getOrcXmlEnvias().add(orcXmlEnvia);  
		}
		return orcXmlEmpresas;
	}

	/**
	 * Sets STS_ENVIO to 1 on every unsent row dispatched at or before the cutoff, and returns true
	 * only if at least one row changed.
	 */
	private boolean updateLista(Date date) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append("UPDATE TELE_ORC_LOCAMOTO_ENVIO SET STS_ENVIO = 1 WHERE OS_DESPACHO <= ? AND STS_ENVIO = 0; ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setTimestamp(1, super.toTimestamp(date));
			return pstmt.executeUpdate() > 0 ? true : false;
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
