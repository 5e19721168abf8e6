/*
 * Records the links between a quote step code and related records in several TELE_ORC_ETAPA_*
 * tables, and runs small lookups on quote data. Each add method prepares one INSERT on the
 * caller's connection, binds two to five ints, executes it and returns Resultado(true).
 * addOrcEtapaSaida calls getNextSaidaOrc on the same connection to compute its key before
 * executing. The lookup methods return the first column of the first row, or 0 when no row
 * matches. Every method wraps SQLException in PersistenciaException carrying the SQL text and
 * closes its cursors in finally.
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

public class OrcMovEtapasExtDAO extends ObjetoDAO {

    public OrcMovEtapasExtDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * The binding order differs from the signature: cdUpt goes to the first placeholder
     * (CD_ORC_UPT) and cdEtapa to the second (CD_ORC_ETAPA).
     */
    public ResultadoEM addOrcEtapaUpt(int cdEtapa, int cdUpt) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ORC_ETAPA_UPT (CD_ORC_UPT,CD_ORC_ETAPA) ");
            sql.append(" values ");
            sql.append(" (?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdUpt);
            pstmt.setInt(2, cdEtapa);

            pstmt.execute();

            // Resultado is returned through the ResultadoEM return type; a failed insert throws
            // instead of returning false.
            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "registrar alteração";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * As in addOrcEtapaUpt, the second argument, cdCancel, binds first to CD_CANCEL, and cdEtapa
     * binds to CD_ORC_ETAPA.
     */
    public ResultadoEM addOrcEtapaCancel(int cdEtapa, int cdCancel) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ORC_ETAPA_CANCEL (CD_CANCEL,CD_ORC_ETAPA) ");
            sql.append(" values ");
            sql.append(" (?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cdCancel);
            pstmt.setInt(2, cdEtapa);

            pstmt.execute();

            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "registrar cancelamento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Writes three columns: a generated CD_SAIDA_ORC, then cdSaida and cdEtapa.
     */
    public ResultadoEM addOrcEtapaSaida(int cdEtapa, int cdSaida) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ORC_ETAPA_SAIDA (CD_SAIDA_ORC,CD_SAIDA,CD_ORC_ETAPA) ");
            sql.append(" values ");
            sql.append(" (?,?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            // getNextSaidaOrc runs and closes its own query before this insert executes. If the
            // highest CD_SAIDA_ORC is 41, this binds 42. Its AplicacaoException is not caught by
            // the SQLException handler and passes through unchanged, while finally still closes
            // pstmt.
            pstmt.setInt(1, getNextSaidaOrc());
            pstmt.setInt(2, cdSaida);
            pstmt.setInt(3, cdEtapa);

            pstmt.execute();

            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "registrar saída";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * cdPendencia binds first to CD_PENDENCIA and cdEtapa binds second, reversing the signature
     * order.
     */
    public ResultadoEM addOrcEtapaPendencia(int cdEtapa, int cdPendencia) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ORC_ETAPA_PENDENCIA (CD_PENDENCIA,CD_ORC_ETAPA) ");
            sql.append(" values ");
            sql.append(" (?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdPendencia);
            pstmt.setInt(2, cdEtapa);

            pstmt.execute();

            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "registrar pendência";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * cdSaidaRetorno goes to CD_SAIDA_RETORNO as the first placeholder, and cdEtapa goes second.
     */
    public ResultadoEM addOrcEtapaRetorno(int cdEtapa, int cdSaidaRetorno) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ORC_ETAPA_RETORNO (CD_SAIDA_RETORNO,CD_ORC_ETAPA) ");
            sql.append(" values ");
            sql.append(" (?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cdSaidaRetorno);
            pstmt.setInt(2, cdEtapa);

            pstmt.execute();

            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "registrar retorno";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * cdSeparado is stored in the CD_ORC_EST_ORC column, and cdEtapa is bound second.
     */
    public ResultadoEM addOrcEtapaSeparado(int cdEtapa, int cdSeparado) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ORC_ETAPA_SEP (CD_ORC_EST_ORC,CD_ORC_ETAPA) ");
            sql.append(" values ");
            sql.append(" (?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdSeparado);
            pstmt.setInt(2, cdEtapa);

            pstmt.execute();

            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "registrar separação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Unlike the other link inserts, CD_ORC_ETAPA comes first in this column list, so cdEtapa
     * binds to placeholder 1 and cdOrcDev to placeholder 2.
     */
    public ResultadoEM addOrcEtapaDevolvido(int cdEtapa, int cdOrcDev) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" insert into TELE_ORC_ETAPA_DEV (CD_ORC_ETAPA,CD_ORC_DEV) ");
            sql.append(" values ");
            sql.append(" (?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEtapa);
            pstmt.setInt(2, cdOrcDev);

            pstmt.execute();

            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "registrar devolução";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * All five arguments bind in signature order to the matching TELE_ORC_ETAPA_PDV_VD columns.
     */
    public ResultadoEM addOrcEtapaConferido(int cdEtapa, int cdEmp, int cdFilial, int cdOrc, int orgPedido) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ORC_ETAPA_PDV_VD (CD_ORC_ETAPA, CD_EMP, CD_FILIAL, CD_ORC, ORG_PEDIDO) ");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?,?)");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEtapa);
            pstmt.setInt(2, cdEmp);
            pstmt.setInt(3, cdFilial);
            pstmt.setInt(4, cdOrc);
            pstmt.setInt(5, orgPedido);

            pstmt.execute();

            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Finds CD_PEDIDO in the view by company, branch and quote code and reads only the first
     * matching row.
     */
    public int getCdPedidoCdOrc(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            sql.append(" SELECT CD_PEDIDO FROM V_TELE_ORC_EST_ORC WHERE CD_EMP = ? AND CD_FILIAL = ?  AND CD_ORC = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdOrc);
            resultSet = pstmt.executeQuery();

            // 0 is returned both when no row matches and when CD_PEDIDO is SQL NULL, so callers
            // cannot tell these cases apart.
            return resultSet.next() ? resultSet.getInt(1) : 0;

        } catch (SQLException ex) {
            String acao = "obter código do pedido";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The argument is compared against TELE_ORC.CD_ORC, and CD_FILIAL of the first match is
     * returned, or 0 if there is none.
     */
    public int getCdFilialCdPedido(int cdPedido) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_FILIAL FROM TELE_ORC WHERE CD_ORC = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdPedido);
            resultSet = pstmt.executeQuery();

            return resultSet.next() ? resultSet.getInt(1) : 0;

        } catch (SQLException ex) {
            String acao = "";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Derives the next key from the current maximum rather than from a sequence, so its result
     * depends on the rows already inserted on this connection's view of the table.
     */
    public int getNextSaidaOrc() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" select max(CD_SAIDA_ORC) + 1 ");
            sql.append(" from TELE_ORC_ETAPA_SAIDA ");

            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            // On an empty table MAX is NULL and NULL + 1 stays NULL, so getInt returns 0 and the
            // first saida row gets key 0.
            return resultSet.next() ? resultSet.getInt(1) : 0;

        } catch (SQLException ex) {
            String acao = "";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
