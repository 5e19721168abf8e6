/*
 * Reads PBM programme and discount data for products and records PBM session data for a budget,
 * all through the connection inherited from ObjetoDAO. Each query method builds its SQL text,
 * binds parameters, and passes the ResultSet to a mapper in this class that turns rows into entity
 * objects. Every method releases its statement and result set through fecharCursores in a finally
 * block. Most methods wrap an SQLException in a PersistenciaException that carries the action, the
 * cause and the SQL text; the two product-list lookups throw an AplicacaoException instead. Calls
 * share only the connection and need no particular order.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.StringUtils;
import br.zenrotec.orcamento.entidade.Convenio;
import br.zenrotec.orcamento.entidade.ProdutoPbm;
import br.zenrotec.orcamento.entidade.dermaclub.EstOrcPbm;
import br.zenrotec.orcamento.entidade.dermaclub.ProdutoDermaclub;
import br.zenrotec.pbm.ProdPbm;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Consulta PBM produtos
 *
 */
public class ConsultaPbmProdutoDao extends ObjetoDAO {

    /**
     * The connection is held by ObjetoDAO as conexao and used by every method. No method in this
     * class commits the connection or closes it.
     */
    public ConsultaPbmProdutoDao(Connection conexao) {
        super(conexao);
    }

    /**
     * Obtem lista de PBM dos produtos
     *
     * @param cdFilial código da filial
     * @param cdproduto código do produto
     * @return List<ProdutoPbm> objetos do tipo produto PBM
     * @throws AplicacaoException
     */
    public List<ProdutoPbm> getPbmsProduto(int cdFilial, int cdproduto) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            sql = new StringBuffer();

