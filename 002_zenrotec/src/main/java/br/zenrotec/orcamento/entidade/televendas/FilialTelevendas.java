/*
 * Describes one cdEmp and cdFilial pair with two boolean flags, an int lojaCentralizadora and a
 * String loja, all set and read through plain accessors.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class FilialTelevendas {

    private int cdEmp;
    private int cdFilial;
    private boolean centralizadora;
    private boolean filialPolo;
    /**
     * An int, so an unset value reads as 0.
     */
    private int lojaCentralizadora;
    private String loja;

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

    /**
     * The boolean getters use the get prefix instead of is, which bean introspection still accepts
     * but which differs from MotCancel and the other flag holders in this package.
     */
    public boolean getCentralizadora() {
        return centralizadora;
    }

    public void setCentralizadora(boolean centralizadora) {
        this.centralizadora = centralizadora;
    }

    public boolean getFilialPolo() {
        return filialPolo;
    }

    public void setFilialPolo(boolean filialPolo) {
        this.filialPolo = filialPolo;
    }

    public int getLojaCentralizadora() {
        return lojaCentralizadora;
    }

    public void setLojaCentralizadora(int lojaCentralizadora) {
        this.lojaCentralizadora = lojaCentralizadora;
    }

    public String getLoja() {
        return loja;
    }

    public void setLoja(String loja) {
        this.loja = loja;
    }
}
