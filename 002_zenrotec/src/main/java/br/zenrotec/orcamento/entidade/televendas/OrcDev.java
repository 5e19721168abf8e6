/*
 * Links a MotivoDevolucao and a SaidaRetorno object to an int cdOrcDev and a dsObservacao text;
 * both references are null on a new instance, so code reading through them must check first.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class OrcDev {

    /**
     * Typed as the MotivoDevolucao object whose own int key is cdMotDev.
     */
    private MotivoDevolucao cdMotDev;
    private int cdOrcDev;
    private SaidaRetorno cdSaidaRetorno;
    private String dsObservacao;

    public MotivoDevolucao getCdMotDev() {
        return cdMotDev;
    }

    public void setCdMotDev(MotivoDevolucao cdMotDev) {
        this.cdMotDev = cdMotDev;
    }

    public int getCdOrcDev() {
        return cdOrcDev;
    }

    public void setCdOrcDev(int cdOrcDev) {
        this.cdOrcDev = cdOrcDev;
    }

    public SaidaRetorno getCdSaidaRetorno() {
        return cdSaidaRetorno;
    }

    public void setCdSaidaRetorno(SaidaRetorno cdSaidaRetorno) {
        this.cdSaidaRetorno = cdSaidaRetorno;
    }

    public String getDsObservacao() {
        return dsObservacao;
    }

    public void setDsObservacao(String dsObservacao) {
        this.dsObservacao = dsObservacao;
    }
}
