/*
 * Holds one TipoOS entry: an ativo flag, an int code and a description. A new instance is
 * inactive, with code 0 and a null description, since nothing here sets defaults.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoOS {

    private boolean ativo;
    private int cdTipoOs;
    private String dsTipoOs;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCdTipoOs() {
        return cdTipoOs;
    }

    public void setCdTipoOs(int cdTipoOs) {
        this.cdTipoOs = cdTipoOs;
    }

    public String getDsTipoOs() {
        return dsTipoOs;
    }

    public void setDsTipoOs(String dsTipoOs) {
        this.dsTipoOs = dsTipoOs;
    }
}
