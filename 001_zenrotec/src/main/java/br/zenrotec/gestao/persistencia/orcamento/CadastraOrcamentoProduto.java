/*
 * Reads product, price and discount data for quotes over a Connection supplied by the caller,
 * using stored procedures and hand-built SQL. Each public method builds its SQL in a StringBuffer
 * and binds parameters by position. It then runs the statement, maps the rows into entity objects
 * through a private mapper, and hands the result set and statement to the inherited fecharCursores
 * in a finally block. SQLExceptions are rethrown as PersistenciaException, with the SQL text as
 * detail, or as AplicacaoException. Most queries fix CD_EMP to 1, and two of them choose their
 * date comparison by whether the connection is a ConexaoViaServer.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ConexaoViaServer;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.RemoveAcento;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ProdutoDescLevePague;
import br.zenrotec.orcamento.entidade.ProdutoDesconto;
import br.zenrotec.orcamento.entidade.ProdutoEquivApres;
import br.zenrotec.orcamento.entidade.ProdutoPesquisa;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds no state beyond the inherited conexao. Each method opens its own statement on that
 * connection and passes only the result set and statement to fecharCursores, never the connection.
 * Mappers are shared: setObjetoProdutoDesconto serves getProdutoDesconto and getListaDescontos,
 * and getProdutoPesquisa serves the three find methods that select the same columns.
 */
public class CadastraOrcamentoProduto extends ObjetoDAO {

    /**
     * The constructor only passes the connection up to ObjetoDAO; every query here then uses it as
     * the conexao field.
     */
    public CadastraOrcamentoProduto(Connection conexao) {

        super(conexao);
    }

