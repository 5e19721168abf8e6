/*
 * Holds one motivo type as the String ds, the int id and an ativo flag. A new instance reports
 * ativo as false until setAtivo(true) is called.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoMotivo {

    private String ds;
    private int id;
    private boolean ativo;

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }
}
