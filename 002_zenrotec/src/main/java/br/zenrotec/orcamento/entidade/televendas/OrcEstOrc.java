/*
 * Ties cdOrcEstOrc to the cdEmp, cdFilial and cdOrc triple also found in OrcDoacao and
 * OrcPendencia; all four are ints that read as 0 until set, and nothing checks that the triple
 * matches an existing Orc.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class OrcEstOrc {

    private int cdEmp;
    private int cdFilial;
    private int cdOrc;
    private int cdOrcEstOrc;

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public int getCdOrcEstOrc() {
        return cdOrcEstOrc;
    }

    public void setCdOrcEstOrc(int cdOrcEstOrc) {
        this.cdOrcEstOrc = cdOrcEstOrc;
    }
}
