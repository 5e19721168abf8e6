/*
 * Asks the televendas service for its call centres as one background job: the constructor hands
 * the owner window and message to the base panel and keeps the service, and doInBackground makes
 * the single call.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.FilialTelevendas;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The call centres of the televendas central.
 */
public class CentralTelevendasTask extends SwingWorkerPanel<Collection<FilialTelevendas>> {

    private final VendaIntegracaoSRV servico;

    public CentralTelevendasTask(VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.servico = servico;
    }

    @Override
    protected Collection<FilialTelevendas> doInBackground() throws Exception {
        // Exceptions from the service propagate out of doInBackground unchanged.
        return servico.getCentraisTelevendas();
    }
}
