/*
 * Writes one log row per call to TELE_LOG_PEDIDO_CONFERIDO, storing exactly the six values passed
 * in, and returns a success result. Nothing in the class reads the table back.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LogPedidoConferidoDAO extends ObjetoDAO{

    public LogPedidoConferidoDAO(Connection conexao){
        super(conexao);
    }



    /**
     * Arguments bind in the same order as the columns, so cdPedido, the last argument, goes into
     * CD_PED. No key is generated here, and only these six columns are written. On SQLException
     * the method throws PersistenciaException instead of returning, so any result it returns has
     * sucesso true.
     */
    public ResultadoEM addLogpedidoconferido(int cdOrc, int cdEmp, int cdFilial, int cdUsu, String msgErro, int cdPedido) throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql= new StringBuffer();
            sql.append(" insert into TELE_LOG_PEDIDO_CONFERIDO(CD_ORC,CD_EMP,CD_FILIAL,CD_USU,MSGERRO, CD_PED) ");
            sql.append(" values ");
            sql.append(" (?,?,?,?,?,?) ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrc);
            pstmt.setInt(2, cdEmp);
            pstmt.setInt(3, cdFilial);
            pstmt.setInt(4, cdUsu);
            pstmt.setString(5, msgErro);
            pstmt.setInt(6, cdPedido);
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        }catch (SQLException ex) {
            String acao = "inserir log conferência do pedido";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
