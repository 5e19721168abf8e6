/*
 * Holds two code and description pairs, cdGvt with dsGvt and cdPrt with dsPrt, plus one endereco
 * String, as plain properties.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class Enderecamento {

    private int cdGvt;
    private int cdPrt;
    private String dsGvt;
    private String dsPrt;
    /**
     * Nothing keeps a code consistent with its description or builds endereco from them; each
     * setter changes only its own field.
     */
    private String endereco;

    public int getCdGvt() {
        return cdGvt;
    }

    public void setCdGvt(int cdGvt) {
        this.cdGvt = cdGvt;
    }

    public int getCdPrt() {
        return cdPrt;
    }

    public void setCdPrt(int cdPrt) {
        this.cdPrt = cdPrt;
    }

    public String getDsGvt() {
        return dsGvt;
    }

    public void setDsGvt(String dsGvt) {
        this.dsGvt = dsGvt;
    }

    public String getDsPrt() {
        return dsPrt;
    }

    public void setDsPrt(String dsPrt) {
        this.dsPrt = dsPrt;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }
}
