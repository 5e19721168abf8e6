package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.ParEntrega;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;

/**
 * The delivery parameter of a branch for the city of the address and a delivery type: when the
 * order is delivered.
 */
public class ParamEntregaTask extends SwingWorkerPanel<ParEntrega> {

    private final int cdFilial;
    private final int cdCidLogra;
    private final int cdTipoEntrega;
    private final VendaIntegracaoSRV servico;

    /**
     * Three int codes in a row: branch, city of the address, delivery type. They reach
     * getParEntrega in this order, and swapping any two still compiles.
     */
    public ParamEntregaTask(int cdFilial, int cdCidLogra, int cdTipoEntrega, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.cdFilial = cdFilial;
        this.cdCidLogra = cdCidLogra;
        this.cdTipoEntrega = cdTipoEntrega;
        this.servico = servico;
    }

    /**
     * Answers one ParEntrega, not a collection.
     */
    @Override
    protected ParEntrega doInBackground() throws Exception {
        return servico.getParEntrega(cdFilial, cdCidLogra, cdTipoEntrega);
    }
}
