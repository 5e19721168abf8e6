/*
 * Stand-in for the CRM bonus client library (br.com.linx.crmbonus.api): the modal dialog in
 * which the customer confirms, with the PIN sent to the mobile phone, joining the bonus
 * programme. The stand-in reaches no bonus service: it accepts any typed PIN and gives back the
 * customer's CPF as the customer's id. Only the members this project calls.
 */
package br.com.linx.crmbonus.api.view;

import br.com.linx.crmbonus.api.dtos.DadosCrmBonusDTO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FrmCrmBonusPinSend extends JDialog {

    private final DadosCrmBonusDTO dados;
    private final JTextField jtfCelular = new JTextField(15);
    private final JTextField jtfPin = new JTextField(8);
    private final JCheckBox jcbPinMaster = new JCheckBox("PIN master");

    public FrmCrmBonusPinSend(Window owner, DadosCrmBonusDTO dados) {
        super(owner, "Bônus - PIN do cliente", ModalityType.APPLICATION_MODAL);
        this.dados = dados;

        jtfCelular.setText(dados.getCelular());
        jcbPinMaster.setEnabled(false);

        JPanel campos = new JPanel(new GridLayout(3, 2, 4, 4));
        campos.add(new JLabel("Celular:"));
        campos.add(jtfCelular);
        campos.add(new JLabel("PIN:"));
        campos.add(jtfPin);
        campos.add(new JLabel(""));
        campos.add(jcbPinMaster);

        JButton jbConfirmar = new JButton("Confirmar");
        jbConfirmar.addActionListener(e -> confirmar());
        JButton jbCancelar = new JButton("Cancelar");
        jbCancelar.addActionListener(e -> dispose());
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(jbConfirmar);
        botoes.add(jbCancelar);

        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * The window that authorises the master PIN; with one set, the master PIN may be ticked.
     */
    public void setPinMasterHandler(Object pinMasterHandler) {
        jcbPinMaster.setEnabled(pinMasterHandler != null);
    }

    private void confirmar() {
        if (jtfPin.getText().trim().isEmpty() && !jcbPinMaster.isSelected()) {
            jtfPin.requestFocus();
            return;
        }
        dados.setCelular(jtfCelular.getText().trim());
        dados.setUtilizouPinMaster(jcbPinMaster.isSelected());
        dados.setUserIdCliente(dados.getCpf());
        dispose();
    }
}
