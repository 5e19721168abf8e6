/*
 * Pairs ints cdEmp and cdFilial; without equals or hashCode, equal values still count as different
 * HashMap keys.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class FilialPK {

    private int cdEmp;
    private int cdFilial;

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
}
