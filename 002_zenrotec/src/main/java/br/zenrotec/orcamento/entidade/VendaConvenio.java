/*
 * Holds one VendaConvenio row as a plain mutable bean: the int codes cdFilial, cdCx, nrEcf, parc,
 * cdCli and cdConv, the dates dtVd and dtFecha, and the amount vlrConv. No method validates or
 * derives any value. Unset ints read as 0 and unset dates as null.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

public class VendaConvenio {
    private int cdFilial;
    private int cdCx;
    private Date dtVd;
    private Date dtFecha;
    private int nrEcf;
    private int parc;
    /**
     * A double, unlike the BigDecimal amounts elsewhere in this package. A value such as 0.1 is
     * held as the nearest binary fraction.
     */
    private double vlrConv;
    private int cdCli;
    private int cdConv;
    
    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public int getCdCx() {
        return cdCx;
    }

    public void setCdCx(int cdCx) {
        this.cdCx = cdCx;
    }

    public Date getDtVd() {
        return dtVd;
    }

    public void setDtVd(Date dtVd) {
        this.dtVd = dtVd;
    }

    public Date getDtFecha() {
        return dtFecha;
    }

    public void setDtFecha(Date dtFecha) {
        this.dtFecha = dtFecha;
    }

    public int getNrEcf() {
        return nrEcf;
    }

    public void setNrEcf(int nrEcf) {
        this.nrEcf = nrEcf;
    }

    public int getParc() {
        return parc;
    }

    public void setParc(int parc) {
        this.parc = parc;
    }

    public double getVlrConv() {
        return vlrConv;
    }

    public void setVlrConv(double vlrConv) {
        this.vlrConv = vlrConv;
    }

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public int getCdConv() {
        return cdConv;
    }

    public void setCdConv(int cdConv) {
        this.cdConv = cdConv;
    }
}
