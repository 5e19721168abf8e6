/*
 * Modal form that builds a lot for one quotation product and saves it through the registry's
 * service for the registry's branch. The constructor fills the product label and a default
 * quantity of 1, and wires Escape to close and Enter to Salvar. salvar checks the lot number, then
 * both dates, then the quantity, and stops at the first failure with a message. Only after the
 * service accepts the lot is it stored for getLoteCad and the dialog disposed. Any other way out
 * leaves getLoteCad null.
 */
package br.zenrotec.orcamento.client.view;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.orcamento.client.apresentacao.RegistryOrcamento;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Registers a new lot of the product (F8 of the lot screen): number, aggregator, fabrication and
 * validity dates and quantity, saved in the branch through the service. getLoteCad gives the lot
 * saved, or null when the form was closed without saving.
 */
public class FrmCadastroLote extends javax.swing.JDialog {

    private final OrcamentoProduto produto;
    private final String version = Versao.getInstance().getVersao();
    /**
     * Stays null unless salvar reaches its end, so a caller can tell a saved lot from a cancelled
     * form.
     */
    private Lote loteCad;

    public FrmCadastroLote(Window owner, OrcamentoProduto produto) {
        // APPLICATION_MODAL blocks the caller's setVisible(true) until the dialog is disposed, so
        // getLoteCad can be read right after it returns.
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);
        this.produto = produto;
        initComponents();
        jLblProduto.setText(produto.getCdProd() + " - " + produto.getDsProd());
        jTxtQuantidade.setText("1");
        // Escape is bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so it closes the form from
        // any field without saving.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelar");
        getRootPane().getActionMap().put("cancelar", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        // Enter in any field presses Salvar and runs the same validation as a click.
        getRootPane().setDefaultButton(jBtnSalvar);
        // pack comes after the product label is set, so the window fits its text, and centering
        // uses the packed size.
        pack();
        setLocationRelativeTo(owner);
    }

    public Lote getLoteCad() {
        return loteCad;
    }

    /**
     * Validates in a fixed order and returns on the first problem, leaving the dialog open and
     * loteCad untouched.
     */
    private void salvar() {
        String nrLote = jTxtNrLote.getText().trim();
        // A lot number made only of spaces counts as empty because it is trimmed first.
        if (nrLote.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Número do lote não informado.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Date fabricacao;
        Date validade;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Non-lenient parsing rejects impossible dates such as day 31 of month 02 or month 13,
        // instead of rolling them into the next month.
        sdf.setLenient(false);
        try {
            // An empty or partly typed date fails parsing; a failure in either date gives the same
            // single message.
            fabricacao = sdf.parse(jTxtDataFabricacao.getText());
            validade = sdf.parse(jTxtValidade.getText());
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(this, "Data de fabricação ou de validade inválida.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        int quantidade;
        try {
            // Text such as "abc", or an empty field, throws and falls to 0, so the check below
            // catches it along with negatives; "-3" parses but is rejected too.
            quantidade = Integer.parseInt(jTxtQuantidade.getText().trim());
        } catch (NumberFormatException ex) {
            quantidade = 0;
        }
        if (quantidade <= 0) {
            JOptionPane.showMessageDialog(this, "Quantidade do lote não informada.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The lot is built only after every check passes, so the service is never called with a
        // partly validated form.
        Lote lote = new Lote();
        lote.setCodigoItem(produto.getCdProd());
        lote.setNumeroLote(nrLote);
        // The aggregator code is optional: an empty trimmed text is stored as is.
        lote.setCdAgregador(jTxtCodAgregador.getText().trim());
        lote.setFabricacaoLote(fabricacao);
        lote.setValidadeLote(validade);
        lote.setQuantidade(quantidade);
        try {
            // The lot is saved for the branch held by the registry, not one chosen on this form.
            RegistryOrcamento.getServico().salvarLote(lote, RegistryOrcamento.getCdFilial());
        } catch (AplicacaoException ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
            return;
        }
        // Assigned only after the service call returns, so a failed save never exposes an unsaved
        // lot.
        loteCad = lote;
        dispose();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLblProduto = new JLabel();
        jLabel2 = new JLabel();
        jTxtNrLote = new JTextField();
        jLabel3 = new JLabel();
        jTxtCodAgregador = new JTextField();
        jLabel4 = new JLabel();
        jTxtDataFabricacao = new JFormattedTextField();
        jLabel5 = new JLabel();
        jTxtValidade = new JFormattedTextField();
        jLabel6 = new JLabel();
        jTxtQuantidade = new JTextField();
        jBtnSalvar = new JButton();
        jBtnCancelar = new JButton();

        // Closing with the window button disposes without saving and leaves loteCad null.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cadastro de Lote");
        setResizable(false);

        // Style 1 is bold.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel1.setText("Produto");

        jLblProduto.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLblProduto.setForeground(new java.awt.Color(204, 0, 51));

        jLabel2.setText("Nr. Lote");
        jTxtNrLote.setName("jTxtNrLote");

        jLabel3.setText("Agregador");
        jTxtCodAgregador.setName("jTxtCodAgregador");

        jLabel4.setText("Dt. Fabricação");
        jTxtDataFabricacao.setName("jTxtDataFabricacao");

        jLabel5.setText("Dt. Validade");
        jTxtValidade.setName("jTxtValidade");
        // The masks force the dd/MM/yyyy shape that salvar parses; a ParseException here comes
        // only from an invalid mask pattern, and the fields would then be unmasked but still
        // parsed in salvar.
        try {
            jTxtDataFabricacao.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
            jTxtValidade.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        jLabel6.setText("Qtde");
        jTxtQuantidade.setName("jTxtQuantidade");
        // Right-aligned for display only; the field accepts any text, and salvar does the numeric
        // check.
        jTxtQuantidade.setHorizontalAlignment(SwingConstants.RIGHT);

        jBtnSalvar.setText("Salvar");
        jBtnSalvar.setName("jBtnSalvar");
        jBtnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salvar();
            }
        });

        jBtnCancelar.setText("Cancelar");
        jBtnCancelar.setName("jBtnCancelar");
        jBtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        // Horizontally the product title sits on top, the five labelled fields stand side by side
        // and the buttons sit at the trailing edge; the vertical group stacks the same rows.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addComponent(jLblProduto, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jTxtNrLote, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jTxtCodAgregador, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jTxtDataFabricacao, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(jTxtValidade, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(jTxtQuantidade, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jBtnSalvar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnCancelar))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addComponent(jLblProduto, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jLabel3)
                .addComponent(jLabel4)
                .addComponent(jLabel5)
                .addComponent(jLabel6))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTxtNrLote, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTxtCodAgregador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTxtDataFabricacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTxtValidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTxtQuantidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jBtnSalvar)
                .addComponent(jBtnCancelar))
        );
    }

    private JButton jBtnCancelar;
    private JButton jBtnSalvar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLblProduto;
    private JTextField jTxtCodAgregador;
    private JFormattedTextField jTxtDataFabricacao;
    private JTextField jTxtNrLote;
    private JTextField jTxtQuantidade;
    private JFormattedTextField jTxtValidade;
}
