/*
 * Modal Swing dialog that edits one customer's CPF, name, RG, phone and e-mail and saves it
 * through the service held by RegistryOrcamento. The constructor fills the fields from the given
 * customer. Salvar reduces the CPF to digits and requires it and the name. It then picks a target:
 * the customer given, else the one the service finds by that CPF, else a new one stamped with the
 * current company, branch and employee. It copies the fields in, updates the target when its code
 * is positive and adds it otherwise, and only then records it and closes. The caller opens the
 * dialog and reads isCad and getCliente once it has closed.
 */
package br.zenrotec.orcamento.client.view.cliente;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.orcamento.client.apresentacao.RegistryOrcamento;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.orcamento.entidade.Cliente;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Customer data of the buyer of a prescription: CPF, name, RG, phone and e-mail. Saving changes
 * the customer given (or the one already registered with the CPF typed) or registers a new one;
 * isCad tells whether a customer was saved, and getCliente gives the one saved.
 */
public class FrmCliente extends javax.swing.JDialog {

    /**
     * Read once per dialog and passed to UtilMessage whenever a service error is shown.
     */
    private final String version = Versao.getInstance().getVersao();
    /**
     * Null means salvar must find the customer by CPF or create one. After a successful save it
     * holds the instance that was written.
     */
    private Cliente cliente;
    /**
     * Becomes true only after the service call in salvar returns. Cancel, the window close box or
     * a failed save leave it false.
     */
    private boolean cad = false;

