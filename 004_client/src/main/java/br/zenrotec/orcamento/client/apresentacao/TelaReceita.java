/*
 * Modal dialog that collects the prescription data for one budget item: date, type, number,
 * prescriber, the buyer's document and, for receipt types 4 and 5, the patient's details. When it
 * passes validation, the dialog attaches a Receita to that item's product. The constructor builds
 * the widgets, fills the buyer fields from the current client in MemoryOrcamento, loads the
 * document-type and issuing-body combos through ServicoAdapter, and defaults the date and both UFs
 * to today and the filial. The prescriber is resolved by buscaMedicoCRM, either when the registry
 * field loses focus or after a TelaConsulta search. Saving (Salvar or F2) runs doObrigaDados, then
 * validaDataReceita against the database date, then setClienteReceita, which builds the records,
 * stores them on the item and closes the dialog.
 */
package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.util.ListasEstaticas;
import br.zenrotec.core.util.MensagemUtil;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.orcamento.client.geral.FieldLimit;
import br.zenrotec.orcamento.client.geral.JIntegerFormatField;
import br.zenrotec.orcamento.client.negocio.MemoryOrcamento;
import br.zenrotec.orcamento.client.offline.services.ServicoAdapter;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.orcamento.client.view.FrmDocumentos;
import br.zenrotec.orcamento.client.view.cliente.FrmCliente;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteReceita;
import br.zenrotec.orcamento.entidade.ClienteSNGPC;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaDocExp;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaTpDoc;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.ParEmpresa;
import br.zenrotec.orcamento.entidade.Receita;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.text.MaskFormatter;

/**
 * Formulario de cadastro de receitas.
 */
public class TelaReceita extends WindowModal implements KeyListener {

	/**
	 * Backing lists for the two document combos, built by comboTpDoc and comboOrgExpedidor. Each
	 * entry's indice equals its position, so setClienteReceita turns the combo's selected index
	 * straight into a code with get(selectedIndex). They stay null when the service call throws.
	 */
	private List<ArrayCombo> aTipoDoc, aOrgExpedidor;
	/**
	 * Prescriber resolved by buscaMedicoCRM. It is null until a lookup succeeds and is reset by
	 * limparMedico and limpaCampos. setClienteReceita reads its codes, so a save needs it set.
	 */
	private Medico medico = null;
	/**
	 * Client that feeds the buyer fields and the stored client code. It starts as the principal
	 * budget's client, is replaced by the client returned from FrmCliente after a successful
	 * registration, and is cleared by limpaCampos. When it is null, setClienteReceita falls back
	 * to the filial default client code.
	 */
	private Cliente infCliente = null;
	/**
	 * Filial parameters read once when the dialog is created. They decide whether the registration
	 * checkbox is usable, which client code counts as the default, whether the receipt also
	 * becomes the global one, and whether a receipt file is offered.
	 */
	private final ParAplicacao parFilial = RegistryOrcamento.getParAplicacao();
	private final ParEmpresa parEmpresa = RegistryOrcamento.getEmpresaAtual().getParEmpresa();
	Object[] options = { "Sim", "Não" };
	/**
	 * Item whose product receives the receipt. This placeholder is replaced by the constructor
	 * argument before setProduto or any save reads it.
	 */
	private OrcamentoItens orcamentoItens = new OrcamentoItens();
	/**
	 * Service used for the combo lists, the database date, the prescriber search parameters and
	 * the prescriber lookup.
	 */
	private final ServicoAdapter servico = RegistryOrcamento.getServico();
	/**
	 * Version text passed to every UtilMessage.owner call when this dialog shows a message.
	 */
	private final String version = Versao.getInstance().getVersao();

	/**
	 * Initialises the widgets first, because every later step touches them. The base-class setup
	 * (modal, clearing, value selection, Enter handling) then runs before the item and client are
	 * stored and before any field is filled with data.
	 */
	public TelaReceita(Window owner, OrcamentoItens orcamentoIt) {
		super(owner, "");
		initComponents();

		super.setModal(true);
		setLocationRelativeTo(null);
		super.limparCampos();
		super.ativarSelecaoValor();
		super.ativarEnter();

		this.orcamentoItens = orcamentoIt;
		// Starts from the principal budget's client. A null client here makes setCliente leave the
		// buyer name editable.
		this.infCliente = MemoryOrcamento.getPrincipal().getCliente();

		// With this filial flag off, the relationship-program checkbox can never be used from this
		// dialog.
		if(!parFilial.isFidelidadeBemmaisLiberadaParaFilial()){
			jChkCadCliente.setEnabled(false);
		}

		// With the flag on and a client already present, the checkbox is disabled too and the
		// label already reports the client as registered. FrmCliente can therefore only be opened
		// for a budget without a client.
		if (parFilial.isFidelidadeBemmaisLiberadaParaFilial() && MemoryOrcamento.getPrincipal().getCliente() != null) {
			jLblCadCli.setText("Cliente Cadastrado");
			jChkCadCliente.setEnabled(false);
		}

		// setCliente must run before enableOrDisablePanelPaciente(false) at the end, because that
		// call copies the buyer name into the patient field. setProduto needs orcamentoItens
		// already assigned above.
		this.setCliente();
		this.setProduto();
		this.setMascara();

		// Each loader only shows a message when the service fails or returns nothing, so the
		// dialog still opens. In that case the combo keeps its initial empty model.
		this.setCarregaTipoDocumento();
		this.setCarregaOrgExpedidor();
		// Defaults the receipt date to today, formatted with RegistryOrcamento.formatoDataSimples.
		// doObrigaDados and setClienteReceita later parse the field with that same format.
		GregorianCalendar gc = new GregorianCalendar();
		jTxtDtReceita.setText(RegistryOrcamento.formatoDataSimples.format(gc.getTime()));

		jTxtDtReceita.setText(RegistryOrcamento.formatoDataSimples.format(gc.getTime()));
		// Both UF combos default to the current filial's UF. The value is selected by item, and
		// limpaCampos restores the same defaults.
		jCboUfMedico.setSelectedItem(RegistryOrcamento.getEmpresaAtual().getFilial().getUfFilial());
		jCboUfDocumento.setSelectedItem(RegistryOrcamento.getEmpresaAtual().getFilial().getUfFilial());
		// The type combo starts at index 0, so the patient panel starts disabled. This matches the
		// rule in jCboTipoReceitaItemStateChanged that only types 4 and 5 enable it.
		enableOrDisablePanelPaciente(false);
	}

