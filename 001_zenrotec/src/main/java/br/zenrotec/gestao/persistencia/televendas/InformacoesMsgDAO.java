/*
 * Reads, inserts and updates message rows of TELE_INFORMACOES_MSG, each tied to a parent title
 * through CD_INFO. InformacoesDAO calls InformacoesMsgById once for each title it loads, passing
 * that title's CD_INFO. An insert takes its key from nextInformacoesMsg, which computes
 * MAX(CD_INFO_MSG) + 1 in a separate query just before the insert runs. Each public method wraps
 * any SQLException in a PersistenciaException with an action, a cause and the SQL text, and closes
 * its cursors in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.InformacoesMsg;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class InformacoesMsgDAO extends ObjetoDAO{

    public InformacoesMsgDAO(Connection conexao){
        super(conexao);
    }

    /**
     * The parameter is a parent CD_INFO, not a message key. The method returns every message
     * belonging to that title in database order, or an empty collection when the title has none.
     */
    public Collection<InformacoesMsg> InformacoesMsgById(int cdInformacoesMsg) throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql = new StringBuffer();
            sql.append(" SELECT");
            sql.append(" CD_INFO_MSG,");
            sql.append(" CD_INFO,");
            sql.append(" DS_MSG,");
            sql.append(" DTHR_CADASTRO");
            sql.append(" FROM");
            sql.append(" TELE_INFORMACOES_MSG ");
            sql.append(" WHERE ");
            sql.append(" CD_INFO = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdInformacoesMsg);
            resultSet = pstmt.executeQuery();
            return setObjetoInformacoesMsg(resultSet);
        }catch (SQLException ex) {
            String acao = "obter informações";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Fills the key, text and registration date of each row. DTHR_CADASTRO is read with getDate,
     * so each entity receives a java.sql.Date, whereas InformacoesDAO reads its date with
     * getTimestamp.
     */
    private Collection<InformacoesMsg> setObjetoInformacoesMsg(ResultSet rs) throws SQLException {
        Collection<InformacoesMsg> coInformacoesMsg=new ArrayList<InformacoesMsg>();
        while(rs.next()){
            InformacoesMsg informacoesMsg = new InformacoesMsg();
            informacoesMsg.setCdInfoMsg(rs.getInt("CD_INFO_MSG"));
            informacoesMsg.setDsMsg(rs.getString("DS_MSG"));
            informacoesMsg.setDthrCadastro(rs.getDate("DTHR_CADASTRO"));
            coInformacoesMsg.add(informacoesMsg);
        }
        return coInformacoesMsg;
    }
    /**
     * Inserts one message and returns a Resultado with sucesso true; a failure throws instead. Any
     * CD_INFO_MSG already on the message is ignored and replaced by the value from
     * nextInformacoesMsg.
     */
    public ResultadoEM addInformacoesMsg(InformacoesMsg informacoesMsg) throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql=new StringBuffer();
            sql.append(" INSERT INTO TELE_INFORMACOES_MSG(CD_INFO_MSG,CD_INFO,DS_MSG,DTHR_CADASTRO)");
            sql.append(" VALUES");
            sql.append(" (?,?,?,?)");
            pstmt=conexao.prepareStatement(sql.toString());
            // The key is computed while parameters are bound, after the insert is prepared but
            // before it runs. For example, with messages 1 to 7 stored, the new row gets 8.
            pstmt.setInt(1, nextInformacoesMsg());
            // getCdInfo returns the parent object, and its own getCdInfo gives the foreign key. A
            // message with no parent fails here with NullPointerException before the insert runs.
            pstmt.setInt(2, informacoesMsg.getCdInfo().getCdInfo());
            pstmt.setString(3, informacoesMsg.getDsMsg());
            pstmt.setTimestamp(4, super.toTimestamp(informacoesMsg.getDthrCadastro()));
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        }catch (SQLException ex) {
            String acao = "adicionar mensagem de informação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Rewrites every column of the row whose CD_INFO_MSG matches the entity, and moves the row to
     * another parent if getCdInfo() points elsewhere. Parameters 1 and 5 get the same value, so
     * the key column is written back unchanged. A key that matches no row updates nothing but
     * still reports sucesso true.
     */
    public ResultadoEM uptInformacoesMsg(InformacoesMsg informacoesMsg) throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql=new StringBuffer();
            sql.append(" UPDATE TELE_INFORMACOES_MSG");
            sql.append(" SET ");
            sql.append(" CD_INFO_MSG = ? ,");
            sql.append(" CD_INFO = ? ,");
            sql.append(" DS_MSG = ? ,");
            sql.append(" DTHR_CADASTRO = ? ");
            sql.append(" WHERE ");
            sql.append(" CD_INFO_MSG = ? ");
            pstmt= conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, informacoesMsg.getCdInfoMsg());
            pstmt.setInt(2, informacoesMsg.getCdInfo().getCdInfo());
            pstmt.setString(3, informacoesMsg.getDsMsg());
            pstmt.setTimestamp(4, super.toTimestamp(informacoesMsg.getDthrCadastro()));
            pstmt.setInt(5, informacoesMsg.getCdInfoMsg());
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;

        }catch (SQLException ex) {
            String acao = "atualizar informações";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }   
    /**
     * Returns one past the highest CD_INFO_MSG. The default of 1 is used only if the query returns
     * no row.
     */
    public int nextInformacoesMsg() throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql= new StringBuffer();
            sql.append(" SELECT");
            sql.append(" MAX(CD_INFO_MSG)+1 ");
            sql.append(" FROM");
            sql.append(" TELE_INFORMACOES_MSG ");
            pstmt= conexao.prepareStatement(sql.toString());
            resultSet= pstmt.executeQuery();
            int proximo = resultSet.next()?resultSet.getInt(1):1;
            return proximo;
        } catch(SQLException ex){
            String acao = "obter próximo registro";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
