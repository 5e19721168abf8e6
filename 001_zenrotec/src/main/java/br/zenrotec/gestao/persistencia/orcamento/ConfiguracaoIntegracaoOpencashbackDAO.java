/*
 * Reads the Opencashback integration settings of one branch from GLB_INTEGRACAO_OPENCASHBACK:
 * e-mail, password, token, communication URL, user code and the registration and last-change
 * dates. The public query binds the branch code, runs on the ObjetoDAO connection and hands the
 * result set to a private mapper. An SQLException becomes a PersistenciaException with the query
 * text as details, and the statement is closed in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.opencashback.ConfiguracaoIntegracaoOpencashback;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ConfiguracaoIntegracaoOpencashbackDAO extends ObjetoDAO {

	public ConfiguracaoIntegracaoOpencashbackDAO(Connection conexao){
    	super(conexao);
    }
    /**
     * Retorna a configuração de integração do Opencashback da filial, ou null se não houver
     * @param cdFilial int
     */
    public ConfiguracaoIntegracaoOpencashback selectConfiguraIntegracaoOpencashbackPorCdFilial(int cdFilial) throws  AplicacaoException {
        PreparedStatement pstmt = null;

        ResultSet resultSet = null;
        // Declared outside the try so that the catch block can attach the SQL text.
        StringBuilder sql = null;

        try{
            Connection connection = this.conexao;
            sql = new StringBuilder();
            sql.append("SELECT");
            sql.append("    CD_FILIAL, ");
            sql.append("    EMAIL, ");
            sql.append("    SENHA, ");
            sql.append("    TOKEN, ");
            sql.append("    URL_COMUNICACAO, ");
            sql.append("    CD_USU, ");
            sql.append("    DT_ULT_ALT, ");
            sql.append("    DT_CADASTRO ");
            sql.append("FROM ");
            sql.append("    GLB_INTEGRACAO_OPENCASHBACK ");
            sql.append("WHERE ");
            sql.append("    CD_FILIAL = ? ");
            
            pstmt = connection.prepareStatement(sql.toString());
            
            pstmt.setInt(1, cdFilial);

            resultSet = pstmt.executeQuery();
            // The mapper runs before finally closes the result set, so all reading has to finish
            // inside this call.
            return this.setObjetoConfiguracaoIntegracaoOpencashback(resultSet);
            
        }catch (SQLException ex) {
            String acao = "cadastro opencashback";
            String causa = "Erro de comando SQL";
            String detalhes = (sql!=null? sql.toString(): null);
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Builds the configuration from the first row only; further rows for the branch are ignored,
     * and an empty result yields null.
     */
    private ConfiguracaoIntegracaoOpencashback setObjetoConfiguracaoIntegracaoOpencashback(ResultSet rs) throws  AplicacaoException, SQLException {
        ConfiguracaoIntegracaoOpencashback configuracao = null;
        
        if (rs.next()) {
           configuracao = new ConfiguracaoIntegracaoOpencashback();
           configuracao.setCdFilial(rs.getInt("CD_FILIAL"));
           configuracao.setEmail   (rs.getString("EMAIL"));
           configuracao.setToken   (rs.getString("TOKEN"));
           configuracao.setUrlComunicacao(rs.getString("URL_COMUNICACAO"));
           configuracao.setSenha         (rs.getString("SENHA"));
           configuracao.setCdUsuario        (rs.getInt("CD_USU"));
           configuracao.setDataCadastro  (rs.getDate("DT_CADASTRO"));
           configuracao.setDataUltimaAlteracao(rs.getDate("DT_ULT_ALT"));
        }
        return configuracao;
    }
}
