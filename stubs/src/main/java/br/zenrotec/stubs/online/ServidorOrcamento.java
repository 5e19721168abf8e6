/*
 * Stand-in for the central online server (the OrcamentoSRVService that GerenteOrcamento.service
 * holds when the program runs online). OrcamentoSRVService carries no @WebService, so the JAX-WS
 * runtime cannot bind it: this server runs inside the program, doing the real work on the local
 * database as the offline service does (it is a ServicoAdapter), plus what ServicoAdapter hands to
 * the server or leaves out: the customer's delivery-fee flag (getTaxaEntrega) and the external
 * points adjustments.
 *
 * Start: java -cp <jar and dependencies> br.zenrotec.stubs.online.ServidorOrcamento
 * (same working directory and config/ as the program): installs itself in
 * GerenteOrcamento.service, then runs the program's own start, GerenteOrcamento.main.
 */
package br.zenrotec.stubs.online;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteOrcamento;
import br.zenrotec.orcamento.client.apresentacao.GerenteOrcamento;
import br.zenrotec.orcamento.client.offline.services.ServicoAdapter;
import br.zenrotec.orcamento.entidade.PontosExt;

import java.sql.Connection;
import java.sql.SQLException;

public class ServidorOrcamento extends ServicoAdapter {

    public static void main(String[] args) {
        GerenteOrcamento.service = new ServidorOrcamento();
        GerenteOrcamento.main(args);
    }

    /**
     * The customer's "não cobrar entrega" flag: 0 charges the delivery fee.
     */
    @Override
    public int getTaxaEntrega(int codCliente) throws AplicacaoException {
        try (Connection conexao = ConexaoLocal.getInstance().getConnection()) {
            return new CadastraClienteOrcamento(conexao).getTaxaEntrega(codCliente);
        } catch (SQLException ex) {
            throw new AplicacaoException(ex);
        }
    }

    @Override
    public boolean inserirCreditoPontosAjusteExterno(PontosExt pontos) throws AplicacaoException {
        return inserirCreditoPontosAjusteExterno(ConexaoLocal.getInstance().getConnection(), pontos);
    }

    @Override
    public boolean inserirDebitoPontosAjusteExterno(PontosExt pontos) throws AplicacaoException {
        return inserirDebitoPontosAjusteExterno(ConexaoLocal.getInstance().getConnection(), pontos);
    }
}
