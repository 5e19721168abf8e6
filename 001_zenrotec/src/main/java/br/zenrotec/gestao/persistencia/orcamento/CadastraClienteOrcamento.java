/*
 * Reads and writes the client data a quotation needs, all on the connection given to the
 * constructor. That connection is never committed, rolled back or closed here, so the caller owns
 * the transaction. Each method builds its SQL, binds parameters, maps rows onto entities and
 * closes its cursors in finally; an SQLException becomes a PersistenciaException. The
 * four-argument getClienteById chains card-to-code lookup, ClienteDao, convênios and crediário.
 * Several methods fix the company to 1, and inserts take their timestamps from the database clock.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCartaoImpresso;
import br.zenrotec.orcamento.entidade.ClienteConsignet;
import br.zenrotec.orcamento.entidade.ClienteCrediario;
import br.zenrotec.orcamento.entidade.ClienteCrediarioParc;
import br.zenrotec.orcamento.entidade.ClienteDebito;
import br.zenrotec.orcamento.entidade.ClienteOrcamento;
import br.zenrotec.orcamento.entidade.ModeloVenda;
import br.zenrotec.orcamento.entidade.ResultadoCliente;
import br.zenrotec.orcamento.entidade.ValorAutorizacaoPendente;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.ClienteVinculaConvenio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The client as the quotation sees it: the client row (RC_CLI), its loyalty cards
 * (RC_CLI_FIDELI_CARTAO), its convênios (RC_CLI_CONV_RC_CLI, RC_CLI_CONV), its crediário
 * (RC_CLI_CREDIARIO, RC_CLI_CREDIARIO_PARC) and the sale authorisations still pending for it
 * (PDV_VD_AUTR).
 */
public class CadastraClienteOrcamento extends ObjetoDAO {

    /**
     * The same connection is handed to the ClienteDao built in getClienteById, so all queries of
     * one call run in one session.
     */
    public CadastraClienteOrcamento(Connection conexao) {
        super(conexao);
    }

