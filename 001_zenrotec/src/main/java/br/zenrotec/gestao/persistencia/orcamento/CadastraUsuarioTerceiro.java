/*
 * Answers two lookups against the user, group and employee tables on the DAO's shared connection:
 * whether an employee may run a given procedure at a branch, and which user code is tied to a
 * seller code. Each method builds its SQL, binds the parameters, reads at most one row and closes
 * the cursors in finally. An SQLException is rethrown as a PersistenciaException carrying the SQL
 * text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraUsuarioTerceiro extends ObjetoDAO {

	public CadastraUsuarioTerceiro(Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns true when a group of the user tied to the employee grants the procedure through a
	 * type 1 authorization, or is flagged TD_PRIV = 1, and that user is linked to the branch;
	 * company 1 is fixed in the joins.
	 */
	public boolean isAcesso(int cdUsu, int cdFilial, int cdProcd) throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append("   GLB_USU_GRP.CD_GRP ");
			sql.append("FROM ");
			sql.append("   GLB_GRP_USU_AUTR INNER JOIN GLB_USU_GRP ON ");
			sql.append("   GLB_GRP_USU_AUTR.CD_GRP = GLB_USU_GRP.CD_GRP ");
			sql.append(
					"   INNER JOIN GLB_USU_FILIAL ON 1 = GLB_USU_FILIAL.CD_EMP AND GLB_USU_FILIAL.CD_USU = GLB_USU_GRP.CD_USU ");
			sql.append("   INNER JOIN GLB_GRP_USU ON GLB_GRP_USU.CD_GRP = GLB_USU_GRP.CD_GRP ");
			sql.append("   INNER JOIN FP_FUNC ON 1 = FP_FUNC.CD_EMP AND  GLB_USU_GRP.CD_USU = FP_FUNC.CD_FUNC_USU ");
			sql.append("WHERE ");
			sql.append("   ((GLB_GRP_USU_AUTR.TP_PROCD = 1 ");
			sql.append("   AND GLB_GRP_USU_AUTR.CD_PROCD = ? ) ");
			sql.append("   OR GLB_GRP_USU.TD_PRIV = 1) ");
			sql.append("   AND  FP_FUNC.CD_FUN = ? ");
			sql.append("   AND GLB_USU_FILIAL.CD_FILIAL = ? ");
			// Only existence matters, so one matching row answers the question.
			sql.append("    LIMIT 1 ");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdProcd);
			// The value passed as cdUsu is matched against FP_FUNC.CD_FUN, the employee code, and
			// not against the user code in GLB_USU_GRP.
			pstmt.setInt(2, cdUsu);
			pstmt.setInt(3, cdFilial);
			resultSet = pstmt.executeQuery();

			return resultSet.next();
		} catch (SQLException ex) {
			String acao = "autorizar acesso";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns FP_FUNC.CD_FUNC_USU for the employee whose CD_FUN equals cdVend, and only when that
	 * user also exists in GLB_USU. Gives 0 when no row matches, and the first returned row when
	 * several do.
	 */
	public int getUsuarioByVendedor(int cdVend) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(
					"SELECT A.cd_func_usu FROM fp_func A INNER JOIN glb_usu B ON A.cd_func_usu = b.cd_usu WHERE CD_FUN = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdVend);
			resultSet = pstmt.executeQuery();

			int codigoUsuario = 0;
			if (resultSet.next()) {
				codigoUsuario = resultSet.getInt(1);
			}

			return codigoUsuario;
		} catch (SQLException ex) {
			String acao = "obter usuário do vendedor";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
