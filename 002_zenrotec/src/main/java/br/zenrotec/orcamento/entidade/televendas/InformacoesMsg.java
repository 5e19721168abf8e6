/*
 * Child of Informacoes: cdInfo holds the parent object, not an int, and nothing here adds this
 * message to the parent's informacoesMsgCollection, so linking both ways is the caller's job.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.Date;

public class InformacoesMsg {

    private Informacoes cdInfo;
    private int cdInfoMsg;
    private String dsMsg;
    /**
     * Separate from the parent's dthrCadastro; the two are never synchronized here.
     */
    private Date dthrCadastro;

    public Informacoes getCdInfo() {
        return cdInfo;
    }

    public void setCdInfo(Informacoes cdInfo) {
        this.cdInfo = cdInfo;
    }

    public int getCdInfoMsg() {
        return cdInfoMsg;
    }

    public void setCdInfoMsg(int cdInfoMsg) {
        this.cdInfoMsg = cdInfoMsg;
    }

    public String getDsMsg() {
        return dsMsg;
    }

    public void setDsMsg(String dsMsg) {
        this.dsMsg = dsMsg;
    }

    public Date getDthrCadastro() {
        return dthrCadastro;
    }

    public void setDthrCadastro(Date dthrCadastro) {
        this.dthrCadastro = dthrCadastro;
    }
}
