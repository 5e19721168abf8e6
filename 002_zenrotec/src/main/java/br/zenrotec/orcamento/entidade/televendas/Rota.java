/*
 * Holds a route's int code and its text in dsRoda; bean tools see that property as dsRoda,
 * spelling included.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class Rota {

    private int cdRota;
    private String dsRoda;

    public int getCdRota() {
        return cdRota;
    }

    public void setCdRota(int cdRota) {
        this.cdRota = cdRota;
    }

    public String getDsRoda() {
        return dsRoda;
    }

    public void setDsRoda(String dsRoda) {
        this.dsRoda = dsRoda;
    }
}
