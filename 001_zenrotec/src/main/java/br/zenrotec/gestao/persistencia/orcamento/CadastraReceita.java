/*
 * Reads budgets and their prescription data for listing, through two queries that run on the
 * connection given to the constructor. getReceitas returns one light record per client name and
 * budget code, with emission date, prescription number, seller name and client name.
 * getAllOrcamentos returns full budgets, each with client, branch and an item list built from the
 * joined rows. Both methods append optional filters to the SQL text and bind values in the same
 * order the placeholders were appended. Both then walk the result set and fold its rows through a
 * string-keyed map, so each budget appears once, in the order of its first row. SQL errors are
 * rethrown as application or persistence exceptions after the cursors go to fecharCursores.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ConexaoViaServer;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ClienteOrcamento;
import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItens;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access object with no fields of its own; both query methods work on the connection kept by
 * ObjetoDAO, so they can be called in any order.
 */
public class CadastraReceita extends ObjetoDAO {

    /**
     * The connection given here is the one every statement in this class is prepared on, and it is
     * also handed to CadastraOrcamentoItens in getAllOrcamentos.
     */
    public CadastraReceita(Connection conexao) {
    super(conexao);
}

    /**
     * Lists budgets with their prescription number, seller name and client name. Each filter is
     * applied only when its argument is non-null (and, for strings, non-empty). With no filters,
     * every budget is returned. SQLException is wrapped in AplicacaoException, and the statement
     * and result set are closed before returning.
     */
    public List<Orcamento> getReceitas(String cliente, String codVen, String startdate,
                                       String endDate, Integer orcamentoValue, Integer receitaValue) throws AplicacaoException {
        // Declared outside the try so that the finally block can hand them to fecharCursores even
        // when preparing or executing fails; either one may still be null at that point.
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // Construção inicial da query
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("    E_ORC.DT_EMI, ");
            sql.append("    E_ORC.CD_ORC, ");
            sql.append("    TOIR.NR_RECEITA, ");
            sql.append("    FF.NM_FUN, ");
            sql.append("    CLI.RZ_CLI ");
            sql.append(" FROM EST_ORC AS E_ORC ");
            // The seller name is reached through TOIR.CD_VEND, the seller recorded on the
            // prescription row, not through a seller column of E_ORC.
            sql.append("    LEFT JOIN EST_ORC_GLB_MEDICO TOIR ON TOIR.NR_ORC = E_ORC.CD_ORC ");
            sql.append("    INNER JOIN FP_FUNC FF ON TOIR.CD_VEND = FF.CD_FUN ");
            sql.append("    INNER JOIN RC_CLI CLI ON CLI.CD_CLI = E_ORC.CD_CLI ");

            // Each optional condition starts with ' AND ', so any combination can be joined. The
            // client and seller filters match name fragments with % on both sides, so codVen is a
            // piece of the seller's name, not a code.
            StringBuffer whereClause = new StringBuffer();

            // Adicionar condições ao WHERE com base nos parâmetros fornecidos
            whereClause.append((!isNullOrEmpty(cliente) ? " AND CLI.RZ_CLI LIKE CONCAT('%', ?, '%') " : ""));
            whereClause.append((!isNullOrEmpty(codVen) ? " AND FF.NM_FUN LIKE CONCAT('%', ?, '%') " : ""));
            whereClause.append((orcamentoValue != null ? " AND E_ORC.CD_ORC = ? " : ""));
            // Both date bounds are strict, so a budget emitted exactly at the start or end value
            // is left out; the text is cast to a timestamp by the database.
            whereClause.append((!isNullOrEmpty(startdate) ? " AND E_ORC.DT_EMI > CAST(? AS timestamp) " : ""));
            whereClause.append((!isNullOrEmpty(endDate) ? " AND E_ORC.DT_EMI < CAST(? AS timestamp) " : ""));
            whereClause.append((receitaValue != null ? " AND TOIR.NR_RECEITA = ? " : ""));

            // Adiciona o WHERE somente se houver condições
            if (whereClause.length() > 0) {
                sql.append(" WHERE ");
                // substring(4) drops the ' AND' of the first condition but keeps its following
                // space, so ' AND E_ORC.CD_ORC = ? ' becomes ' E_ORC.CD_ORC = ? '. Later
                // conditions keep their AND.
                sql.append(whereClause.substring(4));  // Remover o "AND" inicial
            }

            // Ordenação padrão
            sql.append(" ORDER BY E_ORC.DT_EMI DESC, E_ORC.CD_ORC DESC ");

            // Preparando o statement
            pstmt = conexao.prepareStatement(sql.toString());
            // Placeholders are numbered from 1 in the order the conditions were appended above.
            // Each bind below repeats the test of its condition, so a filter that is added,
            // removed or moved must change in both places. Example: with only codVen and
            // receitaValue given, codVen binds to 1 and receitaValue to 2.
            int paramIndex = 1;

            // Passar apenas os parâmetros cujas condições foram adicionadas ao WHERE
            if (!isNullOrEmpty(cliente)) {
                pstmt.setString(paramIndex++, cliente);
            }
            if (!isNullOrEmpty(codVen)) {
                pstmt.setString(paramIndex++, codVen);
            }
            if (orcamentoValue != null) {
                pstmt.setInt(paramIndex++, orcamentoValue);
            }
            if (!isNullOrEmpty(startdate)) {
                // Dates are bound as text and converted by the CAST in SQL, so text the database
                // cannot read as a timestamp fails at execution and surfaces as
                // AplicacaoException.
                pstmt.setString(paramIndex++, startdate);
            }
            if (!isNullOrEmpty(endDate)) {
                pstmt.setString(paramIndex++, endDate);
            }
            if (receitaValue != null) {
                pstmt.setInt(paramIndex++, receitaValue);
            }

            resultSet = pstmt.executeQuery();

            List<Orcamento> listaOrcamentos = new ArrayList<>();
            // The map only detects repeats; listaOrcamentos keeps the order given by the ORDER BY,
            // newest emission first.
            Map<String, Orcamento> orcamentosMap = new HashMap<>();

            // Preenchendo a lista de orçamentos
            while (resultSet.next()) {
                // The key is client name plus budget code, so further rows of the same budget are
                // skipped and only the first row's NR_RECEITA and seller are kept. Example: rows
                // ('ANA', 10, receita 5) and ('ANA', 10, receita 7) give one entry keyed 'ANA-10'
                // with receita 5.
                String key = resultSet.getString("RZ_CLI") + "-" + resultSet.getInt("CD_ORC");

                if (!orcamentosMap.containsKey(key)) {
                    Orcamento orcamento = new Orcamento();
                    orcamento.setDtEmi(resultSet.getTimestamp("DT_EMI"));
                    orcamento.setCdOrc(resultSet.getInt("CD_ORC"));
                    orcamento.setNrReceitaPbm(resultSet.getBigDecimal("NR_RECEITA"));
                    orcamento.setNmFun(resultSet.getString("NM_FUN"));
                    orcamento.setNmComprador(resultSet.getString("RZ_CLI"));
                    listaOrcamentos.add(orcamento);
                    orcamentosMap.put(key, orcamento);
                }
            }

            return listaOrcamentos;

        } catch (java.sql.SQLException ex) {
            // Any SQL failure, including a date string the CAST rejects, leaves this method
            // wrapped in AplicacaoException.
            AplicacaoException aplicacaoException = new AplicacaoException(ex);
            throw aplicacaoException;
        } finally {
            // Runs on success and on error, with whichever of the two objects had been created.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Only null and the zero-length string count as empty. A string of spaces counts as a value,
     * so in getReceitas a blank filter still adds a condition and a bind.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }




