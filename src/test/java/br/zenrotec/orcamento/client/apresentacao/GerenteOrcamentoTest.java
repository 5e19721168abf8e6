/*
 * Tests the client's start-up against a scratch copy of the local database and a config folder
 * under a temporary user.dir. `criarBase` and `apagarBase` make and drop the database once per
 * class. Each test points user.dir at a fresh temporary folder and restores it afterwards, so the
 * config file and the login settings are read from there. The tests check that `iniciar` rewrites
 * the config file, fills `RegistryOrcamento`, and fails on a missing or empty file, and that
 * closing the login screen makes `entrar` return false without opening any window.
 */
package br.zenrotec.orcamento.client.apresentacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.BaseLocal;
import br.zenrotec.orcamento.client.Telas;
import br.zenrotec.orcamento.client.autenticacao.AuthManager;

import java.awt.Window;
import java.awt.event.WindowEvent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start: the config file of user.dir/config is read (and rewritten encrypted), the local
 * database opened and the registry filled through the offline service; the sign-in must hold.
 */
class GerenteOrcamentoTest {

    /**
     * Name of the scratch database; the `iniciar` test writes it into the copied config file so
     * start-up opens this base and not the real one.
     */
    private static final String BASE = "orc_teste_inicio";

    @TempDir
    Path tmp;

    private String userDir;

    @BeforeAll
    static void criarBase() throws Exception {
        // The base must exist before any test starts the application; the connection that `criar`
        // returns is not needed and is closed at once.
        BaseLocal.criar(BASE).close();
    }

    @AfterAll
    static void apagarBase() throws Exception {
        BaseLocal.apagar(BASE);
    }

    @BeforeEach
    void usarDiretorioTemporario() throws Exception {
        // The real project directory is kept, both to restore it later and to read the sample
        // config file that ships with the project.
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", tmp.toString());
        Files.createDirectories(tmp.resolve("config"));
    }

    @AfterEach
    void restaurarDiretorio() {
        System.setProperty("user.dir", userDir);
    }

    @Test
    void iniciaComOArquivoDeConfiguracaoEPreencheORegistro() throws Exception {
        Path arquivo = tmp.resolve("config/configuracao.xml");
        // The sample config is copied from the project directory saved before the switch, with
        // only the database name changed to the scratch base.
        Files.writeString(arquivo, Files.readString(Path.of(userDir, "config/configuracao.exemplo.xml"))
                .replace("<dataBase>orcamento</dataBase>", "<dataBase>" + BASE + "</dataBase>"), StandardCharsets.UTF_8);

        GerenteOrcamento.iniciar();

        // The sample file has the server address in plain text, so its absence after `iniciar`
        // shows the file was rewritten in encrypted form.
        assertFalse(Files.readString(arquivo).contains("127.0.0.1"), "gravado criptografado");
        assertEquals(1, RegistryOrcamento.getCdFilial());
        assertEquals(1, RegistryOrcamento.getEmpresaAtual().getCdEmp());
        assertEquals("http://127.0.0.1:8091/VendaIntegracaoSRV", RegistryOrcamento.getEmpresaAtual().getFilial().getUrlTelevendas());
        assertNotNull(RegistryOrcamento.getParAplicacao());
        assertNotNull(RegistryOrcamento.getServico());
    }

    @Test
    void fecharOLoginSemEntrarEncerraOInicioSemAJanelaPrincipal() throws Exception {
        // A null token clears any session left by another test, so `entrar` has to show the login
        // screen.
        AuthManager.getInstance().saveAuthToken(null);
        CompletableFuture<Boolean> entrou = new CompletableFuture<>();
        // `entrar` runs on the event-dispatch thread and its boolean result goes into the future,
        // which leaves the test thread free to find and close the login window.
        SwingUtilities.invokeLater(() -> entrou.complete(GerenteOrcamento.entrar()));
        TelaLoginGlobal login = Telas.esperarJanela(10, TelaLoginGlobal.class);
        // A `WINDOW_CLOSING` event acts as if the user closed the window's frame, without pressing
        // the sign-in button.
        Telas.edt(() -> login.dispatchEvent(new WindowEvent(login, WindowEvent.WINDOW_CLOSING)));

        assertFalse(entrou.get(10, TimeUnit.SECONDS));
        // Every window still known to AWT must be hidden, which shows that no main window was
        // opened after the login was abandoned.
        for (Window janela : Window.getWindows()) {
            assertFalse(janela.isShowing(), janela.getClass().getSimpleName());
        }
    }

    @Test
    void arquivoAusenteOuVazioInterrompeOInicio() throws Exception {
        // The config folder exists but holds no file on the first call; the second call finds the
        // file but it is empty, and both must stop start-up.
        assertThrows(AplicacaoException.class, GerenteOrcamento::iniciar);
        Files.writeString(tmp.resolve("config/configuracao.xml"), "");
        assertThrows(AplicacaoException.class, GerenteOrcamento::iniciar);
    }
}
