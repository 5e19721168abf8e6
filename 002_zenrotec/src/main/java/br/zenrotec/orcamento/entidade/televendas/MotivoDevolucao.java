/*
 * Holds an int cdMotDev, its dsMotDev text and an ativo flag; OrcDev refers to it through its
 * cdMotDev field. ativo is false on a new instance until setAtivo(true).
 */
package br.zenrotec.orcamento.entidade.televendas;

public class MotivoDevolucao {

    private int cdMotDev;
    private String dsMotDev;
    private boolean ativo;

    public int getCdMotDev() {
        return cdMotDev;
    }

    public void setCdMotDev(int cdMotDev) {
        this.cdMotDev = cdMotDev;
    }

    public String getDsMotDev() {
        return dsMotDev;
    }

    public void setDsMotDev(String dsMotDev) {
        this.dsMotDev = dsMotDev;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }
}
