/*
 * Reads and writes history rows that store a JSON text per branch and CNPJ, together with a
 * registration timestamp. The lookup filters by branch and by a date passed as text and converted
 * in SQL, then maps the first matching row through the private ResultSet mapper; the insert writes
 * one row from an entity. SQL errors are rethrown as AplicacaoException, with the branch or CNPJ
 * in the message.
 */
package br.zenrotec.gestao.persistencia.pbm;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Utils;
import br.zenrotec.pbm.epharma.PbmEpharmaCnpjJsonHist;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class PbmEpharmaCnpjJsonHistDAO extends ObjetoDAO {

	public PbmEpharmaCnpjJsonHistDAO(Connection conexao) throws AplicacaoException {
		super(conexao);
	}

	public PbmEpharmaCnpjJsonHist getPbmEpharmaCnpjJsonHist(int cdFilial, Date dtCadastro) throws AplicacaoException {
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		// The date is formatted before the try block so the error message below can quote it; the
		// SQL converts it with the pattern 'YYYY-MM-DD', so Utils.formatoDateSQL has to produce
		// text in that form.
		String data = Utils.formatoDateSQL.format(dtCadastro);
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT ID, ");
			sql.append("       CD_FILIAL, ");
			sql.append("       CNPJ, ");
			sql.append("       JSON, ");
			sql.append("       DT_CAD ");
			sql.append("FROM   PBM_EPHARMA_CNPJ_JSON_HIST ");
			sql.append("WHERE  CD_FILIAL = ? ");
			sql.append("       AND DT_CAD = TO_TIMESTAMP(?,'YYYY-MM-DD') ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdFilial);
			pstmt.setString(2, data);
			resultSet = pstmt.executeQuery();

			PbmEpharmaCnpjJsonHist pbmEpharmaCnpjJsonHist = null;
			// Only the first row is mapped; if none matches, the method returns null rather than
			// throwing.
			if (resultSet.next()) {
				
				pbmEpharmaCnpjJsonHist = getPbmEpharmaCnpjJsonHist(resultSet);
			}

			return pbmEpharmaCnpjJsonHist;
		} catch (SQLException ex) {
			AplicacaoException retornoException = new AplicacaoException(
					"Não foi possível encontrar o PbmEpharmaCnpjJsonHist para a filial " + cdFilial
							+ " atualizado com a data de " + data,
					ex);
			throw retornoException;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	private PbmEpharmaCnpjJsonHist getPbmEpharmaCnpjJsonHist(ResultSet rs) throws SQLException {
		
		PbmEpharmaCnpjJsonHist obj = new PbmEpharmaCnpjJsonHist();

		obj.setId(rs.getInt("ID"));
		obj.setCdFilial(rs.getInt("CD_FILIAL"));
		obj.setCnpj(rs.getString("CNPJ"));
		// JSON is read as a plain string (the local driver has no getNString); text is Unicode.
		obj.setJson(rs.getString("JSON"));
		obj.setDtCadastro(rs.getTimestamp("DT_CAD"));

		return obj;
	}
	
	public boolean addPbmEpharmaCnpjJsonHist(PbmEpharmaCnpjJsonHist pbmEpharmaCnpjJsonHist) throws AplicacaoException {
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {

			StringBuilder sql = new StringBuilder();
			// ID is not in the column list, so its value has to come from the table itself; the
			// method returns true on success and otherwise throws, so it never returns false.
			sql.append("INSERT PBM_EPHARMA_CNPJ_JSON_HIST ");
			sql.append("     ( CD_FILIAL, ");
			sql.append("       CNPJ, ");
			sql.append("       JSON, ");
			sql.append("       DT_CAD) ");
			
			sql.append("VALUES (?, ?, ?, ?);");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, pbmEpharmaCnpjJsonHist.getCdFilial());
			pstmt.setString(2, pbmEpharmaCnpjJsonHist.getCnpj());
			pstmt.setString(3, pbmEpharmaCnpjJsonHist.getJson());
			pstmt.setTimestamp(4, super.toTimestamp(pbmEpharmaCnpjJsonHist.getDtCadastro()));
			pstmt.execute();
			return true;
		} catch (SQLException ex) {
			AplicacaoException retornoException = new AplicacaoException(
					"Não foi possível adicionar beneficios epharma relacionados ao cnpj "
							+ pbmEpharmaCnpjJsonHist.getCnpj(),
					ex);
			throw retornoException;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	
}
