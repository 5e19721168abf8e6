/*
 * Combo box renderer that keeps the default selection look and shows a payment kind by its
 * description.
 */
package br.zenrotec.orcamento.client.render.televendas;

import br.zenrotec.vendaintegracao.ws.TipoPagamentoMoeda;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a payment kind in a combo box by its description.
 */
public class MoedaRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Other values, null included, keep the text the super call set.
        if (value instanceof TipoPagamentoMoeda) {
            setText(((TipoPagamentoMoeda) value).getDsTipoPag());
        }
        return this;
    }
}
