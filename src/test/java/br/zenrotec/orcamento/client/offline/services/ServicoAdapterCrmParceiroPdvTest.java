/*
 * Tests ServicoAdapter, and the DAOs and server-side facade behind it, on a PostgreSQL database
 * that BaseLocal creates before all tests and drops afterwards. Setup seeds CRMs, customers,
 * tickets, partner and integration settings, receipt layouts and POS return codes. Some tests call
 * the adapter, others build a DAO on a ConexaoLocal connection or go through Servidor, which makes
 * the facade's protected methods callable. Results are checked through return values or through
 * counts that contar reads on the shared connection. Separate connections to the postgres
 * database, which lacks these tables, drive the facade's error path.
 */
package br.zenrotec.orcamento.client.offline.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.BaseLocal;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.core.persistencia.negocio.OrcamentoNegocio;
import br.zenrotec.gestao.persistencia.orcamento.CadastraChamadoCliente;
import br.zenrotec.gestao.persistencia.orcamento.CadastraChamadoClienteResposta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraChamadoClienteVisualizacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraPdvImplantacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraPdvVdAutr;
import br.zenrotec.gestao.persistencia.pdv.importacao.CadastraPdvImportacao;
import br.zenrotec.orcamento.entidade.AutorizaVenda;
import br.zenrotec.orcamento.entidade.CRM;
import br.zenrotec.orcamento.entidade.ChamadoCliente;
import br.zenrotec.orcamento.entidade.ChamadoClienteResposta;
import br.zenrotec.orcamento.entidade.ChamadoClienteVisualizacao;
import br.zenrotec.orcamento.entidade.DotzConf;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;
import br.zenrotec.orcamento.entidade.Parceiro;
import br.zenrotec.orcamento.entidade.PdvImplantacao;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.Venda;
import br.zenrotec.orcamento.entidade.VlrParcelamento;
import br.zenrotec.orcamento.entidade.opencashback.ConfiguracaoIntegracaoOpencashback;
import br.zenrotec.orcamento.entidade.pdv.importacao.RcVdConv;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The offline service on the local PostgreSQL: CRM and customer tickets, the
 * loyalty partners' settings, and the POS implantation, sale authorisation and import.
 */
class ServicoAdapterCrmParceiroPdvTest {

    /**
     * Name under which preparar creates the database and apagar drops it.
     */
    private static final String BASE = "orc_teste_crm";

    /**
     * Opened by BaseLocal.criar; preparar seeds through it, the tests insert extra rows and count
     * through it, and apagar closes it.
     */
    private static Connection c;

    /**
     * One adapter, held statically and shared by every test.
     */
    private static final ServicoAdapter servico = new ServicoAdapter();

    /** The server-side caller of the facade's protected CRM phone methods, which no adapter method reaches. */
    static final class Servidor extends OrcamentoNegocio {
        /**
         * Each override only calls super; being public is what lets the tests call them on the
         * instance below.
         */
        @Override
        public boolean getTelefoneCPF(Connection con, String cpf, String tel) throws AplicacaoException, SQLException {
            return super.getTelefoneCPF(con, cpf, tel);
        }

        @Override
        public void insertTelefoneCPF(Connection con, String cpf, String tel, int cdCrm, int status, int usu)
                throws AplicacaoException, SQLException {
            super.insertTelefoneCPF(con, cpf, tel, cdCrm, status, usu);
        }

        @Override
        public void updateTelefoneCPF(Connection con, String cpf, String tel, int usu) throws AplicacaoException, SQLException {
            super.updateTelefoneCPF(con, cpf, tel, usu);
        }

        @Override
        public void updateTelefoneCPFLog(Connection con, int cdCtr, String tel) throws AplicacaoException, SQLException {
            super.updateTelefoneCPFLog(con, cdCtr, tel);
        }

        @Override
        public int buscaCDCtr(Connection con, String cpf, String tel) throws AplicacaoException, SQLException {
            return super.buscaCDCtr(con, cpf, tel);
        }

