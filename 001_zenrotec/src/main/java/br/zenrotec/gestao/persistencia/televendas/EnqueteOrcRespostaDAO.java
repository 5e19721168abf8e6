/*
 * Records which answer a client gave to a survey for a given CD_ORC, writing the rows to
 * TELE_ORC_ENQUETE_RESPOSTA in one JDBC batch. EnqueteDAO.getEnqueteValidas checks these rows, so
 * once a client's row is stored, that survey drops out of the client's list.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.EnqueteOrcResposta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

/**
 * @brief Classe EnqueteOrcRespostaDAO, dados sobre os orçamentos das enquetes
 */
public class EnqueteOrcRespostaDAO extends ObjetoDAO {

	public EnqueteOrcRespostaDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * @brief Adiciona a relacao existente entre enquete e orcamento
	 * 
	 * @param eors
	 *            respostas de enquete vinculadas ao orcamento
	 */
	public void addEnqueteResposta(Collection<EnqueteOrcResposta> eors)
			throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();

			sql.append("INSERT INTO TELE_ORC_ENQUETE_RESPOSTA(CD_ORC, CD_CLI, CD_RESPOSTA,CD_ENQUETE)");
			sql.append(" VALUES");
			sql.append(" (?,?,?,?)");

			pstmt = conexao.prepareStatement(sql.toString());

			// One prepared statement is reused: each element rebinds all four parameters and
			// queues the command, and executeBatch sends them all together.
			Iterator<EnqueteOrcResposta> it = eors.iterator();

			while (it.hasNext()) {
				EnqueteOrcResposta eor = it.next();

				pstmt.setInt(1, eor.getCdOrc());
				pstmt.setInt(2, eor.getCdCli());
				pstmt.setInt(3, eor.getCdResposta());
				pstmt.setInt(4, eor.getCdEnquete());

				pstmt.addBatch();
			}
			pstmt.executeBatch();

		} catch (SQLException ex) {
			String acao = "adicionar resposta para enquete";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null ? sql.toString() : null);
			AplicacaoException excecao = new AplicacaoException(ex, acao, causa,
					detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
