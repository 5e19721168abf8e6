/*
 * Wraps a single int cdMotivo, which reads as 0 until set.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class MotivoLigacao {

    private int cdMotivo;

    public int getCdMotivo() {
        return cdMotivo;
    }

    public void setCdMotivo(int cdMotivo) {
        this.cdMotivo = cdMotivo;
    }
}
