/*
 * Marks an Orc by its cdEmp, cdFilial and cdOrc triple together with a dtRegistro timestamp; the
 * triple is plain ints, so no link to an Orc object is kept.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.Date;

public class OrcPendencia {

    private int cdEmp;
    private int cdFilial;
    private int cdOrc;
    /**
     * Null until set; the setter keeps the caller's Date instance.
     */
    private Date dtRegistro;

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

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public Date getDtRegistro() {
        return dtRegistro;
    }

    public void setDtRegistro(Date dtRegistro) {
        this.dtRegistro = dtRegistro;
    }
}
