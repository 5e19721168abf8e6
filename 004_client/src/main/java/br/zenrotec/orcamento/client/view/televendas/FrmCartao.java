/*
 * Modal dialog that collects card details and wraps them, with the payment kind passed in, into an
 * OrcPag. The constructor fills the brand combo from the given collection before packing; OK, or
 * Enter through the default button, runs confirmar, which builds the card record from the trimmed
 * fields and closes. Cancelar or closing the window leave the payment null, so callers check
 * isOrcPagCartao before reading it.
 */
package br.zenrotec.orcamento.client.view.televendas;

import br.zenrotec.vendaintegracao.ws.OrcPag;
import br.zenrotec.vendaintegracao.ws.OrcPagCartao;
import br.zenrotec.vendaintegracao.ws.TipoCartao;
import br.zenrotec.vendaintegracao.ws.TipoPagamentoMoeda;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Modal card data of a payment: brand (among those the delivering branch accepts), number,
 * validity, security code and authorisation. Once confirmed, isOrcPagCartao() is true and
 * getOrcPagCartao() gives the payment of the given kind with its card; the caller sets its value.
 */
public class FrmCartao extends javax.swing.JDialog {

    /**
     * Not shown in the form; confirmar copies it onto the payment as its type.
     */
    private final TipoPagamentoMoeda moeda;
    /**
     * Null until confirmar runs; it is the only place that sets it.
     */
    private OrcPag orcPagCartao = null;

    public FrmCartao(Window parent, TipoPagamentoMoeda moeda, Collection<TipoCartao> tiposCartao) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        this.moeda = moeda;
        initComponents();
        // Brands appear in the collection's iteration order; an empty collection leaves the combo
        // empty and confirmar then stores a null brand.
        jCbxBandeira.setModel(new DefaultComboBoxModel<>(tiposCartao.toArray(new TipoCartao[0])));
        pack();
        setLocationRelativeTo(parent);
    }

    public boolean isOrcPagCartao() {
        return orcPagCartao != null;
    }

    public OrcPag getOrcPagCartao() {
        return orcPagCartao;
    }

    private void confirmar() {
        OrcPagCartao cartao = new OrcPagCartao();
        // No field is checked: empty text is stored as it is, and surrounding spaces are removed.
        cartao.setCdTipoCartao((TipoCartao) jCbxBandeira.getSelectedItem());
        cartao.setNrCartao(jTxtNumero.getText().trim());
        cartao.setValidade(jTxtValidade.getText().trim());
        cartao.setCdSeguranca(jTxtSeguranca.getText().trim());
        cartao.setNrAutorizacao(jTxtAutorizacao.getText().trim());
        // A new payment is built on every confirmation and then the dialog is closed.
        orcPagCartao = new OrcPag();
        orcPagCartao.setTipoPag(moeda);
        orcPagCartao.setDocumentoCartao(cartao);
        dispose();
    }

    private void initComponents() {
        jCbxBandeira = new JComboBox<>();
        jCbxBandeira.setName("jCbxBandeira");
        jCbxBandeira.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // The brand description is shown instead of the object's toString; a null value,
                // as in an empty combo, keeps the default text.
                if (value instanceof TipoCartao) {
                    setText(((TipoCartao) value).getDsTipoCartao());
                }
                return this;
            }
        });
        jTxtNumero = new JTextField(20);
        jTxtNumero.setName("jTxtNumero");
        jTxtValidade = new JTextField(5);
        jTxtValidade.setName("jTxtValidade");
        jTxtSeguranca = new JTextField(4);
        jTxtSeguranca.setName("jTxtSeguranca");
        jTxtAutorizacao = new JTextField(10);
        jTxtAutorizacao.setName("jTxtAutorizacao");
        jBtnOk = new JButton("OK");
        jBtnOk.setName("jBtnOk");
        jBtnCancelar = new JButton("Cancelar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cartão");
        setResizable(false);

        // Zero rows with two columns lets the grid grow as label and field pairs are added, with
        // 5-pixel gaps.
        JPanel campos = new JPanel(new GridLayout(0, 2, 5, 5));
        campos.add(new JLabel("Bandeira:"));
        campos.add(jCbxBandeira);
        campos.add(new JLabel("Número do cartão:"));
        campos.add(jTxtNumero);
        campos.add(new JLabel("Validade (MM/AA):"));
        campos.add(jTxtValidade);
        campos.add(new JLabel("Código de segurança:"));
        campos.add(jTxtSeguranca);
        campos.add(new JLabel("Autorização:"));
        campos.add(jTxtAutorizacao);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(jBtnOk);
        botoes.add(jBtnCancelar);

        jBtnOk.addActionListener(evt -> confirmar());
        jBtnCancelar.addActionListener(evt -> dispose());
        // As the default button, OK is also triggered by Enter from any field.
        getRootPane().setDefaultButton(jBtnOk);

        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
    }

    private JComboBox<TipoCartao> jCbxBandeira;
    private JTextField jTxtNumero;
    private JTextField jTxtValidade;
    private JTextField jTxtSeguranca;
    private JTextField jTxtAutorizacao;
    private JButton jBtnOk;
    private JButton jBtnCancelar;
}
