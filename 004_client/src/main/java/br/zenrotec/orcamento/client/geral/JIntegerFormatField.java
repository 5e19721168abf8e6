package br.zenrotec.orcamento.client.geral;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Text field that takes digits only. The check is on the typed keys, so a screen may still set
 * its own document (FieldLimit) for the length.
 */
public class JIntegerFormatField extends JTextField {

    public JIntegerFormatField() {
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                // Control characters such as backspace pass. Only typed keys are checked, so
                // pasted text and setText are not filtered.
                if (!Character.isDigit(c) && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        });
    }
}
