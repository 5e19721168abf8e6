/*
 * Queries the service for the delivering branches of one call centre in one city, with both codes
 * fixed when the task is built and read only in doInBackground.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.FilialTelevendas;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The branches of a call centre (cdFilial) that deliver in the city of the address (cdCidLogra).
 */
public class FilialEntregaTask extends SwingWorkerPanel<Collection<FilialTelevendas>> {

    private final int cdFilial;
    private final int cdCidLogra;
    private final VendaIntegracaoSRV servico;

    public FilialEntregaTask(int cdFilial, int cdCidLogra, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.cdFilial = cdFilial;
        this.cdCidLogra = cdCidLogra;
        this.servico = servico;
    }

    @Override
    protected Collection<FilialTelevendas> doInBackground() throws Exception {
        // Argument order is call centre, then city; both are int, so swapping them at construction
        // compiles and silently queries another pair.
        return servico.getFiliaisEntrega(cdFilial, cdCidLogra);
    }
}
