/*
 * Wraps one loyalty exchange item chosen for redemption, pairing it with a quantity and a
 * price-basis code fixed at construction. Point and money totals are computed on each call from
 * the wrapped item and the current quantity. Equality and hashing use only the wrapped item, so
 * two selections of the same item with different quantities or codes compare equal and collapse to
 * one entry in a hash set.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Objects;

public class ProdutoFidelidadeTrocaSelected {
    
    private int                    quantidade;
    private final int              tipoValor;
    private final ProdutoFidelidadeTroca troca;

    public ProdutoFidelidadeTrocaSelected(int tipoValor, ProdutoFidelidadeTroca troca) {
        this.tipoValor = tipoValor;
        this.troca = troca;
    }
    
    public int getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(int quantidade) {
        this.quantidade = quantidade;
    }

    public ProdutoFidelidadeTroca getTroca() {
        return troca;
    }

    public int getPontosTotal(){
        // Example: an item worth 50 points with quantidade 3 gives 150. quantidade starts at 0, so
        // the total is 0 until setQuantidade is called.
        return getTroca().getPontos() * quantidade;
    }
    
    public BigDecimal getValorTroca(){
        // The code chooses which price is used: 0 uses getVlrVenda, 1 getVlrCusto, 2 getVlrCompra
        // and 4 getVlrCustoMedio. Any other code, 3 included, reaches the default branch.
        switch (tipoValor) {
            case 0:
                return getTroca().getVlrVenda();
            case 1:
                return getTroca().getVlrCusto();
            case 2:
                return getTroca().getVlrCompra();
            case 4:
                return getTroca().getVlrCustoMedio();
            default:
                return new BigDecimal(0.01);
        }
    }

    public BigDecimal getValorTotalTroca(){
        return getValorTroca().multiply(new BigDecimal(quantidade));
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 17 * hash + Objects.hashCode(this.troca);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ProdutoFidelidadeTrocaSelected other = (ProdutoFidelidadeTrocaSelected) obj;
        return Objects.equals(this.troca, other.troca);
    }
    
    
    
}
