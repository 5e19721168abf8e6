/*
 * Loads in the background the delivery types the service lists for one branch code, returning the
 * service's collection directly.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.TipoEntrega;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The delivery types of a delivering branch, with their fees.
 */
public class TipoEntregaTask extends SwingWorkerPanel<Collection<TipoEntrega>> {

    private final int cdFilial;
    private final VendaIntegracaoSRV servico;

    public TipoEntregaTask(int cdFilial, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.cdFilial = cdFilial;
        this.servico = servico;
    }

    @Override
    protected Collection<TipoEntrega> doInBackground() throws Exception {
        // Nothing here filters or sorts the result; an empty or null answer reaches the caller
        // exactly as the service gave it.
        return servico.getTiposEntrega(cdFilial);
    }
}
