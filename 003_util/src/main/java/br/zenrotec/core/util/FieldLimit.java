package br.zenrotec.core.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that cuts input past a maximum length and, when asked, turns it to upper case.
 */
public class FieldLimit extends PlainDocument {

    private final int limite;
    private final boolean maiusculo;

    public FieldLimit(int limite, boolean maiusculo) {
        this.limite = limite;
        this.maiusculo = maiusculo;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        if (getLength() + str.length() > limite) {
            str = str.substring(0, Math.max(0, limite - getLength()));
        }
        super.insertString(offs, maiusculo ? str.toUpperCase() : str, a);
    }
}
