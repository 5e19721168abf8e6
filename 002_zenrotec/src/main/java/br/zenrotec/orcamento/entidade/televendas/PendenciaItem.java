/*
 * Records one entry of a Pendencia: the Pendencia it points to, its own int number, the
 * TipoPendenciaAcao taken, the Usuario, a text and a Date. Every reference is stored as given with
 * no checks, so any of them may be null.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Date;

public class PendenciaItem {

    /**
     * Despite the cd prefix, this field holds the whole Pendencia object and not its int code.
     * Read the code with getCdPendencia().getCdPendencia().
     */
    private Pendencia cdPendencia;
    private int cdPendenciaItem;
    private TipoPendenciaAcao cdTipoAcao;
    private Usuario cdUsu;
    private String dsAcao;
    private Date dtHr;

    public Pendencia getCdPendencia() {
        return cdPendencia;
    }

    public void setCdPendencia(Pendencia cdPendencia) {
        this.cdPendencia = cdPendencia;
    }

    public int getCdPendenciaItem() {
        return cdPendenciaItem;
    }

    public void setCdPendenciaItem(int cdPendenciaItem) {
        this.cdPendenciaItem = cdPendenciaItem;
    }

    public TipoPendenciaAcao getCdTipoAcao() {
        return cdTipoAcao;
    }

    public void setCdTipoAcao(TipoPendenciaAcao cdTipoAcao) {
        this.cdTipoAcao = cdTipoAcao;
    }

    public Usuario getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(Usuario cdUsu) {
        this.cdUsu = cdUsu;
    }

    public String getDsAcao() {
        return dsAcao;
    }

    public void setDsAcao(String dsAcao) {
        this.dsAcao = dsAcao;
    }

    public Date getDtHr() {
        return dtHr;
    }

    public void setDtHr(Date dtHr) {
        this.dtHr = dtHr;
    }
}
