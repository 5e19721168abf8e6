/*
 * Pairs a barcode, kept as a String so any leading zeros are preserved, with an int product code.
 * Both are set and read without checks.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class ProdutoCdBarra {

    private String cdBarra;
    private int cdProd;

    public String getCdBarra() {
        return cdBarra;
    }

    public void setCdBarra(String cdBarra) {
        this.cdBarra = cdBarra;
    }

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }
}
