/*
 * Holds one Receita record built on Entidade: its number, date, Medico, capture-type text and
 * ClienteReceita. Every field is a plain reference that starts as null and is set through its
 * setter. No method checks or links the values.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

public class Receita extends Entidade{

    private String    numeroReceita;
    private Date      dataReceita;
    private Medico    medicoReceita;
    private String    tipoCaptacaoReceita;
    private ClienteReceita clienteReceita;

    public Date getDataReceita() {
        return dataReceita;
    }

    /**
     * Stores the caller's Date reference directly, so a later change to that same Date object
     * through another reference also shows here.
     */
    public void setDataReceita(Date dataReceita) {
        this.dataReceita = dataReceita;
    }

    public Medico getMedicoReceita() {
        return medicoReceita;
    }

    public void setMedicoReceita(Medico medicoReceita) {
        this.medicoReceita = medicoReceita;
    }

    public String getNumeroReceita() {
        return numeroReceita;
    }

    public void setNumeroReceita(String numeroReceita) {
        this.numeroReceita = numeroReceita;
    }

    public String getTipoCaptacaoReceita() {
        return tipoCaptacaoReceita;
    }

    public void setTipoCaptacaoReceita(String tipoCaptacaoReceita) {
        this.tipoCaptacaoReceita = tipoCaptacaoReceita;
    }

    public ClienteReceita getClienteReceita() {
        return clienteReceita;
    }

    public void setClienteReceita(ClienteReceita clienteReceita) {
        this.clienteReceita = clienteReceita;
    }
}
