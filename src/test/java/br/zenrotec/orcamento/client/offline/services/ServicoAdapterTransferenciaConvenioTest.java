/*
 * Checks stock-transfer, label, agreement, PBM and Farmácia Popular persistence against one local
 * database that criarBase seeds once and apagarBase deletes at the end. Agreement and PBM cases go
 * through ServicoAdapter, while the transfer and label cases build DAOs on ConexaoLocal
 * connections and commit them before reading back through the shared base connection. The
 * central-balance case instead loads a schema script into an in-memory H2 database in SQL Server
 * mode. Assertions lean on the exact seed rows, such as first request numbers, stock 50 and price
 * 12.50, so changing a seed row means rechecking the tests that read it.
 */
package br.zenrotec.orcamento.client.offline.services;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.BaseLocal;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEntradaLiberacaoTransferencia;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEtiqueta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEtiquetaItens;
import br.zenrotec.gestao.persistencia.orcamento.CadastraEtiquetaProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastraLiberacaoTransferencia;
import br.zenrotec.gestao.persistencia.orcamento.CadastraTransfEstoque;
import br.zenrotec.gestao.persistencia.orcamento.CadastraTransfEstoqueProdutos;
import br.zenrotec.gestao.persistencia.televendas.TransfEstoqueDAO;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ConvenioCliente;
import br.zenrotec.orcamento.entidade.EntradaLiberacaoTransferencia;
import br.zenrotec.orcamento.entidade.EstornoFp;
import br.zenrotec.orcamento.entidade.Etiqueta;
import br.zenrotec.orcamento.entidade.EtiquetaItens;
import br.zenrotec.orcamento.entidade.LiberacaoTransferencia;
import br.zenrotec.orcamento.entidade.LiberacaoTransferenciaItens;
import br.zenrotec.orcamento.entidade.PbmCredencial;
import br.zenrotec.orcamento.entidade.ProdutoPbm;
import br.zenrotec.orcamento.entidade.ResultConsulta;
import br.zenrotec.orcamento.entidade.TransfEstoque;
import br.zenrotec.orcamento.entidade.TransfEstoqueProdutos;
import br.zenrotec.orcamento.entidade.VendaConvenio;
import br.zenrotec.orcamento.entidade.VendaConvenioMes;
import br.zenrotec.orcamento.entidade.dermaclub.EstOrcPbm;
import br.zenrotec.orcamento.entidade.dermaclub.ProdutoDermaclub;
import br.zenrotec.pbm.ProdPbm;
import br.zenrotec.pbm.epharma.PbmEpharmaCnpjJsonHist;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Stock transfers and labels, and convênio, PBM, Farmácia Popular, on a local
 * database of their own (orc_teste_convenio). Convênio and PBM run through ServicoAdapter; no adapter or
 * facade method reaches the transfer and label DAOs, so those run on a ConexaoLocal
 * connection as the missing server would, and TransfEstoqueDAO on the central database's H2
 * stand-in.
 */
class ServicoAdapterTransferenciaConvenioTest {

    /**
     * Name handed to BaseLocal both to create the database and to delete it, so the two lifecycle
     * methods work on the same one.
     */
    private static final String BASE = "orc_teste_convenio";
    /**
     * Opened once in criarBase and shared by the seeding, the valor read-backs and the
     * CadastraConsulta check; it stays open across all tests and is closed only in apagarBase.
     */
    private static Connection base;
    /**
     * JUnit Jupiter builds a new test instance per test method by default, so each test gets its
     * own adapter.
     */
    private final ServicoAdapter servico = new ServicoAdapter();

