/*
 * Same shape as MotCancel, with cdRetorno and dsRetorno in place of cdMotivo and dsMotivo; the
 * ativo flag is false until set, and no accessor validates its input.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class MotivoRetorno {

    private boolean ativo;
    private int cdRetorno;
    private String dsRetorno;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCdRetorno() {
        return cdRetorno;
    }

    public void setCdRetorno(int cdRetorno) {
        this.cdRetorno = cdRetorno;
    }

    public String getDsRetorno() {
        return dsRetorno;
    }

    public void setDsRetorno(String dsRetorno) {
        this.dsRetorno = dsRetorno;
    }
}
