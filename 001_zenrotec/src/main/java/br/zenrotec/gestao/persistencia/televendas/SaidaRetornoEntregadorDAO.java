/*
 * Records an entregador's return by inserting a row into TELE_SAIDA_RETORNO_ENT and then updating
 * the entregador. addSaidaRetornoEntregador loads the Entregador through EntregadorDAO on the same
 * connection. It looks up the entregador's CD_SAIDA in V_TELE_ORC_MOT_TRANSITO and inserts it with
 * the current time. Finally it sets ExpStatus to 1 and saves it through EntregadorDAO.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.Entregador;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class SaidaRetornoEntregadorDAO extends ObjetoDAO {

	public SaidaRetornoEntregadorDAO(Connection conexao) {
		super(conexao);
	}

	public ResultadoEM addSaidaRetornoEntregador(int cdEntregador) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		EntregadorDAO  entregadorDAO = new EntregadorDAO(this.conexao);
		Entregador     entregador = null;
		
		try {

			// The entregador is loaded first but modified only after the insert succeeds, so a
			// failed insert leaves its status unchanged.
			entregador = entregadorDAO.EntregadorById(cdEntregador); 
			
			sql = new StringBuffer();
			sql.append(" insert into TELE_SAIDA_RETORNO_ENT (CD_SAIDA,DTHR_RETORNO) ");
			sql.append(" values ");
			sql.append(" (?,?) ");
		
			pstmt = conexao.prepareStatement(sql.toString());
			// getCdSaida runs and closes its own statement before this one executes. It gives 0
			// when the entregador has no row in the view, and that 0 is inserted as is.
			pstmt.setInt(1, getCdSaida(cdEntregador));
			// The return time comes from the application clock at call time, converted by the
			// inherited toTimestamp.
			pstmt.setTimestamp(2, super.toTimestamp(new Date()));
			pstmt.execute();
			
			entregador.setExpStatus(1);
			entregadorDAO.setStatusEntregador(entregador); 
						
			// Resultado is returned where ResultadoEM is declared, so it must be a subtype of it.
			return new Resultado(true);

		} catch (SQLException ex) {
			String acao = "registrar retorno entregador";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

	private int getCdSaida(int cdEntregador) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT CD_SAIDA ");
			sql.append(" FROM V_TELE_ORC_MOT_TRANSITO ");
			sql.append(" WHERE CD_ENTREGADOR = ?");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEntregador);
			resultSet = pstmt.executeQuery();
            // If the view returns several rows, only the first row's CD_SAIDA is used.
            return resultSet.next() ? resultSet.getInt(1) : 0;
		} catch (SQLException ex) {
            String acao = "obter identificador da saída";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}
}
