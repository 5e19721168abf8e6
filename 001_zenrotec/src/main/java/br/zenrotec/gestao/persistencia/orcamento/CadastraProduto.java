/*
 * Reads and writes product data over a single JDBC connection inherited from ObjetoDAO: product
 * lookups by code or barcode, new product registration, lots, images, discount tables and a
 * temporary discount table. Most methods follow one pattern. They build SQL in a StringBuffer,
 * prepare and bind it, map rows into entity objects, wrap any SQLException in a
 * PersistenciaException that carries an action, a cause and usually the SQL text, and release the
 * statement and result set through fecharCursores in a finally block. Some methods chain others.
 * cadatroProduto validates and then runs four inserts in a fixed order. salvarLote and
 * salvarEstProdDescTemp take a MAX-plus-one code from getNextLote or getProximoRegistro when given
 * zero. getProdutoByCodigoBarra resolves a barcode and then delegates to getProdutoByID.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.DescontoProdutoFinal;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.Produto;
import br.zenrotec.orcamento.entidade.ProdutoArvMercadologica;
import br.zenrotec.orcamento.entidade.ProdutoDescontoQtdeFamilia;
import br.zenrotec.orcamento.entidade.ProdutoEan;
import br.zenrotec.orcamento.entidade.ProdutoFebrafar;
import br.zenrotec.orcamento.entidade.ProdutoItem;
import br.zenrotec.orcamento.entidade.ProdutoMerck;

import java.awt.Image;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields of its own. Its only state is the connection held by ObjetoDAO, so its methods can
 * be called in any order. Several methods still rely on one another's results, such as the
 * generated codes and the validation that runs before the inserts.
 */
public class CadastraProduto extends ObjetoDAO{

    /**
     * Passes the connection to ObjetoDAO. The methods then use the inherited conexao and never
     * open, commit, roll back or close it, so the caller owns the connection's lifecycle and its
     * transaction mode.
     */
    public CadastraProduto(Connection conexao) {
        super(conexao);
    }