    /**
     * codVen and codCli filter only when positive, so null, 0 or a negative value means no filter;
     * orcamentoValue and receitaValue filter whenever non-null, 0 included. The seller filter
     * tests the item seller est_orc_cpl.cd_vend, so a budget comes back holding only that seller's
     * items; receitaValue likewise keeps only items with that prescription number.
     */
    public List<Orcamento> getAllOrcamentos(Integer codCli, Integer codVen, String startDate, String endDate, Integer orcamentoValue, Integer receitaValue) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            // connection and super.conexao are the same object; the instanceof test further down
            // checks super.conexao to choose the SQL text.
            Connection connection = super.conexao;
            // Decides whether the next filter opens with WHERE or AND; the first filter that
            // applies sets it.
            boolean whereUsed = false;

            sql = new StringBuffer();
            // The result has one row per budget item (est_orc_cpl), with the budget, client,
            // branch, prescription and lot columns repeated on every row; the loop reads header
            // fields from a budget's first row and item fields from every row.
            sql.append("select est_orc.cd_emp, ");
            sql.append("       est_orc.cd_conv, ");
            sql.append("       est_orc.sts_orc, ");
            sql.append("       est_orc.cd_filial, ");
            sql.append("       est_orc.cd_orc, ");
            sql.append("       est_orc.cd_cli, ");
            sql.append("       rc_cli.rz_cli, ");
            sql.append("       rc_cli.end_cli, ");
            sql.append("       rc_cli.bairro, ");
            sql.append("       rc_cli.CEP, ");
            sql.append("       rc_cli.tel as cli_tel, ");
            sql.append("       rc_cli.numero, ");
            sql.append("       rc_cli.qtde_pontos, ");
            sql.append("       rc_cli.cgc_cpf, ");
            sql.append("       est_orc.dt_emi, ");
            sql.append("       est_orc.nr_cartao_fidelidade, ");
            sql.append("       est_orc.ender_entg, ");
            sql.append("       est_orc.bairro_entg, ");
            sql.append("       est_orc.cd_cid_entg, ");
            sql.append("       est_orc.cep_entg, ");
            sql.append("       rc_cli.ddd_tel, ");
            sql.append("       rc_cli.tel, ");
            sql.append("       est_prod.ds_prod, ");
            sql.append("       est_orc_cpl.qt, ");
            sql.append("       est_orc_cpl.vlr_it, ");
            sql.append("       est_orc_cpl.perc_desc, ");
            sql.append("       est_orc_cpl.vlr_desc as vlr_desc_item, ");
            sql.append("       est_orc_cpl.vlr_tot_it, ");
            sql.append("       est_prod.perc_desc_limite, ");
            sql.append("       est_orc_cpl.cd_vend_lib, ");
            sql.append("       est_orc_cpl.cd_vend as cd_vend_item, ");
            sql.append("       est_orc_cpl.pr_tab, ");
            sql.append("       est_orc_cpl.oferta, ");
            sql.append("       est_orc_cpl.perc_desc_cad, ");
            sql.append("       est_orc_cpl.qtde_ponto_fidel, ");
            sql.append("       est_orc.vlr_tot, ");
            sql.append("       est_orc.vlr_desc, ");
            sql.append("       est_orc.vlr_desc_geral, ");
            sql.append("       est_orc.vlr_prod, ");
            sql.append("       est_orc.hora_entr, ");
            sql.append("       est_orc.obs, ");
            sql.append("       est_orc_cpl.cd_prod, ");
            sql.append("       est_orc.cond_pgto, ");
            sql.append("       est_orc.cd_frm_pgto, ");
            sql.append("       est_orc.ponto_ref_entg, ");
            sql.append("       est_orc_cpl.cd_medico_rec, ");
            sql.append("       est_orc_cpl.perc_desc_fix, ");
            sql.append("       est_orc_cpl.vlr_desc_fix, ");
            sql.append("       est_orc_cpl.tipo_desconto, ");
            sql.append("       est_orc_cpl.vlr_economia, ");
            sql.append("       est_orc_cpl.tp_tbl_desc, ");
            sql.append("       est_orc_cpl.cd_tbl_desc, ");
            // The client city is name and state joined by '-': ds_cid 'X' and uf 'Y' give 'X-Y'.
            // This || is rewritten for ConexaoViaServer.
            sql.append("       glb_cid.ds_cid || '-' || glb_cid.uf as ds_cid, ");
            sql.append("       est_prod.flag_produto_controlado, ");
            sql.append("       est_orc.nr_autr_pbm, ");
            sql.append("       vlr_desc_verba, ");
            sql.append("       perc_desc_verba, ");
            sql.append("       cd_vend_verba, ");
            sql.append("       cd_barra, ");
            sql.append("       nr_cartao_pbm, ");
            sql.append("       est_orc.cd_vend_lib as cd_vend, ");
            sql.append("       cpf_cli_pbm, ");
            sql.append("       est_orc.nm_cli as nm_cli_orc, ");
            sql.append("       tipo_pbm, ");
            sql.append("       est_orc.id_crm_cro as id_crm_cro, ");
            sql.append("       est_orc.crm_cro as crm_cro, ");
            sql.append("       est_orc.uf_crm_cro as uf_crm_cro, ");
            sql.append("       glb_medicos.nr_doc, ");
            sql.append("       libera_vd_conv, ");
            sql.append("       est_orc_glb_procd_outr_lib.cd_usu as cd_usu_lib_vd_fidel, ");
            sql.append("       est_orc.vd_troca_fidel, ");
            sql.append("       vlr_custo_semaforo, ");
            sql.append("       est_orc.nm_comprador, ");
            sql.append("       dados_adicionais, ");
            sql.append("       cd_projeto_pbm, ");
            sql.append("       cd_dependente_pbm, ");
            sql.append("       nr_rg_dependente_pbm, ");
            sql.append("       est_orc_cpl.nr_autr_pbm_item, ");
            sql.append("       est_prod.flag_verba_descon, ");
            sql.append("       est_orc_glb_medico.cd_receita, ");
            sql.append("       est_orc_glb_medico.nr_receita, ");
            sql.append("       est_orc_glb_medico.tp_capt_receita, ");
            sql.append("       est_orc_glb_medico.dt_receita, ");
            sql.append("       est_orc_cpl.id_campanha_pbm as id_campanha_pbm, ");
            sql.append("       est_orc_cpl.vlr_desc_autr_pbm as vlr_desc_autr_pbm,  ");
            sql.append("       est_orc_cpl.vlr_it_autr_pbm as vlr_it_autr_pbm,  ");
            sql.append("       est_orc_cpl.perc_desconto_pos_pbm as perc_desconto_pos_pbm,  ");
            sql.append("       est_orc_cpl.qt_aut_pbm as qt_aut_pbm, ");
            // Descrição do desconto exibido
            sql.append("       ufd_descricao_desc(cast(est_orc_cpl.tipo_desconto as integer), cast(est_orc_cpl.cd_tbl_desc as integer), cast(est_orc_cpl.tp_nivel as integer)) as ds_desconto, ");
            // COALESCE gives 0 when utiliza_desc_propz is null, so the flag read below is 0 rather
            // than absent.
            sql.append("       COALESCE(utiliza_desc_propz, 0) as utiliza_desc_propz, cpf_desconto_parceiro, ");
            sql.append("       est_orc_cpl.ds_tbl_desc, ");
            sql.append("       fp_func.nm_fun, ");
            // Dados da filial
            sql.append("       pf.nm_fant as nm_fant_filial, ");
            sql.append("       pf.cgc as cnpj_filial, ");
            sql.append("       pf.end_filial, ");
            sql.append("       pf.bairro as bairro_filial, ");
            sql.append("       pf.complemento as complemento_filial, ");
            sql.append("       glb_cid_filial.ds_cid as ds_cid_filial, ");
            sql.append("       pf.cep as cep_filial, ");
            sql.append("       est_orc.hr_emi, ");
            // Vendedor do item
            sql.append("       ff.cd_fun as codigo_vendedor, ");
            sql.append("       ff.nm_fun as nome_vendedor, ");
            // Lote do item
            sql.append("       eocl.nr_lote, ");
            sql.append("       eocl.qtde_lote, ");
            sql.append("       eocl.dt_valid, ");
            sql.append("       eocl.id_receita, ");
            sql.append("       est_prod.flag_requer_receit, ");
            sql.append("       est_prod.controle_sngpc ");
            sql.append("from   est_orc ");
            // Because items, product, client, both seller tables, branch and branch city are inner
            // joins, an item row appears only when each of them matches. The left joins keep the
            // row and leave their columns null when nothing matches.
            sql.append("       inner join est_orc_cpl ");
            sql.append("               on est_orc.cd_emp = est_orc_cpl.cd_emp ");
            sql.append("                  and est_orc.cd_filial = est_orc_cpl.cd_filial ");
            sql.append("                  and est_orc.cd_orc = est_orc_cpl.cd_orc ");
            sql.append("       inner join est_prod ");
            sql.append("               on est_prod.cd_emp = est_orc_cpl.cd_emp ");
            sql.append("                  and est_prod.cd_prod = est_orc_cpl.cd_prod ");
            sql.append("       inner join rc_cli ");
            sql.append("               on rc_cli.cd_emp = est_orc.cd_emp ");
            sql.append("                  and rc_cli.cd_cli = est_orc.cd_cli ");
            sql.append("       left join glb_cid ");
            sql.append("              on rc_cli.cd_cid = glb_cid.cd_cid ");
            sql.append("       left join glb_medicos ");
            sql.append("              on glb_medicos.cd_ctr = est_orc_cpl.cd_medico_rec ");
            // fp_func here matches est_orc.cd_vend_lib, while the alias ff further down is the
            // same table matched on the item seller; the two names keep the columns apart.
            sql.append("       INNER JOIN fp_func");
            sql.append("            ON fp_func.cd_fun = est_orc.cd_vend_lib");
            // Outro usuário liberou o vendedor
            sql.append("       left join est_orc_glb_procd_outr_lib ");
            sql.append("              on est_orc_glb_procd_outr_lib.cd_orc = est_orc.cd_orc ");
            // Receita digital
            sql.append("       left join est_orc_glb_medico ");
            // Prescription rows are matched per item by budget, product and item number, so
            // nr_receita and the other prescription columns on a row belong to that row's item.
            sql.append("              on est_orc_glb_medico.nr_orc = est_orc.cd_orc ");
            sql.append("                 and est_orc_glb_medico.cd_prod = est_orc_cpl.cd_prod ");
            sql.append("                 and est_orc_cpl.cd_it = est_orc_glb_medico.cd_it ");
            sql.append("            inner join prc_filial pf on pf.cd_filial = est_orc.cd_filial ");
            sql.append("            inner join glb_cid glb_cid_filial on pf.cd_cid = glb_cid_filial.cd_cid ");
            sql.append("            inner join fp_func ff on est_orc_cpl.cd_vend = ff.cd_fun ");
            // This LEFT JOIN compares against est_orc_glb_medico columns, so an item without a
            // matching prescription or lot row is kept with empty lot data.
            sql.append("            left join est_orc_cpl_lote eocl on ");
            sql.append("                eocl.cd_emp = est_orc_glb_medico.cd_emp ");
            sql.append("                and eocl.cd_filial = est_orc_glb_medico.cd_filial ");
            sql.append("                and eocl.cd_orc = est_orc_glb_medico.nr_orc ");
            sql.append("                and eocl.cd_prod = est_orc_glb_medico.cd_prod ");
            sql.append("                and est_orc_cpl.cd_it = est_orc_glb_medico.cd_it ");

