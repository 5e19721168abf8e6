/*
 * Describes one saida type with an ativo flag, an int code and a description, in the same shape as
 * TipoPendencia and TipoOS. It has no link to Saida, which holds only its own cdSaida.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoSaida {

    private boolean ativo;
    private int cdTipoSaida;
    private String dsTipoSaida;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCdTipoSaida() {
        return cdTipoSaida;
    }

    public void setCdTipoSaida(int cdTipoSaida) {
        this.cdTipoSaida = cdTipoSaida;
    }

    public String getDsTipoSaida() {
        return dsTipoSaida;
    }

    public void setDsTipoSaida(String dsTipoSaida) {
        this.dsTipoSaida = dsTipoSaida;
    }
}
