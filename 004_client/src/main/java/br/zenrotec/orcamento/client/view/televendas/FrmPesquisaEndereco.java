/*
 * A modal dialog that searches addresses by CEP and returns the one the user picks. Pressing Enter
 * in the CEP field or clicking Pesquisar runs pesquisar(), which runs a blocking lookup task
 * against the televendas service and swaps in a new table model with the results. Selecionar runs
 * selecionar(), which stores the address in the selected row and disposes the dialog. The
 * tableLogradouro field is replaced on every search, and selecionar() reads rows from it, so it
 * must always be the model that jTable shows.
 */
package br.zenrotec.orcamento.client.view.televendas;

import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.core.util.UtilTable;
import br.zenrotec.core.util.Utils;
import br.zenrotec.core.util.panel.SwingWorkerPanelException;
import br.zenrotec.orcamento.client.apresentacao.RegistryOrcamento;
import br.zenrotec.orcamento.client.services.televendas.LogradouroByCepTask;
import br.zenrotec.orcamento.client.services.televendas.TableLogradouro;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.vendaintegracao.ws.Logradouro;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

/**
 * Modal address search of the televendas central by CEP: the addresses found are listed and one
 * is picked. getSelected() gives it, or null when the dialog is closed without a choice.
 */
public class FrmPesquisaEndereco extends javax.swing.JDialog {

    private final String version = Versao.getInstance().getVersao();
    /**
     * Starts as an empty model so the table has its columns and widths before the first search.
     */
    private TableLogradouro tableLogradouro = new TableLogradouro(new ArrayList<Logradouro>());
    private Logradouro selected = null;

    public FrmPesquisaEndereco(Window parent) {
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        initComponents();
        jTable.setModel(tableLogradouro);
        UtilTable.renderWidth(jTable, tableLogradouro.getColumnsSizes());
        pack();
        setLocationRelativeTo(parent);
    }

    public Logradouro getSelected() {
        return selected;
    }

    private void pesquisar() {
        try {
            // The CEP text goes through Utils.toNumeric before the task runs, and executeWithBlock
            // waits for the answer. If it throws SwingWorkerPanelException, the next lines are
            // skipped and the previous table stays as it was.
            Collection<Logradouro> ls = new LogradouroByCepTask(Utils.toNumeric(jTxtCep.getText()), RegistryOrcamento.getServicoTeleVendas(), this, "Pesquisando cep informado").executeWithBlock();
            // A null answer is treated as no rows; in either case the rows are copied into a new
            // list.
            tableLogradouro = new TableLogradouro(ls == null ? new ArrayList<Logradouro>() : new ArrayList<>(ls));
            jTable.setModel(tableLogradouro);
            // Widths are applied again because the new model brings its columns without them.
            UtilTable.renderWidth(jTable, tableLogradouro.getColumnsSizes());
            if (tableLogradouro.getRowCount() > 0) {
                // Selecting the first row lets Selecionar work at once, without a click.
                jTable.setRowSelectionInterval(0, 0);
            }
        } catch (SwingWorkerPanelException ex) {
            // The failure is shown with the client version, and the dialog stays open for another
            // search.
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    private void selecionar() {
        int row = jTable.getSelectedRow();
        // With no row selected, Selecionar does nothing and the dialog stays open.
        if (row >= 0) {
            // The view row is converted to a model index, so the right address is picked even if a
            // row sorter reorders the table.
            selected = tableLogradouro.getRow(jTable.convertRowIndexToModel(row));
            dispose();
        }
    }

    private void initComponents() {
        jTxtCep = new JTextField(10);
        jTxtCep.setName("jTxtCep");
        jBtnPesquisar = new JButton("Pesquisar");
        jBtnPesquisar.setName("jBtnPesquisar");
        jTable = new JTable();
        jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jBtnSelecionar = new JButton("Selecionar");
        jBtnSelecionar.setName("jBtnSelecionar");
        jBtnCancelar = new JButton("Cancelar");

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Pesquisa de endereço");

        JPanel pesquisa = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pesquisa.add(new JLabel("CEP:"));
        pesquisa.add(jTxtCep);
        pesquisa.add(jBtnPesquisar);

        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(jBtnSelecionar);
        botoes.add(jBtnCancelar);

        jTxtCep.addActionListener(evt -> pesquisar());
        jBtnPesquisar.addActionListener(evt -> pesquisar());
        jBtnSelecionar.addActionListener(evt -> selecionar());
        jBtnCancelar.addActionListener(evt -> dispose());

        JScrollPane scroll = new JScrollPane(jTable);
        scroll.setPreferredSize(new java.awt.Dimension(700, 200));
        getContentPane().add(pesquisa, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
    }

    private JTextField jTxtCep;
    private JButton jBtnPesquisar;
    private JTable jTable;
    private JButton jBtnSelecionar;
    private JButton jBtnCancelar;
}
