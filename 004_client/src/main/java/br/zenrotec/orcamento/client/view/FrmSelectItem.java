/*
 * Generic modal picker that shows any SystemAbastractTable model and hands back one of its rows.
 * The constructor wires Enter, double click and the Selecionar button to selecionar, which stores
 * the model row and disposes, while Escape, Cancelar and closing the window only dispose. Because
 * the dialog is application-modal, the caller shows it and reads getSelected once setVisible
 * returns.
 */
package br.zenrotec.orcamento.client.view;

import br.zenrotec.core.util.UtilTable;
import br.zenrotec.orcamento.client.tablesmodel.SystemAbastractTable;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Modal list to pick one row of a table model: Enter, double click or "Selecionar" take the
 * selected row; Escape, "Cancelar" or closing the window leave nothing selected (null).
 */
public class FrmSelectItem<T> extends javax.swing.JDialog {

    private final SystemAbastractTable<T> model;
    /**
     * Set only by selecionar and never cleared, so showing the same dialog again keeps an earlier
     * choice.
     */
    private T selected = null;

    public FrmSelectItem(Window parent, SystemAbastractTable<T> model) {
        this(parent, model, "Selecione um item");
    }

    public FrmSelectItem(Window parent, SystemAbastractTable<T> model, String titulo) {
        // Application modality blocks the program's other windows and makes setVisible wait until
        // the dialog is disposed.
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        this.model = model;
        initComponents();
        setTitle(titulo);
        jTable.setModel(model);
        // Widths go on after setModel, which rebuilds the columns.
        UtilTable.renderWidth(jTable, model.getColumnsSizes());
        // The first row is preselected so Enter picks it at once; with an empty model nothing is
        // selected and Enter does nothing.
        if (model.getRowCount() > 0) {
            jTable.setRowSelectionInterval(0, 0);
        }
        // Putting Enter in this map replaces the table's own Enter binding, which would move the
        // selection to the next row.
        jTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "selecionar");
        jTable.getActionMap().put("selecionar", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                selecionar();
            }
        });
        // Bound on the root pane for the focused window, so Escape cancels wherever the focus is.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelar");
        getRootPane().getActionMap().put("cancelar", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * The row chosen, or null when the dialog was closed without a choice.
     */
    public T getSelected() {
        return selected;
    }

    private void selecionar() {
        int row = jTable.getSelectedRow();
        // Without a selected row the dialog stays open.
        if (row >= 0) {
            // The view row is converted to the model row, so the right object is returned even if
            // the table is sorted.
            selected = model.getRow(jTable.convertRowIndexToModel(row));
            dispose();
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane = new javax.swing.JScrollPane();
        jTable = new javax.swing.JTable();
        jBtnSelecionar = new javax.swing.JButton();
        jBtnCancelar = new javax.swing.JButton();

        // Closing the window disposes it without a choice, leaving getSelected null.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Only a double click selects; a single click just moves the selection.
                if (evt.getClickCount() == 2) {
                    selecionar();
                }
            }
        });
        jScrollPane.setViewportView(jTable);

        jBtnSelecionar.setText("Selecionar");
        jBtnSelecionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selecionar();
            }
        });

        jBtnCancelar.setText("Cancelar");
        jBtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(jBtnSelecionar)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jBtnCancelar)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jBtnSelecionar)
                    .add(jBtnCancelar))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jBtnCancelar;
    private javax.swing.JButton jBtnSelecionar;
    private javax.swing.JScrollPane jScrollPane;
    private javax.swing.JTable jTable;
    // End of variables declaration//GEN-END:variables
}
