/*
 * A modal Swing dialog that links stock lots to one budget product line, keeping the quantities in
 * item.getLotes() checked against the required quantity qt.
 * parAplicacao.isSngpcConfrontaQuantidadeLoteVenda() picks one of two entry modes: a default panel
 * where the user picks a lot in a combo and types quantity and validity, or a scanning panel where
 * each lot number entered adds one unit. Both modes run doBuscaLote, which stores the service's
 * answer in the field lote, then doAddLote, which validates and appends or merges into
 * item.getLotes(); rederizaGravaTables then redraws the table from that list. The fields lote,
 * qtdeDisponiveis and totalItens carry state between these calls. doClose lets the window go only
 * when no lot is linked or the linked sum equals qt.
 */
package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.client.geral.FuncoesSystem;
import br.zenrotec.orcamento.client.offline.services.ServicoAdapter;
import br.zenrotec.orcamento.client.view.FrmCadastroLote;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.combo.ComboLotes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Window and key handling work through the per-component adapters and root-pane key bindings set
 * up here, so the KeyListener methods this class implements stay empty.
 */
public class TelaCadLote extends WindowModal implements KeyListener {

    /**
     * Product line whose getLotes() list is edited in place: adds append to it or grow an entry,
     * removes take entries out, and the table is always rebuilt from this list.
     */
    private final OrcamentoProduto item;
    private OrcamentoItens orcamentoItens;
    /**
     * The lot list given to the constructor. doAddLote accepts a lot only if it matches an entry
     * here, isValidaLoteUsado reads each entry's quantity as the cap, and doFrmCadastroLote
     * replaces or adds entries, so this list changes while the dialog is open.
     */
    private final List<Lote> ls;
    private final List<Lote> lotes = null;
    /**
     * Last lot returned by servico.getLote in doBuscaLote, or null when the lookup found nothing.
     * Its quantidade is used as the remaining balance: doAddLote lowers it and doRemove raises it
     * again. doAddLote dereferences it, so a lookup must come before any add.
     */
    private Lote lote;
    /**
     * Quantity parsed in the latest doAddLote call; isValidaLoteUsado reads this field rather than
     * taking a parameter, so it is only meaningful after doAddLote has set it.
     */
    private int qtdeDisponiveis;
    /**
     * Receives doClose's argument when closing is allowed; every call site in this class passes
     * false.
     */
    private boolean cancelar;
    /**
     * Running total of units added in this dialog minus units removed, exposed through
     * getTotalItens. doAddLote adds the typed amount before its limit checks and subtracts it
     * again on the rejection branches that do so explicitly.
     */
    private int totalItens = 0;
    /**
     * Required quantity passed to the constructor; doClose, doAddLote and doAddLoteAoBipar compare
     * the sum of linked lot quantities (totalizaLotes) against it.
     */
    private int qt;
    /**
     * Renderer that renderizerTabelasLote installs on table columns 2 and 3.
     */
    DefaultTableCellRenderer centralizado = new DefaultTableCellRenderer();
    /**
     * Service used by doBuscaLote to look lots up by number and product code, read once when the
     * dialog is built.
     */
    private final ServicoAdapter servico = RegistryOrcamento.getServico();
    /**
     * Application parameters read once at construction; isSngpcConfrontaQuantidadeLoteVenda
     * selects the entry mode everywhere, and isLoteSugereValidade decides whether carregaDados
     * pre-fills the validity date.
     */
    private final ParAplicacao parAplicacao = RegistryOrcamento.getParAplicacao();

    /**
     * Returns the last looked-up lot, whose quantidade may already have been lowered by adds made
     * in this dialog.
     */
    public Lote getLote() {
        return lote;
    }

    public void setLote(Lote lote) {
        this.lote = lote;
    }

    /**
     * initComponents must run first because every later step touches its components; it ends with
     * pack(), so setLocationRelativeTo centres the dialog at its real size. item must be stored
     * before the product label is filled from it.
     */
    public TelaCadLote(Window owner, List<Lote> lotes, OrcamentoProduto op, int quantidade) {
        super(owner, "");
        initComponents();
        setLocationRelativeTo(owner);
        this.item = op;
        this.ls = lotes;
        this.qt = quantidade;
        this.jLblProduto.setText(item.getCdProd() + " - " + item.getDsProd());
        jComboBoxLote.requestFocus();
        // Replaces the placeholder label inside jPanelInfo with the scanning panel when the
        // parameter flag is on, otherwise with the default panel; the other panel is built but
        // never shown.
        addInfoPainelLote(parAplicacao.isSngpcConfrontaQuantidadeLoteVenda() ? jPanelByBipe : jPanelPadrao);
        // Pre-fills the default panel from the first lot; with an empty list or in scanning mode
        // nothing is filled.
        carregaDados(lotes);
        renderizerTabelasLote();
        setActions();
    }