            if (codVen != null && codVen > 0) {
                whereUsed = true;
                sql.append(" WHERE est_orc_cpl.cd_vend = ? ");
            }

            if (codCli != null && codCli > 0) {
                // No leading space is needed before AND or WHERE because every fragment appended
                // earlier ends with a space; keep that trailing space when editing the fragments.
                sql.append(whereUsed ? "AND" : "WHERE")
                        .append(" est_orc.cd_cli = ? ");

                if (!whereUsed) {
                    whereUsed = true;
                }
            }

            if (orcamentoValue != null) {
                sql.append(whereUsed ? "AND" : "WHERE")
                        .append(" est_orc.cd_orc = ? ");

                if (!whereUsed) {
                    whereUsed = true;
                }
            }

            if (receitaValue != null) {
                sql.append(whereUsed ? "AND" : "WHERE")
                        .append(" est_orc_glb_medico.nr_receita = ? ");

                if (!whereUsed) {
                    whereUsed = true;
                }
            }

            // Text that is blank after trim counts as absent here, unlike isNullOrEmpty in
            // getReceitas. The value is parsed with the pattern YYYY-MM-DD, which gives midnight
            // of that day, and both bounds are inclusive.
            if (startDate != null && !startDate.trim().isEmpty()) {
                sql.append(whereUsed ? "AND" : "WHERE")
                        .append(" est_orc.dt_emi >= TO_TIMESTAMP(?,'YYYY-MM-DD') ");

                if (!whereUsed) {
                    whereUsed = true;
                }
            }

