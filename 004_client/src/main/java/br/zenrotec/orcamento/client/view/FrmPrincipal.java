/*
 * Main quotation window that edits the items of the quotation taken from
 * MemoryOrcamento.getPrincipal() and shows them through the nested TableItens model. Customer
 * identification, product lookup, lots, discounts and the loyalty slip all go through the service
 * from RegistryOrcamento, which also supplies the company, branch and seller. Each change this
 * class makes to the items ends in atualizarItens, which redraws the table and the total label.
 * The lot, prescription and discount actions work on the row selected in the table, while
 * televendas delivery and the slip first require an identified customer. Service errors are shown
 * through UtilMessage rather than passed up to the Swing event code.
 */
package br.zenrotec.orcamento.client.view;

import br.com.linx.propz.api.PropzApi;
import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.core.util.UtilTable;
import br.zenrotec.orcamento.client.apresentacao.RegistryOrcamento;
import br.zenrotec.orcamento.client.apresentacao.TelaCadLote;
import br.zenrotec.orcamento.client.apresentacao.TelaReceita;
import br.zenrotec.orcamento.client.fidelidade.ImpressaoFilipeta;
import br.zenrotec.orcamento.client.negocio.MemoryOrcamento;
import br.zenrotec.orcamento.client.tablesmodel.SystemAbastractTable;
import br.zenrotec.orcamento.client.tablesmodel.TablePossivelDesconto;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.orcamento.client.view.televendas.FrmEntregaTelevendas;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.LayoutFilipeta;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ProdutoDesconto;

import java.awt.Dimension;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Main window. It works on the quotation held by MemoryOrcamento: identifies the customer by
 * CPF/CNPJ, adds products by code and, for the item selected in the table (or the whole
 * quotation), opens the lot, prescription, televendas delivery, loyalty slip and possible
 * discounts screens.
 */
public class FrmPrincipal extends javax.swing.JFrame {

    /**
     * The version string is handed to UtilMessage.owner in every error dialog this window shows.
     */
    private final String version = Versao.getInstance().getVersao();
    /**
     * The quotation reference is read once, when the window is built, and every handler below
     * works on that same object.
     */
    private final Orcamento orcamento = MemoryOrcamento.getPrincipal();
    /**
     * The model wraps the list getItens() returned at construction; handlers later add to and
     * remove from orcamento.getItens() and then only fire a refresh, so the rows stay in step only
     * while both calls give the same list.
     */
    private final TableItens tableItens = new TableItens(orcamento.getItens());

