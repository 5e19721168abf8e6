/*
 * Looks up the addresses of one CEP through the service in the background, returning the service's
 * collection directly.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.core.util.panel.SwingWorkerPanel;
import br.zenrotec.vendaintegracao.ws.Logradouro;
import br.zenrotec.vendaintegracao.ws.VendaIntegracaoSRV;

import java.awt.Window;
import java.util.Collection;

/**
 * The addresses of a CEP (digits only).
 */
public class LogradouroByCepTask extends SwingWorkerPanel<Collection<Logradouro>> {

    private final String cep;
    private final VendaIntegracaoSRV servico;

    public LogradouroByCepTask(String cep, VendaIntegracaoSRV servico, Window parent, String message) {
        super(parent, message);
        this.cep = cep;
        this.servico = servico;
    }

    @Override
    protected Collection<Logradouro> doInBackground() throws Exception {
        // The CEP goes out exactly as stored: nothing here trims it, strips punctuation or checks
        // it for null.
        return servico.getLogradouroByCep(cep);
    }
}