            // This is the last filter, so whereUsed needs no update.
            if (endDate != null && !endDate.trim().isEmpty()) {
                sql.append(whereUsed ? "AND" : "WHERE")
                        .append(" est_orc.dt_emi <= TO_TIMESTAMP(?,'YYYY-MM-DD') ");
            }

            sql.append(" ORDER BY est_orc.dt_emi DESC,est_orc.cd_orc  DESC");

            // For a ConexaoViaServer connection every '||' becomes '+' and ufd_descricao_desc gets
            // the dbo. prefix; the pipes are escaped because replaceAll takes a regex. Example:
            // "glb_cid.ds_cid || '-' || glb_cid.uf" becomes "glb_cid.ds_cid + '-' + glb_cid.uf".
            // The sql buffer keeps the text before this rewrite.
            if (super.conexao instanceof ConexaoViaServer) {
                pstmt = connection.prepareStatement(sql.toString().replaceAll("\\|\\|", "+").replaceAll("ufd_descricao_desc", "dbo.ufd_descricao_desc"));
            } else {
                pstmt = connection.prepareStatement(sql.toString());
            }

            // Faz o bind das variáveis
            int paramIndex = 1;
            if (codVen != null && codVen > 0) {
                pstmt.setInt(paramIndex++, codVen);
            }
            if (codCli != null && codCli > 0) {
                pstmt.setInt(paramIndex++, codCli);
            }
            if (orcamentoValue != null) {
                pstmt.setInt(paramIndex++, orcamentoValue);
            }
            if (receitaValue != null) {
                pstmt.setInt(paramIndex++, receitaValue);
            }
            if (startDate != null && !startDate.trim().isEmpty()) {
                pstmt.setString(paramIndex++, startDate);
            }
            if (endDate != null && !endDate.trim().isEmpty()) {
                pstmt.setString(paramIndex++, endDate);
            }