    /**
     * Resolves a barcode to a full Produto in two steps. The first query finds the product code
     * for this branch and barcode. getProdutoByID then builds the object. Returns null if no
     * barcode row matches for the branch, or if getProdutoByID finds no product for the code.
     */
    public Produto getProdutoByCodigoBarra(String codigoBarra, int codigoFilial) throws PersistenciaException, AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("EP.CD_PROD, ");
            sql.append("EP.DS_PROD, ");
            sql.append("EPC.CD_FILIAL, ");
            sql.append("EPC.QT_EST, ");
            sql.append("EPBC.CD_BARRA ");
            sql.append("from EST_PROD EP ");
            sql.append("INNER JOIN EST_PROD_CPL EPC ");
            sql.append("ON EPC.CD_PROD = EP.CD_PROD ");
            sql.append("INNER join EST_PROD_CD_BARRA EPBC ");
            sql.append("ON EPBC.CD_PROD = EP.CD_PROD ");
            // The inner joins only match when the product has an EST_PROD_CPL row for the
            // requested branch and a matching EST_PROD_CD_BARRA row, so a barcode for a product
            // without a complement row in that branch yields null.
            sql.append("WHERE EPC.CD_FILIAL = ? and EPBC.CD_BARRA = ?");

            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codigoFilial);//Parametros da pesquisa
            // String.valueOf on a null String reference resolves to the Object overload and binds
            // the literal text "null" rather than SQL NULL.
            pstmt.setString(2, String.valueOf(codigoBarra));
            resultSet = pstmt.executeQuery();

            if (!resultSet.next()) {
                return null;
            }
            int codProd = resultSet.getInt("CD_PROD");
            // Only CD_PROD from the first matching row is used. The description, branch and stock
            // columns selected above are not copied. getProdutoByID prepares its own statement
            // while this result set is still open, and both are closed in this method's finally
            // block.
            return (getProdutoByID(codProd));

        } catch (SQLException ex) {

            String acao = "consultar produto";
            String causa = "Erro de comando SQL";
            // detalhes carries the SQL text into the exception so a failure report shows the exact
            // statement. It stays null only if the failure happened before the buffer was created.
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            // Runs on success and on failure alike. Either handle may still be null here when the
            // failure came before it was assigned.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Calls a table-valued database function and returns its single discount figure as a double.
     * The method declares only AplicacaoException, yet throws PersistenciaException, which
     * therefore has to be an AplicacaoException or unchecked for this to compile.
     */
    public double getProdutoDescontoPosPbm(int codFilial, int codProduto) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            // The function takes three arguments: the literal 1 first, then the branch and the
            // product, bound below in that order.
            sql.append("select * from ufd_est_prod_tbl_desc_pos_pbm(1, ?, ?)"); 

            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codFilial);//Parametros da pesquisa
            pstmt.setInt(2, codProduto);
            

            resultSet = pstmt.executeQuery();

            if (!resultSet.next()) {
                // When the function returns no row the result is 0.0, so a caller cannot tell "no
                // row" apart from a zero discount.
                return 0.0;
            }
            // The column is read by the function's own name. If the function's result column is
            // renamed, this lookup fails with SQLException.
            double desconto = resultSet.getDouble("ufd_est_prod_tbl_desc_pos_pbm");
            return desconto;

        } catch (SQLException ex) {

            String acao = "consultar produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }




    /**
     * Loads one product with its line, manufacturer and active-ingredient data. Returns null when
     * there is no EST_PROD row with this code for company 1.
     */
    public Produto getProdutoByID(int codigoProduto) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("P.CD_PROD, ");
            sql.append("P.DS_PROD, ");
            // COALESCE turns missing values from the left-joined tables into '' or 0. Produto
            // therefore gets empty text or zero, not null, when the product has no line,
            // manufacturer or active ingredient. DS_PROD is not wrapped and can still be null.
            sql.append("COALESCE(L.DS_ARV_MERC_LINHA, '') DS_ARV_MERC_LINHA, ");
            sql.append("COALESCE(F.NM_FABRIC, '') NM_FABRIC, ");
            sql.append("COALESCE(PRA.DS_PRINC_ATIVOS, '') DS_PRINC_ATIVOS, ");
            sql.append("COALESCE(PRA.DS_INDICACOES, '') DS_INDICACOES, ");
            sql.append("COALESCE(PRA.DS_CONTRA_INDICACOES, '') DS_CONTRA_INDICACOES, ");
            sql.append("COALESCE(PRA.DS_EFEITOS_COLATE, '') DS_EFEITOS_COLATE, ");
            sql.append("COALESCE(PRA.RISCO_GRAVIDEZ, 0) RISCO_GRAVIDEZ, ");
            sql.append("COALESCE(PRA.CD_PRINC_ATIVOS, 0) CD_PRINC_ATIVOS ");
            // Every join is a LEFT JOIN, so the product row survives even when the joined tables
            // have nothing for it. A product linked to several active ingredients or tree rows
            // yields several rows, and only the first is mapped.
            sql.append("FROM EST_PROD P LEFT JOIN ");
            sql.append("     EST_PROD_EST_ARV_MERCADOLOGICA PA ON ");
            sql.append("        P.CD_EMP = PA.CD_EMP AND P.CD_PROD = PA.CD_PROD LEFT JOIN ");
            sql.append("     EST_ARV_MERC_LINHA L ON ");
            sql.append("        PA.CD_EMP = L.CD_EMP AND PA.CD_ARV_MERC_LINHA = L.CD_ARV_MERC_LINHA LEFT JOIN ");
            sql.append("     EST_PROD_FABRIC F ON ");
            sql.append("        P.CD_FABRIC = F.CD_FABRIC LEFT JOIN "); 
            sql.append("    EST_PROD_PRINC_ATIVOS_EST_PROD PAV ON ");
            sql.append("        P.CD_EMP = PAV.CD_EMP AND P.CD_PROD = PAV.CD_PROD LEFT JOIN ");
            sql.append("    EST_PROD_PRINC_ATIVOS PRA ON ");
            sql.append("        PAV.CD_PRINC_ATIVOS = PRA.CD_PRINC_ATIVOS ");
            // The company code is fixed at 1 in the query, and only the product code is a
            // parameter.
            sql.append("WHERE P.CD_EMP = 1 AND P.CD_PROD = ?");

            //Executa a consulta
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codigoProduto);

            resultSet = pstmt.executeQuery();

            // The mapper advances the cursor itself, so no next() call belongs here.
            Produto produto = setObjetoProduto(resultSet);

            return produto;

        } catch (SQLException ex) {

            String acao = "consultar produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    /**
     * Maps at most one row, the first one. Returns null when the result set is empty. Any further
     * rows, such as one per extra active ingredient from getProdutoByID's joins, are left unread.
     */
    private static Produto setObjetoProduto(ResultSet rs) throws SQLException {

        Produto produto = null;

        if (rs.next()) {

            produto = new Produto();
            produto.setCdProd(rs.getInt("CD_PROD"));
            produto.setCdPrincAtivos(rs.getInt("CD_PRINC_ATIVOS"));
            produto.setDsContraIndicacoes(rs.getString("DS_CONTRA_INDICACOES"));
            produto.setDsEfeitosColate(rs.getString("DS_EFEITOS_COLATE"));
            produto.setDsIndicacoes(rs.getString("DS_INDICACOES"));
            produto.setDsPrincAtivos(rs.getString("DS_PRINC_ATIVOS"));
            produto.setDsProd(rs.getString("DS_PROD"));
            produto.setDsArvMercLinha(rs.getString("DS_ARV_MERC_LINHA"));
            produto.setNmFabric(rs.getString("NM_FABRIC"));
            produto.setRiscoGravidez(rs.getInt("RISCO_GRAVIDEZ"));
        }

        return produto;
    }

    /**
     * Returns every barcode stored for the product whose FLAG_PRE_VENCIDOS is 0, in whatever order
     * the database returns them. Returns an empty list, never null, when none match.
     */
    public List<String> getCodigosDeBarra(int codigoDoProduto) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            // Rows flagged with a nonzero FLAG_PRE_VENCIDOS are excluded. getEanPrecoFabrica
            // applies the same filter when it picks its MAX barcode.
            sql.append("select * from est_prod_cd_barra where cd_prod = ? and flag_pre_vencidos = 0 ");
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codigoDoProduto);

            resultSet = pstmt.executeQuery();
            List<String> buffer = new ArrayList<>();

            // The null check lets a null result set fall through to an empty list instead of
            // throwing.
            while (resultSet != null && resultSet.next()) {

                buffer.add(resultSet.getString("cd_barra"));
            }

            return buffer;

        } catch (java.sql.SQLException ex) {

            String acao = "obter códigos de barra do produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Cadastra Produto
     * @param produtoItem
     * @return boolean
     * @throws AplicacaoException
     */
    public boolean cadatroProduto(ProdutoItem produtoItem) throws AplicacaoException {
        // sql is never assigned in this method, so the detalhes built from it below is always
        // null.
        StringBuffer sql = null;
        
        //Consiste os dados
        try {
            // Validation runs before any insert, so an item without EANs, with a blank EAN or
            // without branches is rejected before any table is written. After that, addProduto
            // returning 0 makes this method return false, and the complement, price and barcode
            // inserts run in that order, each throwing PersistenciaException if one of its rows is
            // not inserted.
            validaDadosProdutos(produtoItem);
        } catch (SQLException ex) {
            //Monta erro e retorna
            String acao = "validar produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        }
        
        //Adiciona o produto
        if (addProduto(produtoItem) == 0) return false;
        
        //Adiciona complemento
        addProdutoComplemento(produtoItem);
        
        //Adiciona Preco
        addProdutoPreco(produtoItem);
        
        //Adiciona Codigo de Barra
        addProdutoBarra(produtoItem);
               
        // Reached only after all four inserts succeeded. The method issues no commit or rollback,
        // so if a later step throws, the rows written by earlier steps stay as the connection's
        // transaction mode leaves them.
        return true;
    }
    
    /**
     * Adiciona produto
     * @param produtoItem
     * @return int quantidade inserida
     * @throws AplicacaoException 
     */
    public int addProduto(ProdutoItem produtoItem) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        // resultSet is never assigned in this insert method. It is kept only so that the shared
        // fecharCursores call receives it, as null.
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("INSERT INTO EST_PROD (CD_PROD, DS_PROD, DS_USUAL, "); 
            sql.append("APRES_EMB_CP, APRES_QT_CP, APRES_EMB_VD, APRES_QT_VD, "); 
            sql.append("STS_PROD, CTR_PMC,NR_NCM, PROD_USO_CONT, FLAG_REQUER_RECEIT, "); 
            sql.append("FLAG_PRODUTO_CONTROLADO, CD_FABRIC, CD_FILIAL, CD_EMP, CD_USU, DT_CAD ) ");
            // There are fifteen placeholders, bound below from position 1 to 15. CD_EMP and CD_USU
            // are the literal 1 and DT_CAD is stamped by the database with GETDATE(), so none of
            // these three come from produtoItem.
            sql.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, GETDATE() );");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, produtoItem.getCodProd());
            pstmt.setString(2, produtoItem.getDsProd());
            pstmt.setString(3, produtoItem.getDsUsual());
            pstmt.setInt(4, produtoItem.getApresEmbCp());
            pstmt.setInt(5, produtoItem.getApresQdCp());
            pstmt.setInt(6, produtoItem.getApresEmbVd());
            pstmt.setInt(7, produtoItem.getApresQdVd());
            pstmt.setInt(8, produtoItem.getStsProd());
            pstmt.setInt(9, produtoItem.getCtrPmc());
            pstmt.setInt(10, produtoItem.getNrNcm());
            pstmt.setInt(11, produtoItem.getProdUsoCont());
            pstmt.setInt(12, produtoItem.getFlagRequerReceit());
            pstmt.setInt(13, produtoItem.getFlagProdutoControlado());
            pstmt.setInt(14, produtoItem.getCdFabric());
            // EST_PROD gets a single CD_FILIAL, the first entry of the branch list. When called
            // through cadatroProduto the list has already been checked as non-empty. A direct call
            // with an empty list makes get(0) throw IndexOutOfBoundsException.
            pstmt.setInt(15, produtoItem.getLstProdFilial().get(0));//FIXME ao inserir em lista jogar loop
            
            // Returns the number of rows inserted. cadatroProduto treats 0 as failure and stops
            // before writing the complement, price and barcode rows.
            return pstmt.executeUpdate();// cd_emp = 1 cd_usu = 1 dt_cad = sysdate

        } catch (java.sql.SQLException ex) {

            String acao = "inserir produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Inclui complemento do Produto
     * @param produtoItem
     * @throws AplicacaoException 
     */
    public void addProdutoComplemento(ProdutoItem produtoItem) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            // Writes one EST_PROD_CPL row per branch in the item's branch list, all with the same
            // product code and cost.
            sql.append("INSERT INTO EST_PROD_CPL ( CD_PROD, VLR_CUSTO, CD_FILIAL, CD_EMP, CD_USU, DT_CAD ) ");
            sql.append("VALUES (?, ?, ?, 1, 1, GETDATE() );");

            // One prepared statement is reused for every branch. Only the parameters change
            // between executions.
            pstmt = this.conexao.prepareStatement(sql.toString());
            List<Integer> LstFilial = produtoItem.getLstProdFilial();
            //Insere um complemento para cada filial
            for (Integer filial : LstFilial){
            
                // Clearing first means a parameter left unset in a later pass fails instead of
                // silently reusing the previous branch's value.
                pstmt.clearParameters();
                pstmt.setInt(1, produtoItem.getCodProd());
                pstmt.setBigDecimal(2, produtoItem.getVlrCusto());
                pstmt.setInt(3, filial);// cd_emp = 1 cd_usu = 1 dt_cad = sysdate

                // A zero update count is turned into a SQLException inside the try, so it gets the
                // same wrapping as a driver error. Rows already inserted for earlier branches in
                // the list are not undone here.
                if (pstmt.executeUpdate() == 0) throw new SQLException("Produto " + produtoItem.getCodProd() + "-" + produtoItem.getDsProd() + " não inserido para filial " + filial);
            }              
            
        } catch (java.sql.SQLException ex) {

            String acao = "inserir produto complemento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Inclui preco no produto
     * @param produtoItem
     * @throws AplicacaoException 
     */
    public void addProdutoPreco(ProdutoItem produtoItem) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            // The statement is a small T-SQL batch. It computes a new CD_CTR in a variable and
            // then inserts with it, so the code is generated inside the database rather than in
            // Java.
            sql.append(" DECLARE @CD_CTR INT;");
            // Example: an empty EST_PROD_PRECO gives ISNULL(NULL, 0) + 1 = 1. A table whose
            // highest CD_CTR is 41 gives 42. The batch runs again for each branch, so a second
            // branch reads its own first insert and gets 43.
            sql.append(" SET @CD_CTR = (SELECT ISNULL(MAX(CD_CTR), 0) + 1 FROM EST_PROD_PRECO);");
            sql.append("INSERT INTO EST_PROD_PRECO ( CD_PROD, VLR_TABELA, VLR_OFERTA, CD_FILIAL, CD_EMP, CD_USU, CD_CTR, DT_CAD ) ");
            sql.append("VALUES (?, ?, ?, ?, 1, 1, @CD_CTR, GETDATE() );");
            pstmt = this.conexao.prepareStatement(sql.toString());
            
            List<Integer> LstFilial = produtoItem.getLstProdFilial();
            //Insere um preço para cada filial
            for (Integer filial : LstFilial){
            
                pstmt.clearParameters();
                pstmt.setInt(1, produtoItem.getCodProd());
                // VLR_TABELA is filled from getVlrVenda and VLR_OFERTA from getVlrOferta, so the
                // two getters map to columns with different names.
                pstmt.setBigDecimal(2, produtoItem.getVlrVenda());
                pstmt.setBigDecimal(3, produtoItem.getVlrOferta());
                pstmt.setInt(4, filial);// cd_emp = 1 cd_usu = 1 dt_cad = sysdate

                // As with the complement rows, a zero count on any branch raises SQLException.
                // Price rows written for earlier branches remain.
                if (pstmt.executeUpdate() == 0) throw new SQLException("Produto " + produtoItem.getCodProd() + "-" + produtoItem.getDsProd() + " não inserido preço para filial " + filial);
            }                   
            
        } catch (java.sql.SQLException ex) {

            String acao = "inserir produto complemento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Valida dados do produto
     * @param produtoItem
     * @throws SQLException 
     */
    private void validaDadosProdutos(ProdutoItem produtoItem) throws SQLException{
    
        //Consiste se possui EAN
        if (produtoItem.getLstEan() == null || produtoItem.getLstEan().isEmpty()) throw new SQLException ("Lista de código de barras EAN não informado");
        
        //Verifica se possui todas os EANs
        List<ProdutoEan> produtoEans = produtoItem.getLstEan();
        // Validation failures are raised as SQLException so that cadatroProduto's SQLException
        // handler wraps them in PersistenciaException. The EAN list is checked for null or empty
        // before this iterator is created, so iteration here never sees a null list.
        Iterator it = produtoEans.iterator();
        
        while (it.hasNext()){
        
            ProdutoEan produtoEan = (ProdutoEan) it.next();
            
            // Both null and "" are rejected. The position reported is indexOf, the first element
            // equal to this one. Example: for a list whose second entry has a blank EAN, the
            // message ends with 1.
            if (produtoEan.getEan() == null || produtoEan.getEan().equals("")) throw new SQLException ("EAN não informado para o item na posição " + produtoEans.indexOf(produtoEan));
        }
        
        //Verifica a lista de filial para inserir
        if (produtoItem.getLstProdFilial() == null || produtoItem.getLstProdFilial().isEmpty()) throw new SQLException ("Lista de filiais para cadastro não informado");
    }
    
    /**
     * Add Codigo de barra
     * @param produtoItem
     * @throws AplicacaoException 
     */
    private void addProdutoBarra(ProdutoItem produtoItem) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            // Writes one EST_PROD_CD_BARRA row per EAN. CD_EMP and CD_USU are the literal 1 and
            // DT_CAD comes from GETDATE().
            sql.append("INSERT INTO EST_PROD_CD_BARRA ( CD_PROD, CD_BARRA, NAO_EXPORTAR, EAN_CAIXA_FECHADA, CD_EMP, CD_USU, DT_CAD ) ");
            sql.append("VALUES (?, ?, ?, ?, 1, 1, GETDATE());");
            pstmt = this.conexao.prepareStatement(sql.toString());
            
            List<ProdutoEan> produtoEans = produtoItem.getLstEan();
            
            // The EANs are inserted in list order. A failure partway leaves the earlier EANs
            // inserted and stops at the failing one.
            Iterator it = produtoEans.iterator();
            while (it.hasNext()){
                
                ProdutoEan produtoEan = (ProdutoEan) it.next();
                
                pstmt.clearParameters();
                pstmt.setInt(1, produtoItem.getCodProd());
                pstmt.setString(2, produtoEan.getEan());
                // NAO_EXPORTAR is filled from getEnvioPdv and EAN_CAIXA_FECHADA from getCxFech, so
                // the entity and column names differ here.
                pstmt.setInt(3, produtoEan.getEnvioPdv());
                pstmt.setInt(4, produtoEan.getCxFech());   // cd_emp = 1 cd_usu = 1 dt_cad = sysdate

                // A zero update count becomes a SQLException naming the EAN, which the catch below
                // then wraps.
                if (pstmt.executeUpdate() == 0) throw new SQLException("Produto " + produtoItem.getCodProd() + "-" + produtoItem.getDsProd() + " não inserido ean número " + produtoEan.getEan());
            }                   
            
        } catch (java.sql.SQLException ex) {

            String acao = "inserir produto complemento";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }  

 /**
  * Looks up the stored photo path for a company and product and hands it to AWT to build an Image.
  */
 public Image getImagemProduto(int empresa, int codigoProduto) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        Image imagem = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append(" SELECT END_FOTO ");
            sql.append(" FROM EST_PROD_INF_DIVERS ");
            sql.append(" WHERE CD_EMP = ? AND CD_PROD = ? ");

            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, empresa);
            pstmt.setInt(2, codigoProduto);
            resultSet = pstmt.executeQuery(); 


            // A missing row is raised as SQLException, so the caller receives a
            // PersistenciaException rather than null.
            if (!resultSet.next()){
                throw new SQLException("Imagem do Produto não encontrada! ");
            }

            String f = resultSet.getString("END_FOTO");
            
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            // Toolkit.getImage loads the image data lazily, so a path that points nowhere produces
            // an Image object here rather than an exception. A null END_FOTO goes straight to the
            // toolkit.
            imagem = toolkit.getImage(f);
            return imagem;

        } catch (SQLException ex) {

            String acao = "consultar imagem do produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }  
    
    /**
     * Lists the lots of one product in one branch that are not yet past their validity and still
     * have a positive quantity left after subtracting QTDE_LOTE. The soonest-expiring lot comes
     * first. Returns an empty list when there are none.
     */
    public List<Lote> getLotePorProdutoQtde(int codigoProduto, int codigoFilial) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
        
            Connection connection = this.conexao;

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("EPCL.CD_LOTE, ");
            sql.append("EPCL.CD_PROD, ");
            sql.append("EPCL.NR_LOTE, ");
            sql.append("EPCL.DT_FABR, ");
            sql.append("EPCL.CD_FILIAL, ");
            sql.append("EPCL.DT_VALID, ");
            // Example: QTDE_PROD 10 and QTDE_LOTE 4 give a quantity of 6. The filter below tests
            // this net quantity, so only lots with a positive net quantity are returned.
            sql.append("EPCL.QTDE_PROD - EPCL.QTDE_LOTE AS QTDE_PROD, ");
            sql.append("EP.NR_REG_MS, ");
            sql.append("EPCL.CD_AGREGADOR ");
            sql.append("FROM EST_PROD_CPL_LOTE AS EPCL ");
            // The subquery narrows EST_PROD to the same product, and the natural join matches on
            // the columns the two sides share by name, which attaches NR_REG_MS to each lot row.
            sql.append("NATURAL JOIN (SELECT CD_PROD, NR_REG_MS FROM EST_PROD WHERE CD_PROD = ? ) AS EP ");
            sql.append("WHERE EPCL.CD_EMP = 1 AND CD_PROD = ? ");
            sql.append("AND EPCL.CD_FILIAL = ? ");
            // Uses >=, so a lot whose validity equals the current timestamp is still listed.
            // getLotePorProduto uses >, which excludes it.
            sql.append("AND EPCL.DT_VALID >= CURRENT_TIMESTAMP ");
            sql.append("AND EPCL.QTDE_PROD - EPCL.QTDE_LOTE > 0 ");
            sql.append("ORDER BY EPCL.DT_VALID");
            
            //Executa a consulta
            pstmt = connection.prepareStatement(sql.toString());
            // The product code is bound twice, once for the subquery and once for the outer WHERE,
            // followed by the branch.
            pstmt.setInt(1, codigoProduto);
            pstmt.setInt(2, codigoProduto);
            pstmt.setInt(3, codigoFilial);
            resultSet = pstmt.executeQuery();

            return (setObjetoLote(resultSet));
                

        } catch (SQLException ex) {
            String acao = "Obter lotes";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Like getLotePorProdutoQtde, but it reports and filters on the raw QTDE_PROD with no
     * QTDE_LOTE deduction, and it drops lots whose validity equals the current timestamp. Results
     * are ordered by validity, earliest first.
     */
    public List<Lote> getLotePorProduto(int codigoProduto, int codigoFilial) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("EPCL.CD_LOTE, ");
            sql.append("EPCL.CD_PROD, ");
            sql.append("EPCL.NR_LOTE, ");
            sql.append("EPCL.DT_FABR, ");
            sql.append("EPCL.CD_FILIAL, ");
            sql.append("EPCL.DT_VALID, ");
            // This is the stored QTDE_PROD as is. Example: a lot with QTDE_PROD 10 and QTDE_LOTE 4
            // is listed here with 10, while getLotePorProdutoQtde lists it with 6.
            sql.append("EPCL.QTDE_PROD, ");
            sql.append("EPCL.CD_AGREGADOR, ");
            sql.append("EP.NR_REG_MS ");
            sql.append("FROM EST_PROD_CPL_LOTE AS EPCL ");
            sql.append("NATURAL JOIN (SELECT CD_PROD, NR_REG_MS FROM EST_PROD WHERE CD_PROD = ? ) AS EP ");
            sql.append("WHERE EPCL.CD_EMP = 1 AND EPCL.CD_PROD = ? ");
            sql.append("AND EPCL.CD_FILIAL = ? ");
            sql.append("AND EPCL.DT_VALID > CURRENT_TIMESTAMP ");
            sql.append("AND EPCL.QTDE_PROD > 0 ");
            sql.append("ORDER BY EPCL.DT_VALID");
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, codigoProduto);
            pstmt.setInt(2, codigoProduto);
            pstmt.setInt(3, codigoFilial);
            resultSet = pstmt.executeQuery();

            return (setObjetoLote(resultSet));
                      
        } catch (SQLException ex) {
            String acao = "Obter lotes";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Maps every remaining row into a Lote in cursor order, so the query's ORDER BY decides list
     * order. It reads columns by the names DT_FABR, DT_VALID, QTDE_PROD, CD_AGREGADOR, NR_REG_MS
     * and CD_PROD, so any query feeding it must expose exactly those labels.
     */
    private List<Lote> setObjetoLote(ResultSet rs) throws SQLException {

        List<Lote> lotes = new ArrayList<Lote>();
        
        while (rs.next()) {
                
            Lote l = new Lote();
            l.setCodigoLote(rs.getInt("CD_LOTE"));
            l.setNumeroLote(rs.getString("NR_LOTE"));
            l.setFabricacaoLote(rs.getDate("DT_FABR"));
            l.setValidadeLote(rs.getDate("DT_VALID"));
            // Whether this is the net or the raw quantity depends on the calling query, since both
            // alias their figure as QTDE_PROD.
            l.setQuantidade(rs.getInt("QTDE_PROD"));
            l.setCdAgregador(rs.getString("CD_AGREGADOR"));
            l.setRegistroMs(rs.getString("NR_REG_MS"));
            l.setCodigoItem(rs.getInt("CD_PROD"));
                

            lotes.add(l);
        }
        
        return lotes;
    }
    
    /**
     * Finds a lot by its lot number and product across all branches. Only the earliest-validity
     * match is returned, or null when none exists.
     */
    public Lote getLote(String cdLote, int codProduto) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("EPCL.CD_LOTE, ");
            sql.append("EPCL.CD_PROD, ");
            sql.append("EPCL.NR_LOTE, ");
            sql.append("EPCL.CD_FILIAL, ");
            // COALESCE of a column with itself returns that column unchanged. It exists to give
            // the VALIDADE and FABRICACAO aliases that setObjetoNumLote reads, so renaming these
            // aliases breaks the mapper.
            sql.append("COALESCE(EPCL.DT_VALID,EPCL.DT_VALID) AS VALIDADE, ");
            sql.append("COALESCE(EPCL.DT_FABR,EPCL.DT_FABR) AS FABRICACAO, ");
            sql.append("EPCL.QTDE_PROD, ");
            sql.append("EPCL.CD_AGREGADOR, ");
            sql.append("EP.NR_REG_MS ");
            sql.append("FROM EST_PROD_CPL_LOTE AS EPCL ");
            // Unlike the lot-list queries, this subquery is not filtered by product. The product
            // filter is applied only in the outer WHERE below.
            sql.append("NATURAL JOIN (SELECT CD_PROD, NR_REG_MS FROM EST_PROD) AS EP ");
            sql.append("WHERE EPCL.CD_EMP = 1 ");
            sql.append("AND EPCL.NR_LOTE = ? ");
            sql.append("AND EPCL.CD_PROD = ? ");
            // No branch filter is applied, so when the same lot number exists in several branches,
            // ordering by VALIDADE decides which one the mapper takes.
            sql.append("ORDER BY VALIDADE");
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, cdLote);
            pstmt.setInt(2, codProduto);
            resultSet = pstmt.executeQuery();

            return (setObjetoNumLote(resultSet));                
                
        } catch (SQLException ex) {

            String acao = "Obter lotes";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Maps only the first row and returns null for an empty result. It reads the VALIDADE and
     * FABRICACAO aliases, not DT_VALID and DT_FABR, so it fits getLote and getLoteBipe but not the
     * lot-list queries.
     */
    private Lote setObjetoNumLote(ResultSet rs) throws SQLException {
        Lote lote = null;

        if (rs.next()) {
            lote = new Lote();
            lote.setCodigoLote(rs.getInt("CD_LOTE"));
            lote.setNumeroLote(rs.getString("NR_LOTE"));
            lote.setValidadeLote(rs.getDate("VALIDADE"));
            lote.setFabricacaoLote(rs.getDate("FABRICACAO"));
            lote.setQuantidade(rs.getInt("QTDE_PROD"));
            lote.setCdAgregador(rs.getString("CD_AGREGADOR"));
            lote.setRegistroMs(rs.getString("NR_REG_MS"));
            lote.setCodigoItem(rs.getInt("CD_PROD"));
        }

        return lote;
    }
    
    /**
     * Obtem o proximo numero de Lote
     * @param cdFilial
     * @return 
     */
    public int getNextLote(int cdFilial) throws PersistenciaException {

        // Returns the highest CD_LOTE stored, not the next one. salvarLote adds 1 to it. The query
        // has no WHERE clause, so the maximum covers every branch and product in
        // EST_PROD_CPL_LOTE.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("select MAX(CD_LOTE) AS CD_LOTE from EST_PROD_CPL_LOTE;"); 

            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
   
            resultSet = pstmt.executeQuery();

            int ultimoRegistro = 0;
            if (resultSet.next()){
                // On an empty table MAX returns NULL, which getInt reads as 0. The method then
                // returns 0, and salvarLote assigns lot code 1.
                ultimoRegistro = resultSet.getInt("CD_LOTE");
            }

            return ultimoRegistro;

        } catch (SQLException ex) {

            String acao = "obter próximo código do Lote";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Salva o Lote 
     * @param salLote
     * @param cdFilial
     * @return int -- valor do lote salvo
     * @throws AplicacaoException 
     */
    public int salvarLote(Lote salLote, int cdFilial) throws AplicacaoException {
        
        // Inserts a lot for the given branch. When the Lote's code is 0, it first replaces it with
        // getNextLote plus 1, which writes the new code into the caller's object. It returns the
        // code used, so the caller learns the generated value.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Verifica se existe codigo do lote
            if (salLote.getCodigoLote() == 0)
                salLote.setCodigoLote(getNextLote(cdFilial) + 1);
            
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("INSERT INTO EST_PROD_CPL_LOTE "); 
            sql.append("(CD_EMP, CD_FILIAL, CD_LOTE, CD_PROD, NR_LOTE, DT_VALID, QTDE_PROD, DT_FABR, DT_CAD, CD_AGREGADOR) ");
            sql.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
                        
            pstmt = this.conexao.prepareStatement(sql.toString());
            // CD_EMP is bound as the literal 1, matching the company filter used by the lot
            // queries.
            pstmt.setInt(1, 1);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, salLote.getCodigoLote());
            pstmt.setInt(4, salLote.getCodigoItem());
            pstmt.setString(5, salLote.getNumeroLote());
            // Validity and manufacture dates pass through ObjetoDAO.toSqlDate before binding.
            pstmt.setDate(6, super.toSqlDate(salLote.getValidadeLote()));
            pstmt.setInt(7, salLote.getQuantidade());
            pstmt.setDate(8, super.toSqlDate(salLote.getFabricacaoLote()));
            // The cast requires getDateDB to return a java.sql.Date at runtime. Any other Date
            // subclass would throw ClassCastException here.
            pstmt.setDate(9, (Date)getDateDB());
            pstmt.setString(10, salLote.getCdAgregador());

            // execute() is used without checking an update count, so success means only that no
            // SQLException was raised.
            pstmt.execute();
            
            return salLote.getCodigoLote();

        } catch (java.sql.SQLException ex) {

            String acao = "inserir lote";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }                
    }
    
    /**
     * Realiza a alteração do lote
     * @param altLote
     * @throws AplicacaoException 
     */
    public void alterarLote(Lote altLote) throws AplicacaoException {
        
        // Overwrites validity, quantity, manufacture date and aggregator of an existing lot.
        // Product, branch and company are not changed.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("UPDATE EST_PROD_CPL_LOTE SET ");
            sql.append("DT_VALID = ?, QTDE_PROD = ?, DT_FABR = ?, CD_AGREGADOR = ? ");
            // Rows are matched on both CD_LOTE and NR_LOTE. A Lote whose code and number do not
            // belong to the same row updates nothing, and no error is raised.
            sql.append("WHERE CD_LOTE = ? AND NR_LOTE = ?");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setDate(1, super.toSqlDate(altLote.getValidadeLote()));
            pstmt.setInt(2, altLote.getQuantidade());
            pstmt.setDate(3, super.toSqlDate(altLote.getFabricacaoLote()));
            pstmt.setString(4, altLote.getCdAgregador());
            pstmt.setInt(5, altLote.getCodigoLote());
            pstmt.setString(6, altLote.getNumeroLote());
            
            pstmt.execute();

        } catch (java.sql.SQLException ex) {

            String acao = "Alterar lote";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }                
    }


