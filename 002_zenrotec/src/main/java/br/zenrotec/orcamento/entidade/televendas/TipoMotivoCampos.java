/*
 * Bundles a String array of campos with a list of TipoMotivo. Both are stored by reference and
 * start as null, and nothing here ties array entries to list entries.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.List;

public class TipoMotivoCampos {

    private String[] campos;
    private List<TipoMotivo> tipoMotivo;

    public String[] getCampos() {
        return campos;
    }

    public void setCampos(String[] campos) {
        this.campos = campos;
    }

    public List<TipoMotivo> getTipoMotivo() {
        return tipoMotivo;
    }

    public void setTipoMotivo(List<TipoMotivo> tipoMotivo) {
        this.tipoMotivo = tipoMotivo;
    }
}
