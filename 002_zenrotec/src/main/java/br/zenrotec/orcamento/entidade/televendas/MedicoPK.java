/*
 * Pairs ints cdCtr and cdEmp; lacking equals and hashCode, it compares by identity, not by value.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class MedicoPK {

    private int cdCtr;
    private int cdEmp;

    public int getCdCtr() {
        return cdCtr;
    }

    public void setCdCtr(int cdCtr) {
        this.cdCtr = cdCtr;
    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }
}
