/*
 * Holds an Entregador reference, a TipoSaida reference, an int cdFilial, a descricao text and an
 * int tipo, each behind a plain getter and setter with no checks.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class EntregadorHorario {

    /**
     * Named like a key but typed as the whole Entregador object; it is null until set, so callers
     * must check it before reading its fields.
     */
    private Entregador cdEntregador;
    private int cdFilial;
    private TipoSaida cdTipoSaida;
    private String descricao;
    private int tipo;

    public Entregador getCdEntregador() {
        return cdEntregador;
    }

    public void setCdEntregador(Entregador cdEntregador) {
        this.cdEntregador = cdEntregador;
    }

    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public TipoSaida getCdTipoSaida() {
        return cdTipoSaida;
    }

    public void setCdTipoSaida(TipoSaida cdTipoSaida) {
        this.cdTipoSaida = cdTipoSaida;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }
}
