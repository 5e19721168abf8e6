/*
 * Modal sign-in dialog. entrar parses the code, fetches that employee through the registry's
 * service for the registry's branch and compares the typed password with the employee's stored
 * one. Only a match stores the employee in funcionario and closes the dialog. Any failure leaves
 * the dialog open, and cancelling or closing leaves funcionario null, so callers read
 * getFuncionario after setVisible returns.
 */
package br.zenrotec.orcamento.client.view;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.util.UtilMessage;
import br.zenrotec.orcamento.client.apresentacao.RegistryOrcamento;
import br.zenrotec.orcamento.client.util.Versao;
import br.zenrotec.orcamento.entidade.Funcionario;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Modal sign-in of an employee: the employee code and password are checked against the employee
 * read through the service for the registry's branch. getFuncionario() gives the employee once
 * both match, and null when the dialog is closed or cancelled.
 */
public class FrmLogin extends javax.swing.JDialog {

    private final String version = Versao.getInstance().getVersao();
    /**
     * Null until a password matches; a failed attempt neither sets nor clears it.
     */
    private Funcionario funcionario = null;

    public FrmLogin(Window parent) {
        // APPLICATION_MODAL makes the caller's setVisible(true) block until dispose, so
        // getFuncionario is read after the dialog has finished.
        super(parent, Dialog.ModalityType.APPLICATION_MODAL);
        initComponents();
        // Enter in either field runs entrar through the Entrar button.
        getRootPane().setDefaultButton(jBtnEntrar);
        // Centering uses the real size because initComponents has already called pack.
        setLocationRelativeTo(parent);
    }

    public Funcionario getFuncionario() {
        return funcionario;
    }

    private void entrar() {
        int cdFun;
        try {
            // Empty or non-numeric input, such as "12a", ends the attempt before any service call
            // and puts the cursor back in the code field.
            cdFun = Integer.parseInt(jTxtCodigo.getText().trim());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(this, "Informe o código do funcionário.");
            jTxtCodigo.requestFocus();
            return;
        }
        // getPassword gives a char array; it is turned into a String for the equals check below.
        String senha = new String(jTxtSenha.getPassword());
        try {
            // The lookup passes the registry's branch along with the code, so the employee read
            // depends on both.
            Funcionario f = RegistryOrcamento.getServico().getFuncionario(cdFun, RegistryOrcamento.getCdFilial());
            // The typed text is the receiver of equals, so a null stored password gives a mismatch
            // rather than an exception; the comparison is exact and case-sensitive.
            if (!senha.equals(f.getSenha())) {
                JOptionPane.showMessageDialog(this, "Código ou senha inválidos.", "Login", JOptionPane.ERROR_MESSAGE);
                // Only the password is cleared; the code is kept, so the user retypes just the
                // password.
                jTxtSenha.setText("");
                jTxtSenha.requestFocus();
                return;
            }
            funcionario = f;
            dispose();
        } catch (AplicacaoException ex) {
            UtilMessage.owner(this, version).ShowMessage(ex);
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLblCodigo = new javax.swing.JLabel();
        jTxtCodigo = new javax.swing.JTextField();
        jLblSenha = new javax.swing.JLabel();
        jTxtSenha = new javax.swing.JPasswordField();
        jBtnEntrar = new javax.swing.JButton();
        jBtnCancelar = new javax.swing.JButton();

        // Closing with the window button disposes the dialog and leaves funcionario null, as
        // Cancelar does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Login do Funcionário");
        setResizable(false);

        jLblCodigo.setText("Código:");

        jLblSenha.setText("Senha:");

        jBtnEntrar.setText("Entrar");
        jBtnEntrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                entrar();
            }
        });

        jBtnCancelar.setText("Cancelar");
        jBtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        // The layout uses the org.jdesktop.layout GroupLayout: labels go in one column, and the
        // fields and the button row go in a second column that stretches.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLblCodigo)
                    .add(jLblSenha))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jTxtCodigo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                    .add(jTxtSenha, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(jBtnEntrar)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jBtnCancelar)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLblCodigo)
                    .add(jTxtCodigo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLblSenha)
                    .add(jTxtSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jBtnEntrar)
                    .add(jBtnCancelar))
                .addContainerGap())
        );

        // Packing here gives the dialog its size before the constructor centres it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jBtnCancelar;
    private javax.swing.JButton jBtnEntrar;
    private javax.swing.JLabel jLblCodigo;
    private javax.swing.JLabel jLblSenha;
    private javax.swing.JTextField jTxtCodigo;
    private javax.swing.JPasswordField jTxtSenha;
    // End of variables declaration//GEN-END:variables
}
