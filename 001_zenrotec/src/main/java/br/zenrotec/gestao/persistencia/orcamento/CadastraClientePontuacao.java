/*
 * Reads client loyalty data. getPontuacaoClienteById returns the point balance stored on RC_CLI.
 * getProdutoPremioByPontos finds the reward product with the smallest exchange requirement above a
 * given balance and takes its prices and costs from the lowest-numbered branch. Both use the
 * connection kept by ObjetoDAO, close statement and result set in finally, and raise
 * PersistenciaException carrying an action, a cause and the SQL text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ProdutoFidelidadeTroca;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraClientePontuacao extends ObjetoDAO {

	public CadastraClientePontuacao(Connection conexao) {
		super(conexao);
	}
    
	public BigDecimal getPontuacaoClienteById(int codigoCliente) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
		    sql = new StringBuffer();
		    sql.append("SELECT COALESCE(QTDE_PONTOS,0) FROM RC_CLI WHERE CD_CLI = ?");
		    pstmt = conexao.prepareStatement(sql.toString());
		    pstmt.setInt(1, codigoCliente);
		    resultSet = pstmt.executeQuery();
		    // Stays ZERO when no row matches. Because COALESCE also gives 0 for a null
		    // QTDE_PONTOS, an unknown client and a client with no points both yield 0.
		    BigDecimal pontos = BigDecimal.ZERO;
		    if (resultSet.next()) {
		    	pontos = resultSet.getBigDecimal(1);
		    }
		    
		    return pontos;
		} catch (SQLException ex) {
		    String acao = "obter pontuação";
		    String causa = "Erro de comando SQL";
		    // Puts the full SQL text in the exception details, for both lookup methods.
		    String detalhes = sql != null ? sql.toString() : null;
		    PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
		    throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
		
	public int getPremioAlvoById(String cd_cli) throws AplicacaoException {
		return 0;
	}

	public int getValidaOperadorMarka(String nome ,String senha) throws AplicacaoException {
		return Integer.MAX_VALUE;
	}
    
	// Retorna o primeiro produto de troca que exige mais pontos que os informados, ou null
	public ProdutoFidelidadeTroca getProdutoPremioByPontos(BigDecimal nm_pontos) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		ProdutoFidelidadeTroca pft = null;
		try {
			sql = new StringBuffer();
			sql.append("SELECT PROD.CD_PROD, ");
			sql.append("       PROD.DS_PROD, ");
			// Cast to INT in SQL, so the value is read with getInt below.
			sql.append("       Cast(PREMIO.QTDE_PONTOS_TROCA AS INT) QTDE_PONTOS_TROCA, ");
			sql.append("       CASE ");
			// Uses the offer price when it is positive, otherwise the table price. For example,
			// VLR_OFERTA 0 with VLR_TABELA 50 gives VLR_VENDA 50.
			sql.append("         WHEN PRECO.VLR_OFERTA > 0 THEN PRECO.VLR_OFERTA ");
			sql.append("         ELSE PRECO.VLR_TABELA ");
			sql.append("       END                                   VLR_VENDA, ");
			sql.append("       CPL.VLR_CUSTO, ");
			sql.append("       CPL.VLR_COMPRA, ");
			sql.append("       CPL.VLR_CUSTO_MD ");
			sql.append("FROM   RC_CLI_FIDELI_PONTOS_EST_PROD_PARA_TROCA PREMIO ");
			sql.append("       INNER JOIN EST_PROD PROD ");
			sql.append("               ON PROD.CD_EMP = PREMIO.CD_EMP ");
			sql.append("                  AND PROD.CD_PROD = PREMIO.CD_PROD ");
			sql.append("       INNER JOIN EST_PROD_CPL CPL ");
			sql.append("               ON PROD.CD_EMP = CPL.CD_EMP ");
			sql.append("                  AND PROD.CD_PROD = CPL.CD_PROD ");
			sql.append("       INNER JOIN EST_PROD_PRECO PRECO ");
			sql.append("               ON CPL.CD_EMP = PRECO.CD_EMP ");
			sql.append("                  AND PROD.CD_PROD = PRECO.CD_PROD ");
			sql.append("                  AND PRECO.CD_FILIAL = CPL.CD_FILIAL ");
			// Cost, purchase and sale values come only from the branch with the smallest CD_FILIAL
			// in PRC_FILIAL.
			sql.append("WHERE  CPL.CD_FILIAL = (SELECT MIN(CD_FILIAL) FROM PRC_FILIAL) ");
			sql.append("       AND PROD.STS_PROD = 0 ");
			sql.append("       AND CPL.TP_PROD IN ( 0, 9 ) ");
			// Strictly greater: with 100 points, a product requiring exactly 100 is excluded,
			// while one requiring 101 qualifies.
			sql.append("       AND PREMIO.QTDE_PONTOS_TROCA > ? ");
			// Ascending points, with ties broken by description, make the first row the smallest
			// requirement above the given points.
			sql.append("ORDER  BY PREMIO.QTDE_PONTOS_TROCA, ");
			sql.append("          PROD.DS_PROD");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setBigDecimal(1, nm_pontos);
			
			resultSet = pstmt.executeQuery();
			
			// Only the first row is read. When no product qualifies, pft stays null and null is
			// returned.
			if(resultSet.next()){
				pft = new ProdutoFidelidadeTroca();
				pft.setCdProd(resultSet.getInt("CD_PROD"));
				pft.setDsProd(resultSet.getString("DS_PROD"));
				pft.setPontos(resultSet.getInt("QTDE_PONTOS_TROCA"));
				pft.setVlrVenda(resultSet.getBigDecimal("VLR_VENDA"));
				pft.setVlrCompra(resultSet.getBigDecimal("VLR_COMPRA"));
				pft.setVlrCusto(resultSet.getBigDecimal("VLR_CUSTO"));
				pft.setVlrCustoMedio(resultSet.getBigDecimal("VLR_CUSTO_MD"));
				
		    }		    
		
		} catch (SQLException ex) {
		    String acao = "obter prêmio";
		    String causa = "Erro de comando SQL";
		    String detalhes = sql != null ? sql.toString() : null;
		    PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
		    throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
		
		return pft;
	}

}
