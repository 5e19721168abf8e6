package br.zenrotec.orcamento.client.geral;

import java.awt.Component;

import javax.swing.text.JTextComponent;

/**
 * Remembers the text a field held when it got the focus, so a key handler can tell whether the
 * user changed it.
 */
public class MemoryData {

    /**
     * One remembered field for the whole client, shared by every screen. Each set replaces the
     * previous one.
     */
    private static Component componente;
    private static String valor;

    private MemoryData() {
    }

    public static void set(Component c) {
        componente = c;
        valor = getTexto(c);
    }

    /**
     * True when the component is not the remembered one or its text differs from the remembered
     * text.
     */
    public static boolean isNotValueMemory(Component c) {
        if (c != componente) {
            return true;
        }
        String atual = getTexto(c);
        // A non-text component reads as null, so for the remembered one the answer is false.
        return atual == null ? valor != null : !atual.equals(valor);
    }

    private static String getTexto(Component c) {
        return c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
    }
}
