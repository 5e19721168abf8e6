/*
 * Reads and writes the item rows of a budget (est_orc_cpl) and their lot rows (est_orc_cpl_lote),
 * using the connection held by ObjetoDAO. The read side either lists the budget items that sit on
 * robot-integrated shelves or maps one ResultSet row, already positioned by the caller, into an
 * OrcamentoItens with its OrcamentoProduto. While mapping, it looks up per-product flags on the
 * same connection. The write side batches one insert per item and passes the lots to
 * inserirLoteProduto, or to inserirLoteMultiplosReceitas for budgets with several prescriptions;
 * the lots are written before the item batch is executed. An update is a full delete of items and
 * lots followed by a fresh insert, and SQL failures surface as PersistenciaException or
 * AplicacaoException, except in the robot listing.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ItemEstoqueRobo;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoItensControlados;
import br.zenrotec.orcamento.entidade.OrcamentoItensPbm;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ReceitasControlados;
import br.zenrotec.orcamento.entidade.novoconcentrador.pbm.ETipoPBM;
import br.zenrotec.orcamento.enuns.TipoDescontoAtivoEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the superclass for the connection field conexao, the fecharCursores helper and
 * toSqlDate. Every statement in this class is prepared on that single connection, so statements
 * from different methods share its JDBC transaction state.
 */
public class CadastraOrcamentoItens extends ObjetoDAO{
	
	String msg = "";
    
    /** Creates a new instance of CadastraOrcamentoItens */
    public CadastraOrcamentoItens(Connection con) {
        // The connection is passed up and stored by the superclass; no statement is opened until a
        // method runs.
        super(con);
    }
    
    public OrcamentoItens getOrcItensById()
    {
        OrcamentoItens orcItens = null;
        
        return orcItens;
    }

