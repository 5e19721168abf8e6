/*
 * Combo box renderer that keeps the default selection look and labels a delivery type with its
 * description and fee.
 */
package br.zenrotec.orcamento.client.render.televendas;

import br.zenrotec.core.util.Utils;
import br.zenrotec.vendaintegracao.ws.TipoEntrega;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a delivery type in a combo box with its fee, as "description - R$ fee".
 */
public class TipoEntregaRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The super call sets the colours and a default text, and only TipoEntrega values get the
        // custom label.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof TipoEntrega) {
            TipoEntrega te = (TipoEntrega) value;
            // The fee goes through Utils.formatoNR before it is joined after " - R$ ".
            setText(te.getDsTipoEntrega() + " - R$ " + Utils.formatoNR.format(te.getTaxaEntrega()));
        }
        return this;
    }
}
