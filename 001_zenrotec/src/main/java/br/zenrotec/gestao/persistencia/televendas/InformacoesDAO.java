/*
 * Reads, inserts and updates rows of TELE_INFORMACOES over the JDBC connection passed to the
 * constructor and held by ObjetoDAO. A read returns every row whose FLAG_DESATIVADA is 0. For each
 * of those rows it loads the messages through InformacoesMsgDAO on the same connection, so one
 * read issues one query plus one more per row. An insert first asks nextInformacoes for
 * MAX(CD_INFO) + 1 and uses that as the new key. Each public method wraps an SQLException in a
 * PersistenciaException with an action, a cause and the SQL text, and closes its statement in
 * finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.Informacoes;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class InformacoesDAO extends ObjetoDAO{

    public InformacoesDAO(Connection conexao){
        super(conexao);
    }
    /**
     * Takes no key despite its name and returns all active titles. There is no ORDER BY, so the
     * order is whatever the database yields. An empty table, or one with no active rows, gives an
     * empty list rather than null.
     */
    public List<Informacoes> InformacoesById() throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
         try{
            sql = new StringBuffer();
            sql.append(" SELECT");
            sql.append(" CD_INFO,");
            sql.append(" CD_USU,");
            sql.append(" DTHR_CADASTRO,");
            sql.append(" DS_TITULO");
            sql.append(" FROM");
            sql.append(" TELE_INFORMACOES ");
            sql.append(" WHERE ");
            sql.append(" FLAG_DESATIVADA = 0");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            // The result set is still open while setObjetoInformacoes runs its nested message
            // queries. The finally block closes it only after the whole list is built.
            return setObjetoInformacoes(resultSet);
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
     * Maps each row to an Informacoes whose Usuario carries only CD_USU, so the other user fields
     * stay at their defaults.
     */
    private List<Informacoes> setObjetoInformacoes(ResultSet rs) throws SQLException, AplicacaoException {
        List<Informacoes> listInformacoes = new ArrayList<Informacoes>();
        while(rs.next()){
            Informacoes informacoes = new Informacoes();
            Calendar cal=new GregorianCalendar();
            Usuario usu = new Usuario();
            usu.setCdUsu(rs.getInt("CD_USU"));
            informacoes.setUsuario(usu);
            informacoes.setCdInfo(rs.getInt("CD_INFO"));
            // Passing a fresh GregorianCalendar makes the driver read DTHR_CADASTRO in the JVM's default
            // time zone.
            informacoes.setDthrCadastro(rs.getTimestamp("DTHR_CADASTRO", cal));
            informacoes.setDsTitulo(rs.getString("DS_TITULO"));
            // This costs one extra query per row: with 3 active titles it runs 3 message lookups,
            // each keyed by that row's CD_INFO. A failure in the nested call arrives already
            // wrapped in a PersistenciaException and passes straight out of this method.
            informacoes.setInformacoesMsgCollection(new InformacoesMsgDAO(conexao).InformacoesMsgById(rs.getInt("CD_INFO")));
            listInformacoes.add(informacoes);
        }

        return listInformacoes;
    }
    /**
     * Inserts one row and returns a Resultado with sucesso true; a failure throws instead of
     * returning. Any CD_INFO already on the entity is ignored, and the generated key is not
     * written back to it.
     */
    public ResultadoEM addInformacoes(Informacoes informacoes) throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql=new StringBuffer();
            sql.append("INSERT INTO TELE_INFORMACOES( CD_INFO,CD_USU,DTHR_CADASTRO,DTHR_VALIDADE,DS_TITULO ) ");
            sql.append("VALUES");
            sql.append("(?,?,?,?,?)");
            pstmt=conexao.prepareStatement(sql.toString());
            // nextInformacoes runs and closes its own query before this insert executes, so the
            // key is fixed at this point. For example, if the highest stored CD_INFO is 41, the
            // new row gets 42.
            pstmt.setInt(1 , nextInformacoes());
            // getUsuario() must return a non-null value, or this line throws NullPointerException
            // before anything is written.
            pstmt.setInt(2, informacoes.getUsuario().getCdUsu());
            pstmt.setTimestamp(3, super.toTimestamp(informacoes.getDthrCadastro()));
            pstmt.setTimestamp(4, super.toTimestamp(informacoes.getDthrValidade()));
            pstmt.setString(5, informacoes.getDsTitulo());
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        }catch (SQLException ex) {
            String acao = "adicionar informações";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    /**
     * Changes only DTHR_VALIDADE and DS_TITULO of the row with the entity's CD_INFO, so CD_USU and
     * DTHR_CADASTRO keep their stored values. The update count from execute is not examined, so a
     * CD_INFO that matches no row still returns sucesso true.
     */
    public ResultadoEM uptInformacoes(Informacoes informacoes) throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql=new StringBuffer();
            sql.append( " UPDATE TELE_INFORMACOES ");
            sql.append( " SET ");
            sql.append( " DTHR_VALIDADE = ? ,");
            sql.append( " DS_TITULO = ? ");
            sql.append( " WHERE CD_INFO = ? ");
            pstmt= conexao.prepareStatement(sql.toString());
            pstmt.setTimestamp(1, super.toTimestamp(informacoes.getDthrValidade()));
            pstmt.setString(2, informacoes.getDsTitulo());
            pstmt.setInt(3, informacoes.getCdInfo());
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
     * Returns one more than the highest CD_INFO. The fallback of 1 applies only when the query
     * returns no row at all.
     */
    public int nextInformacoes() throws AplicacaoException{
        StringBuffer sql=null;
        PreparedStatement pstmt=null;
        ResultSet resultSet=null;
        try{
            sql = new StringBuffer();
            sql.append(" SELECT");
            sql.append(" MAX(CD_INFO) + 1 ");
            sql.append(" FROM");
            sql.append(" TELE_INFORMACOES ");
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            int proximo = resultSet.next()?resultSet.getInt(1):1;
            return proximo;
        }catch(SQLException ex){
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
