/*
 * Holds the data of one receita tied to an item through the int cdOrcItem: its codigoReceita,
 * date, Medico, nrReceita text, qtRec, tipoCaptacaoReceita text and four boolean flags. Every
 * accessor stores or returns the value unchanged, so validation of these fields happens outside
 * this class.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Medico;
import java.util.Date;

public class OrcItemReceita {

    private int codigoReceita;
    private Date dtReceita;
    /**
     * Holds a Medico object rather than a MedicoPK; null until set.
     */
    private Medico medicoM;
    /**
     * nrReceita is a String, so leading zeros and non-digit characters are kept as given.
     */
    private String nrReceita;
    /**
     * An int with no lower bound here; 0 is both the default and a value the setter accepts.
     */
    private int qtRec;
    private String tipoCaptacaoReceita;
    /**
     * The four dados flags are independent and all default to false, so a new instance reports
     * none of them as set.
     */
    private boolean dadosComprador;
    private boolean dadosEmitente;
    private boolean dadosNumeracao;
    private boolean dadosPaciente;
    private int cdOrcItem;

    public int getCodigoReceita() {
        return codigoReceita;
    }

    public void setCodigoReceita(int codigoReceita) {
        this.codigoReceita = codigoReceita;
    }

    public Date getDtReceita() {
        return dtReceita;
    }

    public void setDtReceita(Date dtReceita) {
        this.dtReceita = dtReceita;
    }

    public Medico getMedicoM() {
        return medicoM;
    }

    public void setMedicoM(Medico medicoM) {
        this.medicoM = medicoM;
    }

    public String getNrReceita() {
        return nrReceita;
    }

    public void setNrReceita(String nrReceita) {
        this.nrReceita = nrReceita;
    }

    public int getQtRec() {
        return qtRec;
    }

    public void setQtRec(int qtRec) {
        this.qtRec = qtRec;
    }

    public String getTipoCaptacaoReceita() {
        return tipoCaptacaoReceita;
    }

    public void setTipoCaptacaoReceita(String tipoCaptacaoReceita) {
        this.tipoCaptacaoReceita = tipoCaptacaoReceita;
    }

    public boolean isDadosComprador() {
        return dadosComprador;
    }

    public void setDadosComprador(boolean dadosComprador) {
        this.dadosComprador = dadosComprador;
    }

    public boolean isDadosEmitente() {
        return dadosEmitente;
    }

    public void setDadosEmitente(boolean dadosEmitente) {
        this.dadosEmitente = dadosEmitente;
    }

    public boolean isDadosNumeracao() {
        return dadosNumeracao;
    }

    public void setDadosNumeracao(boolean dadosNumeracao) {
        this.dadosNumeracao = dadosNumeracao;
    }

    public boolean isDadosPaciente() {
        return dadosPaciente;
    }

    public void setDadosPaciente(boolean dadosPaciente) {
        this.dadosPaciente = dadosPaciente;
    }

    public int getCdOrcItem() {
        return cdOrcItem;
    }

    public void setCdOrcItem(int cdOrcItem) {
        this.cdOrcItem = cdOrcItem;
    }
}
