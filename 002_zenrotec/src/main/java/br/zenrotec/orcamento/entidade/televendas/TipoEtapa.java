/*
 * Pairs an int code with the description of an etapa type. Both fields have plural names, cdEtapas
 * and dsEtapas, though each instance holds a single value.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoEtapa {

    private int cdEtapas;
    private String dsEtapas;

    public int getCdEtapas() {
        return cdEtapas;
    }

    public void setCdEtapas(int cdEtapas) {
        this.cdEtapas = cdEtapas;
    }

    public String getDsEtapas() {
        return dsEtapas;
    }

    public void setDsEtapas(String dsEtapas) {
        this.dsEtapas = dsEtapas;
    }
}
