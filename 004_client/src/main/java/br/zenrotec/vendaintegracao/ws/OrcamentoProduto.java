package br.zenrotec.vendaintegracao.ws;

import java.math.BigDecimal;

/**
 * Product of an order item; the entity's fields, the screen sets price and points as float.
 */
public class OrcamentoProduto extends br.zenrotec.orcamento.entidade.OrcamentoProduto {

    public void setVlrTabela(float vlrTabela) {
        setVlrTabela(new BigDecimal(Float.toString(vlrTabela)));
    }

    public void setQtdePontoFidel(float qtdePontoFidel) {
        setQtdePontoFidel(new BigDecimal(Float.toString(qtdePontoFidel)));
    }
}