    /**
     * Builds both entry panels, the lot table and the hint labels, and wires every listener to the
     * handler methods further down. Only one of the two entry panels is later shown.
     */
    private void initComponents() {

        jPanelPadrao = new JPanel();
        jTxtValidade = new JFormattedTextField();
        jLabel9 = new JLabel();
        jTxtQuantidade = new JTextField();
        jLabel11 = new JLabel();
        jComboBoxLote = new JComboBox<>();
        jLabel2 = new JLabel();
        jLabel8 = new JLabel();
        jButton4 = new JButton();
        jLabel3 = new JLabel();
        jLabel10 = new JLabel();
        jLabel5 = new JLabel();
        jTxtDataFabricacao = new JFormattedTextField();
        jTxtRegistroMs = new JTextField();
        jTxtCodAgregador = new JTextField();
        jLabel1 = new JLabel();
        jButton3 = new JButton();
        jPanelByBipe = new JPanel();
        jTxtValidadeBipe = new JFormattedTextField();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jButtonBipe = new JButton();
        jLabel19 = new JLabel();
        jTxtDataFabricacaoBipe = new JFormattedTextField();
        jTxtRegistroMsBipe = new JTextField();
        jTxtCodAgregadorBipe = new JTextField();
        jLabel20 = new JLabel();
        jTextNrLoteBipe = new JTextField();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTblLotes = new JTable();
        jLabel4 = new JLabel();
        jLblProduto = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jPanelInfo = new JPanel();
        jLabel12 = new JLabel();
        jLabelCadastroLote = new JLabel();

        // The mask accepts digits only. An untouched field therefore returns slashes and
        // placeholder spaces rather than an empty string, which is why doAddLote strips spaces and
        // slashes before testing for blank input.
        try {
            jTxtValidade.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
        } catch (ParseException ex) {
            // A ParseException here can only come from the mask pattern itself, which is a fixed
            // literal.
            ex.printStackTrace();
        }
        // Gaining focus clears the table selection, and Enter or Tab moves focus on to the add
        // button.
        jTxtValidade.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtValidadeFocusGained(evt);
            }
        });
        jTxtValidade.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTxtValidadeKeyPressed(evt);
            }
        });

        jLabel9.setText("Agregador");

        // Quantity is right-aligned; gaining focus clears the table selection, and Enter or Tab
        // moves on to the validity field.
        jTxtQuantidade.setHorizontalAlignment(SwingConstants.RIGHT);
        jTxtQuantidade.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtQuantidadeFocusGained(evt);
            }
        });
        jTxtQuantidade.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTxtQuantidadeKeyPressed(evt);
            }
        });

        jLabel11.setText("Remover");

        // Selecting an item runs a lot lookup, Enter or Tab moves on to quantity, and gaining
        // focus clears the table selection.
        jComboBoxLote.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jComboBoxLoteFocusGained(evt);
            }
        });
        jComboBoxLote.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jComboBoxLoteActionPerformed(evt);
            }
        });
        jComboBoxLote.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jComboBoxLoteKeyPressed(evt);
            }
        });

        jLabel2.setText("Dt. Fabricação");

        jLabel8.setText("Dt. Validade");

        // Icons are loaded from the classpath under the application's resources folder, so the
        // image files must be packaged with the client.
        jButton4.setIcon(new ImageIcon(getClass().getResource("/br/zenrotec/orcamento/client/resources/icones/remover.png"))); // NOI18N
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel3.setText("Qtde");

        jLabel10.setText("Adicionar");

        jLabel5.setText("Registro MS");

        // Fabrication date, MS registration and aggregator code are read-only in the default
        // panel; doBuscaLote fills them from the lookup, leaving quantity and validity as the only
        // values the user types.
        jTxtDataFabricacao.setEditable(false);
        try {
            jTxtDataFabricacao.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        jTxtDataFabricacao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtDataFabricacaoFocusGained(evt);
            }
        });

        jTxtRegistroMs.setEditable(false);
        jTxtRegistroMs.setHorizontalAlignment(SwingConstants.RIGHT);
        jTxtRegistroMs.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtRegistroMsFocusGained(evt);
            }
        });

        jTxtCodAgregador.setEditable(false);
        jTxtCodAgregador.setHorizontalAlignment(SwingConstants.RIGHT);
        jTxtCodAgregador.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtCodAgregadorFocusGained(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel1.setText("Nr. Lote");

        jButton3.setIcon(new ImageIcon(getClass().getResource("/br/zenrotec/orcamento/client/resources/icones/adicionar.png"))); // NOI18N
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // Default panel: a row of labels over a row of inputs, left to right lot combo,
        // aggregator, MS registration, fabrication date, quantity, validity, add button and remove
        // button.
        GroupLayout jPanelPadraoLayout = new GroupLayout(jPanelPadrao);
        jPanelPadrao.setLayout(jPanelPadraoLayout);
        jPanelPadraoLayout.setHorizontalGroup(
                jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelPadraoLayout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jComboBoxLote, 0, -1, Short.MAX_VALUE)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jTxtCodAgregador))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jTxtRegistroMs, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                                .addComponent(jTxtDataFabricacao))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTxtQuantidade, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jTxtValidade)
                                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jButton4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0))
        );
        jPanelPadraoLayout.setVerticalGroup(
                jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelPadraoLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanelPadraoLayout.createSequentialGroup()
                                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel1)
                                                .addComponent(jLabel8)
                                                .addComponent(jLabel9)
                                                .addComponent(jLabel10)
                                                .addComponent(jLabel11))
                                        .addGap(3, 3, 3)
                                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jButton4, GroupLayout.Alignment.TRAILING)
                                                .addComponent(jButton3, GroupLayout.Alignment.TRAILING)
                                                .addComponent(jTxtValidade, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jTxtQuantidade, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jComboBoxLote, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jTxtCodAgregador, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        ))
                                .addGroup(jPanelPadraoLayout.createSequentialGroup()
                                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jLabel2)
                                                .addComponent(jLabel3))
                                        .addGap(3, 3, 3)
                                        .addGroup(jPanelPadraoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(jTxtDataFabricacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jTxtRegistroMs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        ))
                                .addComponent(jLabel5))
                        .addContainerGap())
        );

        // Gives the listed inputs and buttons the same height so the row lines up.
        jPanelPadraoLayout.linkSize(SwingConstants.VERTICAL, new Component[]{jButton3, jButton4, jComboBoxLote, jTxtDataFabricacao, jTxtQuantidade, jTxtRegistroMs, jTxtValidade});

        // In the scanning panel even the validity is read-only, since doPreencheInfoLoteByBipe
        // fills it from the looked-up lot and doAddLote then compares it with the catalog.
        jTxtValidadeBipe.setEditable(false);
        try {
            jTxtValidadeBipe.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        jTxtValidadeBipe.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtValidadeBipeFocusGained(evt);
            }
        });
        jTxtValidadeBipe.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTxtValidadeBipeKeyPressed(evt);
            }
        });

        // Scanning-panel labels mirror the default panel, but there is no quantity column because
        // each scan counts as one unit.
        jLabel13.setText("Agregador");

        jLabel14.setText("Remover");

        jLabel15.setText("Dt. Fabricação");

        jLabel16.setText("Dt. Validade");

        // The scanning panel's remove button runs the same doRemove as the default panel's button.
        jButtonBipe.setIcon(new ImageIcon(getClass().getResource("/br/zenrotec/orcamento/client/resources/icones/remover.png"))); // NOI18N
        jButtonBipe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButtonBipeActionPerformed(evt);
            }
        });

        jLabel19.setText("Registro MS");

        jTxtDataFabricacaoBipe.setEditable(false);
        try {
            jTxtDataFabricacaoBipe.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        jTxtDataFabricacaoBipe.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtDataFabricacaoBipeFocusGained(evt);
            }
        });

        jTxtRegistroMsBipe.setEditable(false);
        jTxtRegistroMsBipe.setHorizontalAlignment(SwingConstants.RIGHT);
        jTxtRegistroMsBipe.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtRegistroMsBipeFocusGained(evt);
            }
        });

        jTxtCodAgregadorBipe.setEditable(false);
        jTxtCodAgregadorBipe.setHorizontalAlignment(SwingConstants.RIGHT);
        jTxtCodAgregadorBipe.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                jTxtCodAgregadorBipeFocusGained(evt);
            }
        });

        jLabel20.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel20.setText(" Nr. Lote");

        // Both losing focus and pressing Enter or Tab run doAddLoteAoBipar. That method returns at
        // once on a blank field and clears the field itself, so the second trigger after an Enter
        // finds nothing to add.
        jTextNrLoteBipe.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                jTextNrLoteBipeFocusLost(evt);
            }
        });
        jTextNrLoteBipe.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTextNrLoteBipeKeyPressed(evt);
            }
        });

        // Scanning panel layout: lot number field, aggregator, MS registration, fabrication date,
        // validity and remove button in one row under their labels.
        GroupLayout jPanelByBipeLayout = new GroupLayout(jPanelByBipe);
        jPanelByBipe.setLayout(jPanelByBipeLayout);
        jPanelByBipeLayout.setHorizontalGroup(
                jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelByBipeLayout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jTextNrLoteBipe)
                                .addComponent(jLabel20, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jTxtCodAgregadorBipe)
                                .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jTxtRegistroMsBipe, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jTxtDataFabricacaoBipe, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jLabel16, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                                .addComponent(jTxtValidadeBipe))
                        .addGap(5, 5, 5)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jButtonBipe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, 0))
        );
        jPanelByBipeLayout.setVerticalGroup(
                jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanelByBipeLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel20)
                                .addComponent(jLabel16)
                                .addComponent(jLabel13)
                                .addComponent(jLabel14)
                                .addComponent(jLabel15)
                                .addComponent(jLabel19))
                        .addGap(3, 3, 3)
                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jButtonBipe, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jTxtRegistroMsBipe, GroupLayout.Alignment.TRAILING)
                                .addComponent(jTxtValidadeBipe, GroupLayout.Alignment.TRAILING)
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanelByBipeLayout.createSequentialGroup()
                                        .addGap(0, 0, Short.MAX_VALUE)
                                        .addGroup(jPanelByBipeLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(jTxtCodAgregadorBipe, GroupLayout.Alignment.TRAILING)
                                                .addComponent(jTxtDataFabricacaoBipe, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                                                .addComponent(jTextNrLoteBipe, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))))
                        .addContainerGap())
        );

        setTitle("Formulário de Lotes");
        setResizable(false);
        // The close button routes through doClose, so closing the window is held to the same
        // quantity check as Esc and F2.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        // Seven columns. The last one, headed "null", stores the Lote object of the row itself,
        // which doRemove reads back to know what to delete.
        jTblLotes.setModel(new DefaultTableModel(
                new Object[][]{

        },
                new String[]{
                    "Nr. Lote", "Cód. Agregador", "Registro MS", "Dt. Fabricação", "Qtde", "Dt. Validade", "null"
                }
        ) {
            // Every column is read-only; the table only shows item.getLotes() and selects rows for
            // removal.
            boolean[] canEdit = new boolean[]{
                false, false, false, false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Delete on a selected row removes that lot.
        jTblLotes.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                jTblLotesKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jTblLotes);
        // Sets initial widths; column 6 gets preferred width 0 because it only carries the Lote
        // object. renderizerTabelasLote later caps some of these widths.
        if (jTblLotes.getColumnModel().getColumnCount() > 0) {
            jTblLotes.getColumnModel().getColumn(0).setResizable(false);
            jTblLotes.getColumnModel().getColumn(0).setPreferredWidth(50);
            jTblLotes.getColumnModel().getColumn(1).setResizable(false);
            jTblLotes.getColumnModel().getColumn(1).setPreferredWidth(80);
            jTblLotes.getColumnModel().getColumn(2).setResizable(false);
            jTblLotes.getColumnModel().getColumn(2).setPreferredWidth(100);
            jTblLotes.getColumnModel().getColumn(3).setResizable(false);
            jTblLotes.getColumnModel().getColumn(3).setPreferredWidth(100);
            jTblLotes.getColumnModel().getColumn(4).setResizable(false);
            jTblLotes.getColumnModel().getColumn(4).setPreferredWidth(50);
            jTblLotes.getColumnModel().getColumn(5).setResizable(false);
            jTblLotes.getColumnModel().getColumn(5).setPreferredWidth(100);
            jTblLotes.getColumnModel().getColumn(6).setResizable(false);
            jTblLotes.getColumnModel().getColumn(6).setPreferredWidth(0);
        }

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel4.setText("Produto");

        jLblProduto.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLblProduto.setForeground(new java.awt.Color(204, 0, 51));

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setForeground(new java.awt.Color(0, 0, 153));
        jLabel6.setText("Acme Sistemas  ®");

        jLabel7.setForeground(new java.awt.Color(0, 0, 153));
        // Hint texts for the key bindings installed in setActions.
        jLabel7.setText("[F2]- Vincular ao Produto  [F3]- Limpar ");

        // Placeholder container: the label added here is removed by addInfoPainelLote and replaced
        // by the chosen entry panel.
        jPanelInfo.setLayout(new BorderLayout());

        jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel12.setText("será adicionado um painel");
        jPanelInfo.add(jLabel12, BorderLayout.CENTER);

        jLabelCadastroLote.setForeground(new java.awt.Color(0, 0, 153));
        jLabelCadastroLote.setText("[F8]- Tela Cadastro de Lote");

        // Main panel stacked top to bottom: "Produto" caption, product code and name, entry panel
        // (42 px high), lot table, and the row of hint labels.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel4)
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jPanelInfo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(5, 5, 5)
                                                        .addComponent(jLabelCadastroLote, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(jLabel6))
                                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 575, Short.MAX_VALUE)
                                                .addComponent(jLblProduto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGap(5, 5, 5))))
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(5, 5, 5)
                        .addComponent(jLabel4)
                        .addGap(3, 3, 3)
                        .addComponent(jLblProduto, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanelInfo, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                        .addGap(5, 5, 5)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel6)
                                .addComponent(jLabel7)
                                .addComponent(jLabelCadastroLote))
                        .addGap(5, 5, 5))
        );

        // The content pane holds only jPanel1, stretched in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack() sizes the dialog from its layout, so the constructor can centre it right after.
        pack();
    }

    /**
     * Default-mode add: passes the typed validity and quantity plus the read-only fabrication date
     * filled by the last lookup.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        doAddLote(jTxtValidade.getText(), jTxtQuantidade.getText(), jTxtDataFabricacao.getText());
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {
        doRemove();
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Runs a lookup for the selected lot number. Programmatic selection in doComboLote also lands
     * here, so loading the combo triggers lookups as well. Empty combos are skipped, and service
     * errors are only logged.
     */
    private void jComboBoxLoteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jComboBoxLoteActionPerformed
        Object ixLote = jComboBoxLote.getSelectedItem();
        JComboBox combo = (JComboBox) evt.getSource();
        if (combo.getItemCount() > 0) {
            try {
                doBuscaLote(String.valueOf(ixLote));
            } catch (AplicacaoException ex) {
                Logger.getLogger(TelaCadLote.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Enter or Tab chain for keyboard-only entry: combo to quantity, quantity to validity,
     * validity to the add button.
     */
    private void jComboBoxLoteKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jComboBoxLoteKeyPressed
        if (FuncoesSystem.isKeyPressedEnterOrTab(evt)) {
            jTxtQuantidade.grabFocus();
        }
    }//GEN-LAST:event_jComboBoxLoteKeyPressed

    private void jTxtQuantidadeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTxtQuantidadeKeyPressed
        if (FuncoesSystem.isKeyPressedEnterOrTab(evt)) {
            jTxtValidade.grabFocus();
        }
    }//GEN-LAST:event_jTxtQuantidadeKeyPressed

    private void jTxtValidadeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTxtValidadeKeyPressed
        if (FuncoesSystem.isKeyPressedEnterOrTab(evt)) {
            jButton3.grabFocus();
        }
    }//GEN-LAST:event_jTxtValidadeKeyPressed

    /**
     * Focusing an input clears the table selection. doRemove acts only on a selected row, so
     * remove and Delete do nothing until the user picks a row again.
     */
    private void jComboBoxLoteFocusGained(FocusEvent evt) {//GEN-FIRST:event_jComboBoxLoteFocusGained
        jTblLotes.getSelectionModel().clearSelection();
    }//GEN-LAST:event_jComboBoxLoteFocusGained

    private void jTxtQuantidadeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtQuantidadeFocusGained
        jTblLotes.getSelectionModel().clearSelection();
    }//GEN-LAST:event_jTxtQuantidadeFocusGained

    private void jTxtValidadeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtValidadeFocusGained
        jTblLotes.getSelectionModel().clearSelection();
    }//GEN-LAST:event_jTxtValidadeFocusGained

    private void jTxtCodAgregadorFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtCodAgregadorFocusGained
        jTblLotes.getSelectionModel().clearSelection();
    }//GEN-LAST:event_jTxtCodAgregadorFocusGained

    private void jTxtRegistroMsFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtRegistroMsFocusGained
        jTblLotes.getSelectionModel().clearSelection();
    }//GEN-LAST:event_jTxtRegistroMsFocusGained

    private void jTxtDataFabricacaoFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtDataFabricacaoFocusGained
        jTblLotes.getSelectionModel().clearSelection();
    }//GEN-LAST:event_jTxtDataFabricacaoFocusGained

    private void jTxtValidadeBipeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtValidadeBipeFocusGained
    }//GEN-LAST:event_jTxtValidadeBipeFocusGained

    private void jTxtValidadeBipeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTxtValidadeBipeKeyPressed

    }//GEN-LAST:event_jTxtValidadeBipeKeyPressed

    /**
     * Same removal as the default panel's button.
     */
    private void jButtonBipeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBipeActionPerformed
        doRemove();
    }//GEN-LAST:event_jButtonBipeActionPerformed

    private void jTxtDataFabricacaoBipeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtDataFabricacaoBipeFocusGained
    }//GEN-LAST:event_jTxtDataFabricacaoBipeFocusGained

    private void jTxtRegistroMsBipeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtRegistroMsBipeFocusGained
    }//GEN-LAST:event_jTxtRegistroMsBipeFocusGained

    private void jTxtCodAgregadorBipeFocusGained(FocusEvent evt) {//GEN-FIRST:event_jTxtCodAgregadorBipeFocusGained
    }//GEN-LAST:event_jTxtCodAgregadorBipeFocusGained

    /**
     * Enter or Tab on the lot number field adds the scanned lot.
     */
    private void jTextNrLoteBipeKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTextNrLoteBipeKeyPressed
        if (FuncoesSystem.isKeyPressedEnterOrTab(evt)) {
            doAddLoteAoBipar();
        }
    }//GEN-LAST:event_jTextNrLoteBipeKeyPressed

    private void jTextNrLoteBipeFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextNrLoteBipeFocusLost
        doAddLoteAoBipar();
    }//GEN-LAST:event_jTextNrLoteBipeFocusLost

    /**
     * Closing through the window frame is also subject to the quantity check in doClose.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        doClose(false);
    }//GEN-LAST:event_formWindowClosing

    /**
     * Only the Delete key is handled; other keys keep the table's default behaviour.
     */
    private void jTblLotesKeyPressed(KeyEvent evt) {//GEN-FIRST:event_jTblLotesKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
            doRemove();
        }
    }//GEN-LAST:event_jTblLotesKeyPressed

    private void limpaItens() {
        jTxtDataFabricacao.setText("");
        jTxtRegistroMs.setText("");
        jTxtQuantidade.setText("");
        jTxtCodAgregador.setText("");
    }

    /**
     * Default mode only: loads the combo and copies MS registration, aggregator and, when
     * isLoteSugereValidade is on, the validity date of the first lot, with quantity starting at
     * "1". An empty list leaves the panel untouched. Called at construction and again after the
     * registration form adds a lot.
     */
    private void carregaDados(List<Lote> lotes) {
        if (lotes.size() > 0) {
            if (!parAplicacao.isSngpcConfrontaQuantidadeLoteVenda()) {
                doComboLote(lotes);
                jTxtRegistroMs.setText(lotes.get(0).getRegistroMs());
                if (parAplicacao.isLoteSugereValidade()) {
                    jTxtValidade.setText(Utils.formatoDataSimples.format(lotes.get(0).getValidadeLote()));
                } else {
                    jTxtValidade.setEnabled(true);
                }
                jTxtQuantidade.setText("1");
                jTxtCodAgregador.setText(lotes.get(0).getCdAgregador());
            }
        }
    }

    private void doRemove() {
        // getSelectedRow returns -1 when no row is selected, and then nothing happens.
        if (jTblLotes.getSelectedRow() > -1) {
            // a coluna 6 guarda o próprio Lote da linha
            Lote valueAt = (Lote) ((DefaultTableModel) jTblLotes.getModel()).getValueAt(jTblLotes.getSelectedRow(), 6);
            // The row holds the same instance that sits in item.getLotes(), so the list removal
            // finds it. totalItens drops by that row's quantity.
            totalItens -= valueAt.getQuantidade();
            item.getLotes().remove(valueAt);
            // When the removed row is the last looked-up lote, its quantity is added back to that
            // lote's remaining balance, so a later add compares against the restored amount.
            if (lote != null && lote.getNumeroLote() != null && lote.getNumeroLote().equals(valueAt.getNumeroLote())) {
                // Example: lote had 10 left, an add of 3 left 7, and removing that row of 3 brings
                // it back to 10.
                lote.setQuantidade(lote.getQuantidade() + valueAt.getQuantidade());
            }
            // The table is rebuilt from the list instead of deleting the single row, which keeps
            // rows and list entries in the same order.
            rederizaGravaTables();
            limpaCampo();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Closes only when nothing is linked or the linked sum equals qt. Example: qt 5 with linked
     * rows of 3 and 1 gives 4, so a message is shown and the dialog stays open.
     * DO_NOTHING_ON_CLOSE keeps the frame's close button from closing it after a refusal;
     * windowClosing still fires, so each later attempt is checked again.
     */
    private void doClose(boolean retStatus) {

        if ((item.getLotes().isEmpty()) || (qt == totalizaLotes(item))) {
            cancelar = retStatus;
        } else {
            JOptionPane.showMessageDialog(this, "Quantidade informada diferente da quantidade de lote registrada.",
                    "Atenção", JOptionPane.INFORMATION_MESSAGE);
            jTxtQuantidade.transferFocus();
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            return;
        }

        dispose();
    }

    /**
     * Caps the widths of lot number, aggregator and quantity columns and installs the shared
     * renderer on MS registration and fabrication date. Skipped when the model has no columns.
     */
    private void renderizerTabelasLote() {
        TableColumnModel[] columnModels = {jTblLotes.getColumnModel()};
        for (TableColumnModel columnModel : columnModels) {
            if (columnModel.getColumnCount() > 0) {
                columnModel.getColumn(0).setMaxWidth(90);
                columnModel.getColumn(0).setPreferredWidth(90);
                columnModel.getColumn(1).setMaxWidth(100);
                columnModel.getColumn(1).setPreferredWidth(100);
                columnModel.getColumn(2).setCellRenderer(centralizado);
                columnModel.getColumn(3).setCellRenderer(centralizado);
                columnModel.getColumn(4).setMaxWidth(60);
                columnModel.getColumn(4).setPreferredWidth(60);
            }
        }
    }

    /**
     * Sums quantidade over the product's linked lots; an empty list gives 0. Example: entries of 2
     * and 3 give 5.
     */
    private int totalizaLotes(OrcamentoProduto produto) {
        //itens de lotes
        int totalQtdItemLote = 0;
        List<Lote> lotesCliente = produto.getLotes();
        for (Lote l : lotesCliente) {
            totalQtdItemLote += l.getQuantidade();
        }
        return totalQtdItemLote;
    }

    /**
     * Rebuilds the table: Utils.clearTable empties it and returns its model, then one row is added
     * per linked lot. Both dates are formatted, so every linked lot must carry fabrication and
     * validity dates.
     */
    public void rederizaGravaTables() {
        DefaultTableModel modelo = Utils.clearTable(jTblLotes);
        List<Lote> lotesDoItem = item.getLotes();
        for (Lote loteDoItem : lotesDoItem) {
            modelo.addRow(new Object[]{
                loteDoItem.getNumeroLote(),
                loteDoItem.getCdAgregador(),
                loteDoItem.getRegistroMs(),
                Utils.formatoDataSimples.format(loteDoItem.getFabricacaoLote()),
                loteDoItem.getQuantidade(),
                Utils.formatoDataSimples.format(loteDoItem.getValidadeLote()),
                loteDoItem
            });
        }
    }

    /**
     * Needs a non-empty list because of get(0). Both the index selection and the item selection
     * fire the combo's action, so a lookup runs for the first lot.
     */
    public void doComboLote(List<Lote> lotes) {
        ComboLotes combo = new ComboLotes(lotes);
        jComboBoxLote.setModel(combo);
        jComboBoxLote.setSelectedIndex(0);
        jComboBoxLote.setSelectedItem(lotes.get(0).getNumeroLote());

    }

    public void doGravarLotes() {
        Lote l = new Lote();
        this.orcamentoItens = (OrcamentoItens) orcamentoItens.getLotes();

        l.setNumeroLote(String.valueOf(jComboBoxLote.getSelectedItem()));
        l.setQuantidade(Integer.parseInt(jTxtQuantidade.getText()));
    }

    private void inserirLotesItem() {
        int rowCountLotes = jTblLotes.getModel().getRowCount();
        List<Lote> ls = new ArrayList<>();

        if (rowCountLotes > 0) {
            for (int i = 0; i < rowCountLotes; i++) {
                Lote novoLote = new Lote();

                novoLote.setCodigoLote(lote.getCodigoLote());

                novoLote.setNumeroLote(jTblLotes.getValueAt(i, 0).toString());
                novoLote.setValidadeLote(lote.getValidadeLote());
                novoLote.setFabricacaoLote(lote.getFabricacaoLote());
                novoLote.setQuantidade(lote.getQuantidade());
                novoLote.setRegistroMs(lote.getRegistroMs());
                ls.add(novoLote);

                item.setLotes(ls);
            }
        }
    }

    public int getTotalItens() {
        return totalItens;
    }

    /**
     * Bindings sit on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they work from any
     * field. Esc and F2 both call doClose(false) and therefore pass the same quantity check; F3
     * clears the entry fields and F8 opens the lot registration form.
     */
    private void setActions() {
        String cancelName = "cancel";
        String gravar = "gravar";
        String limpar = "limpar";
        String telaCadastro = "telaCadastro";
        InputMap inputMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelName);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), gravar);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), limpar);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), telaCadastro);
        ActionMap actionMap = getRootPane().getActionMap();
        actionMap.put(cancelName, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doClose(false);
            }
        });
        actionMap.put(gravar, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doClose(false);
            }
        });
        actionMap.put(limpar, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                limpaCampo();
            }
        });

        actionMap.put(telaCadastro, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doFrmCadastroLote();
            }
        });
    }

    /**
     * Uses the same flag as the panel choice, so only the visible panel's fields are cleared.
     */
    private void limpaCampo() {
        if (parAplicacao.isSngpcConfrontaQuantidadeLoteVenda()) {
            limpaCampoBipe();
        } else {
            limpaCampoDefault();
        }
    }

    /**
     * removeAll drops the placeholder label; revalidate and repaint are needed because the
     * container changes after it was first laid out.
     */
    private void addInfoPainelLote(JPanel panel) {
        this.jPanelInfo.removeAll();
        this.jPanelInfo.add(panel);
        this.jPanelInfo.revalidate();
        this.jPanelInfo.repaint();
    }

    /**
     * Stores the lookup result in lote even when it is null. Not found: message, clear, false.
     * Scanning mode hands over to doPreencheInfoLoteByBipe. Default mode fills MS registration
     * (warning if absent), then needs a fabrication date to fill the aggregator and return true.
     * The limpaCampo call inside that branch resets quantity to "1" and clears validity, so the
     * user types the validity after every lookup.
     */
    private boolean doBuscaLote(String nrLote) throws AplicacaoException {
        lote = servico.getLote(String.valueOf(nrLote), item.getCdProd());
        if (lote == null) {
            JOptionPane.showMessageDialog(this, "Lote numero: " + nrLote + " não foi localizado.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            limpaCampo();
            return Boolean.FALSE;
        } else {
            if (parAplicacao.isSngpcConfrontaQuantidadeLoteVenda()) {
                return doPreencheInfoLoteByBipe();
            }
            if (lote.getRegistroMs() != null) {
                this.jTxtRegistroMs.setText(lote.getRegistroMs());
            } else {
                JOptionPane.showMessageDialog(this, "Lote numero: " + lote.getNumeroLote() + " Não está sendo informado o registro MS. Se desejar informá-lo, verificar o cadastro do produto.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
                this.jTxtRegistroMs.setText(lote.getRegistroMs());
            }

            if (lote.getFabricacaoLote() != null) {
                jTxtDataFabricacao.setText(Utils.formatoDataSimples.format(lote.getFabricacaoLote()));
                jTxtCodAgregador.setText(lote.getCdAgregador());
                limpaCampo();
                return Boolean.TRUE;
            } else {
                JOptionPane.showMessageDialog(this, "Lote numero: " + lote.getNumeroLote() + " Está sem data de validade ou de fabricação, por favor checar o cadastro do lote.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Checks, in order: validity and fabrication not blank, quantity present, non-zero and
     * non-negative, quantity within the lot's balance and within qt, validity not in the past,
     * fabrication before validity, and a matching entry in ls. It then appends a new entry or
     * grows an existing one. It returns false on every path, so success only shows up as a changed
     * item.getLotes().
     */
    private boolean doAddLote(String dtValidade, String quantidade, String dtFabricacao) {

        // Example: an untouched masked field reads as two spaces, a slash, two spaces, a slash and
        // four spaces, which strips down to "" and is reported as missing.
        if (dtValidade.replace(" ", "").replace("/", "").trim().equals("")) {
            JOptionPane.showMessageDialog(this, "Data de validade não informada.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            return Boolean.FALSE;
        }
        if (dtFabricacao.replace(" ", "").replace("/", "").trim().equals("")) {
            JOptionPane.showMessageDialog(this, "Data de Fabricação não informada.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            return Boolean.FALSE;
        }
        // Only an empty string or the literal "0" is rejected here; negative values are caught
        // after parsing.
        if (quantidade.isEmpty() || quantidade.equals("0")) {
            JOptionPane.showMessageDialog(this, "Quantidade de produto não informado ou zerado.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            return Boolean.FALSE;
        } else {
            qtdeDisponiveis = Integer.parseInt(quantidade);
            if (qtdeDisponiveis < 0) {
                JOptionPane.showMessageDialog(this, "Quantidade de produto não pode ser negativo.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
                return Boolean.FALSE;
            }

            totalItens += qtdeDisponiveis;
        }

        // Two limits apply. The typed amount may not exceed what remains in the looked-up lote,
        // and the lots already linked plus this amount may not exceed qt. totalItens was already
        // increased above, so it is rolled back here.
        if ((qtdeDisponiveis > lote.getQuantidade()) || (totalizaLotes(item) + qtdeDisponiveis > qt)) {
            // Example: lote has 4 left, qt is 5 and 3 units are linked. Typing 2 passes both tests
            // (2 ≤ 4, 3+2 ≤ 5); typing 3 fails the second (3+3 = 6 > 5).
            JOptionPane.showMessageDialog(this, "Quantidade de produto informado para esse lote está superior a quantidade disponível!!!", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            totalItens -= qtdeDisponiveis;
            return Boolean.FALSE;
        } else {

            Date parseValid = null;
            Date parseFabricacao = null;
            Date dataAtual = new Date();
            try {
                SimpleDateFormat fds = Utils.formatoDataSimples;
                // fds is the same shared Utils.formatoDataSimples instance, so turning off
                // leniency here stays in effect for its later users. Impossible dates such as day
                // 31 of February now throw ParseException instead of rolling over.
                fds.setLenient(false);
                parseValid = Utils.formatoDataSimples.parse(dtValidade);
                parseFabricacao = Utils.formatoDataSimples.parse(dtFabricacao);
                // A validity dated today parses to midnight and so compares as earlier than now;
                // the formatted-string check lets same-day validity through and rejects only
                // earlier days.
                if (parseValid.compareTo(dataAtual) < 0 && !fds.format(parseValid).equals(fds.format(dataAtual))) {
                    JOptionPane.showMessageDialog(this, "Data de Validade informada é menor que a data atual!", "Atenção", JOptionPane.WARNING_MESSAGE);
                    jTxtValidade.grabFocus();
                    return Boolean.FALSE;
                }
                // Fabrication must be strictly earlier than validity; equal dates are rejected as
                // well.
                if (parseFabricacao.compareTo(parseValid) >= 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                    String mensagem = String.format("A data de fabricação (%s) deve ser menor que a data de validade (%s).",
                            sdf.format(parseFabricacao), sdf.format(parseValid));
                    JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
                    return Boolean.FALSE;
                }
            } catch (ParseException ex) {
                // A parse failure only shows the message and does not return. parseValid can stay
                // null, and the matching below then ends in the "not equivalent" message instead
                // of adding.
                JOptionPane.showMessageDialog(this, "Data de validade inválida!!!", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            }
            //Busca no combo se houve a digigtação de um lote não informado para o produto
            for (Lote loteCandidato : ls) {
                // A candidate must match the looked-up lot on number and validity, and the
                // validity typed by the user must format to the candidate's date. If no entry in
                // ls matches, the loop ends and nothing is added.
                if (lote.getNumeroLote().equals(loteCandidato.getNumeroLote()) && lote.getValidadeLote().equals(
                        loteCandidato.getValidadeLote())) {
                    if (parseValid != null && Utils.formatoDataSimples.format(loteCandidato.getValidadeLote()).equals(
                            Utils.formatoDataSimples.format(parseValid))) {
                        lote.setValidadeLote(parseValid);
                        // A fresh Lote carrying only the lot code is used as the probe for
                        // contains and indexOf, so finding an existing entry depends on how Lote
                        // defines equality.
                        Lote loteAux = new Lote();
                        loteAux.setCodigoLote(lote.getCodigoLote());
                        if (!item.getLotes().contains(loteAux)) {
                            // The probe itself becomes the new entry; its fields are set after the
                            // add, which works because the list holds this same reference.
                            item.getLotes().add(loteAux);
                            loteAux.setQuantidade(qtdeDisponiveis);
                            loteAux.setFabricacaoLote(lote.getFabricacaoLote());
                            loteAux.setValidadeLote(parseValid);
                            loteAux.setRegistroMs(lote.getRegistroMs());
                            loteAux.setNumeroLote(lote.getNumeroLote());
                            loteAux.setCdAgregador(lote.getCdAgregador());
                            try {
                                loteAux.setValidadeLote(Utils.formatoDataSimples.parse(dtValidade));
                            } catch (ParseException ex) {

                            }
                        } else {
                            // Existing entry: the amount is merged into it unless
                            // isValidaLoteUsado reports it would exceed the catalog quantity.
                            // Example: catalog 5, already linked 4, typed 2, so 4+2 > 5 and the
                            // add is rejected.
                            int indexOf = item.getLotes().indexOf(loteAux);
                            Lote l = item.getLotes().get(indexOf);
                            if (isValidaLoteUsado(l)) {
                                JOptionPane.showMessageDialog(this, "Sem mais lote disponível para o produto.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
                                totalItens = totalItens - qtdeDisponiveis;
                                return Boolean.FALSE;
                            }
                            l.setQuantidade(l.getQuantidade() + qtdeDisponiveis);
                        }
                        // Lowers the looked-up lot's remaining balance; doRemove gives it back
                        // when the row is removed.
                        lote.setQuantidade(lote.getQuantidade() - qtdeDisponiveis);

                        rederizaGravaTables();
                        limpaCampo();
                    } else {
                        JOptionPane.showMessageDialog(this, "Data de Validade não está equivalente ao informado para o lote no cadastro pelo Gestão Estoque.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
                    }
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Finds the entry in ls with the same lot code and reports true when the quantity already
     * linked plus qtdeDisponiveis exceeds that entry's quantity. With ls null or empty, or no
     * matching code, it returns false.
     */
    private boolean isValidaLoteUsado(Lote loteUsado) {
        if (ls != null && !ls.isEmpty()) {
            for (Lote l : ls) {
                if (l.getCodigoLote() == loteUsado.getCodigoLote()) {
                    return loteUsado.getQuantidade() + qtdeDisponiveis > l.getQuantidade();
                }
            }
        }
        return Boolean.FALSE;
    }

    private boolean isProdutoControleSngpc() {
        return item.getControleSngpc() == 1;
    }

    /**
     * Opens the registration form for this product and reads getLoteCad once setVisible returns. A
     * returned lot replaces any entry in ls with the same code, and is added only if its validity
     * is after the current moment. The combo is then reloaded through carregaDados, which fills it
     * only in default mode.
     */
    private void doFrmCadastroLote() {
        FrmCadastroLote frmCadastroLote = new FrmCadastroLote(null, item);
        frmCadastroLote.setVisible(true);
        if (frmCadastroLote.getLoteCad() != null) {
            Date dataCad = new Date();
            Iterator<Lote> itLote = ls.iterator();

            while (itLote.hasNext()) {
                Lote tempLote = itLote.next();
                if (frmCadastroLote.getLoteCad().getCodigoLote() == tempLote.getCodigoLote()) {
                    ls.remove(tempLote);
                    // The loop stops right after ls.remove, so the iterator is never advanced over
                    // the changed list.
                    break;
                }
            }
            if (frmCadastroLote.getLoteCad().getValidadeLote().after(dataCad)) {
                ls.add(frmCadastroLote.getLoteCad());
            }
            carregaDados(ls);
            this.jComboBoxLote.requestFocus();
        }
    }

    /**
     * Each scan counts as one unit: a lot number is looked up and added with quantity "1" and the
     * dates doPreencheInfoLoteByBipe has just filled. Example: with qt 3, three scans of the same
     * lot leave one entry of 3, and a fourth scan is refused with a message before any lookup.
     */
    private void doAddLoteAoBipar() {
        String nrLote = jTextNrLoteBipe.getText().trim();

        if (!nrLote.isEmpty()) {
            // The field is cleared before processing and limpaCampo clears it again afterwards, so
            // it is ready for the next scan.
            jTextNrLoteBipe.setText("");
            if (totalizaLotes(item) < qt) {
                try {
                    if (doBuscaLote(nrLote)) {
                        doAddLote(jTxtValidadeBipe.getText(), "1", jTxtDataFabricacaoBipe.getText());
                        limpaCampo();
                    } else {
                        limpaCampo();
                    }
                } catch (AplicacaoException ex) {
                    Logger.getLogger(TelaCadLote.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Quantidade informada diferente da quantidade de lote registrada.",
                        "Atenção", JOptionPane.INFORMATION_MESSAGE);
                jTextNrLoteBipe.setText("");
            }
        }
    }

    /**
     * Clears every scanning field and puts focus back on the lot number field for the next scan.
     */
    private void limpaCampoBipe() {
        jTextNrLoteBipe.setText("");
        jTxtCodAgregadorBipe.setText("");
        jTxtRegistroMsBipe.setText("");
        jTxtDataFabricacaoBipe.setText("");
        jTxtValidadeBipe.setText("");
        jTextNrLoteBipe.requestFocus();
    }

    /**
     * Requires validity, MS registration and fabrication date, checked in that order; the first
     * one missing shows a message and returns false. Only when all three exist are the read-only
     * fields filled for doAddLote to read.
     */
    private boolean doPreencheInfoLoteByBipe() {
        if (lote.getValidadeLote() != null) {
            jTxtValidadeBipe.setText(Utils.formatoDataSimples.format(lote.getValidadeLote()));
            if (lote.getRegistroMs() != null) {
                jTxtRegistroMsBipe.setText(lote.getRegistroMs());
                if (lote.getFabricacaoLote() != null) {
                    jTxtDataFabricacaoBipe.setText(Utils.formatoDataSimples.format(lote.getFabricacaoLote()));
                    jTextNrLoteBipe.setText(lote.getNumeroLote());
                    jTxtCodAgregadorBipe.setText(lote.getCdAgregador());
                    return Boolean.TRUE;
                } else {
                    JOptionPane.showMessageDialog(this, "Lote numero: " + lote.getNumeroLote() + " Está sem data de validade ou de fabricação, por favor checar o cadastro do lote.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
                }
            } else {
                JOptionPane.showMessageDialog(this, "Lote numero: " + lote.getNumeroLote() + " Não está sendo informado o registro MS. Se desejar informá-lo, verificar o cadastro do produto.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
                this.jTxtRegistroMs.setText(lote.getRegistroMs());
            }
        } else {
            JOptionPane.showMessageDialog(this, "Lote numero: " + lote.getNumeroLote() + " Não está sendo informado a data de validade", "Atenção", JOptionPane.INFORMATION_MESSAGE);
        }
        return Boolean.FALSE;
    }

    /**
     * Resets the default panel for the next entry: quantity back to "1", validity cleared and
     * focus on quantity, while the lookup fields keep their values.
     */
    private void limpaCampoDefault() {
        jTxtQuantidade.setText("1");
        jTxtValidade.setText("");
        this.jTxtQuantidade.grabFocus();
    }
    /**
     * Component fields, all assigned in initComponents before the constructor body uses them.
     */
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButtonBipe;
    private JComboBox jComboBoxLote;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLabelCadastroLote;
    private JLabel jLblProduto;
    private JPanel jPanel1;
    private JPanel jPanelByBipe;
    private JPanel jPanelInfo;
    private JPanel jPanelPadrao;
    private JScrollPane jScrollPane1;
    private JTable jTblLotes;
    private JTextField jTextNrLoteBipe;
    private JTextField jTxtCodAgregador;
    private JTextField jTxtCodAgregadorBipe;
    private JFormattedTextField jTxtDataFabricacao;
    private JFormattedTextField jTxtDataFabricacaoBipe;
    private JTextField jTxtQuantidade;
    private JTextField jTxtRegistroMs;
    private JTextField jTxtRegistroMsBipe;
    private JFormattedTextField jTxtValidade;
    private JFormattedTextField jTxtValidadeBipe;
}
