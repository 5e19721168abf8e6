/*
 * Pairs int id with int stsEnvio, both 0 until set; no stsEnvio values are defined here.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class OrcLocamotoRetorno {

    private int id;
    private int stsEnvio;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStsEnvio() {
        return stsEnvio;
    }

    public void setStsEnvio(int stsEnvio) {
        this.stsEnvio = stsEnvio;
    }
}
