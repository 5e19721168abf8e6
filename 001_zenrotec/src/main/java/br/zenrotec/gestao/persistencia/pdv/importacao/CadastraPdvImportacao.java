/*
 * Records an agreement sale as rows of RC_VD_CONV, either split into monthly installments or as a
 * single entry dated some months ahead. incluirVendaConvenio takes the first element of the list
 * as the template, builds rows from copies made by getParcela, sets each closing date and value,
 * and then passes one row to incluirParcelaConvenio or several to incluirParcelasConvenio. Both
 * writers run a T-SQL script that assigns the next control number per company and inserts the row,
 * then call P_ATUALIZA_SALDO_CONVENIADO once. SQL failures surface as PersistenciaException
 * carrying the statement text.
 */
package br.zenrotec.gestao.persistencia.pdv.importacao;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.entidade.pdv.importacao.RcVdConv;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CadastraPdvImportacao extends ObjetoDAO {

    public CadastraPdvImportacao(Connection conexao) {
        super(conexao);
    }

    public boolean incluirVendaConvenio(List<RcVdConv> rcVdConvs) throws AplicacaoException {
        // Delegates with zero months ahead, so this overload always takes the installment split.
        return incluirVendaConvenio(0, rcVdConvs);
    }

    /**
     * An empty list is rejected; otherwise only the first element is read, and any further
     * elements are replaced or ignored. Zero or less for qteMesesLancamentoFuturo selects the
     * installment split; a positive value selects a single deferred row.
     */
    public boolean incluirVendaConvenio(int qteMesesLancamentoFuturo, List<RcVdConv> rcVdConvs) throws AplicacaoException {
        if (rcVdConvs.isEmpty()) {
            throw new AplicacaoException("Lista parcelas de convênio não informado.");
        } else {
            if (qteMesesLancamentoFuturo <= 0) {
                RcVdConv rcVdConv = rcVdConvs.get(0);
                List<RcVdConv> newRcVdConvs = new ArrayList<>();
                BigDecimal saldo = rcVdConv.getVlrConv();
                BigDecimal vlrParc = BigDecimal.ZERO;
                try {
                    // The template's getParc() gives the installment count and must be at least 1,
                    // because the last-installment lookup after the loop needs an element at index
                    // getParc() - 1.
                    for (int parcelas = 1; parcelas <= rcVdConv.getParc(); parcelas++) {
                        Calendar c = Calendar.getInstance();
                        RcVdConv parcela = getParcela(rcVdConv);
                        Date dtVenda = Utils.formatoDataSimples.parse(parcela.getDtVd());
                        // Each installment is the total divided by the count at two decimals with
                        // half-even rounding, and saldo keeps what those rounded shares leave
                        // over; for 100.00 in 3 installments each is 33.33 and saldo ends at 0.01.
                        vlrParc = rcVdConv.getVlrConv().divide(new BigDecimal(rcVdConv.getParc()), 2, RoundingMode.HALF_EVEN);
                        parcela.setVlrConv(vlrParc);
                        saldo = saldo.subtract(vlrParc);
                        c.setTime(dtVenda);
                        // Installment n closes n - 1 months after the sale date plus the
                        // template's extension days, so the first closes in the sale month itself;
                        // setTime restarts from the sale date on every pass, so the offset is
                        // absolute, not cumulative.
                        c.add(Calendar.MONTH, parcelas - 1);
                        c.add(Calendar.DAY_OF_MONTH, parcela.getQtProrrog());
                        parcela.setDtFecha(c.getTime());
                        parcela.setParc(parcelas);
                        newRcVdConvs.add(parcela);
                    }
                } catch (ParseException ex) {
                    throw new AplicacaoException("Data de venda invalida." + ex.getMessage());
                }
                // a diferença de arredondamento fica na última parcela
                RcVdConv ultimaparcela = newRcVdConvs.get(rcVdConv.getParc() - 1);
                // In the example above the third installment becomes 33.34, and the three rows add
                // up to exactly 100.00.
                ultimaparcela.setVlrConv(ultimaparcela.getVlrConv().add(saldo));
                rcVdConvs = newRcVdConvs;
                // A single installment goes through the plain insert; two or more go through the
                // batched one.
                if (rcVdConvs.size() > 1) {
                    incluirParcelasConvenio(rcVdConvs);
                } else {
                    incluirParcelaConvenio(rcVdConvs.get(0));
                }
            } else {
                RcVdConv rcVdConv = rcVdConvs.get(0);
                // The deferred branch keeps the full value in one row marked as installment 1 and
                // closes it qteMesesLancamentoFuturo months after the sale date; unlike the split,
                // no extension days are added.
                rcVdConv.setParc(1);
                try {
                    Date dtVenda = Utils.formatoDataSimples.parse(rcVdConv.getDtVd());
                    Calendar c = Calendar.getInstance();
                    c.setTime(dtVenda);
                    c.add(Calendar.MONTH, qteMesesLancamentoFuturo);
                    rcVdConv.setDtFecha(c.getTime());
                } catch (ParseException ex) {
                    throw new AplicacaoException("Falha na conversao da data da venda." + ex.getMessage());
                }
                incluirParcelaConvenio(rcVdConv);
            }
        }

        return true;
    }

    private void incluirParcelaConvenio(RcVdConv rcVdConv) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmtc = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append("DECLARE @CD_CTR INT; ");
            sql.append("SET @CD_CTR = (SELECT ISNULL(MAX(CD_CTR),0) + 1 FROM RC_VD_CONV WHERE CD_EMP=? ); ");
            sql.append("INSERT INTO RC_VD_CONV ");
            sql.append("            (CD_EMP, CD_CTR, CD_FILIAL, CD_CX, NR_ECF, CD_CLI, DT_VD, DT_FECHA, ");
            sql.append("             VLR_CONV, ST_FECHVD_CONV, CD_USU, DT_CAD, DT_ATUAL, TP_LANC, ");
            sql.append("             NR_AUTORIZACAO, PARC, CD_CONV, FLAG_CONV_AFASTADO, ORIG_CONS, QTD_DIAS_PRORROG) ");
            sql.append("VALUES      (?, @CD_CTR, ?, ?, ?, ?, ?, ?, ?, ?, ?, ");
            sql.append("             ?, ?, ?, ?, ?, ?, ?, ?, ? ) ;");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmtc = this.conexao.prepareCall("{call P_ATUALIZA_SALDO_CONVENIADO()}");
            Date dtVenda;
            try {
                // A sale date the simple date format cannot parse is wrapped in SQLException so it
                // takes the same PersistenciaException path as database errors.
                dtVenda = Utils.formatoDataSimples.parse(rcVdConv.getDtVd());
            } catch (ParseException ex) {
                throw new SQLException(ex);
            }

            pstmt.setInt(1, rcVdConv.getCdEmp());
            pstmt.setInt(2, rcVdConv.getCdEmp());
            pstmt.setInt(3, rcVdConv.getCdFilial());
            pstmt.setInt(4, rcVdConv.getCdCx());
            pstmt.setInt(5, rcVdConv.getNrEcf());
            pstmt.setInt(6, rcVdConv.getCdCli());
            pstmt.setTimestamp(7, super.toTimestamp(dtVenda));
            pstmt.setTimestamp(8, super.toTimestamp(rcVdConv.getDtFecha()));
            pstmt.setBigDecimal(9, rcVdConv.getVlrConv());
            pstmt.setInt(10, rcVdConv.getStFechvdConv());
            pstmt.setInt(11, rcVdConv.getCdUsu());
            pstmt.setTimestamp(12, super.toTimestamp(rcVdConv.getDtCad()));
            pstmt.setTimestamp(13, super.toTimestamp(rcVdConv.getDtAtual()));
            pstmt.setInt(14, rcVdConv.getTpLanc());
            pstmt.setString(15, rcVdConv.getNrAutorizacao());
            pstmt.setInt(16, rcVdConv.getParc());
            pstmt.setInt(17, rcVdConv.getCdConv());
            pstmt.setInt(18, rcVdConv.getFlagConvAfastado());
            // ORIG_CONS is always written as 1.
            pstmt.setInt(19, 1);
            pstmt.setInt(20, rcVdConv.getQtProrrog());

            pstmt.execute();
            // The balance procedure runs only after the insert has succeeded, since an exception
            // from execute skips it.
            pstmtc.execute();
        } catch (SQLException ex) {
            String acao = "cadastrar venda convênio";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmtc);
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Uses the same script and binds as the single-row insert, but adds each installment to one
     * batch; the balance procedure is called once after the whole batch rather than once per row.
     */
    private void incluirParcelasConvenio(List<RcVdConv> rcVdConvs) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        PreparedStatement pstmtc = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append("DECLARE @CD_CTR INT; ");
            sql.append("SET @CD_CTR = (SELECT ISNULL(MAX(CD_CTR),0) + 1 FROM RC_VD_CONV WHERE CD_EMP=? ); ");
            sql.append("INSERT INTO RC_VD_CONV ");
            sql.append("            (CD_EMP, CD_CTR, CD_FILIAL, CD_CX, NR_ECF, CD_CLI, DT_VD, DT_FECHA, ");
            sql.append("             VLR_CONV, ST_FECHVD_CONV, CD_USU, DT_CAD, DT_ATUAL, TP_LANC, ");
            sql.append("             NR_AUTORIZACAO, PARC, CD_CONV, FLAG_CONV_AFASTADO, ORIG_CONS, QTD_DIAS_PRORROG) ");
            sql.append("VALUES      (?, @CD_CTR, ?, ?, ?, ?, ?, ?, ?, ?, ?, ");
            sql.append("             ?, ?, ?, ?, ?, ?, ?, ?, ? ) ;");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmtc = this.conexao.prepareCall("{call P_ATUALIZA_SALDO_CONVENIADO()}");
            // An unparsable sale date on any installment aborts before executeBatch, so no row of
            // the batch is sent.
            for (RcVdConv rcVdConv : rcVdConvs) {
                Date dtVenda;
                try {
                    dtVenda = Utils.formatoDataSimples.parse(rcVdConv.getDtVd());
                } catch (ParseException ex) {
                    throw new SQLException(ex);
                }

                pstmt.setInt(1, rcVdConv.getCdEmp());
                pstmt.setInt(2, rcVdConv.getCdEmp());
                pstmt.setInt(3, rcVdConv.getCdFilial());
                pstmt.setInt(4, rcVdConv.getCdCx());
                pstmt.setInt(5, rcVdConv.getNrEcf());
                pstmt.setInt(6, rcVdConv.getCdCli());
                pstmt.setTimestamp(7, super.toTimestamp(dtVenda));
                pstmt.setTimestamp(8, super.toTimestamp(rcVdConv.getDtFecha()));
                pstmt.setBigDecimal(9, rcVdConv.getVlrConv());
                pstmt.setInt(10, rcVdConv.getStFechvdConv());
                pstmt.setInt(11, rcVdConv.getCdUsu());
                pstmt.setTimestamp(12, super.toTimestamp(rcVdConv.getDtCad()));
                pstmt.setTimestamp(13, super.toTimestamp(rcVdConv.getDtAtual()));
                pstmt.setInt(14, rcVdConv.getTpLanc());
                pstmt.setString(15, rcVdConv.getNrAutorizacao());
                pstmt.setInt(16, rcVdConv.getParc());
                pstmt.setInt(17, rcVdConv.getCdConv());
                pstmt.setInt(18, rcVdConv.getFlagConvAfastado());
                pstmt.setInt(19, 1);
                pstmt.setInt(20, rcVdConv.getQtProrrog());
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            pstmtc.execute();
        } catch (SQLException ex) {
            String acao = "cadastrar venda convênio";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmtc);
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Builds a new RcVdConv with every field set from the template, so each installment's value,
     * closing date and number can be changed without altering the template or the other
     * installments.
     */
    private RcVdConv getParcela(RcVdConv rcVdConv) {
        RcVdConv vdConv = new RcVdConv();
        vdConv.setCdCli(rcVdConv.getCdCli());
        vdConv.setCdConv(rcVdConv.getCdConv());
        vdConv.setCdCtr(rcVdConv.getCdCtr());
        vdConv.setCdCx(rcVdConv.getCdCx());
        vdConv.setCdEmp(rcVdConv.getCdEmp());
        vdConv.setCdFilial(rcVdConv.getCdFilial());
        vdConv.setCdUsu(rcVdConv.getCdUsu());
        vdConv.setDtAtual(rcVdConv.getDtAtual());
        vdConv.setDtCad(rcVdConv.getDtCad());
        vdConv.setDtFecha(rcVdConv.getDtFecha());
        vdConv.setDtVd(rcVdConv.getDtVd());
        vdConv.setFlagConvAfastado(rcVdConv.getFlagConvAfastado());
        vdConv.setNrAutorizacao(rcVdConv.getNrAutorizacao());
        vdConv.setNrEcf(rcVdConv.getNrEcf());
        vdConv.setParc(rcVdConv.getParc());
        vdConv.setStFechvdConv(rcVdConv.getStFechvdConv());
        vdConv.setTpLanc(rcVdConv.getTpLanc());
        vdConv.setVlrConv(rcVdConv.getVlrConv());
        vdConv.setQtProrrog(rcVdConv.getQtProrrog());

        return vdConv;
    }

}