    public FrmPrincipal() {
        initComponents();
        jTableItens.setModel(tableItens);
        // Widths are applied after setModel because setting a model rebuilds the table's columns,
        // which would drop widths set earlier.
        UtilTable.renderWidth(jTableItens, tableItens.getColumnsSizes());
        // A null reference centres the window on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Keeps the delivery-fee product (cdProd) in the items or takes it out: with remover true every
     * item of that product leaves the list; with remover false the product is added once, with
     * quantity 1, when no item holds it yet. The caller sets its value.
     */
    public void validaProdutosTelevendas(List<OrcamentoItens> itens, String cdProd, boolean remover) {
        // The code is trimmed and parsed to compare with the int product codes; for example " 15 "
        // gives 15, and a non-numeric code throws NumberFormatException, which this method does
        // not catch.
        int codigo = Integer.parseInt(cdProd.trim());
        OrcamentoItens existente = null;
        // The loop keeps the last matching item; only whether one exists is used, and only in the
        // add branch.
        for (OrcamentoItens item : itens) {
            if (item.getProduto().getCdProd() == codigo) {
                existente = item;
            }
        }
        if (remover) {
            // removeIf drops every entry with that code, so duplicate lines of the fee go as well,
            // and no lookup is made.
            itens.removeIf(item -> item.getProduto().getCdProd() == codigo);
        } else if (existente == null) {
            try {
                // consultarProduto has already told the user when the product is missing, so a
                // null result just skips the add.
                OrcamentoProduto produto = consultarProduto(cdProd.trim());
                if (produto != null) {
                    itens.add(criarItem(produto));
                }
            } catch (AplicacaoException ex) {
                UtilMessage.owner(this, version).ShowMessage(ex);
            }
        }
        // The refresh runs on every path, including the error one, so the table and total always
        // match the list afterwards.
        atualizarItens();
    }

    /**
     * The branch's product by code; null, after telling the user, when the branch does not have it.
     */
    private OrcamentoProduto consultarProduto(String cdProd) throws AplicacaoException {
        ProdutoConsulta pc = new ProdutoConsulta();
        pc.setCdEmp(RegistryOrcamento.getEmpresaAtual().getCdEmp());
        pc.setCdFilial(RegistryOrcamento.getCdFilial());
        pc.setCdProd(cdProd);
        // Quantity 1 matches the single unit criarItem builds from the result.
        pc.setQtdeProd(1);
        pc.setIdPromocao("0");
        pc.setCdVendedor(RegistryOrcamento.getCodigoFuncionario());
        // The customer code is only sent once a customer has been identified; a lookup made
        // earlier goes without it.
        if (orcamento.getCliente() != null) {
            pc.setCdCli(orcamento.getCliente().getCdCli());
        }
        OrcamentoProduto produto = RegistryOrcamento.getServico().getOrcamentoProduto(pc);
        if (produto == null) {
            JOptionPane.showMessageDialog(this, "Produto não encontrado.");
        }
        return produto;
    }

    /**
     * One unit of the product at its table price.
     */
    private OrcamentoItens criarItem(OrcamentoProduto produto) {
        // Table price, unit value and line total are all the table price, which is right for
        // quantity 1; adicionarProduto later recomputes the total from the unit value.
        OrcamentoItens item = new OrcamentoItens(produto);
        item.setQt(1);
        item.setPrTab(produto.getVlrTabela());
        item.setVlrIt(produto.getVlrTabela());
        item.setVlrTotIt(produto.getVlrTabela());
        return item;
    }

    private void atualizarItens() {
        tableItens.fireTableDataChanged();
        // The total comes from the quotation's own getVlrTotIt, not from a sum made here.
        jLblTotal.setText("Total: " + orcamento.getVlrTotIt());
    }

    private OrcamentoItens getItemSelecionado() {
        // The view row goes straight to the model, which holds while the table has no sorter or
        // filter; this class installs neither.
        int row = jTableItens.getSelectedRow();
        if (row < 0) {
            JOptionPane.showMessageDialog(this, "Selecione um item do orçamento.");
            return null;
        }
        return tableItens.getRow(row);
    }

    private boolean isClienteIdentificado() {
        if (orcamento.getCliente() == null) {
            JOptionPane.showMessageDialog(this, "Identifique o cliente.");
            return false;
        }
        return true;
    }

    private void identificarCliente() {
        // Every non-digit is stripped before the lookup, so "12.345.678/0001-90" is sent as
        // "12345678000190" and a CPF or CNPJ can be typed with or without punctuation.
        String documento = jTxtCpfCnpj.getText().replaceAll("\\D", "");
        try {
            Cliente cliente = RegistryOrcamento.getServico().getClienteByCpf(documento);
            if (cliente == null) {
                JOptionPane.showMessageDialog(this, "Cliente não encontrado.");
                return;
            }
            // the whole record, with the phones in the DDD/number fields that the televendas order reads
            cliente = RegistryOrcamento.getServico().getClienteById(RegistryOrcamento.getEmpresaAtual().getCdEmp(), cliente.getCdCli());
            // The customer and its label change only after both lookups succeed; on a missing
            // customer or an exception the previous customer and label stay.
            orcamento.setCliente(cliente);
            jLblCliente.setText(cliente.getCdCli() + " - " + cliente.getRzCli());
        } catch (AplicacaoException ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    private void adicionarProduto() {
        String cdProd = jTxtProduto.getText().trim();
        // A blank code is ignored without any message.
        if (cdProd.isEmpty()) {
            return;
        }
        try {
            OrcamentoProduto produto = consultarProduto(cdProd);
            if (produto == null) {
                return;
            }
            OrcamentoItens existente = null;
            // Same last-match search as in validaProdutosTelevendas, here comparing with the code
            // of the product just looked up.
            for (OrcamentoItens item : orcamento.getItens()) {
                if (item.getProduto().getCdProd() == produto.getCdProd()) {
                    existente = item;
                }
            }
            if (existente == null) {
                orcamento.getItens().add(criarItem(produto));
            } else {
                // A repeated code raises the quantity on the existing line instead of adding a
                // second one; with unit value 12.50 and quantity 2 becoming 3, the total becomes
                // 37.50.
                existente.setQt(existente.getQt() + 1);
                // The unit value kept is the one already on the line; the price from the new
                // lookup is not applied.
                existente.setVlrTotIt(existente.getVlrIt().multiply(new BigDecimal(existente.getQt())));
            }
            // The field is cleared only after a successful add, so a wrong code stays there for
            // the user to correct.
            jTxtProduto.setText("");
            atualizarItens();
        } catch (AplicacaoException ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    private void abrirLote() {
        OrcamentoItens item = getItemSelecionado();
        if (item == null) {
            return;
        }
        try {
            // Lots are read for the current branch and the selected product's code.
            List<Lote> lotes = RegistryOrcamento.getServico().getControleLote(RegistryOrcamento.getCdFilial(), item.getProduto().getCdProd());
            // The line's quantity is passed with the lots and product.
            TelaCadLote telaCadLote = new TelaCadLote(this, lotes, item.getProduto(), item.getQt());
            // Modality is set before the screen is shown, because a Dialog's modality has to be
            // fixed before it becomes visible.
            telaCadLote.setModal(true);
            telaCadLote.setVisible(true);
        } catch (AplicacaoException ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    private void abrirReceita() {
        OrcamentoItens item = getItemSelecionado();
        if (item == null) {
            return;
        }
        // No modality is set here before showing the prescription screen.
        new TelaReceita(this, item).setVisible(true);
    }

    private void abrirEntregaTelevendas() {
        if (!isClienteIdentificado()) {
            return;
        }
        new FrmEntregaTelevendas(this).setVisible(true);
        // This refresh runs when setVisible returns, so it only catches the delivery screen's
        // changes if that screen is modal; validaProdutosTelevendas refreshes on its own as well.
        atualizarItens();
    }

    private void imprimirFilipeta() {
        if (!isClienteIdentificado()) {
            return;
        }
        Cliente cliente = orcamento.getCliente();
        ParAplicacao par = RegistryOrcamento.getParAplicacao();
        try {
            // Header and footer layout of the slip for the current company, then filled with the
            // store, programme, attendant, branch and access URL.
            LayoutFilipeta lf = RegistryOrcamento.getServico().getParametersCabecalhoRodapeFilipeta(RegistryOrcamento.getEmpresaAtual().getCdEmp(), 1);
            lf.setNomeEmpresa(RegistryOrcamento.getEmpresaAtual().getNmFant());
            lf.setNomePrograma(par.getPropzNomePrograma());
            // Without a logged employee the attendant name is left empty rather than failing.
            lf.setNomeAtendente(RegistryOrcamento.getFuncionario() == null ? "" : RegistryOrcamento.getFuncionario().getNmFunc());
            lf.setFilialLoja(String.valueOf(RegistryOrcamento.getCdFilial()));
            lf.setUrlAcesso(par.getPropzUrlFilipeta());
            // The customer's CPF/CNPJ, reduced to digits, is the customer id sent to PropzApi and
            // used in the file name.
            String customerId = cliente.getCgcCpf().replaceAll("\\D", "");
            byte[] pdf = ImpressaoFilipeta.getPdfFilipetaPropz(new PropzApi(), customerId, RegistryOrcamento.getCdFilial(), cliente.getRzCli(), lf, par.getPropzLimiteItensFilipeta());
            // A null or empty PDF means there is nothing to print; the user is told and no file is
            // written.
            if (pdf == null || pdf.length == 0) {
                JOptionPane.showMessageDialog(this, "O cliente não tem promoções para a filipeta.");
                return;
            }
            // createTempFile puts a generated part between prefix and suffix, giving a name such
            // as filipeta-12345678000190.<generated>.pdf in the system temporary folder.
            File arquivo = File.createTempFile("filipeta-" + customerId + ".", ".pdf");
            Files.write(arquivo.toPath(), pdf);
            JOptionPane.showMessageDialog(this, "Filipeta gerada em " + arquivo.getAbsolutePath());
        } catch (Exception ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    private void abrirPossivelDesconto() {
        OrcamentoItens item = getItemSelecionado();
        if (item == null) {
            return;
        }
        try {
            // Discounts are read for the current branch and the selected product's code.
            List<ProdutoDesconto> descontos = RegistryOrcamento.getServico().getProdutoDesconto(RegistryOrcamento.getCdFilial(), item.getProduto().getCdProd());
            TablePossivelDesconto model = new TablePossivelDesconto(descontos);
            JTable table = new JTable(model);
            UtilTable.renderWidth(table, model.getColumnsSizes());
            // The viewport takes the table's full preferred width and keeps its default height, so
            // the dialog is wide enough for every column.
            table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width, table.getPreferredScrollableViewportSize().height));
            // A plain message dialog is used only to show the table, with the product description
            // in the title.
            JOptionPane.showMessageDialog(this, new JScrollPane(table), "Possíveis descontos - " + item.getProduto().getDsProd(), JOptionPane.PLAIN_MESSAGE);
        } catch (AplicacaoException ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    /**
     * The items of the quotation.
     */
    private static class TableItens extends SystemAbastractTable<OrcamentoItens> {

        /**
         * Titles and widths must stay the same length and in the same order as the column indexes
         * of getValueAt.
         */
        TableItens(List<OrcamentoItens> dados) {
            super(dados);
            columns = new String[]{"CÓDIGO", "PRODUTO", "QTDE", "VALOR", "TOTAL"};
            columnsSizes = new int[]{80, 300, 60, 80, 80};
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Column classes choose JTable's default renderer, so code, quantity and the two money
            // columns, all Number types, are drawn right-aligned.
            switch (columnIndex) {
                case 0:
                case 2:
                    return Integer.class;
                case 1:
                    return String.class;
                default:
                    return BigDecimal.class;
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            OrcamentoItens obj = dados.get(rowIndex);
            // Index 4, and any index beyond the five columns, falls to the line total.
            switch (columnIndex) {
                case 0:
                    return obj.getProduto().getCdProd();
                case 1:
                    return obj.getProduto().getDsProd();
                case 2:
                    return obj.getQt();
                case 3:
                    return obj.getVlrIt();
                default:
                    return obj.getVlrTotIt();
            }
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLblCpfCnpj = new javax.swing.JLabel();
        jTxtCpfCnpj = new javax.swing.JTextField();
        jBtnIdentificar = new javax.swing.JButton();
        jLblCliente = new javax.swing.JLabel();
        jLblProduto = new javax.swing.JLabel();
        jTxtProduto = new javax.swing.JTextField();
        jBtnAdicionar = new javax.swing.JButton();
        jScrollPaneItens = new javax.swing.JScrollPane();
        jTableItens = new javax.swing.JTable();
        jLblTotal = new javax.swing.JLabel();
        jBtnLote = new javax.swing.JButton();
        jBtnReceita = new javax.swing.JButton();
        jBtnTelevendas = new javax.swing.JButton();
        jBtnFilipeta = new javax.swing.JButton();
        jBtnDescontos = new javax.swing.JButton();

        // Closing this window ends the whole application.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Gestão - Orçamento");

        jLblCpfCnpj.setText("CPF/CNPJ:");

        // Pressing Enter in the CPF/CNPJ field identifies the customer, the same as the button.
        jTxtCpfCnpj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                identificarCliente();
            }
        });

        jBtnIdentificar.setText("Identificar");
        jBtnIdentificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                identificarCliente();
            }
        });

        jLblCliente.setText("Cliente não identificado");

        jLblProduto.setText("Produto:");

        // Pressing Enter in the product field adds the product, the same as the button.
        jTxtProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adicionarProduto();
            }
        });

        jBtnAdicionar.setText("Adicionar");
        jBtnAdicionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adicionarProduto();
            }
        });