/**
 * Asks a database function for the quantity discount that applies to a customer, product family
 * and quantity in a branch. Returns null when the function yields no row and maps only the first
 * row otherwise.
 */
public ProdutoDescontoQtdeFamilia getDescontoQtdeFamilia(int cdFilial, int cdCli, int cdFamilia, int qtde) throws AplicacaoException {
        ProdutoDescontoQtdeFamilia retorno = null;

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            StringBuffer sql = new StringBuffer();
            sql.append("select * from ufd_est_prod_tbl_desc_qtde_familia(?, ?, ?, ?)");
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdCli);
            pstmt.setInt(3, cdFamilia);
            pstmt.setInt(4, qtde);

            resultSet = pstmt.executeQuery();
            if (resultSet.next()) {
                
                retorno = new ProdutoDescontoQtdeFamilia();
                retorno.setCdTblDesc(resultSet.getInt("CD_TBL_DESC"));
                retorno.setPercDesc(resultSet.getBigDecimal("PERC_DESC"));
                retorno.setCdTpDesconto(resultSet.getInt("TP_DESC"));
                retorno.setDsTipoDesc(resultSet.getString("DS_TP_DESC"));
                retorno.setQtdePagaAgregado(resultSet.getInt("QTDE_PAG_AGR"));
                // Family and quantity are copied from the arguments rather than read from the
                // result, so the object echoes what was asked.
                retorno.setCdFamilia(cdFamilia);
                retorno.setQtde(qtde);
            }
                       
            return retorno;

        } catch (java.sql.SQLException ex) {

            // This wrapper passes the same descriptive text as action, cause and details, so the
            // SQL text is not included in the exception.
            throw new PersistenciaException(ex, "Consultar desconto de quantidade de produto por familia", "Consultar desconto de quantidade de produto por familia", "Consultar desconto de quantidade de produto por familia");
            
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Consultar Lote bipado de um produto especifico
     * @param cdLote
     * @param codProduto
     * @return
     * @throws AplicacaoException 
     */
    public Lote getLoteBipe(String cdLote, int codProduto) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            
            //Monta a string SQL
            sql = new StringBuffer();
            // Same lookup as getLote, but the quantity is the net QTDE_PROD minus QTDE_LOTE,
            // aliased back to QTDE_PROD so that setObjetoNumLote reads it unchanged. Example:
            // QTDE_PROD 10 and QTDE_LOTE 7 come back as 3. There is no positive-quantity or
            // validity filter, so an exhausted or expired lot can still be returned.
            sql.append("SELECT ");
            sql.append("EPCL.CD_LOTE, ");
            sql.append("EPCL.CD_PROD, ");
            sql.append("EPCL.NR_LOTE, ");
            sql.append("EPCL.CD_FILIAL, ");
            sql.append("EPCL.CD_AGREGADOR, ");
            sql.append("COALESCE(EPCL.DT_VALID,EPCL.DT_VALID) AS VALIDADE, ");
            sql.append("COALESCE(EPCL.DT_FABR,EPCL.DT_FABR) AS FABRICACAO, ");
            sql.append("EPCL.QTDE_PROD - EPCL.QTDE_LOTE AS QTDE_PROD, ");
            sql.append("EP.NR_REG_MS ");
            sql.append("FROM EST_PROD_CPL_LOTE AS EPCL ");
            sql.append("NATURAL JOIN (SELECT CD_PROD, NR_REG_MS FROM EST_PROD) AS EP ");
            sql.append("WHERE EPCL.CD_EMP = 1 ");
            sql.append("AND EPCL.NR_LOTE = ? ");
            sql.append("AND EPCL.CD_PROD = ? ");
            sql.append("ORDER BY VALIDADE");
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setString(1, cdLote);
            pstmt.setInt(2, codProduto);
            resultSet = pstmt.executeQuery();

            return (setObjetoNumLote(resultSet));                
                
        } catch (SQLException ex) {

            String acao = "Obter lotes";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Reads the final per-product discounts from a database function for a control code and
     * payment method, and derives a percentage for each row. Returns an empty collection when the
     * function returns no rows.
     */
    public Collection<DescontoProdutoFinal> getDescontoFinal(int cdFilial, int cdControle, int cdFrmPgto) throws AplicacaoException {
        Collection<DescontoProdutoFinal> retorno = new ArrayList<DescontoProdutoFinal>();

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            StringBuffer sql = new StringBuffer();
            sql.append("select * from p_est_prod_desc_final(?,?,?,?,?,?)");            
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            // Positions 1, 3 and 5 are the fixed values 1, 0 and 2. Only the branch, control code
            // and payment method come from the caller.
            pstmt.setInt(1, 1);
            pstmt.setInt(2, cdFilial);
            pstmt.setInt(3, 0);
            pstmt.setInt(4, cdControle);
            pstmt.setInt(5, 2);           
            pstmt.setInt(6, cdFrmPgto);

            resultSet = pstmt.executeQuery();
            
            while (resultSet.next()) {                
                DescontoProdutoFinal descontoProduto = new DescontoProdutoFinal();
                
                descontoProduto.setCodPoduto(resultSet.getInt("CD_PROD"));
                descontoProduto.setCodTblDesc(resultSet.getInt("CD_TBL_DESC"));
                descontoProduto.setDsTblDesc(resultSet.getString("DS_TBL_DESC"));
                descontoProduto.setQtItens(resultSet.getInt("QT_IT"));
                descontoProduto.setVlrDesconto(resultSet.getBigDecimal("VLR_DESCONTO"));
                descontoProduto.setVlrItem(resultSet.getBigDecimal("VLR_ITEM"));
                descontoProduto.setVlrVendaItem(resultSet.getBigDecimal("VLR_DESC_ITEM"));
                descontoProduto.setDescAgregado(resultSet.getInt("AGREGACAO"));
                // A percentage is computed only when both the discount and the item value are
                // positive. Otherwise it is set to zero, which also keeps the later division from
                // dividing by a zero item value.
                if (descontoProduto.getVlrDesconto().compareTo(BigDecimal.ZERO)>0
                &&  descontoProduto.getVlrItem().compareTo(BigDecimal.ZERO)>0){
                    BigDecimal percDesc = descontoProduto.getVlrDesconto();
                    // Per-unit discount times 100, divided by the item value, to 4 decimals with
                    // banker's rounding. Example: VLR_DESCONTO 10, QT_IT 2, VLR_ITEM 20 gives 10/2
                    // = 5.000000, then 500.000000, then 25.0000. If QT_IT is 0 while both values
                    // are positive, the first divide throws ArithmeticException, which the
                    // SQLException catch does not wrap.
                    percDesc = percDesc.divide(new BigDecimal(descontoProduto.getQtItens()), 6, java.math.RoundingMode.HALF_EVEN);
                    percDesc = percDesc.multiply(BigDecimal.valueOf(100));
                    percDesc = percDesc.divide(descontoProduto.getVlrItem(), 4, java.math.RoundingMode.HALF_EVEN);
                    descontoProduto.setPercDesc(percDesc);

                }else{                
                    descontoProduto.setPercDesc(BigDecimal.ZERO);
                }
                                    

                retorno.add(descontoProduto);
            }
                       
            return retorno;

        } catch (java.sql.SQLException ex) {

            throw new PersistenciaException(ex, "Consultar desconto de quantidade de produto por familia", "Consultar desconto de quantidade de produto por familia", "Consultar desconto de quantidade de produto por familia");
            
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
        *Salva o item na tabela temporariamente
     * @param cdControle
     * @param cdFilial
     * @param cdProd
     * @param cdIt
     * @param qtIt 
     * @param vlrItem
     * @param vlrItemLiq
     * @return codigo de controle do orcamento (CD_CTR_ORC)
     * @throws AplicacaoException
     */
    public int salvarEstProdDescTemp(int cdControle, int cdFilial, int cdProd, int cdIt, BigDecimal qtIt, BigDecimal vlrItem, BigDecimal vlrItemLiq) throws AplicacaoException, SQLException {
        
        // Inserts one item into EST_PROD_DESCONTO_TEMP under a budget control code and returns
        // that code. Passing 0 starts a new group, and the caller reuses the returned code for the
        // following items of the same budget.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        if (cdControle == 0){
            // This call sits outside the try, so a SQLException from getProximoRegistro reaches
            // the caller unwrapped. That is why the method also declares SQLException.
            cdControle = getProximoRegistro();
        }
        
        try {
            
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("INSERT INTO EST_PROD_DESCONTO_TEMP ");
            sql.append("(CD_CTR_ORC, CD_CTR_VD, CD_EMP, CD_FILIAL, CD_PROD, CD_IT, QT_IT, VLR_ITEM, VLR_ITEM_LIQ) ");
            sql.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ? ) ");
                        
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdControle);
            // CD_CTR_VD is always written as 0 and CD_EMP as 1. Only the control code, branch,
            // product, item and the three amounts vary.
            pstmt.setInt(2, 0);
            pstmt.setInt(3, 1);
            pstmt.setInt(4, cdFilial);
            pstmt.setInt(5, cdProd);
            pstmt.setInt(6, cdIt);
            pstmt.setBigDecimal(7, qtIt);
            pstmt.setBigDecimal(8, vlrItem);
            pstmt.setBigDecimal(9, vlrItemLiq);
            
            pstmt.execute();
            
            return cdControle;

        } catch (java.sql.SQLException ex) {

            String acao = "inserir produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }                
    }
    
    /**
     * Remove registro de Produto temporário
     * @param cdControle
     * @param cdFilial
     * @param cdProd
     * @return true para removido com sucesso
     * @throws AplicacaoException 
     */
    public boolean removerEstProdDescTemp(int cdControle, int cdFilial, int cdProd) throws AplicacaoException {
        
        // Deletes the temporary rows of one product within a control code and branch for company
        // 1. Returns true whenever no SQLException occurs, including when no row matched.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
            
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("DELETE FROM EST_PROD_DESCONTO_TEMP ");
            sql.append("WHERE ");
            sql.append(" CD_CTR_ORC = ? AND CD_EMP = ? AND CD_FILIAL = ? AND CD_PROD = ?");
                        
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdControle);
            pstmt.setInt(2, 1);
            pstmt.setInt(3, cdFilial);
            pstmt.setInt(4, cdProd);
            
            pstmt.execute();
            
            return true;

        } catch (java.sql.SQLException ex) {

            String acao = "inserir produto";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }            
    }
    
    /**
     * Sets a new quantity on the temporary rows of one product within a control code and branch.
     * JDBC execute() returns true only when the first result is a ResultSet, so for this UPDATE
     * the returned value is false whether or not any row changed.
     */
    public boolean alterarEstProdDescTemp(int cdControle, int cdFilial, int cdProd, BigDecimal qtIt) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("UPDATE EST_PROD_DESCONTO_TEMP SET QT_IT = ? ");
            // The placeholder order in this WHERE, company then control code, differs from the
            // delete and search methods, and the bindings below follow this order.
            sql.append("WHERE CD_EMP = ? AND CD_CTR_ORC = ? AND CD_FILIAL = ? AND CD_PROD = ? ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setBigDecimal(1, qtIt);
            pstmt.setInt(2, 1);
            pstmt.setInt(3, cdControle);
            pstmt.setInt(4, cdFilial);
            pstmt.setInt(5, cdProd);
            
            return pstmt.execute();

        } catch (java.sql.SQLException ex) {

            String acao = "Update produto Temporário";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }                        
    }

    /* Obter proximo codigo de controle da tabela EST_PROD_DESCONTO_TEMP
     * @return
     * @throws AplicacaoException
     * @throws SQLException */
    public int getProximoRegistro() throws AplicacaoException, SQLException {
        // Derives the next control code as MAX(CD_CTR_ORC) + 1 over the whole temporary table.
        // There is no catch, so SQLException propagates to the caller, while the finally block
        // still releases the cursors.
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            int proximoCodigo = 0;
            StringBuffer sql = new StringBuffer();
            
            sql.append("SELECT MAX(CD_CTR_ORC) ");
            sql.append("FROM EST_PROD_DESCONTO_TEMP ");
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            if (resultSet.next()) {
                // An empty table gives MAX = NULL, read by getInt as 0, so the first code handed
                // out is 1. Example: a highest stored code of 17 yields 18.
                proximoCodigo = resultSet.getInt(1);
            }
            return ++proximoCodigo;          
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Reads the temporary discount rows for one product within a control code and branch, and
     * computes a percentage for each in the same way as getDescontoFinal, but with different
     * rounding.
     */
    public Collection<DescontoProdutoFinal> buscarEstProdDescTemp(int cdControle, int cdFilial, int cdProd) throws  AplicacaoException {
        Collection<DescontoProdutoFinal> retorno = new ArrayList<DescontoProdutoFinal>();

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM EST_PROD_DESCONTO_TEMP ");
            sql.append("WHERE");
            sql.append(" CD_CTR_ORC = ? AND CD_EMP = ? AND CD_FILIAL = ? AND CD_PROD = ?");
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdControle);
            pstmt.setInt(2, 1);
            pstmt.setInt(3, cdFilial);
            pstmt.setInt(4, cdProd);
            resultSet = pstmt.executeQuery();
            
            while (resultSet.next()) {                
                DescontoProdutoFinal descontoProduto = new DescontoProdutoFinal();
                
                descontoProduto.setCodPoduto(resultSet.getInt("CD_PROD"));
                descontoProduto.setCodTblDesc(resultSet.getInt("CD_TBL_DESC"));
                descontoProduto.setDsTblDesc(resultSet.getString("DS_TBL_DESC"));
                descontoProduto.setQtItens(resultSet.getInt("QT_IT"));
                descontoProduto.setVlrDesconto(resultSet.getBigDecimal("VLR_DESCONTO"));
                descontoProduto.setVlrItem(resultSet.getBigDecimal("VLR_ITEM"));
                descontoProduto.setVlrVendaItem(resultSet.getBigDecimal("VLR_DESC_ITEM"));
                descontoProduto.setDescAgregado(resultSet.getInt("AGREGACAO"));
                if (descontoProduto.getVlrDesconto().compareTo(BigDecimal.ZERO)>0
                &&  descontoProduto.getVlrItem().compareTo(BigDecimal.ZERO)>0){
                    // Here each step rounds to 2 decimals before multiplying, so the result can
                    // differ from getDescontoFinal. Example: discount 1, QT_IT 3, item 7 gives 1/3
                    // = 0.33, then 0.33/7 = 0.05, then 5.00 here, while getDescontoFinal yields
                    // 4.7619.
                    BigDecimal percDesc = descontoProduto.getVlrDesconto().divide(new BigDecimal(descontoProduto.getQtItens()), 2, java.math.RoundingMode.HALF_EVEN).divide(descontoProduto.getVlrItem(), 2, java.math.RoundingMode.HALF_EVEN).multiply(BigDecimal.valueOf(100));
                    descontoProduto.setPercDesc(percDesc);
                }else{                
                    descontoProduto.setPercDesc(BigDecimal.ZERO);
                }
                
                retorno.add(descontoProduto);
            }
                       
            return retorno;

        } catch (java.sql.SQLException ex) {

            throw new PersistenciaException(ex, "Consultar desconto de quantidade de produto por familia", "Consultar desconto de quantidade de produto por familia", "Consultar desconto de quantidade de produto por familia");
            
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Fetches brand, family and category for every product in the given budget items with a single
     * IN query. Returns one object per matching row, and products without a tree row in company 1
     * are simply absent.
     */
    public Collection<ProdutoArvMercadologica> consultarProdArvMerc(Collection<OrcamentoItens> ois) throws AplicacaoException {
        Collection<ProdutoArvMercadologica> retorno = new ArrayList<ProdutoArvMercadologica>();

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            //Monta a string SQL
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("CD_PROD AS PRODUTO, ");
            sql.append("CD_MC AS MARCA, ");
            sql.append("CD_ARV_MERC_FAMILIA AS FAMILIA, ");
            sql.append("CD_ARV_MERC_CATEG AS CATEGORIA ");
            sql.append("FROM EST_PROD_EST_ARV_MERCADOLOGICA ");
            sql.append("WHERE CD_EMP = 1 AND CD_PROD IN (");
            // Appends one placeholder per item and closes the list on the last. Example: three
            // items produce "IN (?,?,?)".
            for (int i=1; i<= ois.size(); i++){
                
                if (i==ois.size()){
                    sql.append("?)");
                } else{
                    sql.append("?,");
                }
            }
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());

            int i=0;
            
            // Placeholders are numbered from 1 in the collection's iteration order, which matches
            // the count appended above. A product that appears in several items is bound more than
            // once.
            for (OrcamentoItens oi : ois) {
                i++;
                pstmt.setInt(i, oi.getProduto().getCdProd());
            }

            resultSet = pstmt.executeQuery();
            
            while (resultSet.next()) {                
                ProdutoArvMercadologica prodArvMerc = new ProdutoArvMercadologica();
                
                prodArvMerc.setProduto(resultSet.getInt("PRODUTO"));
                prodArvMerc.setMarca(resultSet.getInt("MARCA"));
                prodArvMerc.setFamilia(resultSet.getInt("FAMILIA"));
                prodArvMerc.setCategoria(resultSet.getInt("CATEGORIA"));
                
                retorno.add(prodArvMerc);
                
            }
                       
            return retorno;

        } catch (java.sql.SQLException ex) {

            throw new PersistenciaException(ex, "Consultar vínculo do produto na tabela de desconto.", "\"EST_PROD_EST_ARV_MERCADOLOGICA\"", null);
            
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * True only when the product exists for company 1 and its CTR_LOTE is exactly 1. A missing
     * product, a SQL NULL (read as 0) or any other value gives false.
     */
    public boolean getCtrLote(int cdProd) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("SELECT CTR_LOTE ");
            sql.append("FROM EST_PROD ");
            sql.append("WHERE CD_EMP = 1 AND CD_PROD = ? ");
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdProd);
            resultSet = pstmt.executeQuery();

            return (resultSet.next()) ? resultSet.getInt("CTR_LOTE") == 1 : false;          
                
        } catch (SQLException ex) {

            String acao = "Erro ao buscar dado da coluna CTR_LOTE na tabela EST_PROD para o produto.";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Finds a product by branch and barcode and returns its code, description, branch stock and a
     * sale price. Returns null when there is no match.
     */
    public ProdutoMerck getProdutoByEan(int cdFilial, String ean) throws PersistenciaException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        ProdutoMerck prodMerck = null;

        try {

            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("select EP.CD_PROD, EP.DS_PROD, EPC.CD_FILIAL, EPC.QT_EST, EPP.VLR_VD , EPBC.CD_BARRA "); 
            sql.append("from EST_PROD EP ");
            sql.append("INNER JOIN EST_PROD_CPL EPC ");
            sql.append("  ON EPC.CD_PROD = EP.CD_PROD ");
            sql.append("INNER JOIN EST_PROD_PRECO_TBL EPP ");
            sql.append("  ON EPP.CD_PROD = EPC.CD_PROD ");
            sql.append("INNER join EST_PROD_CD_BARRA EPBC ");
            sql.append("  ON EPBC.CD_PROD = EP.CD_PROD ");
            sql.append("  WHERE EPC.CD_FILIAL = ? and EPBC.CD_BARRA = ? ");
            // Of all the rows produced by the price-table join, only the one with the highest
            // CD_CTR_GRP is kept, and its VLR_VD becomes the system value.
            sql.append("ORDER BY EPP.CD_CTR_GRP DESC LIMIT 1");


            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);//Parametros da pesquisa
            pstmt.setString(2, ean);
            resultSet = pstmt.executeQuery();

            //Preenche o objeto ProdutoMerck
            if (resultSet.next()) {
                // Only code, description, stock and price are mapped. The CD_FILIAL and CD_BARRA
                // columns selected above are not copied.
                prodMerck = new ProdutoMerck();
                prodMerck.setCdProd(resultSet.getInt("CD_PROD"));
                prodMerck.setDescricao(resultSet.getString("DS_PROD"));
                prodMerck.setEstoqueLoja(resultSet.getInt("QT_EST"));
                prodMerck.setVlrSistema(resultSet.getBigDecimal("VLR_VD"));
            }
            
            return prodMerck;

        } catch (SQLException ex) {

            String acao = "Erro ao buscar dado da coluna CTR_LOTE na tabela EST_PROD para o produto.";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Same pattern as getCtrLote, applied to ISENCAO_LANCAMENTO_LOTE. It is true only for an
     * existing product whose value is exactly 1.
     */
    public boolean getIsencaoLancamentoLote(int cdProd) throws AplicacaoException {
        
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            
            //Monta a string SQL
            sql = new StringBuffer();
            sql.append("SELECT ISENCAO_LANCAMENTO_LOTE ");
            sql.append("FROM EST_PROD ");
            sql.append("WHERE CD_EMP = 1 AND CD_PROD = ? ");
            
            //Executa a consulta
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdProd);
            resultSet = pstmt.executeQuery();

            return (resultSet.next()) ? resultSet.getInt("ISENCAO_LANCAMENTO_LOTE") == 1 : false;          
                
        } catch (SQLException ex) {

            String acao = "Erro ao buscar dado da coluna ISENCAO_LANCAMENTO_LOTE na tabela EST_PROD para o produto.";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Returns the cost, the product line and one barcode for a product in a branch. Returns null
     * when the product has no complement row there or no tree line.
     */
    public ProdutoFebrafar getEanPrecoFabrica(int cdFilial, int cdProd) throws AplicacaoException {
        ProdutoFebrafar febrafar = null;

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {

            Connection connection = this.conexao;

            //Monta a string SQL
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(" A.CD_EMP, A.CD_FILIAL, A.CD_PROD, A.VLR_CUSTO, B.CD_ARV_MERC_LINHA, C.DS_ARV_MERC_LINHA, C.DS_SIGLA_LINHA, ");
            // The correlated subquery picks the greatest barcode among the product's non-flagged
            // barcodes. With none, MAX is NULL and maxEan is set to null.
            sql.append(" (SELECT MAX(CD_BARRA) FROM EST_PROD_CD_BARRA WHERE CD_EMP = A.CD_EMP AND CD_PROD = A.CD_PROD  AND FLAG_PRE_VENCIDOS = 0 ) CD_BARRA ");
            // Both joins are inner joins, so a product missing from the merchandising tree or the
            // line table produces no row, and the method returns null.
            sql.append("FROM EST_PROD_CPL AS A INNER JOIN EST_PROD_EST_ARV_MERCADOLOGICA AS B ON A.CD_EMP = B.CD_EMP AND A.CD_PROD = B.CD_PROD ");
            sql.append("INNER JOIN EST_ARV_MERC_LINHA AS C ON B.CD_EMP = C.CD_EMP AND B.CD_ARV_MERC_LINHA = C.CD_ARV_MERC_LINHA ");
            sql.append("WHERE A.CD_EMP = 1 AND A.CD_FILIAL = ? AND A.CD_PROD = ? ");

            
            //Executa a consulta
            pstmt = connection.prepareStatement(sql.toString());
            pstmt.setInt(1, cdFilial);
            pstmt.setInt(2, cdProd);
            
            resultSet = pstmt.executeQuery();
            
            if (resultSet.next()) {
                
                febrafar = new ProdutoFebrafar();
                // The complement table's VLR_CUSTO is what becomes the factory value on
                // ProdutoFebrafar.
                febrafar.setVlrFabrica(resultSet.getBigDecimal("VLR_CUSTO"));
                febrafar.setMaxEan(resultSet.getString("CD_BARRA"));
                febrafar.setLinhaProd(resultSet.getInt("CD_ARV_MERC_LINHA"));
                febrafar.setDsLinhaProd(resultSet.getString("DS_ARV_MERC_LINHA"));
                febrafar.setDsSiglaLinhaProd(resultSet.getString("DS_SIGLA_LINHA"));
               
            }
                       
            return febrafar;

        } catch (java.sql.SQLException ex) {

            throw new PersistenciaException(ex, "Consultar preço fabrica e ean para febrafar", "Consultar preço fabrica e ean para febrafar", "Consultar preço fabrica e ean para febrafar");
            
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
