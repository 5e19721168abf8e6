/*
 * JDBC data access for loyalty cards on a SQL Server database (the scripts use T-SQL DECLARE,
 * ISNULL, TOP and GETDATE). Every public method follows the same path: build SQL in a
 * StringBuffer, prepare it on the inherited connection, bind parameters by position, run it once,
 * and in finally pass the statement and result set to fecharCursores. A SQLException is wrapped in
 * a PersistenciaException that carries an action label, a cause and the SQL text. The methods
 * share only the connection, and none of them commits or rolls back, so transaction control
 * belongs to whoever owns that connection.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.exececao.RepositorioException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.CadastraCartaoBean;
import br.zenrotec.orcamento.entidade.ClienteCartao;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class CadastraClienteCartao extends ObjetoDAO {

    public CadastraClienteCartao(Connection conexao) {
        super(conexao);
    }


    /**
     * Cadastra cliente no cartao de fidelidade
     */
    public Resultado cadastraClienteCartao(ClienteCartao cliente)
            throws AplicacaoException {
        // Declared outside the try so the catch block can attach the SQL text to the exception.
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        // Never assigned in this method, so it reaches fecharCursores as null together with the
        // statement.
        ResultSet resultSet = null;

        try {

            sql = new StringBuffer();
            // The whole script is sent as one statement, so the ? markers are numbered across all
            // of it: 1 client code, 2 company, 3 user, 4 card number, 5 registration date.
            sql.append(" DECLARE @DATA_FIDELIZACAO DATETIME; ");
            sql.append(" DECLARE @CD_CLI INT; ");
            sql.append(" SET @CD_CLI = ?; ");

            // Consulta data de fidelizacao
            sql.append(" SET @DATA_FIDELIZACAO = (SELECT TOP 1 ISNULL(DT_FIDELIZACAO, GETDATE()) AS DT_FIDELIZACAO FROM RC_CLI WHERE CD_CLI = @CD_CLI) ");

            // Insere cliente
            sql.append(" INSERT INTO RC_CLI_FIDELI_CARTAO ");
            // DT_FIDELIZACAO takes the variable set above. A client that already has a date keeps
            // it, a null date becomes the server's current time, and a client with no RC_CLI row
            // leaves the variable NULL.
            sql.append(" (CD_EMP,CD_CLI,CD_USU,NR_CARTAO,DT_CAD, DT_FIDELIZACAO) VALUES ");
            sql.append(" (?,@CD_CLI,?,?,?,@DATA_FIDELIZACAO)");

            // Atualiza status do cliente
            sql.append(" UPDATE RC_CLI SET DT_FIDELIZACAO = @DATA_FIDELIZACAO, FLAG_CLI_FIDEL = 1  WHERE CD_CLI = @CD_CLI ");


            pstmt = conexao.prepareStatement(sql.toString());

            // Binds the @CD_CLI variable, which is reused by the select, the insert and the
            // update.
            pstmt.setInt(1, cliente.getCdCli());
            pstmt.setInt(2, cliente.getCdEmp());
            pstmt.setInt(3, cliente.getCdUsu());
            pstmt.setString(4, cliente.getNrCartao());
            // DT_CAD comes from the JVM clock through toSqlDate, while a missing fidelization date
            // comes from the database clock through GETDATE.
            pstmt.setDate(5, super.toSqlDate(new Date()));

            // The insert and the update run in this single call. The method reports success
            // whenever no SQLException is raised, even if the update matched no client row.
            pstmt.execute();

            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {

            String acao = "cadastrar cartão";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet,pstmt);
        }
    }


    /**
     * Verifica se existe um cartao na empresa
     */
    public boolean existeCartao(int cdEmp, String nrCartao) throws Exception {
        // Despite the broader throws clause, SQL errors still arrive as PersistenciaException.
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT NR_CARTAO FROM RC_CLI_FIDELI_CARTAO WHERE CD_EMP = ? AND NR_CARTAO = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setString(2, nrCartao);

            resultSet = pstmt.executeQuery();

            // Only the presence of at least one matching row counts. Card numbers are compared
            // within the given company only, so the same number in another company returns false.
            if (resultSet.next()) {
                return true;
            } else {
                return false;
            }

        } catch (SQLException ex) {

            String acao = "validar existência de cartão";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet,pstmt);
        }
    }

    /**
     * Reads at most the first row and returns an empty ClienteCartao, not null, when the cursor
     * has none. The query must supply CD_EMP, CD_CLI, DT_CAD, NR_CARTAO and RZ_CLI, and any
     * failure is rethrown as RepositorioException without labels.
     */
    private ClienteCartao setObjetoClienteCartao(ResultSet rs) throws RepositorioException {

        ClienteCartao cliente = null;

        try {
            cliente = new ClienteCartao();
            if (rs.next()) {
                cliente.setCdEmp(rs.getInt("CD_EMP"));
                cliente.setCdCli(rs.getInt("CD_CLI"));
                cliente.setDtCad(rs.getDate("DT_CAD"));
                cliente.setNrCartao(rs.getString("NR_CARTAO"));
                cliente.setRzCli(rs.getString("RZ_CLI"));
            }

            return cliente;
        } catch (SQLException ex) {
            throw new RepositorioException(ex, null, null, null);
        } catch (Exception ex) {
            throw new RepositorioException(ex, null, null, null);
        }
    }

    /**
     * Resolves a card number to a client code. It first looks among the current cards, then falls
     * back to the old card number stored on RC_CLI, and returns 0 when neither lookup finds a
     * client.
     */
    public int getCodigo(String numeroCartao) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            sql.append(" DECLARE @CD_CLI INT ");
            // ISNULL turns "no current card" into 0 so the IF below can detect it. If the subquery
            // matches more than one row, SQL Server raises an error, which surfaces as
            // PersistenciaException.
            sql.append(" SET @CD_CLI = (select isnull((select cli.cd_cli ");
            sql.append("                  from rc_cli cli inner join");
            sql.append("                       rc_cli_fideli_cartao cartao on ");
            sql.append("                          cli.cd_cli = cartao.cd_cli and ");
            sql.append("                          cli.cd_emp = cartao.cd_emp ");
            sql.append("                 where cartao.nr_cartao = ?),0)) ");
            // If the old-number lookup also finds nothing, @CD_CLI becomes NULL, and getInt then
            // yields 0, so callers see 0 in both not-found cases.
            sql.append(" IF @CD_CLI = 0 ");
            sql.append("   BEGIN");
            sql.append("     SET @CD_CLI = (select cd_cli ");
            sql.append(" \t\t      from rc_cli");
            sql.append("                     where nr_cartao_antigo = ?)");
            sql.append(" END");

            sql.append(" SELECT @CD_CLI as codigo");

            pstmt = conexao.prepareStatement(sql.toString());
            // The same number fills both markers, the current-card lookup and the old-card lookup.
            pstmt.setString(1, numeroCartao);
            pstmt.setString(2, numeroCartao);

            resultSet = pstmt.executeQuery();

            int codigo = 0;
            if (resultSet.next()) {
                codigo = resultSet.getInt("codigo");
            }

            return codigo;
        } catch (SQLException ex) {

            String acao = "obter código do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Inserts a card into RC_FIDELI_CARTAO, not into the client-card table, and returns the same
     * bean unchanged.
     */
    public CadastraCartaoBean getAddCartao(CadastraCartaoBean ccb) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("INSERT INTO RC_FIDELI_CARTAO ");
            sql.append("(CD_EMP, STS_CARTAO, NR_CONTROLE_CARTAO, NR_CARTAO, DT_CAD, CD_USU)");
            sql.append("VALUES(?,?,?,?,?,?)");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, ccb.getCdEmp());
            pstmt.setInt(2, ccb.getStsCartao());
            // NR_CONTROLE_CARTAO and NR_CARTAO both receive the card number from the bean.
            pstmt.setString(3, ccb.getNrCartao());
            pstmt.setString(4, ccb.getNrCartao());
            pstmt.setDate(5, super.toSqlDate(new Date()));
            pstmt.setInt(6, ccb.getCdUsuario());
            pstmt.execute();

            return ccb;
        } catch (SQLException ex) {

            String acao = "cadastrar Cartao";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Inserts a client-card row with every column supplied by the bean except DT_CAD, which is
     * today's date. Unlike cadastraClienteCartao, it neither reads nor updates RC_CLI;
     * atualizaRcCli sets the client flag separately.
     */
    public void adicionaCartao(ClienteCartao c) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("INSERT INTO RC_CLI_FIDELI_CARTAO ");
            sql.append("(CD_EMP, CD_CLI, DT_CAD, CD_USU, SENHA, DT_FIDELIZACAO, STS_CARTAO, NR_CARTAO, FLAG_FIDELIDADE_LINX_PROMO, CD_CTR_GLB_TP_FIDEL_LINXPROMO)");
            sql.append("VALUES(?,?,?,?,?,?,?,?,?,?)");

            pstmt = conexao.prepareStatement(sql.toString());
            // The running index keeps the setters in step with the column list. A new column needs
            // its ? marker and its setter at the same position.
            int i = 1;
            pstmt.setInt(i++, c.getCdEmp());
            pstmt.setInt(i++, c.getCdCli());
            pstmt.setDate(i++, super.toSqlDate(new Date()));
            pstmt.setInt(i++, c.getCdUsu());
            pstmt.setString(i++, c.getSenha());
            // The fidelization date comes from the bean here rather than from RC_CLI.
            pstmt.setDate(i++, super.toSqlDate(c.getDtFidelizacao()));
            pstmt.setInt(i++, c.getStsCartao());
            pstmt.setString(i++, c.getNrCartao());
            pstmt.setInt(i++, c.getFlagFidelidadeLinxPromo());
            pstmt.setInt(i++, c.getCdCtrGlbTpFidelLinxpromo());


            pstmt.execute();

        } catch (SQLException ex) {

            String acao = "cadastrar Cartao";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Sets the client's flag_cli_fidel_linx_promo to the constant 1. The row count is not checked,
     * so an unknown client code passes silently.
     */
    public void atualizaRcCli(int cdCli) throws PersistenciaException {
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("UPDATE RC_CLI ");
            sql.append("SET flag_cli_fidel_linx_promo = ? ");
            sql.append(" WHERE cd_cli = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            int i = 1;
            // The flag value is bound as a parameter even though it is always 1.
            pstmt.setInt(i++, 1);
            pstmt.setInt(i++, cdCli);

            pstmt.execute();

        } catch (SQLException ex) {

            String acao = "cadastrar Cartao";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Overwrites the card fields of the rows matched by company and client. NR_CARTAO is one of
     * the fields written, not part of the key, and DT_CAD takes the bean's date rather than
     * today's.
     */
    public void atualizaCartao(ClienteCartao cartao) throws PersistenciaException {
        StringBuffer sql = null;
        PreparedStatement pstmt =null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("UPDATE RC_CLI_FIDELI_CARTAO ");
            sql.append(" SET DT_CAD = ?");
            sql.append(" ,SENHA = ?");
            sql.append(" ,DT_FIDELIZACAO = ?");
            sql.append(" ,STS_CARTAO = ?");
            sql.append(" ,NR_CARTAO = ?");
            sql.append(" ,FLAG_FIDELIDADE_LINX_PROMO = ?");
            sql.append(" ,CD_CTR_GLB_TP_FIDEL_LINXPROMO = ?");
            sql.append(" WHERE ");
            sql.append(" CD_EMP = ?");
            sql.append(" AND CD_CLI = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setDate(1, super.toSqlDate(cartao.getDtCad()));
            pstmt.setString(2, cartao.getSenha());
            pstmt.setDate(3, super.toSqlDate(cartao.getDtFidelizacao()));
            pstmt.setInt(4, cartao.getStsCartao());
            pstmt.setString(5, cartao.getNrCartao());
            pstmt.setInt(6, cartao.getFlagFidelidadeLinxPromo());
            pstmt.setInt(7, cartao.getCdCtrGlbTpFidelLinxpromo());
            // Every card row of that client in the bean's company is changed.
            pstmt.setInt(8, cartao.getCdEmp());
            pstmt.setInt(9, cartao.getCdCli());

            pstmt.execute();

        } catch (SQLException ex) {

            String acao = "Update Cartao";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString(): null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
