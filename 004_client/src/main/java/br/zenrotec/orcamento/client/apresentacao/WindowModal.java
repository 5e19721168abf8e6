package br.zenrotec.orcamento.client.apresentacao;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

/**
 * Base of the modal screens (Tela*): a JDialog that walks its own components to clear the text
 * fields, select a field's text on focus and hand every key press to the screen itself, so the
 * screen's keyPressed (Enter moves the focus on) works on all of its fields.
 */
public class WindowModal extends JDialog implements KeyListener {

    public WindowModal(Window owner, String title) {
        super(owner, title);
    }

    /**
     * Registers this dialog as key listener of every component in the content pane.
     */
    public void ativarEnter() {
        // Only components already in the content pane get the listener, so call this after the
        // screen is built. Each call adds the dialog again, and a key then reaches keyPressed once
        // per call.
        for (Component c : getComponentes(getContentPane())) {
            c.addKeyListener(this);
        }
    }

    /**
     * Selects the whole text of a text field when it gains the focus.
     */
    public void ativarSelecaoValor() {
        for (Component c : getComponentes(getContentPane())) {
            if (c instanceof JTextComponent) {
                final JTextComponent campo = (JTextComponent) c;
                // Each call adds one more focus listener to every text field.
                campo.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        campo.selectAll();
                    }
                });
            }
        }
    }

    /**
     * Empties every text field of the content pane.
     */
    public void limparCampos() {
        for (Component c : getComponentes(getContentPane())) {
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).setText("");
            }
        }
    }

    /**
     * Depth-first walk that lists a container before its children, so fields in nested panels are
     * included. Every Swing component is a Container, so their children are walked too.
     */
    private java.util.List<Component> getComponentes(Container container) {
        java.util.List<Component> componentes = new java.util.ArrayList<>();
        for (Component c : container.getComponents()) {
            componentes.add(c);
            if (c instanceof Container) {
                componentes.addAll(getComponentes((Container) c));
            }
        }
        return componentes;
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Empty here. A screen overrides it to handle the keys its fields pass on after ativarEnter.
     */
    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }
}
