/*
 * Mutable data holder with one private field per property and a public getter and setter for each.
 * No method checks or transforms its input, so every rule about valid values lives in the calling
 * code. It links to an EmpresaEntrega object and to a list of Rota objects, while its other keys
 * are plain ints.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.List;

public class Entregador {

    /**
     * Stores a full EmpresaEntrega reference rather than a numeric key, and stays null until the
     * setter is called.
     */
    private EmpresaEntrega cdEmpEntrega;
    private int cdEntregador;
    private String dsEntregador;
    private int expFilial;
    private int expRota;
    /**
     * The setter keeps the caller's list itself, so later changes made through either reference
     * are seen by both; null until set.
     */
    private List<Rota> expRotasCollection;
    private int expStatus;
    private String moto;
    private String nrRadio;
    private String placa;

    public EmpresaEntrega getCdEmpEntrega() {
        return cdEmpEntrega;
    }

    public void setCdEmpEntrega(EmpresaEntrega cdEmpEntrega) {
        this.cdEmpEntrega = cdEmpEntrega;
    }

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

    public int getExpFilial() {
        return expFilial;
    }

    public void setExpFilial(int expFilial) {
        this.expFilial = expFilial;
    }

    public int getExpRota() {
        return expRota;
    }

    public void setExpRota(int expRota) {
        this.expRota = expRota;
    }

    public List<Rota> getExpRotasCollection() {
        return expRotasCollection;
    }

    public void setExpRotasCollection(List<Rota> expRotasCollection) {
        this.expRotasCollection = expRotasCollection;
    }

    public int getExpStatus() {
        return expStatus;
    }

    public void setExpStatus(int expStatus) {
        this.expStatus = expStatus;
    }

    public String getMoto() {
        return moto;
    }

    public void setMoto(String moto) {
        this.moto = moto;
    }

    public String getNrRadio() {
        return nrRadio;
    }

    public void setNrRadio(String nrRadio) {
        this.nrRadio = nrRadio;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }
}
