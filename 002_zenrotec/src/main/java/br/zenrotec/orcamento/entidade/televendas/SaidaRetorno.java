/*
 * Holds a whole Saida under the name cdSaida, so its int code is read as
 * getCdSaida().getCdSaida().
 */
package br.zenrotec.orcamento.entidade.televendas;

public class SaidaRetorno {

    private Saida cdSaida;

    public Saida getCdSaida() {
        return cdSaida;
    }

    public void setCdSaida(Saida cdSaida) {
        this.cdSaida = cdSaida;
    }
}
