/*
 * Groups a Medico, a ClienteReceitas and a list of OrcamentoItensControlados into one record; it
 * only holds references and adds no rules between them.
 */
package br.zenrotec.orcamento.entidade;

import java.util.List;

/**
 * Prescription of a controlled product: doctor, customer prescription data and the items it covers.
 */
public class ReceitasControlados extends Entidade {

	private static final long serialVersionUID = 1L;
	private Medico medicoReceita;
	private ClienteReceitas clienteReceitas;
	/**
	 * Null until set. The getter returns the caller's list itself, so adding items through it
	 * changes the list held here.
	 */
	private List<OrcamentoItensControlados> orcamentoItensControlados;

	public Medico getMedicoReceita() {
		return medicoReceita;
	}

	public void setMedicoReceita(Medico medicoReceita) {
		this.medicoReceita = medicoReceita;
	}

	public ClienteReceitas getClienteReceitas() {
		return clienteReceitas;
	}

	public void setClienteReceitas(ClienteReceitas clienteReceitas) {
		this.clienteReceitas = clienteReceitas;
	}

	public List<OrcamentoItensControlados> getOrcamentoItensControlados() {
		return orcamentoItensControlados;
	}

	public void setOrcamentoItensControlados(List<OrcamentoItensControlados> orcamentoItensControlados) {
		this.orcamentoItensControlados = orcamentoItensControlados;
	}
}
