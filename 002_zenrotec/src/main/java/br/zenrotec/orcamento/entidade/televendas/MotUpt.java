/*
 * Pairs an int cdMotivoUpt with its dsMotivoUpt text; both are stored exactly as given, with 0 and
 * null as the unset values.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class MotUpt {

    private int cdMotivoUpt;
    private String dsMotivoUpt;

    public int getCdMotivoUpt() {
        return cdMotivoUpt;
    }

    public void setCdMotivoUpt(int cdMotivoUpt) {
        this.cdMotivoUpt = cdMotivoUpt;
    }

    public String getDsMotivoUpt() {
        return dsMotivoUpt;
    }

    public void setDsMotivoUpt(String dsMotivoUpt) {
        this.dsMotivoUpt = dsMotivoUpt;
    }
}