        // Single selection guarantees getItemSelecionado works on exactly one row.
        jTableItens.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPaneItens.setViewportView(jTableItens);

        jLblTotal.setText("Total: 0.00");

        jBtnLote.setText("Lote");
        jBtnLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abrirLote();
            }
        });

        jBtnReceita.setText("Receita");
        jBtnReceita.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abrirReceita();
            }
        });

        jBtnTelevendas.setText("Entrega Televendas");
        jBtnTelevendas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abrirEntregaTelevendas();
            }
        });

        jBtnFilipeta.setText("Filipeta");
        jBtnFilipeta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                imprimirFilipeta();
            }
        });

        jBtnDescontos.setText("Possíveis Descontos");
        jBtnDescontos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                abrirPossivelDesconto();
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Two rows of label, field and button sit above the stretching item table, with the action
        // buttons below and the total pushed to the right by the flexible gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPaneItens, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLblCpfCnpj)
                            .add(jLblProduto))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jTxtCpfCnpj, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                            .add(jTxtProduto))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jBtnIdentificar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jBtnAdicionar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLblCliente, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(jBtnLote)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jBtnReceita)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jBtnTelevendas)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jBtnFilipeta)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jBtnDescontos)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 20, Short.MAX_VALUE)
                        .add(jLblTotal)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLblCpfCnpj)
                    .add(jTxtCpfCnpj, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jBtnIdentificar)
                    .add(jLblCliente))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLblProduto)
                    .add(jTxtProduto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jBtnAdicionar))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPaneItens, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jBtnLote)
                    .add(jBtnReceita)
                    .add(jBtnTelevendas)
                    .add(jBtnFilipeta)
                    .add(jBtnDescontos)
                    .add(jLblTotal))
                .addContainerGap())
        );

        // pack sizes the window from the layout before the constructor centres it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jBtnAdicionar;
    private javax.swing.JButton jBtnDescontos;
    private javax.swing.JButton jBtnFilipeta;
    private javax.swing.JButton jBtnIdentificar;
    private javax.swing.JButton jBtnLote;
    private javax.swing.JButton jBtnReceita;
    private javax.swing.JButton jBtnTelevendas;
    private javax.swing.JLabel jLblCliente;
    private javax.swing.JLabel jLblCpfCnpj;
    private javax.swing.JLabel jLblProduto;
    private javax.swing.JLabel jLblTotal;
    private javax.swing.JScrollPane jScrollPaneItens;
    private javax.swing.JTable jTableItens;
    private javax.swing.JTextField jTxtCpfCnpj;
    private javax.swing.JTextField jTxtProduto;
    // End of variables declaration//GEN-END:variables
}
