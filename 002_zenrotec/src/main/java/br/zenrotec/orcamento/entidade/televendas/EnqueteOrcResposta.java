/*
 * Links four int codes, cdCli, cdEnquete, cdOrc and cdResposta, as plain properties, each 0 until
 * set.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class EnqueteOrcResposta {

    private int cdCli;
    private int cdEnquete;
    private int cdOrc;
    /**
     * Overrides neither equals nor hashCode, so two objects with equal codes are distinct as set
     * or map keys.
     */
    private int cdResposta;

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public int getCdEnquete() {
        return cdEnquete;
    }

    public void setCdEnquete(int cdEnquete) {
        this.cdEnquete = cdEnquete;
    }

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public int getCdResposta() {
        return cdResposta;
    }

    public void setCdResposta(int cdResposta) {
        this.cdResposta = cdResposta;
    }
}
