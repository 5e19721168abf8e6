/*
 * Shows a modal Swing dialog with an optional code field, a message pane and a label giving the
 * current time and the caller's version. Callers get an instance only through the static
 * owner(...) factories, which pick a private constructor by owner type. Each constructor runs
 * init(), which builds the widgets and binds Escape to dispose. A ShowMessage overload then fills
 * the code and text and calls setVisible(true). A toggle button swaps the text for the stack trace
 * of the Throwable given to ShowMessage(Throwable) and swaps it back when pressed again.
 */
package br.zenrotec.core.util;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class UtilMessage extends javax.swing.JDialog {

    /**
     * Background for the code field; init() applies it over the colour set in initComponents, so
     * changing this value recolours every dialog.
     */
    private static Color corCodeErro = new Color(255, 204, 204);

    private static Color corCodeSucesso = new Color(205, 255, 204);

    /**
     * Final and set by every constructor before init(), because init() writes it into the version
     * label.
     */
    private final String version;

    /**
     * Set only by ShowMessage(Throwable); while it is null the log toggle leaves the text
     * unchanged.
     */
    private Throwable throwable;
    /**
     * Text saved just before the stack trace replaces it, so the toggle can put it back.
     */
    private String message;

    /**
     * With a Frame or Dialog owner, the boolean constructor gives the default modality; the Window
     * and ownerless constructors ask for APPLICATION_MODAL, which blocks every window of the
     * application.
     */
    private UtilMessage(Frame owner, String version) {
        super(owner, true);
        this.version = version;
        init();
    }

    private UtilMessage(Dialog owner, String version) {
        super(owner, true);
        this.version = version;
        init();
    }

    private UtilMessage(Window owner, String version) {
        super(owner, ModalityType.APPLICATION_MODAL);
        this.version = version;
        init();
    }

    private UtilMessage(String version) {
        super(null, ModalityType.APPLICATION_MODAL);
        this.version = version;
        init();
    }

    /**
     * initComponents() must run first, since every later step uses the widgets it creates; the
     * null argument centres the dialog on the screen instead of over its owner.
     */
    private void init() {
        initComponents();
        setLocationRelativeTo(null);
        requestFocusInWindow(true);
        toFront();
        requestFocus();
        jTpnMessagem.setEditable(false);
        jTfdCodigo.setBackground(corCodeErro);
        // Replaces the placeholder "1.0.0" from initComponents with the creation time, formatted
        // by Utils.formatoDataHoraSimples, and the version given to the factory.
        jLVesao.setText(String.format("Gerado as %s pela versão %s", Utils.formatoDataHoraSimples.format(new Date()), version));

        String cancelName = "cancel";
        // The mapping is on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape
        // closes the dialog whichever child holds focus.
        InputMap inputMap = this.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelName);
        ActionMap actionMap = this.getRootPane().getActionMap();
        actionMap.put(cancelName, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doClose();
            }
        });
    }

    private void doClose() {
        dispose();
    }

    /**
     * Returns a dialog that is built but still hidden; one of the ShowMessage methods must be
     * called to display it.
     */
    public static UtilMessage owner(Frame owner, String version) {
        UtilMessage u = new UtilMessage(owner, version);
        return u;
    }

    public static UtilMessage owner(String version) {
        UtilMessage u = new UtilMessage(version);
        return u;
    }

    public static UtilMessage owner(Dialog owner, String version) {
        UtilMessage u = new UtilMessage(owner, version);
        return u;
    }

    public static UtilMessage owner(Window owner, String version) {
        UtilMessage u = new UtilMessage(owner, version);
        return u;
    }

    /**
     * Follows getCause() down to the innermost Throwable and returns its message, which can be
     * null. For example, a RuntimeException wrapping an IOException("disk full") gives "disk
     * full". A null argument gives "".
     */
    private String getNextMessage(Throwable re) {
        if (re != null) {
            if (re.getCause() != null) {
                return getNextMessage(re.getCause());
            } else {
                return re.getMessage();
            }
        }
        return "";
    }

    public void ShowMessage(Throwable re) {
        // Stored before display because ShowMessage blocks until the modal dialog closes, and the
        // log toggle reads it during that time.
        throwable = re;
        ShowMessage("", getNextMessage(re));
    }

    public void ShowMessage(String erro) {
        ShowMessage("", erro);
    }

    public void ShowMessage(String codigo, String erro) {
        // An empty code hides the field; nothing in this class makes it visible again.
        if (codigo.isEmpty()) {
            jTfdCodigo.setVisible(false);
        }
        jTfdCodigo.setText(codigo);
        jTpnMessagem.setText(erro);

        // The dialog is modal, so this call returns only after the dialog is disposed by Escape or
        // the close button.
        setVisible(true);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTpnMessagem = new JTextPane();
        jTfdCodigo = new JTextField();
        jLVesao = new JLabel();
        jToggleButton1 = new JToggleButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setText("Código");
        jLabel1.setToolTipText("");

        jTpnMessagem.setFont(new Font("Tahoma", 1, 16));
        jScrollPane1.setViewportView(jTpnMessagem);

        jTfdCodigo.setEditable(false);
        jTfdCodigo.setBackground(new Color(255, 204, 204));
        jTfdCodigo.setFont(new Font("Tahoma", 1, 12));
        jTfdCodigo.setToolTipText("Código da mensagem");
        jTfdCodigo.setBorder(new LineBorder(new Color(204, 204, 204), 1, true));

        jLVesao.setFont(new Font("Tahoma", 1, 10));
        jLVesao.setForeground(new Color(0, 102, 153));
        jLVesao.setHorizontalAlignment(SwingConstants.RIGHT);
        jLVesao.setText("1.0.0");

        jToggleButton1.setText("Exibir log");
        jToggleButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, Alignment.LEADING)
                    .addComponent(jTfdCodigo, Alignment.LEADING)
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 137, Short.MAX_VALUE)
                        .addComponent(jLVesao, GroupLayout.PREFERRED_SIZE, 578, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jLabel1)
                .addGap(4, 4, 4)
                .addComponent(jTfdCodigo, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLVesao)
                    .addComponent(jToggleButton1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10))
        );

        pack();
    }

    private void jToggleButton1ActionPerformed(ActionEvent evt) {
        // A selected state shows the stack trace. A deselected state restores the saved text
        // through ShowMessage(String), which passes an empty code and so hides the code field.
        if (jToggleButton1.isSelected()) {
            if (throwable != null) {
                message = jTpnMessagem.getText();
                // printStackTrace writes the whole cause chain into the StringWriter, so the pane
                // shows every nested cause, not just the root message.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                jTpnMessagem.setText(sw.toString()); 
            }
        } else {
            if (message != null) {
                ShowMessage(message);
            }
        }
    }

    private JLabel jLVesao;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTextField jTfdCodigo;
    private JToggleButton jToggleButton1;
    private JTextPane jTpnMessagem;

}
