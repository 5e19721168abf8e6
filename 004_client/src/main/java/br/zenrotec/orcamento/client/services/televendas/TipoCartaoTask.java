/*
 * Loads in the background the card brands the service lists for one branch code given at
 * construction, returning the service's collection directly.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.TipoCartao;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The card brands a delivering branch accepts.
 */
public class TipoCartaoTask extends SwingWorkerPanel<Collection<TipoCartao>> {

    private final int cdFilial;
    private final VendaIntegracaoSRV servico;

    public TipoCartaoTask(int cdFilial, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.cdFilial = cdFilial;
        this.servico = servico;
    }

    @Override
    protected Collection<TipoCartao> doInBackground() throws Exception {
        // The branch code passes through unchecked, and any service exception propagates out of
        // doInBackground unhandled here.
        return servico.getTiposCartao(cdFilial);
    }
}
