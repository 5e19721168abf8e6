package br.zenrotec.orcamento.client;

import br.zenrotec.core.util.UtilMessage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Helpers for the Swing screen tests (run under Xvfb): calls on the EDT bounded in time, waits that
 * poll on the EDT and fail naming the windows and messages on screen, components reached by name or
 * by private field, message dialogs answered. The waits take their limit in seconds from the test.
 */
public final class Telas {

    private Telas() {
    }

    /**
     * Runs the call on the EDT and waits for it at most 10 s: a call that opens a modal dialog
     * nobody closes fails with the windows then open instead of hanging the run.
     */
    public static <T> T naEdt(Callable<T> c) throws Exception {
        // Carries the result or the exception from the EDT back to the calling thread.
        CompletableFuture<T> resultado = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            try {
                resultado.complete(c.call());
            } catch (Throwable ex) {
                resultado.completeExceptionally(ex);
            }
        });
        try {
            // Must not be called on the EDT: the queued task would sit behind the blocked caller
            // and always time out.
            return resultado.get(10, TimeUnit.SECONDS);
        } catch (ExecutionException ex) {
            // The cause is always set, since only completeExceptionally with a caught Throwable
            // ends the future this way. Exceptions are rethrown as they are; anything else is an
            // Error.
            if (ex.getCause() instanceof Exception) {
                throw (Exception) ex.getCause();
            }
            throw (Error) ex.getCause();
        } catch (TimeoutException ex) {
            // The EDT is stuck here, so the open windows are listed from the calling thread.
            throw new AssertionError("EDT ocupado; janelas abertas: " + janelasAbertas());
        }
    }

    public static void edt(Runnable r) throws Exception {
        naEdt(() -> {
            r.run();
            return null;
        });
    }

    /**
     * Polls the condition on the EDT for up to the given seconds; on time-out the failure names the
     * windows open and any message on screen.
     */
    public static void esperar(int segundos, Callable<Boolean> condicao) throws Exception {
        // 1000L keeps the product in long.
        long limite = System.currentTimeMillis() + segundos * 1000L;
        // The condition is polled at least once even with 0 seconds. The failure comes only from a
        // poll that finds the limit passed.
        while (!naEdt(condicao)) {
            if (System.currentTimeMillis() >= limite) {
                fail("condição não alcançada em " + segundos + " s; janelas abertas: " + naEdt(Telas::janelasAbertas)
                        + "; mensagens na tela: " + naEdt(Telas::mensagensNaTela));
            }
            // Polls 30 ms apart so the EDT stays free for the screen under test.
            Thread.sleep(30);
        }
    }

    /**
     * Waits for a window of the type to show and returns it (the newest, if several).
     */
    public static <T extends Window> T esperarJanela(int segundos, Class<T> tipo) throws Exception {
        AtomicReference<T> achada = new AtomicReference<>();
        esperar(segundos, () -> {
            // The last showing match in Window.getWindows order is kept. Once found, it is not
            // cleared by a later poll.
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) {
                    achada.set(tipo.cast(w));
                }
            }
            return achada.get() != null;
        });
        return achada.get();
    }

    /**
     * Shows the screen without waiting on it (modal dialogs included) and waits until it shows.
     */
    public static void abrir(int segundos, Window tela) throws Exception {
        // invokeLater, because setVisible on a modal dialog does not return until it closes. The
        // dialog's own event loop still runs the polls queued by esperar.
        SwingUtilities.invokeLater(() -> tela.setVisible(true));
        esperar(segundos, tela::isShowing);
    }

    public static void fecharJanelas() throws Exception {
        edt(() -> {
            for (Window janela : Window.getWindows()) {
                janela.dispose();
            }
        });
    }

    /**
     * Waits for a JOptionPane, returns its message and answers it with the option given.
     */
    public static String responderMensagem(int segundos, int resposta) throws Exception {
        AtomicReference<JOptionPane> painel = new AtomicReference<>();
        esperar(segundos, () -> {
            List<JOptionPane> abertos = mensagensAbertas();
            // The first pane found in any showing window is the one answered.
            painel.set(abertos.isEmpty() ? null : abertos.get(0));
            return painel.get() != null;
        });
        String mensagem = naEdt(() -> String.valueOf(painel.get().getMessage()));
        // Setting the value of a pane shown by JOptionPane's show methods closes its dialog with
        // that answer.
        edt(() -> painel.get().setValue(resposta));
        return mensagem;
    }

    /**
     * A private field of the screen (its components are private and unnamed).
     */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object tela, String nome) {
        // getDeclaredField sees only the class's own fields, so the search walks up through the
        // superclasses.
        for (Class<?> tipo = tela.getClass(); tipo != null; tipo = tipo.getSuperclass()) {
            try {
                Field f = tipo.getDeclaredField(nome);
                f.setAccessible(true);
                return (T) f.get(tela);
            } catch (NoSuchFieldException ex) {
                // try the superclass
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        throw new IllegalStateException("campo " + nome + " não encontrado em " + tela.getClass().getName());
    }

    public static void escrever(Object tela, String nome, String texto) throws Exception {
        edt(() -> Telas.<JTextComponent>campo(tela, nome).setText(texto));
    }

    public static void clicar(AbstractButton botao) {
        // Queued without waiting, so a click that opens a modal dialog does not block the test
        // thread.
        SwingUtilities.invokeLater(botao::doClick);
    }

    public static <T extends Component> T porNome(Container c, String nome, Class<T> tipo) {
        for (T comp : componentes(c, tipo)) {
            if (nome.equals(comp.getName())) {
                return comp;
            }
        }
        throw new IllegalStateException("componente " + nome + " não encontrado");
    }

    /**
     * Depth-first over all nested containers; a match is still searched inside, so nested matches
     * are found too.
     */
    public static <T> List<T> componentes(Container c, Class<T> tipo) {
        List<T> achados = new ArrayList<>();
        for (Component comp : c.getComponents()) {
            if (tipo.isInstance(comp)) {
                achados.add(tipo.cast(comp));
            }
            if (comp instanceof Container) {
                achados.addAll(componentes((Container) comp, tipo));
            }
        }
        return achados;
    }

    private static List<JOptionPane> mensagensAbertas() {
        List<JOptionPane> abertos = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                abertos.addAll(componentes(w, JOptionPane.class));
            }
        }
        return abertos;
    }

    private static List<String> mensagensNaTela() {
        List<String> textos = new ArrayList<>();
        for (JOptionPane p : mensagensAbertas()) {
            textos.add(String.valueOf(p.getMessage()));
        }
        for (Window w : Window.getWindows()) {
            // UtilMessage windows show their text in a JTextPane, not a JOptionPane.
            if (w instanceof UtilMessage && w.isShowing()) {
                for (JTextPane t : componentes(w, JTextPane.class)) {
                    textos.add(t.getText());
                }
            }
        }
        return textos;
    }

    private static List<String> janelasAbertas() {
        List<String> abertas = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                abertas.add(w.getClass().getSimpleName());
            }
        }
        return abertas;
    }
}
