/*
 * Reads and writes the continuous-product records of clients in RC_CLI_EST_PROD_CONTINUO, using
 * the same prepare, bind, execute and wrap-on-SQLException pattern over an inherited connection.
 * ClientecontinuoById runs a query by client and passes the cursor to setObjetoClienteContinuo,
 * which maps at most one row. addClienteContinuo inserts one row stamped with the current date and
 * reports success when no SQLException occurs.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ClienteContinuo;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class CadastraClienteContinuo extends ObjetoDAO{

   public CadastraClienteContinuo(Connection conexao) {
        super(conexao);
    }

    public ClienteContinuo ClientecontinuoById(int cd_cli)
            throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_EMP,CD_CLI,CD_PROD,DT_CAD,CD_USU ");
            sql.append(" FROM RC_CLI_EST_PROD_CONTINUO ");
            // Filters on client only, so rows from any company and any product match, and with no
            // ORDER BY the row that gets mapped is whichever the database returns first.
            sql.append(" WHERE CD_CLI = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1,cd_cli);
            resultSet = pstmt.executeQuery();
            ClienteContinuo cliente = this.setObjetoClienteContinuo(resultSet);
            return cliente;
        } catch (SQLException ex) {

            String acao = "consultar cliente contínuo";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Advances the cursor once, so extra rows are ignored. With no rows it returns a new
     * ClienteContinuo with default field values instead of null, so callers cannot tell "not
     * found" from the return value being null.
     */
    public ClienteContinuo setObjetoClienteContinuo(ResultSet rs)
            throws SQLException {
        ClienteContinuo clientecontinuo = new ClienteContinuo();
        if (rs.next()){
            clientecontinuo.setCdEmp(rs.getInt("CD_EMP"));
            clientecontinuo.setCdCli(rs.getInt("CD_CLI"));
            clientecontinuo.setCdProd(rs.getInt("CD_PROD"));
            clientecontinuo.setData(rs.getDate("DT_CAD"));
            clientecontinuo.setCdUsu(rs.getInt("CD_USU"));
        }
        return clientecontinuo;
    }

    public Resultado addClienteContinuo(ClienteContinuo clientecontinuo) throws AplicacaoException{
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try{
            sql = new StringBuffer();
            sql.append(" INSERT INTO RC_CLI_EST_PROD_CONTINUO(CD_EMP,CD_CLI,CD_PROD,DT_CAD,CD_USU) ");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, clientecontinuo.getCdEmp());
            pstmt.setInt(2, clientecontinuo.getCdCli());
            // The product code is bound with setLong, although it is read back with getInt when
            // mapped.
            pstmt.setLong(3, clientecontinuo.getCdProd());
            // The registration date is always the current date, whatever date the bean holds.
            pstmt.setDate(4, super.toSqlDate(new Date()));
            pstmt.setInt(5, clientecontinuo.getCdUsu());
            pstmt.execute();

            Resultado resultado = new Resultado();
            resultado.setSucesso(true);

            // The flag only means the insert raised no SQLException. Failures never reach this
            // point because they are thrown as PersistenciaException.
            return resultado;
        }catch (SQLException ex) {
            String acao = "cadastrar cliente contínuo";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        }finally{
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
