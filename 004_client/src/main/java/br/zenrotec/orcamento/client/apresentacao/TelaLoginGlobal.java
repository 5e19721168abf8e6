/*
 * Runs a modal login dialog that checks a user against AuthService and records the outcome in the
 * AuthManager singleton, all inside one fixed-size window whose panels are shown and hidden in
 * turn. The user field sits directly in the content pane and every flow shares it, while the
 * password field and the button, change-password and PIN panels are nested inside jPanelLogin; the
 * forgot-password panel takes the place of jPanelLogin as a whole. Button handlers call valida,
 * forgotPassword, saveForgotPassword, updatePassword or loginForPin, which check the fields, build
 * request objects, confirm the server configuration exists, call the service and then switch
 * panels. When the two-factor status is active or pending, valida reveals the PIN panel and
 * loginForPin finishes the login. The dialog hides itself once AuthManager reports an
 * authenticated session, which hands control back to whoever showed it.
 */
package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.orcamento.client.autenticacao.AuthManager;
import br.zenrotec.orcamento.client.autenticacao.AuthService;
import br.zenrotec.orcamento.client.autenticacao.objects.AuthResponse;
import br.zenrotec.orcamento.client.autenticacao.objects.AuthTokenData;
import br.zenrotec.orcamento.client.autenticacao.objects.ChangePasswordLoginRequest;
import br.zenrotec.orcamento.client.autenticacao.objects.LoginRequest;
import br.zenrotec.orcamento.client.autenticacao.objects.QRCodeData;
import br.zenrotec.orcamento.client.autenticacao.objects.ResponseData;
import br.zenrotec.orcamento.client.autenticacao.objects.TwoFACodeRequest;
import br.zenrotec.orcamento.utils.LengthFilter;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

public class TelaLoginGlobal extends WindowModal implements KeyListener {

    public int codVendAut = 0;
    public int codUsuAut = 0;
    public BigDecimal percDesc = BigDecimal.ZERO;
    public boolean liberaDesconto = false;
    public int tipoCargo = 0;

