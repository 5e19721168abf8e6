/*
 * Combines a dtHrEntrega Date, an int filial and a LogradouroRisco reference, each stored
 * unchanged by its setter; the Date is the caller's mutable instance and the LogradouroRisco is
 * null until set.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.LogradouroRisco;
import java.util.Date;

public class ParEntrega {

    private Date dtHrEntrega;
    private int filial;
    private LogradouroRisco logradouroRisco;

    public Date getDtHrEntrega() {
        return dtHrEntrega;
    }

    public void setDtHrEntrega(Date dtHrEntrega) {
        this.dtHrEntrega = dtHrEntrega;
    }

    public int getFilial() {
        return filial;
    }

    public void setFilial(int filial) {
        this.filial = filial;
    }

    public LogradouroRisco getLogradouroRisco() {
        return logradouroRisco;
    }

    public void setLogradouroRisco(LogradouroRisco logradouroRisco) {
        this.logradouroRisco = logradouroRisco;
    }
}
