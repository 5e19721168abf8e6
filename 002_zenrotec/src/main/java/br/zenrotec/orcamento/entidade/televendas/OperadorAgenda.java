/*
 * Holds one agenda entry as the flat int keys cdAgenda, cdCli, cdEmp and cdUsu plus three Date
 * fields, a free-text obs and an ativa flag. The links to other records are plain ints, not object
 * references, so nothing here checks that they exist.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.Date;

public class OperadorAgenda {

    private int cdAgenda;
    private int cdCli;
    private int cdEmp;
    private int cdUsu;
    /**
     * No Date is compared to another here, so an order such as dtCad before dtFim is not enforced;
     * each setter keeps the caller's mutable Date instance.
     */
    private Date dtAgenda;
    private String obs;
    private boolean ativa;
    private Date dtCad;
    private Date dtFim;

    public int getCdAgenda() {
        return cdAgenda;
    }

    public void setCdAgenda(int cdAgenda) {
        this.cdAgenda = cdAgenda;
    }

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }

    public Date getDtAgenda() {
        return dtAgenda;
    }

    public void setDtAgenda(Date dtAgenda) {
        this.dtAgenda = dtAgenda;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public boolean isAtiva() {
        return ativa;
    }

    public void setAtiva(boolean ativa) {
        this.ativa = ativa;
    }

    public Date getDtCad() {
        return dtCad;
    }

    public void setDtCad(Date dtCad) {
        this.dtCad = dtCad;
    }

    public Date getDtFim() {
        return dtFim;
    }

    public void setDtFim(Date dtFim) {
        this.dtFim = dtFim;
    }
}
