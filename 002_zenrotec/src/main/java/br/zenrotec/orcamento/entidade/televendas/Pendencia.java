/*
 * Wraps a single int cdPendencia, which is 0 until set; PendenciaItem refers to it as an object.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class Pendencia {

    private int cdPendencia;

    public int getCdPendencia() {
        return cdPendencia;
    }

    public void setCdPendencia(int cdPendencia) {
        this.cdPendencia = cdPendencia;
    }
}
