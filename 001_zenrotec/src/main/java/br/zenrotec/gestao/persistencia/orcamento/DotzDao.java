/*
 * Fetches the Dotz user and password configured for one branch of a company. The query joins the
 * company-level configuration to its per-branch table and keeps only configurations with
 * tipo_dotz_orc = 1. It returns null when no row matches; otherwise only the first row is read.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.DotzConf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class DotzDao extends ObjetoDAO {

    public DotzDao(Connection conexao) {
        super(conexao);
    }

    public DotzConf getUtilizaDotz(int cdFilial, int cdEmp) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append(" select"
                + " ds_usuario_dotz "
                + " ,ds_senha_dotz "
                + " from est_fidelidade_dotz_conf efdc "
                + " inner join est_fidelidade_dotz_conf_filial efdcf "
                + " on efdc.cd_emp =efdcf.cd_emp "
                + " and efdc.cd_dotz =efdcf.cd_dotz "
                + " where efdc.tipo_dotz_orc =1 "
                + " and efdcf.cd_filial =? "
                + " and efdcf.cd_emp =? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdEmp);
            resultSet = pstmt.executeQuery();

            if (!resultSet.next()) {
                return null;
            }

            DotzConf conf = new DotzConf();
            // The contract term code is a fixed literal, not read from the query, so every
            // returned DotzConf carries the same value.
            conf.setContractTermCode("202012021722");
            conf.setDsSenhaDotz(resultSet.getString("ds_senha_dotz"));
            conf.setDsUsuarioDotz(resultSet.getString("ds_usuario_dotz"));

            return conf;

        } catch (Exception ex) {
            String acao = "consultar configuracao dotz";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
