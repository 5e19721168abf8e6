/*
 * Holds one repasse of a pendencia as flat values: company, branch and pendencia codes as ints,
 * plus a Date, an obs text and the Usuario. Unlike PendenciaItem, it keeps cdPendencia as a bare
 * int.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Date;

public class PendenciaRepasse {

    private int cdEmp;
    private int cdFilial;
    private int cdPendencia;
    /**
     * The Date reference is stored and returned as given, so changing that Date object elsewhere
     * changes the value held here.
     */
    private Date dtHr;
    private String obs;
    private Usuario usu;

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public int getCdPendencia() {
        return cdPendencia;
    }

    public void setCdPendencia(int cdPendencia) {
        this.cdPendencia = cdPendencia;
    }

    public Date getDtHr() {
        return dtHr;
    }

    public void setDtHr(Date dtHr) {
        this.dtHr = dtHr;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public Usuario getUsu() {
        return usu;
    }

    public void setUsu(Usuario usu) {
        this.usu = usu;
    }
}
