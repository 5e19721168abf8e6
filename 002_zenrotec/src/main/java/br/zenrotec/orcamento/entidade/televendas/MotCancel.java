/*
 * Holds an int cdMotivo with its dsMotivo text and an ativo flag; ativo defaults to false, so a
 * new instance counts as inactive until setAtivo(true) is called.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class MotCancel {

    private boolean ativo;
    private int cdMotivo;
    private String dsMotivo;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCdMotivo() {
        return cdMotivo;
    }

    public void setCdMotivo(int cdMotivo) {
        this.cdMotivo = cdMotivo;
    }

    public String getDsMotivo() {
        return dsMotivo;
    }

    public void setDsMotivo(String dsMotivo) {
        this.dsMotivo = dsMotivo;
    }
}
