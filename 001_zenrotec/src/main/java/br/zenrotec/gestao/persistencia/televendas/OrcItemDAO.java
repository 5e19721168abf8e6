/*
 * Reads and writes the item rows of an order (CD_ORC) in TELE_ORC_ITEM, together with their
 * prescription and doctor-capture rows, through the JDBC connection inherited from ObjetoDAO.
 * OrcitemById runs one joined query and hands its cursor to setObjetoOrcitem. That method builds
 * an OrcItem per row with its product, shelf location, optional prescription and, on request,
 * barcodes from getCodBarra. alterarItem replaces an order's items by calling deletarItens and
 * then adicionarItem, which inserts each item, reads back its generated key and, for items with a
 * doctor, writes the prescription through OrcItemReceitaDAO and addReceitaCapitacao. Every SQL
 * error is wrapped in a PersistenciaException carrying the SQL text, and statements are closed in
 * finally blocks.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.RemoveAcento;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.Enderecamento;
import br.zenrotec.orcamento.entidade.televendas.MedicoPK;
import br.zenrotec.orcamento.entidade.televendas.Orc;
import br.zenrotec.orcamento.entidade.televendas.OrcItem;
import br.zenrotec.orcamento.entidade.televendas.OrcItemReceita;
import br.zenrotec.orcamento.entidade.televendas.ProdutoCdBarra;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * All methods share the single connection passed to the constructor, and none of them commits or
 * rolls back, so transaction boundaries belong to whoever owns that connection.
 */
public class OrcItemDAO extends ObjetoDAO {

