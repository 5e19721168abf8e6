/*
 * Flat holder pairing an int cdEntregador and its dsEntregador text with an int qtdSaida and a
 * String tipo, each read and written through unchecked accessors.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class EntregadorSaidas {

    private int cdEntregador;
    private String dsEntregador;
    /**
     * An int, so it starts at 0 and accepts negative values; nothing here bounds it.
     */
    private int qtdSaida;
    private String tipo;

    public int getCdEntregador() {
        return cdEntregador;
    }

    public void setCdEntregador(int cdEntregador) {
        this.cdEntregador = cdEntregador;
    }

    public String getDsEntregador() {
        return dsEntregador;
    }

    public void setDsEntregador(String dsEntregador) {
        this.dsEntregador = dsEntregador;
    }

    public int getQtdSaida() {
        return qtdSaida;
    }

    public void setQtdSaida(int qtdSaida) {
        this.qtdSaida = qtdSaida;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
