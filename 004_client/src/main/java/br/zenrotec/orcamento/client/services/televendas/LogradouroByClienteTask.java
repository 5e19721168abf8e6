/*
 * Fetches in the background the addresses the service keeps for one customer code, fixed at
 * construction.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.Logradouro;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The delivery addresses already kept for a customer.
 */
public class LogradouroByClienteTask extends SwingWorkerPanel<Collection<Logradouro>> {

    private final int cdCli;
    private final VendaIntegracaoSRV servico;

    public LogradouroByClienteTask(int cdCli, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.cdCli = cdCli;
        this.servico = servico;
    }

    @Override
    protected Collection<Logradouro> doInBackground() throws Exception {
        // The code is sent as given; nothing here rejects zero or negative values, so that is left
        // to the service.
        return servico.getLogradouroByCliente(cdCli);
    }
}
