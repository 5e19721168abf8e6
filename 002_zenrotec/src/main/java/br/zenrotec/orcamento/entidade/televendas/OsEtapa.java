/*
 * Records one etapa of an Os with references to the Os, an OsTipoStatus and a Usuario, plus an int
 * cdOsEtapa, a timestamp and obs text; close to OrcEtapa, but every link here is an object.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Date;

public class OsEtapa {

    private Os cdOs;
    private int cdOsEtapa;
    /**
     * Holds the OsTipoStatus object, whose own int key is cdOsTipoStatus; null until set.
     */
    private OsTipoStatus cdOsTipoStatus;
    private Usuario cdUsu;
    private Date dthrEtapa;
    private String obs;

    public Os getCdOs() {
        return cdOs;
    }

    public void setCdOs(Os cdOs) {
        this.cdOs = cdOs;
    }

    public int getCdOsEtapa() {
        return cdOsEtapa;
    }

    public void setCdOsEtapa(int cdOsEtapa) {
        this.cdOsEtapa = cdOsEtapa;
    }

    public OsTipoStatus getCdOsTipoStatus() {
        return cdOsTipoStatus;
    }

    public void setCdOsTipoStatus(OsTipoStatus cdOsTipoStatus) {
        this.cdOsTipoStatus = cdOsTipoStatus;
    }

    public Usuario getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(Usuario cdUsu) {
        this.cdUsu = cdUsu;
    }

    public Date getDthrEtapa() {
        return dthrEtapa;
    }

    public void setDthrEtapa(Date dthrEtapa) {
        this.dthrEtapa = dthrEtapa;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }
}
