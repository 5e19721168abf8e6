package br.zenrotec.vendaintegracao.ws;

/**
 * Card of an order payment; trnPos marks a card paid on the courier's terminal.
 */
public class OrcPagCartao extends br.zenrotec.orcamento.entidade.televendas.OrcPagCartao {

    /**
     * False by default, so a new card is not a terminal payment until set.
     */
    private boolean trnPos;

    public boolean isTrnPos() {
        return trnPos;
    }

    public void setTrnPos(boolean trnPos) {
        this.trnPos = trnPos;
    }
}
