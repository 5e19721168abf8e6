/*
 * Reads, inserts and deletes cheque payment data for telesales order payments in
 * tele_orc_pag_cheque, and reads a cheque issuer's purchase limit from CHQ_EMI. Stored CMC7 text
 * is either a pipe-separated list of integers or a raw string. Reading splits it into a
 * ClienteChequeCMC7, and inserting writes either the raw string or the object's toString form.
 * Each query method runs a prepared statement on the inherited connection, wraps a SQLException in
 * a PersistenciaException with the SQL text, and closes the cursor and statement in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.ClienteChequeCMC7;
import br.zenrotec.orcamento.entidade.televendas.OrcPag;
import br.zenrotec.orcamento.entidade.televendas.OrcPagCheque;
import br.zenrotec.orcamento.entidade.televendas.OrcPagDocumento;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class OrcPagChequeDAO extends ObjetoDAO implements OrcPagDocumento {

    public OrcPagChequeDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns every cheque of one payment id, or an empty list when there are none.
     */
    public List<OrcPagCheque> OrcPagChequeById(int cdOrcPag) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select DT_CHEQUE,CPF,CD_ORC_PAC_CHQ,CD_ORC_PAG, CMC7 ");
            sql.append(" from tele_orc_pag_cheque ");
            sql.append(" where CD_ORC_PAG = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrcPag);
            resultSet = pstmt.executeQuery();
            return setObjetoOrcPagCheque(resultSet);

        } catch (SQLException ex) {
            String acao = "obter informações de pagamento em cheque";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * CD_ORC_PAG is selected but not copied. Each cheque gets its date, CPF, its own id and the
     * decoded CMC7.
     */
    public List<OrcPagCheque> setObjetoOrcPagCheque(ResultSet rs) throws SQLException {
        List<OrcPagCheque> coOrcPagCheque = new ArrayList<OrcPagCheque>();
        while (rs.next()) {
            OrcPagCheque orcPagCheque = new OrcPagCheque();
            // A new GregorianCalendar per row, in the default time zone, tells the driver which
            // zone to use when it builds the timestamp.
            Calendar cal = new GregorianCalendar();

            orcPagCheque.setDtCheque(rs.getTimestamp("DT_CHEQUE", cal));
            orcPagCheque.setCpf(rs.getString("CPF"));
            orcPagCheque.setCdOrcPacChq(rs.getInt("CD_ORC_PAC_CHQ"));
            orcPagCheque.setChequeCMC7(getClienteChequeCMC7(rs.getString("CMC7")));
            coOrcPagCheque.add(orcPagCheque);
        }

        return coOrcPagCheque;
    }

    /**
     * When the text contains a pipe, parts 0 to 7 are parsed as integers into comp, banco,
     * agencia, C1, conta, C2, cheque and C3, in that order. For example, "1|2|3|4|5|6|7|8" sets
     * comp to 1 and C3 to 8. Text without a pipe is kept whole in cmc7, and no numeric field is
     * set. A part that is not an integer throws a NumberFormatException, which the callers'
     * SQLException catch does not handle.
     */
    private ClienteChequeCMC7 getClienteChequeCMC7(String c) {
        ClienteChequeCMC7 chequeCMC7 = new ClienteChequeCMC7();
        String[] valeus = c.split("\\|");
        if (valeus.length > 1) {
            chequeCMC7.setComp(Integer.parseInt(valeus[0]));
            chequeCMC7.setBanco(Integer.parseInt(valeus[1]));
            chequeCMC7.setAgencia(Integer.parseInt(valeus[2]));
            chequeCMC7.setC1(Integer.parseInt(valeus[3]));
            chequeCMC7.setConta(Integer.parseInt(valeus[4]));
            chequeCMC7.setC2(Integer.parseInt(valeus[5]));
            chequeCMC7.setCheque(Integer.parseInt(valeus[6]));
            chequeCMC7.setC3(Integer.parseInt(valeus[7]));
        } else {
            chequeCMC7.setCmc7(c);
        }
        return chequeCMC7;
    }

    /**
     * Inserts at most one cheque from the payment's cheque collection. An empty collection inserts
     * nothing and still returns success.
     */
    public Resultado addOrcPagCheque(OrcPag orcPag) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" insert into tele_orc_pag_cheque(DT_CHEQUE,CPF,CD_ORC_PAG, CMC7) ");
            sql.append(" values ");
            sql.append(" (?,?,?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            // Only the first cheque of the collection is recorded
            Iterator iterator = orcPag.getOrcPagChequeCollection().iterator();
            if (iterator.hasNext()) {
                OrcPagCheque orcPagCheque = (OrcPagCheque) iterator.next();
                // A missing date is raised as a SQLException, so the catch below turns it into a
                // PersistenciaException with the insert text as detail.
                if (orcPagCheque.getDtCheque() == null) {
                    throw new SQLException("Data de vencimento não inforamada para o cheque");
                }
                // The base-class helper supplies the java.sql.Date that setDate needs.
                pstmt.setDate(1, super.toSqlDate(orcPagCheque.getDtCheque()));
                pstmt.setString(2, orcPagCheque.getCpf());
                pstmt.setInt(3, orcPag.getCdOrcPag());
                // A raw CMC7 string, such as one kept when decoding text without a pipe, is
                // written back unchanged. Otherwise the object's toString supplies the stored
                // text, and a later read can parse that text only if it is pipe-separated
                // integers.
                if (orcPagCheque.getChequeCMC7().getCmc7() != null) {
                    pstmt.setString(4, orcPagCheque.getChequeCMC7().getCmc7());
                } else {
                    pstmt.setString(4, orcPagCheque.getChequeCMC7().toString());
                }
                pstmt.execute();
            }

            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;

        } catch (SQLException ex) {
            String acao = "adicionar pagamento em cheque";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * As with cards, the argument is matched against cd_orc, so all cheques of every payment of
     * that order are removed. Deleting no rows still returns success.
     */
    public Resultado delOrcPagCheque(int cdOrcPag) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" delete from tele_orc_pag_cheque ");
            sql.append(" where CD_ORC_PAG in ( select cd_orc_pag from tele_orc_pag where cd_orc = ? ) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrcPag);
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;

        } catch (SQLException ex) {
            String acao = "";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Compares the argument with CGC_CPF after '-' and '/' are stripped from the stored value, so
     * the caller must pass the value without those characters; dots are not stripped. A null limit
     * reads as 0 through COALESCE, and an issuer that is not found also returns BigDecimal.ZERO,
     * so the caller cannot tell these cases apart. When several rows match, only the first one is
     * used.
     */
    public BigDecimal getLimiteCompraByEmitente(String cpfCnpj) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT COALESCE(VLR_LIMITE_COMPRA,0) VLR_LIMITE_COMPRA FROM CHQ_EMI WHERE REPLACE(REPLACE(CGC_CPF, '-', ''), '/','') = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setString(1, cpfCnpj);
            resultSet = pstmt.executeQuery();

            return resultSet.next() ? resultSet.getBigDecimal("VLR_LIMITE_COMPRA") : BigDecimal.ZERO;

        } catch (SQLException ex) {
            String acao = "captura valor limite de compra por emitente de cheque";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
