/*
 * OrcPagDocumento implementation holding a ClienteChequeCMC7 object, a cpf String, a Date and an
 * int cdOrcPacChq; as with the other implementations, reading these needs a cast from the
 * interface.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.Date;

public class OrcPagCheque implements OrcPagDocumento {

    private ClienteChequeCMC7 chequeCMC7;
    /**
     * Kept as a String, so leading zeros and any punctuation stay as given; nothing validates it
     * here.
     */
    private String cpf;
    private Date dtCheque;
    private int cdOrcPacChq;

    public ClienteChequeCMC7 getChequeCMC7() {
        return chequeCMC7;
    }

    public void setChequeCMC7(ClienteChequeCMC7 chequeCMC7) {
        this.chequeCMC7 = chequeCMC7;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDtCheque() {
        return dtCheque;
    }

    public void setDtCheque(Date dtCheque) {
        this.dtCheque = dtCheque;
    }

    public int getCdOrcPacChq() {
        return cdOrcPacChq;
    }

    public void setCdOrcPacChq(int cdOrcPacChq) {
        this.cdOrcPacChq = cdOrcPacChq;
    }
}