            resultSet = pstmt.executeQuery();

            List<Orcamento> listaOrcamentos = new ArrayList<Orcamento>();
            Map<String, Orcamento> orcamentosMap = new HashMap<String, Orcamento>();
            // Shares this method's connection and is used to turn the current row into an
            // OrcamentoItens.
            CadastraOrcamentoItens cadItens = new CadastraOrcamentoItens(super.conexao);

            while (resultSet.next()) {
                // Budgets are grouped by company, branch and budget code, for example '1-3-250',
                // so rows of one budget are gathered even when rows of other budgets come between
                // them.
                String key = resultSet.getInt("CD_EMP") + "-" + resultSet.getInt("CD_FILIAL") + "-" + resultSet.getInt("CD_ORC");

                if (!orcamentosMap.containsKey(key)) {
                    Orcamento orcamento = new Orcamento();
                    ClienteOrcamento cliente = new ClienteOrcamento();
                    Filial filial = new Filial();

                    orcamento.setStsOrc(resultSet.getString("STS_ORC"));
                    orcamento.setNmCli(resultSet.getString("RZ_CLI"));
                    orcamento.setNmCliOrc(resultSet.getString("NM_CLI_ORC"));
                    orcamento.setDddTel(resultSet.getString("DDD_TEL"));
                    orcamento.setTelCli(resultSet.getString("TEL"));
                    orcamento.setCidade(resultSet.getString("DS_CID"));
                    orcamento.setCdEmp(resultSet.getInt("CD_EMP"));
                    orcamento.setCdFilial(resultSet.getInt("CD_FILIAL"));
                    orcamento.setCdOrc(resultSet.getInt("CD_ORC"));
                    orcamento.setCdCli(resultSet.getInt("CD_CLI"));
                    // dtEmi is filled from HR_EMI, not from the DT_EMI column that the sorting and
                    // date filters use.
                    orcamento.setDtEmi(resultSet.getTimestamp("HR_EMI"));
                    orcamento.setObs(resultSet.getString("OBS"));
                    orcamento.setHoraEntr(resultSet.getString("HORA_ENTR"));
                    orcamento.setEnderEntg(resultSet.getString("ENDER_ENTG"));
                    orcamento.setBairroEntg(resultSet.getString("BAIRRO_ENTG"));
                    orcamento.setCepEntg(resultSet.getString("CEP_ENTG"));
                    orcamento.setPontoRefEntg(resultSet.getString("PONTO_REF_ENTG"));
                    orcamento.setNrCartaoFidelidade(resultSet.getString("NR_CARTAO_FIDELIDADE"));
                    orcamento.setNrAutrPbm(resultSet.getString("NR_AUTR_PBM"));
                    // getInt returns 0 for SQL NULL, so a missing TIPO_PBM gives 0; the same holds
                    // for the other getInt reads, such as CD_USU_LIB_VD_FIDEL when the release
                    // join found no row.
                    orcamento.setTipoPbm(resultSet.getInt("TIPO_PBM"));
                    orcamento.setNumeroCartaoPBM(resultSet.getString("NR_CARTAO_PBM"));
                    // NOME_VENDEDOR comes from ff, the seller of the item on this first row, not
                    // from fp_func joined on est_orc.cd_vend_lib.
                    orcamento.setNmVend(resultSet.getString("NOME_VENDEDOR"));
                    // The budget-level release code is aliased cd_vend, so this label reads
                    // est_orc_cpl.cd_vend_lib from the item on the first row.
                    orcamento.setCdVendLib(resultSet.getString("cd_vend_lib"));
                    orcamento.setCpfCliPbm(resultSet.getString("CPF_CLI_PBM"));
                    // Outro usuário liberou o vendedor
                    orcamento.setCdUsuLibVdFidel(resultSet.getInt("CD_USU_LIB_VD_FIDEL"));
                    orcamento.setTrocaFidelidade(resultSet.getInt("VD_TROCA_FIDEL"));

                    orcamento.setCdFrmPgto(resultSet.getInt("CD_FRM_PGTO"));

                    orcamento.setNmComprador(resultSet.getString("NM_COMPRADOR"));
                    orcamento.setDadosAdicionais(resultSet.getString("DADOS_ADICIONAIS"));

                    orcamento.setCdConv(resultSet.getInt("CD_CONV"));
                    orcamento.setUtilizaDescPropz(resultSet.getInt("UTILIZA_DESC_PROPZ"));
                    orcamento.setCpfDescontoParceiro(resultSet.getString("CPF_DESCONTO_PARCEIRO"));
                    // Prescription number from the first row's item; getBigDecimal gives null when
                    // that item has no prescription row.
                    orcamento.setNrReceitaPbm(resultSet.getBigDecimal("NR_RECEITA"));
                    orcamento.setVlrTot(resultSet.getBigDecimal("VLR_TOT"));

                    filial.setCep(resultSet.getString("cep_filial"));
                    filial.setCnpj(resultSet.getString("cnpj_filial"));
                    filial.setEndFililal(resultSet.getString("end_filial"));
                    filial.setCidadeFilial(resultSet.getString("ds_cid_filial"));
                    filial.setNomeFantasia(resultSet.getString("nm_fant_filial"));

                    cliente.setRzCli(resultSet.getString("RZ_CLI"));
                    cliente.setCgcCpf(resultSet.getString("CGC_CPF"));
                    cliente.setQtdePontos(resultSet.getBigDecimal("QTDE_PONTOS"));
                    // Street and number are joined with one space: 'Rua A' and '12' give 'Rua A
                    // 12'.
                    cliente.setEndCli(resultSet.getString("END_CLI") + ' ' + resultSet.getString("NUMERO"));
                    cliente.setBairro(resultSet.getString("BAIRRO"));
                    cliente.setCep(resultSet.getString("CEP"));
                    cliente.setTel(resultSet.getString("CLI_TEL"));
                    // Receives the formatted city text from ds_cid, such as 'X-Y', not a city
                    // code.
                    cliente.setCdCid(resultSet.getString("ds_cid"));

                    List<OrcamentoItens> listItens = new ArrayList<OrcamentoItens>();
                    // The first row is also the budget's first item, so the list starts with one
                    // entry.
                    listItens.add(cadItens.setItensForOrcamento(resultSet));

                    orcamento.setItens(listItens);
                    orcamento.setClienteOrcamento(cliente);
                    orcamento.setFilial(filial);

                    orcamentosMap.put(key, orcamento);
                    listaOrcamentos.add(orcamento);
                } else {
                    Orcamento orcamento = orcamentosMap.get(key);
                    // Each later row of the same budget adds one item; the current list is copied,
                    // extended and set back, so the items keep result-set order.
                    List<OrcamentoItens> listItens = new ArrayList<OrcamentoItens>(orcamento.getItens());
                    listItens.add(cadItens.setItensForOrcamento(resultSet));
                    orcamento.setItens(listItens);
                }
            }

            return listaOrcamentos;

        } catch (java.sql.SQLException exSQL) {
            // The details carry the SQL text as built before any ConexaoViaServer rewrite, which
            // helps trace which filters were present.
            String acao = "obter orçamentos";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(exSQL, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Runs after the return value is built and after an exception is raised, with
            // whichever cursors exist.
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
