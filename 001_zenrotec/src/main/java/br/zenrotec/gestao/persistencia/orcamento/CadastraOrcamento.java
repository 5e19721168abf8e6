/*
 * Reads and writes quotation headers in EST_ORC and the records hung on them: cancellation
 * reasons, merges, prescription controls, loyalty cards, CRM bonus data and points movements. It
 * also reads the client's past sales from PDV_VD. Every statement runs on the single connection
 * given at construction, and the item, competitor-price and item-doctor writers are built on that
 * same connection, so they share whatever transaction the caller holds on it. Each method builds
 * its SQL in a StringBuffer, binds parameters by position, and turns any SQLException into a
 * PersistenciaException carrying the action, the cause and the SQL text. Cancelling and merging
 * build on cancelOrc, and the three points methods all go through movimentarPontos.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ClienteCompraItens;
import br.zenrotec.orcamento.entidade.ClienteCompras;
import br.zenrotec.orcamento.entidade.MotivoCancelOrcamento;
import br.zenrotec.orcamento.entidade.OrcCancelar;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoCrmBonus;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.PdvVdEstorno;
import br.zenrotec.orcamento.entidade.PontosExt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The quotation header EST_ORC. Its items (EST_ORC_CPL, EST_ORC_CPL_LOTE), competitor prices
 * (EST_ORC_CPL_CONCOR) and item doctors (EST_ORC_GLB_MEDICO) are written through
 * CadastraOrcamentoItens, CadastraOrcamentoConcorrencia and CadastraOrcamentoItemMedico. The
 * status STS_ORC is '0' open, '1' sold and '2' cancelled. The client's purchases are read from
 * PDV_VD and PDV_VD_IT, and the points from RC_CLI.QTDE_PONTOS.
 */
public class CadastraOrcamento extends ObjetoDAO {

    /** STS_ORC of an open quotation. */
    private static final String ORCAMENTO_ABERTO = "0";
    /** STS_ORC of a cancelled quotation. */
    private static final String ORCAMENTO_CANCELADO = "2";

    /**
     * ObjetoDAO keeps the connection as conexao, and every statement here uses it. Nothing in this
     * class commits, rolls back or closes it, so transaction boundaries belong to the caller.
     */
    public CadastraOrcamento(Connection conexao) {
        super(conexao);
    }

