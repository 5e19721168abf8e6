/*
 * Links a client to a third-party user by inserting one row into RC_CLI_GLB_USU_TERC, returning a
 * successful Resultado once the insert runs.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraClienteUsuTerceiro extends ObjetoDAO {

	public CadastraClienteUsuTerceiro(Connection conexao) {
		super(conexao);
	}

	/**
	 * Arguments arrive as client, company, user but are bound in column order: company, client,
	 * user.
	 */
	public Resultado addClienteUsuTerceiro(int cd_cli,int cd_emp, int cd_usu) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" INSERT INTO RC_CLI_GLB_USU_TERC ");
			sql.append(" (CD_EMP,CD_CLI,CD_USU_TERC) VALUES ");
			sql.append(" (?,?,?)");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1,cd_emp);
			pstmt.setInt(2,cd_cli);
			pstmt.setInt(3,cd_usu);
			pstmt.execute();
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			return resultado;
		} catch (SQLException ex) {
			String acao = "adicionar cliente por usuario de terceiro";
			String causa = "Erro de comando SQL";
			// The thrown exception carries the action, a fixed cause and the statement text as
			// details; the text is null only if the failure came before the buffer was created.
			String detalhes = (sql != null ? sql.toString() : null);
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
