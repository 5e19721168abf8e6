/*
 * Describes the action type that a PendenciaItem points to through its cdTipoAcao field: an ativo
 * flag, the int cdTipoAcao code and a description. A new instance stays inactive until
 * setAtivo(true) is called.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoPendenciaAcao {

    private boolean ativo;
    private int cdTipoAcao;
    private String dsTipoAcao;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCdTipoAcao() {
        return cdTipoAcao;
    }

    public void setCdTipoAcao(int cdTipoAcao) {
        this.cdTipoAcao = cdTipoAcao;
    }

    public String getDsTipoAcao() {
        return dsTipoAcao;
    }

    public void setDsTipoAcao(String dsTipoAcao) {
        this.dsTipoAcao = dsTipoAcao;
    }
}
