/*
 * Reads the current month's profitability target for one company branch, together with the
 * company's traffic-light bands, and returns them as one Semafaro object. getSemafaroByFilial
 * builds the query, choosing date functions by the JDBC driver name, and binds company and branch.
 * setObjetoSemafaro then folds every returned row into that single object. SQL errors are wrapped
 * in a PersistenciaException that carries the SQL text, and the cursors are closed in every case.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Lucratividade;
import br.zenrotec.orcamento.entidade.Semafaro;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CadastraSemafaro extends ObjetoDAO {
	
	public CadastraSemafaro(Connection conexao) {
		super(conexao);
	}
	
	public Semafaro getSemafaroByFilial(int cdEmp, int cdFilial) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			sql.append(" SELECT EMF.CD_FILIAL");
			sql.append("      , EMF.PERC_LUCRATIVIDADE");
			// COALESCE fills in zero when the company has no band rows. One target row with no
			// bands therefore still yields a single Lucratividade with CD_SEQ 0 and PERC_MAX 0.
			sql.append("      , COALESCE(ESM.CD_SEQ, 0) AS CD_SEQ");
			sql.append("      , COALESCE(ESM.PERC_MAX, 0) AS PERC_MAX");
			// The join matches on company only, so the one target row is repeated once for each
			// band of the company. For example, three bands give three rows that share CD_FILIAL
			// and PERC_LUCRATIVIDADE.
			sql.append("   FROM EST_META_FILIAL AS EMF LEFT JOIN");
			sql.append(" 	   EST_SEMAFARO_META AS ESM ON");
			sql.append(" 	      ESM.CD_EMP = EMF.CD_EMP");
			sql.append("  WHERE EMF.CD_EMP = ? AND");
			sql.append("        EMF.CD_FILIAL = ? AND");
			// A PostgreSQL driver gets EXTRACT, and any other driver gets MONTH/YEAR over
			// GETDATE(). In both cases the filter is on the database server's current month and
			// year, not the JVM clock.
			if(conexao.getMetaData().getDriverName().contains("PostgreSQL")){
				sql.append(" 	EMF.MES_META = EXTRACT( MONTH FROM CURRENT_TIMESTAMP ) AND");
				sql.append("        EMF.ANO_META = EXTRACT( YEAR FROM CURRENT_TIMESTAMP )");
			} else {
				sql.append(" 	EMF.MES_META = MONTH(GETDATE()) AND");
				sql.append("        EMF.ANO_META = YEAR(GETDATE())");
			}
			
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdEmp);
			pstmt.setInt(2, cdFilial);
			
			resultSet = pstmt.executeQuery();
			
			Semafaro semafaro = this.setObjetoSemafaro(resultSet);
			
			return semafaro; 
			
		} catch (SQLException ex) {
			String acao = "obter parametros do semafaro";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Returns null when the query gives no rows, which means there is no target for this branch in
	 * the current month. The caller must handle that case.
	 */
	private Semafaro setObjetoSemafaro(ResultSet resultSet) throws SQLException {
		Semafaro semafaro = null;
		List<Lucratividade> lucratividades = null;
		Lucratividade lucratividade = null;
		
		while(resultSet.next()) {
			// Branch and target percentage are taken from the first row only, because they repeat
			// on every row. Each row, including the first, adds one band to the list.
			if(semafaro == null) {
				semafaro = new Semafaro();
				lucratividades = new ArrayList<Lucratividade>();
				
				semafaro.setCdFilial(resultSet.getInt("CD_FILIAL"));
				semafaro.setPercLucratividade(resultSet.getBigDecimal("PERC_LUCRATIVIDADE"));
			}
			
			lucratividade = new Lucratividade();
			
			lucratividade.setCdSeq(resultSet.getInt("CD_SEQ"));
			lucratividade.setPercMax(resultSet.getBigDecimal("PERC_MAX"));
			
			lucratividades.add(lucratividade);
		}
		
		if(semafaro != null) {
			semafaro.setLucratividades(lucratividades);
		}
		
		return semafaro;
	}
	
}
