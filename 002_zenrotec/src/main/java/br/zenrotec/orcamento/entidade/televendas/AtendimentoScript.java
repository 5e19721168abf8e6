/*
 * Holds one named text with its code, user code and two dates as plain properties. Nothing here
 * fills in the dates or checks the text.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.Date;

public class AtendimentoScript {

    private int cdScript;
    private int cdUsu;
    private String dsNome;
    private Date dtCad;
    /**
     * No setter updates dtUltAlt when another field changes, so a caller must set it.
     */
    private Date dtUltAlt;
    /**
     * Stored as one String, unchanged, with no length limit or parsing applied here.
     */
    private String script;

    public int getCdScript() {
        return cdScript;
    }

    public void setCdScript(int cdScript) {
        this.cdScript = cdScript;
    }

    public int getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }

    public String getDsNome() {
        return dsNome;
    }

    public void setDsNome(String dsNome) {
        this.dsNome = dsNome;
    }

    public Date getDtCad() {
        return dtCad;
    }

    public void setDtCad(Date dtCad) {
        this.dtCad = dtCad;
    }

    public Date getDtUltAlt() {
        return dtUltAlt;
    }

    public void setDtUltAlt(Date dtUltAlt) {
        this.dtUltAlt = dtUltAlt;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