            // The first of three UNION ALL branches reads quantity-based PBM discounts from the
            // branch-price table, using the price of the same branch. The project column is left
            // blank in this branch.
            sql.append("SELECT C.CD_CONV, ");
            sql.append("       D.DS_CONV, ");
            sql.append("       '' PROJETO, ");
            sql.append("       A.QT_PROD, ");
            sql.append("       E.VLR_TABELA, ");
            sql.append("       COALESCE(A.PERC_DESC_QTDE, 0) AS PERC_DESC, ");
            sql.append("       C.LINK ");
            sql.append("FROM   EST_PROD_PRECO_DESC_QTDE_PBM_CPL A ");
            sql.append("       INNER JOIN EST_PROD_PRECO_DESC_QTDE_PBM_PRC_FILIAL B ");
            sql.append("               ON A.CD_EMP = B.CD_EMP ");
            sql.append("                  AND A.CD_CONV_PBM = B.CD_CONV_PBM ");
            sql.append("                  AND B.CD_FILIAL = ? ");
            sql.append("       INNER JOIN RC_CLI_CONV_PBM C ");
            sql.append("               ON B.CD_EMP = C.CD_EMP ");
            sql.append("                  AND B.CD_CONV_PBM = C.CD_CONV ");
            sql.append("       INNER JOIN RC_CLI_CONV D ");
            sql.append("               ON C.CD_EMP = D.CD_EMP ");
            sql.append("                  AND C.CD_CONV = D.CD_CONV ");
            sql.append("       INNER JOIN EST_PROD_PRECO E ");
            sql.append("               ON A.CD_EMP = E.CD_EMP ");
            sql.append("                  AND A.CD_PROD = E.CD_PROD ");
            sql.append("                  AND B.CD_FILIAL = E.CD_FILIAL ");
            // CD_EMP is fixed to 1 in all three branches. Only cdFilial and cdproduto come from
            // the caller.
            sql.append("WHERE  A.CD_EMP = 1 ");
            sql.append("       AND A.CD_PROD = ? ");
            // With UNION ALL, the result columns take their names from this first SELECT. Rows
            // from the later branches are therefore also read as QT_PROD and PROJETO, even though
            // those branches alias them as QTDE and DS_PROJETO.
            sql.append("UNION ALL ");
            // The second branch reads per-product convention discounts and always reports a
            // quantity of 1. Only conventions that have a PBM row in RC_CLI_CONV_PBM are included.
            sql.append("SELECT A.CD_CONV, ");
            sql.append("       B.DS_CONV, ");
            sql.append("       ''               PROJETO, ");
            sql.append("       1                QTDE, ");
            sql.append("       C.VLR_TABELA, ");
            sql.append("       COALESCE(A.PERC_DESC_PROD, 0) AS PERC_DESC, ");
            sql.append("       D.LINK ");
            sql.append("FROM   EST_PROD_RC_CLI_CONV A ");
            sql.append("       INNER JOIN RC_CLI_CONV B ");
            sql.append("               ON B.CD_EMP = A.CD_EMP ");
            sql.append("                  AND B.CD_CONV = A.CD_CONV ");
            sql.append("       INNER JOIN EST_PROD_PRECO C ");
            sql.append("               ON A.CD_EMP = C.CD_EMP ");
            sql.append("                  AND A.CD_PROD = C.CD_PROD ");
            sql.append("                  AND C.CD_FILIAL = ? ");
            sql.append("       INNER JOIN RC_CLI_CONV_PBM D ");
            sql.append("               ON B.CD_EMP = D.CD_EMP ");
            sql.append("                  AND B.CD_CONV = D.CD_CONV ");
            sql.append("WHERE  A.CD_EMP = 1 ");
            sql.append("       AND A.CD_PROD = ? ");
            // The correlated subquery drops a convention when the product belongs to a PBM project
            // linked to that same convention. That pairing is returned by the third branch
            // instead, so it does not appear twice.
            sql.append("       AND (SELECT IA.CD_PROD FROM EST_PBM_PROJETO_EST_PROD IA  ");
            sql.append("       	    INNER JOIN EST_PBM_PROJETO_RC_CLI_CONV IC ON IA.CD_EMP = IC.CD_EMP AND IA.CD_PROJETO = IC.CD_PROJETO  ");
            sql.append("       	WHERE IA.CD_PROD = A.CD_PROD AND IC.CD_CONV =  A.CD_CONV LIMIT 1) IS NULL ");
            sql.append("UNION ALL ");
            // The third branch reads project-based PBM discounts and returns the project
            // description in place of the blank project.
            sql.append("SELECT E.CD_CONV, ");
            sql.append("       E.DS_CONV, ");
            sql.append("       B.DS_PROJETO, ");
            sql.append("       1 QTDE, ");
            sql.append("       F.VLR_TABELA, ");
            sql.append("       COALESCE(A.PERC_DESC_PBM, 0) AS PERC_DESC, ");
            // The link is taken from the project if present, otherwise from the convention's PBM
            // row, otherwise it is an empty string.
            sql.append("       COALESCE(B.LINK, D.LINK, '') LINK ");
            sql.append("FROM   EST_PBM_PROJETO_EST_PROD A ");
            sql.append("       INNER JOIN EST_PBM_PROJETO B ");
            sql.append("               ON A.CD_EMP = B.CD_EMP ");
            sql.append("                  AND A.CD_PROJETO = B.CD_PROJETO ");
            sql.append("       INNER JOIN EST_PBM_PROJETO_RC_CLI_CONV C ");
            sql.append("               ON B.CD_EMP = C.CD_EMP ");
            sql.append("                  AND B.CD_PROJETO = C.CD_PROJETO ");
            sql.append("       INNER JOIN RC_CLI_CONV E ");
            sql.append("               ON C.CD_EMP = E.CD_EMP ");
            sql.append("                  AND C.CD_CONV = E.CD_CONV ");
            // This is a LEFT JOIN, so a project convention with no RC_CLI_CONV_PBM row is still
            // returned. Its link then falls back through the COALESCE.
            sql.append("       LEFT JOIN RC_CLI_CONV_PBM D ");
            sql.append("               ON C.CD_EMP = D.CD_EMP ");
            sql.append("                  AND C.CD_CONV = D.CD_CONV ");
            sql.append("       INNER JOIN EST_PROD_PRECO F ");
            sql.append("               ON A.CD_EMP = F.CD_EMP ");
            sql.append("                  AND A.CD_PROD = F.CD_PROD ");
            sql.append("                  AND F.CD_FILIAL = ? ");
            sql.append("WHERE  A.CD_EMP = 1 ");
            sql.append("       AND A.CD_PROD = ? ");
            // Column 6 is PERC_DESC, so the rows come back with the highest discount first. The
            // order of rows with equal discounts is not fixed.
            sql.append("ORDER BY 6 DESC");

