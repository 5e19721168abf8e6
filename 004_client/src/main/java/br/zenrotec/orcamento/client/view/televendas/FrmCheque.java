/*
 * A modal dialog that records a cheque payment only if the user confirms. The constructor keeps
 * the payment kind and shows its description in the label. OK runs confirmar(), which builds the
 * payment and disposes the dialog. Cancelar or closing the window disposes it and leaves the
 * payment null. Because the dialog is application-modal, the caller's setVisible(true) blocks
 * until dispose, and only then should it read isOrcPagCheque() and getOrcPagCheque().
 */
package br.zenrotec.orcamento.client.view.televendas;

import br.zenrotec.vendaintegracao.ws.OrcPag;
import br.zenrotec.vendaintegracao.ws.TipoPagamentoMoeda;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Modal confirmation of a payment by cheque (on sight or post-dated, as the payment kind says).
 * Once confirmed, isOrcPagCheque() is true and getOrcPagCheque() gives the payment of that kind;
 * the caller sets its value.
 */
public class FrmCheque extends javax.swing.JDialog {

    private final TipoPagamentoMoeda moeda;
    /**
     * Stays null until confirmar() runs, so null is the cancel signal that isOrcPagCheque()
     * reports.
     */
    private OrcPag orcPagCheque = null;

    public FrmCheque(Window parent, TipoPagamentoMoeda moeda) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        this.moeda = moeda;
        initComponents();
        jLblMoeda.setText("Pagamento em " + moeda.getDsTipoPag());
        pack();
        setLocationRelativeTo(parent);
    }

    public boolean isOrcPagCheque() {
        return orcPagCheque != null;
    }

    public OrcPag getOrcPagCheque() {
        return orcPagCheque;
    }

    private void confirmar() {
        // Only the payment kind is set here; the amount and change keep their float default of 0
        // until the caller fills them in.
        orcPagCheque = new OrcPag();
        orcPagCheque.setTipoPag(moeda);
        dispose();
    }

    private void initComponents() {
        jLblMoeda = new JLabel();
        jBtnOk = new JButton("OK");
        jBtnOk.setName("jBtnOk");
        jBtnCancelar = new JButton("Cancelar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cheque");
        setResizable(false);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(jBtnOk);
        botoes.add(jBtnCancelar);

        jBtnOk.addActionListener(evt -> confirmar());
        jBtnCancelar.addActionListener(evt -> dispose());
        // Pressing Enter anywhere in the dialog fires OK, so Enter confirms rather than cancels.
        getRootPane().setDefaultButton(jBtnOk);

        getContentPane().add(jLblMoeda, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
    }

    private JLabel jLblMoeda;
    private JButton jBtnOk;
    private JButton jBtnCancelar;
}