    public FrmCliente(Window owner, Cliente cliente) {
        // APPLICATION_MODAL makes setVisible(true) block the caller until the dialog is disposed.
        // That is why isCad and getCliente can be read right after showing it.
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);
        // The text fields are null until initComponents creates them, so it must run before any
        // setText below.
        initComponents();
        // The branch default customer stands for "no customer", so the form starts empty.
        if (cliente != null && cliente.getCdCli() != RegistryOrcamento.getParAplicacao().getCdCliPadrao()) {
            // Only a real customer is kept. When the default customer is passed, this.cliente
            // stays null, so saving looks up or creates a customer by the CPF typed instead of
            // overwriting the default one.
            this.cliente = cliente;
            jTxtCpf.setText(cliente.getCgcCpf());
            jTxtNome.setText(cliente.getRzCli());
            jTxtRg.setText(cliente.getRg());
            jTxtDdd.setText(cliente.getDdd1());
            jTxtTelefone.setText(cliente.getTelefone1());
            jTxtEmail.setText(cliente.getEmail());
        }
        // pack runs after the fields are filled, so sizes account for their text. Centring on the
        // owner must follow pack to use the final size.
        pack();
        setLocationRelativeTo(owner);
    }

    public boolean isCad() {
        return cad;
    }

    /**
     * This can be the customer passed to the constructor even when nothing was saved, so callers
     * check isCad first.
     */
    public Cliente getCliente() {
        return cliente;
    }

    private void salvar() {
        // Every non-digit is dropped, so "111.222.333-44" becomes "11122233344". The digits-only
        // value is also what gets stored.
        String cpf = jTxtCpf.getText().replaceAll("\\D", "");
        // A name of only spaces trims to empty and is refused like a missing one.
        String nome = jTxtNome.getText().trim();
        // On refusal the dialog stays open with what was typed; nothing reaches the service.
        if (cpf.isEmpty() || nome.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Informe o CPF e o nome do cliente.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        try {
            // The CPF lookup only happens when no customer was given. A given customer is updated
            // with whatever CPF is typed, even if that CPF belongs to another customer.
            Cliente alvo = cliente != null ? cliente : RegistryOrcamento.getServico().getClienteByCpf(cpf);
            if (alvo == null) {
                // A customer not found by CPF is new. It takes the current company, the current
                // branch and the logged-in employee as its user.
                alvo = new Cliente();
                alvo.setCdEmp(RegistryOrcamento.getEmpresaAtual().getCdEmp());
                alvo.setCdFilial(RegistryOrcamento.getCdFilial());
                alvo.setCdUsu(RegistryOrcamento.getCodigoFuncionario());
            }
            alvo.setCgcCpf(cpf);
            alvo.setRzCli(nome);
            // The one name field fills both the corporate name and the trade name.
            alvo.setNmFant(nome);
            alvo.setRg(jTxtRg.getText().trim());
            alvo.setDdd1(jTxtDdd.getText().trim());
            alvo.setTelefone1(jTxtTelefone.getText().trim());
            alvo.setEmail(jTxtEmail.getText().trim());
            // A positive code marks a customer that is already registered and gets updated. Any
            // other code is added as new.
            if (alvo.getCdCli() > 0) {
                RegistryOrcamento.getServico().uptCliente(alvo);
            } else {
                RegistryOrcamento.getServico().addCliente(alvo);
            }
            // The field and flag change only after the service call succeeded. If it throws, both
            // keep their old values and the dialog stays open.
            cliente = alvo;
            cad = true;
            dispose();
        } catch (AplicacaoException ex) {
            // The error is shown over this dialog, which remains open so the user can correct the
            // data and save again.
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jTxtCpf = new JTextField();
        jLabel2 = new JLabel();
        jTxtNome = new JTextField();
        jLabel3 = new JLabel();
        jTxtRg = new JTextField();
        jLabel4 = new JLabel();
        jTxtDdd = new JTextField();
        jTxtTelefone = new JTextField();
        jLabel5 = new JLabel();
        jTxtEmail = new JTextField();
        jBtnSalvar = new JButton();
        jBtnCancelar = new JButton();

        // Closing the window disposes it the same way Cancelar does, leaving cad false.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Cadastro de cliente");
        setResizable(false);

        jLabel1.setText("CPF");
        // Each component gets a name so code outside the class can find it by name (the tests
        // locate jTxtCpf, jTxtNome and jBtnSalvar this way).
        jTxtCpf.setName("jTxtCpf");
        jLabel2.setText("Nome");
        jTxtNome.setName("jTxtNome");
        jLabel3.setText("RG");
        jTxtRg.setName("jTxtRg");
        jLabel4.setText("Telefone (DDD / número)");
        jTxtDdd.setName("jTxtDdd");
        jTxtTelefone.setName("jTxtTelefone");
        jLabel5.setText("E-mail");
        jTxtEmail.setName("jTxtEmail");

        jBtnSalvar.setText("Salvar");
        jBtnSalvar.setName("jBtnSalvar");
        // The listener runs on the event thread, so salvar's service call and its message dialogs
        // block the UI while they run.
        jBtnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                salvar();
            }
        });

        jBtnCancelar.setText("Cancelar");
        jBtnCancelar.setName("jBtnCancelar");
        jBtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Cancel disposes without touching cliente or cad.
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        // Horizontally there are two pairs of label-over-field columns: CPF (130 wide) beside a
        // growing name field, then RG (130) beside DDD (40) and number (110). Below come the
        // full-width e-mail and the buttons aligned to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jTxtCpf, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jTxtNome, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jTxtRg, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTxtDdd, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jTxtTelefone, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))))
            .addComponent(jLabel5)
            .addComponent(jTxtEmail)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jBtnSalvar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnCancelar))
        );
        // Vertically, each label row sits above its field row, aligned on baselines. A larger,
        // unrelated gap separates the e-mail from the buttons.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jLabel2))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTxtCpf, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTxtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jLabel4))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jTxtRg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTxtDdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTxtTelefone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jLabel5)
            .addComponent(jTxtEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jBtnSalvar)
                .addComponent(jBtnCancelar))
        );
    }

    /**
     * All components below are assigned only in initComponents.
     */
    private JButton jBtnCancelar;
    private JButton jBtnSalvar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JTextField jTxtCpf;
    private JTextField jTxtDdd;
    private JTextField jTxtEmail;
    private JTextField jTxtNome;
    private JTextField jTxtRg;
    private JTextField jTxtTelefone;
}
