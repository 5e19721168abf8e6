/*
 * Pairs an int parentesco code with its description. Both are set and read without checks, and a
 * new instance reports 0 and null.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoParentesco {

    private int cdParentesco;
    private String dsParentesco;

    public int getCdParentesco() {
        return cdParentesco;
    }

    public void setCdParentesco(int cdParentesco) {
        this.cdParentesco = cdParentesco;
    }

    public String getDsParentesco() {
        return dsParentesco;
    }

    public void setDsParentesco(String dsParentesco) {
        this.dsParentesco = dsParentesco;
    }
}
