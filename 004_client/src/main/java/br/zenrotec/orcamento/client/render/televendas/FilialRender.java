/*
 * Combo box renderer that keeps the default selection look and replaces only the label text of
 * branch values.
 */
package br.zenrotec.orcamento.client.render.televendas;

import br.zenrotec.vendaintegracao.ws.FilialTelevendas;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a televendas branch in a combo box as "code - store".
 */
public class FilialRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Other values, null included, keep the text the super call set.
        if (value instanceof FilialTelevendas) {
            FilialTelevendas filial = (FilialTelevendas) value;
            setText(filial.getCdFilial() + " - " + filial.getLoja());
        }
        return this;
    }
}
