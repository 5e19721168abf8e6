/*
 * Pairs one OrcamentoItens with a selection flag, a product text, a saldo and a qtdeReceita, plus
 * its own list of Lote entries. The list starts null and is created on the first addLoteToLotes
 * call, or replaced through setLotes.
 */
package br.zenrotec.orcamento.entidade;

import java.util.ArrayList;
import java.util.List;

public class OrcamentoItensControlados {
    private boolean selected;
    private String produto;
    private int saldo;
    private int qtdeReceita;
    private OrcamentoItens oi;
    private List<Lote> lotes;

    public OrcamentoItensControlados() {
    }

    public OrcamentoItensControlados(boolean selected, String produto, int saldo, int qtdeReceita, OrcamentoItens orcamentoItens) {
        this.selected = selected;
        this.produto = produto;
        this.saldo = saldo;
        this.qtdeReceita = qtdeReceita;
        this.oi = orcamentoItens;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getProduto() {
        return produto;
    }

    public void setProduto(String produto) {
        this.produto = produto;
    }

    public int getSaldo() {
        return saldo;
    }

    public void setSaldo(int saldo) {
        this.saldo = saldo;
    }

    public int getQtdeReceita() {
        return qtdeReceita;
    }

    public void setQtdeReceita(int qtdeReceita) {
        this.qtdeReceita = qtdeReceita;
    }

    public OrcamentoItens getOi() {
        return oi;
    }

    public void setOi(OrcamentoItens oi) {
        this.oi = oi;
    }

    public List<Lote> getLotes() {
        return lotes;
    }

    public void setLotes(List<Lote> lotes) {
        this.lotes = lotes;
    }

    /**
     * Creates the ArrayList on first use, so callers can add without checking for null. Later
     * calls append to the existing list, including one passed in through setLotes.
     */
    public void addLoteToLotes(Lote lote) {
        if (lotes == null) {
            lotes = new ArrayList<Lote>();
            lotes.add(lote);
        } else {
            lotes.add(lote);
        }
    }

    /**
     * Each labelled value sits on its own line using the platform separator. The item part relies
     * on OrcamentoItens.toString, which needs its product set; a null oi prints as "null".
     */
    @Override
    public String toString() {
        String retorno = "";
        retorno += "Produto: " + this.produto + System.lineSeparator();
        retorno += "Saldo: " + this.saldo + System.lineSeparator();
        retorno += "Quantidade Receita: " + this.qtdeReceita + System.lineSeparator();
        retorno += "Orcamento Item: " + this.oi;
        return retorno;
    }

}
