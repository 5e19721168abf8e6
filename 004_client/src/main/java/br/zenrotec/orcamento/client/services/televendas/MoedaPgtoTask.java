/*
 * Asks the service in the background which payment kinds one branch accepts for one payment-terms
 * code; both codes are fixed when the task is built.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.TipoPagamentoMoeda;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The payment kinds a delivering branch accepts for the quotation's payment terms (cdFrmPgto).
 */
public class MoedaPgtoTask extends SwingWorkerPanel<Collection<TipoPagamentoMoeda>> {

    private final int cdFilial;
    private final int cdFrmPgto;
    private final VendaIntegracaoSRV servico;

    public MoedaPgtoTask(int cdFilial, int cdFrmPgto, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.cdFilial = cdFilial;
        this.cdFrmPgto = cdFrmPgto;
        this.servico = servico;
    }

    @Override
    protected Collection<TipoPagamentoMoeda> doInBackground() throws Exception {
        // Order is branch, then payment-terms code; both are int, so a swapped pair at
        // construction compiles and only shows up as a wrong answer.
        return servico.getMoedasPagamento(cdFilial, cdFrmPgto);
    }
}