    public OrcItemDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * The first argument is bound to CD_ORC, so the result holds every item of one order rather
     * than a single item. cdFilial limits the join on EST_PROD_CPL, and cdBarra is passed through
     * to decide whether barcodes are loaded. Items come back sorted by shelf address.
     */
    public Collection<OrcItem> OrcitemById(int cdOrcitem, int cdFilial, boolean cdBarra) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT TELE_ORC_ITEM.CD_ORC_ITEM,CD_ORC,QT_ITEM,VLR_TABELA,VLR_ITEM,VLR_DESCONTO,CD_TIPODESCONTO");
            sql.append(" ,TELE_ORC_ITEM.QTDE_PONTO_FIDEL, TELE_ORC_ITEM.CD_PROD, ");
            // ISNULL turns absent values into 0, so setObjetoOrcitem reads 0 rather than SQL NULL
            // for these columns; getBigDecimal would otherwise return null for them.
            sql.append(" CD_MED,DT_RECEITA,QT_REC,TP_CAPT_RECEITA,DS_PROD, ISNULL(est_prod.FLAG_VERBA_DESCON,0) 'FLAG_VERBA_DESCON' ,");
            sql.append(" ISNULL( CD_VEND_LIB, 0) CD_VEND_LIB, ");
            sql.append(" ISNULL( VLR_DESC_VERBA, 0) VLR_DESC_VERBA, ");
            sql.append(" ISNULL( PERC_DESC_VERBA, 0) PERC_DESC_VERBA, ");
            sql.append(" ISNULL( CD_VEND_VERBA, 0) CD_VEND_VERBA, ");
            sql.append(" ISNULL(PROD_CONTROLADO, 0) PROD_CONTROLADO, ");
            sql.append(" V_EST_PROD_PRT_GVT.DS_PRT, ");
            sql.append(" V_EST_PROD_PRT_GVT.DS_GVT, ");
            sql.append(" V_EST_PROD_PRT_GVT.CD_PRT, ");
            sql.append(" V_EST_PROD_PRT_GVT.CD_GVT, ");
            sql.append(" V_EST_PROD_PRT_GVT.ENDERECO, ");
            // Conv Rec
            sql.append(" TELE_ORC_ITEM.LIBERA_VD_CONV, ");
            sql.append(" TELE_ORC_ITEM.QT_AUT_PBM, TELE_ORC_ITEM.VLR_PBM, NR_RECEITA, ");
            sql.append(" VLR_ITEM_SEM_DESCONTO_POS_PBM, PERC_DESCONTO_POS_PBM, TELE_ORC_ITEM.NR_AUTR_PBM_ITEM,");
            sql.append(" TELE_ORC_ITEM.NR_PROTOCOLO_MANIPULADO, ");
            sql.append(" VLR_DESCONTO_SOBRE_POS_PBM, VLR_DESCONTO_ANTES_PBM, VLR_CLIENTE ");
            sql.append(" from TELE_ORC_ITEM ");
            // The prescription table is left-joined, so items without a prescription still appear
            // with NULL prescription columns. An item with several prescription rows would appear
            // once per row.
            sql.append(" left join Tele_orc_item_receita on Tele_Orc_Item.CD_ORC_ITEM = Tele_orc_item_receita.CD_ORC_ITEM ");
            // The inner joins drop items whose product has no EST_PROD row or no EST_PROD_CPL row
            // for the requested branch. The shelf view is left-joined, so products without an
            // address keep NULL location columns.
            sql.append(" inner join est_prod on est_prod.cd_prod = Tele_Orc_Item.cd_prod ");
            sql.append(" inner join EST_PROD_CPL on ");
            sql.append(" EST_PROD_CPL.CD_EMP = est_prod.CD_EMP ");
            sql.append(" and EST_PROD_CPL.CD_PROD = est_prod.CD_PROD ");
            sql.append(" left join V_EST_PROD_PRT_GVT on ");
            sql.append(" EST_PROD_CPL.CD_EMP = V_EST_PROD_PRT_GVT.CD_EMP AND ");
            sql.append(" EST_PROD_CPL.PRAT = V_EST_PROD_PRT_GVT.CD_PRT AND ");
            sql.append(" EST_PROD_CPL.GAV = V_EST_PROD_PRT_GVT.CD_GVT ");
            sql.append(" where CD_ORC = ? and EST_PROD_CPL.CD_FILIAL = ?");
            sql.append(" order by V_EST_PROD_PRT_GVT.ENDERECO asc");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrcitem);
            pstmt.setInt(2, cdFilial);

            resultSet = pstmt.executeQuery();
            // Mapping runs before the finally block closes the cursor, so setObjetoOrcitem must
            // read everything it needs from resultSet during this call.
            return setObjetoOrcitem(resultSet, cdBarra);

        } catch (SQLException ex) {
            String acao = "obter itens do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Closes the cursor and statement on both success and failure.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Loads every barcode registered for one product and returns an empty list when none exist.
     * setObjetoOrcitem calls it once per item row while its own outer cursor is still open.
     */
    private Collection<ProdutoCdBarra> getCodBarra(int cdProduto) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT CD_BARRA, CD_PROD FROM EST_PROD_CD_BARRA WHERE EST_PROD_CD_BARRA.CD_PROD = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdProduto);

            resultSet = pstmt.executeQuery();

            Collection<ProdutoCdBarra> CdBarra = new ArrayList<ProdutoCdBarra>();

            while (resultSet.next()) {
                ProdutoCdBarra cdBarra = new ProdutoCdBarra();
                cdBarra.setCdBarra(resultSet.getString("CD_BARRA"));
                cdBarra.setCdProd(resultSet.getInt("CD_PROD"));
                CdBarra.add(cdBarra);
            }
            return CdBarra;

        } catch (SQLException ex) {
            String acao = "obter código de barra do produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Walks the cursor to its end and builds one OrcItem per row, copying price, discount and PBM
     * fields. Each item then gets an Enderecamento, an OrcamentoProduto and, when a doctor code is
     * present, an OrcItemReceita. The caller keeps ownership of rs and closes it, and an empty
     * cursor yields an empty list.
     */
    public Collection<OrcItem> setObjetoOrcitem(ResultSet rs, boolean cdBarra) throws SQLException, AplicacaoException {
        OrcItem orcitem;
        OrcamentoProduto produto;
        Collection<OrcItem> coOrcItem = new ArrayList<OrcItem>();

        while (rs.next()) {

            orcitem = new OrcItem();
            orcitem.setCdOrcItem(rs.getInt("CD_ORC_ITEM"));
            orcitem.setQtItem(rs.getInt("QT_ITEM"));
            orcitem.setVlrTabela(rs.getBigDecimal("VLR_TABELA"));
            orcitem.setVlrItem(rs.getBigDecimal("VLR_ITEM"));
            orcitem.setVlrDesconto(rs.getBigDecimal("VLR_DESCONTO"));
            orcitem.setCdTipodesconto(rs.getInt("CD_TIPODESCONTO"));
            orcitem.setDtdePontoFidel(rs.getBigDecimal("QTDE_PONTO_FIDEL"));
            orcitem.setCdProd(rs.getInt("CD_PROD"));
            orcitem.setCdVendLib(rs.getInt("CD_VEND_LIB"));
            orcitem.setVlrDescVerba(rs.getBigDecimal("VLR_DESC_VERBA"));
            orcitem.setPercDescVerba(rs.getBigDecimal("PERC_DESC_VERBA"));
            orcitem.setCdVendVerba(rs.getInt("CD_VEND_VERBA"));
            orcitem.setProdutoControlado(rs.getInt("PROD_CONTROLADO"));
            // Conv Rec
            orcitem.setLiberaVdConv(rs.getInt("LIBERA_VD_CONV"));
            orcitem.setQtdAutPbm(rs.getInt("QT_AUT_PBM"));
            orcitem.setVlrPbm(rs.getBigDecimal("VLR_PBM"));
            orcitem.setNrAutPbm(rs.getString("NR_AUTR_PBM_ITEM"));
            orcitem.setNrProtocoloManipulado(rs.getString("NR_PROTOCOLO_MANIPULADO"));
            orcitem.setVlrClienteAntesPbm(rs.getBigDecimal("VLR_ITEM_SEM_DESCONTO_POS_PBM"));
            orcitem.setPercDescVlrClientePosPbm(rs.getBigDecimal("PERC_DESCONTO_POS_PBM"));
            orcitem.setVlrDescVlrClientePosPbm(rs.getBigDecimal("VLR_DESCONTO_SOBRE_POS_PBM"));
            orcitem.setVlrDescontoAntesPbm(rs.getBigDecimal("VLR_DESCONTO_ANTES_PBM"));
            orcitem.setVlrCliente(rs.getBigDecimal("VLR_CLIENTE"));

            // Location columns come from a left join. When no shelf row matched, the strings stay
            // null and getInt yields 0 for CD_PRT and CD_GVT, as JDBC does for SQL NULL.
            Enderecamento enderecamento = new Enderecamento();
            enderecamento.setEndereco(rs.getString("ENDERECO"));
            enderecamento.setDsGvt(rs.getString("DS_GVT"));
            enderecamento.setDsPrt(rs.getString("DS_PRT"));
            enderecamento.setCdPrt(rs.getInt("CD_PRT"));
            enderecamento.setCdGvt(rs.getInt("CD_GVT"));

            orcitem.setEnderecamento(enderecamento);

            produto = new OrcamentoProduto();
            produto.setCdProd(orcitem.getCdProd());
            produto.setDsProd(RemoveAcento.trata(rs.getString("DS_PROD")));
            produto.setTpDesconto(orcitem.getCdTipodesconto());
            produto.setProdutoControlado(orcitem.getProdutoControlado());
            produto.setLiberaVdConv(orcitem.getLiberaVdConv());

            // Translates the discount type code into the label shown for the product; any code
            // outside 0 to 17 leaves the label unset. For example, CD_TIPODESCONTO 3 gives
            // "CONVENIO".
            switch (orcitem.getCdTipodesconto()) {
                case 0:
                    produto.setDsDesconto("SEM DESCONTO");
                    break;
                case 1:
                    produto.setDsDesconto("PRODUTO");
                    break;
                case 2:
                    produto.setDsDesconto("LOJA");
                    break;
                case 3:
                    produto.setDsDesconto("CONVENIO");
                    break;
                case 4:
                    produto.setDsDesconto("FIDELIDADE");
                    break;
                case 5:
                    produto.setDsDesconto("PBM");
                    break;
                case 6:
                    produto.setDsDesconto("OFERTA FIDELIDADE");
                    break;
                case 7:
                    produto.setDsDesconto("OFERTA FIDELIDADE");
                    break;
                case 8:
                    produto.setDsDesconto("CUPONAGEM");
                    break;
                case 9:
                    produto.setDsDesconto("CRM");
                    break;
                case 10:
                    produto.setDsDesconto("TROCA PONTOS");
                    break;
                case 11:
                    produto.setDsDesconto("ANIVERSARIO");
                    break;
                case 12:
                    produto.setDsDesconto("CLASS. CLIENTE");
                    break;
                case 13:
                    produto.setDsDesconto("PRECO FABRICA");
                    break;
                case 14:
                    produto.setDsDesconto("QUANTIDADE");
                    break;
                case 15:
                    produto.setDsDesconto("PROMOCAO");
                    break;
                case 16:
                    produto.setDsDesconto("CONV. RECEITA");
                    break;
                case 17:
                    produto.setDsDesconto("BRINDE");
                    break;
            }
            // For types 6 and 17 the unit price VLR_ITEM is also exposed as the product's offer
            // value; other types leave it untouched.
            if (rs.getInt("CD_TIPODESCONTO") == 6 || rs.getInt("CD_TIPODESCONTO") == 17) {
                produto.setVlrOferta(rs.getBigDecimal("VLR_ITEM"));
            }

            produto.setVlrTabela(rs.getBigDecimal("VLR_TABELA"));

            produto.setQtdePontoFidel(rs.getBigDecimal("QTDE_PONTO_FIDEL"));

            orcitem.setProduto(produto);

            // CD_MED comes through the left join, so an item with no prescription row reads as 0
            // here and gets no OrcItemReceita. The doctor key is built with company 1, the same
            // value adicionarItem passes to addReceitaCapitacao.
            if (rs.getInt("CD_MED") != 0) {

                OrcItemReceita orcItemReceita = new OrcItemReceita();
                orcItemReceita.setCdOrcItem(rs.getInt("CD_ORC_ITEM"));
                Calendar cal = new GregorianCalendar();
                // The timestamp is interpreted through a GregorianCalendar in the JVM's default
                // time zone.
                orcItemReceita.setDtReceita(rs.getTimestamp("DT_RECEITA", cal));
                orcItemReceita.setNrReceita(rs.getString("NR_RECEITA"));
                orcItemReceita.setQtRec(rs.getInt("QT_REC"));
                // A null capture type becomes an empty string, so callers never see null there.
                orcItemReceita.setTipoCaptacaoReceita(rs.getString("TP_CAPT_RECEITA") == null ? "" : rs.getString("TP_CAPT_RECEITA"));
                Medico medico = new Medico();
                MedicoPK medicoPK = new MedicoPK();
                medicoPK.setCdEmp(1);
                medicoPK.setCdCtr(rs.getInt("CD_MED"));
                medico.setMedicoPK(medicoPK);
                orcItemReceita.setMedicoM(medico);

                orcitem.setCoOrcItemReceita(orcItemReceita);
            }
            // Barcode lookup is optional because it costs one extra query per item row.
            if (cdBarra) {
                orcitem.setProdutoCdBarra(getCodBarra(rs.getInt("CD_PROD")));
            }

            coOrcItem.add(orcitem);
        }
        return coOrcItem;
    }

    /**
     * Replaces rather than updates: all item and prescription rows of the order are deleted first,
     * then the whole collection is inserted again, so every item ends up with a newly generated
     * CD_ORC_ITEM. A SQL failure in either step surfaces as an exception; otherwise success is
     * reported as true.
     */
    public Resultado alterarItem(Orc orc) throws AplicacaoException {

        deletarItens(orc);

        adicionarItem(orc);

        Resultado resultado = new Resultado();
        resultado.setSucesso(true);

        return resultado;
    }

    /**
     * Inserts every item of the order with one reused statement and writes each generated key back
     * into the item. Stock values for all products are fetched beforehand in a single call and
     * matched to items by position.
     */
    public Resultado adicionarItem(Orc orcamento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        OrcItemReceitaDAO itemReceitaDAO = null;

        try {
            // cdProds is filled in the collection's iteration order. The insert loop walks the
            // same collection again and uses the counter i to pick vlrEst[i], so both loops must
            // see the items in the same order.
            int[] cdProds = new int[orcamento.getOrcItemCollection().size()];
            int cdfilial = orcamento.getFilial().getFilialPK().getCdFilial();
            int i = 0;
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ORC_ITEM (CD_ORC,QT_ITEM,VLR_TABELA,VLR_ITEM,VLR_DESCONTO,CD_TIPODESCONTO, ");
            sql.append(" QTDE_PONTO_FIDEL,CD_PROD,CD_VEND_LIB,QT_ITEM_EST,VLR_DESC_VERBA,PERC_DESC_VERBA,CD_VEND_VERBA, PROD_CONTROLADO, LIBERA_VD_CONV, QT_AUT_PBM, VLR_PBM, NR_AUTR_PBM_ITEM, ");
            sql.append(" VLR_ITEM_SEM_DESCONTO_POS_PBM, PERC_DESCONTO_POS_PBM, NR_PROTOCOLO_MANIPULADO, VLR_DESCONTO_ANTES_PBM, VLR_CLIENTE, VLR_DESCONTO_SOBRE_POS_PBM, PERC_DESC, VLR_TOT_IT)");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?,?,?,?,?,?,?,");
            sql.append("  ?,?,?,?,?,?,?,?,?,?,");
            // The statement ends with SELECT SCOPE_IDENTITY(), a SQL Server function returning the
            // identity value created in the current scope, so executeQuery reads back the key of
            // the row just inserted.
            sql.append("  ?,?,?,?,?,?); SELECT SCOPE_IDENTITY() AS ID ");

            for (OrcItem orcItem : orcamento.getOrcItemCollection()) {
                cdProds[i] = orcItem.getCdProd();
                i++;
            }
            itemReceitaDAO = new OrcItemReceitaDAO(conexao);
            BigDecimal[] vlrEst = new ProdutoInformacoesDAO(conexao).getEstoque(cdfilial, cdProds);

            pstmt = conexao.prepareStatement(sql.toString());
            i = 0;

            for (OrcItem orcItem : orcamento.getOrcItemCollection()) {

                // When a PBM authorization number is present, the customer value is recomputed as
                // table price times quantity, minus the PBM value and the discount. For example,
                // 10.00 × 3 = 30.00, minus 8.00 PBM and 2.00 discount, gives 20.00. Otherwise the
                // value already on the item is kept, and it must not be null because it is
                // compared below.
                if (!(orcItem.getNrAutPbm() == null || orcItem.getNrAutPbm().equals(""))) {
                    orcItem.setVlrCliente(orcItem.getVlrTabela().multiply(new BigDecimal(orcItem.getQtItem())).subtract(orcItem.getVlrPbm()).subtract(orcItem.getVlrDesconto()));
                }

                pstmt.setInt(1, orcamento.getCdOrc());
                pstmt.setInt(2, orcItem.getQtItem());
                pstmt.setBigDecimal(3, orcItem.getVlrTabela());
                pstmt.setBigDecimal(4, orcItem.getVlrItem());
                pstmt.setBigDecimal(5, orcItem.getVlrDesconto());
                pstmt.setInt(6, orcItem.getCdTipodesconto());
                pstmt.setBigDecimal(7, orcItem.getDtdePontoFidel());
                pstmt.setInt(8, orcItem.getCdProd());
                pstmt.setInt(9, orcItem.getCdVendLib());
                // Stock quantity for this product in the order's branch at insertion time, taken
                // by position from the earlier lookup.
                pstmt.setBigDecimal(10, vlrEst[i]);
                pstmt.setBigDecimal(11, orcItem.getVlrDescVerba());
                pstmt.setBigDecimal(12, orcItem.getPercDescVerba());
                pstmt.setInt(13, orcItem.getCdVendVerba());
                pstmt.setInt(14, orcItem.getProdutoControlado());
                // Conv Rec
                pstmt.setInt(15, orcItem.getLiberaVdConv());
                pstmt.setInt(16, orcItem.getQtdAutPbm());
                pstmt.setBigDecimal(17, orcItem.getVlrPbm());
                // A missing authorization number is stored as "0" rather than NULL.
                pstmt.setString(18, (orcItem.getNrAutPbm() == null ? "0" : orcItem.getNrAutPbm()));
                pstmt.setBigDecimal(19, orcItem.getVlrClienteAntesPbm());
                // The post-PBM discount percentage is kept only when the customer value is
                // positive and the product is not controlled (flag 0); otherwise zero is written.
                if (orcItem.getVlrCliente().compareTo(BigDecimal.ZERO) > 0 && orcItem.getProdutoControlado() == 0) {
                    pstmt.setBigDecimal(20, orcItem.getPercDescVlrClientePosPbm());
                } else {
                    pstmt.setBigDecimal(20, BigDecimal.ZERO);
                }
                // Null and empty protocol numbers are both stored as "0".
                pstmt.setString(21, (orcItem.getNrProtocoloManipulado() == null ? "0"
                        : (orcItem.getNrProtocoloManipulado().equals("") ? "0"
                        : orcItem.getNrProtocoloManipulado())));
                pstmt.setBigDecimal(22, orcItem.getVlrDescontoAntesPbm());
                pstmt.setBigDecimal(23, orcItem.getVlrCliente());
                pstmt.setBigDecimal(24, orcItem.getVlrDescVlrClientePosPbm());
                pstmt.setBigDecimal(25, orcItem.getPercDesc());
                // The line total is unit price times quantity, e.g. 4.50 × 2 = 9.00.
                pstmt.setBigDecimal(26, orcItem.getVlrItem().multiply(new BigDecimal(orcItem.getQtItem())));

                ResultSet generatedKeys = pstmt.executeQuery();

                // The key must be written back before the prescription step, which uses it to link
                // the prescription and capture rows to this item.
                if (generatedKeys.next()) {
                    orcItem.setCdOrcItem(generatedKeys.getInt(1));
                } else {
                    throw new SQLException("Não foi possível recuperar código de item");
                }

                orcamento.getCdUsu().getCdVendedor();

                // Prescriptions are saved only when a doctor code other than 0 is set. This
                // matches the read side, which creates an OrcItemReceita only for a non-zero
                // CD_MED.
                if ((orcItem.getCoOrcItemReceita() != null)
                        && (orcItem.getCoOrcItemReceita().getMedicoM().getMedicoPK().getCdCtr() != 0)) {
                    itemReceitaDAO.addOrcItemReceita(orcItem);

                    addReceitaCapitacao(orcItem.getCoOrcItemReceita(), orcItem.getCdOrcItem(), orcamento.getCdUsu().getCdVendedor(), 1);
                }

                // Advanced at the end of each pass so it stays aligned with vlrEst.
                i++;
            }
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "adicionar itens do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Records one capture row in TELE_ORC_GLB_MEDICO for an item's prescription. The row holds
     * today's date as registration date, the doctor code from the prescription's key, the seller,
     * the prescribed quantity and the prescription date.
     */
    public ResultadoEM addReceitaCapitacao(OrcItemReceita orcItem, int cdOrcItem,
            int cdVend, int cdEmp) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ORC_GLB_MEDICO (CD_ORC_ITEM, CD_EMP, DT_CAD, CD_MEDICO_REC,");
            sql.append(" CD_VEND, QT_PROD, DT_RECEITA) ");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?,?,?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrcItem);
            pstmt.setInt(2, cdEmp);
            pstmt.setDate(3, super.toSqlDate(new Date()));
            pstmt.setInt(4, orcItem.getMedicoM().getMedicoPK().getCdCtr());
            pstmt.setInt(5, cdVend);
            pstmt.setInt(6, orcItem.getQtRec());
            // A missing prescription date falls back to today, so DT_RECEITA is never written as
            // NULL.
            if (orcItem.getDtReceita() == null) {
                pstmt.setDate(7, super.toSqlDate(new Date()));
            } else {
                pstmt.setDate(7, super.toSqlDate(orcItem.getDtReceita()));
            }
            pstmt.execute();
            return new Resultado(Boolean.valueOf(true));
        } catch (SQLException ex) {
            String acao = "apagar itens do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Removes all item rows of the order and their prescriptions in one two-statement batch, with
     * the same order code bound to both placeholders. Prescriptions go first because their
     * subquery finds item codes through Tele_Orc_Item; deleting the items first would leave those
     * prescription rows behind.
     */
    private Resultado deletarItens(Orc orcamento) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;


        try {
            sql = new StringBuffer();
            sql.append(" DELETE FROM Tele_Orc_Item_Receita ");
            sql.append(" WHERE CD_ORC_ITEM in ( SELECT CD_ORC_ITEM FROM Tele_Orc_Item WHERE CD_ORC = ? ) ");
            sql.append(" DELETE FROM Tele_Orc_Item WHERE CD_ORC = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, orcamento.getCdOrc());
            pstmt.setInt(2, orcamento.getCdOrc());
            pstmt.execute();

            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "apagar itens do orçamento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Computes the next item code as the highest existing CD_ORC_ITEM plus one. COALESCE makes an
     * empty table yield 1, and a highest code of 41 yields 42.
     */
    private int getUltimoRegistro() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" select COALESCE(max(CD_ORC_ITEM),0) + 1");
            sql.append(" from Tele_Orc_Item ");

            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            // The fallback of 1 covers a query that returns no row, matching the COALESCE result
            // for an empty table.
            return resultSet.next()
                    ? resultSet.getInt(1)
                    : 1;
        } catch (SQLException ex) {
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