    /**
     * Enter moves focus to the next component in traversal order, so pressing Enter walks through
     * the fields the way Tab does. When no component in the window has focus, getFocusOwner
     * returns null and the key is ignored.
     */
    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Component c = getFocusOwner();
            if (c != null) {
                c.transferFocus();
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
        }
    }

    /**
     * Passes 0 as the user code, so the user field stays editable and empty. It then replaces the
     * "Usuário" caption that initComponents put on jlblTitle, which changes only the label above
     * the shared user field.
     */
    public TelaLoginGlobal(Window owner) {
        this(owner, 0);
        jlblTitle.setText("Código de Vendedor");
    }

    /**
     * Called after every panel swap. The window always returns to 350 by 430 pixels, whatever size
     * pack computed, and a null argument to setLocationRelativeTo centres it on the screen, so the
     * window stays the same size when panels appear or disappear.
     */
    public void refatorarTamanhoDeTela() {
        setSize(350, 430);
        setLocationRelativeTo(null);
    }

    /**
     * Builds the dialog with the plain login view. codUsuario, when non-zero, fixes the user and
     * locks the user field.
     */
    public TelaLoginGlobal(Window owner, int codUsuario) {
        super(owner, "");
        // Must run first because every Swing field used below is created inside initComponents and
        // is null before it.
        initComponents();
        // Each of these three fields also has a keyTyped listener that drops any character other
        // than a digit or backspace. The filter set here and that listener together decide what
        // text the fields can hold.
        configurarCampoParaNumerosMaximoDigitacao(jtxtPinForgotPassword);
        configurarCampoParaNumerosMaximoDigitacao(jtxtPinLogin);
        configurarCampoParaNumerosMaximoDigitacao(jtxtUsuario);
        // Modal means that a caller's setVisible(true) blocks until this dialog is hidden. valida
        // and loginForPin rely on this by hiding the window to hand control back.
        super.setModal(true);
        super.ativarEnter();
        // If the icon resource cannot be loaded, the exception is swallowed and the window keeps
        // its default icon, so a missing image never stops the dialog from opening.
        try {
            ImageIcon icon = new ImageIcon(this.getClass().getResource("/br/zenrotec/orcamento/client/resources/icones/itec.png"));
            this.setIconImage(icon.getImage());
        } catch (Exception ex) {
        }
        // initComponents fills jtxtSenha with the literal text "jtxtSenha", so both fields are
        // cleared here before the user sees them.
        jtxtUsuario.setText("");
        jtxtSenha.setText("");
        jtxtUsuario.transferFocus();
        // With a preset code, for example 42, the field shows "42" and is disabled. resetForm
        // later checks isEnabled so that it does not wipe a value the user can no longer retype.
        if (codUsuario != 0) {
            jtxtUsuario.setEnabled(false);
            jtxtUsuario.setText(codUsuario + "");
        }
        // At start only jPanelLogin is visible, with its password field and the button panel. The
        // forgot-password, change-password and PIN panels are revealed later by the flows that
        // need them.
        jPanelForgotPassword.setVisible(false);
        jPanelAlterarSenha.setVisible(false);
        jPanelConfirmPinLogin.setVisible(false);

        // Carrega e ajusta a imagem da logo Linx
        ImageIcon logoIcon = new ImageIcon(getClass().getResource("/logos/logo_linx.png"));
        // The label has a fixed 104 by 70 size in the generated layout, and pack has already laid
        // it out. getWidth and getHeight therefore return those values, and the logo is scaled
        // smoothly to 104 by 70.
        Image resizedImage = logoIcon.getImage().getScaledInstance(jLabelLinxImage.getWidth(), jLabelLinxImage.getHeight(), Image.SCALE_SMOOTH);
        ImageIcon resizedIcon = new ImageIcon(resizedImage);
        jLabelLinxImage.setIcon(resizedIcon);

        jLabelLinxImage.revalidate();
        jLabelLinxImage.repaint();

        // Replaces the packed size with the fixed 350 by 430 size. This call must stay last so
        // that no later pack or layout change overrides it.
        refatorarTamanhoDeTela();
    }

    /**
     * Gets the field's document as an AbstractDocument and installs a LengthFilter built with 9.
     * The cast is needed because setDocumentFilter is declared on AbstractDocument, not on
     * Document.
     */
    private void configurarCampoParaNumerosMaximoDigitacao(JTextField campo) {
        // Obter o documento atual do campo de texto
        AbstractDocument doc = (AbstractDocument) campo.getDocument();

        // Definir o filtro para limitar o tamanho do texto
        doc.setDocumentFilter(new LengthFilter(9));

    }

    /**
     * Handles the Entrar button. It stops with a message when the user or the password is empty,
     * and otherwise sends a password-grant login and branches on the two-factor status of the
     * first token returned.
     */
    private void valida() throws IOException, URISyntaxException {
        if (jtxtUsuario.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe um usuário válido.");
            return;
        }

        if (new String(jtxtSenha.getPassword()).equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe sua senha.");
            return;
        }

        // A new AuthService is created for each attempt. When returnFileConfigAuthenticator
        // returns null, the whole request is skipped and the method ends without showing any
        // message.
        AuthService authService = new AuthService();

        if (authService.returnFileConfigAuthenticator() != null) {
            LoginRequest login = new LoginRequest();
            login.setUsername(new String(jtxtUsuario.getText()));
            login.setPassword(new String(jtxtSenha.getPassword()));
            // The request carries the user code, the password and the grant type "password". The
            // same LoginRequest class is also used for the forgot, reset and change flows, each
            // with different setters.
            login.setGrantType("password");

            AuthResponse authResponse = authService.sendAuthRequest(login);

            if (!authResponse.isSuccess()) {
                JOptionPane.showMessageDialog(this, authResponse.getMessage(), "Erro de Autenticação", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Only the first element of the data list is read. When the list is empty, no token is
            // stored and the check at the end decides with whatever session AuthManager already
            // held.
            if (!authResponse.getData().isEmpty()) {
                AuthTokenData authTokenData = authResponse.getData().get(0);
                // "active" means two-factor login is already set up, so a PIN is needed before the
                // login counts. "pending" means it still has to be enabled. Any other status is
                // treated as a finished login.
                if (authTokenData != null && authTokenData.getTwo_fa_status().equals("active")) {
                    // The access token is stored only as temporary, so isAuthenticated is not
                    // reached on this path. The method returns early and loginForPin completes the
                    // login later.
                    AuthManager.getInstance().setTokenTemporary(authTokenData.getAccess_token());

                    // Locks the user and password fields and swaps the button panel for the PIN
                    // panel inside jPanelLogin. jButtonCancelarEntrarPinActionPerformed reverses
                    // exactly these steps.
                    jtxtUsuario.disable();
                    jtxtUsuario.repaint();
                    jtxtSenha.disable();
                    jtxtSenha.repaint();
                    jPanelButtonsLogin.setVisible(false);
                    jPanelConfirmPinLogin.setVisible(true);
                    refatorarTamanhoDeTela();
                    return;
                } else if (authTokenData != null && authTokenData.getTwo_fa_status().equals("pending")) {
                    // Enable 2fa for users
                    ResponseData responseEnable2fa = authService.enable2fa(authTokenData.getAccess_token());
                    // A null response and a failed response are told apart. The first shows a
                    // generic message and the second shows the server's own message. In both cases
                    // control then falls through to the isAuthenticated check at the end.
                    if (responseEnable2fa != null && responseEnable2fa.isSuccess()) {
                        // The QR code comes as the first element of the response data, cast to
                        // QRCodeData. The split below keeps the text between the first and second
                        // comma, for example "data:image/png;base64,AAAA" becomes "AAAA".
                        QRCodeData qrcodeData = (QRCodeData) responseEnable2fa.getData().get(0);
                        // Remover o prefixo anterior à vírgula (cabeçalho do data URI)
                        String qrcodeBase64 = qrcodeData.getQrcode().split(",")[1];

                        // This dialog is the owner of the QR dialog, which receives only the
                        // base64 image text.
                        TelaLoginGlobalQrCode telaLoginGlobalQrCode = new TelaLoginGlobalQrCode(TelaLoginGlobal.this, qrcodeBase64);
                        // The switch to the PIN panel waits for the QR dialog to close, so the
                        // user scans the code first and then types the PIN it produces.
                        // windowClosed fires only when that dialog is disposed, not when it is
                        // merely hidden.
                        telaLoginGlobalQrCode.addWindowListener(new WindowAdapter() {
                            @Override
                            public void windowClosed(WindowEvent e) {
                                jtxtUsuario.disable();
                                jtxtUsuario.repaint();
                                jtxtSenha.disable();
                                jtxtSenha.repaint();
                                jPanelButtonsLogin.setVisible(false);
                                jPanelConfirmPinLogin.setVisible(true);
                                refatorarTamanhoDeTela();
                            }
                        });
                        // The method returns right after showing the QR dialog, so the
                        // isAuthenticated check below is never reached on this path.
                        telaLoginGlobalQrCode.setVisible(true);
                        return;

                    } else if (responseEnable2fa != null && !responseEnable2fa.isSuccess()) {
                        // The server's message is shown without a title or error icon, unlike the
                        // generic failure text in the next branch.
                        JOptionPane.showMessageDialog(this, responseEnable2fa.getMessage());
                    } else {
                        JOptionPane.showMessageDialog(this, "Habilitação para autenticação em dois fatores falhou.", "Erro de Autenticação", JOptionPane.ERROR_MESSAGE);
                    }

                } else {
                    // A null authTokenData also reaches this branch, because both checks above
                    // require it to be non-null, so whatever the first element is gets passed to
                    // saveAuthToken.
                    AuthManager.getInstance().saveAuthToken(authTokenData);
                }
            }

            // Hiding the modal dialog releases the caller blocked in setVisible(true). Here the
            // window is only hidden, whereas loginForPin also disposes it.
            if (AuthManager.getInstance().isAuthenticated()) {
                setVisible(false);
            }
        }
    }

    /**
     * Starts password recovery. Only the user code is required, and the server is asked to send an
     * access code for that user.
     */
    private void forgotPassword() throws IOException, URISyntaxException {
        if (jtxtUsuario.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe um usuário válido.");
            return;
        }

        AuthService authService = new AuthService();

        // As in valida, a missing server configuration makes the method end silently.
        if (authService.returnFileConfigAuthenticator() != null) {
            LoginRequest login = new LoginRequest();
            login.setUsername(new String(jtxtUsuario.getText()));

            AuthResponse response = authService.forgotPassword(login);

            if (!response.isSuccess()) {
                JOptionPane.showMessageDialog(this, response.getMessage(), "Erro de Autenticação", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // These password fields still hold the "jtxtSenha" text from initComponents, so they
            // are cleared before the panel is shown.
            jtxtNovaSenha.setText("");
            jtxtNovaSenhaConfirmPin.setText("");
            // Hiding jPanelLogin also hides the password field and every panel nested in it. The
            // user field stays visible because it sits in the content pane, and saveForgotPassword
            // reads the user code from it.
            jPanelLogin.setVisible(false);
            jPanelForgotPassword.setVisible(true);
            // The message appears before the resize, so the window still has its earlier layout
            // while the message is open.
            JOptionPane.showMessageDialog(this, "Um código de acesso foi enviado para seu email. Esse código deve ser utilizado no formulário de recuperação de senha a seguir.");
            refatorarTamanhoDeTela();
        }
    }

    /**
     * Checks, in order, the user code, the new password, its confirmation, the PIN and that the
     * two password entries match, and shows the first problem it finds. Only then does it send the
     * reset request.
     */
    private void saveForgotPassword() throws IOException, URISyntaxException {
        if (jtxtUsuario.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe um usuário válido.");
            return;
        }

        if (new String(jtxtNovaSenha.getPassword()).equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe uma senha válida.");
            return;
        }
        if (new String(jtxtNovaSenhaConfirmPin.getPassword()).equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe a confirmação da nova senha.");
            return;
        }

        if (jtxtPinForgotPassword.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe um Pin válido.");
            return;
        }

        // Both password fields are turned into Strings and compared with equals. For example
        // "abc1" against "abc2" shows the mismatch message and sends nothing.
        if (!new String(jtxtNovaSenhaConfirmPin.getPassword()).equals(new String(jtxtNovaSenha.getPassword()))) {
            JOptionPane.showMessageDialog(this, "Confirmação de senha inválida.");
            return;
        }

        AuthService authService = new AuthService();

        if (authService.returnFileConfigAuthenticator() != null) {
            LoginRequest login = new LoginRequest();
            login.setUsername(new String(jtxtUsuario.getText()));
            login.setNew_password(new String(jtxtNovaSenha.getPassword()));
            // The reset request carries the user code, the new password and the PIN from the
            // recovery email. It does not include the old password.
            login.setPin(new String(jtxtPinForgotPassword.getText()));

            AuthResponse response = authService.resetPassword(login);

            if (!response.isSuccess()) {
                JOptionPane.showMessageDialog(this, response.getMessage(), "Recuperação de Senha", JOptionPane.ERROR_MESSAGE);
                return;
            }
            JOptionPane.showMessageDialog(this, "Senha Atualizada com Sucesso!");
            // After a successful reset the form is cleared and the login view comes back, so the
            // user signs in again with the new password.
            fecharForgotPasswrod();
        }
    }

    /**
     * Changes the password of a user who knows the current one. The current password is read from
     * jtxtSenha, which stays visible above the change-password panel, and the new password and its
     * confirmation are checked to match before the request is sent.
     */
    private void updatePassword() throws IOException, URISyntaxException {
        if (jtxtUsuario.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe um usuário válido.");
            return;
        }

        if (new String(jtxtSenha.getPassword()).equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe uma senha válida.");
            return;
        }

        if (new String(jtxtChangeSenha.getPassword()).equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe uma nova senha válida.");
            return;
        }

        if (new String(jtxtChangeSenhaConfirm.getPassword()).equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe a confirmação da nova senha.");
            return;
        }

        if (!new String(jtxtChangeSenhaConfirm.getPassword()).equals(new String(jtxtChangeSenha.getPassword()))) {
            JOptionPane.showMessageDialog(this, "Confirmação da nova senha está inválida.");
            return;
        }

        AuthService authService = new AuthService();

        if (authService.returnFileConfigAuthenticator() != null) {
            LoginRequest login = new LoginRequest();
            login.setUsername(new String(jtxtUsuario.getText()));
            // The current password travels twice, as the login credential and as the current
            // password in ChangePasswordLoginRequest, and changePassword receives both objects.
            login.setPassword(new String(jtxtSenha.getPassword()));

            ChangePasswordLoginRequest changePassword = new ChangePasswordLoginRequest();
            changePassword.setCurrentPassword(new String(jtxtSenha.getPassword()));
            changePassword.setNewPassword(new String(jtxtChangeSenha.getPassword()));

            AuthResponse response = authService.changePassword(login, changePassword);

            if (!response.isSuccess()) {
                JOptionPane.showMessageDialog(this, response.getMessage(), "Recuperação de Senha", JOptionPane.ERROR_MESSAGE);
                return;
            }
            JOptionPane.showMessageDialog(this, "Senha Atualizada com Sucesso!");
            // On success the form is cleared, so the user has to type the new password to log in.
            fecharChangePasswrod();
        }
    }

    /**
     * Clears every text field, including the user field when it is editable. A user code preset
     * by the constructor is kept, since the disabled field cannot be filled again.
     */
    private void resetForm() {
        if (jtxtUsuario.isEnabled()) {
            jtxtUsuario.setText("");
        }
        jtxtSenha.setText("");
        jtxtNovaSenha.setText("");
        jtxtNovaSenhaConfirmPin.setText("");
        jtxtChangeSenha.setText("");
        jtxtChangeSenhaConfirm.setText("");
        jtxtPinForgotPassword.setText("");
    }

    /**
     * The Entrar label is set back because jButtonRecuperarSenhaActionPerformed changed it to
     * "Aguarde...". The method then clears every field and swaps the forgot-password panel back
     * for jPanelLogin.
     */
    private void fecharForgotPasswrod() {
        jButtonEntrar.setText("Entrar");
        jButtonEntrar.updateUI();
        resetForm();
        jPanelForgotPassword.setVisible(false);
        jPanelLogin.setVisible(true);
        refatorarTamanhoDeTela();
    }

    /**
     * Shows the button panel again, which jButtonAlterarSenhaActionPerformed had hidden, and hides
     * the change-password panel. resetForm runs first, so the current and new passwords are not
     * kept.
     */
    private void fecharChangePasswrod() {
        resetForm();
        jPanelLogin.setVisible(true);
        jPanelButtonsLogin.setVisible(true);
        jPanelAlterarSenha.setVisible(false);
        refatorarTamanhoDeTela();
    }

    /**
     * Sends the typed PIN to verify2fa. The request carries only the code, so it has to follow the
     * valida step that stored the temporary token.
     */
    private void loginForPin() throws URISyntaxException {
        if (jtxtPinLogin.getText().equals("")) {
            JOptionPane.showMessageDialog(this, "Por favor informe um PIN válido.");
            return;
        }

        AuthService authService = new AuthService();

        if (authService.returnFileConfigAuthenticator() != null) {
            TwoFACodeRequest twoFACodeRequest = new TwoFACodeRequest();
            twoFACodeRequest.setTwofaCode(jtxtPinLogin.getText());

            // A null response gets past the next check with no message. The outcome then depends
            // only on what AuthManager reports.
            ResponseData authResponse = authService.verify2fa(twoFACodeRequest);

            if (authResponse != null && !authResponse.isSuccess()) {
                JOptionPane.showMessageDialog(this, authResponse.getMessage());
                return;
            }

            // If the PIN is accepted but AuthManager does not report authenticated, the dialog
            // stays open and no message is shown.
            if (AuthManager.getInstance().isAuthenticated()) {
                setVisible(false);
                dispose();
            }
        } else {
            // Unlike the other flows, this method tells the user when the server configuration is
            // missing.
            JOptionPane.showMessageDialog(this, "Configuração do servidor não encontrada. Favor entrar em contato com suporte para mais informações.");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first and configured afterwards, so a layout block can refer
        // to any panel, including panels nested inside other panels.
        jPanelLogin = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jtxtSenha = new javax.swing.JPasswordField();
        jPanelAlterarSenha = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jtxtChangeSenha = new javax.swing.JPasswordField();
        jButtonSalvarNovaSenha = new javax.swing.JButton();
        jButtonCancelarNovaSenha = new javax.swing.JButton();
        jLabel5 = new javax.swing.JLabel();
        jtxtChangeSenhaConfirm = new javax.swing.JPasswordField();
        jPanelButtonsLogin = new javax.swing.JPanel();
        jButtonEntrar = new javax.swing.JButton();
        jButtonRecuperarSenha = new javax.swing.JButton();
        jButtonAlterarSenha = new javax.swing.JButton();
        jPanelConfirmPinLogin = new javax.swing.JPanel();
        jButtonEntrarPin = new javax.swing.JButton();
        jButtonCancelarEntrarPin = new javax.swing.JButton();
        jlblTitle2 = new javax.swing.JLabel();
        jtxtPinLogin = new javax.swing.JTextField();
        jPanelForgotPassword = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jtxtNovaSenha = new javax.swing.JPasswordField();
        jlblTitle1 = new javax.swing.JLabel();
        jButtonForgotPassword = new javax.swing.JButton();
        jButtonCancelar = new javax.swing.JButton();
        jLabel6 = new javax.swing.JLabel();
        jtxtNovaSenhaConfirmPin = new javax.swing.JPasswordField();
        jtxtPinForgotPassword = new javax.swing.JTextField();
        jLabelLinxImage = new javax.swing.JLabel();
        jlblTitle = new javax.swing.JLabel();
        jtxtUsuario = new javax.swing.JTextField();

        // Closing the window from its title bar disposes the dialog. That also releases a caller
        // blocked on the modal setVisible, without any session being set.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Gestão - Orçamento");
        setBackground(new java.awt.Color(255, 255, 255));
        setFont(new java.awt.Font("Tahoma", 0, 12));
        setResizable(false);

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 12));
        jLabel2.setText("Senha");

        jtxtSenha.setFont(new java.awt.Font("Tahoma", 0, 12));
        // This literal text is a placeholder. The constructor, forgotPassword and
        // jButtonAlterarSenhaActionPerformed clear it before the related field is shown.
        jtxtSenha.setText("jtxtSenha");
        jtxtSenha.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 12));
        jLabel4.setText("Nova Senha");

        jtxtChangeSenha.setFont(new java.awt.Font("Tahoma", 0, 12));
        jtxtChangeSenha.setText("jtxtSenha");
        jtxtChangeSenha.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jtxtChangeSenha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jtxtChangeSenhaActionPerformed(evt);
            }
        });

        jButtonSalvarNovaSenha.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonSalvarNovaSenha.setText("Salvar");
        jButtonSalvarNovaSenha.setActionCommand("Cancelar");
        jButtonSalvarNovaSenha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonSalvarNovaSenhaActionPerformed(evt);
            }
        });

        jButtonCancelarNovaSenha.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonCancelarNovaSenha.setText("Voltar");
        jButtonCancelarNovaSenha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelarNovaSenhaActionPerformed(evt);
            }
        });
        jButtonCancelarNovaSenha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonCancelarNovaSenhaKeyPressed(evt);
            }
        });

        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 12));
        jLabel5.setText("Confirme Nova Senha");

        jtxtChangeSenhaConfirm.setFont(new java.awt.Font("Tahoma", 0, 12));
        jtxtChangeSenhaConfirm.setText("jtxtSenha");
        jtxtChangeSenhaConfirm.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        // Stacks the new-password field, its confirmation and the Voltar and Salvar buttons in one
        // column 69 pixels from the left, with each field 190 pixels wide.
        org.jdesktop.layout.GroupLayout jPanelAlterarSenhaLayout = new org.jdesktop.layout.GroupLayout(jPanelAlterarSenha);
        jPanelAlterarSenha.setLayout(jPanelAlterarSenhaLayout);
        jPanelAlterarSenhaLayout.setHorizontalGroup(
            jPanelAlterarSenhaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelAlterarSenhaLayout.createSequentialGroup()
                .add(69, 69, 69)
                .add(jPanelAlterarSenhaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanelAlterarSenhaLayout.createSequentialGroup()
                        .add(jPanelAlterarSenhaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel4)
                            .add(jtxtChangeSenhaConfirm, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel5)
                            .add(jtxtChangeSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(jPanelAlterarSenhaLayout.createSequentialGroup()
                        .add(jButtonCancelarNovaSenha)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 43, Short.MAX_VALUE)
                        .add(jButtonSalvarNovaSenha)
                        .add(65, 65, 65))))
        );
        jPanelAlterarSenhaLayout.setVerticalGroup(
            jPanelAlterarSenhaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelAlterarSenhaLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel4)
                .add(2, 2, 2)
                .add(jtxtChangeSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(5, 5, 5)
                .add(jLabel5)
                .add(2, 2, 2)
                .add(jtxtChangeSenhaConfirm, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanelAlterarSenhaLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButtonCancelarNovaSenha)
                    .add(jButtonSalvarNovaSenha)))
        );

        jButtonEntrar.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonEntrar.setText("Entrar");
        jButtonEntrar.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jButtonEntrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEntrarActionPerformed(evt);
            }
        });
        jButtonEntrar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonEntrarKeyPressed(evt);
            }
        });

        jButtonRecuperarSenha.setBackground(new java.awt.Color(242, 242, 242));
        jButtonRecuperarSenha.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonRecuperarSenha.setForeground(new java.awt.Color(0, 51, 153));
        jButtonRecuperarSenha.setText("Esqueci minha senha");
        jButtonRecuperarSenha.setBorder(null);
        jButtonRecuperarSenha.setBorderPainted(false);
        jButtonRecuperarSenha.setContentAreaFilled(false);
        jButtonRecuperarSenha.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButtonRecuperarSenha.setFocusPainted(false);
        jButtonRecuperarSenha.setFocusable(false);
        jButtonRecuperarSenha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonRecuperarSenhaActionPerformed(evt);
            }
        });
        jButtonRecuperarSenha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonRecuperarSenhaKeyPressed(evt);
            }
        });

        jButtonAlterarSenha.setBackground(new java.awt.Color(242, 242, 242));
        jButtonAlterarSenha.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonAlterarSenha.setForeground(new java.awt.Color(0, 51, 153));
        jButtonAlterarSenha.setText("Alterar senha");
        jButtonAlterarSenha.setBorder(null);
        jButtonAlterarSenha.setBorderPainted(false);
        jButtonAlterarSenha.setContentAreaFilled(false);
        jButtonAlterarSenha.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        jButtonAlterarSenha.setFocusPainted(false);
        jButtonAlterarSenha.setFocusable(false);
        jButtonAlterarSenha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAlterarSenhaActionPerformed(evt);
            }
        });
        jButtonAlterarSenha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonAlterarSenhaKeyPressed(evt);
            }
        });

        // Places Entrar on its own row, 190 pixels wide, with the two link-style buttons on the
        // row below it. Hiding this panel is how the change-password and PIN views take its place.
        org.jdesktop.layout.GroupLayout jPanelButtonsLoginLayout = new org.jdesktop.layout.GroupLayout(jPanelButtonsLogin);
        jPanelButtonsLogin.setLayout(jPanelButtonsLoginLayout);
        jPanelButtonsLoginLayout.setHorizontalGroup(
            jPanelButtonsLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelButtonsLoginLayout.createSequentialGroup()
                .add(14, 14, 14)
                .add(jButtonRecuperarSenha)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButtonAlterarSenha)
                .add(16, 16, 16))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelButtonsLoginLayout.createSequentialGroup()
                .addContainerGap(34, Short.MAX_VALUE)
                .add(jButtonEntrar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(32, 32, 32))
        );
        jPanelButtonsLoginLayout.setVerticalGroup(
            jPanelButtonsLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelButtonsLoginLayout.createSequentialGroup()
                .addContainerGap()
                .add(jButtonEntrar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(jPanelButtonsLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButtonRecuperarSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jButtonAlterarSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jButtonEntrarPin.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonEntrarPin.setText("Entrar");
        jButtonEntrarPin.setActionCommand("Cancelar");
        jButtonEntrarPin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonEntrarPinActionPerformed(evt);
            }
        });

        jButtonCancelarEntrarPin.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonCancelarEntrarPin.setText("Voltar");
        jButtonCancelarEntrarPin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelarEntrarPinActionPerformed(evt);
            }
        });
        jButtonCancelarEntrarPin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonCancelarEntrarPinKeyPressed(evt);
            }
        });

        jlblTitle2.setFont(new java.awt.Font("Tahoma", 0, 12));
        jlblTitle2.setText("Pin");

        jtxtPinLogin.setFont(new java.awt.Font("Tahoma", 0, 12));
        // The keyTyped listener lets only digits and backspace through. Together with the
        // constructor's LengthFilter, this limits what the PIN field can hold.
        jtxtPinLogin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtxtPinLoginKeyTyped(evt);
            }
        });

        // Places the PIN label, the 190-pixel PIN field and the Voltar and Entrar buttons. valida
        // shows this panel in place of the button panel.
        org.jdesktop.layout.GroupLayout jPanelConfirmPinLoginLayout = new org.jdesktop.layout.GroupLayout(jPanelConfirmPinLogin);
        jPanelConfirmPinLogin.setLayout(jPanelConfirmPinLoginLayout);
        jPanelConfirmPinLoginLayout.setHorizontalGroup(
            jPanelConfirmPinLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanelConfirmPinLoginLayout.createSequentialGroup()
                .addContainerGap(63, Short.MAX_VALUE)
                .add(jPanelConfirmPinLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jtxtPinLogin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanelConfirmPinLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(jPanelConfirmPinLoginLayout.createSequentialGroup()
                            .add(jButtonCancelarEntrarPin)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jButtonEntrarPin))
                        .add(jPanelConfirmPinLoginLayout.createSequentialGroup()
                            .add(jlblTitle2)
                            .add(176, 176, 176))))
                .add(62, 62, 62))
        );
        jPanelConfirmPinLoginLayout.setVerticalGroup(
            jPanelConfirmPinLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelConfirmPinLoginLayout.createSequentialGroup()
                .add(5, 5, 5)
                .add(jlblTitle2)
                .add(2, 2, 2)
                .add(jtxtPinLogin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelConfirmPinLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButtonCancelarEntrarPin)
                    .add(jButtonEntrarPin))
                .add(0, 0, 0))
        );

        // jPanelLogin holds the password field, the change-password panel, the button panel and
        // the PIN panel. Hiding it, as forgotPassword does, removes all of them at once.
        org.jdesktop.layout.GroupLayout jPanelLoginLayout = new org.jdesktop.layout.GroupLayout(jPanelLogin);
        jPanelLogin.setLayout(jPanelLoginLayout);
        jPanelLoginLayout.setHorizontalGroup(
            jPanelLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelAlterarSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(jPanelLoginLayout.createSequentialGroup()
                .add(70, 70, 70)
                .add(jPanelLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jtxtSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2)))
            .add(jPanelLoginLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelConfirmPinLogin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .add(jPanelLoginLayout.createSequentialGroup()
                .add(34, 34, 34)
                .add(jPanelButtonsLogin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        // From top to bottom the order is password, change-password panel, buttons, PIN panel.
        // Hidden panels take no space, so only the visible ones stack up.
        jPanelLoginLayout.setVerticalGroup(
            jPanelLoginLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelLoginLayout.createSequentialGroup()
                .add(5, 5, 5)
                .add(jLabel2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jtxtSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, 0)
                .add(jPanelAlterarSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelButtonsLogin, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelConfirmPinLogin, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 12));
        jLabel3.setText("Nova Senha");

        jtxtNovaSenha.setFont(new java.awt.Font("Tahoma", 0, 12));
        jtxtNovaSenha.setText("jtxtSenha");
        jtxtNovaSenha.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jlblTitle1.setFont(new java.awt.Font("Tahoma", 0, 12));
        jlblTitle1.setText("Pin");

        jButtonForgotPassword.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonForgotPassword.setText("Salvar");
        jButtonForgotPassword.setActionCommand("Cancelar");
        jButtonForgotPassword.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonForgotPasswordActionPerformed(evt);
            }
        });

        jButtonCancelar.setFont(new java.awt.Font("Tahoma", 0, 12));
        jButtonCancelar.setText("Voltar");
        jButtonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelarActionPerformed(evt);
            }
        });
        jButtonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonCancelarKeyPressed(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("Tahoma", 0, 12));
        jLabel6.setText("Confirme Nova Senha");

        jtxtNovaSenhaConfirmPin.setFont(new java.awt.Font("Tahoma", 0, 12));
        jtxtNovaSenhaConfirmPin.setText("jtxtSenha");
        jtxtNovaSenhaConfirmPin.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jtxtPinForgotPassword.setFont(new java.awt.Font("Tahoma", 0, 12));
        jtxtPinForgotPassword.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtxtPinForgotPasswordKeyTyped(evt);
            }
        });

        // The recovery form asks for the new password, its confirmation and the PIN. The user code
        // comes from the shared field above it in the content pane.
        org.jdesktop.layout.GroupLayout jPanelForgotPasswordLayout = new org.jdesktop.layout.GroupLayout(jPanelForgotPassword);
        jPanelForgotPassword.setLayout(jPanelForgotPasswordLayout);
        jPanelForgotPasswordLayout.setHorizontalGroup(
            jPanelForgotPasswordLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelForgotPasswordLayout.createSequentialGroup()
                .add(68, 68, 68)
                .add(jPanelForgotPasswordLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jtxtPinForgotPassword, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel6)
                    .add(jtxtNovaSenhaConfirmPin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanelForgotPasswordLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jPanelForgotPasswordLayout.createSequentialGroup()
                            .add(jButtonCancelar)
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 38, Short.MAX_VALUE)
                            .add(jButtonForgotPassword))
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel3)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jlblTitle1)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jtxtNovaSenha, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelForgotPasswordLayout.setVerticalGroup(
            jPanelForgotPasswordLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelForgotPasswordLayout.createSequentialGroup()
                .add(0, 0, 0)
                .add(jLabel3)
                .add(2, 2, 2)
                .add(jtxtNovaSenha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(jLabel6)
                .add(2, 2, 2)
                .add(jtxtNovaSenhaConfirmPin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(jlblTitle1)
                .add(2, 2, 2)
                .add(jtxtPinForgotPassword, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelForgotPasswordLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButtonCancelar)
                    .add(jButtonForgotPassword))
                .add(6, 6, 6))
        );

        // The label's icon is set in the constructor after pack, once the label has its final size
        // to scale to.
        jLabelLinxImage.setBackground(new java.awt.Color(255, 255, 255));

        jlblTitle.setFont(new java.awt.Font("Tahoma", 0, 12));
        jlblTitle.setText("Usuário");

        jtxtUsuario.setFont(new java.awt.Font("Tahoma", 0, 12));
        // keyPressed redirects Tab to the field of the visible form. keyTyped keeps the user code
        // to digits and backspace.
        jtxtUsuario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jtxtUsuarioKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jtxtUsuarioKeyTyped(evt);
            }
        });

        // The content pane puts the logo, the user caption and field, jPanelLogin and
        // jPanelForgotPassword in one column. Only one of the last two is visible at a time.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanelForgotPassword, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .add(jPanelLogin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE))
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(105, 105, 105)
                        .add(jLabelLinxImage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 104, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .add(69, 69, 69)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jlblTitle)
                            .add(jtxtUsuario, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 190, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The logo is fixed at 70 pixels high, with a 21-pixel gap before the user caption.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabelLinxImage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(21, 21, 21)
                .add(jlblTitle)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jtxtUsuario, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanelLogin, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jPanelForgotPassword, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getAccessibleContext().setAccessibleParent(this);

        // The size pack computes here is replaced by the fixed size set at the end of the
        // constructor.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Pressing Enter while the Entrar button has focus runs valida directly. Unlike a click, it
     * does not disable the button or change its label.
     */
    private void jButtonEntrarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonEntrarKeyPressed
        if (evt.getKeyCode() == evt.VK_ENTER) {
            try {
                valida();
            } catch (IOException ex) {
                Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);

                JOptionPane.showMessageDialog(this, "Erro ao Validar formulário. Favor entrar em contato com suporte para mais informações.", "Login", JOptionPane.ERROR_MESSAGE);
                System.err.println(ex.getMessage());
            } catch (URISyntaxException ex) {
                Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);

                JOptionPane.showMessageDialog(this, "Erro ao Validar formulário. Favor entrar em contato com suporte para mais informações.", "Login", JOptionPane.ERROR_MESSAGE);
                System.err.println(ex.getMessage());
            }
        }
    }//GEN-LAST:event_jButtonEntrarKeyPressed

    /**
     * Disables the button and shows "Aguarde..." while valida runs. The finally block puts back
     * the label and the enabled state after a normal end, an early return or a caught exception.
     */
    private void jButtonEntrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEntrarActionPerformed
        try {
            jButtonEntrar.enable(false);
            jButtonEntrar.setText("Aguarde...");
            jButtonEntrar.updateUI();
            valida();
        } catch (IOException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Validar token. Favor entrar em contato com suporte para mais informações.", "Login", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
            return;
        } catch (URISyntaxException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Validar token. Favor entrar em contato com suporte para mais informações.", "Login", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
            return;
        } finally {
            // Runs even after the return statements in the catch blocks, so the button is never
            // left disabled.
            jButtonEntrar.enable(true);
            jButtonEntrar.setText("Entrar");
        }

    }//GEN-LAST:event_jButtonEntrarActionPerformed

    /**
     * Locks both Entrar and the recovery link while forgotPassword runs, so a second click cannot
     * start another request.
     */
    private void jButtonRecuperarSenhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonRecuperarSenhaActionPerformed
        try {
            jButtonEntrar.enable(false);
            jButtonEntrar.setText("Aguarde...");
            jButtonEntrar.updateUI();
            jButtonRecuperarSenha.enable(false);
            jButtonRecuperarSenha.updateUI();
            forgotPassword();
        } catch (IOException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Validar usuário para recuperação de Senha. Favor entrar em contato com suporte para mais informações.", "Recuperação de Senha", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
            return;
        } catch (URISyntaxException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Validar usuário para recuperação de Senha. Favor entrar em contato com suporte para mais informações.", "Recuperação de Senha", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
            return;
        } finally {
            // After a successful request these buttons are back to normal but sit inside the
            // hidden jPanelLogin, so they stay out of sight until fecharForgotPasswrod shows the
            // panel again.
            jButtonEntrar.setText("Entrar");
            jButtonEntrar.enable(true);
            jButtonRecuperarSenha.enable(true);
            jButtonEntrar.updateUI();
            jButtonRecuperarSenha.updateUI();
        }
    }//GEN-LAST:event_jButtonRecuperarSenhaActionPerformed

    private void jButtonRecuperarSenhaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonRecuperarSenhaKeyPressed
    }//GEN-LAST:event_jButtonRecuperarSenhaKeyPressed

    private void jtxtSenhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jtxtSenhaActionPerformed
    }//GEN-LAST:event_jtxtSenhaActionPerformed

    private void jButtonCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonCancelarKeyPressed
    }//GEN-LAST:event_jButtonCancelarKeyPressed

    /**
     * Voltar on the recovery form discards what was typed and goes back to the login view.
     */
    private void jButtonCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelarActionPerformed
        fecharForgotPasswrod();
    }//GEN-LAST:event_jButtonCancelarActionPerformed

    /**
     * Disables the Salvar button and shows "Aguarde..." while saveForgotPassword runs. The finally
     * block restores "Salvar" and re-enables the button in every case.
     */
    private void jButtonForgotPasswordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonForgotPasswordActionPerformed
        try {
            jButtonForgotPassword.enable(false);
            jButtonForgotPassword.setText("Aguarde...");
            jButtonForgotPassword.updateUI();
            saveForgotPassword();
        } catch (IOException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Recuperar Senha. Favor entrar em contato com suporte para mais informações.", "Recuperação de Senha", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
            return;
        } catch (URISyntaxException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Recuperar Senha. Favor entrar em contato com suporte para mais informações.", "Recuperação de Senha", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
            return;
        } finally {
            // This also runs when the reset succeeded and fecharForgotPasswrod has already hidden
            // the panel.
            jButtonForgotPassword.enable(true);
            jButtonForgotPassword.setText("Salvar");
        }

    }//GEN-LAST:event_jButtonForgotPasswordActionPerformed

    /**
     * Clears the "jtxtSenha" placeholder from both new-password fields and shows the change panel
     * in place of the buttons. The current-password field stays visible above it.
     */
    private void jButtonAlterarSenhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAlterarSenhaActionPerformed
        jtxtChangeSenha.setText("");
        jtxtChangeSenhaConfirm.setText("");
        jPanelButtonsLogin.setVisible(false);
        jPanelAlterarSenha.setVisible(true);
        refatorarTamanhoDeTela();
    }//GEN-LAST:event_jButtonAlterarSenhaActionPerformed

    private void jButtonAlterarSenhaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonAlterarSenhaKeyPressed
    }//GEN-LAST:event_jButtonAlterarSenhaKeyPressed

    /**
     * Voltar on the change panel clears the fields through resetForm and brings the login buttons
     * back.
     */
    private void jButtonCancelarNovaSenhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelarNovaSenhaActionPerformed
        fecharChangePasswrod();
    }//GEN-LAST:event_jButtonCancelarNovaSenhaActionPerformed

    private void jButtonCancelarNovaSenhaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonCancelarNovaSenhaKeyPressed
    }//GEN-LAST:event_jButtonCancelarNovaSenhaKeyPressed

    /**
     * Unlike the Entrar and recovery handlers, this one changes neither the label nor the enabled
     * state of the Salvar button while the request runs.
     */
    private void jButtonSalvarNovaSenhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSalvarNovaSenhaActionPerformed
        try {
            updatePassword();
        } catch (IOException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Atualizar Senha. Favor entrar em contato com suporte para mais informações.", "Atualizar Senha", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
        } catch (URISyntaxException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Atualizar Senha. Favor entrar em contato com suporte para mais informações.", "Atualizar Senha", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
        }
    }//GEN-LAST:event_jButtonSalvarNovaSenhaActionPerformed

    /**
     * Undoes the PIN view that valida set up. It re-enables the user and password fields, clears
     * the PIN and shows the login buttons again, so the user can retry from the password step.
     */
    private void jButtonCancelarEntrarPinActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelarEntrarPinActionPerformed
        jtxtUsuario.enable();
        jtxtUsuario.repaint();
        jtxtSenha.enable();
        jtxtSenha.repaint();
        jtxtPinLogin.setText("");
        jPanelButtonsLogin.setVisible(true);
        jPanelConfirmPinLogin.setVisible(false);
        jPanelLogin.revalidate();
        refatorarTamanhoDeTela();
    }//GEN-LAST:event_jButtonCancelarEntrarPinActionPerformed

    private void jButtonCancelarEntrarPinKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonCancelarEntrarPinKeyPressed
    }//GEN-LAST:event_jButtonCancelarEntrarPinKeyPressed

    /**
     * Only URISyntaxException is caught because loginForPin declares no IOException.
     */
    private void jButtonEntrarPinActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEntrarPinActionPerformed
        try {
            loginForPin();
        } catch (URISyntaxException ex) {
            Logger.getLogger(TelaLoginGlobal.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Erro ao Validar Pin. Favor entrar em contato com suporte para mais informações.", "Login", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.getMessage());
        }
    }//GEN-LAST:event_jButtonEntrarPinActionPerformed

    private void jtxtChangeSenhaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jtxtChangeSenhaActionPerformed
    }//GEN-LAST:event_jtxtChangeSenhaActionPerformed

    /**
     * Tab from the user field goes to the password field when jPanelLogin is visible, or to the
     * new-password field in recovery mode. Consuming the event stops the default focus move to
     * another component.
     */
    private void jtxtUsuarioKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtUsuarioKeyPressed
        // Verifica se a tecla pressionada foi Tab
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
            // Verifica qual painel está visível e move o foco correspondente
            if (jPanelLogin.isVisible()) {
                // When jPanelForgotPassword is showing, jPanelLogin is hidden, so this branch does
                // not apply and the next one runs instead.
                jtxtSenha.requestFocusInWindow();
                evt.consume(); // Consome o evento para impedir a mudança padrão do foco
            } else if (jPanelForgotPassword.isVisible()) {
                jtxtNovaSenha.requestFocusInWindow();
                evt.consume(); // Consome o evento para impedir a mudança padrão do foco
            }
        }
    }//GEN-LAST:event_jtxtUsuarioKeyPressed

    /**
     * Consuming a key-typed event stops the character from being inserted. For example "7" is kept
     * and "a" is dropped, so the user code contains only digits.
     */
    private void jtxtUsuarioKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtUsuarioKeyTyped
        char c = evt.getKeyChar();
        // Verifica se o caractere digitado é um dígito ou se é um caractere de controle (como backspace)
        if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE) {
            evt.consume(); // Consome o evento para impedir a digitação
        }
    }//GEN-LAST:event_jtxtUsuarioKeyTyped

    /**
     * This is the same digit-only rule as the user field, applied to the two-factor PIN typed
     * after valida shows the PIN panel.
     */
    private void jtxtPinLoginKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtPinLoginKeyTyped
        char c = evt.getKeyChar();

        // Verifica se o caractere digitado é um dígito ou se é um caractere de controle (como backspace)
        if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE) {
            evt.consume(); // Consome o evento para impedir a digitação
        }
    }//GEN-LAST:event_jtxtPinLoginKeyTyped

    /**
     * This is the same digit-only rule again, for the recovery PIN that saveForgotPassword sends
     * as the pin of the reset request.
     */
    private void jtxtPinForgotPasswordKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jtxtPinForgotPasswordKeyTyped
        char c = evt.getKeyChar();

        // Verifica se o caractere digitado é um dígito ou se é um caractere de controle (como backspace)
        if (!Character.isDigit(c) && c != KeyEvent.VK_BACK_SPACE) {
            evt.consume(); // Consome o evento para impedir a digitação
        }
    }//GEN-LAST:event_jtxtPinForgotPasswordKeyTyped

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonAlterarSenha;
    private javax.swing.JButton jButtonCancelar;
    private javax.swing.JButton jButtonCancelarEntrarPin;
    private javax.swing.JButton jButtonCancelarNovaSenha;
    private javax.swing.JButton jButtonEntrar;
    private javax.swing.JButton jButtonEntrarPin;
    private javax.swing.JButton jButtonForgotPassword;
    private javax.swing.JButton jButtonRecuperarSenha;
    private javax.swing.JButton jButtonSalvarNovaSenha;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabelLinxImage;
    /**
     * Shown by jButtonAlterarSenhaActionPerformed in place of the button panel, and hidden again
     * by fecharChangePasswrod.
     */
    private javax.swing.JPanel jPanelAlterarSenha;
    /**
     * Hidden while the change-password or PIN view is active. Both fecharChangePasswrod and the
     * PIN Voltar handler show it again.
     */
    private javax.swing.JPanel jPanelButtonsLogin;
    /**
     * Shown by valida for active or pending two-factor users. It is hidden at construction and by
     * jButtonCancelarEntrarPinActionPerformed.
     */
    private javax.swing.JPanel jPanelConfirmPinLogin;
    /**
     * Shown only by forgotPassword after the server accepts the recovery request, and hidden by
     * fecharForgotPasswrod.
     */
    private javax.swing.JPanel jPanelForgotPassword;
    /**
     * The container that forgotPassword hides as a whole. Every nested panel goes with it.
     */
    private javax.swing.JPanel jPanelLogin;
    private javax.swing.JLabel jlblTitle;
    private javax.swing.JLabel jlblTitle1;
    private javax.swing.JLabel jlblTitle2;
    private javax.swing.JPasswordField jtxtChangeSenha;
    private javax.swing.JPasswordField jtxtChangeSenhaConfirm;
    private javax.swing.JPasswordField jtxtNovaSenha;
    private javax.swing.JPasswordField jtxtNovaSenhaConfirmPin;
    private javax.swing.JTextField jtxtPinForgotPassword;
    private javax.swing.JTextField jtxtPinLogin;
    /**
     * Holds the current password. valida sends it for login and updatePassword sends it as the
     * password being replaced.
     */
    private javax.swing.JPasswordField jtxtSenha;
    /**
     * Shared by every flow as the source of the user code. It is disabled when the constructor
     * gets a preset code and while the PIN panel is showing.
     */
    private javax.swing.JTextField jtxtUsuario;
    // End of variables declaration//GEN-END:variables
}