    /**
     * Runs P_EST_PROD_DESCONTOS with fifteen positional inputs and maps only the first returned
     * row through setObjetoOrcamentoProduto, so the result is null when the procedure returns no
     * rows. The product code, quantity and promotion id are bound as BigDecimal. A product code or
     * promotion id that is not valid numeric text throws NumberFormatException from the BigDecimal
     * constructor, and the SQLException handler does not catch it.
     */
    public OrcamentoProduto getProdutoById(ProdutoConsulta pc) throws AplicacaoException {

        StringBuffer sql = null;

        CallableStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            // The placeholder count must match the setter indexes below; adding a procedure
            // argument means adding a placeholder and a bind at the next index.
            sql.append("{call P_EST_PROD_DESCONTOS(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}"); // 15

            pstmt = this.conexao.prepareCall(sql.toString());
            pstmt.setInt(1, pc.getCdEmp());
            pstmt.setInt(2, pc.getCdFilial());
            pstmt.setBigDecimal(3, new BigDecimal(pc.getCdProd()));
            pstmt.setInt(4, pc.getCdConv());
            pstmt.setString(5, pc.getNrCartaoFidelizacao());
            pstmt.setInt(6, pc.getIsCdProdBarra());
            pstmt.setInt(7, pc.getCdCli());
            pstmt.setBigDecimal(8, new BigDecimal(pc.getQtdeProd()));
            pstmt.setInt(9, pc.getApplication());
            pstmt.setBigDecimal(10, new BigDecimal(pc.getIdPromocao()));
            pstmt.setInt(11, pc.getIsReceita());
            pstmt.setInt(12, pc.getCdFrmPgto());
            pstmt.setInt(13, pc.getCdVendedor());
            pstmt.setInt(14, pc.getCdParceiro());
            pstmt.setInt(15, pc.getUsaDescontoPropzIdent());

            resultSet = pstmt.executeQuery();

            // The quantity and product code are passed on to the mapper as well as being bound to
            // the call.
            OrcamentoProduto orcamentoProduto = this.setObjetoOrcamentoProduto(resultSet, pc.getQtdeProd(), pc.getCdProd());

            return orcamentoProduto;

        } catch (SQLException ex) {
            // sql is assigned before any statement can throw, so the detail always carries the
            // call text; the cause names the branch number taken from the query object.
            String acao = "obter dados do produto";
            String causa = "Produto não cadastrado ou não configurado para esta filial "
                    + pc.getCdFilial() + "!";

            causa = causa.concat("\nVerifique o detalhamento da mensagem para maiores informações.");

            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Runs on both the return path and the throw path, after the mapper has copied the
            // row's values into the returned object.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Runs P_CONSULTA_PRODUTO_PRECO_LIQ, whose first two inputs are the searched text and the
     * query type, and maps every returned row through getProdutoPesquisaWithLiquidPrice. It
     * returns an empty collection when nothing matches. Unlike getProdutoById, this method binds
     * the quantity and promotion id as doubles. The promotion id string goes through
     * Double.parseDouble, so null gives NullPointerException and non-numeric text gives
     * NumberFormatException, and the SQLException handler catches neither.
     */
    public Collection<ProdutoPesquisa> getProductWithLiquidPrice(ProdutoConsulta pc) throws Exception {
        StringBuffer sql = null;
        CallableStatement pstmt = null;
        ResultSet resultSet = null;
        Collection<ProdutoPesquisa> produtoPesquisas = new ArrayList<ProdutoPesquisa>();

        try {
            sql = new StringBuffer();
            sql.append("{call P_CONSULTA_PRODUTO_PRECO_LIQ(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");

            pstmt = conexao.prepareCall(sql.toString());

            // The quantity is widened to double for setDouble, so a quantity of 3 binds as 3.0.
            double qtProd = pc.getQtdeProd();

            pstmt.setString(1, pc.getDescriacoConsultada());
            pstmt.setInt(2, pc.getTpConsulta());
            pstmt.setInt(3, pc.getCdEmp());
            pstmt.setInt(4, pc.getCdFilial());
            pstmt.setInt(5, pc.getCdConv());
            pstmt.setString(6, pc.getNrCartaoFidelizacao());
            pstmt.setInt(7, pc.getIsCdProdBarra());
            pstmt.setInt(8, pc.getCdCli());
            pstmt.setDouble(9, qtProd);
            pstmt.setInt(10, pc.getApplication());
            pstmt.setDouble(11, Double.parseDouble(pc.getIdPromocao()));
            pstmt.setInt(12, pc.getIsReceita());
            pstmt.setInt(13, pc.getCdFrmPgto());
            pstmt.setInt(14, pc.getCdVendedor());
            pstmt.setInt(15, pc.getCdParceiro());

            resultSet = pstmt.executeQuery();

            // Rows are appended in the order the procedure returns them.
            while (resultSet.next()) {
                produtoPesquisas.add(this.getProdutoPesquisaWithLiquidPrice(resultSet));
            }

            return produtoPesquisas;

        } catch (final SQLException ex) {
            final String acao = "obter dados do produto";
            String causa = "Produto não cadastrado ou não configurado para esta filial "
                    + pc.getCdFilial() + "!";

            causa = causa.concat("\nVerifique o detalhamento da mensagem para maiores informações.");

            final String detalhes = sql != null ? sql.toString() : null;
            final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Maps the current procedure row into an OrcamentoProduto. It advances the cursor once, so
     * only the first row is read, and it returns null when there is no row. Columns read with
     * getInt become 0 when the stored value is SQL NULL, while getBigDecimal and getString columns
     * stay null. A missing price therefore arrives as null, but a missing flag arrives as 0.
     */
    public OrcamentoProduto setObjetoOrcamentoProduto(ResultSet rs, int qtde, String cdBarraPreVencido) throws SQLException {

        OrcamentoProduto orcProd = null;

        if (rs.next()) {

            orcProd = new OrcamentoProduto();

            orcProd.setCdEmp(rs.getInt("CD_EMP"));
            orcProd.setCdFilial(rs.getInt("CD_FILIAL"));
            orcProd.setCdProd(rs.getInt("CD_PROD"));
            // Only the description is passed through RemoveAcento.trata; every other text column
            // is stored as read.
            orcProd.setDsProd(RemoveAcento.trata(rs.getString("DS_PROD")));
            orcProd.setNcmProd(rs.getString("NCM_PROD"));

            orcProd.setMaiorPercDesc(rs.getBigDecimal("MAIOR_PERC_DESC"));

            orcProd.setVlrTabela(rs.getBigDecimal("VLR_TABELA"));
            orcProd.setVlrOferta(rs.getBigDecimal("VLR_OFERTA"));

            // JDBC matches column labels in getters without regard to case, so this lower-case
            // label finds the same column an upper-case one would.
            orcProd.setPercDescFix(rs.getInt("perc_desc_fix"));
            orcProd.setTpDesconto(rs.getInt("TP_DESCONTO"));
            orcProd.setDsDesconto(rs.getString("DS_DESCONTO"));

            orcProd.setQtdePontoFidel(rs.getBigDecimal("QTDE_PONTO_FIDEL"));
            orcProd.setCtrPmc(rs.getInt("CTR_PMC"));
            orcProd.setPercDescFidelMax(rs.getBigDecimal("PERC_DESC_FIDEL_MAX"));
            orcProd.setPromoIndustria(rs.getInt("PROMO_INDUSTRIA"));
            orcProd.setFlagVerbaDescon(rs.getInt("FLAG_VERBA_DESCON"));
            orcProd.setFlagAlterarPreco(rs.getInt("FLAG_ALTERAR_PRECO"));
            orcProd.setFlagUsuContinuo(rs.getInt("PROD_USO_CONT"));
            orcProd.setFlagRequerReceit(rs.getInt("FLAG_REQUER_RECEIT"));
            orcProd.setTipoProduto(rs.getInt("TP_PROD"));
            orcProd.setLimiteDeDesconto(rs.getBigDecimal("PERC_DESC_LIMITE"));
            // Stored as a boolean that is true only for the value 1; 0, any other number and SQL
            // NULL (read as 0) all give false.
            orcProd.setFlagDescontoTicketBlq(rs.getInt("FLAG_DESCONTO_TICKET_BLQ") == 1);
            orcProd.setLiberaVdConv(rs.getInt("LIBERA_VD_CONV"));
            orcProd.setVlrCusto(rs.getBigDecimal("VLR_CUSTO"));
            // PRODUTO_CONTROLADO is read twice, so setProdutoControlado and setControleSngpc
            // always receive the same value.
            orcProd.setProdutoControlado(rs.getInt("PRODUTO_CONTROLADO"));
            orcProd.setControleSngpc(rs.getInt("PRODUTO_CONTROLADO"));
            orcProd.setCampanha(rs.getInt("CAMPANHA"));
            orcProd.setQtdeProdCampanha(rs.getInt("QTDE_PROD_CAMPANHA"));
            orcProd.setCdGrp(rs.getInt("CD_GRP"));
            orcProd.setQtdPontoVenda(rs.getBigDecimal("QTD_PONTO_VENDA"));
            orcProd.setQtdeProdMaxConv(rs.getInt("QTDE_PROD_MAX_CONV"));
            orcProd.setLmtProdPontoVenda(rs.getBigDecimal("LMT_PROD_PONTO_VENDA"));
            orcProd.setApresQtVd(rs.getInt("APRES_QT_VD"));
            orcProd.setQuantidadeEstoque(rs.getInt("QTDE_ESTOQUE"));
            orcProd.setCdTabelaDesconto(rs.getInt("CD_TBL_DESC"));
            orcProd.setTpNivel(rs.getInt("TP_NIVEL"));
            orcProd.setFlagBloqueiaDesconto(rs.getInt("FLAG_BLOQUEIA_DESCONTO"));
            orcProd.setCorReceita(rs.getString("DS_COR_RECEITA"));
            orcProd.setTipoReceita(rs.getString("DS_TIPO_RECEITA"));
            orcProd.setPercDesc(rs.getBigDecimal("PERC_DESC"));
            orcProd.setPercDescPosPbm(rs.getBigDecimal("PERC_DESC_POS_PBM"));
            orcProd.setCdFamilia(rs.getInt("CD_FAMILIA"));
            orcProd.setRegistroMS(rs.getString("NR_REG_MS"));
            orcProd.setDsfabricante(rs.getString("NM_FABRIC"));

            // These columns are read only if the procedure returns them, so that result sets
            // without them still map. Both category columns write setCategoria, so when both are
            // present the last one read wins.
            if (colunaExiste(rs, "DS_CATEGORIA")) {
                orcProd.setCategoria(rs.getString("DS_CATEGORIA"));
            }
            if (colunaExiste(rs, "DS_SUB_CATEGORIA")) {
                orcProd.setCategoria(rs.getString("DS_SUB_CATEGORIA"));
            }

            if (colunaExiste(rs, "UNIDADE_MEDIDA")) {
                orcProd.setUnidadeMedida(rs.getString("UNIDADE_MEDIDA"));
            }

            // Like the columns before the presence checks, these must exist in the result: a
            // missing label makes the getter throw SQLException, which the caller turns into its
            // PersistenciaException.
            orcProd.setEan(rs.getString("EAN"));
            // NM_FABRIC was already stored through setDsfabricante above; reading it again here
            // gives setNomeFabricante the same text.
            orcProd.setNomeFabricante(rs.getString("NM_FABRIC"));
            orcProd.setFlagAgonistas(rs.getInt("FLAG_AGONISTAS"));

        }

        // Null means the procedure produced no row.
        return orcProd;
    }

    /**
     * Walks the result set metadata by column label, ignoring case, and returns on the first
     * match, so an aliased column is found by its alias. For example, a label reported as
     * ds_categoria matches DS_CATEGORIA. The metadata is fetched again on each call, and returns
     * false when no label matches.
     */
    private boolean colunaExiste(ResultSet rs, String nomeColuna) throws SQLException {
        ResultSetMetaData metaData = rs.getMetaData();
        int colunas = metaData.getColumnCount();

        for (int i = 1; i <= colunas; i++) {
            if (metaData.getColumnLabel(i).equalsIgnoreCase(nomeColuna)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lists the active discount tables for a product in a branch, ordered by effective percentage
     * from highest to lowest. Each row carries the table price, that percentage and the resulting
     * item price, all computed in SQL. Only rows whose TP_DESCONTO equals the configured discount
     * group plus one are kept, and discount types 3 and 19 are left out. The date window test
     * depends on the connection type. A SQL failure becomes an AplicacaoException that carries the
     * original exception.
     */
    public List<ProdutoDesconto> getProdutoDesconto(int cdFilial, int cdProd) throws AplicacaoException {

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            StringBuffer sql = new StringBuffer();

            sql.append("SELECT ");

            sql.append("A.DS_TP_DESCONTO, ");
            sql.append("A.CD_TBL_DESC, ");
            sql.append("A.DS_TBL_DESC, ");
            sql.append("A.DS_HIERARQUIA, ");
            sql.append("P.VLR_TABELA, ");
            // Once PERC_DESC reaches 100 it is treated as a fixed price and turned into a
            // percentage of the table price; below 100 the percentage comes from PERC_MAX. For
            // example, with VLR_TABELA 200 and PERC_DESC 150 the discount is (1 - 150 / 200) * 100
            // = 25.0000. With PERC_DESC 20 and PERC_MAX 10 it is 10.0000.
            sql.append("CASE WHEN PERC_DESC >= 100 THEN ROUND(CAST((1 - PERC_DESC / P.VLR_TABELA)*100 AS NUMERIC), 4) ELSE ROUND(CAST( PERC_MAX AS NUMERIC), 4) END DESCONTO, ");
            // Item price for the same two cases: the fixed price itself when PERC_DESC is 100 or
            // more, otherwise the table price less PERC_MAX percent of it, rounded to four places.
            // With VLR_TABELA 200 and PERC_MAX 10 that is 200 - 20.0000 = 180.0000; with PERC_DESC
            // 150 it is simply 150.
            sql.append("CASE WHEN PERC_DESC >= 100 THEN PERC_DESC ELSE P.VLR_TABELA - ROUND(CAST( P.VLR_TABELA * PERC_MAX /100  AS NUMERIC), 4) END VLR_IT, ");
            sql.append("A.DT_FIM, ");
            sql.append("A.CD_TP_DESCONTO, ");
            sql.append("A.FLAG_ENVIO_PROPZ, ");
            sql.append("A.FLAG_TP_DESCONTO_PROPZ, ");
            sql.append("A.QTDE_ACIMA, ");
            sql.append("A.QTDE_PAGUE, ");
            sql.append("A.QTDE_LEVE ");
            sql.append("FROM V_EST_PROD_TBL_DESC_TIPOS A INNER JOIN ");

            // A one-row derived table holds the discount group read from PRC_EMP_CONFIG under key
            // GRP_DESCONTO_NOVO, defaulting to 0 when the key has no row, plus one. Joining on it
            // filters the view to that single TP_DESCONTO. For example, no config row gives 1, and
            // a stored value of 1 gives 2.
            sql.append("(SELECT COALESCE(CAST((SELECT VALOR FROM PRC_EMP_CONFIG WHERE CD_EMP = 1 AND CD_CHAVE = 'GRP_DESCONTO_NOVO') AS INTEGER ), 0) + 1 AS TP_DESCONTO) AS T ON ");

            sql.append("T.TP_DESCONTO = A.TP_DESCONTO INNER JOIN EST_PROD_PRECO P ON ");
            // The price row is joined by company, branch and product, so each discount row carries
            // that branch's own table price.
            sql.append("A.CD_EMP = P.CD_EMP AND A.CD_FILIAL = P.CD_FILIAL AND A.CD_PROD = P.CD_PROD ");
            // Company is fixed at 1 and only tables with STS_TBL_DESC = 1 pass; the two
            // placeholders are bound in the order branch, product.
            sql.append("WHERE A.CD_EMP = 1 AND A.CD_FILIAL = ?  AND A.CD_PROD = ? AND A.STS_TBL_DESC = 1 AND A.CD_TP_DESCONTO NOT IN(3,19) ");

            // A ConexaoViaServer compares the full current timestamp against DT_FIM + 1; other
            // connections drop the time of day and compare against DT_FIM itself. Neither branch
            // adds a placeholder, so the bind indexes stay the same.
            if (this.conexao instanceof ConexaoViaServer) {
                sql.append("AND CURRENT_TIMESTAMP BETWEEN DT_INI AND DT_FIM + 1 ");
            } else {
                sql.append("AND CAST(CURRENT_TIMESTAMP AS DATE) BETWEEN DT_INI AND DT_FIM ");
            }

            // Position 6 is the DESCONTO column, so the largest effective percentage comes first;
            // the number must be updated if columns are inserted before it.
            sql.append("ORDER BY 6 DESC");

            pstmt = this.conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdProd);

            resultSet = pstmt.executeQuery();

            List<ProdutoDesconto> pds = this.setObjetoProdutoDesconto(resultSet);

            return pds;

        } catch (SQLException ex) {
            // Unlike the procedure-based lookups, this wraps the SQLException in a plain
            // AplicacaoException, without the SQL text.
            throw new AplicacaoException("Erro ao consultar descontos do produto", ex);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Builds one ProdutoDesconto per row, keeping result order. The three computed columns sit in
     * their own try blocks because getListaDescontos runs a query that does not select VLR_TABELA,
     * VLR_IT or DESCONTO. There the getters throw SQLException for the unknown label. Every other
     * column read here must be present in both queries.
     */
    private List<ProdutoDesconto> setObjetoProdutoDesconto(ResultSet rs) throws SQLException {

        List<ProdutoDesconto> pds = new ArrayList<ProdutoDesconto>();

        while (rs.next()) {

            ProdutoDesconto pd = new ProdutoDesconto();

            pd.setTpDesconto(rs.getInt("CD_TP_DESCONTO"));
            pd.setDsDesconto(rs.getString("DS_TP_DESCONTO"));
            pd.setCdTblDesc(rs.getInt("CD_TBL_DESC"));
            pd.setDsTblDesc(rs.getString("DS_TBL_DESC"));
            pd.setDsHierarquia(rs.getString("DS_HIERARQUIA"));
            pd.setDtVencimento(rs.getDate("DT_FIM"));

            pd.setFlagEnvioPropz(rs.getInt("FLAG_ENVIO_PROPZ"));
            pd.setFlagTpDescontoPropz(rs.getInt("FLAG_TP_DESCONTO_PROPZ"));

            pd.setQtdeAcima(rs.getInt("QTDE_ACIMA"));
            pd.setQtdePague(rs.getInt("QTDE_PAGUE"));
            pd.setQtdeLeve(rs.getInt("QTDE_LEVE"));

            try {
                // Campo calculado; quando a coluna não vem, assume zero
                pd.setVlrTabela(rs.getBigDecimal("VLR_TABELA"));
            } catch (SQLException sqlex) {
                pd.setVlrTabela(BigDecimal.ZERO);
            }

            // setVlrCusto receives the computed item price VLR_IT, so the cost property of a
            // ProdutoDesconto holds the price after discount.
            try {
                // Campo calculado; quando a coluna não vem, assume zero
                pd.setVlrCusto(rs.getBigDecimal("VLR_IT"));
            } catch (SQLException sqlex) {
                pd.setVlrCusto(BigDecimal.ZERO);
            }

            try {
                // Campo calculado; quando a coluna não vem, assume zero
                pd.setPercDesc(rs.getBigDecimal("DESCONTO"));
            } catch (SQLException sqlex) {
                pd.setPercDesc(BigDecimal.ZERO);
            }

            pds.add(pd);
        }

        return pds;
    }

    /**
     * Calls ufd_prod_equiv_apresentacao for a branch and product, passing the boolean as 1 or 0,
     * and maps every row with setObjetoProdutoEquivApres. An empty list means the function
     * returned no rows. Failures are rethrown as PersistenciaException with the call text as
     * detail.
     */
    public List<ProdutoEquivApres> getProdutoEquivApres(int cdFilial, int cdProd, boolean isMesmaApres) throws AplicacaoException {

        StringBuffer sql = null;
        CallableStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("{call ufd_prod_equiv_apresentacao(?,?,?)}  ");

            pstmt = this.conexao.prepareCall(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdProd);
            pstmt.setInt(3, isMesmaApres ? 1 : 0);

            resultSet = pstmt.executeQuery();

            List<ProdutoEquivApres> peas = this.setObjetoProdutoEquivApres(resultSet);

            return peas;

        } catch (SQLException ex) {
            String acao = "obter dados do produto equivalência e apresentação";
            String causa = "Produto não cadastrado ou não configurado para esta filial!";

            causa = causa.concat("\nVerifique o detalhamento da mensagem para maiores informações.");

            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Runs P_CONSULTA_PRODUTO_EQUIV_PRECO_LIQ with fourteen inputs and also reads a net price per
     * row. It binds getCodProduto and getCdApres where getProdutoById binds getCdProd. Like that
     * method, it binds the quantity and promotion id as BigDecimal, so a promotion id that is not
     * numeric text throws NumberFormatException outside the SQLException handler.
     */
    public List<ProdutoEquivApres> getProdutoEquivApresWithLiquidPrice(ProdutoConsulta pc) throws AplicacaoException {
        StringBuffer sql = null;
        CallableStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("{call P_CONSULTA_PRODUTO_EQUIV_PRECO_LIQ(?,?,?,?,?,?,?,?,?,?,?,?,?,?)}");

            pstmt = this.conexao.prepareCall(sql.toString());

            pstmt.setInt(1, pc.getCdFilial());
            pstmt.setInt(2, pc.getCodProduto());
            pstmt.setInt(3, pc.getCdApres()); // cd_apres
            pstmt.setInt(4, pc.getCdConv());
            pstmt.setString(5, pc.getNrCartaoFidelizacao());
            pstmt.setInt(6, pc.getIsCdProdBarra());
            pstmt.setInt(7, pc.getCdCli());
            pstmt.setBigDecimal(8, new BigDecimal(pc.getQtdeProd()));
            pstmt.setInt(9, pc.getApplication());
            pstmt.setBigDecimal(10, new BigDecimal(pc.getIdPromocao()));
            pstmt.setInt(11, pc.getIsReceita());
            pstmt.setInt(12, pc.getCdFrmPgto());
            pstmt.setInt(13, pc.getCdVendedor());
            pstmt.setInt(14, pc.getCdParceiro());

            resultSet = pstmt.executeQuery();

            List<ProdutoEquivApres> peas = this.setObjetoProdutoEquivApresWithLiquidPrice(resultSet);

            return peas;

        } catch (final SQLException ex) {
            final String acao = "obter dados dos produtos equivalentes e apresentação";
            String causa = "Produto não cadastrado ou não configurado para esta"
                    + "filial";

            // Unlike the other handlers, this one joins the two cause lines with
            // System.lineSeparator() rather than a fixed newline.
            causa = causa.concat(System.lineSeparator() + "Verifique se o detalhamento"
                    + "da mensagem para maiores informacoes");

            final String detalhes = sql != null ? sql.toString() : null;
            final PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Each row becomes one ProdutoEquivApres in result order; ORDEM is read here but not by the
     * net-price mapper below.
     */
    private List<ProdutoEquivApres> setObjetoProdutoEquivApres(ResultSet rs) throws SQLException {

        List<ProdutoEquivApres> peas = new ArrayList<ProdutoEquivApres>();

        while (rs.next()) {

            ProdutoEquivApres pea = new ProdutoEquivApres();
            pea.setCdProd(rs.getInt("CD_PROD"));
            pea.setDsProd(rs.getString("DS_PROD"));
            pea.setVlrTabela(rs.getBigDecimal("VLR_TABELA"));
            pea.setDsApres(rs.getString("DS_APRES"));
            pea.setDsArvMercEqui(rs.getString("DS_ARV_MERC_EQUI"));
            pea.setQtEst(rs.getInt("QT_EST"));
            pea.setNmFabric(rs.getString("NM_FABRIC"));
            pea.setDsSiglaLinha(rs.getString("DS_SIGLA_LINHA"));
            pea.setVlrCusto(rs.getBigDecimal("VLR_CUSTO"));
            pea.setOrdem(rs.getInt("ORDEM"));

            peas.add(pea);
        }

        return peas;
    }

    /**
     * Reads the same fields as setObjetoProdutoEquivApres except that vlr_liquido replaces ORDEM,
     * so objects from this path leave ordem unset and objects from the other path leave the net
     * price unset.
     */
    private List<ProdutoEquivApres> setObjetoProdutoEquivApresWithLiquidPrice(ResultSet rs) throws SQLException {

        List<ProdutoEquivApres> peas = new ArrayList<ProdutoEquivApres>();

        while (rs.next()) {

            ProdutoEquivApres pea = new ProdutoEquivApres();
            pea.setCdProd(rs.getInt("cd_prod"));
            pea.setDsProd(rs.getString("ds_prod"));
            pea.setVlrTabela(rs.getBigDecimal("vlr_tabela"));
            pea.setDsApres(rs.getString("ds_apres"));
            pea.setDsArvMercEqui(rs.getString("ds_arv_merc_equi"));
            pea.setQtEst(rs.getInt("qt_est"));
            pea.setNmFabric(rs.getString("nm_fabric"));
            pea.setDsSiglaLinha(rs.getString("ds_sigla_linha"));
            pea.setVlrCusto(rs.getBigDecimal("vlr_custo"));
            pea.setVlrLiquido(rs.getBigDecimal("vlr_liquido"));

            peas.add(pea);
        }

        return peas;
    }

    /**
     * Tells whether the product has at least one active quantity discount table of type 24 in the
     * branch whose end date is after the current date and whose QTDE_LEVE is at most 3. Only the
     * presence of a row is tested. For example, a table with QTDE_LEVE 3 ending next month gives
     * true, while one with QTDE_LEVE 4 gives false.
     */
    public boolean getProdutoPagueLeve(int cdFilial, int cdProd) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(" 1 ");
            // The branch link table limits tables to those enabled for cdFilial, and the product
            // link table ties them to cdProd; extra matching rows do not change the boolean.
            sql.append("FROM EST_PROD_TBL_DESC_QTDE A INNER JOIN ");
            sql.append("  EST_PROD_TBL_DESC_QTDE_PRC_FILIAL FIL ON ");
            sql.append("  A.CD_EMP = FIL.CD_EMP AND ");
            sql.append("  A.CD_TBL_DESC_QTDE = FIL.CD_TBL_DESC_QTDE INNER JOIN ");
            sql.append("  EST_PROD_TBL_DESC_QTDE_EST_PROD B ON ");
            sql.append("  A.CD_TBL_DESC_QTDE = B.CD_TBL_DESC_QTDE ");
            sql.append("WHERE  A.CD_EMP = 1 AND ");
            sql.append("       FIL.CD_FILIAL = ? AND ");
            sql.append("       B.CD_PROD = ? AND ");
            sql.append("       A.STS_TBL_DESC = 1 AND ");
            sql.append("       A.DT_FIM > CURRENT_DATE AND ");
            sql.append("       A.CD_TP_DESCONTO = 24 AND ");
            sql.append("       A.QTDE_LEVE <= 3");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdProd);

            resultSet = pstmt.executeQuery();

            // The boolean is evaluated before finally runs, so closing the result set afterwards
            // does not affect it.
            return resultSet.next();
        } catch (SQLException ex) {
            String acao = "obter dados kit";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns true when at least one row in est_prod_cd_barra carries exactly this code and false
     * otherwise; the code is the only condition.
     */
    public boolean isPreVencido(String cdBarra) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(" 1 ");
            sql.append("FROM est_prod_cd_barra");
            sql.append(" where cd_barra = ? ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, cdBarra);

            resultSet = pstmt.executeQuery();

            return resultSet.next();

        } catch (SQLException ex) {

            String acao = "verificar pré-vecido";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Prefix search over product description and usual name within one branch. The text is
     * upper-cased and followed by %, and both columns are upper-cased in SQL, so matching ignores
     * case; for example, "dipi" binds DIPI% and finds names starting with DIPI. A null param
     * throws NullPointerException before execution, and any % or _ in it acts as a LIKE wildcard.
     * Results exclude status 1, non-zero FLAG_VD_CALL_CENTER and product types outside 0, 9, 10
     * and 11.
     */
    public Collection<ProdutoPesquisa> findProdutoBy(int cdFilial, String param) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        Collection<ProdutoPesquisa> produtoPesquisas = new ArrayList<ProdutoPesquisa>();

        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("    EST_PROD.CD_PROD, ");
            sql.append("    EST_PROD.DS_PROD, ");
            sql.append("    CAST(EST_PROD_CPL.QT_EST AS INT) AS QT_EST, ");
            sql.append("    CAST( ");
            // Missing prices become 0.00 and are cast to two decimal places, so VLR_OFERTA and
            // VLR_TABELA are never null in the mapped results, unlike VLR_CUSTO, which is selected
            // as stored.
            sql.append("        COALESCE(EST_PROD_PRECO.VLR_OFERTA, 0.00) AS DECIMAL(12, 2) ");
            sql.append("    ) AS VLR_OFERTA, ");
            sql.append("    CAST( ");
            sql.append("        COALESCE(EST_PROD_PRECO.VLR_TABELA, 0.00) AS DECIMAL(12, 2) ");
            sql.append("    ) AS VLR_TABELA, ");
            sql.append("    COALESCE(NM_FABRIC, '') AS NM_FABRIC, ");
            sql.append("    COALESCE(DS_PRT, '') AS DS_PRT, ");
            // PRODUTO_PBM is 1 when any EST_PROD_RC_CLI_CONV row exists for the product and 0
            // otherwise; getProdutoPesquisa reads it with getBoolean.
            sql.append("    COALESCE( ");
            sql.append("        (SELECT 1 FROM EST_PROD_RC_CLI_CONV ");
            sql.append("            WHERE EST_PROD.CD_EMP = EST_PROD_RC_CLI_CONV.CD_EMP ");
            sql.append("                AND EST_PROD.CD_PROD = EST_PROD_RC_CLI_CONV.CD_PROD LIMIT 1 ");
            sql.append("        ), 0 ");
            sql.append("    ) AS PRODUTO_PBM, ");
            sql.append("    EST_PROD_CPL.VLR_CUSTO AS VLR_CUSTO, ");
            // EQUIVALENCIA holds one linked DS_PRINC_ATIVOS value, picked by LIMIT 1 with no
            // ordering, or an empty string when none is linked.
            sql.append("        COALESCE( ");
            sql.append("        (SELECT DS_PRINC_ATIVOS FROM EST_PROD_PRINC_ATIVOS_EST_PROD AS EPPAEP INNER JOIN EST_PROD_PRINC_ATIVOS AS EPPA ");
            sql.append("            ON EPPAEP.CD_PRINC_ATIVOS = EPPA.CD_PRINC_ATIVOS ");
            sql.append("                WHERE EST_PROD.CD_EMP = EPPAEP.CD_EMP   AND EST_PROD.CD_PROD = EPPAEP.CD_PROD LIMIT 1 ");
            sql.append("        ), '' ");
            sql.append("    ) AS EQUIVALENCIA, ");
            sql.append("    EST_PROD_CPL.STS_PROD, ");
            sql.append("    COALESCE(GLB_COR_RECEITA.DS_COR, '') AS DS_COR_RECEITA ");
            sql.append("FROM ");
            sql.append("    EST_PROD_CPL ");
            // Inner joins require both a price row for the branch and a master product row. The
            // manufacturer, shelf and GLB_COR_RECEITA joins are left joins with empty-string
            // defaults, so products missing them still appear.
            sql.append("    INNER JOIN EST_PROD_PRECO ON EST_PROD_CPL.CD_EMP = EST_PROD_PRECO.CD_EMP ");
            sql.append("    AND EST_PROD_CPL.CD_FILIAL = EST_PROD_PRECO.CD_FILIAL ");
            sql.append("    AND EST_PROD_CPL.CD_PROD = EST_PROD_PRECO.CD_PROD ");
            sql.append("    INNER JOIN EST_PROD ON EST_PROD_CPL.CD_EMP = EST_PROD.CD_EMP ");
            sql.append("    AND EST_PROD_CPL.CD_PROD = EST_PROD.CD_PROD ");
            sql.append("    LEFT JOIN EST_PROD_FABRIC ON EST_PROD.CD_FABRIC = EST_PROD_FABRIC.CD_FABRIC ");
            sql.append("    LEFT JOIN EST_PROD_PRT ON EST_PROD_PRT.CD_PRT = EST_PROD_CPL.PRAT ");
            sql.append("    LEFT JOIN GLB_COR_RECEITA ON GLB_COR_RECEITA.CD_COR = EST_PROD.CD_COR_RECEITA ");
            sql.append("WHERE ");
            sql.append("    EST_PROD_CPL.CD_EMP = 1 ");
            sql.append("    AND EST_PROD_CPL.CD_FILIAL = ? ");
            sql.append("    AND EST_PROD_CPL.STS_PROD <> 1 ");
            sql.append("    AND ( ");
            sql.append("        EST_PROD.FLAG_VD_CALL_CENTER = 0 ");
            sql.append("        OR EST_PROD.FLAG_VD_CALL_CENTER IS NULL ");
            sql.append("    ) ");
            sql.append("    AND EST_PROD_CPL.TP_PROD IN (0, 9, 10, 11) ");
            sql.append("    AND ( UPPER(EST_PROD.DS_PROD) LIKE ? ");
            sql.append("    OR UPPER(EST_PROD.DS_USUAL) LIKE ? )");

            pstmt = this.conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cdFilial);
            // The same upper-cased prefix pattern is bound to both LIKE placeholders.
            pstmt.setString(2, param.toUpperCase() + '%');
            pstmt.setString(3, param.toUpperCase() + '%');

            resultSet = pstmt.executeQuery();

            while (resultSet.next()) {
                produtoPesquisas.add(this.getProdutoPesquisa(resultSet));
            }

        } catch (SQLException ex) {
            // The exception is rethrown from this block, so the return after finally is reached
            // only when the loop has finished.
            String acao = "consultar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

        return produtoPesquisas;
    }

    /**
     * Uses the same columns, filters and mapper as findProdutoBy, but matches the prefix against
     * linked DS_PRINC_ATIVOS descriptions instead of product names. Because the linking tables are
     * inner-joined, products with no linked description never appear. A product with several
     * matching links appears once per match, since no DISTINCT is applied.
     */
    public Collection<ProdutoPesquisa> findProdutoByPrincipioAtivo(int cdFilial, String param) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        Collection<ProdutoPesquisa> produtoPesquisas = new ArrayList<ProdutoPesquisa>();

        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("    EST_PROD.CD_PROD, ");
            sql.append("    EST_PROD.DS_PROD, ");
            sql.append("    CAST(EST_PROD_CPL.QT_EST AS INT) AS QT_EST, ");
            sql.append("    CAST( ");
            sql.append("        COALESCE(EST_PROD_PRECO.VLR_OFERTA, 0.00) AS DECIMAL(12, 2) ");
            sql.append("    ) AS VLR_OFERTA, ");
            sql.append("    CAST( ");
            sql.append("        COALESCE(EST_PROD_PRECO.VLR_TABELA, 0.00) AS DECIMAL(12, 2) ");
            sql.append("    ) AS VLR_TABELA, ");
            sql.append("    COALESCE(NM_FABRIC, '') AS NM_FABRIC, ");
            sql.append("    COALESCE(DS_PRT, '') AS DS_PRT, ");
            sql.append("    COALESCE( ");
            sql.append("        (SELECT 1 FROM EST_PROD_RC_CLI_CONV ");
            sql.append("            WHERE EST_PROD.CD_EMP = EST_PROD_RC_CLI_CONV.CD_EMP ");
            sql.append("                AND EST_PROD.CD_PROD = EST_PROD_RC_CLI_CONV.CD_PROD LIMIT 1 ");
            sql.append("        ), 0 ");
            sql.append("    ) AS PRODUTO_PBM, ");
            sql.append("    EST_PROD_CPL.VLR_CUSTO AS VLR_CUSTO, ");
            sql.append("        COALESCE( ");
            sql.append("        (SELECT DS_PRINC_ATIVOS FROM EST_PROD_PRINC_ATIVOS_EST_PROD AS EPPAEP INNER JOIN EST_PROD_PRINC_ATIVOS AS EPPA ");
            sql.append("            ON EPPAEP.CD_PRINC_ATIVOS = EPPA.CD_PRINC_ATIVOS ");
            sql.append("                WHERE EST_PROD.CD_EMP = EPPAEP.CD_EMP   AND EST_PROD.CD_PROD = EPPAEP.CD_PROD LIMIT 1 ");
            sql.append("        ), '' ");
            sql.append("    ) AS EQUIVALENCIA, ");
            sql.append("    EST_PROD_CPL.STS_PROD, ");
            sql.append("    COALESCE(GLB_COR_RECEITA.DS_COR, '') AS DS_COR_RECEITA ");
            sql.append("FROM ");
            sql.append("    EST_PROD_CPL ");
            sql.append("    INNER JOIN EST_PROD_PRECO ON EST_PROD_CPL.CD_EMP = EST_PROD_PRECO.CD_EMP ");
            sql.append("    AND EST_PROD_CPL.CD_FILIAL = EST_PROD_PRECO.CD_FILIAL ");
            sql.append("    AND EST_PROD_CPL.CD_PROD = EST_PROD_PRECO.CD_PROD ");
            sql.append("    INNER JOIN EST_PROD ON EST_PROD_CPL.CD_EMP = EST_PROD.CD_EMP ");
            sql.append("    AND EST_PROD_CPL.CD_PROD = EST_PROD.CD_PROD ");
            // These joins only filter the rows. EQUIVALENCIA is still filled by the correlated
            // subquery, which may show a different linked description than the one that matched.
            sql.append("    INNER JOIN EST_PROD_PRINC_ATIVOS_EST_PROD ON EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = EST_PROD.CD_EMP AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD = EST_PROD.CD_PROD ");
            sql.append("    INNER JOIN EST_PROD_PRINC_ATIVOS ON EST_PROD_PRINC_ATIVOS.CD_PRINC_ATIVOS = EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PRINC_ATIVOS ");
            sql.append("    LEFT JOIN EST_PROD_FABRIC ON EST_PROD.CD_FABRIC = EST_PROD_FABRIC.CD_FABRIC ");
            sql.append("    LEFT JOIN EST_PROD_PRT ON EST_PROD_PRT.CD_PRT = EST_PROD_CPL.PRAT ");
            sql.append("    LEFT JOIN GLB_COR_RECEITA ON GLB_COR_RECEITA.CD_COR = EST_PROD.CD_COR_RECEITA ");
            sql.append("WHERE ");
            sql.append("    EST_PROD_CPL.CD_EMP = 1 ");
            sql.append("    AND EST_PROD_CPL.CD_FILIAL = ? ");
            sql.append("    AND EST_PROD_CPL.STS_PROD <> 1 ");
            sql.append("    AND ( ");
            sql.append("        EST_PROD.FLAG_VD_CALL_CENTER = 0 ");
            sql.append("        OR EST_PROD.FLAG_VD_CALL_CENTER IS NULL ");
            sql.append("    ) ");
            sql.append("    AND EST_PROD_CPL.TP_PROD IN (0, 9, 10, 11) ");
            sql.append("    AND ( UPPER(EST_PROD_PRINC_ATIVOS.DS_PRINC_ATIVOS) LIKE ? )");

            pstmt = this.conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cdFilial);
            pstmt.setString(2, param.toUpperCase() + '%');

            resultSet = pstmt.executeQuery();

            while (resultSet.next()) {
                produtoPesquisas.add(this.getProdutoPesquisa(resultSet));
            }

        } catch (SQLException ex) {
            String acao = "consultar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

        return produtoPesquisas;
    }

    /**
     * Maps the column set shared by findProdutoBy, findProdutoByPrincipioAtivo and
     * findProdutoByEan, so all three queries must keep these labels.
     */
    private ProdutoPesquisa getProdutoPesquisa(ResultSet resultSet) throws SQLException {
        final ProdutoPesquisa pp = new ProdutoPesquisa();
        pp.setCdProd(resultSet.getInt(("CD_PROD")));
        pp.setDsProd(resultSet.getString("DS_PROD"));
        pp.setFabricante(resultSet.getString("NM_FABRIC"));
        pp.setQtEst(resultSet.getInt("QT_EST"));
        pp.setVlrOferta(resultSet.getBigDecimal("VLR_OFERTA"));
        pp.setVlrTabela(resultSet.getBigDecimal("VLR_TABELA"));
        pp.setVlrCusto(resultSet.getBigDecimal("VLR_CUSTO"));
        pp.setPrateleira(resultSet.getString("DS_PRT"));
        pp.setProdutoPbm(resultSet.getBoolean("PRODUTO_PBM"));
        pp.setEquivalencia(resultSet.getString("EQUIVALENCIA"));
        // All three queries drop STS_PROD = 1, so ativo comes out true for every row they return.
        pp.setAtivo(resultSet.getInt("STS_PROD") != 1);
        pp.setDsCorReceita(resultSet.getString("DS_COR_RECEITA"));

        return pp;
    }

    /**
     * Maps the labels returned by P_CONSULTA_PRODUTO_PRECO_LIQ, which differ from the SQL queries'
     * labels, and adds the net price; ativo and DsCorReceita are not set on this path.
     */
    private ProdutoPesquisa getProdutoPesquisaWithLiquidPrice(ResultSet resultSet) throws SQLException {
        final ProdutoPesquisa pp = new ProdutoPesquisa();
        pp.setCdProd(resultSet.getInt("codigo"));
        pp.setDsProd(resultSet.getString("produto"));
        pp.setFabricante(resultSet.getString("fabricante"));
        pp.setQtEst(resultSet.getInt("estoque"));
        pp.setVlrOferta(resultSet.getBigDecimal("oferta"));
        pp.setVlrTabela(resultSet.getBigDecimal("tabela"));
        pp.setVlrLiquido(resultSet.getBigDecimal("liquido"));
        pp.setVlrCusto(resultSet.getBigDecimal("vlr_custo"));
        pp.setPrateleira(resultSet.getString("prateleira"));
        pp.setProdutoPbm(resultSet.getBoolean("pbm"));
        pp.setEquivalencia(resultSet.getString("equivalencia"));

        return pp;
    }

    /**
     * Returns VLR_OFERTA from the first EST_PROD_PRECO row for the product code, or zero when
     * there is no row or the value is SQL NULL. Only that first row is read.
     */
    public BigDecimal getOrcVlrOferta(int codProd) throws AplicacaoException {

        StringBuffer sql = null;
        CallableStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT VLR_OFERTA FROM EST_PROD_PRECO WHERE CD_PROD = ?");

            pstmt = this.conexao.prepareCall(sql.toString());
            pstmt.setInt(1, codProd);

            resultSet = pstmt.executeQuery();

            return resultSet.next()
                    ? (resultSet.getBigDecimal("VLR_OFERTA") != null ? resultSet.getBigDecimal("VLR_OFERTA") : BigDecimal.ZERO) : BigDecimal.ZERO;

        } catch (SQLException ex) {
            throw new AplicacaoException(String.format("Não foi possível recuperar informações sobre o valor de oferta do produto", ex.getMessage()));
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Collects the quantity discounts that apply on the current date to a product in a branch,
     * from two sources joined by UNION ALL. The first source is type 14 tables with a quantity
     * threshold, where QTDE_ACIMA is filled and the pay and take quantities are 0. The second is
     * the pay/take tables of V_EST_PROD_TBL_DESC_QTDE_TIPOS, where QTDE_PAGUE and QTDE_LEVE are
     * filled and QTDE_ACIMA is 0. cdProd is taken as a barcode when its decimal text is longer
     * than nine characters, and as a product code otherwise.
     */
    public List<ProdutoDescLevePague> getProdLevePague(int cdFilial, Long cdProd) throws AplicacaoException {

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            StringBuffer sql = new StringBuffer();
            // A UNION takes its column names from its first SELECT, so these aliases supply the
            // CD_TBL_DESC_QTDE and DS_TBL_DESC_QTDE labels the mapper reads for both branches. The
            // column order here must line up with the second SELECT.
            sql.append(
                    "SELECT DISTINCT P.CD_PROD, V.CD_TBL_DESC AS CD_TBL_DESC_QTDE, V.DS_TBL_DESC AS DS_TBL_DESC_QTDE, V.DT_INI, ");
            sql.append(
                    "V.DT_FIM, V.CD_TP_DESCONTO, GLB.DS_TP_DESCONTO, V.STS_TBL_DESC, 0 AS QTDE_PAGUE, 0 AS QTDE_LEVE, E.QTDE_ACIMA ");

            sql.append(" FROM est_prod_tbl_desc_est_prod P ");
            sql.append("INNER JOIN est_prod_preco EPP ");
            sql.append("        ON P.CD_EMP = EPP.CD_EMP ");
            sql.append("                AND P.CD_PROD = EPP.CD_PROD ");
            sql.append("INNER JOIN EST_PROD_TBL_DESC V ");
            sql.append("        ON P.CD_EMP = V.CD_EMP ");
            sql.append("                AND P.CD_TBL_DESC = V.CD_TBL_DESC ");
            sql.append("INNER JOIN EST_PROD_TBL_DESC_PRC_FILIAL AS EPTDPF ");
            sql.append("        ON EPP.CD_EMP = EPTDPF.CD_EMP ");
            sql.append("                AND EPP.CD_FILIAL = EPTDPF.CD_FILIAL ");
            sql.append("                AND EPTDPF.CD_TBL_DESC = V.CD_TBL_DESC ");
            sql.append("LEFT JOIN GLB_TP_DESCONTO GLB ON V.CD_TP_DESCONTO = GLB.CD_TP_DESCONTO ");
            // The type, status and date conditions sit in this inner join, so they filter rows
            // just as WHERE conditions would.
            sql.append("INNER JOIN EST_PROD_TBL_DESC_QTDE_ACIMA AS E ");
            sql.append("        ON EPTDPF.CD_TBL_DESC = E.CD_TBL_DESC ");
            sql.append("                and V.CD_TP_DESCONTO = 14 AND V.STS_TBL_DESC = 1 ");
            sql.append("                AND V.DT_INI::date <= CURRENT_DATE AND V.DT_FIM::date >= CURRENT_DATE ");
            // Only barcodes with FLAG_PRE_VENCIDOS = 0 are joined. In product code mode, a product
            // with several such barcodes yields repeated rows, which SELECT DISTINCT folds back
            // into one. In barcode mode, the WHERE test on B.CD_BARRA drops rows without a
            // matching barcode.
            sql.append("LEFT JOIN EST_PROD_CD_BARRA AS B ");
            sql.append("        ON P.CD_PROD = B.CD_PROD ");
            sql.append("                and B.FLAG_PRE_VENCIDOS = 0 ");
            sql.append("WHERE V.CD_EMP = 1 AND EPP.CD_FILIAL = ?  ");

            // For example, 7891234567890 has thirteen characters and is compared with B.CD_BARRA
            // as text, while 12345 is compared with P.CD_PROD. The same length test is repeated in
            // the second SELECT and in both binds, so the four checks must stay in step.
            if (cdProd.toString().length() > 9) {
                sql.append("AND B.CD_BARRA = ? ");
            } else {
                sql.append("AND P.CD_PROD = ? ");
            }

            // UNION ALL keeps the rows of both branches, including identical ones.
            sql.append("UNION ALL ");

            sql.append(
                    "SELECT DISTINCT V.CD_PROD, V.CD_TBL_DESC_QTDE, V.DS_TBL_DESC_QTDE, V.DT_INI, ");
            sql.append(
                    "V.DT_FIM, V.CD_TP_DESCONTO, GL.DS_TP_DESCONTO, V.STS_TBL_DESC, E.QTDE_PAGUE, E.QTDE_LEVE, 0 AS QTDE_ACIMA ");
            sql.append("FROM V_EST_PROD_TBL_DESC_QTDE_TIPOS AS V INNER JOIN EST_PROD_TBL_DESC_QTDE AS E ");
            sql.append("ON V.CD_TBL_DESC_QTDE = E.CD_TBL_DESC_QTDE ");
            sql.append("LEFT JOIN GLB_TP_DESCONTO GL ON V.CD_TP_DESCONTO = GL.CD_TP_DESCONTO ");
            sql.append("LEFT JOIN EST_PROD_CD_BARRA AS B ");
            sql.append("ON B.FLAG_PRE_VENCIDOS = 0 AND V.CD_PROD = B.CD_PROD ");
            // In this branch the branch filter applies to the view's own CD_FILIAL, and only
            // active tables within their date range are kept.
            sql.append("WHERE V.CD_EMP = 1 AND V.CD_FILIAL = ? ");

            if (cdProd.toString().length() > 9) {
                sql.append("AND B.CD_BARRA = ? ");
            } else {
                sql.append("AND V.CD_PROD = ? ");
            }

            sql.append("AND V.STS_TBL_DESC = 1 ");
            sql.append("AND  V.DT_INI::date <= CURRENT_DATE AND V.DT_FIM::date >= CURRENT_DATE ");

            pstmt = this.conexao.prepareStatement(sql.toString());

            // Bind order follows the text: branch and code for the first SELECT, then branch and
            // code again for the second.
            pstmt.setInt(1, cdFilial);
            // Text of at most nine characters always fits in an int, since 999999999 is below its
            // maximum, so Integer.valueOf does not overflow here.
            if (cdProd.toString().length() > 9) {
                pstmt.setString(2, cdProd.toString());
            } else {
                pstmt.setInt(2, Integer.valueOf(cdProd.toString()));
            }

            pstmt.setInt(3, cdFilial);

            if (cdProd.toString().length() > 9) {
                pstmt.setString(4, cdProd.toString());
            } else {
                pstmt.setInt(4, Integer.valueOf(cdProd.toString()));
            }

            resultSet = pstmt.executeQuery();

            List<ProdutoDescLevePague> pdlp = this.setObjetoProdutoDescLevePague(resultSet);

            return pdlp;

        } catch (SQLException ex) {
            throw new AplicacaoException("Erro ao consultar descontos do produto", ex);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * One ProdutoDescLevePague per row. Because of the union placeholders, threshold rows carry
     * QTDE_PAGUE and QTDE_LEVE of 0, and pay/take rows carry QTDE_ACIMA of 0.
     */
    private List<ProdutoDescLevePague> setObjetoProdutoDescLevePague(ResultSet rs) throws SQLException {

        List<ProdutoDescLevePague> pdlp = new ArrayList<ProdutoDescLevePague>();

        while (rs.next()) {

            ProdutoDescLevePague plp = new ProdutoDescLevePague();
            plp.setTipoDesconto(rs.getInt("CD_TP_DESCONTO"));
            plp.setDescTipoDesconto(rs.getString("DS_TP_DESCONTO"));
            plp.setStatusTabDesc(rs.getInt("STS_TBL_DESC"));
            plp.setCodProd(rs.getInt("CD_PROD"));
            plp.setQtdePague(rs.getInt("QTDE_PAGUE"));
            plp.setQtdeLeve(rs.getInt("QTDE_LEVE"));
            plp.setDescTabelaDescQtde(rs.getString("DS_TBL_DESC_QTDE"));
            plp.setTabelaDescQtde(rs.getInt("CD_TBL_DESC_QTDE"));
            plp.setDtFim(rs.getDate("DT_FIM"));
            plp.setDtIni(rs.getDate("DT_INI"));
            plp.setQtdeAcima(rs.getInt("QTDE_ACIMA"));

            pdlp.add(plp);
        }

        return pdlp;
    }

    /**
     * Finds products in a branch whose barcode equals param or whose product code equals param
     * read as a number. UNION combines both lookups, so a product found both ways appears once
     * when its rows are identical; for example, "7891234567890" matches a barcode row and any
     * product whose code is that number. The text must parse with Long.parseLong: a non-numeric or
     * null param throws NumberFormatException while binding, outside the SQLException handler.
     */
    public Collection<ProdutoPesquisa> findProdutoByEan(int cdFilial, String param) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        Collection<ProdutoPesquisa> produtoPesquisas = new ArrayList<ProdutoPesquisa>();

        try {

            sql = new StringBuffer();
            sql.append(" SELECT  ");
            sql.append(" \tEST_PROD.CD_PROD,  ");
            sql.append(" \tEST_PROD.DS_PROD,  ");
            sql.append(" \tCAST(EST_PROD_CPL.QT_EST AS INT) AS QT_EST,  ");
            sql.append(" \tCAST(  ");
            sql.append(" \t\tCOALESCE(EST_PROD_PRECO.VLR_OFERTA, 0.00) AS DECIMAL(12, 2)  ");
            sql.append(" \t) AS VLR_OFERTA,  ");
            sql.append(" \tCAST(  ");
            sql.append(" \t\tCOALESCE(EST_PROD_PRECO.VLR_TABELA, 0.00) AS DECIMAL(12, 2)  ");
            sql.append(" \t) AS VLR_TABELA,  ");
            sql.append(" \tCOALESCE(NM_FABRIC, '') AS NM_FABRIC,  ");
            sql.append(" \tCOALESCE(DS_PRT, '') AS DS_PRT,  ");
            sql.append(" \tCOALESCE(  ");
            sql.append(" \t\t(SELECT 1 FROM EST_PROD_RC_CLI_CONV  ");
            sql.append(" \t\t\tWHERE EST_PROD.CD_EMP = EST_PROD_RC_CLI_CONV.CD_EMP  ");
            sql.append(" \t\t\t\tAND EST_PROD.CD_PROD = EST_PROD_RC_CLI_CONV.CD_PROD LIMIT 1  ");
            sql.append(" \t\t), 0  ");
            sql.append(" \t) AS PRODUTO_PBM,  ");
            sql.append(" \tEST_PROD_CPL.VLR_CUSTO AS VLR_CUSTO,  ");
            sql.append(" \t\tCOALESCE(  ");
            sql.append(" \t\t(SELECT DS_PRINC_ATIVOS FROM EST_PROD_PRINC_ATIVOS_EST_PROD AS EPPAEP INNER JOIN EST_PROD_PRINC_ATIVOS AS EPPA  ");
            sql.append(" \t\t\tON EPPAEP.CD_PRINC_ATIVOS = EPPA.CD_PRINC_ATIVOS  ");
            sql.append(" \t\t\t\tWHERE EST_PROD.CD_EMP = EPPAEP.CD_EMP   AND EST_PROD.CD_PROD = EPPAEP.CD_PROD LIMIT 1  ");
            sql.append(" \t\t), ''  ");
            sql.append(" \t) AS EQUIVALENCIA,  ");
            sql.append(" \tEST_PROD_CPL.STS_PROD,  ");
            sql.append(" \tCOALESCE(GLB_COR_RECEITA.DS_COR, '') AS DS_COR_RECEITA  ");
            sql.append(" FROM  ");
            sql.append(" \tEST_PROD_CPL  ");
            sql.append(" \tINNER JOIN EST_PROD_PRECO ON EST_PROD_CPL.CD_EMP = EST_PROD_PRECO.CD_EMP  ");
            sql.append(" \tAND EST_PROD_CPL.CD_FILIAL = EST_PROD_PRECO.CD_FILIAL  ");
            sql.append(" \tAND EST_PROD_CPL.CD_PROD = EST_PROD_PRECO.CD_PROD  ");
            sql.append(" \tINNER JOIN EST_PROD ON EST_PROD_CPL.CD_EMP = EST_PROD.CD_EMP  ");
            sql.append(" \tAND EST_PROD_CPL.CD_PROD = EST_PROD.CD_PROD  ");
            // The barcode join is inner, so the first SELECT returns only products with a row for
            // this exact code; its other filters repeat those of findProdutoBy.
            sql.append(" \tINNER JOIN EST_PROD_CD_BARRA ON ");
            sql.append(" \t\tEST_PROD.CD_EMP = EST_PROD_CD_BARRA.CD_EMP  ");
            sql.append(" \t\tAND EST_PROD.CD_PROD = EST_PROD_CD_BARRA.CD_PROD  ");
            sql.append(" \tLEFT JOIN EST_PROD_FABRIC ON EST_PROD.CD_FABRIC = EST_PROD_FABRIC.CD_FABRIC  ");
            sql.append(" \tLEFT JOIN EST_PROD_PRT ON EST_PROD_PRT.CD_PRT = EST_PROD_CPL.PRAT  ");
            sql.append(" \tLEFT JOIN GLB_COR_RECEITA ON GLB_COR_RECEITA.CD_COR = EST_PROD.CD_COR_RECEITA              ");
            sql.append(" WHERE  ");
            sql.append(" \tEST_PROD_CPL.CD_EMP = 1  ");
            sql.append(" \tAND EST_PROD_CPL.CD_FILIAL = ?  ");
            sql.append(" \tAND EST_PROD_CPL.STS_PROD <> 1  ");
            sql.append(" \tAND (  ");
            sql.append(" \t\tEST_PROD.FLAG_VD_CALL_CENTER = 0  ");
            sql.append(" \t\tOR EST_PROD.FLAG_VD_CALL_CENTER IS NULL  ");
            sql.append(" \t)  ");
            sql.append(" \tAND EST_PROD_CPL.TP_PROD IN (0, 9, 10, 11)  ");
            sql.append(" \tAND EST_PROD_CD_BARRA.CD_BARRA = ? ");
            sql.append(" UNION  ");
            sql.append(" \tSELECT  ");
            sql.append(" \tEST_PROD.CD_PROD,  ");
            sql.append(" \tEST_PROD.DS_PROD,  ");
            sql.append(" \tCAST(EST_PROD_CPL.QT_EST AS INT) AS QT_EST,  ");
            sql.append(" \tCAST(  ");
            sql.append(" \t\tCOALESCE(EST_PROD_PRECO.VLR_OFERTA, 0.00) AS DECIMAL(12, 2)  ");
            sql.append(" \t) AS VLR_OFERTA,  ");
            sql.append(" \tCAST(  ");
            sql.append(" \t\tCOALESCE(EST_PROD_PRECO.VLR_TABELA, 0.00) AS DECIMAL(12, 2)  ");
            sql.append(" \t) AS VLR_TABELA,  ");
            sql.append(" \tCOALESCE(NM_FABRIC, '') AS NM_FABRIC,  ");
            sql.append(" \tCOALESCE(DS_PRT, '') AS DS_PRT,  ");
            sql.append(" \tCOALESCE(  ");
            sql.append(" \t\t(SELECT 1 FROM EST_PROD_RC_CLI_CONV  ");
            sql.append(" \t\t\tWHERE EST_PROD.CD_EMP = EST_PROD_RC_CLI_CONV.CD_EMP  ");
            sql.append(" \t\t\t\tAND EST_PROD.CD_PROD = EST_PROD_RC_CLI_CONV.CD_PROD LIMIT 1  ");
            sql.append(" \t\t), 0  ");
            sql.append(" \t) AS PRODUTO_PBM,  ");
            sql.append(" \tEST_PROD_CPL.VLR_CUSTO AS VLR_CUSTO,  ");
            sql.append(" \t\tCOALESCE(  ");
            sql.append(" \t\t(SELECT DS_PRINC_ATIVOS FROM EST_PROD_PRINC_ATIVOS_EST_PROD AS EPPAEP INNER JOIN EST_PROD_PRINC_ATIVOS AS EPPA  ");
            sql.append(" \t\t\tON EPPAEP.CD_PRINC_ATIVOS = EPPA.CD_PRINC_ATIVOS  ");
            sql.append(" \t\t\t\tWHERE EST_PROD.CD_EMP = EPPAEP.CD_EMP   AND EST_PROD.CD_PROD = EPPAEP.CD_PROD LIMIT 1  ");
            sql.append(" \t\t), ''  ");
            sql.append(" \t) AS EQUIVALENCIA,  ");
            sql.append(" \tEST_PROD_CPL.STS_PROD,  ");
            sql.append(" \tCOALESCE(GLB_COR_RECEITA.DS_COR, '') AS DS_COR_RECEITA  ");
            sql.append(" FROM  ");
            sql.append(" \tEST_PROD_CPL  ");
            sql.append(" \tINNER JOIN EST_PROD_PRECO ON EST_PROD_CPL.CD_EMP = EST_PROD_PRECO.CD_EMP  ");
            sql.append(" \tAND EST_PROD_CPL.CD_FILIAL = EST_PROD_PRECO.CD_FILIAL  ");
            sql.append(" \tAND EST_PROD_CPL.CD_PROD = EST_PROD_PRECO.CD_PROD  ");
            sql.append(" \tINNER JOIN EST_PROD ON EST_PROD_CPL.CD_EMP = EST_PROD.CD_EMP  ");
            sql.append(" \tAND EST_PROD_CPL.CD_PROD = EST_PROD.CD_PROD  ");
            sql.append(" \tLEFT JOIN EST_PROD_FABRIC ON EST_PROD.CD_FABRIC = EST_PROD_FABRIC.CD_FABRIC  ");
            sql.append(" \tLEFT JOIN EST_PROD_PRT ON EST_PROD_PRT.CD_PRT = EST_PROD_CPL.PRAT  ");
            sql.append(" \tLEFT JOIN GLB_COR_RECEITA ON GLB_COR_RECEITA.CD_COR = EST_PROD.CD_COR_RECEITA              ");
            sql.append(" WHERE  ");
            sql.append(" \tEST_PROD_CPL.CD_EMP = 1  ");
            sql.append(" \tAND EST_PROD_CPL.CD_FILIAL = ?  ");
            sql.append(" \tAND EST_PROD_CPL.STS_PROD <> 1  ");
            sql.append(" \tAND (  ");
            sql.append(" \t\tEST_PROD.FLAG_VD_CALL_CENTER = 0  ");
            sql.append(" \t\tOR EST_PROD.FLAG_VD_CALL_CENTER IS NULL  ");
            sql.append(" \t)  ");
            sql.append(" \tAND EST_PROD_CPL.TP_PROD IN (0, 9, 10, 11)  ");
            sql.append(" \tAND EST_PROD.CD_PROD = ? ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            // Parameters 1 and 2 feed the barcode SELECT and 3 and 4 the product code SELECT; the
            // code is bound as text for the barcode and as a long for the product code.
            pstmt.setInt(1, cdFilial);
            pstmt.setString(2, param);
            pstmt.setInt(3, cdFilial);
            pstmt.setLong(4, Long.parseLong(param));

            resultSet = pstmt.executeQuery();

            while (resultSet.next()) {
                produtoPesquisas.add(this.getProdutoPesquisa(resultSet));
            }

        } catch (SQLException ex) {
            String acao = "consultar cliente";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

        return produtoPesquisas;
    }

    /**
     * Lists a product's discounts from V_EST_PROD_TBL_DESC_TIPOS without the price arithmetic of
     * getProdutoDesconto. Types 0, 3 and 19 are left out, and PERC_DESC must be positive. A row
     * passes either as an item without a table (CD_TBL_DESC 0 and both dates null) or when the
     * current date falls in its window. VLR_TABELA, VLR_IT and DESCONTO are not selected, so the
     * shared mapper sets those three values to zero. No ORDER BY is given.
     */
    public List<ProdutoDesconto> getListaDescontos(int cdFilial, int cdProd) throws AplicacaoException {

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            StringBuffer sql = new StringBuffer();

            sql.append("SELECT ");
            sql.append("    DS_TP_DESCONTO, ");
            sql.append("    CD_TBL_DESC, ");
            sql.append("    DS_TBL_DESC, ");
            sql.append("    DS_HIERARQUIA, ");
            sql.append("    PERC_DESC, ");
            sql.append("    PERC_MAX, ");
            sql.append("    DT_FIM, ");
            sql.append("    CD_TP_DESCONTO, ");
            sql.append("    FLAG_ENVIO_PROPZ, ");
            sql.append("    FLAG_TP_DESCONTO_PROPZ, ");
            sql.append("    QTDE_ACIMA, ");
            sql.append("    QTDE_PAGUE, ");
            sql.append("    QTDE_LEVE ");
            sql.append("FROM ");
            sql.append("    V_EST_PROD_TBL_DESC_TIPOS ");
            sql.append("WHERE ");
            sql.append("    CD_EMP = 1 ");
            sql.append("    AND CD_FILIAL = ? ");
            sql.append("    AND CD_PROD = ? ");
            sql.append("    AND STS_TBL_DESC = 1 ");
            sql.append("    AND CD_TP_DESCONTO NOT IN(0,3,19) ");
            sql.append("    AND PERC_DESC > 0 ");
            // This parenthesis, closed after the date test, keeps the OR inside it; without it, a
            // row inside its date window would pass whatever its branch, product, status or type.
            sql.append("    AND ( ");
            // Item não tem tabela
            sql.append("            ( ");
            sql.append("                CD_TBL_DESC = 0 ");
            sql.append("                AND DT_INI IS NULL ");
            sql.append("                AND DT_FIM IS NULL ");
            sql.append("            ) ");
            sql.append("            OR ");

            // Same connection-dependent date test as in getProdutoDesconto. A row with null dates
            // fails BETWEEN, so it can pass only through the no-table case.
            if (this.conexao instanceof ConexaoViaServer) {
                sql.append(" CURRENT_TIMESTAMP BETWEEN DT_INI AND DT_FIM + 1 ");
            } else {
                sql.append(" CAST(CURRENT_TIMESTAMP AS DATE) BETWEEN DT_INI AND DT_FIM ");
            }

            sql.append("        ) ");

            pstmt = this.conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdProd);

            resultSet = pstmt.executeQuery();

            List<ProdutoDesconto> pds = this.setObjetoProdutoDesconto(resultSet);

            return pds;

        } catch (SQLException ex) {
            throw new AplicacaoException("Erro ao consultar descontos do produto", ex);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

}
