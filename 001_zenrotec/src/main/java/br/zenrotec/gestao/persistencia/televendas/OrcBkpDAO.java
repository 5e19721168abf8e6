/*
 * Copies one TELE_ORC row and its TELE_ORC_ITEM rows into TELE_ORC_BKP and TELE_ORC_ITEM_BKP,
 * stamping each copy with the database's current time. addOrc sends both INSERT ... SELECT
 * statements in one command text through a single PreparedStatement. It reports success unless an
 * SQLException occurs, which is rethrown as PersistenciaException.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class OrcBkpDAO extends ObjetoDAO {

	// ---Construtor do DAO---
	public OrcBkpDAO(Connection conexao) {
		super(conexao);
	}
	
	/*
	 * MÉTODOS DE MANUTENÇÃO
	 */
	
	
	public Resultado addOrc(int cdOrc) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			// Copia o orçamento e seus itens para as tabelas de backup
			sql.append(" INSERT INTO TELE_ORC_BKP (DTHR,CD_ORC,CD_EMP,CD_FILIAL,CD_TURNO,CD_CLI,CD_USU,DTHR_PEDIDO, ");
			sql.append(" ENT_CEP,ENT_COMPLEMENTO,ENT_REFENTREGA,ENT_DTHR,OBSERVACOES,MENSAGEM,VLR_ORCAMENTO, ");
			sql.append(" VLR_DESCONTO,VLR_PRODUTO)  ");
			sql.append(" SELECT GetDate(),CD_ORC,CD_EMP,CD_FILIAL,CD_TURNO,CD_CLI,CD_USU,DTHR_PEDIDO, ");
			sql.append(" ENT_CEP,ENT_COMPLEMENTO,ENT_REFENTREGA,ENT_DTHR,OBSERVACOES,MENSAGEM,VLR_ORCAMENTO, ");
			sql.append(" VLR_DESCONTO,VLR_PRODUTO ");
			sql.append(" FROM TELE_ORC ");
			sql.append(" WHERE CD_ORC = ? ");
			// Only whitespace separates the two INSERTs, so the server runs them as one
			// multi-statement text. Splitting them would need a second statement with its own
			// parameter.
			sql.append("  ");
			sql.append(" INSERT INTO TELE_ORC_ITEM_BKP (DTHR,CD_ORC_ITEM,CD_ORC,QT_ITEM,VLR_TABELA,VLR_ITEM, ");
			sql.append(" VLR_DESCONTO,CD_TIPODESCONTO,QTDE_PONTO_FIDEL,CD_PROD) ");
			sql.append(" SELECT getDate(),CD_ORC_ITEM,CD_ORC,QT_ITEM,VLR_TABELA,VLR_ITEM, ");
			sql.append(" VLR_DESCONTO,CD_TIPODESCONTO,QTDE_PONTO_FIDEL,CD_PROD ");
			sql.append(" FROM TELE_ORC_ITEM ");
			sql.append(" WHERE CD_ORC = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdOrc);
			// Placeholders are numbered across the whole text: 1 filters the header copy and 2 the
			// item copy, both by the same cdOrc.
			pstmt.setInt(2, cdOrc);
			
			pstmt.execute();
			// If cdOrc matches no rows, both inserts copy nothing and success is still reported.
			Resultado resultado = new Resultado();
			resultado.setSucesso(true);
			
			return resultado;
			
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "adicionar cópia do orçamento";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	
	
}
