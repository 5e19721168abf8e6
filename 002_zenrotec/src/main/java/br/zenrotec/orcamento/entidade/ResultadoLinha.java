package br.zenrotec.orcamento.entidade;

import java.util.ArrayList;
import java.util.List;

/**
 * One data line of a ResultadoConsulta, its values in column order.
 */
public class ResultadoLinha extends Entidade {

	private static final long serialVersionUID = 1L;
	private List<String> valores = new ArrayList<String>();

	public List<String> getValores() {
		return valores;
	}

	public void setValores(List<String> valores) {
		this.valores = valores;
	}

	/**
	 * Appends to the current list. This fails if setValores passed null or a fixed-size list.
	 */
	public void add(String valor) {
		valores.add(valor);
	}
}
