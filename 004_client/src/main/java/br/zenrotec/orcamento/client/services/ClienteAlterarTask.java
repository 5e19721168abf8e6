/*
 * Task that saves a customer's changes through the service it is given, and passes the parent
 * window and message to SwingWorkerPanel.
 */
package br.zenrotec.orcamento.client.services;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.orcamento.api.OrcamentoSRVService;
import br.zenrotec.orcamento.entidade.Cliente;

import java.awt.Window;

/**
 * Saves the changes of a customer through the given service (online or offline).
 */
public class ClienteAlterarTask extends SwingWorkerPanel<Integer> {

    private final Cliente cliente;
    private final OrcamentoSRVService servico;

    public ClienteAlterarTask(Cliente cliente, OrcamentoSRVService servico, Window parent, String message) {
        super(parent, message);
        this.cliente = cliente;
        this.servico = servico;
    }

    @Override
    protected Integer doInBackground() throws Exception {
        // The Integer returned by uptCliente becomes the task's result.
        return servico.uptCliente(cliente);
    }
}
