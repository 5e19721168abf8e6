/*
 * Lists the cancellation reasons in Tele_Motivo_Cancel whose ativo column is 0, mapping each row
 * to a MotCancel.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.MotCancel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MotCancelDAO extends ObjetoDAO{

	public MotCancelDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns an empty list rather than null when no row matches. There is no ORDER BY, so the
	 * order is unspecified.
	 */
	public List<MotCancel> getMotcancel() throws AplicacaoException{
		StringBuffer sql = null;
                PreparedStatement pstmt = null;
                ResultSet resultSet = null;
		try{
			sql = new StringBuffer();
			sql.append(" select CD_MOTIVO,DS_MOTIVO,ATIVO ");
			sql.append(" from Tele_Motivo_Cancel where ativo = 0 ");

			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			return setObjetoMotcancel(resultSet);
		}catch (SQLException ex) {
			String acao = "obter motivos de cancelamento";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	/**
	 * Does not close rs; the caller owns the cursor, and getMotcancel closes it in its finally
	 * block.
	 */
	public List<MotCancel> setObjetoMotcancel(ResultSet rs) throws SQLException{
		List<MotCancel> liMotCancel = new ArrayList<MotCancel>();
		while (rs.next()){
			MotCancel motcancel = new MotCancel();
			motcancel.setCdMotivo(rs.getInt("CD_MOTIVO"));
			motcancel.setDsMotivo(rs.getString("DS_MOTIVO"));
			// getBoolean maps 0 to false, and the query keeps only rows with ativo = 0, so every
			// MotCancel in the result has ativo false.
			motcancel.setAtivo(rs.getBoolean("ATIVO"));
			liMotCancel.add(motcancel);
		}
		return liMotCancel;
	}
}
