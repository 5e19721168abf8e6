/*
 * Drives the televendas delivery screen end to end from the JUnit thread and checks what the
 * central receives. Setup runs in a fixed order. Once per class it claims a port, starts the
 * central, seeds the database and fills the registry. Before each test it fills the shared
 * principal quotation and then opens the screen. Each test types a CEP, adds payments and
 * confirms, reading fields, tables and dialogs through the Telas helpers. Every Swing read or
 * write goes through the event dispatch thread. Waits poll until the expected state appears and no
 * wait panel is showing.
 */
package br.zenrotec.orcamento.client.view.televendas;

import br.zenrotec.core.persistencia.BaseLocal;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.core.util.Utils;
import br.zenrotec.core.util.panel.WaitPanel;
import br.zenrotec.orcamento.client.apresentacao.GerenteOrcamento;
import br.zenrotec.orcamento.client.apresentacao.RegistryOrcamento;
import br.zenrotec.orcamento.client.Telas;
import br.zenrotec.orcamento.client.negocio.MemoryOrcamento;
import br.zenrotec.orcamento.client.offline.services.ServicoAdapter;
import br.zenrotec.orcamento.client.view.FrmLogin;
import br.zenrotec.orcamento.client.view.FrmSelectItem;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCrediario;
import br.zenrotec.orcamento.entidade.ModeloVenda;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.stubs.online.ServidorOrcamento;
import br.zenrotec.stubs.televendas.CentralTelevendas;
import br.zenrotec.vendaintegracao.ws.EMoeda;
import br.zenrotec.vendaintegracao.ws.OrcPag;
import br.zenrotec.vendaintegracao.ws.OrcamentoAutorizacao;
import br.zenrotec.vendaintegracao.ws.OrcamentoItem;
import br.zenrotec.vendaintegracao.ws.TipoPagamentoMoeda;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static br.zenrotec.orcamento.client.Telas.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The televendas delivery and order screen by its own handlers against the televendas central
 * stand-in, published on a free port that the branch's SRV URL points at, with the local database
 * (127.0.0.1:5432, user postgres, trust auth) and the online server stand-in behind it. The
 * screen's components are private and unnamed, so they are reached by their field names.
 */
class FrmEntregaTelevendasTest {

    /** Limit of each wait, in seconds. */
    private static final int ESPERA = 15;
    /**
     * Name of the local database that is created in the class setup and dropped in the class
     * teardown.
     */
    private static final String BASE = "orc_teste_televendas";
    /**
     * Product code the central must give the delivery-fee line it appends after the quotation's
     * own items.
     */
    private static final int PRODUTO_TAXA = 9001;

    /**
     * Static so every test shares the same running central and its growing map of received orders.
     */
    private static CentralTelevendas central;
    /**
     * Rebuilt before each test; one test also reopens it with another customer.
     */
    private FrmEntregaTelevendas tela;

