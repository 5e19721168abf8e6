/*
 * OrcPagDocumento implementation made only of ints: cdCondPgto, cdEmp, qtParc and cdOrcPag.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class OrcPagDuplicata implements OrcPagDocumento {

    private int cdCondPgto;
    private int cdEmp;
    /**
     * An int with no bounds here, so 0 or negative counts are stored as given; any code dividing a
     * total by qtParc must guard against 0 to avoid an ArithmeticException on int division.
     */
    private int qtParc;
    private int cdOrcPag;

    public int getCdCondPgto() {
        return cdCondPgto;
    }

    public void setCdCondPgto(int cdCondPgto) {
        this.cdCondPgto = cdCondPgto;
    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getQtParc() {
        return qtParc;
    }

    public void setQtParc(int qtParc) {
        this.qtParc = qtParc;
    }

    public int getCdOrcPag() {
        return cdOrcPag;
    }

    public void setCdOrcPag(int cdOrcPag) {
        this.cdOrcPag = cdOrcPag;
    }
}
