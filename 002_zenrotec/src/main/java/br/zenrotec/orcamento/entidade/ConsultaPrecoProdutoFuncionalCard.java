/*
 * Pairs an int cdProd with a double vlrTabela through plain accessors, on top of Entidade; both
 * start at zero until set.
 */
package br.zenrotec.orcamento.entidade;

public class ConsultaPrecoProdutoFuncionalCard extends Entidade {

    private int cdProd;
    private double vlrTabela;

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public double getVlrTabela() {
        return vlrTabela;
    }

    public void setVlrTabela(double vlrTabela) {
        this.vlrTabela = vlrTabela;
    }
}