    /**
     * The central on a free port; the local database (db/dados.sql holds the fee product, company
     * parameter PRODUTO_ADD_TAXA_ENTREGA) with the branch's SRV URL pointed at the central; the registry filled
     * through the offline service as the start fills it; the online server stand-in installed.
     */
    @BeforeAll
    static void iniciar() throws Exception {
        // Binding port 0 lets the OS pick a free port. The socket is closed before the central
        // starts so the central can bind that port.
        int porta;
        try (ServerSocket s = new ServerSocket(0)) {
            porta = s.getLocalPort();
        }
        central = CentralTelevendas.iniciar(porta);
        try (Connection c = BaseLocal.criar(BASE); Statement st = c.createStatement()) {
            // Points branch 1, server 0 at the central's URL, so the screen's calls reach the
            // central started on the chosen port.
            st.execute("UPDATE prc_filial_srv_tele SET srv = '" + CentralTelevendas.getUrl(porta) + "' WHERE cd_filial = 1 AND cd_srv = 0");
            // employee 2 (password 4321) releases a sale above the store-credit or agreement limit
            // (procedures 90 and 93), not a blocked credit; employee 1 releases nothing
            st.execute("INSERT INTO glb_usu (cd_usu, nm_usu) VALUES (2, 'SUPERVISOR')");
            // Employee 2 is linked to user 2 through cd_func_usu, which is the user the release
            // authorization is later expected to record.
            st.execute("INSERT INTO fp_func (cd_emp, cd_fun, nm_fun, sts_fun, cd_cargo, cd_func_usu, senha, libera_desc) VALUES (1, 2, 'SUPERVISOR', 0, 1, 2, '4321', 0)");
            st.execute("INSERT INTO glb_usu_filial (cd_emp, cd_filial, cd_usu) VALUES (1, 1, 2)");
            st.execute("INSERT INTO glb_usu_grp (cd_grp, cd_usu) VALUES (5, 2)");
            st.execute("INSERT INTO glb_grp_usu (cd_grp, td_priv) VALUES (5, 0)");
            // Group 5 holds procedures 90 and 93, the release procedures asserted for store credit
            // and agreement.
            st.execute("INSERT INTO glb_grp_usu_autr (cd_grp, cd_procd, tp_procd) VALUES (5, 90, 1), (5, 93, 1)");
            // two customers that stand for PBM programme 7
            st.execute("INSERT INTO rc_cli (cd_emp, cd_cli, rz_cli, sts_cli, rot_conv_ext) VALUES (1, 701, 'PBM SETE A', 0, 7), (1, 702, 'PBM SETE B', 0, 7)");
        }
        // The registry is filled through the offline service with company 1, branch 1 and employee
        // 1. Employee 1 is the login the release tests expect to be refused.
        ServicoAdapter servico = new ServicoAdapter();
        RegistryOrcamento.setServico(servico);
        RegistryOrcamento.setCdFilial(1);
        RegistryOrcamento.setEmpresaAtual(servico.getEmpresa(1, 1));
        RegistryOrcamento.setParAplicacao(servico.getParAplicacao(1, 1));
        RegistryOrcamento.setFuncionario(servico.getFuncionario(1, 1));
        // Static hook, cleared again in the teardown so later test classes do not inherit it.
        GerenteOrcamento.service = new ServidorOrcamento();
    }

    @AfterAll
    static void encerrar() throws Exception {
        // Stopped first, then the service hook is cleared, and only then is the database dropped.
        central.parar();
        GerenteOrcamento.service = null;
        BaseLocal.apagar(BASE);
    }

    /**
     * The quotation as the main window leaves it (a customer without saved addresses and two
     * items), and the screen open with its call centres loaded.
     */
    @BeforeEach
    void abrir() throws Exception {
        // Customer 2 has no saved addresses at the central, so opening the screen shows no address
        // choice.
        Cliente cliente = new Cliente();
        cliente.setCdCli(2);
        cliente.setCgcCpf("123.456.789-09");
        cliente.setDdd1("11");
        cliente.setTelefone1("33334444");
        cliente.setDdd2("");
        cliente.setTelefone2("");
        cliente.setStatusDuplicata(true);
        // The principal quotation is shared static state, so it is emptied again after each test.
        Orcamento orcamento = MemoryOrcamento.getPrincipal();
        orcamento.setCliente(cliente);
        // Item totals: 2 x 10.00 = 20.00 plus 1 x 15.50, so 35.50 before the delivery fee.
        orcamento.getItens().add(item(produto(100, "DIPIRONA 500MG", "10.00"), 2));
        orcamento.getItens().add(item(produto(200, "PROTETOR SOLAR", "15.50"), 1));

        // Built on the EDT. It is shown with invokeLater so that a blocking setVisible cannot hold
        // the test thread.
        tela = naEdt(() -> new FrmEntregaTelevendas(null));
        SwingUtilities.invokeLater(() -> tela.setVisible(true));
        // Ready once the call-centre combo has entries and the wait panel is gone.
        esperar(ESPERA, () -> Telas.<JComboBox<?>>campo(tela, "jCbxCentralAtendimento").getItemCount() > 0 && semEspera());
    }

    @AfterEach
    void fechar() throws Exception {
        // Closes the screen and any dialog left open, then resets the quotation so the next test
        // starts from the same two-item setup.
        fecharJanelas();
        MemoryOrcamento.getPrincipal().getItens().clear();
        MemoryOrcamento.getPrincipal().setCliente(null);
    }

