package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.ParCesta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Class ConsultaCesta.
 */
public class ConsultaCesta extends ObjetoDAO {
	
	/**
	 * Instancia uma nova consulta cesta.
	 *
	 * @param conexao the conexao
	 */
	public ConsultaCesta(Connection conexao) {
		super(conexao);
	}

	/**
	 * Cadastra orcamento cesta.
	 *
	 * @param cdOrcamento the cd orcamento
	 * @param orcamento the orcamento
	 * @param cdCesta the cd cesta
	 * @throws AplicacaoException the aplicacao exception
	 */
	public void cadastraOrcamentoCesta(int cdOrcamento, Orcamento orcamento,
			int cdCesta) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// Links one orcamento, identified by empresa, filial and orcamento, to a cesta;
			// nothing here checks for an existing link, so repeat calls depend on the table's
			// constraints.
			sql.append(" INSERT INTO est_orc_cesta_est_orc (cd_emp,cd_filial,cd_orc,cd_cesta) ");
			sql.append("VALUES(?,?,?,?)");
			pstmt = this.conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, orcamento.getCdEmp());
			pstmt.setInt(2, orcamento.getCdFilial());
			// cd_orc is taken from the Orcamento, not from the cdOrcamento parameter, which this
			// method never reads.
			pstmt.setInt(3, orcamento.getCdOrc());
			pstmt.setInt(4, cdCesta);
			pstmt.execute();
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			// sql is set before any statement that can throw, so detalhes normally carries the SQL
			// text for the wrapped exception.
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			// The statement is closed here even when execute throws; resultSet is always null in
			// this method and is passed only to fit the shared close helper.
			this.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Cadastra cesta.
	 *
	 * @param cdUsu the cd usu
	 * @param nrCesta the nr cesta
	 * @throws AplicacaoException the aplicacao exception
	 */
	public void cadastraCesta(int cdUsu, int nrCesta)
			throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// No space separates the closing parenthesis and VALUES; the statement relies on the
			// SQL parser accepting that.
			sql.append(" INSERT INTO est_orc_cesta (nr_cesta,cd_usu,dt_cad)");
			// dt_cad comes from the database clock via current_date, not from the application.
			sql.append("VALUES(?,?,current_date)");
			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, nrCesta);
			pstmt.setInt(2, cdUsu);
			pstmt.execute();
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			this.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Gets the cesta.
	 *
	 * @param nrCesta the nr cesta
	 * @return the cesta
	 * @throws AplicacaoException the aplicacao exception
	 */
	public ParCesta getCesta(int nrCesta)
			throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select cd_cesta ");
			sql.append(" from est_orc_cesta ");
			sql.append("where NR_CESTA = ? ");
			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, nrCesta);
			resultSet = pstmt.executeQuery();
			// Returns null when no cesta has this number, so callers must check before use.
			ParCesta parCesta = this.setObjetoParametros(resultSet);
			
			return parCesta;
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			this.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Monta a cesta a partir da primeira linha do resultado.
	 *
	 * @param rs the rs
	 * @return the cesta, or null if there is no row
	 * @throws SQLException the sQL exception
	 */
	private ParCesta setObjetoParametros(ResultSet rs)
			throws SQLException {
		ParCesta parCesta = null;
		// Only the first row is read; if several cestas share nr_cesta, the rest are ignored.
		if (rs.next()) {
			parCesta = new ParCesta();

			parCesta.setCdCesta(rs.getInt("cd_cesta"));
		}
		return parCesta;
	}
	
	/**
	 * Remove os orcamentos da cesta.
	 *
	 * @param cdCesta the cd cesta
	 * @throws AplicacaoException the aplicacao exception
	 */
	public void removeOrcamentoCesta(int cdCesta)
			throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" DELETE FROM  est_orc_cesta_est_orc");
			// Deletes every orcamento link of the cesta; zero matching rows is not an error.
			sql.append(" WHERE cd_cesta = ?");
			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCesta);
			pstmt.execute();

		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			this.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Busca o orcamento da cesta.
	 *
	 * @param cdCesta the cd cesta
	 * @return the cd orc, or 0 if there is none
	 * @throws AplicacaoException the aplicacao exception
	 */
	public int buscaOrcamentoCesta(int cdCesta)
			throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select cd_orc ");
			sql.append(" from est_orc_cesta_est_orc ");
			sql.append("where cd_cesta = ? ");
			pstmt = this.conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdCesta);
			resultSet = pstmt.executeQuery();
			// Returns 0 when the cesta has no orcamento, so 0 cannot also be a real cd_orc.
			int cdOrc = this.checaCdOrc(resultSet);
			
			return cdOrc;
		} catch (SQLException ex) {
			String acao = "";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;
		} finally {
			this.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Checa cd orc.
	 *
	 * @param rs the rs
	 * @return the int
	 * @throws SQLException the sQL exception
	 */
	private int checaCdOrc(ResultSet rs) throws SQLException{
		int cdOrc = 0;
		// With several linked orcamentos, only the first row the database returns is used, and
		// that order is not fixed because the query has no ORDER BY.
		if (rs.next()){
			cdOrc = rs.getInt("cd_orc");
		}
		return cdOrc;
	}
}
