/*
 * A DocumentFilter that caps a text component's length. Inserts are routed through replace(),
 * which trims the incoming text to the room left before passing it on.
 */
package br.zenrotec.orcamento.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter that keeps a text no longer than a maximum length; input past it is cut.
 */
public class LengthFilter extends DocumentFilter {

    private final int tamanhoMaximo;

    public LengthFilter(int tamanhoMaximo) {
        this.tamanhoMaximo = tamanhoMaximo;
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
        replace(fb, offset, 0, string, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        if (text == null) {
            text = "";
        }
        // The text being replaced counts as freed room. For example, with a limit of 10, a
        // document of 8 characters and 2 of them replaced, livre is 10 - 6 = 4, so a 6-character
        // paste keeps its first 4.
        int livre = tamanhoMaximo - (fb.getDocument().getLength() - length);
        if (text.length() > livre) {
            // If the document is already over the limit, livre is negative, and Math.max cuts the
            // text to nothing.
            text = text.substring(0, Math.max(0, livre));
        }
        super.replace(fb, offset, length, text, attrs);
    }
}
