/*
 * Callbacks for grid edits: quantity arrives with a row index, discount and price changes with the
 * row's object.
 */
package br.zenrotec.orcamento.interfaces;

import java.math.BigDecimal;

public interface IGirdNotification<T> {
    public void gridQtde(int linha, int qtde);
    public void gridPercDesc(T obj, BigDecimal perc);
    public void gridValorDesc(T obj, BigDecimal valorDesc);
    public void gridValor(T obj, BigDecimal valorUnit);

}
