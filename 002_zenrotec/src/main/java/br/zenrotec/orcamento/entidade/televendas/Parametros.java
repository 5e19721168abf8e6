/*
 * Holds one set of televendas settings as plain mutable fields, each with a getter and setter and
 * no checks. Counts and minutes are ints, switches are booleans, and the connection data named
 * after locamoto is kept as Strings. Nothing is computed here: each value reads back exactly as
 * last set. An unset field keeps the Java default of 0, false or null.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class Parametros {

    private int diasNotifAniversario;
    private boolean locamoto;
    private int minAvalEntrega;
    private int nrPedidosSaida;
    private boolean saidaPedidosAutomatica;
    /**
     * senhaLocamoto, urlLocamoto and usuarioLocamoto are returned exactly as given, with no
     * trimming or format check.
     */
    private String senhaLocamoto;
    private String urlLocamoto;
    private String usuarioLocamoto;
    private boolean modoSelecao;

    public int getDiasNotifAniversario() {
        return diasNotifAniversario;
    }

    public void setDiasNotifAniversario(int diasNotifAniversario) {
        this.diasNotifAniversario = diasNotifAniversario;
    }

    /**
     * This getter and getSaidaPedidosAutomatica use a get prefix, while modoSelecao uses is.
     * JavaBeans introspection accepts both forms for boolean, so the property names stay locamoto,
     * saidaPedidosAutomatica and modoSelecao. Renaming a getter renames the property seen by
     * bean-based tools.
     */
    public boolean getLocamoto() {
        return locamoto;
    }

    public void setLocamoto(boolean locamoto) {
        this.locamoto = locamoto;
    }

    public int getMinAvalEntrega() {
        return minAvalEntrega;
    }

    public void setMinAvalEntrega(int minAvalEntrega) {
        this.minAvalEntrega = minAvalEntrega;
    }

    public int getNrPedidosSaida() {
        return nrPedidosSaida;
    }

    public void setNrPedidosSaida(int nrPedidosSaida) {
        this.nrPedidosSaida = nrPedidosSaida;
    }

    public boolean getSaidaPedidosAutomatica() {
        return saidaPedidosAutomatica;
    }

    public void setSaidaPedidosAutomatica(boolean saidaPedidosAutomatica) {
        this.saidaPedidosAutomatica = saidaPedidosAutomatica;
    }

    public String getSenhaLocamoto() {
        return senhaLocamoto;
    }

    public void setSenhaLocamoto(String senhaLocamoto) {
        this.senhaLocamoto = senhaLocamoto;
    }

    public String getUrlLocamoto() {
        return urlLocamoto;
    }

    public void setUrlLocamoto(String urlLocamoto) {
        this.urlLocamoto = urlLocamoto;
    }

    public String getUsuarioLocamoto() {
        return usuarioLocamoto;
    }

    public void setUsuarioLocamoto(String usuarioLocamoto) {
        this.usuarioLocamoto = usuarioLocamoto;
    }

    public boolean isModoSelecao() {
        return modoSelecao;
    }

    public void setModoSelecao(boolean modoSelecao) {
        this.modoSelecao = modoSelecao;
    }
}
