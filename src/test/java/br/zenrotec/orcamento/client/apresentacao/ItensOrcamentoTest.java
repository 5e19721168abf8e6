/*
 * Screen tests sharing one local database that @BeforeAll creates and @AfterAll drops. Setup also
 * fills the static RegistryOrcamento and MemoryOrcamento state the screens read: company 1, branch
 * 1, parameters par and customer code 10 on the quotation. Tests that change par or the
 * quotation's customer restore them in finally. Actions that may open modal dialogs go through
 * acionar, which collects the message texts. Actions that open a form run inside
 * CompletableFuture.supplyAsync, so the test thread can fill in the form while the action is still
 * blocked on it.
 */
package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.core.persistencia.BaseLocal;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.client.Telas;
import br.zenrotec.orcamento.client.negocio.MemoryOrcamento;
import br.zenrotec.orcamento.client.offline.services.ServicoAdapter;
import br.zenrotec.orcamento.client.tablesmodel.TablePossivelDesconto;
import br.zenrotec.orcamento.client.view.FrmCadastroLote;
import br.zenrotec.orcamento.client.view.FrmPrincipal;
import br.zenrotec.orcamento.client.view.cliente.FrmCliente;
import br.zenrotec.orcamento.entidade.ClienteReceita;
import br.zenrotec.orcamento.entidade.ClienteSNGPC;
import br.zenrotec.orcamento.entidade.Empresa;
import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.ParEmpresa;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import static br.zenrotec.orcamento.client.Telas.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * The item screens of the quotation (lot, prescription, possible discounts) on a database of their
 * own (orc_teste_itens, see BaseLocal): product 101 with lots
 * and discounts, product 102 without, two doctors and a customer. The screens are driven on the
 * EDT under Xvfb; the message dialogs they open are read and closed. The first-commit screens'
 * components are private and unnamed, so those are reached by their field names.
 * Every wait on the EDT is bounded (a modal loop left open fails the test instead of hanging
 * it), and each test has a time limit of its own.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class ItensOrcamentoTest {

    /** Limit of each wait, in seconds. */
    private static final int ESPERA = 20;
    /**
     * This name is passed to BaseLocal.criar and BaseLocal.apagar.
     */
    private static final String BASE = "orc_teste_itens";

    /**
     * This is shared with every screen through RegistryOrcamento, so a flag changed by one test is
     * seen by the rest until it is restored.
     */
    private static final ParAplicacao par = new ParAplicacao();
    /**
     * The screens reach the same service through RegistryOrcamento, and the tests call it directly
     * to check what the screens saved.
     */
    private static final ServicoAdapter servico = new ServicoAdapter();

    @BeforeAll
    static void criarBase() throws Exception {
        try (Connection c = BaseLocal.criar(BASE);
                Statement st = c.createStatement()) {
            // Product 101 is lot-controlled (CTR_LOTE 1) and 102 is not.
            st.execute("INSERT INTO EST_PROD (CD_EMP, CD_PROD, DS_PROD, NR_REG_MS, CTR_LOTE) VALUES "
                    + "(1, 101, 'AMOXICILINA 500MG', '1000100010001', 1), (1, 102, 'DIPIRONA 1G', '1000100020002', 0)");
            // L1 holds 5 and is valid 365 days ahead, L2 holds 3 and is valid 400 days ahead, and
            // LV holds 4 and expired yesterday. The lot tests expect only L1 and L2, in that
            // order.
            st.execute("INSERT INTO EST_PROD_CPL_LOTE (CD_EMP, CD_FILIAL, CD_LOTE, CD_PROD, NR_LOTE, DT_FABR, DT_VALID, QTDE_PROD, CD_AGREGADOR) VALUES "
                    + "(1, 1, 1, 101, 'L1', CURRENT_DATE - 30, CURRENT_DATE + 365, 5, 'A1'), "
                    + "(1, 1, 2, 101, 'L2', CURRENT_DATE - 30, CURRENT_DATE + 400, 3, 'A2'), "
                    + "(1, 1, 3, 101, 'LV', CURRENT_DATE - 400, CURRENT_DATE - 1, 4, 'A3')");
            // Doctors 7 and 8 are seeded. A search for "jo" is expected to match only code 7.
            st.execute("INSERT INTO GLB_MEDICOS (CD_EMP, CD_CTR, CD_TP_DOC, NR_DOC, UF_DOC, NM_MEDICO, ST_DOC) VALUES "
                    + "(1, 7, 1, '12345', 'SP', 'JOAO DA SILVA', 0), (1, 8, 1, '54321', 'SP', 'MARIA SOUZA', 0)");
            // Customer 10 is the one set on the quotation below.
            st.execute("INSERT INTO RC_CLI (CD_EMP, CD_FILIAL, CD_CLI, CGC_CPF, RZ_CLI, RG, ESP_CLI, STS_CLI) VALUES "
                    + "(1, 1, 10, '11122233344', 'ANA PEREIRA', '123456789', 0, 0)");
            // The table prices (200 for 101, 10 for 102) are the basis of the discount rows.
            st.execute("INSERT INTO EST_PROD_PRECO (CD_EMP, CD_FILIAL, CD_PROD, VLR_TABELA) VALUES (1, 1, 101, 200), (1, 1, 102, 10)");
            // Rows for 101: a product discount of up to 10% still valid, a fixed offer price of
            // 150 ending today, and a product discount that ended yesterday. From 200 they give
            // 180 with 10.00, and 150 with 25.00 ((200-150)/200 = 25%).
            st.execute("INSERT INTO V_EST_PROD_TBL_DESC_TIPOS (CD_EMP, CD_FILIAL, CD_PROD, TP_DESCONTO, STS_TBL_DESC, CD_TP_DESCONTO, DS_TP_DESCONTO, "
                    + "CD_TBL_DESC, DS_TBL_DESC, DS_HIERARQUIA, PERC_DESC, PERC_MAX, DT_INI, DT_FIM) VALUES "
                    + "(1, 1, 101, 1, 1, 1, 'PRODUTO', 11, 'DESCONTO DO PRODUTO', 'PRODUTO', 0, 10, CURRENT_DATE - 1, CURRENT_DATE + 10), "
                    + "(1, 1, 101, 1, 1, 2, 'OFERTA', 12, 'PRECO FIXO DE OFERTA', 'OFERTA', 150, 0, CURRENT_DATE - 1, CURRENT_DATE), "
                    + "(1, 1, 101, 1, 1, 1, 'PRODUTO', 13, 'DESCONTO VENCIDO', 'PRODUTO', 0, 50, CURRENT_DATE - 10, CURRENT_DATE - 1)");
        }
        // The default customer code is 1, so customer 10 is never treated as "no customer" by
        // FrmCliente.
        par.setCdCliPadrao(1);
        // This is on, so the lot screen suggests the picked lot's validity. The first lot test
        // relies on it for L1.
        par.setLoteSugereValidade(true);
        Filial filial = new Filial();
        filial.setUfFilial("SP");
        Empresa empresa = new Empresa();
        empresa.setCdEmp(1);
        empresa.setFilial(filial);
        empresa.setParEmpresa(new ParEmpresa());
        // This must be set before any screen is built, since the screens read it when they are
        // created.
        RegistryOrcamento.setServico(servico);
        RegistryOrcamento.setCdFilial(1);
        RegistryOrcamento.setEmpresaAtual(empresa);
        RegistryOrcamento.setParAplicacao(par);
        // The quotation's customer, ANA PEREIRA, is read through the service, so it carries code
        // 10.
        MemoryOrcamento.getPrincipal().setCliente(servico.getClienteByCpf("11122233344"));
    }

    @AfterAll
    static void apagarBase() throws Exception {
        // The static state is cleared so later test classes in the same JVM do not inherit this
        // customer.
        MemoryOrcamento.getPrincipal().setCliente(null);
        ConexaoLocal.getInstance().setPostgreConfig(null);
        BaseLocal.apagar(BASE);
    }

    @AfterEach
    void fecharJanelas() throws Exception {
        // This closes windows a failed test may have left open, so the next test's window lookups
        // find only its own.
        Telas.fecharJanelas();
    }

    // ---- lot of an item ----

    @Test
    void loteEscolheDigitaECadastraNovoLote() throws Exception {
        OrcamentoProduto produto = produto(101, 0);
        List<Lote> lotes = servico.getControleLote(1, 101);
        // the expired lot stays out; the others come by validity
        assertEquals(List.of("L1", "L2"), numeros(lotes));

        // The item needs 4 units, and the lot rows must add up to exactly that for the screen to
        // save.
        TelaCadLote tela = naEdt(() -> new TelaCadLote(null, lotes, produto, 4));
        abrir(ESPERA, tela);
        JComboBox<?> combo = campo(tela, "jComboBoxLote");

        // L1 comes picked, its validity suggested; quantity 2
        escrever(tela, "jTxtQuantidade", "2");
        // An empty message list means the lot row was accepted without any dialog.
        assertEquals(List.of(), acionar(() -> Telas.<AbstractButton>campo(tela, "jButton3").doClick()));

        // F8: a new lot L9 registered for the product comes into the list
        String validadeL9 = Utils.formatoDataSimples.format(diasAdiante(200));
        // The F8 action opens the lot form modally and blocks until it closes. It therefore runs
        // asynchronously while this thread waits for the form and fills it.
        CompletableFuture<List<String>> f8 = CompletableFuture.supplyAsync(() -> acionar(() -> tela.getRootPane().getActionMap().get("telaCadastro").actionPerformed(null)));
        FrmCadastroLote frm = esperarJanela(ESPERA, FrmCadastroLote.class);
        edt(() -> {
            porNome(frm, "jTxtNrLote", JTextComponent.class).setText("L9");
            porNome(frm, "jTxtCodAgregador", JTextComponent.class).setText("A9");
            porNome(frm, "jTxtDataFabricacao", JTextComponent.class).setText(Utils.formatoDataSimples.format(diasAdiante(-10)));
            porNome(frm, "jTxtValidade", JTextComponent.class).setText(validadeL9);
            porNome(frm, "jTxtQuantidade", JTextComponent.class).setText("7");
            porNome(frm, "jBtnSalvar", AbstractButton.class).doClick();
        });
        assertEquals(List.of(), f8.get(20, TimeUnit.SECONDS));
        assertEquals(7, servico.getLote("L9", 101).getQuantidade());
        // The combo should grow from L1 and L2 to three lots once L9 is registered.
        esperar(ESPERA, () -> combo.getItemCount() == 3);

        // L9 picked, its validity typed, quantity 2: the two lots make up the item's 4
        edt(() -> combo.setSelectedItem("L9"));
        escrever(tela, "jTxtValidade", validadeL9);
        escrever(tela, "jTxtQuantidade", "2");
        // Two of L1 plus two of L9 make the item's 4.
        assertEquals(List.of(), acionar(() -> Telas.<AbstractButton>campo(tela, "jButton3").doClick()));
        assertEquals(2, Telas.<JTable>campo(tela, "jTblLotes").getRowCount());

        // "gravar" accepts the total, closes the screen and puts the lots on the product in the
        // order they were added.
        assertEquals(List.of(), acionar(() -> tela.getRootPane().getActionMap().get("gravar").actionPerformed(null)));
        assertFalse(tela.isDisplayable());
        assertEquals(List.of("L1", "L9"), numeros(produto.getLotes()));
        assertEquals(List.of(2, 2), List.of(produto.getLotes().get(0).getQuantidade(), produto.getLotes().get(1).getQuantidade()));
    }

    @Test
    void loteAcimaDoEstoqueOuDaQuantidadeDoItemRecusado() throws Exception {
        OrcamentoProduto produto = produto(101, 0);
        List<Lote> lotes = servico.getControleLote(1, 101);
        TelaCadLote tela = naEdt(() -> new TelaCadLote(null, lotes, produto, 4));
        abrir(ESPERA, tela);

        // 4 of L2, which holds 3: refused, nothing linked
        edt(() -> Telas.<JComboBox<?>>campo(tela, "jComboBoxLote").setSelectedItem("L2"));
        escrever(tela, "jTxtValidade", Utils.formatoDataSimples.format(lotes.get(1).getValidadeLote()));
        escrever(tela, "jTxtQuantidade", "4");
        List<String> msgs = acionar(() -> Telas.<AbstractButton>campo(tela, "jButton3").doClick());
        assertTrue(msgs.get(0).contains("superior a quantidade disponível"), msgs.toString());
        assertTrue(produto.getLotes().isEmpty());

        // 5 of L1 is in its stock but over the item's 4: refused, nothing linked
        edt(() -> Telas.<JComboBox<?>>campo(tela, "jComboBoxLote").setSelectedItem("L1"));
        escrever(tela, "jTxtValidade", Utils.formatoDataSimples.format(lotes.get(0).getValidadeLote()));
        escrever(tela, "jTxtQuantidade", "5");
        msgs = acionar(() -> Telas.<AbstractButton>campo(tela, "jButton3").doClick());
        assertTrue(msgs.get(0).contains("superior a quantidade disponível"), msgs.toString());
        assertTrue(produto.getLotes().isEmpty());

        // 3 of L1 falls short of the item's 4: the screen does not close on it
        escrever(tela, "jTxtQuantidade", "3");
        assertEquals(List.of(), acionar(() -> Telas.<AbstractButton>campo(tela, "jButton3").doClick()));
        msgs = acionar(() -> tela.getRootPane().getActionMap().get("gravar").actionPerformed(null));
        assertTrue(msgs.get(0).contains("Quantidade informada diferente"), msgs.toString());
        assertTrue(tela.isDisplayable());
    }

    // ---- prescription of an item ----

    @Test
    void receitaComMedicoDaPesquisaFicaNoItem() throws Exception {
        OrcamentoItens item = new OrcamentoItens(produto(101, 0));
        TelaReceita tela = naEdt(() -> new TelaReceita(null, item));
        abrir(ESPERA, tela);
        // the buyer comes from the quotation's customer
        assertEquals("ANA PEREIRA", Telas.<JTextComponent>campo(tela, "jTxtComprador").getText());

        // The doctor search opens modally, so it runs asynchronously while the test drives the
        // search window.
        CompletableFuture<List<String>> busca = CompletableFuture.supplyAsync(() -> acionar(() -> Telas.<AbstractButton>campo(tela, "jBtnConsultaMedico").doClick()));
        TelaConsulta consulta = esperarJanela(ESPERA, TelaConsulta.class);
        edt(() -> {
            porNome(consulta, "jTxtValor", JTextComponent.class).setText("jo");
            porNome(consulta, "jBtnPesquisar", AbstractButton.class).doClick();
        });
        JTable resultado = porNome(consulta, "jTblResultado", JTable.class);
        assertEquals(1, resultado.getRowCount());
        assertEquals("JOAO DA SILVA", resultado.getValueAt(0, 1));
        edt(() -> porNome(consulta, "jBtnSelecionar", AbstractButton.class).doClick());
        assertEquals(List.of(), busca.get(20, TimeUnit.SECONDS));
        assertEquals("JOAO DA SILVA", Telas.<JTextComponent>campo(tela, "jTxtMedico").getText());
        assertEquals("12345", Telas.<JTextComponent>campo(tela, "jTxtRegistro").getText());

        // The save button is found by its text "Salvar-F2" through botao.
        assertEquals(List.of(), acionar(() -> botao(tela, "Salvar-F2").doClick()));
        assertFalse(tela.isDisplayable());
        assertTrue(item.isInformouReceita());
        assertEquals(7, item.getCdMedicoRec());
        assertEquals("JOAO DA SILVA", item.getProduto().getReceita().getMedicoReceita().getNmMedico());
        assertEquals("ANA PEREIRA", item.getProduto().getReceita().getClienteReceita().getNmPaciente());
        // Code 10 shows the prescription's customer was taken from the quotation's customer.
        assertEquals(10, item.getProduto().getReceita().getClienteReceita().getCdCli());
    }

    @Test
    void receitaCamposExigidosPeloTipo() throws Exception {
        OrcamentoItens item = new OrcamentoItens(produto(101, 0));
        TelaReceita tela = naEdt(() -> new TelaReceita(null, item));
        abrir(ESPERA, tela);

        // type 1 (blue): the number and the buyer are required
        edt(() -> {
            Telas.<JComboBox<?>>campo(tela, "jCboTipoReceita").setSelectedIndex(1);
            Telas.<JTextComponent>campo(tela, "jTxtComprador").setText("");
        });
        String msg = String.join("\n", acionar(() -> botao(tela, "Salvar-F2").doClick()));
        assertTrue(msg.contains("Informe o número da receita!"), msg);
        assertTrue(msg.contains("Comprador não informado!"), msg);
        assertTrue(msg.contains("Informe o médico da receita!"), msg);
        assertFalse(msg.contains("Paciente"), msg);

        // type 4 (antimicrobial): the patient and age instead of the buyer
        edt(() -> {
            Telas.<JComboBox<?>>campo(tela, "jCboTipoReceita").setSelectedIndex(4);
            Telas.<JTextComponent>campo(tela, "jTxtPaciente").setText("");
        });
        msg = String.join("\n", acionar(() -> botao(tela, "Salvar-F2").doClick()));
        assertTrue(msg.contains("Informe o nome do Paciente!"), msg);
        assertTrue(msg.contains("Informe a idade do paciente!"), msg);
        assertFalse(msg.contains("Comprador"), msg);
        assertFalse(msg.contains("número da receita"), msg);
        // Neither refused save left a prescription on the product.
        assertNull(item.getProduto().getReceita());
    }

    @Test
    void receitaDe60DiasSoParaProdutoAgonista() throws Exception {
        // A prescription dated 60 days back. Product flag 0 draws the "more than 30 days" message,
        // and flag 1 draws no message about days.
        String data = RegistryOrcamento.formatoDataSimples.format(diasAdiante(-60));
        assertTrue(mensagemAoSalvar(produto(101, 0), data).contains("mais de 30 dias"));
        assertFalse(mensagemAoSalvar(produto(101, 1), data).contains("dias"));
    }

    @Test
    void receitaFicaComOClienteCadastradoNela() throws Exception {
        // no customer on the quotation, relationship program on: the customer is registered from the screen
        par.setFidelidadeBemmaisLiberadaParaFilial(true);
        MemoryOrcamento.getPrincipal().setCliente(null);
        try {
            OrcamentoItens item = new OrcamentoItens(produto(101, 0));
            TelaReceita tela = naEdt(() -> new TelaReceita(null, item));
            abrir(ESPERA, tela);
            // The checkbox opens FrmCliente modally. With no customer on the quotation, saving
            // there looks the CPF up and, finding none, adds a new customer.
            CompletableFuture<List<String>> cadastro = CompletableFuture.supplyAsync(() -> acionar(() -> Telas.<AbstractButton>campo(tela, "jChkCadCliente").doClick()));
            FrmCliente frm = esperarJanela(ESPERA, FrmCliente.class);
            edt(() -> {
                porNome(frm, "jTxtCpf", JTextComponent.class).setText("52998224725");
                porNome(frm, "jTxtNome", JTextComponent.class).setText("CARLOS LIMA");
                porNome(frm, "jBtnSalvar", AbstractButton.class).doClick();
            });
            assertEquals(List.of(), cadastro.get(20, TimeUnit.SECONDS));

            edt(() -> {
                Telas.<JTextComponent>campo(tela, "jTxtComprador").setText("CARLOS LIMA");
                Telas.<JTextComponent>campo(tela, "jTxtNrDocumento").setText("998877");
                Telas.<JTextComponent>campo(tela, "jTxtRegistro").setText("12345");
                // the registration typed and left: the doctor is looked up by it
                Component registro = Telas.campo(tela, "jTxtRegistro");
                // The field's focus-lost listeners are called directly, so the lookup does not
                // depend on which component really holds focus.
                for (FocusListener l : registro.getFocusListeners()) {
                    l.focusLost(new FocusEvent(registro, FocusEvent.FOCUS_LOST));
                }
            });
            assertEquals(List.of(), acionar(() -> botao(tela, "Salvar-F2").doClick()));
            ClienteReceita cliente = item.getProduto().getReceita().getClienteReceita();
            // The prescription's customer must be the one the service now finds by the CPF typed
            // in FrmCliente.
            assertEquals(servico.getClienteByCpf("52998224725").getCdCli(), cliente.getCdCli());
            assertEquals(ClienteSNGPC.G, cliente.getClienteSNGPC());
        } finally {
            par.setFidelidadeBemmaisLiberadaParaFilial(false);
            MemoryOrcamento.getPrincipal().setCliente(servico.getClienteByCpf("11122233344"));
        }
    }

    /**
     * The save is expected to be refused (only the date is typed), so all its messages come back
     * joined by newlines.
     */
    private String mensagemAoSalvar(OrcamentoProduto produto, String data) throws Exception {
        TelaReceita tela = naEdt(() -> new TelaReceita(null, new OrcamentoItens(produto)));
        abrir(ESPERA, tela);
        edt(() -> Telas.<JTextComponent>campo(tela, "jTxtDtReceita").setText(data));
        String msg = String.join("\n", acionar(() -> botao(tela, "Salvar-F2").doClick()));
        // The refused screen is still open and is disposed so it does not linger in later window
        // scans.
        edt(tela::dispose);
        return msg;
    }

    // ---- possible discounts of a product ----

    @Test
    void possiveisDescontosDoProduto() throws Exception {
        // The model is built on product 101's discount rows from the service.
        TablePossivelDesconto model = new TablePossivelDesconto(servico.getProdutoDesconto(1, 101));
        JTable tabela = naEdt(() -> new JTable(model));
        // the expired one stays out; the largest discount comes first
        assertEquals(2, tabela.getRowCount());
        assertEquals(List.of("PRECO FIXO DE OFERTA", new BigDecimal("200.00"), new BigDecimal("150.00"), new BigDecimal("25.00")), linha(tabela, 0));
        assertEquals(List.of("DESCONTO DO PRODUTO", new BigDecimal("200.00"), new BigDecimal("180.00"), new BigDecimal("10.00")), linha(tabela, 1));
        // Product 102 has no discount rows, so its model is empty.
        assertEquals(0, new TablePossivelDesconto(servico.getProdutoDesconto(1, 102)).getRowCount());
    }

    // ---- main window: a product code the branch does not have ----

    @Test
    void produtoDesconhecidoNaJanelaPrincipal() throws Exception {
        // The main window is built on the event thread and driven through its named fields.
        FrmPrincipal principal = naEdt(FrmPrincipal::new);
        escrever(principal, "jTxtProduto", "99999");

        // Code 99999 is not in EST_PROD, so the only message is "Produto não encontrado."
        assertEquals(List.of("Produto não encontrado."), acionar(() -> Telas.<AbstractButton>campo(principal, "jBtnAdicionar").doClick()));
        assertTrue(MemoryOrcamento.getPrincipal().getItens().isEmpty());
    }

    // ---- helpers ----

    private static OrcamentoProduto produto(int cdProd, int flagAgonistas) {
        OrcamentoProduto produto = new OrcamentoProduto(cdProd);
        produto.setDsProd("PRODUTO " + cdProd);
        // Every product built here is SNGPC-controlled. Only the agonist flag varies by call.
        produto.setControleSngpc(1);
        produto.setFlagAgonistas(flagAgonistas);
        return produto;
    }

    /**
     * The lot numbers keep list order, so assertions on them check order as well as content.
     */
    private static List<String> numeros(List<Lote> lotes) {
        List<String> numeros = new ArrayList<>();
        for (Lote lote : lotes) {
            numeros.add(lote.getNumeroLote());
        }
        return numeros;
    }

    /**
     * The values of one table row, taken column by column through the view.
     */
    private static List<Object> linha(JTable tabela, int row) {
        List<Object> valores = new ArrayList<>();
        for (int col = 0; col < tabela.getColumnCount(); col++) {
            valores.add(tabela.getValueAt(row, col));
        }
        return valores;
    }

    /**
     * Negative values go back in time: -60 gives the date 60 days ago.
     */
    private static java.util.Date diasAdiante(int dias) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, dias);
        return c.getTime();
    }

    /**
     * Runs the action on the EDT, reads and closes each message dialog it opens (JOptionPane or
     * UtilMessage), and returns their texts once the action is over.
     */
    private static List<String> acionar(Runnable acao) {
        List<String> mensagens = new ArrayList<>();
        AtomicBoolean fim = new AtomicBoolean();
        // This uses invokeLater, not invokeAndWait. A modal dialog opened by the action would
        // otherwise block this thread with nobody left to close it.
        SwingUtilities.invokeLater(() -> {
            try {
                acao.run();
            } finally {
                // fim is set in finally so the loop below ends even when the action throws.
                fim.set(true);
            }
        });
        // The limit is 20000 ms, the same as ESPERA's 20 seconds. Exceeding it fails the test with
        // the messages seen so far.
        long limite = System.currentTimeMillis() + 20000;
        try {
            while (!fim.get()) {
                assertTrue(System.currentTimeMillis() < limite, "ação sem fim; mensagens: " + mensagens);
                AtomicReference<JDialog> aberta = new AtomicReference<>();
                edt(() -> {
                    for (Window w : Window.getWindows()) {
                        // A dialog counts as a message when it is a UtilMessage or contains a
                        // JOptionPane. If several are showing, the last one found is read this
                        // round and the rest on later rounds.
                        if (w.isShowing() && w instanceof JDialog && (w instanceof UtilMessage || !componentes((JDialog) w, JOptionPane.class).isEmpty())) {
                            aberta.set((JDialog) w);
                        }
                    }
                });
                if (aberta.get() != null) {
                    edt(() -> {
                        JDialog d = aberta.get();
                        StringBuilder texto = new StringBuilder();
                        // JOptionPane messages come first, then each text component's text
                        // followed by a space. UtilMessage dialogs are read from their text
                        // components.
                        for (JOptionPane p : componentes(d, JOptionPane.class)) {
                            texto.append(p.getMessage());
                        }
                        for (JTextComponent t : componentes(d, JTextComponent.class)) {
                            texto.append(t.getText()).append(' ');
                        }
                        mensagens.add(texto.toString());
                        // Disposing the dialog ends its modal loop, so the action resumes and may
                        // open the next one.
                        d.dispose();
                    });
                }
                Thread.sleep(30);
            }
            // This waits for the event thread to handle what it had already queued, so the
            // action's effects are visible to the caller.
            edt(() -> { });
        } catch (Exception ex) {
            // Checked exceptions from the waits are rethrown unchecked, so acionar fits Runnable
            // and supplier lambdas. Assertion failures are Errors and pass through unchanged.
            throw new IllegalStateException(ex);
        }
        return mensagens;
    }

    /**
     * Returns the first button, searched in depth, whose text equals the given one exactly. It
     * throws when there is none.
     */
    private static AbstractButton botao(Container c, String texto) {
        for (AbstractButton b : componentes(c, AbstractButton.class)) {
            if (texto.equals(b.getText())) {
                return b;
            }
        }
        throw new IllegalStateException("botão " + texto);
    }
}
