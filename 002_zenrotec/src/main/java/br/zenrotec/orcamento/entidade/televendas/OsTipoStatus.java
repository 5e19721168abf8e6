/*
 * Pairs an int cdOsTipoStatus with its dsOsTipoStatus text; OsEtapa refers to it by object through
 * a field of the same name.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class OsTipoStatus {

    private int cdOsTipoStatus;
    private String dsOsTipoStatus;

    public int getCdOsTipoStatus() {
        return cdOsTipoStatus;
    }

    public void setCdOsTipoStatus(int cdOsTipoStatus) {
        this.cdOsTipoStatus = cdOsTipoStatus;
    }

    public String getDsOsTipoStatus() {
        return dsOsTipoStatus;
    }

    public void setDsOsTipoStatus(String dsOsTipoStatus) {
        this.dsOsTipoStatus = dsOsTipoStatus;
    }
}