    /**
     * Active clients of the company found by code, or by loyalty card number when isCartao is
     * true. A code that is not a number throws NumberFormatException.
     */
    public Collection<ClienteOrcamento> getClienteById(int cdEmp, String cdCli, boolean isCartao) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT RC_CLI.CD_EMP, RC_CLI.CD_CLI, RC_CLI.RZ_CLI, RC_CLI.CGC_CPF, RC_CLI.END_CLI, RC_CLI.NUMERO, ");
            sql.append("        RC_CLI.BAIRRO, RC_CLI.CEP, RC_CLI.TEL, RC_CLI.CD_CID, RC_CLI.QTDE_PONTOS, RC_CLI.SENHA, ");
            sql.append("        COALESCE(RC_CLI.CD_CONV, 0) CD_CONV ");
            sql.append(" FROM RC_CLI ");
            // Both branches leave exactly two placeholders, company then key, so the bindings
            // below stay at indexes 1 and 2 whichever branch is taken.
            if (isCartao) {
                sql.append(" INNER JOIN RC_CLI_FIDELI_CARTAO CARTAO ON CARTAO.CD_EMP = RC_CLI.CD_EMP AND CARTAO.CD_CLI = RC_CLI.CD_CLI ");
                sql.append(" WHERE RC_CLI.CD_EMP = ? AND CARTAO.NR_CARTAO = ? ");
            } else {
                sql.append(" WHERE RC_CLI.CD_EMP = ? AND RC_CLI.CD_CLI = ? ");
            }
            // Rows whose STS_CLI is 1 are left out, and so are rows with a null STS_CLI, since
            // NULL <> 1 is not true in SQL.
            sql.append(" AND RC_CLI.STS_CLI <> 1 ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            // Card numbers are bound as trimmed text. Client codes are trimmed and parsed, so '
            // 15 ' binds 15. A null cdCli throws NullPointerException in either branch before the
            // query runs.
            if (isCartao) {
                pstmt.setString(2, cdCli.trim());
            } else {
                pstmt.setInt(2, Integer.parseInt(cdCli.trim()));
            }
            resultSet = pstmt.executeQuery();

            // No matching client gives an empty collection, not null.
            Collection<ClienteOrcamento> clientes = new ArrayList<>();
            while (resultSet.next()) {
                ClienteOrcamento cliente = new ClienteOrcamento();
                // CD_CLI is read as text for this entity even though the code branch binds it as
                // an int.
                cliente.setCdEmp(resultSet.getInt("CD_EMP"));
                cliente.setCdCli(resultSet.getString("CD_CLI"));
                cliente.setRzCli(resultSet.getString("RZ_CLI"));
                cliente.setCgcCpf(resultSet.getString("CGC_CPF"));
                // Address and number are joined with one space. A null column is appended as the
                // text null: 'Rua A' with a null NUMERO gives 'Rua A null'.
                cliente.setEndCli(resultSet.getString("END_CLI") + ' ' + resultSet.getString("NUMERO"));
                cliente.setBairro(resultSet.getString("BAIRRO"));
                cliente.setCep(resultSet.getString("CEP"));
                cliente.setTel(resultSet.getString("TEL"));
                cliente.setCdCid(resultSet.getString("CD_CID"));
                // Points stay a BigDecimal and are null when unset, because this query does not
                // coalesce them, unlike getResultadoCliente.
                cliente.setQtdePontos(resultSet.getBigDecimal("QTDE_PONTOS"));
                cliente.setSenha(resultSet.getString("SENHA"));
                // CD_CONV was coalesced to 0 in the SELECT, so a client without a convênio reads 0
                // here.
                cliente.setCdConv(resultSet.getInt("CD_CONV"));
                clientes.add(cliente);
            }
            return clientes;
        } catch (SQLException ex) {
            // Only SQLException is mapped. A NumberFormatException from parsing the code, or any
            // other runtime error, passes through unwrapped.
            String acao = "consultar cliente do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client found by code, or by loyalty card when isCartao is true, with its active
     * convênios (only convênio cdConv when cdConv is above 0) and its crediário. As
     * CadastroCliente.clienteById, an empty Cliente (code 0, neither conveniado nor crediário)
     * when no client matches.
     */
    public Cliente getClienteById(int cdEmp, String cdCli, boolean isCartao, int cdConv) throws AplicacaoException {
        int codigoCliente;
        // A card that matches no row yields code 0, and the lookup then goes on to ClienteDao with
        // client 0.
        if (isCartao) {
            codigoCliente = getCdCliByCartao(cdEmp, cdCli.trim());
        } else {
            // Same trimming and parsing as the first getClienteById. A non-numeric code throws
            // NumberFormatException before any query runs.
            codigoCliente = Integer.parseInt(cdCli.trim());
        }
        // The client row comes from ClienteDao on this same connection. Convênios and crediário
        // are queried only once that row exists.
        Cliente cliente = new ClienteDao(this.conexao).getClienteById(cdEmp, codigoCliente);
        if (cliente == null) {
            return new Cliente();
        }
        // Each convênio is added through addConvenio, on top of whatever the Cliente already holds
        // from ClienteDao.
        for (ClienteConvenio convenio : getConvenios(cdEmp, codigoCliente, cdConv)) {
            cliente.addConvenio(convenio);
        }
        // Sets null when the client has no crediário row.
        cliente.setCrediario(getCrediario(cdEmp, codigoCliente));
        return cliente;
    }

    /**
     * Client code holding the card in the company, or 0 when no card matches. With no ORDER BY,
     * when several rows match, the first one the database returns is used.
     */
    private int getCdCliByCartao(int cdEmp, String nrCartao) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_CLI FROM RC_CLI_FIDELI_CARTAO WHERE CD_EMP = ? AND NR_CARTAO = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setString(2, nrCartao);
            resultSet = pstmt.executeQuery();
            int codigo = 0;
            if (resultSet.next()) {
                codigo = resultSet.getInt("CD_CLI");
            }
            return codigo;
        } catch (SQLException ex) {
            String acao = "consultar cliente pelo cartão fidelidade";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Lists the client's active convênios (STS_ATIVO 0), each with its sale model. A cdConv of 0
     * or below lists all of them; a positive cdConv narrows the list to that one.
     */
    private List<ClienteConvenio> getConvenios(int cdEmp, int cdCli, int cdConv) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CC.CD_CLI, CC.CD_CONV, CONV.DS_CONV, CONV.TP_CONV, CC.MATRICULA, CC.VLR_CRED, CC.VLR_DEB, ");
            sql.append("        CC.STS_ATIVO, CC.STS_CRED, CONV.CONV_HABILITADO, ");
            sql.append("        COALESCE(MV.CD_MDL_VD, 0) CD_MDL_VD, MV.DS_MDL_VD, COALESCE(MV.QTDE_MAX_PARC_VD, 0) QTDE_MAX_PARC_VD ");
            sql.append(" FROM RC_CLI_CONV_RC_CLI CC ");
            sql.append(" INNER JOIN RC_CLI_CONV CONV ON CONV.CD_EMP = CC.CD_EMP AND CONV.CD_CONV = CC.CD_CONV ");
            // LEFT JOIN keeps convênios that have no sale model. The COALESCEs in the SELECT then
            // give model code 0 and instalment limit 0, while the description stays null.
            sql.append(" LEFT JOIN RC_MDL_VENDA MV ON MV.CD_EMP = CONV.CD_EMP AND MV.CD_MDL_VD = CONV.CD_MDL_VD ");
            sql.append(" WHERE CC.CD_EMP = ? AND CC.CD_CLI = ? AND CC.STS_ATIVO = 0 ");
            // The extra condition and its binding below are guarded by the same test, so the
            // placeholder count matches the bound parameters in both cases.
            if (cdConv > 0) {
                sql.append(" AND CC.CD_CONV = ? ");
            }
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            if (cdConv > 0) {
                pstmt.setInt(3, cdConv);
            }
            resultSet = pstmt.executeQuery();

            List<ClienteConvenio> convenios = new ArrayList<>();
            while (resultSet.next()) {
                ClienteConvenio convenio = new ClienteConvenio();
                convenio.setCdCli(resultSet.getInt("CD_CLI"));
                convenio.setCdConv(resultSet.getInt("CD_CONV"));
                convenio.setDsConv(resultSet.getString("DS_CONV"));
                convenio.setTpConv(resultSet.getInt("TP_CONV"));
                convenio.setMatricula(resultSet.getString("MATRICULA"));
                convenio.setVlrCred(resultSet.getBigDecimal("VLR_CRED"));
                convenio.setVlrDeb(resultSet.getBigDecimal("VLR_DEB"));
                // The WHERE already keeps only STS_ATIVO 0, so this flag is true for every row
                // returned.
                convenio.setStsAtivo(resultSet.getInt("STS_ATIVO") == 0);
                // STS_CRED 1 marks a client in default on this convênio.
                convenio.setStsCred(resultSet.getInt("STS_CRED") == 1);
                // CONV_HABILITADO 0 is an enabled convênio, as in CadastroCliente.findClienteBy.
                convenio.setConvHabilitado(resultSet.getInt("CONV_HABILITADO") == 0);
                // A ModeloVenda is built even when the LEFT JOIN found none, so the convênio's
                // model is never null here, only code 0 with a null description.
                ModeloVenda modeloVenda = new ModeloVenda();
                modeloVenda.setCdMdlVd(resultSet.getInt("CD_MDL_VD"));
                modeloVenda.setDsMdlVd(resultSet.getString("DS_MDL_VD"));
                modeloVenda.setQtdeMaxParcVd(resultSet.getInt("QTDE_MAX_PARC_VD"));
                convenio.setModeloVenda(modeloVenda);
                // The instalment limit is copied onto the convênio as well, so the same number is
                // read from either place.
                convenio.setQtdeMaxParcVd(modeloVenda.getQtdeMaxParcVd());
                convenios.add(convenio);
            }
            return convenios;
        } catch (SQLException ex) {
            String acao = "consultar convênios do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client's crediário limits and debts, or null when the client has no crediário.
     */
    private ClienteCrediario getCrediario(int cdEmp, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CR.STS_CRED, CR.CD_MOT_BLOQ_CLI, CR.VLR_LIM_CRED, CR.VLR_DEB_CRED, CR.VLR_LIM_PARC_CRED, ");
            sql.append("        CR.VLR_DEB_PARC_CRED, CR.VLR_LIM_FAT_CRED, CR.VLR_DEB_FAT_CRED, CR.DT_PROX_FECHA, CR.DT_ULT_FECHA, ");
            sql.append("        COALESCE(MV.CD_MDL_VD, 0) CD_MDL_VD, MV.DS_MDL_VD, COALESCE(MV.QTDE_MAX_PARC_VD, 0) QTDE_MAX_PARC_VD ");
            sql.append(" FROM RC_CLI_CREDIARIO CR ");
            // LEFT JOIN as in getConvenios: with no sale model, the model code and instalment
            // limit read 0.
            sql.append(" LEFT JOIN RC_MDL_VENDA MV ON MV.CD_EMP = CR.CD_EMP AND MV.CD_MDL_VD = CR.CD_MDL_VD ");
            sql.append(" WHERE CR.CD_EMP = ? AND CR.CD_CLI = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            resultSet = pstmt.executeQuery();
            // Only the first row is read, and the query has no ORDER BY.
            if (!resultSet.next()) {
                return null;
            }
            ClienteCrediario crediario = new ClienteCrediario();
            // STS_CRED 0 is a client in good standing, as RC_CLI.STS_CRED in ClienteDao.
            crediario.setStsCred(resultSet.getInt("STS_CRED") == 0);
            crediario.setCdMotBloqCli(resultSet.getInt("CD_MOT_BLOQ_CLI"));
            // Limits and debts come as BigDecimal and stay null where the column is null. The
            // closing dates below are java.sql.Date values without a time.
            crediario.setVlrLimCred(resultSet.getBigDecimal("VLR_LIM_CRED"));
            crediario.setVlrDebCred(resultSet.getBigDecimal("VLR_DEB_CRED"));
            crediario.setVlrLimParcCred(resultSet.getBigDecimal("VLR_LIM_PARC_CRED"));
            crediario.setVlrDebParcCred(resultSet.getBigDecimal("VLR_DEB_PARC_CRED"));
            crediario.setVlrLimFatCred(resultSet.getBigDecimal("VLR_LIM_FAT_CRED"));
            crediario.setVlrDebFatCred(resultSet.getBigDecimal("VLR_DEB_FAT_CRED"));
            crediario.setDtProxFecha(resultSet.getDate("DT_PROX_FECHA"));
            crediario.setDtUltFecha(resultSet.getDate("DT_ULT_FECHA"));
            // Built even without a matching model, so getModeloVenda on the result is never null.
            ModeloVenda modeloVenda = new ModeloVenda();
            modeloVenda.setCdMdlVd(resultSet.getInt("CD_MDL_VD"));
            modeloVenda.setDsMdlVd(resultSet.getString("DS_MDL_VD"));
            modeloVenda.setQtdeMaxParcVd(resultSet.getInt("QTDE_MAX_PARC_VD"));
            crediario.setModeloVenda(modeloVenda);
            return crediario;
        } catch (SQLException ex) {
            String acao = "consultar crediário do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client's purchase summary: number and total of the valid sales, date of the last one
     * and the points held. Null when the client does not exist.
     */
    public ResultadoCliente getResultadoCliente(int cdEmp, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT RC_CLI.CD_CLI, RC_CLI.RZ_CLI, COALESCE(RC_CLI.QTDE_PONTOS, 0) QTDE_PONTOS, ");
            // COUNT over the joined sale code counts only matched sales, so a client with no valid
            // sale gets 0 rather than 1. For example, two valid sales of 30.00 and 20.50 give
            // QTDE_COMPRAS 2 and VLR_COMPRAS 50.50.
            sql.append("        COUNT(PDV_VD.CD_VD) QTDE_COMPRAS, COALESCE(SUM(PDV_VD.VLR_LIQ_VD), 0) VLR_COMPRAS, ");
            sql.append("        MAX(PDV_VD.DT_VD) DT_ULT_COMPRA ");
            sql.append(" FROM RC_CLI ");
            // The ST_VD 0 test sits in the ON clause, not the WHERE. A client with no valid sale
            // therefore still returns one row, with count 0, total 0 and a null last date.
            sql.append(" LEFT JOIN PDV_VD ON PDV_VD.CD_EMP = RC_CLI.CD_EMP AND PDV_VD.CD_CLI = RC_CLI.CD_CLI AND PDV_VD.ST_VD = 0 ");
            sql.append(" WHERE RC_CLI.CD_EMP = ? AND RC_CLI.CD_CLI = ? ");
            // Grouping by the client columns collapses all joined sales into a single row for the
            // client.
            sql.append(" GROUP BY RC_CLI.CD_CLI, RC_CLI.RZ_CLI, RC_CLI.QTDE_PONTOS ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            resultSet = pstmt.executeQuery();
            // No row here means the client itself does not exist in the company, since the LEFT
            // JOIN keeps clients with no sales.
            if (!resultSet.next()) {
                return null;
            }
            ResultadoCliente resultado = new ResultadoCliente();
            resultado.setCdCli(resultSet.getInt("CD_CLI"));
            resultado.setRzCli(resultSet.getString("RZ_CLI"));
            // Already coalesced to 0 in the SELECT, so points are not null in the summary.
            resultado.setQtdePontos(resultSet.getBigDecimal("QTDE_PONTOS"));
            resultado.setQtdeCompras(resultSet.getInt("QTDE_COMPRAS"));
            resultado.setVlrCompras(resultSet.getBigDecimal("VLR_COMPRAS"));
            resultado.setDtUltCompra(resultSet.getDate("DT_ULT_COMPRA"));
            return resultado;
        } catch (SQLException ex) {
            String acao = "consultar resultado do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The loyalty card with this number and its holder, or null when no such card exists.
     */
    public ClienteCartaoImpresso getCartaoFidelidade(int cdEmp, String nrCartao) throws AplicacaoException {
        // Any card status is returned, so callers must check getStsCartao before treating the card
        // as usable.
        return getCartao(cdEmp, nrCartao, false);
    }

    /**
     * As getCartaoFidelidade, but only an active card (STS_CARTAO 0) is returned, since only
     * such a card may be used in a sale.
     */
    public ClienteCartaoImpresso getCartaoFidelidadeVenda(int cdEmp, String nrCartao) throws AplicacaoException {
        // Same lookup as getCartaoFidelidade, with the active-status condition added to the query.
        return getCartao(cdEmp, nrCartao, true);
    }

    /**
     * Shared query for both card lookups. somenteAtivo appends only a fixed condition with no
     * placeholder, so the bindings are the same in both cases.
     */
    private ClienteCartaoImpresso getCartao(int cdEmp, String nrCartao, boolean somenteAtivo) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // A null STS_CARTAO is treated as 0 both in the filter and in the returned status, so
            // an unset status counts as active.
            sql.append(" SELECT CARTAO.CD_EMP, CARTAO.CD_CLI, CARTAO.NR_CARTAO, COALESCE(CARTAO.STS_CARTAO, 0) STS_CARTAO, ");
            sql.append("        RC_CLI.RZ_CLI, RC_CLI.CGC_CPF ");
            sql.append(" FROM RC_CLI_FIDELI_CARTAO CARTAO ");
            // INNER JOIN: a card whose client row is missing is not found, and null is returned.
            sql.append(" INNER JOIN RC_CLI ON RC_CLI.CD_EMP = CARTAO.CD_EMP AND RC_CLI.CD_CLI = CARTAO.CD_CLI ");
            sql.append(" WHERE CARTAO.CD_EMP = ? AND CARTAO.NR_CARTAO = ? ");
            if (somenteAtivo) {
                sql.append(" AND COALESCE(CARTAO.STS_CARTAO, 0) = 0 ");
            }
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setString(2, nrCartao);
            resultSet = pstmt.executeQuery();
            // Only the first matching row is mapped; the query has no ORDER BY.
            if (!resultSet.next()) {
                return null;
            }
            ClienteCartaoImpresso cartao = new ClienteCartaoImpresso();
            cartao.setCdEmp(resultSet.getInt("CD_EMP"));
            cartao.setCdCli(resultSet.getInt("CD_CLI"));
            cartao.setNrCartao(resultSet.getString("NR_CARTAO"));
            cartao.setStsCartao(resultSet.getInt("STS_CARTAO"));
            cartao.setRzCli(resultSet.getString("RZ_CLI"));
            cartao.setCgcCpf(resultSet.getString("CGC_CPF"));
            return cartao;
        } catch (SQLException ex) {
            String acao = "consultar cartão fidelidade";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Registers the loyalty card for the client and marks the client as loyal. Returns true once
     * both statements ran.
     */
    public boolean addCartaoFideliConvenio(int cdEmp, int cdCli, String nrCartao, int cdUsu) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // One database time is read first and reused for the card's registration date, its
            // loyalty date and the client's loyalty date, so all three match exactly. If reading
            // it fails, the IllegalStateException is not turned into PersistenciaException.
            Date agora = super.getDateDBTIME();
            sql = new StringBuffer();
            sql.append(" INSERT INTO RC_CLI_FIDELI_CARTAO (CD_EMP, CD_CLI, NR_CARTAO, CD_USU, DT_CAD, DT_FIDELIZACAO, STS_CARTAO) ");
            // The card is created with STS_CARTAO 0, the status getCartaoFidelidadeVenda accepts.
            sql.append(" VALUES (?, ?, ?, ?, ?, ?, 0) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            pstmt.setString(3, nrCartao);
            pstmt.setInt(4, cdUsu);
            pstmt.setTimestamp(5, super.toTimestamp(agora));
            pstmt.setTimestamp(6, super.toTimestamp(agora));
            pstmt.execute();
            // The insert statement is closed before pstmt is reused, so the finally block is left
            // with only the update statement to close.
            super.fecharCursores(resultSet, pstmt);

            sql = new StringBuffer();
            sql.append(" UPDATE RC_CLI SET FLAG_CLI_FIDEL = 1, DT_FIDELIZACAO = ? WHERE CD_EMP = ? AND CD_CLI = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setTimestamp(1, super.toTimestamp(agora));
            pstmt.setInt(2, cdEmp);
            pstmt.setInt(3, cdCli);
            // If the update fails after the insert ran, the card row stays in the open
            // transaction. Nothing here undoes it; whether it is kept depends on the caller's
            // commit or rollback.
            pstmt.execute();
            // The update's row count is not checked, so true comes back even when no client
            // matched cdEmp and cdCli.
            return true;
        } catch (SQLException ex) {
            String acao = "cadastrar cartão fidelidade";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * True when any client of any company holds a card with this number.
     */
    public boolean existeCartaoFidelidade(String nrCartao) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT NR_CARTAO FROM RC_CLI_FIDELI_CARTAO WHERE NR_CARTAO = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, nrCartao);
            resultSet = pstmt.executeQuery();
            // The first next() alone answers the question; the card number is never read back.
            return resultSet.next();
        } catch (SQLException ex) {
            String acao = "consultar cartão fidelidade";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * True when the client holds at least one loyalty card in the company.
     */
    public boolean existeCartaoFidelidadeCliente(int cdEmp, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // Any card status counts here, including cards that getCartaoFidelidadeVenda would
            // refuse.
            sql.append(" SELECT NR_CARTAO FROM RC_CLI_FIDELI_CARTAO WHERE CD_EMP = ? AND CD_CLI = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            resultSet = pstmt.executeQuery();
            return resultSet.next();
        } catch (SQLException ex) {
            String acao = "consultar cartão fidelidade do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * True when the card with this number belongs to this client.
     */
    public boolean isCartaoFidelidadeCliente(int cdCli, String nrCartao) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // There is no company filter here, unlike existeCartaoFidelidadeCliente, so the same
            // client code in another company also matches.
            sql.append(" SELECT NR_CARTAO FROM RC_CLI_FIDELI_CARTAO WHERE CD_CLI = ? AND NR_CARTAO = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCli);
            pstmt.setString(2, nrCartao);
            resultSet = pstmt.executeQuery();
            return resultSet.next();
        } catch (SQLException ex) {
            String acao = "consultar cartão fidelidade do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client's crediário (company 1) with its open instalments, or null when the client has
     * no crediário.
     */
    public ClienteCrediario getCliCrediarioParc(int cdCli) throws AplicacaoException {
        // Company 1 is fixed for both the crediário and its instalments. When there is no
        // crediário, the instalment query does not run at all.
        ClienteCrediario crediario = getCrediario(1, cdCli);
        if (crediario == null) {
            return null;
        }
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_FILIAL, CD_VD, NR_PARC, DT_VENCTO, VLR_PARC, VLR_PAGO ");
            sql.append(" FROM RC_CLI_CREDIARIO_PARC ");
            // STS_PARC 0 keeps only open instalments. Earlier due dates come first, and
            // instalments due on the same day are ordered by number.
            sql.append(" WHERE CD_EMP = 1 AND CD_CLI = ? AND STS_PARC = 0 ");
            sql.append(" ORDER BY DT_VENCTO, NR_PARC ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCli);
            resultSet = pstmt.executeQuery();
            List<ClienteCrediarioParc> parcelas = new ArrayList<>();
            while (resultSet.next()) {
                ClienteCrediarioParc parcela = new ClienteCrediarioParc();
                parcela.setCdFilial(resultSet.getInt("CD_FILIAL"));
                parcela.setCdVd(resultSet.getInt("CD_VD"));
                parcela.setNrParc(resultSet.getInt("NR_PARC"));
                parcela.setDtVencto(resultSet.getDate("DT_VENCTO"));
                parcela.setVlrParc(resultSet.getBigDecimal("VLR_PARC"));
                parcela.setVlrPago(resultSet.getBigDecimal("VLR_PAGO"));
                parcelas.add(parcela);
            }
            // The list is set even when empty, so a client with a crediário but nothing open gets
            // an empty list, not null.
            crediario.setCrediarioParcs(parcelas);
            return crediario;
        } catch (SQLException ex) {
            String acao = "consultar parcelas do crediário";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client's open crediário instalments, oldest due date first.
     */
    public List<ClienteDebito> getDebitosCliente(int cdEmp, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_FILIAL, CD_VD, NR_PARC, DT_VENCTO, VLR_PARC, VLR_PAGO ");
            sql.append(" FROM RC_CLI_CREDIARIO_PARC ");
            // Same filter and order as getCliCrediarioParc, but for the given company and without
            // loading the crediário itself.
            sql.append(" WHERE CD_EMP = ? AND CD_CLI = ? AND STS_PARC = 0 ");
            sql.append(" ORDER BY DT_VENCTO, NR_PARC ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            resultSet = pstmt.executeQuery();
            List<ClienteDebito> debitos = new ArrayList<>();
            while (resultSet.next()) {
                ClienteDebito debito = new ClienteDebito();
                debito.setCdFilial(resultSet.getInt("CD_FILIAL"));
                debito.setCdVd(resultSet.getInt("CD_VD"));
                debito.setNrParc(resultSet.getInt("NR_PARC"));
                debito.setDtVencto(resultSet.getDate("DT_VENCTO"));
                debito.setVlrParc(resultSet.getBigDecimal("VLR_PARC"));
                // VLR_PAGO is read as stored. The amount still owed on an instalment, VLR_PARC
                // minus VLR_PAGO, is left for the caller to work out.
                debito.setVlrPago(resultSet.getBigDecimal("VLR_PAGO"));
                debitos.add(debito);
            }
            return debitos;
        } catch (SQLException ex) {
            String acao = "consultar débitos do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client's active convênios that are not paid in instalments (TP_CONV other than 0,
     * prazo), with the loyalty card linked to each.
     */
    public List<ClienteVinculaConvenio> getConvenioAVista(int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CONV.CD_CONV, CONV.DS_CONV, CONV.TP_CONV, ");
            // Labels for types 1, 2 and 4. Any other type gets an empty label, and type 0 never
            // reaches here because of the WHERE.
            sql.append("        CASE CONV.TP_CONV WHEN 1 THEN 'Desconto' WHEN 2 THEN 'PBM' WHEN 4 THEN 'Consignet' ELSE '' END TIPO_CONVENIO, ");
            sql.append("        FC.NR_CARTAO ");
            sql.append(" FROM RC_CLI_CONV_RC_CLI CC ");
            sql.append(" INNER JOIN RC_CLI_CONV CONV ON CONV.CD_EMP = CC.CD_EMP AND CONV.CD_CONV = CC.CD_CONV ");
            // LEFT JOIN keeps a convênio that has no linked card, with a null card number. A
            // convênio linked to several cards appears once per card.
            sql.append(" LEFT JOIN RC_CLI_FIDELI_CARTAO_CONV FC ON FC.CD_EMP = CC.CD_EMP AND FC.CD_CLI = CC.CD_CLI AND FC.CD_CONV = CC.CD_CONV ");
            // Company 1 is fixed, and only active links (STS_ATIVO 0) are listed, in convênio
            // description order.
            sql.append(" WHERE CC.CD_EMP = 1 AND CC.CD_CLI = ? AND CC.STS_ATIVO = 0 AND CONV.TP_CONV <> 0 ");
            sql.append(" ORDER BY CONV.DS_CONV ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCli);
            resultSet = pstmt.executeQuery();
            List<ClienteVinculaConvenio> convenios = new ArrayList<>();
            while (resultSet.next()) {
                ClienteVinculaConvenio convenio = new ClienteVinculaConvenio();
                convenio.setCodConvenio(resultSet.getInt("CD_CONV"));
                convenio.setDescricaoConvenio(resultSet.getString("DS_CONV"));
                convenio.setTpConvenio(resultSet.getInt("TP_CONV"));
                convenio.setTipoConvenio(resultSet.getString("TIPO_CONVENIO"));
                convenio.setCartaoFideliVincularConv(resultSet.getString("NR_CARTAO"));
                convenios.add(convenio);
            }
            return convenios;
        } catch (SQLException ex) {
            String acao = "consultar convênios à vista do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Links the client (company 1) to the convênio chosen on the link screen, active.
     */
    public void addConvenioAoCliente(ClienteVinculaConvenio cliVinCon, int cdCli, int cdUsu) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO RC_CLI_CONV_RC_CLI (CD_EMP, CD_CONV, CD_CLI, STS_ATIVO, STS_CRED, VLR_CRED, VLR_DEB, CD_USU, DT_CAD) ");
            // The link starts active with STS_CRED 0 and zero credit and debit. Only the convênio
            // code is taken from cliVinCon.
            sql.append(" VALUES (1, ?, ?, 0, 0, 0, 0, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cliVinCon.getCodConvenio());
            pstmt.setInt(2, cdCli);
            pstmt.setInt(3, cdUsu);
            // The registration time comes from the database clock. If reading it fails, an
            // IllegalStateException escapes before the insert runs.
            pstmt.setTimestamp(4, super.toTimestamp(super.getDateDBTIME()));
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "vincular convênio ao cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Links the loyalty card to the convênio for the client.
     */
    public void addVincularConvCartaoFidelidade(int cdEmp, int cdCli, String nrCartao, int cdConv) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // No existence check is made first, so whether a repeated link is accepted depends on
            // the table's constraints. A rejection arrives as PersistenciaException.
            sql.append(" INSERT INTO RC_CLI_FIDELI_CARTAO_CONV (CD_EMP, CD_CLI, CD_CONV, NR_CARTAO) VALUES (?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            pstmt.setInt(3, cdConv);
            pstmt.setString(4, nrCartao);
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "vincular cartão fidelidade ao convênio";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Records who asked for the card-convênio link and when.
     */
    public void addVincularConvCartaoFidelidadeSolic(int cdEmp, int cdCli, String nrCartao, int cdUsu) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // The request row carries no convênio code, only company, client, card, user and the
            // database time.
            sql.append(" INSERT INTO RC_CLI_FIDELI_CARTAO_CONV_SOLIC (CD_EMP, CD_CLI, NR_CARTAO, CD_USU, DT_SOLIC) VALUES (?, ?, ?, ?, ?) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            pstmt.setString(3, nrCartao);
            pstmt.setInt(4, cdUsu);
            pstmt.setTimestamp(5, super.toTimestamp(super.getDateDBTIME()));
            pstmt.execute();
        } catch (SQLException ex) {
            String acao = "registrar solicitação de vínculo do cartão fidelidade";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The client's "não cobrar entrega" flag (company 1): 0 charges the delivery fee. 0 too when
     * the client does not exist.
     */
    public int getTaxaEntrega(int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // COALESCE turns an unset flag into 0, so such a client is charged the delivery fee.
            sql.append(" SELECT COALESCE(NAO_COBRAR_ENTREGA, 0) NAO_COBRAR_ENTREGA FROM RC_CLI WHERE CD_EMP = 1 AND CD_CLI = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCli);
            resultSet = pstmt.executeQuery();
            // Starts at 0, so a client code that matches no row also reads as charging the fee.
            int naoCobrar = 0;
            if (resultSet.next()) {
                naoCobrar = resultSet.getInt("NAO_COBRAR_ENTREGA");
            }
            return naoCobrar;
        } catch (SQLException ex) {
            String acao = "consultar taxa de entrega do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The holder of the client's convênio: the titular when the client is a dependent
     * (RC_CLI_CONV_DEPENDENTE), otherwise the client itself. Null when the client does not exist.
     */
    public ClienteConsignet getTitularConsignet(int cdEmp, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT T.CD_EMP, T.CD_CLI, T.RZ_CLI, T.CGC_CPF, COALESCE(T.ID_CONSIGNET, 0) ID_CONSIGNET, T.SENHA_CONSIGNET ");
            sql.append(" FROM RC_CLI C ");
            // The LEFT JOIN finds the titular when the client is listed as a dependent. COALESCE
            // falls back to the client's own code otherwise, so alias T is either the titular or
            // the client itself.
            sql.append(" LEFT JOIN RC_CLI_CONV_DEPENDENTE D ON D.CD_EMP = C.CD_EMP AND D.CD_CLI_DEPEND = C.CD_CLI ");
            sql.append(" INNER JOIN RC_CLI T ON T.CD_EMP = C.CD_EMP AND T.CD_CLI = COALESCE(D.CD_CLI_TITULAR, C.CD_CLI) ");
            sql.append(" WHERE C.CD_EMP = ? AND C.CD_CLI = ? ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            resultSet = pstmt.executeQuery();
            // With no ORDER BY, if the client is listed as a dependent of more than one titular,
            // only the first row returned is used.
            if (!resultSet.next()) {
                return null;
            }
            ClienteConsignet titular = new ClienteConsignet();
            titular.setCdEmp(resultSet.getInt("CD_EMP"));
            titular.setCdCli(resultSet.getInt("CD_CLI"));
            titular.setRzCli(resultSet.getString("RZ_CLI"));
            titular.setCgcCpf(resultSet.getString("CGC_CPF"));
            // A null ID_CONSIGNET reads 0 through the COALESCE. The Consignet password is passed
            // on as stored.
            titular.setIdConsignet(resultSet.getInt("ID_CONSIGNET"));
            titular.setSenhaConsignet(resultSet.getString("SENHA_CONSIGNET"));
            return titular;
        } catch (SQLException ex) {
            String acao = "consultar titular do convênio";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * What the client's granted sale authorisations (PDV_VD_AUTR, CD_RETORNO 0) still hold of
     * convênio and crediário while no sale (PDV_VD.NR_AUTR) has used them: the convênio total,
     * the crediário total and the crediário instalment total.
     */
    public ValorAutorizacaoPendente getValorArtorizacaoPendente(int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // CD_CONV above 0 counts as convênio and exactly 0 as crediário. A negative or null
            // CD_CONV falls into neither sum.
            sql.append(" SELECT COALESCE(SUM(CASE WHEN CPL.CD_CONV > 0 THEN CPL.VLR_PARC ELSE 0 END), 0) VLR_CONVENIO, ");
            sql.append("        COALESCE(SUM(CASE WHEN CPL.CD_CONV = 0 THEN CPL.VLR_PARC ELSE 0 END), 0) VLR_CREDIARIO, ");
            // For each authorisation line, the instalment value is the total divided by its
            // instalment count, guarded against a zero count. For example, 300.00 in 3 instalments
            // adds 100.00, while a QTDE_PARC of 0 adds nothing.
            sql.append("        COALESCE(SUM(CASE WHEN CPL.CD_CONV = 0 AND CPL.QTDE_PARC > 0 THEN CPL.VLR_PARC / CPL.QTDE_PARC ELSE 0 END), 0) VLR_PARCELA_CREDIARIO ");
            sql.append(" FROM PDV_VD_AUTR A ");
            sql.append(" INNER JOIN PDV_VD_AUTR_CPL CPL ON CPL.CD_CTR = A.CD_CTR ");
            // There is no company filter, so authorisations for this client code count across
            // companies.
            sql.append(" WHERE A.CD_CLI = ? AND A.CD_RETORNO = 0 ");
            // An authorisation drops out of the totals as soon as any sale carries its NR_AUTR.
            sql.append(" AND NOT EXISTS (SELECT 1 FROM PDV_VD V WHERE V.NR_AUTR = A.NR_AUTR) ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdCli);
            resultSet = pstmt.executeQuery();
            // Aggregates without GROUP BY return exactly one row. With the COALESCEs, the three
            // values are 0 rather than null when nothing is pending.
            ValorAutorizacaoPendente pendente = new ValorAutorizacaoPendente();
            if (resultSet.next()) {
                pendente.setVlrConvenio(resultSet.getBigDecimal("VLR_CONVENIO"));
                pendente.setVlrCrediario(resultSet.getBigDecimal("VLR_CREDIARIO"));
                pendente.setVlrParcelaCrediario(resultSet.getBigDecimal("VLR_PARCELA_CREDIARIO"));
            }
            return pendente;
        } catch (SQLException ex) {
            String acao = "consultar autorizações pendentes do cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
