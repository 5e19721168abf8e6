package br.zenrotec.vendaintegracao.ws;

/**
 * Product of an order item.
 * Not the entity OrcamentoProduto: its receita and produtoControlado have both an is- and a
 * get-reader, which JAXB cannot bind, so they would not travel; and the screen sets price and
 * points as float.
 */
public class OrcamentoProduto {

    private int cdProd;
    /**
     * An int with a single reader; under field access this field itself is what travels.
     */
    private int produtoControlado;
    /**
     * Price and points are float, as the screen sets them.
     */
    private float vlrTabela;
    private float qtdePontoFidel;
    private int tpDesconto;
    /**
     * The ws Receita, whose XMLGregorianCalendar setter takes the date in the service's form.
     */
    private Receita receita;

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public int getProdutoControlado() {
        return produtoControlado;
    }

    public void setProdutoControlado(int produtoControlado) {
        this.produtoControlado = produtoControlado;
    }

    public float getVlrTabela() {
        return vlrTabela;
    }

    public void setVlrTabela(float vlrTabela) {
        this.vlrTabela = vlrTabela;
    }

    public float getQtdePontoFidel() {
        return qtdePontoFidel;
    }

    public void setQtdePontoFidel(float qtdePontoFidel) {
        this.qtdePontoFidel = qtdePontoFidel;
    }

    public int getTpDesconto() {
        return tpDesconto;
    }

    public void setTpDesconto(int tpDesconto) {
        this.tpDesconto = tpDesconto;
    }

    public Receita getReceita() {
        return receita;
    }

    public void setReceita(Receita receita) {
        this.receita = receita;
    }
}