    /**
     * Next quotation number: the highest CD_ORC plus one, 1 on an empty table.
     */
    public int getNextOrcamento() throws AplicacaoException {
        // sql, pstmt and resultSet are declared outside the try so the catch can put the SQL text
        // into the exception and the finally can close the cursor and statement. The same layout
        // repeats in every query method below.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // The maximum is taken over the whole table, with no company or branch filter, so
            // numbers form one sequence across all branches. COALESCE turns an empty table's NULL
            // into 0. For example, rows 7 and 12 give 12, and the method returns 13.
            sql.append(" SELECT COALESCE(MAX(CD_ORC), 0) FROM EST_ORC ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            int proximo = 0;
            // An aggregate without GROUP BY always yields exactly one row, so this branch is
            // taken. The pre-increment on the return turns the maximum into the next number.
            if (resultSet.next()) {
                proximo = resultSet.getInt(1);
            }
            return ++proximo;
        } catch (SQLException ex) {
            String acao = "obter próximo número de orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            // This runs after the return value has been computed, so the statement is closed on
            // success as well as on failure.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Saves a new quotation with its items, competitor prices and item doctors, and returns its
     * number. A quotation without a number gets the next one; the issue date and time are the
     * database's. Both are written back into the quotation.
     */
    public int incluir(Orcamento orcamento, boolean multiplasReceitas) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // A non-zero number supplied by the caller is kept as it is. Only 0 draws a new one,
            // through a separate query on the same connection before the insert.
            if (orcamento.getCdOrc() == 0) {
                orcamento.setCdOrc(getNextOrcamento());
            }
            // One database timestamp fills both DT_EMI and HR_EMI, so the date and the time agree.
            // Because they are set on the entity, setCabecalho binds them next and overrides
            // whatever the caller had there.
            Date agora = super.getDateDBTIME();
            orcamento.setDtEmi(agora);
            orcamento.setHrEmi(agora);

            sql = new StringBuffer();
            // The column order must match setCabecalho's binding order, followed by the three
            // trailing columns. That gives 42 + 3 = 45 columns, the same as the 45 placeholders.
            sql.append(" INSERT INTO EST_ORC (CD_EMP, CD_FILIAL, CD_ORC, CD_CLI, CD_CONV, STS_ORC, DT_EMI, HR_EMI, CD_NT_MOV, ");
            sql.append(" CD_VEND_LIB, VLR_TOT, VLR_DESC, VLR_DESC_GERAL, VLR_PROD, OBS, HORA_ENTR, ENDER_ENTG, BAIRRO_ENTG, ");
            sql.append(" CD_CID_ENTG, CEP_ENTG, COND_PGTO, CD_FRM_PGTO, PONTO_REF_ENTG, ORIG_ORC, STS_ENTR, NR_CARTAO_FIDELIDADE, ");
            sql.append(" NM_CLI, NR_AUTR_PBM, NR_CARTAO_PBM, TIPO_PBM, CPF_CLI_PBM, CD_PROJETO_PBM, CD_DEPENDENTE_PBM, ");
            sql.append(" NR_RG_DEPENDENTE_PBM, ID_CRM_CRO, CRM_CRO, UF_CRM_CRO, VD_TROCA_FIDEL, NM_COMPRADOR, DADOS_ADICIONAIS, ");
            sql.append(" UTILIZA_DESC_PROPZ, CPF_DESCONTO_PARCEIRO, TIPO_VENDA_FIDELIZE, NR_PED_TELEVD, QT_PARC_CONV) ");
            sql.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ");
            sql.append(" ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // setCabecalho starts at index 1 and returns 43, so the sale type, tele-sale order and
            // installment count take indexes 43, 44 and 45. The last bind uses i without
            // incrementing because nothing follows it.
            int i = setCabecalho(pstmt, orcamento, 1);
            pstmt.setInt(i++, orcamento.getTipoVendaFidelize());
            pstmt.setInt(i++, orcamento.getNrPedTelevd());
            pstmt.setInt(i, orcamento.getQtParcConv());
            pstmt.execute();

            // The child records are written only after the header row exists, in this order:
            // items, then competitor prices, then item doctors. If any of them throws, the header
            // row already inserted stays on the connection unless the caller rolls back.
            new CadastraOrcamentoItens(this.conexao).inserirOrcItens(orcamento, false, multiplasReceitas);
            new CadastraOrcamentoConcorrencia(this.conexao).inserirOrcConcorrencia(orcamento);
            incluirDadosItemMedico(orcamento, multiplasReceitas);

            // This returns the number the row was written with, which may be the one drawn above.
            return orcamento.getCdOrc();
        } catch (SQLException ex) {
            String acao = "incluir orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Binds the header columns shared by the insert and the update, from CD_EMP to
     * CPF_DESCONTO_PARCEIRO, starting at index i; returns the next free index.
     */
    private int setCabecalho(PreparedStatement pstmt, Orcamento orcamento, int i) throws SQLException {
        // This binding order is the contract with both the INSERT column list and the UPDATE SET
        // list. A new column must go in at the same position in both SQL texts, or every later
        // value lands in the wrong column. There are 42 binds, so a start of 1 returns 43.
        pstmt.setInt(i++, orcamento.getCdEmp());
        pstmt.setInt(i++, orcamento.getCdFilial());
        pstmt.setInt(i++, orcamento.getCdOrc());
        pstmt.setInt(i++, orcamento.getCdCli());
        pstmt.setInt(i++, orcamento.getCdConv());
        pstmt.setString(i++, orcamento.getStsOrc());
        // Both the issue date and the issue time go through ObjetoDAO's toTimestamp before
        // binding.
        pstmt.setTimestamp(i++, super.toTimestamp(orcamento.getDtEmi()));
        pstmt.setTimestamp(i++, super.toTimestamp(orcamento.getHrEmi()));
        pstmt.setString(i++, orcamento.getCdNtMov());
        // CD_VEND_LIB and CD_CID_ENTG are bound as ints from text fields, through toInt. A
        // non-numeric value raises NumberFormatException, which is not a SQLException, so it
        // leaves the caller's catch unwrapped.
        pstmt.setInt(i++, toInt(orcamento.getCdVendLib()));
        pstmt.setBigDecimal(i++, orcamento.getVlrTot());
        pstmt.setBigDecimal(i++, orcamento.getVlrDesc());
        pstmt.setBigDecimal(i++, orcamento.getVlrDescGeral());
        pstmt.setBigDecimal(i++, orcamento.getVlrProd());
        pstmt.setString(i++, orcamento.getObs());
        pstmt.setString(i++, orcamento.getHoraEntr());
        pstmt.setString(i++, orcamento.getEnderEntg());
        pstmt.setString(i++, orcamento.getBairroEntg());
        pstmt.setInt(i++, toInt(orcamento.getCdCidEntg()));
        pstmt.setString(i++, orcamento.getCepEntg());
        pstmt.setInt(i++, orcamento.getCondPgto());
        pstmt.setInt(i++, orcamento.getCdFrmPgto());
        pstmt.setString(i++, orcamento.getPontoRefEntg());
        pstmt.setString(i++, orcamento.getOrigOrc());
        pstmt.setString(i++, orcamento.getStsEntr());
        pstmt.setString(i++, orcamento.getNrCartaoFidelidade());
        pstmt.setString(i++, orcamento.getNmCli());
        pstmt.setString(i++, orcamento.getNrAutrPbm());
        pstmt.setString(i++, orcamento.getNumeroCartaoPBM());
        pstmt.setInt(i++, orcamento.getTipoPbm());
        pstmt.setString(i++, orcamento.getCpfCliPbm());
        pstmt.setString(i++, orcamento.getCodigoProjetoPBM());
        pstmt.setString(i++, orcamento.getCodigoDependentePbm());
        pstmt.setString(i++, orcamento.getNumeroRgDependentePbm());
        pstmt.setInt(i++, orcamento.getIdCrmCro());
        pstmt.setInt(i++, orcamento.getCrmCro());
        pstmt.setString(i++, orcamento.getUfCrmCro());
        pstmt.setInt(i++, orcamento.getTrocaFidelidade());
        pstmt.setString(i++, orcamento.getNmComprador());
        pstmt.setString(i++, orcamento.getDadosAdicionais());
        pstmt.setInt(i++, orcamento.getUtilizaDescPropz());
        pstmt.setString(i++, orcamento.getCpfDescontoParceiro());
        // This is the first index after CPF_DESCONTO_PARCEIRO, so callers can keep binding their
        // own trailing columns from it.
        return i;
    }

    /**
     * A code kept as text in the entity (seller, delivery city): blank or null is 0.
     */
    private int toInt(String valor) {
        // The value is trimmed before the emptiness check, so a string of spaces maps to 0. " 15 "
        // parses to 15, and "A1" throws NumberFormatException.
        if (valor == null || valor.trim().isEmpty()) {
            return 0;
        }
        return Integer.parseInt(valor.trim());
    }

    /**
     * Rewrites the header of an existing quotation and replaces its items, their lots, competitor
     * prices and item doctors. False when no header row has that company, branch and number.
     */
    public boolean alterar(Orcamento orcamento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // The SET list rewrites the key columns with the entity's own values, which are the
            // same values the WHERE clause matches on, so the key does not change. DT_EMI and
            // HR_EMI are also taken from the entity here. Unlike in incluir, they are not reset
            // from the database clock.
            sql.append(" UPDATE EST_ORC SET CD_EMP = ?, CD_FILIAL = ?, CD_ORC = ?, CD_CLI = ?, CD_CONV = ?, STS_ORC = ?, ");
            sql.append(" DT_EMI = ?, HR_EMI = ?, CD_NT_MOV = ?, CD_VEND_LIB = ?, VLR_TOT = ?, VLR_DESC = ?, VLR_DESC_GERAL = ?, ");
            sql.append(" VLR_PROD = ?, OBS = ?, HORA_ENTR = ?, ENDER_ENTG = ?, BAIRRO_ENTG = ?, CD_CID_ENTG = ?, CEP_ENTG = ?, ");
            sql.append(" COND_PGTO = ?, CD_FRM_PGTO = ?, PONTO_REF_ENTG = ?, ORIG_ORC = ?, STS_ENTR = ?, NR_CARTAO_FIDELIDADE = ?, ");
            sql.append(" NM_CLI = ?, NR_AUTR_PBM = ?, NR_CARTAO_PBM = ?, TIPO_PBM = ?, CPF_CLI_PBM = ?, CD_PROJETO_PBM = ?, ");
            sql.append(" CD_DEPENDENTE_PBM = ?, NR_RG_DEPENDENTE_PBM = ?, ID_CRM_CRO = ?, CRM_CRO = ?, UF_CRM_CRO = ?, ");
            sql.append(" VD_TROCA_FIDEL = ?, NM_COMPRADOR = ?, DADOS_ADICIONAIS = ?, UTILIZA_DESC_PROPZ = ?, CPF_DESCONTO_PARCEIRO = ?, ");
            sql.append(" TIPO_VENDA_FIDELIZE = ?, NR_PED_TELEVD = ?, QT_PARC_CONV = ? ");
            sql.append(" WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_ORC = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // setCabecalho fills indexes 1 to 42. The three trailing columns take 43 to 45, and
            // the WHERE key takes 46 to 48.
            int i = setCabecalho(pstmt, orcamento, 1);
            pstmt.setInt(i++, orcamento.getTipoVendaFidelize());
            pstmt.setInt(i++, orcamento.getNrPedTelevd());
            pstmt.setInt(i++, orcamento.getQtParcConv());
            pstmt.setInt(i++, orcamento.getCdEmp());
            pstmt.setInt(i++, orcamento.getCdFilial());
            pstmt.setInt(i, orcamento.getCdOrc());
            // When no row matches, the method returns before touching any child table, so a
            // missing header never gets items, prices or doctors written for it.
            if (pstmt.executeUpdate() == 0) {
                return false;
            }

            // The child tables are replaced in the same order incluir writes them. The item
            // doctors go through alterarOrcamentoItensMedico whatever the prescription mode was
            // when the quotation was created.
            new CadastraOrcamentoItens(this.conexao).alterarItensOrcamento(orcamento, false);
            new CadastraOrcamentoConcorrencia(this.conexao).alterarOrcamentoConcorrencia(orcamento);
            new CadastraOrcamentoItemMedico(this.conexao).alterarOrcamentoItensMedico(orcamento);
            return true;
        } catch (SQLException ex) {
            String acao = "alterar orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Writes the item doctors of the quotation: one prescription per item, or, with
     * multiplasReceitas, the items split over several prescriptions.
     */
    public void incluirDadosItemMedico(Orcamento orcamento, boolean multiplasReceitas) throws AplicacaoException {
        // A new item-doctor writer is built on the shared connection for each call. The flag only
        // picks which of its two methods runs. Being public, this lets callers rewrite the doctors
        // without touching the header.
        CadastraOrcamentoItemMedico cadItemMedico = new CadastraOrcamentoItemMedico(this.conexao);
        if (multiplasReceitas) {
            cadItemMedico.valMultipleOrcItemMedico(orcamento);
        } else {
            cadItemMedico.valOrcItemMedico(orcamento);
        }
    }

    /**
     * The quotation with its items, or null when it does not exist.
     */
    public Orcamento getOrcamentoById(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        // The variable is declared outside the try so it can still be used after the finally has
        // closed the header cursor.
        Orcamento orcamento;
        try {
            sql = new StringBuffer();
            // This select list leaves out VLR_DESC_GERAL and VLR_PROD, which incluir and alterar
            // do write, so those two fields are not filled from the row.
            sql.append(" SELECT CD_EMP, CD_FILIAL, CD_ORC, CD_CLI, CD_CONV, STS_ORC, DT_EMI, HR_EMI, CD_NT_MOV, CD_VEND_LIB, ");
            sql.append(" VLR_TOT, VLR_DESC, OBS, HORA_ENTR, ENDER_ENTG, BAIRRO_ENTG, CD_CID_ENTG, CEP_ENTG, COND_PGTO, CD_FRM_PGTO, ");
            sql.append(" PONTO_REF_ENTG, ORIG_ORC, STS_ENTR, NR_CARTAO_FIDELIDADE, NM_CLI, NR_AUTR_PBM, NR_CARTAO_PBM, TIPO_PBM, ");
            sql.append(" CPF_CLI_PBM, CD_PROJETO_PBM, CD_DEPENDENTE_PBM, NR_RG_DEPENDENTE_PBM, ID_CRM_CRO, CRM_CRO, UF_CRM_CRO, ");
            sql.append(" VD_TROCA_FIDEL, NM_COMPRADOR, DADOS_ADICIONAIS, UTILIZA_DESC_PROPZ, CPF_DESCONTO_PARCEIRO, ");
            sql.append(" TIPO_VENDA_FIDELIZE, NR_PED_TELEVD, QT_PARC_CONV ");
            sql.append(" FROM EST_ORC WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_ORC = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdOrc);
            resultSet = pstmt.executeQuery();
            // When the header is missing, the method returns null and the item query never runs.
            if (!resultSet.next()) {
                return null;
            }
            orcamento = setObjetoOrcamento(resultSet);
        } catch (SQLException ex) {
            String acao = "consultar orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        // Items are read only after the header statement has been closed, so two cursors are never
        // open at once. A failure here is reported by getItens's own PersistenciaException.
        orcamento.setItens(getItens(cdEmp, cdFilial, cdOrc));
        return orcamento;
    }

    /**
     * Maps one EST_ORC row by column name, so any SELECT that contains these columns can use it.
     * getOrcamentoById and findOrcamentoFromDay share the same select list for that reason.
     * Following JDBC, a NULL int column comes back as 0, while strings, decimals and timestamps
     * come back as null.
     */
    private Orcamento setObjetoOrcamento(ResultSet rs) throws SQLException {
        Orcamento orcamento = new Orcamento();
        orcamento.setCdEmp(rs.getInt("CD_EMP"));
        orcamento.setCdFilial(rs.getInt("CD_FILIAL"));
        orcamento.setCdOrc(rs.getInt("CD_ORC"));
        orcamento.setCdCli(rs.getInt("CD_CLI"));
        orcamento.setCdConv(rs.getInt("CD_CONV"));
        orcamento.setStsOrc(rs.getString("STS_ORC"));
        orcamento.setDtEmi(rs.getTimestamp("DT_EMI"));
        orcamento.setHrEmi(rs.getTimestamp("HR_EMI"));
        orcamento.setCdNtMov(rs.getString("CD_NT_MOV"));
        orcamento.setCdVendLib(rs.getString("CD_VEND_LIB"));
        orcamento.setVlrTotaFromTable(rs.getBigDecimal("VLR_TOT"));
        orcamento.setVlrDesc(rs.getBigDecimal("VLR_DESC"));
        orcamento.setObs(rs.getString("OBS"));
        orcamento.setHoraEntr(rs.getString("HORA_ENTR"));
        orcamento.setEnderEntg(rs.getString("ENDER_ENTG"));
        orcamento.setBairroEntg(rs.getString("BAIRRO_ENTG"));
        orcamento.setCdCidEntg(rs.getString("CD_CID_ENTG"));
        orcamento.setCepEntg(rs.getString("CEP_ENTG"));
        orcamento.setCondPgto(rs.getInt("COND_PGTO"));
        orcamento.setCdFrmPgto(rs.getInt("CD_FRM_PGTO"));
        orcamento.setPontoRefEntg(rs.getString("PONTO_REF_ENTG"));
        orcamento.setOrigOrc(rs.getString("ORIG_ORC"));
        orcamento.setStsEntr(rs.getString("STS_ENTR"));
        orcamento.setNrCartaoFidelidade(rs.getString("NR_CARTAO_FIDELIDADE"));
        orcamento.setNmCli(rs.getString("NM_CLI"));
        orcamento.setNrAutrPbm(rs.getString("NR_AUTR_PBM"));
        orcamento.setNumeroCartaoPBM(rs.getString("NR_CARTAO_PBM"));
        orcamento.setTipoPbm(rs.getInt("TIPO_PBM"));
        orcamento.setCpfCliPbm(rs.getString("CPF_CLI_PBM"));
        orcamento.setCodigoProjetoPBM(rs.getString("CD_PROJETO_PBM"));
        orcamento.setCodigoDependentePbm(rs.getString("CD_DEPENDENTE_PBM"));
        orcamento.setNumeroRgDependentePbm(rs.getString("NR_RG_DEPENDENTE_PBM"));
        orcamento.setIdCrmCro(rs.getInt("ID_CRM_CRO"));
        orcamento.setCrmCro(rs.getInt("CRM_CRO"));
        orcamento.setUfCrmCro(rs.getString("UF_CRM_CRO"));
        orcamento.setTrocaFidelidade(rs.getInt("VD_TROCA_FIDEL"));
        orcamento.setNmComprador(rs.getString("NM_COMPRADOR"));
        orcamento.setDadosAdicionais(rs.getString("DADOS_ADICIONAIS"));
        orcamento.setUtilizaDescPropz(rs.getInt("UTILIZA_DESC_PROPZ"));
        orcamento.setCpfDescontoParceiro(rs.getString("CPF_DESCONTO_PARCEIRO"));
        orcamento.setTipoVendaFidelize(rs.getInt("TIPO_VENDA_FIDELIZE"));
        orcamento.setNrPedTelevd(rs.getInt("NR_PED_TELEVD"));
        orcamento.setQtParcConv(rs.getInt("QT_PARC_CONV"));
        return orcamento;
    }

    /**
     * The items of the quotation in item order, mapped by CadastraOrcamentoItens.setObjetoOrcItens.
     * No PBM pre-authorisation is kept per item in the local database, so pre_autorizacao is read
     * as null and the items carry no PBM part.
     */
    private List<OrcamentoItens> getItens(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // The header columns (buyer name, issue time, client, payment form) come in on every
            // item row, because setObjetoOrcItens receives this whole row. Its columns and aliases
            // are therefore what that mapper can read.
            sql.append(" SELECT O.NM_COMPRADOR, O.HR_EMI, O.CD_CLI, O.CD_FRM_PGTO, ");
            sql.append("        I.CD_EMP, I.CD_FILIAL, I.CD_ORC, I.CD_IT, I.CD_PROD, I.QT, I.VLR_IT, I.VLR_TOT_IT, ");
            sql.append("        I.VLR_DESC AS VLR_DESC_ITEM, I.PERC_DESC, I.CD_VEND AS CD_VEND_ITEM, I.CD_VEND_LIB, I.PR_TAB, ");
            // COALESCE gives '0' when the item has no doctor, or when the doctor code matches no
            // GLB_MEDICOS row through the LEFT JOIN.
            sql.append("        I.OFERTA, I.PERC_DESC_CAD, I.CD_MEDICO_REC, COALESCE(M.NR_DOC, '0') AS NR_DOC, I.PERC_DESC_FIX, ");
            sql.append("        I.VLR_DESC_FIX, I.QTDE_PONTO_FIDEL, I.TIPO_DESCONTO, I.VLR_ECONOMIA, I.VLR_DESC_VERBA, ");
            sql.append("        I.PERC_DESC_VERBA, I.CD_VEND_VERBA, I.CD_BARRA, I.QT_AUT_PBM, I.LIBERA_VD_CONV, ");
            sql.append("        I.NR_AUTR_PBM_ITEM, D.DS_TP_DESCONTO AS DS_DESCONTO, I.NR_PROTOCOLO_MANIPULADO, ");
            sql.append("        I.VLR_PRATICADO_PROMO, I.TP_TBL_DESC, I.ID_CAMPANHA_PBM, I.VLR_DESC_AUTR_PBM, I.VLR_IT_AUTR_PBM, ");
            sql.append("        I.PERC_DESCONTO_POS_PBM, I.VLR_CUSTO_SEMAFORO, P.DS_PROD, P.FLAG_PRODUTO_CONTROLADO, ");
            sql.append("        CAST(NULL AS VARCHAR(20)) AS PRE_AUTORIZACAO ");
            sql.append(" FROM EST_ORC O ");
            sql.append(" INNER JOIN EST_ORC_CPL I ON I.CD_EMP = O.CD_EMP AND I.CD_FILIAL = O.CD_FILIAL AND I.CD_ORC = O.CD_ORC ");
            // This is an INNER JOIN, so an item whose product has no EST_PROD row for the company
            // is left out of the list. The LEFT JOIN on the discount type only leaves DS_DESCONTO
            // null.
            sql.append(" INNER JOIN EST_PROD P ON P.CD_EMP = I.CD_EMP AND P.CD_PROD = I.CD_PROD ");
            sql.append(" LEFT JOIN GLB_MEDICOS M ON M.CD_CTR = I.CD_MEDICO_REC ");
            sql.append(" LEFT JOIN GLB_TP_DESCONTO D ON D.CD_TP_DESCONTO = I.TIPO_DESCONTO ");
            sql.append(" WHERE O.CD_EMP = ? AND O.CD_FILIAL = ? AND O.CD_ORC = ? ");
            // Ordering by CD_IT gives the items back in item-number order, regardless of the order
            // the rows were inserted in.
            sql.append(" ORDER BY I.CD_IT ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdOrc);
            resultSet = pstmt.executeQuery();
            // This item DAO is built only to reuse its row mapper. It runs no statement here.
            CadastraOrcamentoItens cadItens = new CadastraOrcamentoItens(this.conexao);
            List<OrcamentoItens> itens = new ArrayList<>();
            while (resultSet.next()) {
                OrcamentoItens item = cadItens.setObjetoOrcItens(resultSet);
                // CD_IT is set after mapping, so it overrides any item number the mapper may have
                // set.
                item.setCdItem(resultSet.getInt("CD_IT"));
                itens.add(item);
            }
            return itens;
        } catch (SQLException ex) {
            String acao = "consultar itens do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The quotation read for several prescriptions: element 0 is the quotation with its items
     * (null when it does not exist), element 1 the list of the prescription ids its lots were
     * split over (EST_ORC_CPL_LOTE.ID_RECEITA).
     */
    public ArrayList<Object> getOrcamentoByIdMultiplasReceitas(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
        ArrayList<Object> retorno = new ArrayList<>();
        // The header and its items are added first, even when the result is null. The prescription
        // query then runs anyway, so element 1 is present whenever no exception is thrown.
        retorno.add(getOrcamentoById(cdEmp, cdFilial, cdOrc));

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // DISTINCT collapses lots that share a prescription, and IS NOT NULL skips lots tied
            // to none. For example, lots with ids 3, 3, 5 and NULL give the list [3, 5].
            sql.append(" SELECT DISTINCT ID_RECEITA FROM EST_ORC_CPL_LOTE ");
            sql.append(" WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_ORC = ? AND ID_RECEITA IS NOT NULL ");
            sql.append(" ORDER BY ID_RECEITA ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdOrc);
            resultSet = pstmt.executeQuery();
            List<Integer> receitas = new ArrayList<>();
            while (resultSet.next()) {
                receitas.add(resultSet.getInt("ID_RECEITA"));
            }
            retorno.add(receitas);
            return retorno;
        } catch (SQLException ex) {
            String acao = "consultar receitas do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Records that the prescription control cdCrtRec belongs to the quotation.
     */
    public void inserirReceitaControle(int cdEmp, int cdFilial, int cdOrc, int cdCrtRec) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // DT_CAD comes from the database clock. Nothing here checks whether the pair is
            // already recorded, so a repeated call inserts again unless a table constraint rejects
            // it.
            sql.append(" INSERT INTO EST_ORC_RECEITA_CONTROLE (CD_EMP, CD_FILIAL, CD_ORC, CD_CRT_REC, DT_CAD) VALUES (?, ?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdOrc);
            pstmt.setInt(4, cdCrtRec);
            pstmt.setTimestamp(5, super.toTimestamp(super.getDateDBTIME()));
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "inserir controle de receita do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Numbers of the client's open quotations in the branch, oldest first.
     */
    public Collection<Integer> getOrcamentoByEmAberto(int cdEmp, int cdFilial, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // Status is compared as the text '0'. When there is no match, the result is an empty
            // collection rather than null.
            sql.append(" SELECT CD_ORC FROM EST_ORC WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_CLI = ? AND STS_ORC = ? ORDER BY CD_ORC ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdCli);
            pstmt.setString(4, ORCAMENTO_ABERTO);
            resultSet = pstmt.executeQuery();
            Collection<Integer> orcamentos = new ArrayList<>();
            while (resultSet.next()) {
                orcamentos.add(resultSet.getInt("CD_ORC"));
            }
            return orcamentos;
        } catch (SQLException ex) {
            String acao = "consultar orçamentos em aberto";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Numbers of the client's open quotations in the branch, newest first. The default client
     * (cdCliPadrao) stands for anyone, so it has none.
     */
    public List<Integer> getOrcamentoByCliente(int cdEmp, int cdFilial, int cdCli, int cdCliPadrao) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // Both conditions on CD_CLI can hold only when cdCli differs from cdCliPadrao. With
            // cdCli 1 and default 1 the list is always empty. With cdCli 25 and default 1, the
            // open quotations of client 25 come back from highest number to lowest.
            sql.append(" SELECT CD_ORC FROM EST_ORC WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_CLI = ? AND CD_CLI <> ? ");
            sql.append(" AND STS_ORC = ? ORDER BY CD_ORC DESC ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdCli);
            pstmt.setInt(4, cdCliPadrao);
            pstmt.setString(5, ORCAMENTO_ABERTO);
            resultSet = pstmt.executeQuery();
            List<Integer> orcamentos = new ArrayList<>();
            while (resultSet.next()) {
                orcamentos.add(resultSet.getInt("CD_ORC"));
            }
            return orcamentos;
        } catch (SQLException ex) {
            String acao = "consultar orçamentos do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Cancels an open quotation. False when there is no open quotation with that number.
     */
    public boolean cancelOrc(int cdEmp, int cdFilial, int cdOrc) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // The status test in the WHERE clause makes this a conditional switch from '0' to '2'.
            // A sold or already cancelled quotation is left untouched and yields false, and so
            // does a second cancel of the same number. Items and other child rows are not changed.
            sql.append(" UPDATE EST_ORC SET STS_ORC = ? WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_ORC = ? AND STS_ORC = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, ORCAMENTO_CANCELADO);
            pstmt.setInt(2, cdEmp);
            pstmt.setInt(3, cdFilial);
            pstmt.setInt(4, cdOrc);
            pstmt.setString(5, ORCAMENTO_ABERTO);
            return pstmt.executeUpdate() > 0;
        } catch (SQLException ex) {
            String acao = "cancelar orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Cancels every listed quotation of the branch. False when any of them was not open.
     */
    public boolean cancelOrcs(OrcCancelar orcCancelar) throws AplicacaoException {
        boolean todos = true;
        // The loop does not stop at the first failure; every number is tried. For example, [10,
        // 11, 12] with 11 already sold cancels 10 and 12 and returns false. An empty list returns
        // true.
        for (Integer cdOrc : orcCancelar.getCdOrcs()) {
            if (!cancelOrc(orcCancelar.getCdEmp(), orcCancelar.getCdFilial(), cdOrc)) {
                todos = false;
            }
        }
        return todos;
    }

    /**
     * Records why a quotation was cancelled.
     */
    public void addMotivoCancelOrcamento(MotivoCancelOrcamento motivo) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // This insert is independent of cancelOrc. It does not check that the quotation exists
            // or is cancelled. DT_CAD comes from the database clock.
            sql.append(" INSERT INTO EST_ORC_MOT_CANCEL (CD_EMP, CD_FILIAL, CD_ORC, DS_MOTIVO, CD_USU, DT_CAD) VALUES (?, ?, ?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, motivo.getCdEmp());
            pstmt.setInt(2, motivo.getCdFilial());
            pstmt.setInt(3, motivo.getCdOrc());
            pstmt.setString(4, motivo.getDsMotivo());
            pstmt.setInt(5, motivo.getCdUsu());
            pstmt.setTimestamp(6, super.toTimestamp(super.getDateDBTIME()));
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "registrar motivo de cancelamento do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * True when the quotation is still open in the database and was made for this sale type
     * (TIPO_VENDA_FIDELIZE, as incluir wrote it from getTipoVendaFidelize).
     */
    public boolean validaStatusOrc(Orcamento orcamento, int tipoVenda) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_ORC FROM EST_ORC WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_ORC = ? AND STS_ORC = ? ");
            // COALESCE lets a row with no sale type match tipoVenda 0. An open quotation with NULL
            // in that column gives true for 0 and false for 1. Only the key fields of the entity
            // are used.
            sql.append(" AND COALESCE(TIPO_VENDA_FIDELIZE, 0) = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, orcamento.getCdEmp());
            pstmt.setInt(2, orcamento.getCdFilial());
            pstmt.setInt(3, orcamento.getCdOrc());
            pstmt.setString(4, ORCAMENTO_ABERTO);
            pstmt.setInt(5, tipoVenda);
            resultSet = pstmt.executeQuery();
            // next() is true when at least one row matched, and the three key columns pick out one
            // quotation.
            return resultSet.next();
        } catch (SQLException ex) {
            String acao = "validar status do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Confirms the points exchange of the quotation: takes the points of its items
     * (getQtdePontoFidel times the quantity) from the client and records the debit.
     */
    public void atualizarPontuacaoFidelidade(Orcamento orcamento) throws AplicacaoException {
        // Points are counted per unit, so each item contributes its points times its quantity, and
        // items with null points are skipped. For example, 10 points × 2 plus 5 points × 3 gives
        // 35. A total of 0 still records a movement of zero.
        BigDecimal pontos = BigDecimal.ZERO;
        for (OrcamentoItens item : orcamento.getItens()) {
            if (item.getQtdePontoFidel() != null) {
                pontos = pontos.add(item.getQtdePontoFidel().multiply(new BigDecimal(item.getQt())));
            }
        }
        // The movement is tied to the quotation number and a fixed observation text. "D" makes
        // movimentarPontos subtract the total from the balance.
        movimentarPontos(orcamento.getCdEmp(), orcamento.getCdFilial(), orcamento.getCdCli(), orcamento.getCdOrc(),
                "D", pontos, "TROCA DE PONTOS");
    }

    /**
     * Adds the adjustment's points to the client and records the credit.
     */
    public boolean inserirCreditoPontosAjusteExterno(PontosExt pontos) throws AplicacaoException {
        // CD_ORC 0 marks a movement that comes from no quotation. The method always returns true;
        // failures arrive as exceptions from movimentarPontos.
        movimentarPontos(pontos.getCdEmp(), pontos.getCdFilial(), pontos.getCdCli(), 0, "C", pontos.getQtdePontos(),
                pontos.getObs());
        return true;
    }

    /**
     * Takes the adjustment's points from the client and records the debit.
     */
    public boolean inserirDebitoPontosAjusteExterno(PontosExt pontos) throws AplicacaoException {
        // This works the same as the credit above, except that "D" makes the balance update
        // subtract the points.
        movimentarPontos(pontos.getCdEmp(), pontos.getCdFilial(), pontos.getCdCli(), 0, "D", pontos.getQtdePontos(),
                pontos.getObs());
        return true;
    }

    /**
     * Records one points movement (tpMov "C" credit, "D" debit) in RC_CLI_FIDELI_PONTOS_MOV and
     * applies it to RC_CLI.QTDE_PONTOS.
     */
    private void movimentarPontos(int cdEmp, int cdFilial, int cdCli, int cdOrc, String tpMov, BigDecimal qtdePontos,
            String obs) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // The movement row stores the quantity as given, with TP_MOV telling the direction.
            // Only the balance update below applies a sign.
            sql.append(" INSERT INTO RC_CLI_FIDELI_PONTOS_MOV (CD_EMP, CD_FILIAL, CD_CLI, CD_ORC, TP_MOV, QTDE_PONTOS, DT_MOV, OBS) ");
            sql.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdCli);
            pstmt.setInt(4, cdOrc);
            pstmt.setString(5, tpMov);
            pstmt.setBigDecimal(6, qtdePontos);
            pstmt.setTimestamp(7, super.toTimestamp(super.getDateDBTIME()));
            pstmt.setString(8, obs);
            pstmt.execute();
            // The first statement is closed before pstmt is reassigned. Without this it would stay
            // open, because the finally closes only the last statement held in pstmt.
            super.fecharCursores(resultSet, pstmt);

            sql = new StringBuffer();
            // The update is keyed by company and client only, so the balance is per company, not
            // per branch. COALESCE starts a NULL balance from 0. When no RC_CLI row matches, the
            // movement is still recorded and no balance changes.
            sql.append(" UPDATE RC_CLI SET QTDE_PONTOS = COALESCE(QTDE_PONTOS, 0) + ? WHERE CD_EMP = ? AND CD_CLI = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            // Any tpMov other than "D" adds. For example, a balance of 100 with a debit of 35
            // becomes 100 + (-35) = 65, and a credit of 20 would make it 120.
            pstmt.setBigDecimal(1, "D".equals(tpMov) ? qtdePontos.negate() : qtdePontos);
            pstmt.setInt(2, cdEmp);
            pstmt.setInt(3, cdCli);
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "movimentar pontos do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Merges the old quotations into cdOrc: records each link in EST_ORC_MESCLAGEM and cancels
     * the old quotation. False when an old quotation was no longer open.
     */
    public boolean addMesclagem(int cdEmp, int cdFilial, int cdOrc, List<Integer> cdOrcAntigo) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO EST_ORC_MESCLAGEM (CD_EMP, CD_FILIAL, CD_ORC, CD_ORC_ANTIGO, DT_CAD) VALUES (?, ?, ?, ?, ?) ");
            // The insert is prepared once and rebound for each old number, and every link row
            // shares one database timestamp read before the loop. cancelOrc uses its own
            // statement, so this one stays open through the loop.
            pstmt = this.conexao.prepareStatement(sql.toString());
            Date agora = super.getDateDBTIME();
            boolean todos = true;
            // Each link is inserted before the cancel, so a link row is recorded even when that
            // old quotation was no longer open and the result becomes false. An empty list writes
            // nothing and returns true, and the target cdOrc itself is not checked.
            for (Integer antigo : cdOrcAntigo) {
                pstmt.setInt(1, cdEmp);
                pstmt.setInt(2, cdFilial);
                pstmt.setInt(3, cdOrc);
                pstmt.setInt(4, antigo);
                pstmt.setTimestamp(5, super.toTimestamp(agora));
                pstmt.execute();
                if (!cancelOrc(cdEmp, cdFilial, antigo)) {
                    todos = false;
                }
            }
            return todos;
        } catch (SQLException ex) {
            String acao = "mesclar orçamentos";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Writes the quotation's loyalty card number on its header.
     */
    public void vincularCartao(Orcamento orcamento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // Only the card column changes. The row count is not checked, so a missing quotation
            // passes without error.
            sql.append(" UPDATE EST_ORC SET NR_CARTAO_FIDELIDADE = ? WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_ORC = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, orcamento.getNrCartaoFidelidade());
            pstmt.setInt(2, orcamento.getCdEmp());
            pstmt.setInt(3, orcamento.getCdFilial());
            pstmt.setInt(4, orcamento.getCdOrc());
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "vincular cartão fidelidade ao orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Saves the CRM bonus customer data of the quotation (getOrcamentoCrmBonus).
     */
    public void incluirOrcamentoCrmBonus(Orcamento orcamento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // The bonus data is read inside the try. If getOrcamentoCrmBonus returns null, the
            // first getter throws NullPointerException, which is not wrapped as
            // PersistenciaException.
            OrcamentoCrmBonus crmBonus = orcamento.getOrcamentoCrmBonus();
            sql = new StringBuffer();
            sql.append(" INSERT INTO EST_ORC_CRM_BONUS (CD_EMP, CD_FILIAL, CD_ORC, CGC_CPF, NOME_CLIENTE, EMAIL_CLIENTE, ");
            sql.append(" CELULAR_CLIENTE, DT_NASC_CLI, USER_ID_CLIENTE, UTILIZOU_PIN_MASTER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, orcamento.getCdEmp());
            pstmt.setInt(2, orcamento.getCdFilial());
            pstmt.setInt(3, orcamento.getCdOrc());
            pstmt.setString(4, crmBonus.getCgcCpf());
            pstmt.setString(5, crmBonus.getNomeCliente());
            pstmt.setString(6, crmBonus.getEmailCliente());
            pstmt.setString(7, crmBonus.getCelularCliente());
            // The birth date is bound as text, exactly as the entity holds it, not as a date.
            pstmt.setString(8, crmBonus.getDtNascCli());
            pstmt.setString(9, crmBonus.getUserIdCliente());
            pstmt.setInt(10, crmBonus.getUtilizouPinMaster());
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "incluir dados CRM bonus do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Records the reversal of a PBM sale; returns the number of rows written.
     */
    public int addPdvVdEstornoPbm(PdvVdEstorno estorno) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // The reversal is keyed by the sale number CD_VD, not by a quotation. DT_ESTORNO comes
            // from the database clock.
            sql.append(" INSERT INTO PDV_VD_ESTORNO_PBM (CD_EMP, CD_FILIAL, CD_VD, NR_AUTR_PBM, VLR_ESTORNO, CD_USU, DT_ESTORNO) ");
            sql.append(" VALUES (?, ?, ?, ?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, estorno.getCdEmp());
            pstmt.setInt(2, estorno.getCdFilial());
            pstmt.setInt(3, estorno.getCdVd());
            pstmt.setString(4, estorno.getNrAutrPbm());
            pstmt.setBigDecimal(5, estorno.getVlrEstorno());
            pstmt.setInt(6, estorno.getCdUsu());
            pstmt.setTimestamp(7, super.toTimestamp(super.getDateDBTIME()));
            // A successful single-row insert reports 1 here.
            return pstmt.executeUpdate();
        } catch (SQLException ex) {
            String acao = "registrar estorno de venda PBM";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client's valid sales (ST_VD 0) issued from dtInicio to dtFim inclusive, newest first.
     * cdVendedor and cdProduto filter only when above 0 (the sale's seller; a sale holding the
     * product).
     */
    public List<ClienteCompras> getCompras(int cdCli, Date dtInicio, Date dtFim, int cdVendedor, int cdProduto) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(selectCompras());
            // Sales are filtered by client only, with no company or branch condition, so sales
            // from every branch come back. The date range is inclusive on both ends through
            // BETWEEN, while the ordering below uses the DTHR_VD timestamp.
            sql.append(" WHERE V.CD_CLI = ? AND V.ST_VD = 0 AND V.DT_VD BETWEEN ? AND ? ");
            // Each optional condition is appended in the same order its bind follows further down,
            // and the tests must stay identical or the placeholders shift. For example, with
            // cdVendedor 0 and cdProduto 77, the product is bound at index 4.
            if (cdVendedor > 0) {
                sql.append(" AND V.CD_VEND = ? ");
            }
            if (cdProduto > 0) {
                // EXISTS keeps one row per sale even when the product appears on several item
                // lines, where a join would repeat the sale.
                sql.append(" AND EXISTS (SELECT 1 FROM PDV_VD_IT IT WHERE IT.CD_EMP = V.CD_EMP AND IT.CD_FILIAL = V.CD_FILIAL ");
                sql.append(" AND IT.CD_VD = V.CD_VD AND IT.CD_PROD = ?) ");
            }
            sql.append(" ORDER BY V.DTHR_VD DESC ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            int i = 1;
            pstmt.setInt(i++, cdCli);
            pstmt.setDate(i++, super.toSqlDate(dtInicio));
            pstmt.setDate(i++, super.toSqlDate(dtFim));
            if (cdVendedor > 0) {
                pstmt.setInt(i++, cdVendedor);
            }
            if (cdProduto > 0) {
                // The product is the last possible bind, so i is not incremented after it.
                pstmt.setInt(i, cdProduto);
            }
            resultSet = pstmt.executeQuery();
            // Only the headers are mapped here. Items are attached by getCompraByEcf alone.
            List<ClienteCompras> compras = new ArrayList<>();
            while (resultSet.next()) {
                compras.add(setObjetoCompra(resultSet));
            }
            return compras;
        } catch (SQLException ex) {
            String acao = "consultar compras do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * One sale of the client with its items, or null when it does not exist.
     */
    public ClienteCompras getCompraByEcf(int cdEmp, int cdFilial, int cdCli, int cdVenda) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        ClienteCompras compra;
        try {
            sql = new StringBuffer();
            sql.append(selectCompras());
            // The client must match as well, so asking for another client's sale returns null.
            sql.append(" WHERE V.CD_EMP = ? AND V.CD_FILIAL = ? AND V.CD_CLI = ? AND V.CD_VD = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdCli);
            pstmt.setInt(4, cdVenda);
            resultSet = pstmt.executeQuery();
            if (!resultSet.next()) {
                return null;
            }
            compra = setObjetoCompra(resultSet);
        } catch (SQLException ex) {
            String acao = "consultar compra do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        // Items are read after the sale's cursor is closed, using only the branch and the sale
        // number.
        compra.setItens(getCompraItens(cdFilial, cdVenda));
        return compra;
    }

    /**
     * This is the shared SELECT head, with no WHERE clause, so callers append their own filters.
     * The LEFT JOINs keep a sale that has no branch or seller record, with NM_FANT or NM_FUN left
     * null. The seller join matches on CD_FUN alone.
     */
    private String selectCompras() {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT V.CD_EMP, V.CD_FILIAL, V.CD_VD, V.CD_CX, V.NR_ECF, V.DTHR_VD, V.CD_CLI, V.NM_COMPRADOR, V.VLR_VD, ");
        sql.append("        V.VLR_DESC_ITENS, V.VLR_LIQ_VD, V.CD_VEND, V.NR_ORC, V.ST_VD, F.NM_FANT, FUNC.NM_FUN ");
        sql.append(" FROM PDV_VD V ");
        sql.append(" LEFT JOIN PRC_FILIAL F ON F.CD_EMP = V.CD_EMP AND F.CD_FILIAL = V.CD_FILIAL ");
        sql.append(" LEFT JOIN FP_FUNC FUNC ON FUNC.CD_FUN = V.CD_VEND ");
        return sql.toString();
    }

    /**
     * Maps by column name from the head built in selectCompras. Following JDBC, NULL int columns
     * become 0.
     */
    private ClienteCompras setObjetoCompra(ResultSet rs) throws SQLException {
        ClienteCompras compra = new ClienteCompras();
        compra.setCdFilial(rs.getInt("CD_FILIAL"));
        compra.setCdVd(rs.getInt("CD_VD"));
        compra.setCdCx(rs.getInt("CD_CX"));
        compra.setNrEcf(rs.getInt("NR_ECF"));
        compra.setDthrVd(rs.getTimestamp("DTHR_VD"));
        compra.setCdCliente(rs.getInt("CD_CLI"));
        compra.setNomeComprador(rs.getString("NM_COMPRADOR"));
        compra.setVlrVd(rs.getBigDecimal("VLR_VD"));
        compra.setVlrDescItens(rs.getBigDecimal("VLR_DESC_ITENS"));
        compra.setVlrLiqVd(rs.getBigDecimal("VLR_LIQ_VD"));
        compra.setCdVendedor(rs.getInt("CD_VEND"));
        compra.setNmVendedor(rs.getString("NM_FUN"));
        compra.setNrOrcamento(rs.getInt("NR_ORC"));
        compra.setStatusVenda(rs.getInt("ST_VD"));
        compra.setNmFantasiaFilial(rs.getString("NM_FANT"));
        return compra;
    }

    /**
     * The items of one sale of the branch.
     */
    public List<ClienteCompraItens> getCompraItens(int cdFilial, int cdVd) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT IT.CD_PROD, P.DS_PROD, IT.QT_IT, IT.VLR_IT, IT.VLR_DESC_IT, IT.VLR_TOT_IT ");
            sql.append(" FROM PDV_VD_IT IT ");
            sql.append(" LEFT JOIN EST_PROD P ON P.CD_EMP = IT.CD_EMP AND P.CD_PROD = IT.CD_PROD ");
            // The filter covers branch and sale number only, not company. The LEFT JOIN keeps
            // items with no product row, with DS_PROD left null. Rows come back in product-code
            // order.
            sql.append(" WHERE IT.CD_FILIAL = ? AND IT.CD_VD = ? ");
            sql.append(" ORDER BY IT.CD_PROD ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdVd);
            resultSet = pstmt.executeQuery();
            List<ClienteCompraItens> itens = new ArrayList<>();
            while (resultSet.next()) {
                ClienteCompraItens item = new ClienteCompraItens();
                item.setCdProd(resultSet.getInt("CD_PROD"));
                item.setDsProd(resultSet.getString("DS_PROD"));
                item.setQtIt(resultSet.getInt("QT_IT"));
                item.setVlrIt(resultSet.getBigDecimal("VLR_IT"));
                item.setVlrDescIt(resultSet.getBigDecimal("VLR_DESC_IT"));
                item.setVlrTotIt(resultSet.getBigDecimal("VLR_TOT_IT"));
                itens.add(item);
            }
            return itens;
        } catch (SQLException ex) {
            String acao = "consultar itens da compra";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Quotations of the branch issued from dtIni to dtFim inclusive, newest first, with header
     * data only. tipo says what param is: 1 the quotation number, 2 the start of the client name
     * on the quotation, 3 the client code; any other tipo, or an empty param, does not filter.
     * isPendente keeps only open quotations.
     */
    public Collection<Orcamento> findOrcamentoFromDay(int cdFilial, String param, int tipo, Date dtIni, Date dtFim,
            boolean isPendente) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // filtra is computed once and governs both the SQL text and the binds, so the two stay
            // in step. A blank param, or a tipo outside 1 to 3 such as 4, turns the filter off
            // even when the other part is set.
            boolean filtra = param != null && !param.trim().isEmpty() && tipo >= 1 && tipo <= 3;
            sql = new StringBuffer();
            // This select list is the same one getOrcamentoById uses, which lets
            // setObjetoOrcamento map these rows as well.
            sql.append(" SELECT CD_EMP, CD_FILIAL, CD_ORC, CD_CLI, CD_CONV, STS_ORC, DT_EMI, HR_EMI, CD_NT_MOV, CD_VEND_LIB, ");
            sql.append(" VLR_TOT, VLR_DESC, OBS, HORA_ENTR, ENDER_ENTG, BAIRRO_ENTG, CD_CID_ENTG, CEP_ENTG, COND_PGTO, CD_FRM_PGTO, ");
            sql.append(" PONTO_REF_ENTG, ORIG_ORC, STS_ENTR, NR_CARTAO_FIDELIDADE, NM_CLI, NR_AUTR_PBM, NR_CARTAO_PBM, TIPO_PBM, ");
            sql.append(" CPF_CLI_PBM, CD_PROJETO_PBM, CD_DEPENDENTE_PBM, NR_RG_DEPENDENTE_PBM, ID_CRM_CRO, CRM_CRO, UF_CRM_CRO, ");
            sql.append(" VD_TROCA_FIDEL, NM_COMPRADOR, DADOS_ADICIONAIS, UTILIZA_DESC_PROPZ, CPF_DESCONTO_PARCEIRO, ");
            sql.append(" TIPO_VENDA_FIDELIZE, NR_PED_TELEVD, QT_PARC_CONV ");
            // The range on DT_EMI is half-open: from the start day inclusive up to the bound bound
            // at index 3, which is exclusive.
            sql.append(" FROM EST_ORC WHERE CD_FILIAL = ? AND DT_EMI >= ? AND DT_EMI < ? ");
            if (isPendente) {
                sql.append(" AND STS_ORC = ? ");
            }
            if (filtra) {
                // The default branch is reached only for tipo 3, because filtra already rules out
                // any other value.
                switch (tipo) {
                    case 1:
                        sql.append(" AND CD_ORC = ? ");
                        break;
                    case 2:
                        sql.append(" AND NM_CLI LIKE ? ");
                        break;
                    default:
                        sql.append(" AND CD_CLI = ? ");
                        break;
                }
            }
            sql.append(" ORDER BY DT_EMI DESC, CD_ORC DESC ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            int i = 1;
            pstmt.setInt(i++, cdFilial);
            // The start day is bound as a date through toSqlDate, so it matches from midnight of
            // that day.
            pstmt.setDate(i++, super.toSqlDate(dtIni));
            // The end day counts whole: the bound is the start of the next day.
            pstmt.setDate(i++, java.sql.Date.valueOf(new java.sql.Date(dtFim.getTime()).toLocalDate().plusDays(1)));
            if (isPendente) {
                pstmt.setString(i++, ORCAMENTO_ABERTO);
            }
            if (filtra) {
                // tipo 2 becomes a prefix match, so "SIL" is bound as "SIL%", and any '%' or '_'
                // inside param also acts as a wildcard. Types 1 and 3 parse param as an integer,
                // so "123" becomes 123. Non-numeric text throws NumberFormatException outside the
                // catch.
                if (tipo == 2) {
                    pstmt.setString(i, param.trim() + '%');
                } else {
                    pstmt.setInt(i, Integer.parseInt(param.trim()));
                }
            }
            resultSet = pstmt.executeQuery();
            Collection<Orcamento> orcamentos = new ArrayList<>();
            while (resultSet.next()) {
                // Only headers are mapped, one per row, and no item query runs for them.
                orcamentos.add(setObjetoOrcamento(resultSet));
            }
            return orcamentos;
        } catch (SQLException ex) {
            String acao = "consultar orçamentos do período";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