            pstmt = conexao.prepareStatement(sql.toString());
            // The placeholders alternate between branch and product, one pair per branch. For
            // example, cdFilial=3 and cdproduto=100 bind 3 to positions 1, 3 and 5, and 100 to
            // positions 2, 4 and 6.
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdproduto);
            pstmt.setInt(3, cdFilial);
            pstmt.setInt(4, cdproduto);
            pstmt.setInt(5, cdFilial);
            pstmt.setInt(6, cdproduto);

            resultSet = pstmt.executeQuery();

            return setObjetoProdutoPbm(resultSet);

        } catch (SQLException ex) {
            String acao = "obter PBMs vínculadas ao produto";
            String causa = "Erro de comando SQL";
            // The SQL text is attached as detail. It is null only when the failure happened before
            // the buffer was created.
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // This runs on both success and failure, after the list has been built from the result
            // set.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Obtem os PBM's DermaClub para os produtos informados
     *
     * @param codigosProdutos lista de códigos de produtos
     * @return List<ProdutoDermaclub> objetos do tipo produto PBM Dermaclub
     * @throws AplicacaoException
     */
    public List<ProdutoDermaclub> getPbmsDermaclub(List<BigDecimal> codigosProdutos) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        // index is first used to find the last product while writing placeholders, and is then
        // reused as the 1-based bind position.
        int index = 0;

        try {

            sql = new StringBuffer();

            // Lists each DermaClub project convention linked to the given products. For each row
            // it returns the convention, product, descriptions, one barcode and the external
            // project code.
            sql.append(" SELECT ");
            sql.append("    RC.CD_CONV, ");
            sql.append("    EPPEP.CD_PROD, ");
            sql.append("    DS_CONV, ");
            sql.append("    DS_PROD, ");
            // The subquery picks at most one barcode for the product, with both flags equal to 0.
            // CD_BARRA is null when no barcode matches.
            sql.append("    (SELECT ");
            sql.append("        CD_BARRA ");
            sql.append("    FROM ");
            sql.append("        EST_PROD_CD_BARRA ");
            sql.append("    WHERE ");
            sql.append("        CD_EMP = EPPEP.CD_EMP ");
            sql.append("        AND CD_PROD = EPPEP.CD_PROD ");
            sql.append("        AND FLAG_PRE_VENCIDOS = 0 ");
            sql.append("        AND EAN_CAIXA_FECHADA = 0 ");
            sql.append("    LIMIT 1) AS CD_BARRA, ");
            sql.append("    PBM_PROJ.CD_PROJETO_EXT ");
            sql.append(" FROM ");
            sql.append("    EST_PBM_PROJETO_EST_PROD EPPEP ");
            sql.append("    INNER JOIN EST_PBM_PROJETO_RC_CLI_CONV EPPRCC ");
            sql.append("        ON EPPEP.CD_EMP = EPPRCC.CD_EMP ");
            sql.append("        AND EPPEP.CD_PROJETO = EPPRCC.CD_PROJETO ");
            sql.append("    INNER JOIN EST_PBM_PROJETO PBM_PROJ ");
            sql.append("        ON EPPEP.CD_EMP = PBM_PROJ.CD_EMP ");
            sql.append("        AND EPPEP.CD_PROJETO = PBM_PROJ.CD_PROJETO ");
            sql.append("    INNER JOIN RC_CLI_CONV RCC ");
            sql.append("        ON RCC.CD_EMP = EPPRCC.CD_EMP ");
            sql.append("        AND RCC.CD_CONV = EPPRCC.CD_CONV ");
            sql.append("    INNER JOIN RC_CLI RC ");
            sql.append("        ON RC.CD_CLI = RCC.CD_CLI");
            sql.append("        AND RC.CD_EMP = RCC.CD_EMP ");
            sql.append("    INNER JOIN EST_PROD EP ");
            sql.append("        ON EP.CD_EMP = EPPEP.CD_EMP ");
            sql.append("        AND EP.CD_PROD = EPPEP.CD_PROD ");
            sql.append(" WHERE ");
            sql.append("    EPPEP.CD_PROD IN ( ");

            // Each code except the last writes " ?," and the last writes "? ) ", which also closes
            // the IN list. For example, three codes produce " ?, ?,? ) ".
            for (BigDecimal cp : codigosProdutos) {
                if (index < codigosProdutos.size() - 1) {
                    sql.append(" ?,");
                } else {
                    sql.append("? ) ");
                }
                ++index;
            }
            // The external routine code and the enabled flag are compared with literals, not bound
            // parameters.
            sql.append("    AND RC.ROT_CONV_EXT = 16 ");
            sql.append("    AND RCC.CONV_HABILITADO = 0 ");

            pstmt = conexao.prepareStatement(sql.toString());

            // Positions start at 1 and follow the list order, so the Nth placeholder receives the
            // Nth code.
            index = 1;
            for (BigDecimal cp : codigosProdutos) {
                pstmt.setBigDecimal(index++, cp);
            }

            resultSet = pstmt.executeQuery();
            // A product linked to several conventions or projects yields one object per pairing.
            return setObjetoProdutoDermaclub(resultSet);

        } catch (SQLException ex) {
            String acao = "obter PBMs DermaClub vínculadas ao produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Salva os dados do PBM na tabela EST_ORC_PBM
     *
     * @param eop objeto do tipo EstOrcPbm com os dados do PBM
     * @return resultado de PreparedStatement.execute()
     * @throws AplicacaoException
     */
    public boolean savePbmDermaClubEstOrcPbm(EstOrcPbm eop) throws AplicacaoException {
        Connection connection = null;
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            // The insert runs on the DAO's shared connection, and nothing here commits it. Whether
            // the row persists depends on that connection's transaction settings.
            connection = conexao;
            sql = new StringBuffer();

            sql.append(" INSERT ");
            sql.append(" INTO EST_ORC_PBM(cd_emp, cd_filial, cd_orc, id_terminal, nsu_req, numero_sessao, cd_projeto_ext, cgc_cpf) ");
            // The eight values are bound in the order the columns are listed.
            sql.append(" VALUES ( ?, ?, ?, ?, ?, ?, ?, ? ); ");

            pstmt = connection.prepareStatement(sql.toString());
            pstmt.setBigDecimal(1, eop.getCdEmp());
            pstmt.setBigDecimal(2, eop.getCdFilial());
            pstmt.setBigDecimal(3, eop.getCdOrcamento());
            pstmt.setString(4, eop.getIdTerminal());
            pstmt.setBigDecimal(5, eop.getNsuReq());
            pstmt.setString(6, eop.getNumeroSessao());
            // The external project code is bound as a primitive int through getCdProjetoExt.
            pstmt.setInt(7, eop.getCdProjetoExt());
            pstmt.setString(8, eop.getCgcCpf());

            // PreparedStatement.execute returns false when the first result is an update count,
            // which is what an INSERT produces. Success is therefore shown by the absence of an
            // exception, not by the returned value.
            return pstmt.execute();

        } catch (SQLException ex) {
            String acao = "salvar dados PBMs DermaClub na tabaela est_orc_pbm";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Preenche o objeto do tipo produto pbm
     *
     * @param rs objeto do tipo ResultSet
     * @return List<ProdutoPbm> objetos do tipo produto pbm
     * @throws SQLException
     */
    public List<ProdutoPbm> setObjetoProdutoPbm(ResultSet rs) throws SQLException {
        // Reads every remaining row in cursor order, so the list keeps the discount ordering of
        // getPbmsProduto. An empty result gives an empty list, not null.
        List<ProdutoPbm> pbms = new ArrayList<ProdutoPbm>();
        while (rs.next()) {
            ProdutoPbm produtoPbm = new ProdutoPbm();
            produtoPbm.setCdPbm(rs.getInt("CD_CONV"));
            produtoPbm.setDescPbm(rs.getString("DS_CONV"));
            produtoPbm.setDescProjeto(rs.getString("PROJETO"));
            // QT_PROD is the name from the first UNION branch and covers rows from all three
            // branches.
            produtoPbm.setQtde(rs.getInt("QT_PROD"));
            produtoPbm.setVlrTabela(rs.getBigDecimal("VLR_TABELA"));
            // PERC_DESC is never SQL NULL because each branch wraps it in COALESCE(..., 0).
            produtoPbm.setPercDesc(rs.getBigDecimal("PERC_DESC"));
            produtoPbm.setLink(rs.getString("LINK"));
            pbms.add(produtoPbm);
        }
        return pbms;
    }

    /**
     * Preenche o objeto do tipo produto Dermaclub
     *
     * @param rs objeto do tipo ResultSet
     * @return List<ProdutoDermaclub> objetos do tipo produto Dermaclub
     * @throws SQLException
     */
    public List<ProdutoDermaclub> setObjetoProdutoDermaclub(ResultSet rs) throws SQLException {

        // Builds one ProdutoDermaclub per row, in the order returned; no rows gives an empty list.
        List<ProdutoDermaclub> pbms = new ArrayList<ProdutoDermaclub>();
        ProdutoDermaclub produtoDermaclub = null;

        while (rs.next()) {
            produtoDermaclub = new ProdutoDermaclub();

            produtoDermaclub.setCd_conv(rs.getBigDecimal("CD_CONV"));
            produtoDermaclub.setCd_prod(rs.getBigDecimal("CD_PROD"));
            produtoDermaclub.setDs_conv(rs.getString("DS_CONV"));
            produtoDermaclub.setDs_prod(rs.getString("DS_PROD"));
            produtoDermaclub.setCd_barra(rs.getString("CD_BARRA"));
            // getInt returns 0 when CD_PROJETO_EXT is SQL NULL, per JDBC.
            produtoDermaclub.setCd_projeto_ext(rs.getInt("CD_PROJETO_EXT"));

            pbms.add(produtoDermaclub);
        }

        return pbms;
    }

    /**
     * Preenche o objeto do tipo convenio
     *
     * @param rs objeto do tipo ResultSet
     * @return Convenio objeto do tipo convenio
     * @throws SQLException
     */
    public Convenio setObjetoConvenio(ResultSet rs) throws SQLException {
        // Reads only the first row. It returns null when the result is empty and ignores any
        // further rows.
        Convenio convenio = null;
        if (rs.next()) {
            convenio = new Convenio();
            convenio.setCdConv(rs.getInt("CD_CONV"));
            convenio.setDsConv(rs.getString("DS_CONV"));
            convenio.setInstrucoes(rs.getString("INSTRUCOES"));
        }
        return convenio;
    }

    /**
     * Obtem os dados do convênio do PBM de acordo com o código do convênio
     *
     * @param cdEmp código da empresa
     * @param cdConv código do convênio do PBM
     * @return Convenio convênio do PBM
     * @throws AplicacaoException
     */
    public Convenio getConvenio(int cdEmp, int cdConv) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            sql = new StringBuffer();

            // Looks up one convention by company and convention code, including its instructions
            // text.
            sql.append(" SELECT  RC_CLI_CONV.CD_CONV,  RC_CLI_CONV.INSTRUCOES, DS_CONV ");
            sql.append(" FROM  RC_CLI_CONV  ");
            sql.append("       WHERE RC_CLI_CONV.CD_EMP =  ? ");
            sql.append("       AND RC_CLI_CONV.CD_CONV =  ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdConv);

            resultSet = pstmt.executeQuery();

            // A null return means no convention matched the two codes.
            return setObjetoConvenio(resultSet);

        } catch (SQLException ex) {
            String acao = "obter dados Convênio";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Verifica se o valor de tabela PBM deve ser usado para o produto
     *
     * @param cdEmp código da empresa
     * @param cdRotConv código de rotina do convênio
     * @param cdProd código do produto
     * @return true se não houver registro ou se o tipo de desconto de preço for 0
     * @throws AplicacaoException
     */
    public boolean isValorTabelaPBMByProduto(int cdEmp, int cdRotConv, int cdProd) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            sql = new StringBuffer();

            // Finds the price-discount type for the product under conventions whose client has the
            // given routine code. A null type is read as 0.
            sql.append("SELECT COALESCE(c.tp_desc_preco, 0) AS tp_desc_preco ");
            sql.append("FROM   rc_cli a ");
            sql.append("       INNER JOIN rc_cli_conv b ");
            sql.append("               ON a.cd_emp = b.cd_emp ");
            sql.append("                  AND a.cd_cli = b.cd_cli ");
            sql.append("       INNER JOIN est_prod_rc_cli_conv c ");
            sql.append("               ON b.cd_emp = c.cd_emp ");
            sql.append("                  AND b.cd_conv = c.cd_conv ");
            sql.append("WHERE  a.cd_emp = ? ");
            sql.append("       AND a.rot_conv_ext = ? ");
            sql.append("       AND c.cd_prod = ?");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdRotConv);
            pstmt.setInt(3, cdProd);

            resultSet = pstmt.executeQuery();

            // No matching convention-product row counts as using the table value, so this returns
            // true.
            if (!resultSet.next()) {
                return true;
            }

            // Only the first row is checked. For example, a type of 0 (or NULL, coalesced to 0)
            // returns true, and a type of 1 returns false.
            return resultSet.getInt("tp_desc_preco") == 0;

        } catch (SQLException ex) {
            String acao = "obter tipo de valor PBM";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Looks up products by barcode, one bound parameter per EAN. The cdFilial argument is not used
     * in the query.
     */
    public List<ProdPbm> getListaProdutoPorListaEan(int cdFilial, List<String> listaEan) throws AplicacaoException {

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        // um marcador de parâmetro por EAN
        StringBuilder marcadores = new StringBuilder();
        // A null list is treated as empty, with no placeholders. Three EANs produce "?,?,?".
        int totalEan = listaEan != null ? listaEan.size() : 0;
        for (int i = 0; i < totalEan; i++) {
            marcadores.append(i > 0 ? ",?" : "?");
        }
        String listaCdEan = marcadores.toString();

        try {

            Connection connection = this.conexao;

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT EP.CD_EMP     AS CD_EMP, ");
            sql.append("       EP.CD_FILIAL AS CD_FILIAL, ");
            sql.append("       EP.CD_PROD    AS CD_PROD, ");
            sql.append("       EP.DS_PROD    AS DS_PROD, ");
            sql.append("       EPCB.CD_BARRA AS CD_BARRA ");
            sql.append("  FROM EST_PROD EP ");
            // The barcode join matches on CD_PROD only. Because the WHERE clause filters on
            // EPCB.CD_BARRA, only products with a barcode in the list come back, one row per
            // matching barcode.
            sql.append("       LEFT JOIN EST_PROD_CD_BARRA EPCB ");
            sql.append("              ON EPCB.CD_PROD = EP.CD_PROD ");
            sql.append(" WHERE EPCB.CD_BARRA IN (").append(listaCdEan).append(") ");

            pstmt = connection.prepareStatement(sql.toString());

            // The bind position is i + 1 because JDBC parameters start at 1.
            for (int i = 0; i < totalEan; i++) {
                pstmt.setString(i + 1, listaEan.get(i));
            }

            resultSet = pstmt.executeQuery();

            List<ProdPbm> lista = getListaProduto(resultSet);

            return lista;

        } catch (SQLException ex) {

            // SQL failures here are wrapped in an AplicacaoException with a fixed message, unlike
            // the PersistenciaException used by the methods above.
            AplicacaoException retornoException = new AplicacaoException("Não foi possível consultar lista de Produtos por código EAN", ex);

            throw retornoException;

        } finally {

            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Looks up products by code and returns one row per product-barcode pair. The cdFilial
     * argument is not used in the query.
     */
    public List<ProdPbm> getListaProdutoPorListaCdProd(int cdFilial, List<Integer> listaCdProd) throws AplicacaoException {

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        // The codes are joined with commas through StringUtils.join and written directly into the
        // IN clause, so no parameters are bound.
        String listaCd = StringUtils.join(listaCdProd.toArray(), ",");

        try {

            Connection connection = this.conexao;

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT EP.CD_EMP     AS CD_EMP, ");
            sql.append("       EP.CD_FILIAL AS CD_FILIAL, ");
            sql.append("       EP.CD_PROD    AS CD_PROD, ");
            sql.append("       EP.DS_PROD    AS DS_PROD, ");
            sql.append("       EPCB.CD_BARRA AS CD_BARRA ");
            sql.append("  FROM EST_PROD EP ");
            // The filter is on EP.CD_PROD, so the LEFT JOIN keeps products without a barcode, and
            // their CD_BARRA is null.
            sql.append("       LEFT JOIN EST_PROD_CD_BARRA EPCB ");
            sql.append("              ON EPCB.CD_PROD = EP.CD_PROD ");
            sql.append(" WHERE EP.CD_PROD IN (").append(listaCd).append(") ");

            pstmt = connection.prepareStatement(sql.toString());

            resultSet = pstmt.executeQuery();

            List<ProdPbm> lista = getListaProduto(resultSet);

            return lista;

        } catch (SQLException ex) {

            AplicacaoException retornoException = new AplicacaoException("Não foi possível consultar lista de Produtos por código do produto", ex);

            throw retornoException;

        } finally {

            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * This mapper is shared by both list lookups and depends on the column aliases they both
     * declare. Each row becomes one ProdPbm, and no rows gives an empty list.
     */
    private List<ProdPbm> getListaProduto(ResultSet rs) throws SQLException {

        List<ProdPbm> lista = new ArrayList<ProdPbm>();

        while (rs.next()) {

            ProdPbm produto = new ProdPbm();

            produto.setCdEmp(rs.getInt("CD_EMP"));
            produto.setCdFilial(rs.getInt("CD_FILIAL"));
            produto.setCdProd(rs.getInt("CD_PROD"));
            produto.setDsProd(rs.getString("DS_PROD"));
            produto.setCdEan(rs.getString("CD_BARRA"));

            lista.add(produto);
        }

        return lista;
    }

}
