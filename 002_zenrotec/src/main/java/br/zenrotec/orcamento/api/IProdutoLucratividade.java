package br.zenrotec.orcamento.api;

import java.math.BigDecimal;

/**
 * What the profitability of a product line is computed from: quantity, unit value, liquid value and cost.
 */
public interface IProdutoLucratividade {

    /**
     * Quantity is a whole int, while all three values are BigDecimal.
     */
    int getQtdeItem();

    BigDecimal getVlrItem();

    BigDecimal getVlrLiquido();

    BigDecimal getVlrCusto();

}
