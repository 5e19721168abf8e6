/*
 * Reads one row of TELE_PENDENCIA_REPASSE by CD_PENDENCIA and maps it to a PendenciaRepasse.
 * PendenciaRepasseById prepares and runs the parameterized query, then hands the open result set
 * to setObjetoPendenciaRepasse. The cursor and statement are closed in finally whether mapping
 * succeeds or not. Any SQLException is rethrown as PersistenciaException carrying an action text,
 * a cause and the SQL.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.PendenciaRepasse;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PendenciaRepasseDAO extends ObjetoDAO {

	public PendenciaRepasseDAO(Connection conexao) {
		super(conexao);
	}

    public PendenciaRepasse PendenciaRepasseById(int cdPendencia) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
            sql.append(" select CD_PENDENCIA,CD_EMP,CD_FILIAL,CD_USU,DT_HR,OBS ");
			sql.append(" from TELE_PENDENCIA_REPASSE ");
            sql.append(" where CD_PENDENCIA = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdPendencia);
			resultSet = pstmt.executeQuery();
			// The mapper is called inside the try because it must read the result set before
			// finally closes it.
			return setObjetoPendenciaRepasse(resultSet);
		} catch (SQLException ex) {
            String acao = "obter dados da pendência";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			fecharCursores(resultSet, pstmt);
		}
	}

    /**
     * Advances the cursor once. It returns null when the query found no row, and otherwise reads
     * only the first row. It is public, so it can map any result set that has these six columns.
     */
    public PendenciaRepasse setObjetoPendenciaRepasse(ResultSet rs) throws SQLException {
		PendenciaRepasse pendenciaRepasse = null;

		if (rs.next()) {
            pendenciaRepasse = new PendenciaRepasse();
            pendenciaRepasse.setCdEmp(rs.getInt("CD_EMP"));
            pendenciaRepasse.setCdFilial(rs.getInt("CD_FILIAL"));
            pendenciaRepasse.setCdPendencia(rs.getInt("CD_PENDENCIA"));
            pendenciaRepasse.setDtHr(rs.getDate("DT_HR"));
            pendenciaRepasse.setObs(rs.getString("OBS"));

            // Only the user code is filled in, so the Usuario carries no other data from this
            // query.
            Usuario usu = new Usuario();
            usu.setCdUsu(rs.getInt("CD_USU"));
            pendenciaRepasse.setUsu(usu);
		}
        return pendenciaRepasse;
	}

}
