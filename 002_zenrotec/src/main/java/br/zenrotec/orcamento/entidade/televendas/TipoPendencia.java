/*
 * Describes one pendencia type with an ativo flag, an int code and a description. Its code is
 * named cdPendencia like the one in Pendencia, but the two classes hold no reference to each
 * other.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoPendencia {

    private boolean ativo;
    private int cdPendencia;
    private String dsPendencia;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCdPendencia() {
        return cdPendencia;
    }

    public void setCdPendencia(int cdPendencia) {
        this.cdPendencia = cdPendencia;
    }

    public String getDsPendencia() {
        return dsPendencia;
    }

    public void setDsPendencia(String dsPendencia) {
        this.dsPendencia = dsPendencia;
    }
}
