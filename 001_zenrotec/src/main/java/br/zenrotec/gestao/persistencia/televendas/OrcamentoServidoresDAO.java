/*
 * Lists the server entries of PRC_FILIAL_SRV_TELE for one branch, ordered by CD_SRV. Each row is
 * mapped into an OrcamentoServidores, SQL errors are wrapped in PersistenciaException, and the
 * statement is closed through fecharCursores in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.OrcamentoServidores;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OrcamentoServidoresDAO extends ObjetoDAO{

	public OrcamentoServidoresDAO(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Returns an empty list, never null, when the branch has no rows. The order of the list
	 * follows the ORDER BY on CD_SRV.
	 */
	public List<OrcamentoServidores> getSrvOrc(int cdFilial) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select CD_EMP,CD_FILIAL,CD_SRV,SRV ");
			sql.append(" from PRC_FILIAL_SRV_TELE ");
			sql.append(" where CD_FILIAL = ? ");
			sql.append(" ORDER BY CD_SRV ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdFilial);
			resultSet = pstmt.executeQuery();
			return setObjetoSrvorc(resultSet);

		} catch (SQLException ex) {
			String acao = "obter lista de servidores";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Reads the cursor to the end and builds one object per row with four columns copied.
	 */
	private List<OrcamentoServidores> setObjetoSrvorc(ResultSet rs) throws SQLException {
		List<OrcamentoServidores> liOrcSrv = new ArrayList<OrcamentoServidores>();
		while(rs.next()) {
			OrcamentoServidores orcSrv = new OrcamentoServidores();
			orcSrv.setCdEmp(rs.getInt("CD_EMP"));
			orcSrv.setCdFilial(rs.getInt("CD_FILIAL"));
			orcSrv.setCdSrv(rs.getInt("CD_SRV"));
			// The SRV column is stored through setEndSrv.
			orcSrv.setEndSrv(rs.getString("SRV"));
			liOrcSrv.add(orcSrv);
		}
		return liOrcSrv;
	}
	
}