	/**
	 * Shortcut keys layered on the base-class handling. Enter moves focus to the next component.
	 * Escape and F7 close without saving. F2 runs the same validation and save as Salvar, and F3
	 * clears the form like Limpar.
	 */
	@Override
	public void keyPressed(KeyEvent ek) {
		super.keyPressed(ek);
		if (ek.getKeyCode() == KeyEvent.VK_ENTER) {
			Component c = ek.getComponent();
			c.transferFocus();
		}

		if (ek.getKeyCode() == KeyEvent.VK_ESCAPE) {
			this.dispose();
		}

		if (ek.getKeyCode() == KeyEvent.VK_F2) {
			doObrigaDados();
		}

		if (ek.getKeyCode() == KeyEvent.VK_F3) {
			limpaCampos();
		}
		if (ek.getKeyCode() == KeyEvent.VK_F7) {
			dispose();
		}
	}

	/**
	 * Aplica a mascara de data ao campo da data da receita.
	 */
	public final void setMascara() {
		// A malformed mask pattern would throw ParseException, which is caught with no action,
		// leaving the date field without a mask. The digits-only set stops letters from entering
		// the dd/MM/yyyy shape.
		try {
			MaskFormatter mask = new MaskFormatter("##/##/####");
			mask.setValidCharacters("0123456789");
			mask.install(jTxtDtReceita);
		} catch (ParseException e) {
		}
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jSplitPane1 = new JSplitPane();
        jTxtDtReceita = new JFormattedTextField();
        jLblData = new JLabel();
        jLblTipoReceita = new JLabel();
        jCboTipoReceita = new JComboBox<>();
        jLblNrReceita = new JLabel();
        jTxtNrReceita = new JIntegerFormatField();
        jLblUfMed = new JLabel();
        jCboUfMedico = new JComboBox<>();
        jLblConselho = new JLabel();
        jCboConselho = new JComboBox<>();
        jLblNrRegistro = new JLabel();
        jTxtRegistro = new JIntegerFormatField();
        jLblMedico = new JLabel();
        jTxtMedico = new JTextField();
        jBtnConsultaMedico = new JButton();
        jLblProduto = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel2 = new JPanel();
        jLblNrDocumento = new JLabel();
        jLblTipoDocumento = new JLabel();
        jCboTipoDocumento = new JComboBox<>();
        jLblOrgExpedidor = new JLabel();
        jCboOrgExpedidor = new JComboBox<>();
        jLblUfDocumento = new JLabel();
        jCboUfDocumento = new JComboBox<>();
        jTxtNrDocumento = new JTextField();
        jTxtComprador = new JTextField();
        jLblComprador = new JLabel();
        jBtnFechar = new JButton();
        jBtnSalvar = new JButton();
        jBtnLimpar = new JButton();
        jPanel1 = new JPanel();
        jTxtIdade = new JIntegerFormatField();
        jCboUnidadeIdade = new JComboBox<>();
        jCboSexo = new JComboBox<>();
        jTxtCid = new JTextField();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTxtPaciente = new JTextField();
        jLblPaciente = new JLabel();
        chkBoxUsoContinuo = new JCheckBox();
        jLabel5 = new JLabel();
        jChkCadCliente = new JCheckBox();
        jLblCadCli = new JLabel();

        // Closing the window disposes it, like Fechar, Escape and F7. No receipt reaches the item
        // unless setClienteReceita ran first.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cadastro de receita");
        setResizable(false);

        jTxtDtReceita.setText("jTxtDtReceita");
        jTxtDtReceita.setToolTipText("Data da emissão da receita");
        jTxtDtReceita.setFont(new Font("Tahoma", 0, 12));

        jLblData.setFont(new Font("Tahoma", 0, 12));
        jLblData.setText("Data");

        jLblTipoReceita.setFont(new Font("Tahoma", 0, 12));
        jLblTipoReceita.setText("Tipo de receita");

        jCboTipoReceita.setFont(new Font("Tahoma", 0, 12));
        // The receipt types are identified by position, not by text. Indices 4 and 5 enable the
        // patient panel. Indices 0 and 5 keep the receipt number read-only. The index itself is
        // stored as the receipt type code, so reordering these strings changes all of those rules.
        jCboTipoReceita.setModel(new DefaultComboBoxModel<>(new String[] { "0 - RECEITA DE CONTROLE ESPECIAL (BRANCA)", "1 - NOTIFICAÇÃO DE RECEITA B (AZUL)", "2 - NOTIFICAÇÃO DE RECEITA ESPECIAL (RETINÓIDES)", "3 - NOTIFICAÇÃO DE RECEITA A (AMARELA)", "4 - RECEITA ANTIMICROBIANO EM 2 VIAS ()", "5 - RECEITA AGONISTAS GLP-1" }));
        jCboTipoReceita.setToolTipText("Selecione um tipo de receita");
        jCboTipoReceita.setAutoscrolls(true);
        // The tooltip renderer shows the full text of the highlighted entry as the list's tooltip.
        // This helps because the descriptions are long.
        jCboTipoReceita.setRenderer(new TooltipComboBoxRenderer());
        // ItemListener receives both the deselection and the selection event of each change, so
        // the handler runs twice. It only resets and re-derives state, so the second run gives the
        // same result.
        jCboTipoReceita.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jCboTipoReceitaItemStateChanged(evt);
            }
        });

        jLblNrReceita.setFont(new Font("Tahoma", 0, 12));
        jLblNrReceita.setText("Nº da receita");

        // Read-only at start. jCboTipoReceitaItemStateChanged makes it editable for types 1 to 4
        // only.
        jTxtNrReceita.setEditable(false);
        jTxtNrReceita.setToolTipText("Informe o número da receita caso seja impressa");
        jTxtNrReceita.setFont(new Font("Tahoma", 0, 12));

        jLblUfMed.setFont(new Font("Tahoma", 0, 12));
        jLblUfMed.setText("UF");

        jCboUfMedico.setFont(new Font("Tahoma", 0, 12));
        // The UF list comes from ListasEstaticas. The constructor and limpaCampos pick the default
        // by value, not by position.
        jCboUfMedico.setModel(new DefaultComboBoxModel<>(ListasEstaticas.estados()));
        jCboUfMedico.setToolTipText("Unidade federativa do médico");

        jLblConselho.setFont(new Font("Tahoma", 0, 12));
        jLblConselho.setText("Conselho");

        jCboConselho.setFont(new Font("Tahoma", 0, 12));
        // setMedico selects the council by position, cdTpDoc minus one, so code 1 maps to the
        // first entry of this list. The selected text is also sent to the prescriber lookup.
        jCboConselho.setModel(new DefaultComboBoxModel<>(ListasEstaticas.conselhosRegionais()));
        jCboConselho.setToolTipText("Lista de conselhos");
        jCboConselho.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCboConselhoActionPerformed(evt);
            }
        });

        jLblNrRegistro.setFont(new Font("Tahoma", 0, 12));
        jLblNrRegistro.setText("Nº registro");

        jTxtRegistro.setDocument(new FieldLimit(20));
        jTxtRegistro.setToolTipText("Número de registro do médico");
        jTxtRegistro.setFont(new Font("Tahoma", 0, 12));
        // Leaving the registry field triggers the lookup with tipo 1, while the search-button path
        // uses tipo 2. The current UF and council selections are sent with it.
        jTxtRegistro.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTxtRegistroFocusLost(evt);
            }
        });

        jLblMedico.setFont(new Font("Tahoma", 0, 12));
        jLblMedico.setText("Médico");

        // Display-only prescriber name, filled by setMedico and emptied by limparMedico.
        jTxtMedico.setEditable(false);
        jTxtMedico.setDocument(new FieldLimit(80, true));
        jTxtMedico.setFont(new Font("Tahoma", 0, 12));
        jTxtMedico.setText("jTxtMedico");

        jBtnConsultaMedico.setFont(new Font("Tahoma", 0, 12));
        jBtnConsultaMedico.setText("...");
        jBtnConsultaMedico.setToolTipText("Consultar médicos");
        jBtnConsultaMedico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnConsultaMedicoActionPerformed(evt);
            }
        });

        jLblProduto.setFont(new Font("Tahoma", 0, 12));
        jLblProduto.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));

        jPanel2.setBorder(BorderFactory.createTitledBorder("Dados do comprador"));

        jLblNrDocumento.setFont(new Font("Tahoma", 0, 12));
        jLblNrDocumento.setText("Nº documento");

        jLblTipoDocumento.setFont(new Font("Tahoma", 0, 12));
        jLblTipoDocumento.setText("Tipo de documento");

        jCboTipoDocumento.setFont(new Font("Tahoma", 0, 12));
        jCboTipoDocumento.setRenderer(new TooltipComboBoxRenderer());
        // Only the popup closing is handled. The document-number reset therefore follows a pick
        // from the list, and programmatic selections such as the defaults in
        // setCarregaTipoDocumento do not clear the number.
        jCboTipoDocumento.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
                jCboTipoDocumentoPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
            }
        });

        jLblOrgExpedidor.setFont(new Font("Tahoma", 0, 12));
        jLblOrgExpedidor.setText("Órgão expedidor");

        jCboOrgExpedidor.setFont(new Font("Tahoma", 0, 12));
        jCboOrgExpedidor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCboOrgExpedidorActionPerformed(evt);
            }
        });

        jLblUfDocumento.setFont(new Font("Tahoma", 0, 12));
        jLblUfDocumento.setText("UF");

        jCboUfDocumento.setFont(new Font("Tahoma", 0, 12));
        jCboUfDocumento.setModel(new DefaultComboBoxModel<>(ListasEstaticas.estados()));
        jCboUfDocumento.setToolTipText("Unidade federativa do órgão expedidor");

        jTxtNrDocumento.setText("jTxtNrDocumento");

        // Starts read-only. setCliente makes it editable only when there is no client or the
        // client is the filial default.
        jTxtComprador.setEditable(false);
        jTxtComprador.setDocument(new FieldLimit(50, true));
        jTxtComprador.setFont(new Font("Tahoma", 0, 12));
        jTxtComprador.setText("jTxtComprador");
        // On focus loss, a typed buyer name is copied into the patient name.
        jTxtComprador.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTxtCompradorFocusLost(evt);
            }
        });

        jLblComprador.setFont(new Font("Tahoma", 0, 12));
        jLblComprador.setText("Comprador");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLblNrDocumento, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTxtNrDocumento, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLblTipoDocumento, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(jCboTipoDocumento, 0, -1, Short.MAX_VALUE))
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addComponent(jLblOrgExpedidor, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLblUfDocumento, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addComponent(jCboOrgExpedidor, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jCboUfDocumento, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))))
                    .addComponent(jTxtComprador)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLblComprador, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addGap(5, 5, 5))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLblComprador)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTxtComprador, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLblTipoDocumento)
                        .addComponent(jLblNrDocumento))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLblOrgExpedidor)
                            .addComponent(jLblUfDocumento))
                        .addGap(1, 1, 1)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jCboTipoDocumento, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCboOrgExpedidor, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCboUfDocumento, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTxtNrDocumento, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))))
                .addGap(5, 5, 5))
        );

        jBtnFechar.setFont(new Font("Tahoma", 0, 12));
        jBtnFechar.setText("Fechar");
        jBtnFechar.setPreferredSize(null);
        jBtnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnFecharActionPerformed(evt);
            }
        });

        // The Salvar button and the F2 key both call doObrigaDados, so every save goes through
        // validation first.
        jBtnSalvar.setFont(new Font("Tahoma", 0, 12));
        jBtnSalvar.setText("Salvar-F2");
        jBtnSalvar.setToolTipText("Click para persistir os dados");
        jBtnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnSalvarActionPerformed(evt);
            }
        });

        jBtnLimpar.setFont(new Font("Tahoma", 0, 12));
        jBtnLimpar.setText("Limpar-F3");
        jBtnLimpar.setToolTipText("Limpa digitação total");
        jBtnLimpar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnLimparActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder("Dados do paciente"));
        jPanel1.setName("Dados do paciente");

        // Age digits are parsed in setClienteReceita. An empty or non-numeric value is stored as
        // 0, and doObrigaDados requires a value only for types 4 and 5.
        jTxtIdade.setDocument(new FieldLimit(20));
        jTxtIdade.setToolTipText("Idade do paciente");
        jTxtIdade.setFont(new Font("Tahoma", 0, 12));

        // Stored as a code by position: index 0 (Anos) becomes 1 and index 1 (Meses) becomes 2.
        jCboUnidadeIdade.setModel(new DefaultComboBoxModel<>(new String[] { "Anos", "Meses" }));
        jCboUnidadeIdade.setToolTipText("Idade em anos ou meses do paciente");

        // Stored as a code by position: index 0 (Masculino) becomes 1 and index 1 (Feminino)
        // becomes 2.
        jCboSexo.setModel(new DefaultComboBoxModel<>(new String[] { "Masculino", "Feminino" }));
        jCboSexo.setToolTipText("Sexo do paciente");

        jTxtCid.setText("jTxtCid");
        // The CID field is not part of enableOrDisablePanelPaciente, so it stays disabled for
        // every receipt type. limpaCampos clears its text.
        jTxtCid.setEnabled(false);
        jTxtCid.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTxtCidActionPerformed(evt);
            }
        });

        jLabel4.setText("CID");
        jLabel4.setToolTipText("Cadastro de indentificação de doenças");

        jLabel3.setText("Sexo");

        jLabel1.setText("Unidade da Idade");

        jLabel2.setText("Idade");

        jTxtPaciente.setDocument(new FieldLimit(60, true));
        jTxtPaciente.setFont(new Font("Tahoma", 0, 12));
        jTxtPaciente.setText("jTxtPaciente");

        jLblPaciente.setFont(new Font("Tahoma", 0, 12));
        jLblPaciente.setText("Paciente");

        // Shown only while the patient panel is active. In doObrigaDados it widens the allowed age
        // of a type 4 receipt from 10 to 90 days.
        chkBoxUsoContinuo.setBackground(new Color(204, 0, 0));
        chkBoxUsoContinuo.setText("USO CONTINUO ?");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTxtIdade, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCboUnidadeIdade, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jCboSexo, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jTxtCid, GroupLayout.PREFERRED_SIZE, 225, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(chkBoxUsoContinuo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addContainerGap())
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jTxtPaciente, Alignment.TRAILING)
                            .addComponent(jLblPaciente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(5, 5, 5))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addComponent(jLblPaciente)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTxtPaciente, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel3, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel2)
                        .addComponent(jLabel1)
                        .addComponent(jLabel4)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTxtIdade, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCboUnidadeIdade, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCboSexo, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTxtCid, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkBoxUsoContinuo))
                .addGap(1, 1, 1))
        );

        jLabel5.setText("Produto");

        jChkCadCliente.setText("Cadastrar cliente no programa de relacionamento");
        // Opens the client registration form when the box becomes checked; see
        // jChkCadClienteItemStateChanged.
        jChkCadCliente.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jChkCadClienteItemStateChanged(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jChkCadCliente, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLblCadCli, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBtnLimpar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jBtnSalvar, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(jBtnFechar, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jSeparator1)
                    .addComponent(jPanel2, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(jLblUfMed, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLblConselho, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jCboUfMedico, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(jCboConselho, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jLblNrRegistro, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                                .addGap(30, 30, 30))
                            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(jTxtRegistro, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jBtnConsultaMedico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addComponent(jLblMedico, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jTxtMedico))))
                    .addComponent(jPanel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jTxtDtReceita, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLblData, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLblTipoReceita, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(jLblNrReceita, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jCboTipoReceita, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(jTxtNrReceita, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jLblProduto, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom: product label, separator, date/type/number row, prescriber row, buyer
        // panel, patient panel, then the registration checkbox with the action buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLblProduto, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLblTipoReceita)
                    .addComponent(jLblNrReceita)
                    .addComponent(jLblData))
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jTxtDtReceita, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCboTipoReceita, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTxtNrReceita, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLblMedico)
                        .addComponent(jLblNrRegistro))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLblUfMed)
                        .addComponent(jLblConselho)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jTxtMedico, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnConsultaMedico, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTxtRegistro, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCboConselho, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jCboUfMedico, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLblCadCli, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jBtnLimpar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jBtnFechar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jBtnSalvar, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jChkCadCliente))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Sizes the dialog to its preferred layout. The constructor calls setLocationRelativeTo
        // after this, so the centring uses the packed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

	private void jTxtCompradorFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTxtCompradorFocusLost
		// Copies only when the field is editable, which setCliente allows only without a real
		// client, and only when it is non-empty. A blank buyer therefore never erases a patient
		// name already typed.
		if (this.jTxtComprador.isEditable() && !jTxtComprador.getText().isEmpty()) {
			jTxtPaciente.setText(jTxtComprador.getText());
		}
	}//GEN-LAST:event_jTxtCompradorFocusLost

	private void jBtnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnSalvarActionPerformed
		doObrigaDados();
	}//GEN-LAST:event_jBtnSalvarActionPerformed

	private void jBtnConsultaMedicoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnConsultaMedicoActionPerformed
		// The search path: pick a registry in TelaConsulta, then look it up with tipo 2.
		pesquisaMedico();
	}//GEN-LAST:event_jBtnConsultaMedicoActionPerformed

	private void jTxtRegistroFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTxtRegistroFocusLost
		// tipo 1 marks a lookup started from the typed registry field.
		buscaMedicoCRM(1);
	}//GEN-LAST:event_jTxtRegistroFocusLost

	private void jBtnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnFecharActionPerformed
		this.dispose();
	}//GEN-LAST:event_jBtnFecharActionPerformed

	private void jBtnLimparActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jBtnLimparActionPerformed
		limpaCampos();
	}//GEN-LAST:event_jBtnLimparActionPerformed

	private void jCboOrgExpedidorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCboOrgExpedidorActionPerformed
	}//GEN-LAST:event_jCboOrgExpedidorActionPerformed

	private void jCboConselhoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCboConselhoActionPerformed
	}//GEN-LAST:event_jCboConselhoActionPerformed

	private void jTxtCidActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTxtCidActionPerformed

	}//GEN-LAST:event_jTxtCidActionPerformed

	/**
	 * Evento para realizar escolhas de caso quando muda o estado.
	 *
	 * @param evt
	 */
	private void jCboTipoReceitaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCboTipoReceitaItemStateChanged
		// Clears any previous number on every change, so a number typed for one type is never
		// carried over to another.
		jTxtNrReceita.setText("");
		// The number is typed only for types 1 to 4. doObrigaDados demands it for types 1 to 3, so
		// it is optional for type 4.
		jTxtNrReceita.setEditable(jCboTipoReceita.getSelectedIndex() != 0 && jCboTipoReceita.getSelectedIndex() != 5);
		// The patient panel is active for types 4 and 5. Switching to any other type copies the
		// buyer name over the patient name.
		enableOrDisablePanelPaciente(jCboTipoReceita.getSelectedIndex() == 4 || jCboTipoReceita.getSelectedIndex() == 5);
	}//GEN-LAST:event_jCboTipoReceitaItemStateChanged

	private void jCboTipoDocumentoPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_jCboTipoDocumentoPopupMenuWillBecomeInvisible

		// Closing the popup with any entry other than index 7 selected clears the number. This
		// also happens when the user reopens the list and keeps the same non-7 entry. With index 7
		// selected, a number such as the RG copied by setCliente is kept.
		if (jCboTipoDocumento.getSelectedIndex() != 7) {
			jTxtNrDocumento.setText("");
		}
	}//GEN-LAST:event_jCboTipoDocumentoPopupMenuWillBecomeInvisible

	private void jChkCadClienteItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jChkCadClienteItemStateChanged
		// Acts only on selection. The box is disabled at once, and isCad and getCliente are read
		// as soon as setVisible returns.
		if (jChkCadCliente.isSelected()) {
			jChkCadCliente.setEnabled(false);
			FrmCliente frmCliente = new FrmCliente(this, infCliente);
			frmCliente.setVisible(true);
			// On a failed or abandoned registration the box is re-enabled and unchecked.
			// Unchecking fires this listener again, but the isSelected test turns that call into a
			// no-op.
			if (!frmCliente.isCad()) {
				jChkCadCliente.setEnabled(true);
				jChkCadCliente.setSelected(false);
			} else {
				// The registered client replaces infCliente, so setClienteReceita stores its code.
				// The box stays checked and disabled.
				infCliente = frmCliente.getCliente();
				jLblCadCli.setText("Cliente Cadastrado");
			}
		}
	}//GEN-LAST:event_jChkCadClienteItemStateChanged

	/**
	 * Metodo para limpar campos.
	 */
	private void limpaCampos() {
		// The base-class clearing runs first. Then this dialog's own references and defaults are
		// reset. With infCliente now null, a later save stores the filial default client code,
		// which setClienteReceita marks as ClienteSNGPC.S.
		super.limparCampos();
		infCliente = null;
		medico = null;

		jLblProduto.setText("");
		jCboUfMedico.setSelectedItem(RegistryOrcamento.getEmpresaAtual().getFilial().getUfFilial());
		jCboUfDocumento.setSelectedItem(RegistryOrcamento.getEmpresaAtual().getFilial().getUfFilial());
		jTxtIdade.setText("");
		jCboUnidadeIdade.setSelectedIndex(0);
		jCboSexo.setSelectedIndex(0);
		jTxtCid.setText("");
		jLblCadCli.setText("");

	}

	/**
	 * Metodo para validar a data da receita
	 *
	 * @param dateReceita
	 * @return
	 */
	private boolean validaDataReceita(Date dateReceita) {
		try {
			// Both dates are reduced to yyyyMMdd numbers, so the time of day is ignored. A receipt
			// dated today and a database timestamp later today give equal numbers and pass, while
			// tomorrow's date gives a larger number and is rejected.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			long dataReceitaIn = Long.parseLong(sdf.format(dateReceita));
			// The reference is the database date from the service, not the local clock that
			// doObrigaDados uses. A service failure shows the error and returns false, so nothing
			// is saved.
			long dataReceitaDB = Long.parseLong(sdf.format(servico.getDateDB()));
			if (dataReceitaIn <= dataReceitaDB) {
			} else {
				UtilMessage.owner(this, version).ShowMessage("Data da receita maior que data atual.");
				return false;
			}
			return true;
		} catch (AplicacaoException ex) {
			UtilMessage.owner(this, version).ShowMessage(ex);
			return false;
		}
	}

	/**
	 * Metodo que carrega a combo de Orgão Expedidor do SNGPC.
	 */
	private void setCarregaOrgExpedidor() {
		try {
			// The service list is first converted so that each entry's indice is its position.
			// carregarCombo relies on this when inserting.
			aOrgExpedidor = comboOrgExpedidor(servico.getComboOrgExpedidor());
			if (aOrgExpedidor != null && !aOrgExpedidor.isEmpty()) {
				carregarCombo(jCboOrgExpedidor, aOrgExpedidor);
				for (ArrayCombo item : aOrgExpedidor) {
					// The entry whose code is 50 becomes the default selection. The loop does not
					// stop early, so if several entries share that code the last one wins. With
					// none, the first entry chosen by carregarCombo stays selected.
					if (item.getCodigo() == 50) {
						jCboOrgExpedidor.setSelectedIndex(item.getIndice());
					}
				}
			} else {
				UtilMessage.owner(this, version).ShowMessage("Nenhum item cadastrado como orgão expedidor!\nTabela:  EST_SNGPC_ORG_EXP_DOC");
			}
		} catch (AplicacaoException ex) {
			UtilMessage.owner(this, version).ShowMessage(ex);
		}

	}

	/**
	 * Maps each issuing-body record to an ArrayCombo holding its code and description, an empty
	 * extra value, and an indice numbered 0, 1, 2 and so on in list order. The service's order
	 * therefore fixes both the combo order and the position-to-code lookup used when saving.
	 */
	public List<ArrayCombo> comboOrgExpedidor(List<OrcamentoReceitaDocExp> orgExpedidor) {
		List<ArrayCombo> combo = new ArrayList<>();
		int index = 0;
		for (OrcamentoReceitaDocExp orgExpedidorDoc : orgExpedidor) {
			ArrayCombo arrayCombo = new ArrayCombo();
			arrayCombo.setCodigo(orgExpedidorDoc.getCdOrgExp());
			arrayCombo.setDescricao(orgExpedidorDoc.getDsOrcExp());
			arrayCombo.setVlrExtra("");
			arrayCombo.setIndice(index);
			combo.add(arrayCombo);
			index++;
		}
		return combo;
	}

	/**
	 * Metodo que carrega a combo de Tipo Documento do SNGPC.
	 */
	private void setCarregaTipoDocumento() {
		try {
			// Same flow as setCarregaOrgExpedidor: convert, load the combo, then prefer the entry
			// with code 50.
			aTipoDoc = comboTpDoc(servico.getComboTipoDoc());
			if (aTipoDoc != null && !aTipoDoc.isEmpty()) {
				carregarCombo(jCboTipoDocumento, aTipoDoc);
				for (ArrayCombo item : aTipoDoc) {
					// The last entry with code 50 becomes selected. Without one, the first entry
					// stays selected.
					if (item.getCodigo() == 50) {
						jCboTipoDocumento.setSelectedIndex(item.getIndice());
					}
				}
			} else {
				UtilMessage.owner(this, version).ShowMessage("Nenhum item cadastrado como tipo de documento!\nTabela: EST_SNGPC_TIPO_DOC");
			}
		} catch (AplicacaoException ex) {
			UtilMessage.owner(this, version).ShowMessage(ex);
		}
	}

	/**
	 * Same mapping as comboOrgExpedidor, for document types: code, description, empty extra value,
	 * and indice equal to the list position.
	 */
	public List<ArrayCombo> comboTpDoc(List<OrcamentoReceitaTpDoc> tpDocReceita) {
		List<ArrayCombo> combo = new ArrayList<>();
		int index = 0;
		for (OrcamentoReceitaTpDoc orcRecTpDoc : tpDocReceita) {
			ArrayCombo arrayCombo = new ArrayCombo();
			arrayCombo.setCodigo(orcRecTpDoc.getCdTpDoc());
			arrayCombo.setDescricao(orcRecTpDoc.getDsTpDocumento());
			arrayCombo.setVlrExtra("");
			arrayCombo.setIndice(index);
			combo.add(arrayCombo);
			index++;
		}
		return combo;
	}

	/**
	 * Carregar combo para jCombo.
	 *
	 * @param jCb
	 * @param aCombo
	 */
	private void carregarCombo(JComboBox jCb, List<ArrayCombo> aCombo) {
		// Inserts each description at its indice. Both builders number entries consecutively from
		// 0, so each insert appends and combo position equals indice. setClienteReceita depends on
		// this when it reads a list by selected index.
		DefaultComboBoxModel combo = new DefaultComboBoxModel();

		for (ArrayCombo arrayCombo : aCombo) {
			combo.insertElementAt(arrayCombo.getDescricao(), arrayCombo.getIndice());
		}

		jCb.setModel(combo);
		// Selects the first entry. On an empty model JComboBox rejects index 0 with
		// IllegalArgumentException, which is why both callers load only non-empty lists.
		jCb.setSelectedIndex(0);
	}

	/**
	 * Setar informacoes do cliente.
	 */
	private void setCliente() {
		// Treats a client whose code equals the filial default as no client. A real client fills
		// the buyer name, the patient name and, from its RG, the document number, and the buyer
		// name stays read-only. Otherwise the buyer name becomes editable for typing.
		if (infCliente != null && infCliente.getCdCli() != parFilial.getCdCliPadrao()) {
			jTxtComprador.setText(infCliente.getRzCli());
			jTxtPaciente.setText(infCliente.getRzCli());
			jTxtNrDocumento.setText(infCliente.getRg());
		} else {
			jTxtComprador.setEditable(true);
		}
	}

	/**
	 * Setar informacoes do ClienteReceita.
	 */
	private void setClienteReceita() {
		try {
			ClienteReceita clienteReceita = new ClienteReceita();
			// Without a client the filial default code is stored, which later makes the record
			// ClienteSNGPC.S.
			clienteReceita.setCdCli(infCliente != null ? infCliente.getCdCli() : parFilial.getCdCliPadrao());
			clienteReceita.setCdEmp(1);
			clienteReceita.setCdFilial(RegistryOrcamento.getCdFilial());
			// Requires medico to be set. Every failed lookup in buscaMedicoCRM resets the registry
			// field to 0, and doObrigaDados rejects a 0 registry before this method runs.
			clienteReceita.setCdCtr(medico.getCdCtr());
			// Codes are looked up by the combos' selected positions, relying on position equal to
			// indice from carregarCombo.
			clienteReceita.setCdOrgExp(aOrgExpedidor.get(jCboOrgExpedidor.getSelectedIndex()).getCodigo());
			clienteReceita.setCdTpDoc(aTipoDoc.get(jCboTipoDocumento.getSelectedIndex()).getCodigo());
			// The receipt type code is the combo position, from 0 to 5.
			clienteReceita.setCdTpReceita(jCboTipoReceita.getSelectedIndex());
			clienteReceita.setCdUsu(RegistryOrcamento.getCodigoFuncionario());
			// The date is parsed again from the text. A ParseException is reported below as an
			// invalid receipt and keeps the dialog open.
			clienteReceita.setDtReceita(RegistryOrcamento.formatoDataSimples.parse(jTxtDtReceita.getText()));
			// Types 4 and 5 store the patient name. The other types store the buyer name in the
			// patient field.
			if (clienteReceita.getCdTpReceita() == 4 || clienteReceita.getCdTpReceita() == 5) {
				clienteReceita.setNmPaciente(jTxtPaciente.getText());
			} else {
				clienteReceita.setNmPaciente(jTxtComprador.getText());
			}
			clienteReceita.setNrDocCli(jTxtNrDocumento.getText());
			clienteReceita.setUfDoc(jCboUfDocumento.getSelectedItem().toString());
			// The client is marked S when its code is the filial default and G otherwise. Both a
			// budget without a client and a cleared form therefore give S.
			if (clienteReceita.getCdCli() == parFilial.getCdCliPadrao()) {
				clienteReceita.setClienteSNGPC(ClienteSNGPC.S);
			} else {
				clienteReceita.setClienteSNGPC(ClienteSNGPC.G);
			}
			// An empty or non-numeric receipt number is stored as 0. This is always the case for
			// types 0 and 5, whose field is read-only and cleared on each type change.
			clienteReceita.setNrReceita(0L);
			try {
				clienteReceita.setNrReceita(Long.parseLong(jTxtNrReceita.getText()));
			} catch (NumberFormatException e) {
				clienteReceita.setNrReceita(0L);
			}
			// Age defaults to 0. The empty catch keeps that 0 when the text is empty or not a
			// number.
			clienteReceita.setIdade(0);
			try {
				clienteReceita.setIdade(Integer.parseInt(jTxtIdade.getText()));
			} catch (NumberFormatException e) {
			}
			clienteReceita.setCid(jTxtCid.getText());
			clienteReceita.setUnidadeIdade(jCboUnidadeIdade.getSelectedIndex() == 0 ? 1 : 2);
			clienteReceita.setSexo(jCboSexo.getSelectedIndex() == 0 ? 1 : 2);

			// The receipt pairs the prescriber with the client data and is attached to the item's
			// product. The item also gets the prescriber's cdCtr in both prescriber fields and is
			// flagged as having a receipt.
			Receita r = new Receita();
			r.setMedicoReceita(medico);
			r.setClienteReceita(clienteReceita);

			orcamentoItens.getProduto().setReceita(r);

			orcamentoItens.setCdMedicoRec(medico.getCdCtr());
			orcamentoItens.setCdMedicoCrm(medico.getCdCtr());
			orcamentoItens.setInformouReceita(true);

			// When isCrmPorProduto is false, this receipt is also kept as the global one in
			// RegistryOrcamento.
			if (!parFilial.isCrmPorProduto()) {
				RegistryOrcamento.setReceitaControladoGlobal(r);
			}
			// Oferece anexar o arquivo da receita ao orcamento.
			if (parFilial.isExigirImagemReceitaControlado()) {
				// Asked only when the filial requires a receipt image. Closing this dialog waits
				// until FrmDocumentos returns from setVisible.
				if (MensagemUtil.questiona(this, "Deseja incluir arquivo de receita ao orçamento?")) {
					new FrmDocumentos(this).setVisible(true);
				}
			}

			// Disposing is what signals success. On a number or date parse failure the dialog
			// stays open and shows the reason.
			this.dispose();
		} catch (NumberFormatException | ParseException ex) {
			UtilMessage.owner(this, version).ShowMessage("Receita inválida motivo: " + ex.getMessage());
		}
	}

	/**
	 * Setar informacoes do medico.
	 */
	private void setMedico() {
		// Fills the prescriber fields from medico, with the registry trimmed. The council is
		// chosen by position, cdTpDoc minus one. The UF is chosen by its upper-cased value; on
		// this non-editable combo a UF missing from the list leaves the selection unchanged.
		jTxtMedico.setText(medico.getNmMedico());
		jTxtRegistro.setText("" + medico.getNrDoc().trim());
		jCboConselho.setSelectedIndex(medico.getCdTpDoc() - 1);
		jCboUfMedico.setSelectedItem(medico.getUfDoc().toUpperCase());
	}

	/**
	 * Setar produto.
	 */
	private void setProduto() {
		jLblProduto.setText(orcamentoItens.getProduto().toString());
	}

	/**
	 * Renderer that keeps the basic look and, for the highlighted row, sets the whole list's
	 * tooltip to that row's text.
	 */
	class TooltipComboBoxRenderer extends BasicComboBoxRenderer {

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
				// Index -1 is the closed combo's own display. It is skipped so that only list rows
				// change the tooltip.
				if (-1 < index) {
					list.setToolTipText(String.valueOf(value));
				}
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}
			setFont(list.getFont());
			// A null value is shown as empty text rather than as the string "null".
			setText((value == null) ? "" : value.toString());
			return this;
		}
	}

	/**
	 * Abre a consulta de médicos e busca o médico pelo registro escolhido.
	 */
	private void pesquisaMedico() {

		TelaConsulta telaConsulta;
		try {
			// The search window is built from service parameters. If they cannot be fetched, the
			// error is shown and the registry and prescriber are left unchanged.
			telaConsulta = new TelaConsulta(this, servico.getParametrosMedico());
		} catch (AplicacaoException e) {
			UtilMessage.owner(this, version).ShowMessage(e);
			return;
		}
		telaConsulta.setVisible(true);
		// The chosen registry is trimmed into the field and looked up at once, without waiting for
		// a focus change.
		jTxtRegistro.setText(telaConsulta.getResultado().trim());
		buscaMedicoCRM(2);

	}

	/**
	 * Metodo que busca as informacoes do medico pelo registro informado.
	 *
	 * @param tipo
	 */
	private void buscaMedicoCRM(int tipo) {

		// Empty text is normalised to 0, and 0 means no prescriber. In that case the fields are
		// cleared with no lookup and no message.
		if (jTxtRegistro.getText().equals("")) {
			jTxtRegistro.setText("0");
		}
		if (!jTxtRegistro.getText().equals("0")) {
			// When the field still equals the current prescriber's document, nothing is fetched
			// again. An example is focus leaving the field after setMedico filled it.
			if (medico != null && (jTxtRegistro.getText().equals(medico.getNrDoc()))) {
			} else {

				try {
					// Non-numeric text shows a conversion message. Because medico then becomes
					// null, the not-registered message below is shown as well.
					int crm = Integer.parseInt(jTxtRegistro.getText());
					try {
						// The lookup sends the literal 1, the parsed registry, tipo, and the
						// current UF and council texts. The UF and council must therefore be
						// chosen before the registry is typed or searched.
						this.medico = servico.getMedico(1, crm, tipo, jCboUfMedico.getSelectedItem().toString(), jCboConselho.getSelectedItem().toString());
					} catch (AplicacaoException e) {
						// A service error clears the prescriber and returns at once, so only that
						// error is shown.
						limparMedico();
						UtilMessage.owner(this, version).ShowMessage(e);
						return;
					}

				} catch (NumberFormatException ex) {
					UtilMessage.owner(this, version).ShowMessage(String.format("Erro tentando converter %s em inteiro metodo: buscaMedicoCRM", jTxtRegistro.getText()));
					this.medico = null;
				}

				// A null result clears the fields and leaves the registry at 0, so doObrigaDados
				// will refuse the save until a valid prescriber is found.
				if (this.medico != null) {
					setMedico();
					jTxtMedico.getText();
				} else {
					limparMedico();
					UtilMessage.owner(this, version).ShowMessage("Médico não cadastrado, bloqueado ou inativo.\n" + " Verificar cadastro: \nGestão Configuração -> Cadastros básicos -> Médicos -> Cadastro");
				}
			}
		} else {
			limparMedico();
		}
	}

	/**
	 * limpar campos do médico.
	 */
	private void limparMedico() {
		// Uses 0 rather than empty text for the registry. doObrigaDados treats 0 as no prescriber,
		// and buscaMedicoCRM skips the lookup for it.
		this.medico = null;
		jTxtMedico.setText("");
		jTxtRegistro.setText("0");
	}

	/**
	 * Rotina para valida os dados da receita.
	 */
	private void doObrigaDados() {
		// Every problem is collected in msg before anything is shown, so the user sees all missing
		// data at once. Only an empty list goes on to the database date check and the save.
		try {
			List<String> msg = new ArrayList<String>();
			Date parse = null;
			String dia = "";
			// Products with agonist flag 1 use the 90-day rule whatever receipt type is selected.
			boolean flagAgonista = this.orcamentoItens.getProduto().getFlagAgonistas() == 1;
			try {
				SimpleDateFormat f = RegistryOrcamento.formatoDataSimples;
				Calendar c = Calendar.getInstance();
				// c becomes the oldest accepted receipt date. For types 0 to 3 it is today minus
				// 30 days. For type 4 it is minus 90 or 10 days depending on continuous use. Any
				// other index leaves c unchanged. Formatting and re-parsing with
				// formatoDataSimples drops the time of day, which the typed receipt date does not
				// have either.
				switch (jCboTipoReceita.getSelectedIndex()) {
				case 0:
					c.add(Calendar.DAY_OF_YEAR, -30);
					c.setTime(f.parse(f.format(c.getTime())));
					dia = "30";
					break;
				case 1:
					c.add(Calendar.DAY_OF_YEAR, -30);
					c.setTime(f.parse(f.format(c.getTime())));
					dia = "30";
					break;
				case 2:
					c.add(Calendar.DAY_OF_YEAR, -30);
					c.setTime(f.parse(f.format(c.getTime())));
					dia = "30";
					break;
				case 3:
					c.add(Calendar.DAY_OF_YEAR, -30);
					c.setTime(f.parse(f.format(c.getTime())));
					dia = "30";
					break;
				case 4:
					// Continuous use widens a type 4 receipt's window to 90 days. Without it, the
					// window is 10 days.
					if (chkBoxUsoContinuo.isSelected()) {
						c.add(Calendar.DAY_OF_YEAR, -90);
						dia = "90";
					} else {
						// sem uso continuo
						c.add(Calendar.DAY_OF_YEAR, -10);
						dia = "10";
					}

					c.setTime(f.parse(f.format(c.getTime())));
					break;
				default:
					break;

				}

				// The agonist rule overrides the type-based window. c is rebuilt as today minus 90
				// days, and the rejection text below becomes the GLP-1 message.
				if (flagAgonista) {
					c = Calendar.getInstance();
					c.add(Calendar.DAY_OF_YEAR, -90);
					dia = "90";
					c.setTime(f.parse(f.format(c.getTime())));
				}

				// parse is kept for validaDataReceita. If the text cannot be parsed it stays null,
				// but the message added in the catch keeps the save from running.
				parse = RegistryOrcamento.formatoDataSimples.parse(jTxtDtReceita.getText());
				// A receipt is rejected only when it is older than c. For example, with today
				// being day D and type 0, c is midnight of D-30: a receipt dated D-30 compares
				// equal and passes, while D-31 is older and is rejected with "mais de 30 dias".
				if (c.getTime().compareTo(parse) > 0) {
					if (flagAgonista) {
						msg.add("A data da movimentação para medicamento GLP-1 não pode ser superior a 90 dias da data da "
								+ "receita!");
					} else {
						msg.add("Data informada é inválida, pois tem mais de " + dia + " dias de emissão!");
					}

				}
			} catch (ParseException ex) {
				// Unparseable date text becomes one more message. The other checks still run, so
				// they are reported together with it.
				msg.add("Data informada é inválida! " + ex.getMessage());
			}
			// The receipt number is required for types 1 to 3 only.
			if (jCboTipoReceita.getSelectedIndex() != 0 && jCboTipoReceita.getSelectedIndex() != 4 && jCboTipoReceita.getSelectedIndex() != 5 && jTxtNrReceita.getText().equals("")) {
				msg.add("Informe o número da receita!");
			}
			// Buyer name, document number and document UF are required for types 0 to 3. Types 4
			// and 5 require the patient name and age instead.
			if (jTxtComprador.getText().equals("") && jCboTipoReceita.getSelectedIndex() != 4 && jCboTipoReceita.getSelectedIndex() != 5) {
				msg.add("Comprador não informado!");
			}
			if (jTxtNrDocumento.getText().equals("") && jCboTipoReceita.getSelectedIndex() != 4 && jCboTipoReceita.getSelectedIndex() != 5) {
				msg.add("Informe o Número do Documento apresentado pelo Comprador!");
			}
			if (jCboUfDocumento.getSelectedItem().toString().equals("") && jCboTipoReceita.getSelectedIndex() != 4 && jCboTipoReceita.getSelectedIndex() != 5) {
				msg.add("Informe a UF do documento apresentado!");
			}
			if (jTxtPaciente.getText().equals("") && (jCboTipoReceita.getSelectedIndex() == 4 || jCboTipoReceita.getSelectedIndex() == 5)) {
				msg.add("Informe o nome do Paciente!");
			}
			// The prescriber check reads only the registry text. 0 is what limparMedico leaves
			// after a failed or empty lookup.
			if (jTxtRegistro.getText().equals("") || jTxtRegistro.getText().equals("0")) {
				msg.add("Informe o médico da receita!");
			}
			if (jTxtIdade.getText().equals("") && (jCboTipoReceita.getSelectedIndex() == 4 || jCboTipoReceita.getSelectedIndex() == 5)) {
				msg.add("Informe a idade do paciente!");
			}

			if (!msg.isEmpty()) {
				// List.toString joins the messages with commas. Each comma is turned into a line
				// break, so the messages appear one per line in a single dialog.
				String message = msg.toString();
				message = message.replaceAll("\\[\\]", "").replaceAll(",", "\n");
				UtilMessage.owner(this, version).ShowMessage(message);
			} else {
				// The database date check runs only after every form check passes. It uses the
				// date parsed above, and the records are built only if it succeeds.
				if (validaDataReceita(parse)) {
					setClienteReceita();
				}
			}

		} catch (HeadlessException | NumberFormatException e) {
			// Headless display or number conversion failures during validation are shown through
			// the exception message instead of propagating out of the key or button handler.
			UtilMessage.owner(this, version).ShowMessage(e);
		}
	}

	/**
	 * Metodo para ativar ou desativar o panel paciente.
	 *
	 * @param ativa
	 */
	private void enableOrDisablePanelPaciente(boolean ativa) {
		// Switches the patient panel, its fields and its labels together, leaving CID out. The
		// continuous-use box is hidden rather than disabled, so it cannot affect types other than
		// 4 and 5 from the screen.
		jPanel1.setEnabled(ativa);
		jTxtPaciente.setEnabled(ativa);
		jTxtIdade.setEnabled(ativa);
		jCboUnidadeIdade.setEnabled(ativa);
		jCboSexo.setEnabled(ativa);
		jLblPaciente.setEnabled(ativa);

		jLabel2.setEnabled(ativa);
		jLabel1.setEnabled(ativa);
		jLabel3.setEnabled(ativa);
		jLabel4.setEnabled(ativa);
		chkBoxUsoContinuo.setVisible(ativa);
		if (!ativa) {
			// On disabling, the patient name is overwritten with the buyer name. Types 0 to 3
			// therefore show the buyer as patient, and a patient typed under type 4 or 5 is
			// replaced when switching to another type.
			jTxtPaciente.setText(jTxtComprador.getText());
		}
	}
	// <editor-fold defaultstate="collapsed" desc="Variables declaration - do not
	// modify//GEN-BEGIN:variables
	private JCheckBox chkBoxUsoContinuo;
	private JButton jBtnConsultaMedico;
	private JButton jBtnFechar;
	private JButton jBtnLimpar;
	private JButton jBtnSalvar;
	private JComboBox jCboConselho;
	private JComboBox jCboOrgExpedidor;
	private JComboBox jCboSexo;
	private JComboBox jCboTipoDocumento;
	private JComboBox jCboTipoReceita;
	private JComboBox jCboUfDocumento;
	private JComboBox jCboUfMedico;
	private JComboBox jCboUnidadeIdade;
	private JCheckBox jChkCadCliente;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLblCadCli;
	private JLabel jLblComprador;
	private JLabel jLblConselho;
	private JLabel jLblData;
    private JLabel jLblMedico;
	private JLabel jLblNrDocumento;
	private JLabel jLblNrReceita;
	private JLabel jLblNrRegistro;
	private JLabel jLblOrgExpedidor;
	private JLabel jLblPaciente;
	private JLabel jLblProduto;
    private JLabel jLblTipoDocumento;
	private JLabel jLblTipoReceita;
	private JLabel jLblUfDocumento;
	private JLabel jLblUfMed;
    private JPanel jPanel1;
	private JPanel jPanel2;
	private JSeparator jSeparator1;
	private JSplitPane jSplitPane1;
	private JTextField jTxtCid;
	private JTextField jTxtComprador;
	/**
	 * Masked receipt date text. doObrigaDados and setClienteReceita parse it with
	 * formatoDataSimples.
	 */
	private JFormattedTextField jTxtDtReceita;
	private JIntegerFormatField jTxtIdade;
	private JTextField jTxtMedico;
	private JTextField jTxtNrDocumento;
	/**
	 * Receipt number, read-only for types 0 and 5. An empty value is stored as 0.
	 */
	private JIntegerFormatField jTxtNrReceita;
	private JTextField jTxtPaciente;
	/**
	 * Prescriber registry text. Empty or 0 means no prescriber.
	 */
	private JIntegerFormatField jTxtRegistro;
	// End of variables declaration//GEN-END:variables
}
