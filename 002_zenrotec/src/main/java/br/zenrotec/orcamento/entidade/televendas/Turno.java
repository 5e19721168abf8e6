/*
 * Holds one turno: an int code, start and end Date values, and an observation text.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.Date;

public class Turno {

    private int cdTurno;
    /**
     * The end field is named drFim, while the start is hrInicio. Both Date references are stored
     * as given, and nothing here checks that the end falls after the start.
     */
    private Date drFim;
    private Date hrInicio;
    private String obsTurno;

    public int getCdTurno() {
        return cdTurno;
    }

    public void setCdTurno(int cdTurno) {
        this.cdTurno = cdTurno;
    }

    public Date getDrFim() {
        return drFim;
    }

    public void setDrFim(Date drFim) {
        this.drFim = drFim;
    }

    public Date getHrInicio() {
        return hrInicio;
    }

    public void setHrInicio(Date hrInicio) {
        this.hrInicio = hrInicio;
    }

    public String getObsTurno() {
        return obsTurno;
    }

    public void setObsTurno(String obsTurno) {
        this.obsTurno = obsTurno;
    }
}