    @Test
    void pedidoPagoEmCartaoEDuplicataChegaACentralComItensEPagamentos() throws Exception {
        // 01.001-000 resolves to branch 2, São Paulo (city code 101), with the NORMAL delivery
        // type.
        pesquisarCep("01.001-000");
        assertEquals("PRACA DA SE, SE, SAO PAULO-SP 101", Telas.<JTextComponent>campo(tela, "jtfEntregaEndereco").getText());
        // items 2 x 10.00 + 15.50, and the NORMAL delivery fee of branch 2
        assertEquals("41,40", texto("jTxtValorReceber"));

        // 20,00 of the 41,40 total goes on card, so the balance becomes 41,40 - 20,00 = 21,40.
        pagar("CARTAO", "20,00");
        FrmCartao cartao = esperarJanela(ESPERA, FrmCartao.class);
        edt(() -> porNome(cartao, "jTxtNumero", JTextComponent.class).setText("4111111111111111"));
        clicar(porNome(cartao, "jBtnOk", AbstractButton.class));
        // The card row appears only after the card dialog is confirmed and the wait panel closes.
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 1 && semEspera());
        assertEquals("21,40", texto("jTxtValorReceberSaldo"));

        // The amount field holds the remaining 21,40, so the duplicata settles the balance
        // exactly.
        pagar("DUPLICATA", texto("jTValorPgto"));
        FrmDuplicata duplicata = esperarJanela(ESPERA, FrmDuplicata.class);
        clicar(porNome(duplicata, "jBtnOk", AbstractButton.class));
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 2);
        assertEquals("0,00", texto("jTxtValorReceberSaldo"));

        // The central's order count before confirming, so the single new order can be located.
        int antes = central.getPedidos().size();
        clicar(campo(tela, "okButton"));
        // Answers yes to the confirmation prompt; the next dialog carries the resulting order
        // number.
        responderMensagem(ESPERA, JOptionPane.YES_OPTION);
        String mensagem = mensagemMostrada();

        assertEquals(antes + 1, central.getPedidos().size());
        // Takes the key at index antes. This relies on the central's order map listing orders in
        // arrival order.
        int numero = List.copyOf(central.getPedidos().keySet()).get(antes);
        assertTrue(mensagem.endsWith("Numero de pedido no televendas: " + numero), mensagem);
        br.zenrotec.vendaintegracao.ws.Orcamento pedido = central.getPedido(numero);
        // The quotation's items stay in their order, and the fee product is appended last.
        assertEquals(List.of(100, 200, PRODUTO_TAXA), pedido.getOrcamentoItems().stream()
                .map(i -> i.getOrcamentoProduto().getCdProd()).collect(Collectors.toList()));
        // The fee line carries the 5.90 NORMAL fee of branch 2.
        assertEquals(5.90f, pedido.getOrcamentoItems().get(2).getVlrTotIt(), 0.001f);
        assertEquals(2, pedido.getOrcamentoTelevendas().getFilialTelevenda().getCdFilial());
        assertEquals(101, pedido.getOrcamentoTelevendas().getLogradouro().getCdCidLogra());
        List<OrcPag> pagamentos = pedido.getOrcPagamentos();
        assertEquals(EMoeda.CARTAO, pagamentos.get(0).getTipoPag().getMoeda());
        assertEquals(20.00f, pagamentos.get(0).getVlrPag(), 0.001f);
        assertEquals("4111111111111111", pagamentos.get(0).getDocumentoCartao().getNrCartao());
        assertEquals(EMoeda.DUPLICATA, pagamentos.get(1).getTipoPag().getMoeda());
        assertEquals(21.40f, pagamentos.get(1).getVlrPag(), 0.001f);
        assertEquals(10, pagamentos.get(1).getDocumentoDuplicata().getCdCondPgto());
        // Float sum of all item totals, 20.00 + 15.50 + 5.90 = 41.40, compared with 20.00 + 21.40
        // within 0.001.
        float itens = 0;
        for (OrcamentoItem i : pedido.getOrcamentoItems()) {
            itens += i.getVlrTotIt();
        }
        assertEquals(itens, pagamentos.get(0).getVlrPag() + pagamentos.get(1).getVlrPag(), 0.001f);
        // The screen disposes itself after a successful order.
        esperar(ESPERA, () -> !tela.isDisplayable());
        assertEquals(FrmEntregaTelevendas.RET_OK, tela.getReturnStatus());
        // the fee line leaves the quotation with the screen
        assertEquals(2, MemoryOrcamento.getPrincipal().getItens().size());
    }

    @Test
    void cartaoLevaNoMaximoOSaldoEDinheiroAMaisViraTroco() throws Exception {
        pesquisarCep("01.001-000");

        pagar("CARTAO NA ENTREGA", "50,00");
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 1);
        // Although 50,00 was typed, the card row is capped at the 41,40 balance.
        assertEquals(41.40f, naEdt(() -> tabelaPagamento().getValueAt(0, 1)));
        assertEquals("0,00", texto("jTxtValorReceberSaldo"));

        // The remove button acts on the selected row, so row 0 is selected first.
        SwingUtilities.invokeAndWait(() -> tabelaPagamento().setRowSelectionInterval(0, 0));
        clicar(campo(tela, "jButton2"));
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 0);
        pagar("DINHEIRO", "50,00");
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 1);
        // Cash keeps the full 50,00 typed. Column 2 holds the change, 50,00 - 41,40 = 8,60.
        assertEquals(50.00f, naEdt(() -> tabelaPagamento().getValueAt(0, 1)));
        assertEquals(8.60f, (Float) naEdt(() -> tabelaPagamento().getValueAt(0, 2)), 0.001f);
        assertEquals("0,00", texto("jTxtValorReceberSaldo"));
    }

    @Test
    void parametroDeEntregaPorCidadeETipo() throws Exception {
        pesquisarCep("01.001-000");
        // branch 2, São Paulo, NORMAL: 120 minutes, fee 5.90
        assertEntregaEm(120);
        // Index 1 is the EXPRESSA type, whose fee of 12,50 gives 20,00 + 15,50 + 12,50 = 48,00.
        JComboBox<?> tipos = campo(tela, "jCbxTipoEntrega");
        SwingUtilities.invokeLater(() -> tipos.setSelectedIndex(1));
        // The new total shows when the fee has been recomputed for the newly selected type.
        esperar(ESPERA, () -> "48,00".equals(texto("jTxtValorReceber")) && semEspera());
        // EXPRESSA: 45 minutes, fee 12.50
        assertEntregaEm(45);

        // A second search on the same open screen replaces the branch list and the delivery
        // parameters.
        pesquisarCep("13.010-001");
        // Campinas is served by branch 3 alone: NORMAL, 240 minutes, fee 7.00
        assertEquals(3, ((br.zenrotec.vendaintegracao.ws.FilialTelevendas) Telas.<JComboBox<?>>campo(tela, "jCbxFiliaisEntrega").getSelectedItem()).getCdFilial());
        // The total becomes 35,50 + 7,00 = 42,50.
        assertEntregaEm(240);
        assertEquals("42,50", texto("jTxtValorReceber"));
    }

    @Test
    void cepDesconhecidoMostraAMensagemDaCentral() throws Exception {
        // This CEP is unknown to the central. Its message is expected to quote the digits without
        // separators.
        escrever(tela, "jtfEntregaCep", "99.999-999");
        teclarEnter("jtfEntregaCep");

        String mensagem = mensagemMostrada();
        assertTrue(mensagem.contains("99999999"), mensagem);
        esperar(ESPERA, this::semEspera);
        // A failed search leaves the address empty and the branch combo with no entries.
        assertEquals("", texto("jtfEntregaEndereco"));
        assertEquals(0, naEdt(() -> Telas.<JComboBox<?>>campo(tela, "jCbxFiliaisEntrega").getItemCount()));
    }

    @Test
    void crediarioBloqueadoOuAcimaDoLimiteSoComLiberacaoDeQuemTemODireito() throws Exception {
        // No status is set before the first payment, and the screen reports this credit as
        // blocked.
        ClienteCrediario crediario = new ClienteCrediario();
        crediario.setVlrLimCred(new BigDecimal("10.00"));
        crediario.setModeloVenda(modeloVenda());
        MemoryOrcamento.getPrincipal().getCliente().setCrediario(crediario);
        pesquisarCep("01.001-000");

        // blocked credit and the release refused: no payment row is left
        pagar("CREDIARIO", "41,40");
        // Refuses the offered release, so the blocked credit yields no payment row.
        responderMensagem(ESPERA, JOptionPane.NO_OPTION);
        assertTrue(mensagemMostrada().contains("em estado de bloqueio"));
        assertEquals(0, (int) naEdt(() -> tabelaPagamento().getRowCount()));

        // Now unblocked, the same 10,00 limit leads to the release path for amounts above it.
        crediario.setStsCred(true);
        assertLiberacaoAcimaDoLimite("CREDIARIO", 90);
    }

    @Test
    void convenioAcimaDoSaldoSoComLiberacaoDeQuemTemODireito() throws Exception {
        // An enabled agreement with 10,00 of credit, selected on the quotation, takes the same
        // release path as store credit.
        ClienteConvenio convenio = new ClienteConvenio(5);
        convenio.setStsCredConv(true);
        convenio.setConvHabilitado(true);
        convenio.setStsCred(true);
        convenio.setVlrCred(new BigDecimal("10.00"));
        convenio.setModeloVenda(modeloVenda());
        MemoryOrcamento.getPrincipal().getCliente().addConvenio(convenio);
        MemoryOrcamento.getPrincipal().setConvenioSelected(convenio);
        RegistryOrcamento.getEmpresaAtual().getParEmpresa().setSolicitaAutorizacaoConvenioBloqueado(true);
        // The selection and the company flag are shared state, so the finally block restores them
        // even when an assertion fails.
        try {
            pesquisarCep("01.001-000");
            assertLiberacaoAcimaDoLimite("CONVENIO", 93);
        } finally {
            MemoryOrcamento.getPrincipal().setConvenioSelected(null);
            RegistryOrcamento.getEmpresaAtual().getParEmpresa().setSolicitaAutorizacaoConvenioBloqueado(false);
        }
    }

    /**
     * Pays the whole balance in the currency, above its 10.00 limit: a login without the right
     * leaves 10.00; paid again, the supervisor's login keeps the whole balance and records the
     * release procedure.
     */
    private void assertLiberacaoAcimaDoLimite(String dsTipoPag, int procedimento) throws Exception {
        // The whole balance, e.g. 41,40, parsed from the Brazilian number format into 41.40f.
        float saldo = Utils.formatoNR.parse(texto("jTxtValorReceber")).floatValue();
        pagar(dsTipoPag, texto("jTxtValorReceber"));
        // Employee 1 lacks the procedure, so after the refusal message the row keeps only the
        // 10,00 limit.
        liberarCom("1", "1234");
        assertTrue(mensagemMostrada().contains("sem permissão"));
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 1 && semEspera());
        assertEquals(10.00f, (Float) naEdt(() -> tabelaPagamento().getValueAt(0, 1)), 0.001f);

        // The capped row is removed so the full balance can be paid again.
        SwingUtilities.invokeAndWait(() -> tabelaPagamento().setRowSelectionInterval(0, 0));
        clicar(campo(tela, "jButton2"));
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 0);
        pagar(dsTipoPag, texto("jTxtValorReceber"));
        liberarCom("2", "4321");
        esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 1 && semEspera());
        assertEquals(saldo, (Float) naEdt(() -> tabelaPagamento().getValueAt(0, 1)), 0.001f);
        // Exactly one authorization is recorded, from user 2, so the refused attempt records none.
        List<OrcamentoAutorizacao> autorizacoes = Telas.<br.zenrotec.vendaintegracao.ws.Orcamento>campo(tela, "orcamentoTele").getOrcamentoAutorizacaos();
        assertEquals(List.of(procedimento), autorizacoes.stream().map(OrcamentoAutorizacao::getCdProc).collect(Collectors.toList()));
        assertEquals(2, autorizacoes.get(0).getCdUsu());
    }

    /** Accepts the release prompt and signs in with the employee's code and password. */
    private void liberarCom(String cdFun, String senha) throws Exception {
        // Yes to the release prompt opens the login window, where the code and password are typed.
        responderMensagem(ESPERA, JOptionPane.YES_OPTION);
        FrmLogin login = esperarJanela(ESPERA, FrmLogin.class);
        escrever(login, "jTxtCodigo", cdFun);
        escrever(login, "jTxtSenha", senha);
        clicar(campo(login, "jBtnEntrar"));
    }

    /**
     * A one-installment model with a minimum installment of 1, used by both credit tests.
     */
    private static ModeloVenda modeloVenda() {
        ModeloVenda modelo = new ModeloVenda();
        modelo.setCdMdlVd(1);
        modelo.setVlrMinParc(BigDecimal.ONE);
        modelo.setQtdeMaxParcVd(1);
        return modelo;
    }

    @Test
    void pedidoGravadoFechaATelaSemClientePbmEscolhidoEComFalhaNoBonus() throws Exception {
        // The PBM type and the bonus flag sit on the shared quotation and are reset in finally.
        Orcamento orcamento = MemoryOrcamento.getPrincipal();
        orcamento.setTipoPbm(7);
        orcamento.setUtilizaCrmBonus(true);
        try {
            pesquisarCep("01.001-000");
            pagar("DINHEIRO", texto("jTxtValorReceber"));
            esperar(ESPERA, () -> tabelaPagamento().getRowCount() == 1);
            // The invoice box is ticked before confirming.
            edt(() -> Telas.<AbstractButton>campo(tela, "jCkBoxNotaFiscal").setSelected(true));
            int antes = central.getPedidos().size();
            clicar(campo(tela, "okButton"));
            responderMensagem(ESPERA, JOptionPane.YES_OPTION);
            // two customers stand for the PBM: the choice is closed without one
            FrmSelectItem<?> clientesPbm = esperarJanela(ESPERA, FrmSelectItem.class);
            clicar(campo(clientesPbm, "jBtnCancelar"));
            // the customer has no birth date, so the bonus step fails after the order is saved
            mensagemMostrada();
            assertTrue(mensagemMostrada().contains("Numero de pedido no televendas"));
            esperar(ESPERA, () -> !tela.isDisplayable());
            // The order still reached the central although the PBM choice was cancelled and the
            // bonus step failed.
            assertEquals(antes + 1, central.getPedidos().size());
        } finally {
            orcamento.setTipoPbm(0);
            orcamento.setUtilizaCrmBonus(false);
        }
    }

    @Test
    void escolhaDoEnderecoDoClienteFechadaSemEscolherNaoCarregaNenhum() throws Exception {
        // Closes the screen opened before the test so it can be reopened with customer 1.
        fecharJanelas();
        // customer 1 has two saved addresses at the central
        MemoryOrcamento.getPrincipal().getCliente().setCdCli(1);
        tela = naEdt(() -> new FrmEntregaTelevendas(null));
        SwingUtilities.invokeLater(() -> tela.setVisible(true));
        // Customer 1's saved addresses produce a selection window as the screen opens.
        FrmSelectItem<?> enderecos = esperarJanela(ESPERA, FrmSelectItem.class);
        clicar(campo(enderecos, "jBtnCancelar"));

        // After the cancelled choice the CEP search still fills the address normally.
        pesquisarCep("01.001-000");
        assertEquals("PRACA DA SE, SE, SAO PAULO-SP 101", texto("jtfEntregaEndereco"));
        // No message window may remain showing.
        assertFalse(naEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof UtilMessage && w.isShowing())),
                "mensagem de erro na tela");
    }

    /**
     * The delivery time must lie within 2 minutes of now plus the given minutes. For example, 120
     * minutes is 7,200,000 ms, computed in long arithmetic.
     */
    private void assertEntregaEm(int minutos) throws Exception {
        long entrega = Utils.formatoDataHora.parse(texto("jFtDataEntrega")).getTime();
        long esperado = System.currentTimeMillis() + minutos * 60000L;
        assertTrue(Math.abs(entrega - esperado) < 2 * 60000L, "entrega em " + texto("jFtDataEntrega"));
    }

    /**
     * Waits until the currencies and delivery date are filled, the CEP field still shows the typed
     * value, and no wait panel is left.
     */
    private void pesquisarCep(String cep) throws Exception {
        escrever(tela, "jtfEntregaCep", cep);
        teclarEnter("jtfEntregaCep");
        esperar(ESPERA, () -> Telas.<JComboBox<?>>campo(tela, "jCbxMoeda").getItemCount() > 0 && !texto("jFtDataEntrega").isBlank()
                && texto("jtfEntregaCep").equals(cep) && semEspera());
    }

    /**
     * Picks the currency, types the value and clicks add in one EDT task: the amount field takes
     * the balance when it gains focus, and a late focus gain would overwrite the typed value.
     */
    private void pagar(String dsTipoPag, String valor) throws Exception {
        // The loop selects the entry whose description matches. If none matches, the current
        // selection stays.
        SwingUtilities.invokeLater(() -> {
            JComboBox<?> moedas = campo(tela, "jCbxMoeda");
            for (int i = 0; i < moedas.getItemCount(); i++) {
                if (((TipoPagamentoMoeda) moedas.getItemAt(i)).getDsTipoPag().equals(dsTipoPag)) {
                    moedas.setSelectedIndex(i);
                }
            }
            Telas.<JTextComponent>campo(tela, "jTValorPgto").setText(valor);
            Telas.<AbstractButton>campo(tela, "jButton1").doClick();
        });
        // Returns once any wait panel opened by the add click has closed.
        esperar(ESPERA, this::semEspera);
    }

    private JTable tabelaPagamento() {
        return campo(tela, "tablePagamento");
    }

    /**
     * Sends a KEY_RELEASED Enter event to the field on the EDT instead of simulating a keystroke.
     */
    private void teclarEnter(String nome) {
        Component c = campo(tela, nome);
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
    }

    /**
     * Reads directly when already on the EDT, and otherwise hands the read to the EDT. Checked
     * exceptions are wrapped so the method fits inside wait conditions.
     */
    private String texto(String nome) {
        if (SwingUtilities.isEventDispatchThread()) {
            return Telas.<JTextComponent>campo(tela, nome).getText();
        }
        try {
            return naEdt(() -> Telas.<JTextComponent>campo(tela, nome).getText());
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static OrcamentoProduto produto(int cdProd, String dsProd, String vlrTabela) {
        OrcamentoProduto produto = new OrcamentoProduto();
        produto.setCdProd(cdProd);
        produto.setDsProd(dsProd);
        produto.setVlrTabela(new BigDecimal(vlrTabela));
        return produto;
    }

    /**
     * The total is price times quantity, e.g. 10.00 x 2 = 20.00 for the first item.
     */
    private static OrcamentoItens item(OrcamentoProduto produto, int qt) {
        OrcamentoItens item = new OrcamentoItens(produto);
        item.setQt(qt);
        item.setPrTab(produto.getVlrTabela());
        item.setVlrIt(produto.getVlrTabela());
        item.setVlrTotIt(produto.getVlrTabela().multiply(new BigDecimal(qt)));
        return item;
    }

    /**
     * A showing WaitPanel means the screen is still busy with a call.
     */
    private boolean semEspera() {
        for (Window w : Window.getWindows()) {
            if (w instanceof WaitPanel && w.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Waits for the screen's message dialog, returns its text and closes it.
     */
    private static String mensagemMostrada() throws Exception {
        // Takes the dialog's first JTextPane as the message body.
        UtilMessage mensagem = esperarJanela(ESPERA, UtilMessage.class);
        String texto = naEdt(() -> componentes(mensagem, JTextPane.class).get(0).getText());
        // Waits until the dialog is hidden, so the next lookup cannot find this same dialog again.
        SwingUtilities.invokeLater(mensagem::dispose);
        esperar(ESPERA, () -> !mensagem.isShowing());
        return texto;
    }
}
