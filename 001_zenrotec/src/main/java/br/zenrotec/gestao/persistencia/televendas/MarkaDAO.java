/*
 * Looks up one client's QTDE_PONTOS in RC_CLI by CD_CLI.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MarkaDAO extends ObjetoDAO{

	public MarkaDAO(Connection conexao){
		super(conexao);
	}
	/**
	 * Returns 0 when no row has this CD_CLI. getInt also yields 0 for an SQL NULL, so a missing
	 * client and a client with no points give the same result. Only the first matching row is
	 * read.
	 */
	public int getPontuacaoClienteById(int cdCli) throws AplicacaoException{
		StringBuffer sql = null;
                PreparedStatement pstmt = null;
                ResultSet resultSet = null;
		try{
			sql = new StringBuffer();
			sql.append(" SELECT QTDE_PONTOS FROM RC_CLI WHERE CD_CLI = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCli);
			resultSet = pstmt.executeQuery();
			int pontos	= 0;
			if(resultSet.next()){
				pontos = resultSet.getInt(1);
			}
			return pontos;
		}catch (SQLException ex){
			String acao = "obter pontuação do cliente";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
