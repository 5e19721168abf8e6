/*
 * Lists the rows of Tele_Motivo_Retorno whose ATIVO is nonzero as MotivoRetorno objects.
 * getMotivoretorno runs the query and passes its ResultSet to setObjetoMotivoretorno, and SQL
 * errors come back as PersistenciaException carrying the statement text.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.MotivoRetorno;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MotivoRetornoDAO extends ObjetoDAO {

	/**
	 * Contrutor do DAO.
	 * 
	 * @param conexao Instância aberta da conexão ao banco de dados.
	 */
	public MotivoRetornoDAO(Connection conexao) {
		super(conexao);
	}
	
	/*
	 * MÉTODOS DE SELEÇÃO
	 */
	
	public List<MotivoRetorno> getMotivoretorno() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			// Selecionado registro da tabela TELE_MOTIVO_RETORNO
			sql.append(" select CD_RETORNO,DS_RETORNO,ATIVO ");
			// Only rows with ativo <> 0 (active) are listed.
			sql.append(" from Tele_Motivo_Retorno where ativo <> 0 ");
			pstmt = conexao.prepareStatement(sql.toString());

			resultSet = pstmt.executeQuery();

			// The list is fully built before finally closes the ResultSet and statement, so no
			// open cursor leaves the method.
			return setObjetoMotivoretorno(resultSet);
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "obter motivos de retorno";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Reads from the cursor's current position to its end, one object per row; no rows give an
	 * empty list, never null.
	 */
	public List<MotivoRetorno> setObjetoMotivoretorno(ResultSet rs) throws SQLException {
		List<MotivoRetorno> liMotivoRetorno = new ArrayList<MotivoRetorno>();
		
		while ( rs.next() ) {
			MotivoRetorno motivoretorno = new MotivoRetorno();

				// getInt gives 0 and getString gives null when the column is SQL NULL.
				motivoretorno.setCdRetorno(rs.getInt("CD_RETORNO"));
				motivoretorno.setDsRetorno(rs.getString("DS_RETORNO"));
				motivoretorno.setAtivo(rs.getBoolean("ATIVO"));
		
				liMotivoRetorno.add(motivoretorno);
			
		}
		return liMotivoRetorno; 
	}

}
