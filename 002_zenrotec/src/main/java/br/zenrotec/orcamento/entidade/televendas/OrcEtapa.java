/*
 * Records one etapa of an Orc: the ints cdOrcEtapa and cdTipo, the linked Usuario, a dthrEtapa
 * timestamp, a TipoEtapa reference and the two free-text fields obsEtapa and motivo.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Date;

public class OrcEtapa {

    private int cdOrcEtapa;
    /**
     * cdTipo is a bare int while cdEtapas holds a TipoEtapa object; nothing here keeps the two
     * consistent, so callers must set both.
     */
    private int cdTipo;
    private Usuario cdUsu;
    /**
     * The setter keeps the caller's mutable Date instance, so later changes to it show through
     * this field.
     */
    private Date dthrEtapa;
    /**
     * obsEtapa and motivo are independent Strings; either may stay null.
     */
    private String obsEtapa;
    private TipoEtapa cdEtapas;
    private String motivo;

    public int getCdOrcEtapa() {
        return cdOrcEtapa;
    }

    public void setCdOrcEtapa(int cdOrcEtapa) {
        this.cdOrcEtapa = cdOrcEtapa;
    }

    public int getCdTipo() {
        return cdTipo;
    }

    public void setCdTipo(int cdTipo) {
        this.cdTipo = cdTipo;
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

    public String getObsEtapa() {
        return obsEtapa;
    }

    public void setObsEtapa(String obsEtapa) {
        this.obsEtapa = obsEtapa;
    }

    public TipoEtapa getCdEtapas() {
        return cdEtapas;
    }

    public void setCdEtapas(TipoEtapa cdEtapas) {
        this.cdEtapas = cdEtapas;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }
}
