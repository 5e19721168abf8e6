/*
 * Reads and rewrites a client's phone links in RC_CLIENTE_TELEFONE, whose CD_TELEFONE refers to
 * RC_TELEFONE rows handled through CadastraTelefone. Reading joins both tables and keeps only
 * company 1. Adding reuses a phone found by number and area code, creating it when absent, and
 * then inserts the link for company 1. Updating deletes all links of the client first and then
 * adds the new set, both on the same connection and in that order.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ClienteTelefone;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CadastraClienteTelefone extends ObjetoDAO {

	/**
	 * {acao} is replaced by the verb of the failed operation.
	 */
	String msg = "Não foi possível {acao} vinculo do telefone com o cliente";

	// default
	public CadastraClienteTelefone(Connection conexao) {
		super(conexao);
	}

	/**
	 * Lists the phones linked to a client, or an empty collection when there are none. The query
	 * fixes CD_EMP to 1, the same value addClienteTelefone writes.
	 */
	public Collection<ClienteTelefone> ClienteTelefoneById(int cdCliente) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(
					" select RC_CLIENTE_TELEFONE.CD_TELEFONE,TIPO_TELEFONE,CD_CLI,DS_TELEFONE,DDDTEL ");
			sql.append(" from RC_CLIENTE_TELEFONE ");
			sql.append(
					" inner join RC_TELEFONE on RC_TELEFONE.CD_TELEFONE = RC_CLIENTE_TELEFONE.CD_TELEFONE ");
			sql.append(" where CD_EMP = 1 AND CD_CLI = ? ");

			// seta o contexto da query.
			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCliente);

			resultSet = pstmt.executeQuery();
			return setObjetoClienteTelefone(resultSet);
		} catch (SQLException ex) {
			AplicacaoException excecao = new AplicacaoException(
					this.msg.replace("{acao}", "obter lista de"), ex);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Builds one ClienteTelefone per row with area code, number and type; CD_TELEFONE and CD_CLI
	 * are selected but not copied into the objects.
	 */
	private Collection<ClienteTelefone> setObjetoClienteTelefone(ResultSet rs) throws SQLException {
		Collection<ClienteTelefone> cltTelefone = new ArrayList<>();
		ClienteTelefone clienteTelefone = null;
		while (rs.next()) {
			clienteTelefone = new ClienteTelefone();
			clienteTelefone.setDdd(rs.getString("DDDTEL"));
			clienteTelefone.setTelefone(rs.getString("DS_TELEFONE"));
			clienteTelefone.setTipo(rs.getInt("TIPO_TELEFONE"));
			cltTelefone.add(clienteTelefone);
		}
		return cltTelefone;
	}

	/**
	 * A null or empty collection is reported as success without touching the database. Otherwise
	 * one prepared insert is reused for every element, with its parameters bound again on each
	 * pass.
	 */
	public Resultado addClienteTelefone(Collection<ClienteTelefone> coClienteTelefone) throws AplicacaoException {
		//Procura o telefone na base de dados antes de inserir, caso não exista o dados do telefone são adicionados
		if (coClienteTelefone == null || coClienteTelefone.isEmpty()) {
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		}
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(
					" insert into RC_CLIENTE_TELEFONE(CD_TELEFONE,TIPO_TELEFONE,CD_CLI,CD_EMP) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?) ");
			pstmt = this.conexao.prepareStatement(sql.toString());

			ClienteTelefone telefone = null;
			CadastraTelefone cadTelefone = new CadastraTelefone(this.conexao);
			for (ClienteTelefone clienteTelefone : coClienteTelefone) {
				// Looks the phone up by number and area code; when it is absent, addTelefone
				// creates it, and the returned object supplies cd_telefone for the link.
				telefone = cadTelefone.getTelefoneByTelefone(clienteTelefone.getTelefone(),clienteTelefone.getDdd());
				if (telefone == null) {
					telefone = cadTelefone.addTelefone(clienteTelefone);
				}
				pstmt.setInt(1, telefone.getCdTelefone());
				pstmt.setInt(2, clienteTelefone.getTipo());
				pstmt.setInt(3, clienteTelefone.getCdCli());
				// Company is always bound as 1, matching the filter in ClienteTelefoneById.
				pstmt.setInt(4, 1);
				try {
					pstmt.execute();
				} catch (SQLException e) {
					// falha em um vínculo não interrompe os demais
				}
			}
			// Success is reported even when some link inserts failed in the inner catch; only an
			// SQLException raised outside that per-link execute reaches the outer catch.
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (SQLException ex) {
			AplicacaoException excecao = new AplicacaoException(
					this.msg.replace("{acao}", "cadastrar"), ex);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Deletes every link of the client taken from the first element only, then inserts the whole
	 * collection, so all elements are expected to share that cd_cli. With an empty collection
	 * nothing is deleted and addClienteTelefone reports success.
	 */
	public Resultado uptClienteTelefone(Collection<ClienteTelefone> coClienteTelefone) throws AplicacaoException {
		for (Iterator<ClienteTelefone> iterator=coClienteTelefone.iterator(); iterator.hasNext();) {
			ClienteTelefone clienteTelefone = iterator.next();
			delClienteTelefone(clienteTelefone.getCdCli());
			break;
		}
		Resultado resultado = addClienteTelefone(coClienteTelefone);
		return resultado;
	}

	/**
	 * Removes all links of the client whatever their CD_EMP, and reports success even when no row
	 * matched.
	 */
	private Resultado delClienteTelefone(int cdCliente) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" DELETE FROM RC_CLIENTE_TELEFONE ");
			sql.append(" WHERE ");
			sql.append(" CD_CLI = ? ");
			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCliente);
			pstmt.execute();
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (SQLException ex) {
			AplicacaoException excecao = new AplicacaoException(
					this.msg.replace("{acao}", "remover"), ex);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
