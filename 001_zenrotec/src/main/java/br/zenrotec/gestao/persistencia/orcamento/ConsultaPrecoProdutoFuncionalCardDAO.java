/*
 * Looks up a product's table price in est_prod_preco by product code alone and maps the result to
 * a ConsultaPrecoProdutoFuncionalCard. The result is null when no price row exists.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ConsultaPrecoProdutoFuncionalCard;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConsultaPrecoProdutoFuncionalCardDAO extends ObjetoDAO{

	public ConsultaPrecoProdutoFuncionalCardDAO(Connection conexao) {
		super(conexao);		
	}
	
	
	/**
	 * Maps only the first row and ignores the rest, so when several price rows match, whichever
	 * the database returns first is used.
	 */
	private static ConsultaPrecoProdutoFuncionalCard setObjetoConsultaProdutoFuncionalCard(ResultSet rs) throws SQLException {
        
		ConsultaPrecoProdutoFuncionalCard consultaProduto = null;
        
        if (rs.next()) {
            consultaProduto = new ConsultaPrecoProdutoFuncionalCard();
            
            consultaProduto.setCdProd(rs.getInt("cd_prod"));
            // getDouble returns 0.0 for a NULL vlr_tabela, per JDBC.
            consultaProduto.setVlrTabela(rs.getDouble("vlr_tabela"));
        }
        
        return consultaProduto;
    }
	
	
	public ConsultaPrecoProdutoFuncionalCard getPrecoProduto(int cdProd) throws PersistenciaException {
		
		StringBuffer sql = null;

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            sql.append("select vlr_tabela, cd_prod ");
            sql.append("from est_prod_preco epc ");
            // The filter is on product only, with no company or branch condition.
            sql.append("where cd_prod = ? ");
            
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdProd);

            resultSet = pstmt.executeQuery();
            
            
            ConsultaPrecoProdutoFuncionalCard consultaProduto = setObjetoConsultaProdutoFuncionalCard(resultSet);
            
            if (consultaProduto != null) {
                consultaProduto.getVlrTabela();
            }
            
            return consultaProduto;

        } catch (SQLException ex) {
            String acao = "consultar produto";
            String causa = "Erro de comando SQL";
            // The SQL text goes into the PersistenciaException detail so the failing statement can
            // be seen.
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
	}
	

}
