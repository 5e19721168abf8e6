package br.zenrotec.orcamento.entidade.combo;

import br.zenrotec.orcamento.entidade.Lote;

import java.util.List;
import javax.swing.DefaultComboBoxModel;

/**
 * Combo model of the lot numbers of a product, in the order of the list given; the first one
 * starts selected.
 */
public class ComboLotes extends DefaultComboBoxModel<String> {

	private static final long serialVersionUID = 1L;

	public ComboLotes(List<Lote> lotes) {
		// A null list throws here; an empty one leaves the combo empty with nothing selected.
		for (Lote lote : lotes) {
			addElement(lote.getNumeroLote());
		}
	}
}
