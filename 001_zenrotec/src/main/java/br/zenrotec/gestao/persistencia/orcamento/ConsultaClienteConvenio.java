/*
 * Reads a client's sales rows from RC_VD_CONV and turns each into a VendaConvenio.
 * getVendaConvenio runs the query on the connection held by ObjetoDAO and hands the open result
 * set to getObjectConvenioCompra for mapping. Both the result set and the statement are closed in
 * finally, and any SQLException is rethrown as PersistenciaException with the SQL text as detail.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.VendaConvenio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConsultaClienteConvenio extends ObjetoDAO {

	public ConsultaClienteConvenio(Connection conexao) {
		super(conexao);
	}
	
	
	
	private List<VendaConvenio> getVendaConvenio(int cdCliente)
			throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();
			sql.append(" SELECT VENDA.CD_FILIAL,  VENDA.CD_CX,  VENDA.CD_CLI,  VENDA.CD_CONV, ");
			sql.append("   VENDA.DT_VD,  --VENDA.DT_FECHA,  ");
			sql.append("  VENDA.NR_ECF,  VENDA.PARC,  VENDA.VLR_CONV ");
			// Only rows whose ST_FECHVD_CONV is 0, 5 or 7 and whose CD_EMP is 1 are kept; the
			// client code is the single bind parameter.
			sql.append(" FROM  RC_VD_CONV VENDA WHERE  VENDA.ST_FECHVD_CONV IN (0,5,7) ");
			sql.append(" AND VENDA.CD_EMP =1 AND VENDA.CD_CLI = ?");

			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCliente);
			resultSet = pstmt.executeQuery();
			// The whole cursor is read into the list here, before finally closes it.
			List<VendaConvenio> tcs = getObjectConvenioCompra(resultSet);

			return tcs;
		} catch (SQLException ex) {
			String acao = "consultar compras";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);

			throw excecao;
		} finally {
			this.fecharCursores(resultSet, pstmt);
		}

	}
	
	
	private List<VendaConvenio> getObjectConvenioCompra(ResultSet resultSet)  throws SQLException{
		// A client with no matching rows gets an empty list, never null.
		List<VendaConvenio> tcs = new ArrayList<VendaConvenio>();
		while (resultSet.next()) {
			VendaConvenio tc = new VendaConvenio();
			tc.setCdCx(resultSet.getInt("CD_CX"));
			tc.setCdFilial(resultSet.getInt("CD_FILIAL"));
			tc.setDtVd(resultSet.getDate("DT_VD"));
			tc.setNrEcf(resultSet.getInt("NR_ECF"));
			tc.setParc(resultSet.getInt("PARC"));
			// Columns are read by name, so their order in the SELECT does not matter; per JDBC, a
			// SQL NULL becomes 0 from getInt or getDouble and null from getDate.
			tc.setVlrConv(resultSet.getDouble("VLR_CONV"));
			tcs.add(tc);
		}
		return tcs;
	}

}
