/*
 * Ties a BigDecimal amount to three int codes as plain properties. The codes read 0 until set.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.math.BigDecimal;

public class Doacao {

    private int cdEmp;
    private int cdEntid;
    private int cdOrc;
    /**
     * Null until set. Nothing checks its sign or scale, so a negative or unrounded amount is
     * stored as given.
     */
    private BigDecimal vlrDoacao;

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdEntid() {
        return cdEntid;
    }

    public void setCdEntid(int cdEntid) {
        this.cdEntid = cdEntid;
    }

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public BigDecimal getVlrDoacao() {
        return vlrDoacao;
    }

    public void setVlrDoacao(BigDecimal vlrDoacao) {
        this.vlrDoacao = vlrDoacao;
    }
}
