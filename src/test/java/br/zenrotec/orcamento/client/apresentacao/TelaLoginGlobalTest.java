/*
 * Drives `TelaLoginGlobal`'s own button handlers against a local authentication server started for
 * each test. The test writes an authenticator.json file pointing at the server's port into a
 * temporary config folder and makes that folder user.dir. It also clears `AuthManager`'s token
 * both before and after each test. Each test fills the private fields through the `Telas` helpers
 * and clicks. It then waits for the screen to hide, for a panel or dialog to appear, for the token
 * to be set, or for a message whose text is compared. User codes 101, 102 and 103 give the
 * server's three cases: no second factor, an active second factor and a pending one.
 */
package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.orcamento.client.Telas;
import br.zenrotec.orcamento.client.autenticacao.AuthManager;
import br.zenrotec.stubs.auth.ServidorAutenticacao;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static br.zenrotec.orcamento.client.Telas.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Login by TelaLoginGlobal's own handlers against the sign-in stand-in, on a free port, with the
 * authenticator settings file in a temporary config folder (user.dir). The screen's components
 * are private and unnamed, so they are reached by their field names.
 */
class TelaLoginGlobalTest {

    /** Limit of each wait, in seconds. */
    private static final int ESPERA = 10;

    @TempDir
    Path pasta;

    private ServidorAutenticacao servidor;
    private String userDir;
    private TelaLoginGlobal tela;

    @BeforeEach
    void iniciar() throws Exception {
        // Port 0 lets the server take any free port; `getPorta` then gives the port it actually
        // got, which goes into the settings file.
        servidor = new ServidorAutenticacao(0);
        servidor.iniciar();
        Files.createDirectories(pasta.resolve("config"));
        // The authenticator reads its server URL from this file under user.dir/config, so the URL
        // must point at this test's port.
        Files.writeString(pasta.resolve("config/authenticator.json"), "{\"url\": \"http://127.0.0.1:" + servidor.getPorta() + "\"}");
        userDir = System.getProperty("user.dir");
        // user.dir is switched only after the old value is saved, because `encerrar` puts it back.
        System.setProperty("user.dir", pasta.toString());
        // Clearing the token keeps a login from an earlier test from making `isAuthenticated` true
        // here.
        AuthManager.getInstance().saveAuthToken(null);
        // The screen is built on the event-dispatch thread with no owner window.
        tela = naEdt(() -> new TelaLoginGlobal((Window) null));
    }

    @AfterEach
    void encerrar() throws Exception {
        System.setProperty("user.dir", userDir);
        servidor.parar();
        // Closes any screen or dialog a test left open, so later tests do not find stale windows.
        fecharJanelas();
        AuthManager.getInstance().saveAuthToken(null);
    }

    @Test
    void usuarioSemSegundoFatorEntraEATelaFecha() throws Exception {
        // Only this test shows the screen, because what it checks is that the screen hides itself
        // after a login without a second factor.
        abrir(ESPERA, tela);
        escrever(tela, "jtxtUsuario", "101");
        escrever(tela, "jtxtSenha", "1234");
        clicar(campo(tela, "jButtonEntrar"));

        // The handler can finish after the click returns, so the test polls for up to `ESPERA`
        // seconds instead of checking once.
        esperar(ESPERA, () -> !tela.isVisible());
        assertTrue(AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void segundoFatorAtivoPedePinAntesDeAutenticar() throws Exception {
        escrever(tela, "jtxtUsuario", "102");
        escrever(tela, "jtxtSenha", "1234");
        clicar(campo(tela, "jButtonEntrar"));
        // The first click only reveals the PIN panel; the token stays unset until the PIN is
        // confirmed.
        esperar(ESPERA, () -> Telas.<JPanel>campo(tela, "jPanelConfirmPinLogin").isVisible());
        assertFalse(AuthManager.getInstance().isAuthenticated());

        escrever(tela, "jtxtPinLogin", "246810");
        clicar(campo(tela, "jButtonEntrarPin"));
        esperar(ESPERA, () -> AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void segundoFatorPendenteMostraQrCodeEDepoisPin() throws Exception {
        escrever(tela, "jtxtUsuario", "103");
        escrever(tela, "jtxtSenha", "1234");
        clicar(campo(tela, "jButtonEntrar"));
        TelaLoginGlobalQrCode qrCode = esperarJanela(ESPERA, TelaLoginGlobalQrCode.class);
        // Components are read on the event-dispatch thread; a QR dialog with no icon would mean
        // the code image was never built.
        assertNotNull(naEdt(() -> porNome(qrCode, "jLabelQrCode", JLabel.class).getIcon()), "QR code sem imagem");
        // While the QR dialog is open, the PIN panel must still be hidden; it appears only after
        // the dialog's OK button.
        assertFalse(naEdt(() -> Telas.<JPanel>campo(tela, "jPanelConfirmPinLogin").isVisible()));

        // OK on the QR dialog hands control back to the login screen, which then shows the PIN
        // panel.
        clicar(naEdt(() -> porNome(qrCode, "jButtonOk", JButton.class)));
        esperar(ESPERA, () -> Telas.<JPanel>campo(tela, "jPanelConfirmPinLogin").isVisible());
        escrever(tela, "jtxtPinLogin", "135790");
        clicar(campo(tela, "jButtonEntrarPin"));
        esperar(ESPERA, () -> AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void senhaErradaMostraAMensagemDoServidor() throws Exception {
        escrever(tela, "jtxtUsuario", "101");
        escrever(tela, "jtxtSenha", "errada");
        clicar(campo(tela, "jButtonEntrar"));

        // `responderMensagem` answers the message dialog with OK and returns its text, which here
        // comes from the server's error response.
        assertEquals("Usuário ou senha inválidos.", responderMensagem(ESPERA, JOptionPane.OK_OPTION));
        assertFalse(AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void confirmacaoDiferenteDaNovaSenhaRecusadaSemChamada() throws Exception {
        escrever(tela, "jtxtUsuario", "101");
        escrever(tela, "jtxtSenha", "1234");
        clicar(campo(tela, "jButtonAlterarSenha"));
        esperar(ESPERA, () -> Telas.<JPanel>campo(tela, "jPanelAlterarSenha").isVisible());
        escrever(tela, "jtxtChangeSenha", "nova1");
        escrever(tela, "jtxtChangeSenhaConfirm", "nova2");
        // With the server down, any call would end in another message.
        servidor.parar();
        clicar(campo(tela, "jButtonSalvarNovaSenha"));

        // Because the server was stopped, getting this exact text shows that the mismatch was
        // caught on the client before any request.
        assertEquals("Confirmação da nova senha está inválida.", responderMensagem(ESPERA, JOptionPane.OK_OPTION));
    }
}
