/*
 * Loads the payment terms for a duplicata through the service in the background, returning
 * whatever collection the service gives.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.CondicaoPagamento;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The payment terms the televendas central offers for a duplicata.
 */
public class CondicaoPagtoDupTask extends SwingWorkerPanel<Collection<CondicaoPagamento>> {

    private final VendaIntegracaoSRV servico;

    public CondicaoPagtoDupTask(VendaIntegracaoSRV servico, Window parent) {
        // Only the owner window reaches the base panel; this task passes no message text.
        super(parent);
        this.servico = servico;
    }

    @Override
    protected Collection<CondicaoPagamento> doInBackground() throws Exception {
        return servico.getCondicoesPagamentoDuplicata();
    }
}
