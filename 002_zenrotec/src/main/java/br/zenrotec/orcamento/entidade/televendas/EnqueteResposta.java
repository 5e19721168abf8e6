/*
 * Holds a dsResposta text with two int codes, cdEnquete and cdResposta, as plain properties with
 * no checks.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class EnqueteResposta {

    private int cdEnquete;
    /**
     * Null until set. The codes read 0, which nothing here tells apart from a real code 0.
     */
    private String dsResposta;
    private int cdResposta;

    public int getCdEnquete() {
        return cdEnquete;
    }

    public void setCdEnquete(int cdEnquete) {
        this.cdEnquete = cdEnquete;
    }

    public String getDsResposta() {
        return dsResposta;
    }

    public void setDsResposta(String dsResposta) {
        this.dsResposta = dsResposta;
    }

    public int getCdResposta() {
        return cdResposta;
    }

    public void setCdResposta(int cdResposta) {
        this.cdResposta = cdResposta;
    }
}