    /**
     * Returns the items of one budget whose product's shelf in this branch has
     * FLAG_INTEGRACAO_ROBO = 1. Because every join is an inner join, an item is dropped when it
     * lacks a matching row in PRC_FILIAL, EST_PROD, EST_PROD_CPL or EST_PROD_PRT. A budget with no
     * matching items gives an empty list.
     */
    public List<ItemEstoqueRobo> listarItensEstoqueRobo(int cdOrc, int cdEmp, int cdFilial) {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        // The list is created before the try block, so the method returns a non-null list even
        // when the query fails.
        List<ItemEstoqueRobo> lista = new ArrayList<>();
               
        try{
            sql = new StringBuffer();

                    sql.append(" SELECT ");
                     sql.append(" 	P.CD_PROD,  "); 
                     sql.append(" 	P.DS_PROD,  "); 
                     // The barcode subquery takes the most recent barcode by DT_CAD whose
                     // EAN_CAIXA_FECHADA and FLAG_PRE_VENCIDOS are both 0. LIMIT 1 keeps at most
                     // one barcode per product row, and COALESCE turns "no such barcode" into an
                     // empty string rather than SQL null.
                     sql.append(" 	COALESCE((");
                    sql.append(" 	    SELECT ");
                    sql.append(" 	        CD_BARRA ");
                    sql.append(" 	    FROM ");
                    sql.append(" 	        EST_PROD_CD_BARRA ");
                    sql.append(" 	    WHERE ");
                    sql.append(" 	        CD_EMP = P.CD_EMP ");
                    sql.append(" 	        AND CD_PROD = P.CD_PROD ");
                    sql.append(" 	        AND EAN_CAIXA_FECHADA = 0 ");
                    sql.append(" 	        AND FLAG_PRE_VENCIDOS = 0 ");
                    sql.append(" 	    ORDER BY DT_CAD DESC ");
                    sql.append(" 	    LIMIT 1), '') AS CD_BARRA, ");
                    sql.append(" 	I.QT AS QT_IT ");
                    sql.append(" FROM  ");
                    sql.append(" 	EST_ORC O  ");
                    sql.append(" 	INNER JOIN EST_ORC_CPL I ON   ");
                    sql.append(" 		O.CD_ORC = I.CD_ORC  ");
                    sql.append(" 	INNER JOIN PRC_FILIAL F ON   ");
                    sql.append(" 		O.CD_EMP = F.CD_EMP ");
                    sql.append(" 		AND O.CD_FILIAL = F.CD_FILIAL ");
                    sql.append(" 	INNER JOIN EST_PROD P ON  ");
                    sql.append(" 		I.CD_PROD = P.CD_PROD  ");
                    sql.append(" 		AND O.CD_EMP = P.CD_EMP  ");
                    sql.append(" 	INNER JOIN EST_PROD_CPL C ON  ");
                    sql.append(" 		O.CD_EMP = C.CD_EMP  ");
                    sql.append(" 		AND O.CD_FILIAL = C.CD_FILIAL  ");
                    sql.append(" 		AND I.CD_PROD = C.CD_PROD  ");
                    // The shelf is reached through the branch-specific complement row (C.PRAT), so
                    // the robot flag tested in the WHERE clause belongs to the shelf assigned to
                    // the product in this branch, not in another branch.
                    sql.append(" 	INNER JOIN EST_PROD_PRT PRAT ON  ");
                    sql.append(" 		C.CD_EMP = PRAT.CD_EMP  ");
                    sql.append(" 		AND C.PRAT = PRAT.CD_PRT  ");
                    sql.append(" WHERE  ");
                    sql.append("    O.CD_EMP = ? ");
                    sql.append("    AND O.CD_FILIAL = ? ");
                    sql.append("    AND O.CD_ORC = ? ");
                    sql.append("    AND PRAT.FLAG_INTEGRACAO_ROBO = 1  ");

            // Parameters follow the WHERE clause order (company, branch, budget), which differs
            // from the method's own argument order, where cdOrc comes first.
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdOrc);
            resultSet = pstmt.executeQuery();

            // Each row becomes one ItemEstoqueRobo, so a product that appears on two budget lines
            // yields two entries, each with its own line quantity.
            while (resultSet.next()) {
                
                ItemEstoqueRobo i = new ItemEstoqueRobo();
                i.setCdProd(resultSet.getInt("CD_PROD"));
                i.setDescricao(resultSet.getString("DS_PROD"));
                i.setCdBarra(resultSet.getString("CD_BARRA"));
                i.setQtPedido(resultSet.getInt("QT_IT"));
                i.setQtRobo(0); // O campo QT_ROBO não é setado, portanto o valor deve ser zero
                i.setQtSol(0); // O campo QT_SOL não é setado, portanto o valor deve ser zero
                lista.add(i);

            }

        } catch (SQLException ex) {
            // The error is only printed, so callers get no exception and receive whatever rows
            // were mapped before the failure, possibly none.
            System.out.print("Erro ao pesquisar estoque:"+ex.getMessage());
        } finally {
            // Runs on both the success and failure paths; the result set or statement can still be
            // null here if preparing or executing failed.
            super.fecharCursores(resultSet, pstmt);
        }
        
        
        return lista;
    }
    
    
    /**
     * Maps the current row of a budget-item query; the caller owns the cursor and must have called
     * next() first. The row must carry every column named below, including the PBM columns. Each
     * call runs two extra queries on the same connection (verba flag and agonist flag), so mapping
     * N rows costs 2N additional round trips. Discount type 5 and a non-null pre_autorizacao both
     * affect the discount naming and the PBM detail.
     */
    public OrcamentoItens setObjetoOrcItens(ResultSet rs) throws SQLException, AplicacaoException {
        int falgVerbaDescn = 0;
        int flagAgonistas = 0;
        OrcamentoItens itens = new OrcamentoItens();
        OrcamentoProduto orcProd = new OrcamentoProduto();
        ProdutoConsulta pc = new ProdutoConsulta();
        
        itens.setNmVend(rs.getString("NM_COMPRADOR"));
        itens.setHrEmiOrcamento(rs.getTimestamp("HR_EMI"));
        itens.setCdEmp(rs.getInt("CD_EMP"));
        itens.setCdFilial(rs.getInt("CD_FILIAL"));
        itens.setCdOrc(rs.getInt("CD_ORC"));
        itens.setQt(rs.getInt("QT"));
        itens.setVlrIt(rs.getBigDecimal("VLR_IT"));
        itens.setVlrTotIt(rs.getBigDecimal("VLR_TOT_IT"));
        itens.setVlrDesc(rs.getBigDecimal("VLR_DESC_ITEM"));
        itens.setPercDesc(rs.getBigDecimal("PERC_DESC"));
        itens.setCdVend(rs.getInt("CD_VEND_ITEM"));
        itens.setCdVendLib(rs.getInt("CD_VEND_LIB"));
        itens.setPrTab(rs.getBigDecimal("PR_TAB"));
        itens.setOferta(rs.getInt("OFERTA"));
        itens.setPercDescCad(rs.getBigDecimal("PERC_DESC_CAD"));
        itens.setCdMedicoRec(rs.getInt("CD_MEDICO_REC"));
        itens.setCdMedicoCrm(rs.getInt("NR_DOC"));
        itens.setPercDescFix(rs.getBigDecimal("PERC_DESC_FIX"));
        itens.setVlrDescFix(rs.getBigDecimal("VLR_DESC_FIX"));
        itens.setQtdePontoFidel(rs.getBigDecimal("QTDE_PONTO_FIDEL"));
        itens.setTipoDesconto(rs.getInt("TIPO_DESCONTO"));
        itens.setVlrEconomia(rs.getBigDecimal("VLR_ECONOMIA"));
        itens.setVlrDescVerba(rs.getBigDecimal("VLR_DESC_VERBA"));
        itens.setPercDescVerba(rs.getBigDecimal("PERC_DESC_VERBA"));
        itens.setCdVendVerba(rs.getInt("CD_VEND_VERBA"));
        itens.setCdBarra(rs.getString("CD_BARRA"));
        itens.setQtAutPbm(rs.getBigDecimal("QT_AUT_PBM"));
        itens.setLiberaVdConv(rs.getInt("LIBERA_VD_CONV"));
        itens.setNrAutrPbm(rs.getString("NR_AUTR_PBM_ITEM"));
        
        // Discount type 5 takes the fixed name "DESCONTO PBM" instead of DS_DESCONTO; the
        // product's description follows the same rule further down.
        if(itens.getTipoDesconto() == 5) itens.setNomeDesconto("DESCONTO PBM");
        else
            itens.setNomeDesconto(rs.getString("DS_DESCONTO"));
        
        itens.setNumeroProtocoloManipulado(rs.getString("NR_PROTOCOLO_MANIPULADO"));
        itens.setVlrPraticadoPromo(rs.getBigDecimal("VLR_PRATICADO_PROMO"));
        itens.setTpTblDesc(rs.getInt("TP_TBL_DESC"));
        itens.setIdCampanhaPbm(rs.getInt("ID_CAMPANHA_PBM"));
        itens.setVlrClienteAntesPbm(rs.getBigDecimal("VLR_IT_AUTR_PBM"));
        itens.setVlrDescontoAntesPbm(rs.getBigDecimal("VLR_DESC_AUTR_PBM"));
        itens.setPercDescVlrClientePosPbm(rs.getBigDecimal("PERC_DESCONTO_POS_PBM"));
        
        pc.setCdEmp(rs.getInt("CD_EMP"));
        pc.setCdFilial(rs.getInt("CD_FILIAL"));
        pc.setCdProd(rs.getString("CD_PROD"));
        pc.setCdConv(0);
        pc.setNrCartaoFidelizacao("");
        pc.setIsCdProdBarra(0);
        pc.setCdCli(rs.getInt("CD_CLI"));
        pc.setQtdeProd(rs.getInt("QT"));
        pc.setApplication(0);
        pc.setIdPromocao("0");
        pc.setIsReceita(0);
        pc.setCdFrmPgto(rs.getInt("CD_FRM_PGTO"));
        
        // Seta as informações de produtos
        CadastraOrcamentoProduto cdOrc = new CadastraOrcamentoProduto(conexao);
        // The product part comes from the same row. PR_TAB feeds both the item's table price and
        // the product's table value, and TIPO_DESCONTO is copied onto the product as well.
        orcProd.setCdProd(rs.getInt("CD_PROD"));
        orcProd.setDsProd(rs.getString("DS_PROD"));
        orcProd.setVlrTabela(rs.getBigDecimal("PR_TAB"));
        orcProd.setLiberaVdConv(rs.getInt("LIBERA_VD_CONV"));
        orcProd.setVlrCusto(rs.getBigDecimal("VLR_CUSTO_SEMAFORO"));
        orcProd.setTpDesconto(rs.getInt("TIPO_DESCONTO"));
        orcProd.setProdutoControlado(rs.getInt("flag_produto_controlado"));
        
        // When no complement row exists, the flag is simply 0. Any failure, including the
        // PersistenciaException from getFlagVerbaDesc, is rewrapped as AplicacaoException with the
        // original as its cause.
        try {
            falgVerbaDescn = this.getFlagVerbaDesc(itens.getCdEmp(),itens.getCdFilial(), orcProd.getCdProd());
        } catch (Exception ex) {
            AplicacaoException retornoException = new AplicacaoException(msg.replace("{acao}", "Impossivel consultar verba para o produto"), ex);
            throw retornoException;
        }
        
        orcProd.setFlagVerbaDescon(falgVerbaDescn);
        
        if(itens.getTipoDesconto() == 5) orcProd.setDsDesconto("DESCONTO PBM");
        else
            orcProd.setDsDesconto(rs.getString("DS_DESCONTO"));
            
        // The "previous" percentage starts equal to the percentage read from the row.
        itens.setAntPercDesc(itens.getPercDesc());
        // The same orcProd instance is attached here and modified afterwards, so the agonist flag
        // and the PBM marker set below are visible through itens.getProduto().
        itens.setProduto(orcProd);
        
        // As with the verba flag, a missing product row gives 0, and any failure is rethrown as
        // AplicacaoException wrapping the cause.
        try {
            flagAgonistas = this.getFlagAgonistas(itens.getCdEmp(),orcProd.getCdProd());
        } catch (Exception ex) {
            AplicacaoException retornoException = new AplicacaoException(msg.replace("{acao}", "Impossivel consultar a flag agonista para o produto"), ex);
            throw retornoException;
        }
        orcProd.setFlagAgonistas(flagAgonistas);

        // A non-null pre_autorizacao is what turns the item into a PBM item. When it is null,
        // getOrcamentoItensPbm() stays unset and the discount type and name read above are kept.
        if(rs.getString("pre_autorizacao") != null)
        {
            OrcamentoItensPbm itemPbm = new OrcamentoItensPbm();
            
            itens.getProduto().setIsPbm(true);
                        
            itemPbm.setNumeroSessao((rs.getString("numero_sessao")));
            itemPbm.setCdProjetoExt((rs.getInt("cd_projeto_ext")));
            itemPbm.setPercDescontoPbm(rs.getBigDecimal("perc_desc_unit_pbm"));
            itemPbm.setDescontoPbm(rs.getBigDecimal("vlr_desc_unit_pbm"));
            // The total PBM discount is the unit discount times the authorised quantity, at 2
            // decimals with HALF_EVEN rounding. For example, 1.25 × 3 = 3.75, and 0.333 × 2 =
            // 0.666 becomes 0.67.
            itemPbm.setValorDesconto(rs.getBigDecimal("vlr_desc_unit_pbm").multiply(itens.getQtAutPbm()).setScale(2, RoundingMode.HALF_EVEN));
            itemPbm.setQuantidade(itens.getQtAutPbm());
            itemPbm.setIdCampanhaPbm(rs.getInt("id_campanha"));
            
            // Lógica para o desconto da loja que será efetivado como desconto no orçamento
            BigDecimal valorDesconto = itens.getVlrDesc().subtract(itemPbm.getValorDesconto());

            // Se o resultado da subtração for diferente de 0 e for menor que 0,01 ou maior que -0,01, então o aplicacional ignora o desconto da loja, pois o aproveitamento foi total.
            if((valorDesconto.compareTo(BigDecimal.ZERO) > 0 || valorDesconto.compareTo(BigDecimal.ZERO) < 0))
                if(valorDesconto.compareTo(new BigDecimal(0.01d)) < 0 && valorDesconto.compareTo(new BigDecimal(-0.01d)) > 0)
                    valorDesconto = BigDecimal.ZERO;

            // The store discount is the part of the row's total discount (VLR_DESC_ITEM) not
            // covered by PBM. For example, 4.50 − 3.75 = 0.75. A remainder strictly between −0.01
            // and 0.01, such as 0.005, has just been forced to zero.
            itemPbm.setDescontoLoja(valorDesconto);

            BigDecimal percentualDescontoLoja = BigDecimal.ZERO;

            // The store percentage is a plain ratio of store discount to PBM total, not multiplied
            // by 100: 0.75 / 3.75 = 0.2. It stays zero when the store discount is zero.
            if(valorDesconto.compareTo(BigDecimal.ZERO) != 0)
                percentualDescontoLoja = valorDesconto.divide(itemPbm.getValorDesconto());

            itemPbm.setPercDescontoLoja(percentualDescontoLoja);
            
            // TIPO_NOVO_PBM is converted through ETipoPBM.fromCdOperacao, and that method decides
            // the result for any code it does not know.
            itemPbm.setTipoPbm(ETipoPBM.fromCdOperacao(rs.getInt("TIPO_NOVO_PBM")));
            itemPbm.setPreAutorizacao(rs.getString("pre_autorizacao"));
            itemPbm.setCdProjeto(rs.getInt("cd_projeto"));
            itemPbm.setCpfCgc(rs.getString("cgc_cpf"));
            itemPbm.setCartao(rs.getString("NR_CARTAO_CLI"));
            itemPbm.setCnpjProjetoPbm(rs.getString("cnpj_projeto_pbm"));
            
            // PBM items are forced to discount type 5 and the mixed-case name "Desconto PBM". This
            // overrides the row's values, including the upper-case name chosen earlier when the
            // row was already type 5.
            itens.setTipoDesconto(5);
            itens.setNomeDesconto("Desconto PBM");
            itens.setOrcamentoItensPbm(itemPbm);
        }
            
        
        return itens;
    }
    
    
    /**
     * Reads flag_verba_descon from the product's complement row for the given company and branch.
     * It returns 0 when no row matches; if several rows matched, only the first is read. A
     * SQLException becomes a PersistenciaException that carries the SQL text as its detail.
     */
    public int getFlagVerbaDesc(int cdEmp, int cdFilial, int cdProd) throws Exception{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int flagVerbaDesc = 0;

        try{
	    sql = new StringBuffer();
            sql.append(" select  flag_verba_descon ");
	    sql.append("from  est_prod_cpl ");
	    sql.append(" WHERE CD_EMP = ? ");
	    sql.append(" AND CD_FILIAL = ? ");
	    sql.append(" AND CD_PROD = ? ");

	    pstmt = conexao.prepareStatement(sql.toString());
	    pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, cdProd);

            resultSet = pstmt.executeQuery();
	    if (resultSet.next()) 
                flagVerbaDesc = resultSet.getInt("flag_verba_descon");
        }catch (SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        }finally{
            super.fecharCursores(resultSet, pstmt);
        }
        // Reached only after the finally block has handed the cursors to fecharCursores.
        return flagVerbaDesc;   
    }
    
    
    /**
     * Single-prescription form: the lots go through inserirLoteProduto. alterarItensOrcamento also
     * uses this form.
     */
    public Boolean inserirOrcItens(Orcamento orcamento, boolean isDadosPDV) throws AplicacaoException {
        return inserirOrcItens(orcamento, isDadosPDV, false);
    }
    /**
     * Insere itens no est_orc_cpl e est_orc_cpl_lote
     * @param orcamento
     * @param isDadosPDV
     * @param multiplasReceitas
     * @return retorna true se inseriu os itens
     * @throws AplicacaoException 
     */
    public Boolean inserirOrcItens(Orcamento orcamento, boolean isDadosPDV, boolean multiplasReceitas) throws AplicacaoException {
        // Prepares one 49-parameter INSERT, adds one batch entry per item, writes the lots, and
        // only then executes the item batch. It returns true whenever no exception escapes. An
        // empty item list still reaches the lot step and executes an empty batch. The lot methods
        // can throw AplicacaoException, which propagates unchanged.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            sql.append(" INSERT INTO est_orc_cpl ");
            sql.append(" (cd_emp,cd_filial,cd_orc,cd_prod,qt,vlr_it,vlr_tot_it,vlr_desc,");
            sql.append(" perc_desc, cd_vend,  cd_vend_lib, pr_tab, oferta, perc_desc_cad, cd_medico_rec,");
            sql.append(" perc_desc_fix, vlr_desc_fix, qtde_ponto_fidel, tipo_desconto, vlr_economia,");
            sql.append(" vlr_pbm,vlr_cliente,qt_aut_pbm,vlr_desc_verba,perc_desc_verba,cd_vend_verba,");
            sql.append(" cd_barra, libera_vd_conv, vlr_custo_semaforo, cd_grp, nr_receita, ");
            sql.append(" dt_receita, nr_autr_pbm_item, cd_tbl_desc, tp_nivel, vlr_it_autr_pbm, vlr_desc_autr_pbm, ");
            sql.append(" nr_protocolo_manipulado, perc_desconto_pos_pbm, cd_it,venda_dependente, perc_desc_diff, ");
            sql.append(" perc_desc_min, perc_desc_max, tp_tbl_desc, vlr_frete_rat, tipo_desconto_linx_promo, vlr_praticado_promo, id_campanha_pbm ) ");
            // VALUES
                sql.append(" VALUES( ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ");
                sql.append(" ?, ?, ?, ?, ?, ?, ?, ?, ?) ");

            pstmt = conexao.prepareStatement(sql.toString());

            for (OrcamentoItens item : orcamento.getItens()) {
                
                // Before binding, the discount type sets the table type. Type 20 (campaign) also
                // copies the product's campaign into its discount-table code and sets 2, type 24
                // sets 1, type 14 sets 0, and every other type keeps the item's existing
                // tpTblDesc. These changes stay on the caller's objects after the call.
                if(item.getTipoDesconto() == 20){  //Forçando a entrada quando campanha
                    item.getProduto().setCdTabelaDesconto(item.getProduto().getCampanha());
                    item.setTpTblDesc(2);
                }else if(item.getTipoDesconto() == 24)
                    item.setTpTblDesc(1);
                else if(item.getTipoDesconto() == 14)
                    item.setTpTblDesc(0);
                
                // Each index must match the column list one-for-one. A new column needs its name
                // in the list, one more '?' in VALUES and a setter here at the right position.
                pstmt.setInt(1, item.getCdEmp());
                pstmt.setInt(2, item.getCdFilial());
                pstmt.setInt(3, orcamento.getCdOrc());
                pstmt.setInt(4, item.getProduto().getCdProd());
                pstmt.setInt(5, item.getQt());
                pstmt.setBigDecimal(6, item.getVlrIt());
                pstmt.setBigDecimal(7, item.getVlrTotIt());
                pstmt.setBigDecimal(8, item.getVlrDesc());
                pstmt.setBigDecimal(9, item.getPercDesc());
                pstmt.setInt(10, item.getCdVend());
                pstmt.setInt(11, item.getCdVendLib());
                pstmt.setBigDecimal(12, item.getPrTab());
                pstmt.setInt(13, item.getOferta());
                pstmt.setBigDecimal(14, item.getPercDescCad());
                pstmt.setInt(15, item.getCdMedicoRec());
                pstmt.setBigDecimal(16, item.getPercDescFix());
                pstmt.setBigDecimal(17, item.getVlrDescFix());
                pstmt.setBigDecimal(18, item.getQtdePontoFidel());
                pstmt.setInt(19, item.getTipoDesconto());
                pstmt.setBigDecimal(20, item.getVlrEconomia());
                pstmt.setBigDecimal(21, item.getVlrPbm());
                pstmt.setBigDecimal(22, item.getVlrCliente());
                pstmt.setBigDecimal(23, item.getQtAutPbm());
                pstmt.setBigDecimal(24, item.getVlrDescVerba());
                pstmt.setBigDecimal(25, item.getPercDescVerba());
                pstmt.setInt(26, item.getCdVendVerba());
                // For PBM items the barcode comes from the product's EAN; otherwise the item's own
                // barcode is used.
                if(item.getOrcamentoItensPbm() != null)
                    pstmt.setString(27, item.getProduto().getEan());
                else
                    pstmt.setString(27, item.getCdBarra());
                pstmt.setInt(28, item.getProduto().getLiberaVdConv());
                pstmt.setBigDecimal(29, item.getProduto().getVlrCusto());
                pstmt.setInt(30, item.getProduto().getCdGrp());
                pstmt.setInt(31, item.getCdReceitaControlado());
                // Dates pass through the inherited toSqlDate, both here and in the lot inserts.
                pstmt.setDate(32, super.toSqlDate(item.getDtReceita()));
                // The authorisation number is stored as "0" when the authorised quantity is below
                // 1, for example 0 or 0.5. Otherwise the item's own number is stored.
                if (item.getQtAutPbm().compareTo(BigDecimal.ONE) < 0) pstmt.setString(33, "0");
                else pstmt.setString(33, item.getNrAutrPbm());
                pstmt.setInt(34, item.getProduto().getCdTabelaDesconto());
                pstmt.setInt(35, item.getProduto().getTpNivel());
                pstmt.setBigDecimal(36, item.getVlrClienteAntesPbm());
                pstmt.setBigDecimal(37, item.getVlrDescontoAntesPbm());
                pstmt.setString(38, item.getNumeroProtocoloManipulado());
                pstmt.setBigDecimal(39, item.getPercDescVlrClientePosPbm());
                pstmt.setInt(40, item.getCdItem());
                pstmt.setInt(41, item.isVendaDependente()?1:0);
                // perc_desc_diff is written as zero for every item, whatever the item holds.
                pstmt.setBigDecimal(42, BigDecimal.ZERO);
                pstmt.setBigDecimal(43, item.getProduto().getPercDesc());
                pstmt.setBigDecimal(44, item.getProduto().getMaiorPercDesc());
                pstmt.setInt(45, item.getTpTblDesc());
                pstmt.setBigDecimal(46, item.getVlrFreteRat());
                // A missing promo type defaults to PROMO_ATIVAS, and the default is written back
                // into the item, not only into the statement.
                if (item.getTipoDescontoAtivoPromo() == null) {
                    item.setTipoDescontoAtivoPromo(TipoDescontoAtivoEnum.PROMO_ATIVAS);
                }
                pstmt.setInt(47, item.getTipoDescontoAtivoPromo().getNum());
                pstmt.setBigDecimal(48, item.getVlrPraticadoPromo());
                pstmt.setInt(49, item.getIdCampanhaPbm());

                // Nothing is sent per item; the rows accumulate until executeBatch below.
                pstmt.addBatch();
            }
            
            // if para inserir por lote ou por vários lotes
            if (!multiplasReceitas) {
                this.inserirLoteProduto(orcamento);
            } else {
                this.inserirLoteMultiplosReceitas(orcamento);
            }
            pstmt.executeBatch();

        } catch (SQLException ex) {
                
            // The action text mentions the PDV when isDadosPDV is true. In that case the detail is
            // the statement's toString, whose content depends on the JDBC driver; otherwise it is
            // the plain SQL text.
            String acao = "inserir produtos do orçamento".concat(isDadosPDV?" no pdv":"");
	    ex.getNextException();

            String causa = "Erro de comando SQL";
            String detalhes;
            
            if(isDadosPDV) detalhes = pstmt != null ? pstmt.toString() : null;
            else detalhes = sql != null ? sql.toString() : null;
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Closes the item statement on every path; the lot methods close their own statements.
            super.fecharCursores(resultSet, pstmt);
        }
        return true;
    }
    /**
     * Replaces the items by deleting every item and lot row for the budget's company and number,
     * then inserting the current list through the single-prescription lot path. Nothing here
     * commits or rolls back, so whether a failed insert leaves the budget without items depends on
     * how the caller manages the connection's transaction.
     */
    public void alterarItensOrcamento(Orcamento orcamento, boolean isDadosPDV) throws AplicacaoException {
        deletarOrcItens(orcamento, isDadosPDV);
        inserirOrcItens(orcamento, isDadosPDV);
    }

    /**
     * Batches one est_orc_cpl_lote row per Lote of each item's product, skipping products whose
     * lot list is null or empty. The batch runs only when at least one lot was added, so a budget
     * without lots issues no insert. A SQLException is rethrown as AplicacaoException with the
     * cause attached.
     */
    private void inserirLoteProduto(Orcamento orcamento) throws AplicacaoException
    {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        boolean temLotes = false;

        try {            
            StringBuffer sql = new StringBuffer();
            sql.append(" INSERT INTO est_orc_cpl_lote ( ");
            sql.append(" cd_emp, cd_filial, cd_orc, cd_prod, cd_lote, qtde_lote, dt_fabr, dt_valid, nr_lote, cd_it, registro_ms, cd_agregador ) ");
            sql.append(" values (?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?, ?); ");

            pstmt = conexao.prepareStatement(sql.toString());

            // Each lot row carries the item's cd_it, so two lines with the same product keep their
            // lots apart.
            for (OrcamentoItens item : orcamento.getItens()) {
                if (item.getProduto().getLotes() != null && !item.getProduto().getLotes().isEmpty())
                {
                    temLotes = true;
                    for (Lote lt : item.getProduto().getLotes()) {
                        
                            pstmt.setInt(1, item.getCdEmp());
                            pstmt.setInt(2, item.getCdFilial());
                            pstmt.setInt(3, orcamento.getCdOrc());
                            pstmt.setInt(4, item.getProduto().getCdProd());
                            pstmt.setInt(5, lt.getCodigoLote());
                            pstmt.setInt(6, lt.getQuantidade());
                            pstmt.setDate(7, super.toSqlDate(lt.getFabricacaoLote()));
                            pstmt.setDate(8, super.toSqlDate(lt.getValidadeLote()));
                            pstmt.setString(9, lt.getNumeroLote());
                            pstmt.setInt(10, item.getCdItem());
                            pstmt.setString(11, lt.getRegistroMs());
                            pstmt.setString(12, lt.getCdAgregador());
                            pstmt.addBatch();
                    }
                }
            }
            // temLotes records whether any addBatch call happened; with no lots the statement is
            // prepared but never executed.
            if(temLotes)
                pstmt.executeBatch();
        } catch (SQLException ex) {
            
            AplicacaoException retornoException = new AplicacaoException(msg.replace("{acao}", "inserir lote de produtos do orçamento no pdv "), ex);
            throw retornoException;
        } finally {
            // The statement prepared above is closed whether or not anything was executed.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Metodo para inserir os lotes dos itens no banco de dados quando há multiplas receitas
     * @param orcamento 
     * @throws br.zenrotec.core.exececao.AplicacaoException 
     */
    private Boolean inserirLoteMultiplosReceitas(Orcamento orcamento) throws AplicacaoException
    {
        // The result starts true and turns false when any item's product has no prescriptions. It
        // is reset to true after a successful lot insert, so false is returned only when there
        // were no lots to write and some item lacked prescriptions.
        boolean retorno = true;
        // These three lists are parallel: position i in lotes, ois and receitas describes the same
        // row, so they must always be appended together.
        ArrayList<Lote> lotes = new ArrayList<>(); 
        ArrayList<OrcamentoItens> ois = new ArrayList<>();
        ArrayList<ReceitasControlados> receitas = new ArrayList<>();
        
        for (OrcamentoItens item : orcamento.getItens()) {
            if (item.getProduto().getReceitasControlados() != null && !item.getProduto().getReceitasControlados().isEmpty())
            {
                for(ReceitasControlados rc : item.getProduto().getReceitasControlados())
                {
                    for(OrcamentoItensControlados oic : rc.getOrcamentoItensControlados())
                    {
                        // Only controlled entries whose item equals the current one, by
                        // OrcamentoItens.equals, contribute here. For example, a prescription with
                        // entries for lines A and B yields only A's lots while the loop is on A.
                        if(oic.getOi().equals(item))
                            for(Lote lote : oic.getLotes())
                            {
                                lotes.add(lote);
                                ois.add(oic.getOi());
                                receitas.add(rc);
                            }
                    }
                }
            }
            else{
                retorno = false;
            }
        }

        // When no lot was collected, no statement is prepared at all.
        if (!lotes.isEmpty()) {

            PreparedStatement pstmt = null;
            ResultSet resultSet = null;

            try {
                Connection connection;
                connection = conexao;

                StringBuffer sql = new StringBuffer();
                sql.append(" INSERT INTO est_orc_cpl_lote ( ");
                sql.append(" cd_emp, cd_filial, cd_orc, cd_prod, cd_lote, qtde_lote, dt_fabr, dt_valid, nr_lote, cd_it, registro_ms, cd_agregador, id_receita ) ");
                sql.append(" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); ");

                pstmt = connection.prepareStatement(sql.toString());

                // index advances with the lot loop. Company, branch, product and cd_it come from
                // the item stored beside each lot, and id_receita from that prescription's
                // client-prescription record, which must be set.
                int index = 0;
                for (Lote lt : lotes) {
                    
                        pstmt.setInt(1, ois.get(index).getCdEmp());
                        pstmt.setInt(2, ois.get(index).getCdFilial());
                        pstmt.setInt(3, orcamento.getCdOrc());
                        pstmt.setInt(4, ois.get(index).getProduto().getCdProd());
                        pstmt.setInt(5, lt.getCodigoLote());
                        pstmt.setInt(6, lt.getQuantidade());
                        pstmt.setDate(7, super.toSqlDate(lt.getFabricacaoLote()));
                        pstmt.setDate(8, super.toSqlDate(lt.getValidadeLote()));
                        pstmt.setString(9, lt.getNumeroLote());
                        pstmt.setInt(10, ois.get(index).getCdItem());
                        pstmt.setString(11, lt.getRegistroMs());
                        pstmt.setString(12, lt.getCdAgregador());
                        pstmt.setInt(13, receitas.get(index).getClienteReceitas().getIdReceita());
                        pstmt.addBatch();
                      
                    index++;
                }
                // All lot rows are sent in one batch; a failure in any of them reaches the catch
                // below.
                pstmt.executeBatch();
                retorno = true;
            } catch (SQLException ex) {

                String acao = "inserir lote de produtos do orçamento no pdv ";
                ex.getNextException();
                String causa = "Erro comando sql";
                String detalhes = pstmt != null ? pstmt.toString() : null;

                // The failure is raised as AplicacaoException carrying the action text, the
                // statement's text and the driver message, but not the SQLException itself as a
                // cause.
                AplicacaoException excecao = new AplicacaoException(acao, detalhes, ex.getMessage());
                throw excecao;
            } finally {
                super.fecharCursores(resultSet, pstmt);
            }
        }
        return retorno;
    }

    /**
     * Row mapper for another query shape. It reads the same item columns as setObjetoOrcItens
     * except buyer, emission time, protocol and promo price, and adds the lot number, validity,
     * flag_requer_receit and controle_sngpc on the product. It runs only the verba lookup, one
     * extra query per row. It leaves the agonist flag, the previous percentage and the PBM detail
     * unset, and it takes DS_DESCONTO as the name for every discount type.
     */
    public OrcamentoItens setItensForOrcamento(ResultSet rs) throws SQLException, AplicacaoException {
        int falgVerbaDescn = 0;
        OrcamentoItens itens = new OrcamentoItens();
        OrcamentoProduto orcProd = new OrcamentoProduto();
        ProdutoConsulta pc = new ProdutoConsulta();
        
        itens.setCdEmp(rs.getInt("CD_EMP"));
        itens.setCdFilial(rs.getInt("CD_FILIAL"));
        itens.setCdOrc(rs.getInt("CD_ORC"));
        itens.setQt(rs.getInt("QT"));
        itens.setVlrIt(rs.getBigDecimal("VLR_IT"));
        itens.setVlrTotIt(rs.getBigDecimal("VLR_TOT_IT"));
        itens.setVlrDesc(rs.getBigDecimal("VLR_DESC_ITEM"));
        itens.setPercDesc(rs.getBigDecimal("PERC_DESC"));
        itens.setCdVend(rs.getInt("CD_VEND_ITEM"));
        itens.setCdVendLib(rs.getInt("CD_VEND_LIB"));
        itens.setPrTab(rs.getBigDecimal("PR_TAB"));
        itens.setOferta(rs.getInt("OFERTA"));
        itens.setPercDescCad(rs.getBigDecimal("PERC_DESC_CAD"));
        itens.setCdMedicoRec(rs.getInt("CD_MEDICO_REC"));
        itens.setCdMedicoCrm(rs.getInt("NR_DOC"));
        itens.setPercDescFix(rs.getBigDecimal("PERC_DESC_FIX"));
        itens.setVlrDescFix(rs.getBigDecimal("VLR_DESC_FIX"));
        itens.setQtdePontoFidel(rs.getBigDecimal("QTDE_PONTO_FIDEL"));
        itens.setTipoDesconto(rs.getInt("TIPO_DESCONTO"));
        itens.setVlrEconomia(rs.getBigDecimal("VLR_ECONOMIA"));
        itens.setVlrDescVerba(rs.getBigDecimal("VLR_DESC_VERBA"));
        itens.setPercDescVerba(rs.getBigDecimal("PERC_DESC_VERBA"));
        itens.setCdVendVerba(rs.getInt("CD_VEND_VERBA"));
        itens.setCdBarra(rs.getString("CD_BARRA"));
        itens.setQtAutPbm(rs.getBigDecimal("QT_AUT_PBM"));
        itens.setLiberaVdConv(rs.getInt("LIBERA_VD_CONV"));
        itens.setNrAutrPbm(rs.getString("NR_AUTR_PBM_ITEM"));
        itens.setNomeDesconto(rs.getString("DS_DESCONTO"));
        itens.setTpTblDesc(rs.getInt("TP_TBL_DESC"));
        itens.setIdCampanhaPbm(rs.getInt("ID_CAMPANHA_PBM"));
        itens.setVlrClienteAntesPbm(rs.getBigDecimal("VLR_IT_AUTR_PBM"));
        itens.setVlrDescontoAntesPbm(rs.getBigDecimal("VLR_DESC_AUTR_PBM"));
        itens.setPercDescVlrClientePosPbm(rs.getBigDecimal("PERC_DESCONTO_POS_PBM"));
        
        pc.setCdEmp(rs.getInt("CD_EMP"));
        pc.setCdFilial(rs.getInt("CD_FILIAL"));
        pc.setCdProd(rs.getString("CD_PROD"));
        pc.setCdConv(0);
        pc.setNrCartaoFidelizacao("");
        pc.setIsCdProdBarra(0);
        pc.setCdCli(rs.getInt("CD_CLI"));
        pc.setQtdeProd(rs.getInt("QT"));
        pc.setApplication(0);
        pc.setIdPromocao("0");
        pc.setIsReceita(0);
        pc.setCdFrmPgto(rs.getInt("CD_FRM_PGTO"));
        
        // Seta as informações de produtos
        orcProd.setCdProd(rs.getInt("CD_PROD"));
        orcProd.setDsProd(rs.getString("DS_PROD"));
        orcProd.setVlrTabela(rs.getBigDecimal("PR_TAB"));
        orcProd.setLiberaVdConv(rs.getInt("LIBERA_VD_CONV"));
        orcProd.setVlrCusto(rs.getBigDecimal("VLR_CUSTO_SEMAFORO"));
        orcProd.setTpDesconto(rs.getInt("TIPO_DESCONTO"));
        orcProd.setProdutoControlado(rs.getInt("flag_produto_controlado"));
        orcProd.setNrLote(rs.getString("NR_LOTE"));
        orcProd.setDtValid(rs.getDate("DT_VALID"));
        orcProd.setFlagRequerReceit(rs.getInt("flag_requer_receit"));
        orcProd.setControleSngpc(rs.getInt("controle_sngpc"));
        
        try {
            // Same handling as in setObjetoOrcItens: 0 when no complement row exists, and any
            // failure is rewrapped as AplicacaoException.
            falgVerbaDescn = this.getFlagVerbaDesc(itens.getCdEmp(),itens.getCdFilial(), orcProd.getCdProd());
        } catch (Exception ex) {
            AplicacaoException retornoException = new AplicacaoException(msg.replace("{acao}", "Impossivel consultar verba para o produto"), ex);
            throw retornoException;
        }
        
        orcProd.setFlagVerbaDescon(falgVerbaDescn);
        orcProd.setDsDesconto(rs.getString("DS_DESCONTO"));
        
        // Adiciona o produto ao item
        itens.setProduto(orcProd);
        
        return itens;
    }
    
    /**
     * Deleta registros dos itens do orçamento
     * @param orcamento orçamento que terá os itens deletados
     * @param isDadosPDV indica se a exclusão é feita no pdv
     * @return retorna TRUE caso os itens tenham sido excluídos
     */
    private boolean deletarOrcItens(Orcamento orcamento, boolean isDadosPDV) throws AplicacaoException {
        // Deletes the lot rows first and the item rows second, both by company and budget number.
        // With the reverse order, a failure between the two statements would leave lot rows whose
        // item rows were already gone. Returns true on success; otherwise it throws
        // PersistenciaException.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("DELETE FROM est_orc_cpl_lote WHERE cd_emp=? and cd_orc = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, orcamento.getCdEmp());
            pstmt.setInt(2, orcamento.getCdOrc());
            pstmt.execute();
            // The first statement is closed here because pstmt is reassigned next, and the finally
            // block only reaches whichever statement pstmt holds last.
            super.fecharCursores(resultSet, pstmt);

            sql = new StringBuffer();
            // The deletes filter by company and budget only, so they remove the items and lots of
            // every branch with that budget number.
            sql.append("DELETE FROM est_orc_cpl WHERE cd_emp=? and cd_orc = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, orcamento.getCdEmp());
            pstmt.setInt(2, orcamento.getCdOrc());

            pstmt.execute();

            return true;
        } catch (SQLException ex) {

            String acao = "excluir produtos do orçamento ".concat(isDadosPDV?"no pdv":"");
            String causa = "Erro de comando SQL";
            String detalhes;
            // The detail follows the same rule as in the insert: the statement's text for the PDV,
            // the SQL text otherwise.
            if(isDadosPDV)
                detalhes = pstmt != null ? pstmt.toString() : null;
            else
                detalhes = sql != null ? sql.toString() : null;
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
        
    }
    
    /**
     * Reads flag_agonistas from the company-level product row, with no branch filter, unlike
     * getFlagVerbaDesc. It returns 0 when no row matches, and a SQLException becomes a
     * PersistenciaException carrying the SQL text.
     */
    public int getFlagAgonistas(int cdEmp, int cdProd) throws Exception{
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        int flagAgonistas = 0;

        try{
            
	    // con is only another name for the inherited conexao, so this query runs on the same
	    // connection as the rest of the class.
	    Connection con;
            con = conexao;
        
	    sql = new StringBuffer();
            sql.append(" select  flag_agonistas ");
            sql.append(" from  est_prod ");
            sql.append(" WHERE cd_emp = ? ");
            sql.append(" AND   cd_prod = ? "); 

	    pstmt = con.prepareStatement(sql.toString());
	    pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdProd);

            resultSet = pstmt.executeQuery();
	    if (resultSet.next()) 
                flagAgonistas = resultSet.getInt("flag_agonistas");
        
        }catch (SQLException ex) {
            String acao = "ação";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        }finally{
            super.fecharCursores(resultSet, pstmt);
        }
        return flagAgonistas;   
    }
   
    
}