    @BeforeAll
    static void criarBase() throws Exception {
        // The returned connection is kept in the static field rather than closed here, because
        // later tests read through it.
        base = BaseLocal.criar(BASE);
        // Several asserts depend on these rows: agreement 7 is disabled and the link to agreement
        // 8 has sts_ativo 1, which leaves two agreements for customer 100; the two fidelity-card
        // rows give the count of 2 after the online password change; the two ePharma history rows,
        // dated today and yesterday, let the lookup by today's date pick id 1.
        executar(base,
                // products 10 and 20 active (20 is type 7 and controlled), 30 inactive
                "INSERT INTO est_prod (cd_emp, cd_filial, cd_prod, ds_prod, cd_un_vd, sts_prod, flag_produto_controlado) VALUES "
                        + "(1, 1, 10, 'DIPIRONA 500MG', 1, 0, 0), (1, 1, 20, 'AMOXICILINA 500MG', 1, 0, 1), (1, 1, 30, 'SUSPENSO', 1, 1, 0)",
                "INSERT INTO est_prod_cpl (cd_emp, cd_filial, cd_prod, cd_sigla, qt_est, tp_prod) VALUES "
                        + "(1, 1, 10, 1, 50, 0), (1, 1, 20, 1, 5, 7), (1, 1, 30, 1, 0, 0)",
                "INSERT INTO est_prod_un_med (cd_emp, cd_ctr_un, ds_un) VALUES (1, 1, 'CX')",
                "INSERT INTO est_prod_curva_sigla (cd_emp, cd_sigla, ds_sigla) VALUES (1, 1, 'A')",
                "INSERT INTO est_prod_cd_barra (cd_emp, cd_barra, cd_prod, flag_pre_vencidos, ean_caixa_fechada) VALUES "
                        + "(1, '7890000000010', 10, 0, 0), (1, '7890000000020', 20, 0, 0)",
                "INSERT INTO est_prod_preco (cd_emp, cd_filial, cd_prod, vlr_tabela) VALUES (1, 1, 10, 12.50), (1, 1, 20, 30.00)",
                // customer 100 buys on agreements; customer 200 is the PBM company (external routine 16)
                "INSERT INTO rc_cli (cd_emp, cd_cli, rz_cli, cgc_cpf, senha, rot_conv_ext) VALUES "
                        + "(1, 100, 'CLIENTE CONVENIADO', '11111111111', 'velha', 0), (1, 200, 'PBM EMPRESA', '22222222000100', null, 16)",
                "INSERT INTO rc_cli_fideli_cartao (cd_cli, senha) VALUES (100, 'velha'), (100, 'velha')",
                "INSERT INTO rc_cli_conv (cd_emp, cd_conv, cd_cli, ds_conv, instrucoes, conv_habilitado) VALUES "
                        + "(1, 5, 200, 'PBM FIDELIDADE', 'APRESENTAR RECEITA', 0), (1, 6, 200, 'PBM DESCONTO', null, 0)",
                "INSERT INTO v_pdv_vd_rc_cli_conv (cd_emp, cd_cli, cd_conv, conv_habilitado, dia_fat, ds_conv, qt_max_parc, vlr_cred) VALUES "
                        + "(1, 100, 5, 0, 10, 'CONVENIO BETA', 3, 500), (1, 100, 6, 0, 20, 'CONVENIO ALFA', 1, 100), "
                        + "(1, 100, 7, 1, 10, 'CONVENIO DESABILITADO', 1, 0), (1, 100, 8, 0, 10, 'CONVENIO SUSPENSO', 1, 0)",
                "INSERT INTO rc_cli_conv_rc_cli (cd_emp, cd_cli, cd_conv, sts_ativo) VALUES (1, 100, 5, 0), (1, 100, 8, 1)",
                // PBM of product 10: quantity discount (agreement 5), product discount (5), project P1 (6)
                "INSERT INTO est_prod_preco_desc_qtde_pbm_cpl (cd_emp, cd_conv_pbm, cd_prod, perc_desc_qtde, qt_prod) VALUES (1, 5, 10, 10, 2)",
                "INSERT INTO est_prod_preco_desc_qtde_pbm_prc_filial (cd_emp, cd_filial, cd_conv_pbm) VALUES (1, 1, 5)",
                "INSERT INTO rc_cli_conv_pbm (cd_emp, cd_conv, link) VALUES (1, 5, 'http://pbm5')",
                "INSERT INTO est_prod_rc_cli_conv (cd_emp, cd_conv, cd_prod, perc_desc_prod, tp_desc_preco) VALUES (1, 5, 10, 5, 1)",
                "INSERT INTO est_pbm_projeto (cd_emp, cd_projeto, cd_projeto_ext, ds_projeto) VALUES (1, 'P1', 77, 'PROJETO UM')",
                "INSERT INTO est_pbm_projeto_est_prod (cd_emp, cd_prod, cd_projeto, perc_desc_pbm) VALUES (1, 10, 'P1', 25)",
                "INSERT INTO est_pbm_projeto_rc_cli_conv (cd_emp, cd_conv, cd_projeto) VALUES (1, 6, 'P1')",
                "INSERT INTO pbm_credencial (cd_filial, cd_tp_pbm, usuario, senha, url, ativar_autenticacao, codigo_loja, porta_ftp) VALUES "
                        + "(1, 3, 'loja1', 's3', 'http://pbm/3', 1, 'L1', 21), (1, 4, 'loja1', 's4', 'http://pbm/4', 0, 'L1', 0)",
                "INSERT INTO pbm_epharma_cnpj_json_hist (id, cd_filial, cnpj, json, dt_cad) VALUES "
                        + "(1, 1, '00000000000191', '{\"beneficios\":[]}', CURRENT_DATE), (2, 1, '00000000000191', '{}', CURRENT_DATE - 1)",
                "INSERT INTO est_prod_farmacia_popular (cd_emp, cd_prod, ean_padrao, qt_compr_emb_cx, vlr_prod, flag_tipo_preco) VALUES "
                        + "(1, 10, '7890000000010', 30, 5.50, 1), (1, 20, '7890000000020', 20, 8.00, 0)");
        Calendar hoje = Calendar.getInstance();
        Calendar daqui40 = Calendar.getInstance();
        // Forty days ahead always falls in a later calendar month, because no month has more than
        // 31 days, and at most two months later. Sale 1002 therefore lands in the second or third
        // month of the summary, never in the first.
        daqui40.add(Calendar.DATE, 40);
        // agreement 5 of customer 100: ECF 1001 open (status 0) closing today, 1002 (status 5, sale
        // cancelled in the POS) closing in 40 days, 1003 already settled (status 9)
        try (PreparedStatement ps = base.prepareStatement("INSERT INTO rc_vd_conv (cd_emp, cd_filial, cd_cx, cd_cli, cd_conv, "
                + "nr_ecf, parc, vlr_conv, st_fechvd_conv, dt_vd, dt_fecha) VALUES (1, 1, 1, 100, 5, ?, 1, ?, ?, CURRENT_DATE, ?)")) {
            // Each row holds ECF number, agreement value, closing status and closing date. Worked
            // through the summary: 1001 adds 40 to month one, 1002 adds 60 to a later month, and
            // 1003 with status 9 is outside the "0,5" filter, giving 100 in total.
            Object[][] vendas = { { 1001, 40, 0, hoje }, { 1002, 60, 5, daqui40 }, { 1003, 99, 9, hoje } };
            for (Object[] v : vendas) {
                // The casts match the element types: the ints in the array literal are boxed to
                // Integer, and the dates are Calendar objects.
                ps.setInt(1, (Integer) v[0]);
                ps.setBigDecimal(2, new BigDecimal((Integer) v[1]));
                ps.setInt(3, (Integer) v[2]);
                ps.setDate(4, new java.sql.Date(((Calendar) v[3]).getTimeInMillis()));
                // One prepared statement is reused, and its four parameters are overwritten for
                // each row before it runs.
                ps.execute();
            }
        }
        // Sale 1001 has st_vd 0 and sale 1002 has st_vd 1, which is why the online sales query
        // returns one row and the online month total is 40.
        executar(base, "INSERT INTO pdv_vd (cd_emp, cd_filial, cd_cx, nr_ecf, cd_cli, cd_conv, st_vd) VALUES "
                + "(1, 1, 1, 1001, 100, 5, 0), (1, 1, 1, 1002, 100, 5, 1)");
    }

