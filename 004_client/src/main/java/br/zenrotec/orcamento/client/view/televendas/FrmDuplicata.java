/*
 * A modal dialog that lets the user pick one payment condition from the given collection and turns
 * it into a duplicata document. The constructor fills the combo box in the collection's iteration
 * order. OK runs confirmar(), which copies the selected condition's codes into a new
 * OrcPagDuplicata and disposes the dialog. Cancelar or closing the window disposes it without
 * building anything. The caller reads getCondicaoPagamento() after the blocking modal show
 * returns.
 */
package br.zenrotec.orcamento.client.view.televendas;

import br.zenrotec.vendaintegracao.ws.CondicaoPagamento;
import br.zenrotec.vendaintegracao.ws.OrcPagDuplicata;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Modal choice of the payment terms of a duplicata among those the televendas central offers.
 * getCondicaoPagamento() gives the duplicata with the chosen terms and their instalments, or null
 * when the dialog is cancelled or closed.
 */
public class FrmDuplicata extends javax.swing.JDialog {

    private OrcPagDuplicata condicaoPagamento = null;

    public FrmDuplicata(Window parent, Collection<CondicaoPagamento> condicoes) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        initComponents();
        // The collection is copied into a new array and then into the model, so later changes to
        // the collection do not reach the combo. A non-empty collection starts with its first
        // entry selected, and an empty one leaves no selection.
        jCbxCondicao.setModel(new DefaultComboBoxModel<>(condicoes.toArray(new CondicaoPagamento[0])));
        pack();
        setLocationRelativeTo(parent);
    }

    public OrcPagDuplicata getCondicaoPagamento() {
        return condicaoPagamento;
    }

    private void confirmar() {
        CondicaoPagamento condicao = (CondicaoPagamento) jCbxCondicao.getSelectedItem();
        // With an empty list nothing is selected, so OK acts like Cancelar: the dialog closes and
        // the result stays null.
        if (condicao != null) {
            condicaoPagamento = new OrcPagDuplicata();
            // The duplicata's condition code is taken from getCdFrmPgto of the chosen condition.
            // The company code and instalment count are copied unchanged.
            condicaoPagamento.setCdCondPgto(condicao.getCdFrmPgto());
            condicaoPagamento.setCdEmp(condicao.getCdEmp());
            condicaoPagamento.setQtParc(condicao.getQtParc());
        }
        dispose();
    }

    private void initComponents() {
        jCbxCondicao = new JComboBox<>();
        jCbxCondicao.setName("jCbxCondicao");
        jBtnOk = new JButton("OK");
        jBtnOk.setName("jBtnOk");
        jBtnCancelar = new JButton("Cancelar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Duplicata");
        setResizable(false);

        JPanel campos = new JPanel(new BorderLayout(5, 5));
        campos.add(new JLabel("Condição de pagamento:"), BorderLayout.WEST);
        campos.add(jCbxCondicao, BorderLayout.CENTER);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(jBtnOk);
        botoes.add(jBtnCancelar);

        jBtnOk.addActionListener(evt -> confirmar());
        jBtnCancelar.addActionListener(evt -> dispose());
        getRootPane().setDefaultButton(jBtnOk);

        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
    }

    private JComboBox<CondicaoPagamento> jCbxCondicao;
    private JButton jBtnOk;
    private JButton jBtnCancelar;
}