        @Override
        public List<CRM> getCRM(Connection con, int cdFilial) throws AplicacaoException, SQLException {
            return super.getCRM(con, cdFilial);
        }

        @Override
        public DotzConf getUtilizaDotz(Connection con, int cdFilial, int cdEmp) throws AplicacaoException, SQLException {
            return super.getUtilizaDotz(con, cdFilial, cdEmp);
        }

        @Override
        public List<Parceiro> getParceirosHubDescontos(Connection con) throws AplicacaoException {
            return super.getParceirosHubDescontos(con);
        }
    }

    /**
     * One instance shared by every test that needs the facade's methods with an explicit
     * connection.
     */
    private static final Servidor servidor = new Servidor();

    @BeforeAll
    static void preparar() throws Exception {
        c = BaseLocal.criar(BASE);
        // CRM 3 is inactive yet linked to branch 1; customer 12 shares customer 10's CPF but has
        // sts_cli 1; CRM 1 has two customer links, CRM 2 one, CRM 3 none; card 600's ticket
        // already has an answer; branch 1 maps to a points configuration with tipo_dotz_orc 1, and
        // branch 2 to one with 0; partner 0 has a NULL endpoint, partner 2 a NULL identifier;
        // return codes 0, 15 and 900 carry their text.
        String[] linhas = {
            "INSERT INTO glb_crm (cd_crm, sts_crm) VALUES (1, 1), (2, 1), (3, 0)",
            "INSERT INTO prc_filial_glb_crm (cd_filial, cd_crm) VALUES (1, 1), (1, 2), (1, 3), (2, 1)",
            "INSERT INTO rc_cli (cd_emp, cd_cli, cgc_cpf, sts_cli) VALUES (1, 10, '11111111111', 0), (1, 11, '22222222222', 0),"
                + " (1, 12, '11111111111', 1)",
            "INSERT INTO rc_cli_glb_crm (cd_cli, cd_crm) VALUES (10, 1), (11, 1), (10, 2)",
            "INSERT INTO rc_cli_chamado (cd_chamado, cd_cartao, dt_abertura, texto) VALUES (1, 600, now(), 'JA RESPONDIDO')",
            "INSERT INTO rc_cli_chamado_resposta (cd_chamado, cd_usu, nome) VALUES (1, 1, 'ATENDENTE')",
            "INSERT INTO est_fidelidade_dotz_conf (cd_emp, cd_dotz, tipo_dotz_orc) VALUES (1, 1, 1), (1, 2, 0)",
            "INSERT INTO est_fidelidade_dotz_conf_filial (cd_emp, cd_filial, cd_dotz, ds_usuario_dotz, ds_senha_dotz)"
                + " VALUES (1, 1, 1, 'loja1', 'senha1'), (1, 2, 2, 'loja2', 'senha2')",
            "INSERT INTO est_prod_tbl_fidel_integradora (url, usuario, senha) VALUES ('http://127.0.0.1:1/np', 'np', 'x')",
            "INSERT INTO glb_integracao_opencashback (cd_filial, email, senha, token, url_comunicacao, cd_usu, dt_cadastro)"
                + " VALUES (1, 'loja1@exemplo', 's1', 'T1', 'http://127.0.0.1:1/oc', 1, now()),"
                + " (2, 'loja2@exemplo', 's2', 'T2', 'http://127.0.0.1:2/oc', 1, now())",
            "INSERT INTO prc_filial_config (cd_emp, cd_filial, cd_chave, valor) VALUES"
                + " (1, 1, 'URL_PORTA_ACESSO_ROBO_DISPENSACAO_ROWA', '127.0.0.1:6050'),"
                + " (1, 2, 'URL_PORTA_ACESSO_ROBO_DISPENSACAO_ROWA', '127.0.0.1:6051')",
            "INSERT INTO glb_parceiro (cd_parceiro, ds_parceiro, endpoint_parceiro, cd_identificador, exige_cadastro) VALUES"
                + " (2, 'PARCEIRO B', 'http://127.0.0.1:1/b', NULL, 1), (0, 'NENHUM', NULL, 0, 0), (1, 'PARCEIRO A', 'http://127.0.0.1:1/a', 7, 0)",
            "INSERT INTO glb_layout_filipeta (cd_emp, cd_filipeta, ds_filipeta, cabecalho, rodape, msg_mk) VALUES"
                + " (1, 1, 'FIDELIDADE', 'CABECALHO 1', 'RODAPE 1', 'MSG 1'), (1, 2, 'CASHBACK', 'CABECALHO 2', 'RODAPE 2', 'MSG 2')",
            "INSERT INTO pdv_vd_tp_retorno (cd_retorno, ds_retorno) VALUES (0, '0 - AUTORIZADO'), (15, '15 - VENDEDOR INVALIDO'),"
                + " (900, '900 - NAO FOI POSSIVEL GRAVAR A AUTORIZACAO')",
        };
        try (Statement st = c.createStatement()) {
            // The rows are run in array order; any failing statement throws out of preparar, and
            // then no test runs.
            for (String linha : linhas) {
                st.execute(linha);
            }
        }
    }

