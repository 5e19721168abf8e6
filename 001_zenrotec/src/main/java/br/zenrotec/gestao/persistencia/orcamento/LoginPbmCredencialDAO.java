/*
 * Reads the PBM credentials for one branch and PBM type from pbm_credencial: service user,
 * password, URL, authentication switch, store code, and FTP host, port, user, password and folder.
 * getCredencial runs the query and passes the open ResultSet to setObjetoLogin, then closes cursor
 * and statement in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.PbmCredencial;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LoginPbmCredencialDAO extends ObjetoDAO {

    public LoginPbmCredencialDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Advances the cursor once and maps that row, returning null when the result is empty; any
     * further rows are ignored. Columns are read by name, so the SELECT order need not match, and
     * integer columns use getInt, which yields 0 for SQL NULL.
     */
    private static PbmCredencial setObjetoLogin(ResultSet rs) throws SQLException {
        PbmCredencial login = null;
        if(rs.next()) {
            login = new PbmCredencial();
            login.setUsuario(rs.getString("usuario"));
            login.setSenha(rs.getString("senha"));
            login.setUrl(rs.getString("url"));
            login.setAtivarAutenticacao(rs.getInt("ativar_autenticacao"));
            login.setCodigoLoja(rs.getString("codigo_loja"));
            login.setEnderecoFtp(rs.getString("endereco_ftp"));
            login.setPortaFtp(rs.getInt("porta_ftp"));
            login.setUsuarioFtp(rs.getString("usuario_ftp"));
            login.setSenhaFtp(rs.getString("senha_ftp"));
            login.setPastaFtp(rs.getString("pasta_ftp"));
        }
        return login;
    }

    /**
     * A missing credential comes back as null rather than as an error; SQL errors are wrapped in
     * PersistenciaException together with the query text.
     */
    public PbmCredencial getCredencial(int cdFilial, int cdTpPbm) throws PersistenciaException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select usuario, senha, url, ativar_autenticacao, codigo_loja, ");
            sql.append(" usuario_ftp, senha_ftp, pasta_ftp, porta_ftp ,endereco_ftp ");
            sql.append(" from pbm_credencial pc ");
            sql.append(" where cd_filial = ? ");
            sql.append(" AND cd_tp_pbm = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdTpPbm);
            resultSet = pstmt.executeQuery();

            PbmCredencial login = setObjetoLogin(resultSet);
            return login;
        } catch (SQLException ex) {
            String acao = "consultar produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao =  new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
