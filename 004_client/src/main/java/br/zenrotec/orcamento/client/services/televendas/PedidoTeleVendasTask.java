package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.Orcamento;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;

/**
 * Sends the order to the televendas central; the result is the order number (-1 while the
 * central is busy, 0 when it failed).
 */
public class PedidoTeleVendasTask extends SwingWorkerPanel<Integer> {

    private final Orcamento orcamento;
    private final VendaIntegracaoSRV servico;

    public PedidoTeleVendasTask(Orcamento orcamento, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.orcamento = orcamento;
        this.servico = servico;
    }

    /**
     * The Integer covers three cases: an order number, -1 while the central is busy, and 0 on
     * failure. A caller must tell them apart before using it as a number.
     */
    @Override
    protected Integer doInBackground() throws Exception {
        return servico.gravarPedido(orcamento);
    }
}