    @AfterAll
    static void apagar() throws Exception {
        // The session is closed before the drop, since PostgreSQL refuses to drop a database that
        // still has an open session.
        c.close();
        BaseLocal.apagar(BASE);
    }

    /**
     * Returns the first column as an int; it is meant for COUNT(*), which always yields one row,
     * so rs.next() is not checked.
     */
    private static int contar(String sql) throws SQLException {
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    // ---- employees ----

    @Test
    void biometriaDoFuncionarioVemDoSeuUsuario() throws Exception {
        // employee 7 signs in as user 70; user 7 is someone else
        try (Statement st = c.createStatement()) {
            // Employee 7's cd_func_usu is 70, so the biometric data must come from user 70, not
            // from user 7, who shares the code.
            st.execute("INSERT INTO fp_func (cd_emp, cd_fun, nm_fun, sts_fun, cd_cargo, cd_func_usu) VALUES (1, 7, 'CAIXA', 0, 1, 70)");
            st.execute("INSERT INTO glb_usu (cd_usu, nm_usu, biometria) VALUES (70, 'CAIXA', 'DIGITAL 70'), (7, 'OUTRO', 'DIGITAL 7')");
        }
        // If employee 7 is not listed, orElseThrow fails the test before the assertion.
        Usuario caixa = servico.getUsuarioBiometria().stream().filter(u -> u.getCdUsu() == 7).findFirst().orElseThrow();
        assertEquals("DIGITAL 70", caixa.getBiometria());
    }

    // ---- CRM and customer tickets ----

    @Test
    void crmDaFilialEClientesPeloServico() throws Exception {
        List<CRM> crms = servico.getCRM(1);
        // the inactive CRM 3 is linked to the branch but dropped while reading
        assertEquals(List.of(1, 2), crms.stream().map(CRM::getCdCrm).sorted().toList());
        // get(0) follows the returned order, not the sorted list; both CRMs belong to branch 1, so
        // either order passes.
        assertEquals(1, crms.get(0).getCdFilial());

        // only active customers (sts_cli 0); an unknown CPF gives an empty list
        assertEquals(List.of(10), servico.getListClientePorCPF("11111111111").stream().map(x -> x.getCdCli()).toList());
        assertTrue(servico.getListClientePorCPF("99999999999").isEmpty());

        // inverted answer: true when the customer has no link to the CRM
        assertFalse(servico.existeCRMCadastrado(1, 10));
        assertTrue(servico.existeCRMCadastrado(2, 11));
        // true only for exactly one link: CRM 2 has one, CRM 1 two, CRM 3 none
        assertTrue(servico.existeCRMCadastradoSemCliente(2));
        assertFalse(servico.existeCRMCadastradoSemCliente(1));
        assertFalse(servico.existeCRMCadastradoSemCliente(3));
    }

    /**
     * Writes two SMS rows for one CPF through the facade, then checks the lookup, the id search,
     * the user-scoped status change and the log note; each call takes a new ConexaoLocal
     * connection.
     */
    @Test
    void telefoneDoCpfPeloServidor() throws Exception {
        String cpf = "22222222222";
        // The CPF and phone pair has no row yet.
        assertFalse(servidor.getTelefoneCPF(ConexaoLocal.getInstance().getConnection(), cpf, "11999990000"));
        servidor.insertTelefoneCPF(ConexaoLocal.getInstance().getConnection(), cpf, "11999990000", 1, 1, 5);
        servidor.insertTelefoneCPF(ConexaoLocal.getInstance().getConnection(), cpf, "11999990001", 1, 1, 5);
        assertTrue(servidor.getTelefoneCPF(ConexaoLocal.getInstance().getConnection(), cpf, "11999990000"));

        int cdCtr = servidor.buscaCDCtr(ConexaoLocal.getInstance().getConnection(), cpf, "11999990001");
        assertTrue(cdCtr > 0);
        // A phone with no row gives 0 from buscaCDCtr.
        assertEquals(0, servidor.buscaCDCtr(ConexaoLocal.getInstance().getConnection(), cpf, "0000"));

        // status 3 only for the rows the given user created
        servidor.updateTelefoneCPF(ConexaoLocal.getInstance().getConnection(), cpf, "11999990000", 6);
        assertEquals(0, contar("SELECT COUNT(*) FROM glb_crm_cli_sms WHERE status = 3"));
        servidor.updateTelefoneCPF(ConexaoLocal.getInstance().getConnection(), cpf, "11999990000", 5);
        // User 5 created both rows, but only the row with the given phone moves to status 3.
        assertEquals(1, contar("SELECT COUNT(*) FROM glb_crm_cli_sms WHERE status = 3 AND telefone = '11999990000'"));

        servidor.updateTelefoneCPFLog(ConexaoLocal.getInstance().getConnection(), cdCtr, "11999990001");
        // The note embeds the code itself; with code 4 it would read 'Por favor solicitar reenvio
        // do 4'.
        assertEquals(1, contar("SELECT COUNT(*) FROM glb_crm_cli_sms_log WHERE cd_ctr_sms = " + cdCtr
                + " AND obs = 'Por favor solicitar reenvio do " + cdCtr + "'"));
    }

    @Test
    void chamadoDoCartaoRegistraVisualizacaoAteSerRespondido() throws Exception {
        try (Connection con = ConexaoLocal.getInstance().getConnection()) {
            CadastraChamadoCliente chamados = new CadastraChamadoCliente(con);
            ChamadoCliente novo = new ChamadoCliente();
            novo.setCdChamado(2);
            novo.setCdCartao(500);
            novo.setDtAbertura(new Date());
            novo.setTexto("TROCA DE CARTAO");
            // Ticket 2 is opened for card 500, which has no answer yet.
            assertTrue(chamados.addChamadoCliente(novo).getSucesso());

            // seller 1 (user 1) on branch 1 sees the ticket: a view is recorded under the user code
            ChamadoCliente lido = chamados.getChamadoCliente(500, 1, 1);
            assertEquals("TROCA DE CARTAO", lido.getTexto());
            // Setup inserts no views, so view 1 is the one just recorded.
            ChamadoClienteVisualizacao visu = new CadastraChamadoClienteVisualizacao(con).ChamadoClienteVisualizacaoById(1);
            assertEquals(2, visu.getCdChamado());
            assertEquals(1, visu.getCdEmp());
            assertEquals(1, visu.getCdUsu());

            // an answered ticket, or an unknown card, reads as absent and records no view
            assertNull(chamados.getChamadoCliente(600, 1, 1));
            assertNull(chamados.getChamadoCliente(999, 1, 1));

            ChamadoClienteResposta resposta = new ChamadoClienteResposta();
            resposta.setCdChamado(2);
            resposta.setCdUsu(1);
            resposta.setNome("MARIA");
            resposta.setTelefone("1133334444");
            new CadastraChamadoClienteResposta(con).addChamadoClienteResposta(resposta);
            // Once answered, card 500's ticket also reads as absent.
            assertNull(chamados.getChamadoCliente(500, 1, 1));
            assertEquals("MARIA", new CadastraChamadoClienteResposta(con).ChamadoClienteRespostaById(2).getNome());
            // Committed so that contar, on the setup connection, sees the one view; the later
            // reads of answered or unknown tickets added none.
            con.commit();
        }
        assertEquals(1, contar("SELECT COUNT(*) FROM rc_cli_chamado_visualizacao"));
    }

    // ---- loyalty partners' settings ----

    @Test
    void configuracoesDosParceirosPeloServico() throws Exception {
        // Branch 1 maps to the configuration with tipo_dotz_orc 1, whose user and password are
        // returned.
        DotzConf dotz = servico.getUtilizaDotz(1, 1);
        assertEquals("loja1", dotz.getDsUsuarioDotz());
        assertEquals("senha1", dotz.getDsSenhaDotz());
        // The contract term code is not a seeded column; the returned object carries it without a
        // database value.
        assertEquals("202012021722", dotz.getContractTermCode());
        assertNull(servico.getUtilizaDotz(2, 1)); // branch 2's configuration is not for quotations

        // The URL comes from the only row in est_prod_tbl_fidel_integradora.
        assertEquals("http://127.0.0.1:1/np", servico.getParNetpoints().getURL());

        ConfiguracaoIntegracaoOpencashback oc = servico.getConfiguracaoIntegracaoOpencashbackPorCdFilial(2);
        assertEquals("T2", oc.getToken());
        assertEquals("http://127.0.0.1:2/oc", oc.getUrlComunicacao());
        // A branch with no integration row gives null.
        assertNull(servico.getConfiguracaoIntegracaoOpencashbackPorCdFilial(9));

        // Company first, then branch: branch 2's robot address; an unknown branch gives an empty
        // string, not null.
        assertEquals("127.0.0.1:6051", servico.getConfServicoRobo(1, 2));
        assertEquals("", servico.getConfServicoRobo(1, 9));

        // code 0 left out, ordered by code, NULL identifier read as 0
        List<Parceiro> parceiros = new ArrayList<>(servico.getParceirosHubDescontos());
        assertEquals(List.of("PARCEIRO A", "PARCEIRO B"), parceiros.stream().map(Parceiro::getDescricaoParceiro).toList());
        // Partner A has code 1, so ordering by code puts it before B, which was seeded first with
        // code 2.
        assertEquals(7, parceiros.get(0).getIdentificadorParceiro());
        assertEquals(0, parceiros.get(1).getIdentificadorParceiro());

        LayoutFilipeta layout = servico.getParametersCabecalhoRodapeFilipeta(1, 2);
        assertEquals("CABECALHO 2", layout.getCabecalho());
        assertEquals("MSG 2", layout.getMsgMk());
        // An unknown layout gives an object whose fields are null, not a null object.
        assertNull(servico.getParametersCabecalhoRodapeFilipeta(1, 9).getCabecalho());
    }

    @Test
    void facadeFechaAConexaoETrataErroSql() throws Exception {
        // a database without the tables: each method meets an SQL error
        Connection semTabelas = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", null);
        semTabelas.setAutoCommit(false);
        assertThrows(AplicacaoException.class, () -> servidor.getCRM(semTabelas, 1));
        // The facade closes the connection even when it throws.
        assertTrue(semTabelas.isClosed());

        Connection outra = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", null);
        assertThrows(AplicacaoException.class, () -> servidor.getParceirosHubDescontos(outra));
        assertTrue(outra.isClosed());

        // the Dotz lookup turns any error into "no configuration"
        Connection dotz = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", null);
        // No exception here: the same SQL error yields null, and the connection is still closed.
        assertNull(servidor.getUtilizaDotz(dotz, 1, 1));
        assertTrue(dotz.isClosed());
    }

    // ---- POS implantation, sale authorisation, import ----

    @Test
    void implantacaoDoProdutoNaVenda() throws Exception {
        try (Connection con = ConexaoLocal.getInstance().getConnection()) {
            CadastraPdvImplantacao dao = new CadastraPdvImplantacao(con);
            for (int prod = 100; prod <= 101; prod++) {
                PdvImplantacao imp = new PdvImplantacao();
                imp.setCdEmp(1);
                imp.setCdFilial(1);
                imp.setCdVd(77);
                imp.setCdImp(3);
                imp.setCdProd(prod);
                // Both products are stored under sale 77 and implantation 3.
                assertTrue(dao.addPdvImplantacao(imp).getSucesso());
            }
            // Committed so that contar, on the setup connection, counts the two rows.
            con.commit();
        }
        assertEquals(2, contar("SELECT COUNT(*) FROM pdv_vd_dev_est_prod_imp WHERE cd_vd = 77 AND cd_imp = 3"));
    }

    @Test
    void autorizacaoQueNaoGravaDaCodigo900() throws Exception {
        Venda venda = new Venda();
        venda.setCdFilial(1);
        venda.setCdCli(10);
        venda.setCdCx(1);
        venda.setNrEcf(1);
        venda.setNrOper(99); // unknown seller
        venda.setDtVD(new Date());
        VlrParcelamento vp = new VlrParcelamento();
        vp.setCdConv(0);
        // A single convênio-0 plan of two instalments on 50.00.
        vp.setQtdeParc(2);
        vp.setVlrParcelar(new BigDecimal("50.00"));
        venda.setVlrParcelamentos(List.of(vp));
        try (Connection con = ConexaoLocal.getInstance().getConnection()) {
            AutorizaVenda av = new CadastraPdvVdAutr(con).autorizar(venda);
            // the insert is SQL Server's own ([brackets], SCOPE_IDENTITY): it fails here, giving 900
            assertEquals(900, av.getCodigoMsg());
            assertEquals("900 - NAO FOI POSSIVEL GRAVAR A AUTORIZACAO", av.getMsg());
            // Even the failed authorisation carries a date, and an empty authorisation number
            // instead of null.
            assertNotNull(av.getDtAutorizacao());
            assertEquals("", av.getNrAutorizacao());
            // The rollback discards whatever the failed attempt left in this connection's
            // transaction.
            con.rollback();
        }
    }

    @Test
    void importacaoDeVendaConvenioRecusaListaVaziaEDataInvalida() throws Exception {
        try (Connection con = ConexaoLocal.getInstance().getConnection()) {
            CadastraPdvImportacao dao = new CadastraPdvImportacao(con);
            AplicacaoException vazia = assertThrows(AplicacaoException.class, () -> dao.incluirVendaConvenio(new ArrayList<>()));
            // The empty list is refused with this exact message.
            assertEquals("Lista parcelas de convênio não informado.", vazia.getMessage());

            RcVdConv venda = new RcVdConv();
            venda.setCdEmp(1);
            venda.setParc(3);
            venda.setVlrConv(new BigDecimal("100.00"));
            // ontem is not a date, so both overloads below refuse it, each with its own message
            // prefix.
            venda.setDtVd("ontem");
            AplicacaoException parcelada = assertThrows(AplicacaoException.class, () -> dao.incluirVendaConvenio(List.of(venda)));
            assertTrue(parcelada.getMessage().startsWith("Data de venda invalida."));
            // The overload with a leading int reports the same bad date as a conversion failure.
            AplicacaoException futura = assertThrows(AplicacaoException.class, () -> dao.incluirVendaConvenio(2, List.of(venda)));
            assertTrue(futura.getMessage().startsWith("Falha na conversao da data da venda."));

            // a valid sale reaches the insert, which is SQL Server's own (DECLARE @CD_CTR)
            venda.setDtVd("10/03/2024");
            assertThrows(PersistenciaException.class, () -> dao.incluirVendaConvenio(List.of(venda)));
            con.rollback();
        }
    }
}