    @AfterAll
    static void apagarBase() throws Exception {
        // The shared connection is closed before apagar runs, so this class holds no session on
        // the database while it is deleted.
        base.close();
        BaseLocal.apagar(BASE);
    }

    /**
     * Runs the commands in order on one Statement; the first one that fails throws and the rest
     * are not run.
     */
    private static void executar(Connection c, String... comandos) throws Exception {
        try (Statement st = c.createStatement()) {
            for (String comando : comandos) {
                st.execute(comando);
            }
        }
    }

    /**
     * Returns the first column of the first row, or null when the query finds no row. Because
     * assertEquals compares boxed types, the count(*) and sum results are checked against 1L and
     * 5L, as the driver returns them as Long.
     */
    private static Object valor(String sql) throws Exception {
        try (Statement st = base.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    // ---- stock transfers and labels (DAOs as the missing server runs them) ----

    @Test
    void transferenciaLiberadaGravaCabecalhoItensSaldoEEntrada() throws Exception {
        // The balance, release and entry DAOs all share c, and a single commit at the end persists
        // their work before valor reads it through the other connection.
        try (Connection c = ConexaoLocal.getInstance().getConnection()) {
            CadastraTransfEstoque saldo = new CadastraTransfEstoque(c);
            // transf builds rows for destination branch 2 from origin branch 1, so these set
            // balances 8 and 4 at branch 2; the next call then replaces product 10's 8 with 12.
            saldo.incluir(Arrays.asList(transf(10, 8), transf(20, 4)).iterator());
            // a key already there is overwritten (not added to), new keys go in one batch
            saldo.incluir(Arrays.asList(transf(10, 12)).iterator());

            LiberacaoTransferencia lib = new LiberacaoTransferencia();
            lib.setCdEmp(1);
            lib.setCdFilial(1);
            lib.setCdFilialDest(2);
            lib.setCdUsu(1);
            lib.setItens(Arrays.asList(item(10, "3"), item(20, "2")));
            // Besides writing the header and items, this fills lib's request number, which the
            // entry below and the assert on 3 both read. Its items, 3 and 2, sum to the 5 checked
            // later, and they overwrite branch 2's balances of 12 and 4 with -3 and -2.
            new CadastraLiberacaoTransferencia(c).addliberaTransferencia(lib);
            // entry of the released request at the receiving branch
            EntradaLiberacaoTransferencia entrada = new EntradaLiberacaoTransferencia();
            entrada.setCdEmp(1);
            entrada.setCdFilialOrig(1);
            entrada.setCdFilialDest(2);
            // The entry refers to the request number that was just generated, so it attaches to
            // this release.
            entrada.setCdReq(lib.getCdReq());
            entrada.setCdProd(10);
            entrada.setCdImp(7);
            assertTrue(new CadastraEntradaLiberacaoTransferencia(c).AddEntradaLiberacaoTransferencia(entrada).getSucesso());
            c.commit();
            // first request of a branch is number 3 (MAX defaults to 2)
            assertEquals(3, lib.getCdReq());
        }
        // These reads run after the try block has closed c, so they only see what the commit
        // persisted.
        assertEquals(1L, valor("SELECT count(*) FROM est_prod_req_transf_lib WHERE cd_req = 3 AND cd_filial_dest = 2 AND sts_cancel = 0"));
        assertEquals(5L, valor("SELECT sum(qt_prod) FROM est_prod_req_transf_lib_itens WHERE cd_req = 3"));
        // releasing sets the destination's balance to minus the released quantity
        assertEquals(-3, valor("SELECT qt_prod FROM est_prod_req_transf_sld WHERE cd_filial = 2 AND cd_prod = 10"));
        assertEquals(-2, valor("SELECT qt_prod FROM est_prod_req_transf_sld WHERE cd_filial = 2 AND cd_prod = 20"));
        // the DAO writes CD_FILIAL_ORIG from getCdFilialDest and CD_FILIAL_DEST from getCdFilialOrig
        assertEquals(2, valor("SELECT cd_filial_orig FROM est_prod_req_transf_lib_itens_ent_est_prod_imp WHERE cd_req = 3"));
    }

    /**
     * Only the product code is set on the product; company 1, destination branch 2 and origin
     * branch 1 are fixed for every row built here.
     */
    private static TransfEstoque transf(int cdProd, int qt) {
        TransfEstoqueProdutos produto = new TransfEstoqueProdutos();
        produto.setCdProd(cdProd);
        TransfEstoque t = new TransfEstoque();
        t.setCdEmp(1);
        t.setCdFilial(2);
        t.setCdFilialOrigProd(1);
        t.setProduto(produto);
        t.setQtProd(qt);
        return t;
    }

    /**
     * The quantity is parsed from a string so the BigDecimal holds the exact decimal value.
     */
    private static LiberacaoTransferenciaItens item(int cdProd, String qt) {
        LiberacaoTransferenciaItens item = new LiberacaoTransferenciaItens();
        item.setCdProd(cdProd);
        item.setQtProd(new BigDecimal(qt));
        return item;
    }

    @Test
    void produtoDaTransferenciaSegueOTipoPedido() throws Exception {
        try (Connection c = ConexaoLocal.getInstance().getConnection()) {
            CadastraTransfEstoqueProdutos produtos = new CadastraTransfEstoqueProdutos(c);
            // With the fourth argument 0, product 10 comes back with its description, curve sigla
            // 'A' and stock 50 from the seed. The stock is compared with compareTo so that a
            // different scale, such as 50.00, still matches.
            TransfEstoqueProdutos comum = produtos.getTransfEstoqueProdutosById(1, 1, 10, 0);
            assertEquals("DIPIRONA 500MG", comum.getDsProd());
            assertEquals("A", comum.getDsSigla());
            assertEquals(0, new BigDecimal("50").compareTo(comum.getQtEst()));
            // any other kind asks for type 7 only
            assertTrue(produtos.getTransfEstoqueProdutosById(1, 1, 20, 1).isControlado());
            assertNull(produtos.getTransfEstoqueProdutosById(1, 1, 20, 0));
            // an inactive product is not found
            assertNull(produtos.getTransfEstoqueProdutosById(1, 1, 30, 0));
        }
    }

    @Test
    void saldoDaCentralSomaAoQueJaHa() throws Exception {
        // An H2 in-memory database lasts only while a connection to it is open, so each run of
        // this test starts from the script on an empty schema.
        try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:transf;MODE=MSSQLServer", "sa", "")) {
            try (Statement st = h2.createStatement()) {
                // Lines starting with "--" are removed before the split on ';', so a semicolon
                // inside a comment line never splits a command; blank pieces, such as the text
                // after the last ';', are skipped.
                for (String comando : Files.readString(Path.of("db/central-h2.sql")).replaceAll("(?m)^--.*$", "").split(";")) {
                    if (!comando.isBlank()) {
                        st.execute(comando);
                    }
                }
            }
            TransfEstoqueDAO dao = new TransfEstoqueDAO(h2);
            // Unlike CadastraTransfEstoque, this DAO adds to an existing key: product 10 goes 8 +
            // 5 = 13 while product 20 keeps 4, and ORDER BY CD_PROD puts 10 first.
            assertTrue(dao.incluir(Arrays.asList(transf(10, 8), transf(20, 4)).iterator()).getSucesso());
            dao.incluir(Arrays.asList(transf(10, 5)).iterator());
            try (Statement st = h2.createStatement();
                    ResultSet rs = st.executeQuery("SELECT QT_PROD FROM EST_PROD_REQ_TRANSF_SLD ORDER BY CD_PROD")) {
                assertTrue(rs.next());
                assertEquals(13, rs.getInt(1));
                assertTrue(rs.next());
                assertEquals(4, rs.getInt(1));
            }
        }
    }

    @Test
    void etiquetaComDoisItensLidaDeVolta() throws Exception {
        int cdReq;
        try (Connection c = ConexaoLocal.getInstance().getConnection()) {
            Etiqueta etiqueta = new Etiqueta();
            etiqueta.setCdEmp(1);
            etiqueta.setCdFilialReq(1);
            etiqueta.setCdUsu(1);
            // incluir returns the generated request number; the fresh database makes the first
            // label number 1, which the assert then relies on.
            cdReq = new CadastraEtiqueta(c).incluir(etiqueta, null);
            // Both items are written under the number incluir returned, so getEtiquetaById finds
            // them under the same key.
            new CadastraEtiquetaItens(c).InserirOrcItens(Arrays.asList(etiquetaItem(10, "2"), etiquetaItem(20, "1")).iterator(), cdReq);
            c.commit();
            assertEquals(1, cdReq);

            // Product 20 is inserted second but read back first, which matches alphabetical order
            // of the descriptions (AMOXICILINA before DIPIRONA).
            Etiqueta lida = new CadastraEtiqueta(c).getEtiquetaById(1, 1, cdReq);
            assertEquals("ATENDENTE", lida.getNmUsu());
            assertEquals(2, lida.getItens().size());
            assertEquals("AMOXICILINA 500MG", lida.getItens().get(0).getEtqProduto().getDsProd());
            assertEquals("DIPIRONA 500MG", lida.getItens().get(1).getEtqProduto().getDsProd());
            // an unknown request gives null
            assertNull(new CadastraEtiqueta(c).getEtiquetaById(1, 1, 99));
            // Product 10's unit code 1 resolves to 'CX' through est_prod_un_med, while inactive
            // product 30 yields null.
            assertEquals("CX", new CadastraEtiquetaProduto(c).getEtiquetaProdutoById(1, 1, 10).getDsUn());
            assertNull(new CadastraEtiquetaProduto(c).getEtiquetaProdutoById(1, 1, 30));
        }
    }

    /**
     * Every label item is for company 1, and its quantity is parsed exactly from the string.
     */
    private static EtiquetaItens etiquetaItem(int cdProd, String qt) {
        EtiquetaItens item = new EtiquetaItens();
        item.setCdEmp(1);
        item.setCdProd(cdProd);
        item.setQtIt(new BigDecimal(qt));
        return item;
    }

    // ---- convênio, PBM, Farmácia Popular (through ServicoAdapter) ----

    @Test
    void conveniosDoClienteSuasVendasEOResumoDoMes() throws Exception {
        // Of the four rows seeded for customer 100, agreement 7 drops out because conv_habilitado
        // is 1 and agreement 8 because its link has sts_ativo 1. That leaves 6 (ALFA) and 5
        // (BETA), returned by name with ALFA first.
        List<ConvenioCliente> convenios = servico.getConveniosCliente(1, 100);
        // disabled agreements and links marked inactive are left out; ordered by name
        assertEquals(Arrays.asList("CONVENIO ALFA", "CONVENIO BETA"), Arrays.asList(convenios.get(0).getDsConv(), convenios.get(1).getDsConv()));
        assertEquals(2, convenios.size());

        // The status list is passed as SQL text; both the quoted form "'0','5'" and the bare form
        // "0,5" select 1001 and 1002, while 1003 (status 9) is left out.
        List<VendaConvenio> vendas = servico.getVendasConvenio(1, 5, 100, "'0','5'", false);
        assertEquals(Arrays.asList(1001, 1002), Arrays.asList(vendas.get(0).getNrEcf(), vendas.get(1).getNrEcf()));
        assertEquals(2, vendas.size());
        // online keeps only the sales standing in the POS
        assertEquals(1, servico.getVendasConvenio(1, 5, 100, "0,5", true).size());

        // Month one holds only 1001's 40, and the three months together hold 40 + 60 = 100.
        VendaConvenioMes mes = servico.getResumoConvenioMes(1, 5, 100, "0,5", false);
        assertEquals(40.0, mes.getVrVendaMes01(), 0.001);
        assertEquals(100.0, mes.getVrVendaMes01() + mes.getVrVendaMes02() + mes.getVrVendaMes03(), 0.001);
        // In online mode only 1001 remains, standing in the POS with st_vd 0, so the three months
        // add up to 40.
        VendaConvenioMes online = servico.getResumoConvenioMes(1, 5, 100, "0,5", true);
        assertEquals(40.0, online.getVrVendaMes01() + online.getVrVendaMes02() + online.getVrVendaMes03(), 0.001);
    }

    @Test
    void erroDeSqlViraAplicacaoExceptionEAFachadaFechaAConexao() throws Exception {
        // an empty status list gives "in()", which the database rejects
        assertThrows(PersistenciaException.class, () -> servico.getVendasConvenio(1, 5, 100, "", false));
        // an empty EAN list gives "IN ()"; the facade closes the connection it was given all the same
        Connection c = ConexaoLocal.getInstance().getConnection();
        AplicacaoException erro = assertThrows(AplicacaoException.class,
                () -> servico.getListaProdutoPorListaEan(c, 1, Arrays.asList()));
        assertNotNull(erro.getCause());
        assertTrue(c.isClosed());
    }

    @Test
    void pbmsDoProdutoConvenioETabela() throws Exception {
        // Product 10 has three PBM entries: project P1 at 25%, agreement 5's quantity discount at
        // 10% from 2 units, and agreement 5's product discount at 5%. Sorted by discount, that is
        // 25, 10, 5. The project entry carries an empty link, while the quantity discount carries
        // agreement 5's link.
        List<ProdutoPbm> pbms = servico.getPbmsProduto(1, 10);
        assertEquals(3, pbms.size());
        // highest discount first: the project, then the quantity discount, then the product discount
        assertEquals("PROJETO UM", pbms.get(0).getDescProjeto());
        assertEquals("", pbms.get(0).getLink());
        assertEquals(2, pbms.get(1).getQtde());
        assertEquals("http://pbm5", pbms.get(1).getLink());
        assertEquals(0, new BigDecimal("5").compareTo(pbms.get(2).getPercDesc()));

        // The instructions are read from agreement 5's row in rc_cli_conv; unknown agreement 99
        // yields null rather than an exception.
        assertEquals("APRESENTAR RECEITA", servico.getConvenio(1, 5).getInstrucoes());
        assertNull(servico.getConvenio(1, 99));
        assertFalse(servico.isValorTabelaPBMByProduto(1, 16, 10));
        assertTrue(servico.isValorTabelaPBMByProduto(1, 16, 20));

        // Both EANs are in est_prod_cd_barra, so each maps to one product, as the list of product
        // codes 10 and 20 does below.
        List<ProdPbm> porEan = servico.getListaProdutoPorListaEan(1, Arrays.asList("7890000000010", "7890000000020"));
        assertEquals(2, porEan.size());
        assertEquals(2, servico.getListaProdutoPorListaCdProd(1, Arrays.asList(10, 20)).size());

        // Product codes travel as BigDecimal. Only product 10 belongs to project P1, so one entry
        // comes back, carrying its barcode and the project's external code 77.
        List<ProdutoDermaclub> derma = servico.getPbmsDermaclub(Arrays.asList(new BigDecimal(10)));
        assertEquals(1, derma.size());
        assertEquals("7890000000010", derma.get(0).getCd_barra());
        assertEquals(77, derma.get(0).getCd_projeto_ext());
        EstOrcPbm eop = new EstOrcPbm();
        eop.setCdEmp(BigDecimal.ONE);
        eop.setCdFilial(BigDecimal.ONE);
        eop.setCdOrcamento(new BigDecimal(55));
        eop.setCdProjetoExt(77);
        // The saved row is keyed by budget 55, which the following query uses to read back the
        // external project code.
        servico.savePbmDermaClubEstOrcPbm(eop);
        assertEquals(77, valor("SELECT cd_projeto_ext FROM est_orc_pbm WHERE cd_orc = 55"));

        // the PBM authorisations of a customer's budgets in the period, one row a budget
        executar(base, "INSERT INTO est_orc (cd_emp, cd_filial, cd_orc, cd_cli, dt_emi, nr_autr_pbm) VALUES (1, 1, 901, 100, now(), 'AUT901')",
                "INSERT INTO glb_medicos (cd_emp, cd_ctr, nm_medico) VALUES (1, 1, 'MEDICO UM'), (1, 2, 'MEDICO DOIS')");
        // A window from yesterday to tomorrow contains the now() emission date of budget 901 at
        // any time of day the test runs.
        Calendar ontem = Calendar.getInstance();
        ontem.add(Calendar.DATE, -1);
        Calendar amanha = Calendar.getInstance();
        amanha.add(Calendar.DATE, 1);
        List<ResultConsulta> autorizacoes = new CadastraConsulta(base).getAutPbm(0, "100", ontem.getTime(), amanha.getTime());
        assertEquals(2, autorizacoes.size());
        assertEquals("AUT901", autorizacoes.get(1).getCampo3());
    }

    @Test
    void credenciaisCnpjPrecoEHistoricoEpharma() throws Exception {
        // Type 3's credential carries the URL and FTP port 21; no credential of type 9 is seeded,
        // so the lookup returns null.
        PbmCredencial credencial = servico.getCredencialPbm(1, 3);
        assertEquals("http://pbm/3", credencial.getUrl());
        assertEquals(21, credencial.getPortaFtp());
        assertNull(servico.getCredencialPbm(1, 9));
        assertEquals("00000000000191", servico.getCnpj(1).getCnpj());
        // The 12.50 comes from product 10's est_prod_preco row; product 99 has no price row and
        // yields null.
        assertEquals(12.5, servico.getPrecoProduto(10).getVlrTabela(), 0.001);
        assertNull(servico.getPrecoProduto(99));

        // Branch 1 has history rows for today and yesterday, and asking with today's date returns
        // the row with id 1 and its JSON; branch 2 has no rows, so the result is null.
        PbmEpharmaCnpjJsonHist hist = servico.getPbmEpharmaCnpjJsonHist(1, new Date());
        assertEquals(1, hist.getId());
        assertEquals("{\"beneficios\":[]}", hist.getJson());
        assertNull(servico.getPbmEpharmaCnpjJsonHist(2, new Date()));
    }

    @Test
    void farmaciaPopularCodigosEErrosBolsaFamilia() throws Exception {
        // The first four strings are the ean_padrao, qt_compr_emb_cx, vlr_prod and flag_tipo_preco
        // values of product 10's row, and the price keeps its two-decimal scale as "5.50". Product
        // 99 gives an empty list, not null.
        assertEquals(Arrays.asList("7890000000010", "30", "5.50", "1", "0"), servico.getCdBarrasById(1, 10));
        assertTrue(servico.getCdBarrasById(1, 99).isEmpty());
        // No error row exists for the branch before the first update, so the read returns null.
        assertNull(servico.getErrosBolsaFamiliaFarmaciaPopular(1, 1));
        // Updating twice and then counting rows checks that the second call replaces "E01;E02"
        // instead of adding a second row.
        servico.updateErrosBolsaFamilia(1, 1, "E01;E02");
        servico.updateErrosBolsaFamilia(1, 1, "E03");
        // the update replaces the branch's row
        assertEquals("E03", servico.getErrosBolsaFamiliaFarmaciaPopular(1, 1));
        assertEquals(1L, valor("SELECT count(*) FROM glb_config_farmacia_popular"));

        // a reversal is audited
        EstornoFp estorno = new EstornoFp();
        estorno.setCodControle(1);
        estorno.setCdFilial(1);
        estorno.setCdUsuario(1);
        estorno.setCdCaixa(2);
        estorno.setCupomPdv(345);
        estorno.setDataEstorno(new Date());
        estorno.setAutorizacaoFP(678);
        // The reversal is checked by finding its authorisation number 678 under coupon 345.
        servico.addEstornoFp(estorno);
        assertEquals(678, valor("SELECT nr_autorizacao FROM glb_estorno_farmacia_popular WHERE nr_cupom = 345"));
    }

    @Test
    void senhaDoClienteNoPdvENosCartoes() throws Exception {
        Cliente cliente = new Cliente();
        cliente.setCdEmp(1);
        cliente.setCdCli(100);
        cliente.setSenha("nova");
        // Customer 100's password in rc_cli goes from the seeded 'velha' to 'nova'.
        servico.alterarInfomacaoSenhaPDV(cliente, 1);
        assertEquals("nova", valor("SELECT senha FROM rc_cli WHERE cd_cli = 100"));
        // the password log is SQL Server's only: nothing is logged on PostgreSQL
        assertEquals(0L, valor("SELECT count(*) FROM rc_cli_conv_rc_cli_update_senha"));

        // the adapter leaves the online form to the server: the facade runs it
        cliente.setSenha("cartao");
        // The connection is handed to the facade, which closes it, as the assert below checks.
        Connection c = ConexaoLocal.getInstance().getConnection();
        servico.AlterarInfomacaoSenhaPDVOnline(c, cliente, 1);
        assertTrue(c.isClosed());
        // Both seeded fidelity-card rows of customer 100 take the new password, hence the count of
        // 2.
        assertEquals(2L, valor("SELECT count(*) FROM rc_cli_fideli_cartao WHERE senha = 'cartao'"));
    }
}
