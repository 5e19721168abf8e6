/*
 * Modal dialog that edits the related documents of the quotation held by MemoryOrcamento. The
 * field takes that collection once, at construction. Adicionar reads a chosen file into a new
 * Documento and adds it, and Remover deletes the selected entry. Each change calls listar, which
 * rebuilds the list from the collection, so list positions follow the collection's iteration
 * order.
 */
package br.zenrotec.orcamento.client.view;

import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.orcamento.client.negocio.MemoryOrcamento;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.orcamento.entidade.Documento;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Files of the prescription attached to the quotation being built (its related documents): add
 * a file, remove the selected one, close.
 */
public class FrmDocumentos extends javax.swing.JDialog {

    private final String version = Versao.getInstance().getVersao();
    /**
     * Read once: every add and remove in this dialog acts on this same collection object.
     */
    private final Collection<Documento> documentos = MemoryOrcamento.getPrincipal().getDocumentosRelacionados();

    public FrmDocumentos(Window owner) {
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);
        initComponents();
        // Filled before the dialog shows, so documents already attached appear at once.
        listar();
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * Attaches the file: its content and its extension (what follows the last dot).
     */
    private void adicionar(File arquivo) {
        Documento documento = new Documento();
        try {
            // The whole file is read into memory; if reading fails the error is shown and nothing
            // is added.
            documento.setArquivo(Files.readAllBytes(arquivo.toPath()));
        } catch (IOException ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
            return;
        }
        String nome = arquivo.getName();
        // The extension is the text after the last dot: "receita.pdf" gives "pdf", "a.tar.gz"
        // gives "gz", and a name without a dot gives an empty string.
        documento.setExtensao(nome.contains(".") ? nome.substring(nome.lastIndexOf('.') + 1) : "");
        documentos.add(documento);
        listar();
    }

    private void remover() {
        // The index is -1 when nothing is selected, and the check below ignores that case.
        int indice = jLstDocumentos.getSelectedIndex();
        if (indice >= 0) {
            // Copies to a list to turn the selected index into an element; this works because the
            // copy iterates in the same order listar used to number the rows.
            List<Documento> lista = new ArrayList<>(documentos);
            // remove(Object) deletes one element equal to the chosen one.
            documentos.remove(lista.get(indice));
            listar();
        }
    }

    private void listar() {
        DefaultListModel<String> modelo = new DefaultListModel<>();
        // Numbering starts at 1: the second document, if its extension is pdf, shows as "Documento
        // 2 (pdf)".
        int n = 1;
        for (Documento documento : documentos) {
            modelo.addElement("Documento " + n++ + " (" + documento.getExtensao() + ")");
        }
        // Each call replaces the old model with a new one, which also clears the selection.
        jLstDocumentos.setModel(modelo);
    }

    private void jBtnAdicionarActionPerformed() {
        JFileChooser chooser = new JFileChooser();
        // Cancelling the chooser adds nothing.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            adicionar(chooser.getSelectedFile());
        }
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jLstDocumentos = new JList<>();
        jBtnAdicionar = new JButton();
        jBtnRemover = new JButton();
        jBtnFechar = new JButton();

        // Closing the window only disposes it; documents already added stay in the collection.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Documentos da receita");

        jLstDocumentos.setName("jLstDocumentos");
        jScrollPane1.setViewportView(jLstDocumentos);

        jBtnAdicionar.setText("Adicionar");
        jBtnAdicionar.setName("jBtnAdicionar");
        jBtnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAdicionarActionPerformed();
            }
        });

        jBtnRemover.setText("Remover");
        jBtnRemover.setName("jBtnRemover");
        jBtnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                remover();
            }
        });

        jBtnFechar.setText("Fechar");
        jBtnFechar.setName("jBtnFechar");
        jBtnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        // The list takes the free width and height, and the buttons share one width in a column on
        // the right.
        layout.setHorizontalGroup(
            layout.createSequentialGroup()
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(jBtnAdicionar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jBtnRemover, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jBtnFechar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBtnAdicionar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnRemover)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnFechar))
        );
    }

    private JButton jBtnAdicionar;
    private JButton jBtnFechar;
    private JButton jBtnRemover;
    private JList<String> jLstDocumentos;
    private JScrollPane jScrollPane1;
}
