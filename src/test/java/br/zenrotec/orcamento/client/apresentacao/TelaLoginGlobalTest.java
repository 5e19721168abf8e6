package br.zenrotec.orcamento.client.apresentacao;

import br.zenrotec.orcamento.client.autenticacao.AuthManager;
import br.zenrotec.stubs.auth.ServidorAutenticacao;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Login by TelaLoginGlobal's own handlers against the sign-in stand-in, on a free port, with the
 * authenticator settings file in a temporary config folder (user.dir). The screen's components
 * are private and unnamed, so they are reached by their field names.
 */
class TelaLoginGlobalTest {

    @TempDir
    Path pasta;

    private ServidorAutenticacao servidor;
    private String userDir;
    private TelaLoginGlobal tela;

    @BeforeEach
    void iniciar() throws Exception {
        servidor = new ServidorAutenticacao(0);
        servidor.iniciar();
        Files.createDirectories(pasta.resolve("config"));
        Files.writeString(pasta.resolve("config/authenticator.json"), "{\"url\": \"http://127.0.0.1:" + servidor.getPorta() + "\"}");
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", pasta.toString());
        AuthManager.getInstance().saveAuthToken(null);
        tela = naEdt(() -> new TelaLoginGlobal((Window) null));
    }

    @AfterEach
    void encerrar() throws Exception {
        System.setProperty("user.dir", userDir);
        servidor.parar();
        SwingUtilities.invokeAndWait(() -> {
            for (Window janela : Window.getWindows()) {
                janela.dispose();
            }
        });
        AuthManager.getInstance().saveAuthToken(null);
    }

    @Test
    void usuarioSemSegundoFatorEntraEATelaFecha() throws Exception {
        SwingUtilities.invokeLater(() -> tela.setVisible(true));
        esperar(() -> tela.isShowing());
        preencher("jtxtUsuario", "101");
        preencher("jtxtSenha", "1234");
        clicar("jButtonEntrar");

        esperar(() -> !tela.isVisible());
        assertTrue(AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void segundoFatorAtivoPedePinAntesDeAutenticar() throws Exception {
        preencher("jtxtUsuario", "102");
        preencher("jtxtSenha", "1234");
        clicar("jButtonEntrar");
        esperar(() -> this.<JPanel>campo("jPanelConfirmPinLogin").isVisible());
        assertFalse(AuthManager.getInstance().isAuthenticated());

        preencher("jtxtPinLogin", "246810");
        clicar("jButtonEntrarPin");
        esperar(() -> AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void segundoFatorPendenteMostraQrCodeEDepoisPin() throws Exception {
        preencher("jtxtUsuario", "103");
        preencher("jtxtSenha", "1234");
        clicar("jButtonEntrar");
        TelaLoginGlobalQrCode qrCode = esperarJanela(TelaLoginGlobalQrCode.class);
        assertNotNull(naEdt(() -> ((JLabel) componente(qrCode, "jLabelQrCode")).getIcon()), "QR code sem imagem");
        assertFalse(naEdt(() -> this.<JPanel>campo("jPanelConfirmPinLogin").isVisible()));

        SwingUtilities.invokeLater(() -> ((JButton) componente(qrCode, "jButtonOk")).doClick());
        esperar(() -> this.<JPanel>campo("jPanelConfirmPinLogin").isVisible());
        preencher("jtxtPinLogin", "135790");
        clicar("jButtonEntrarPin");
        esperar(() -> AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void senhaErradaMostraAMensagemDoServidor() throws Exception {
        preencher("jtxtUsuario", "101");
        preencher("jtxtSenha", "errada");
        clicar("jButtonEntrar");

        assertEquals("Usuário ou senha inválidos.", mensagemMostrada());
        assertFalse(AuthManager.getInstance().isAuthenticated());
    }

    @Test
    void confirmacaoDiferenteDaNovaSenhaRecusadaSemChamada() throws Exception {
        preencher("jtxtUsuario", "101");
        preencher("jtxtSenha", "1234");
        clicar("jButtonAlterarSenha");
        esperar(() -> this.<JPanel>campo("jPanelAlterarSenha").isVisible());
        preencher("jtxtChangeSenha", "nova1");
        preencher("jtxtChangeSenhaConfirm", "nova2");
        // With the server down, any call would end in another message.
        servidor.parar();
        clicar("jButtonSalvarNovaSenha");

        assertEquals("Confirmação da nova senha está inválida.", mensagemMostrada());
    }

    @SuppressWarnings("unchecked")
    private <T> T campo(String nome) {
        try {
            java.lang.reflect.Field campo = TelaLoginGlobal.class.getDeclaredField(nome);
            campo.setAccessible(true);
            return (T) campo.get(tela);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private void preencher(String nome, String texto) throws Exception {
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>campo(nome).setText(texto));
    }

    private void clicar(String nome) {
        SwingUtilities.invokeLater(() -> this.<AbstractButton>campo(nome).doClick());
    }

    /**
     * Waits for a message dialog, returns its text and closes it.
     */
    private String mensagemMostrada() throws Exception {
        AtomicReference<JOptionPane> painel = new AtomicReference<>();
        esperar(() -> {
            List<JOptionPane> abertos = mensagensAbertas();
            painel.set(abertos.isEmpty() ? null : abertos.get(0));
            return painel.get() != null;
        });
        String mensagem = naEdt(() -> String.valueOf(painel.get().getMessage()));
        SwingUtilities.invokeAndWait(() -> painel.get().setValue(JOptionPane.OK_OPTION));
        return mensagem;
    }

    private <T extends Window> T esperarJanela(Class<T> tipo) throws Exception {
        AtomicReference<T> janela = new AtomicReference<>();
        esperar(() -> {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    janela.set(tipo.cast(w));
                    return true;
                }
            }
            return false;
        });
        return janela.get();
    }

    private static List<JOptionPane> mensagensAbertas() {
        List<JOptionPane> abertos = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                juntar(w, JOptionPane.class, abertos);
            }
        }
        return abertos;
    }

    private static Component componente(Container raiz, String nome) {
        List<Component> todos = new ArrayList<>();
        juntar(raiz, Component.class, todos);
        for (Component c : todos) {
            if (nome.equals(c.getName())) {
                return c;
            }
        }
        throw new IllegalStateException("componente " + nome + " não encontrado");
    }

    private static <T> void juntar(Container raiz, Class<T> tipo, List<T> achados) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) {
                achados.add(tipo.cast(c));
            }
            if (c instanceof Container) {
                juntar((Container) c, tipo, achados);
            }
        }
    }

    private static <T> T naEdt(Callable<T> leitura) throws Exception {
        AtomicReference<T> valor = new AtomicReference<>();
        AtomicReference<Exception> erro = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                valor.set(leitura.call());
            } catch (Exception ex) {
                erro.set(ex);
            }
        });
        if (erro.get() != null) {
            throw erro.get();
        }
        return valor.get();
    }

    /**
     * Polls the condition on the event thread for up to 10 s; on time-out the failure names any
     * message the screen is showing.
     */
    private static void esperar(Callable<Boolean> condicao) throws Exception {
        long limite = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < limite) {
            if (naEdt(condicao)) {
                return;
            }
            Thread.sleep(50);
        }
        List<String> mensagens = naEdt(() -> {
            List<String> textos = new ArrayList<>();
            for (JOptionPane p : mensagensAbertas()) {
                textos.add(String.valueOf(p.getMessage()));
            }
            return textos;
        });
        fail("condição não alcançada; mensagens na tela: " + mensagens);
    }
}
