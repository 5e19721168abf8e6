/*
 * Wraps a single int cdSaida, which is 0 until set; SaidaRetorno holds it as an object.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class Saida {

    private int cdSaida;

    public int getCdSaida() {
        return cdSaida;
    }

    public void setCdSaida(int cdSaida) {
        this.cdSaida = cdSaida;
    }
}
