/*
 * Records one ValeCompra entry built on Entidade: int codes such as cdEmp, cdFilial, cdCli, cdUsu
 * and cdOrcVinculado, a status, a points quantity with its unit value, the amount vlrValeCp,
 * nrAutorizado and dtCad. Every member is a plain getter or setter. vlrValeCp is stored
 * independently and is not computed here from qtdePontos and vlrUnPontos.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

public class ValeCompra extends Entidade {

    /**
     * The field is spelled cdTbela, but its accessors are named getCdTabela and setCdTabela.
     */
    private int    cdTbela;
    private int    stsValeCompras;
    private int    cdOrcVinculado;
    private int    cdCtrValeCp;
    private int    cdEmp;
    private int    cdCli;
    /**
     * The three BigDecimal amounts start at zero rather than null, so arithmetic on a fresh
     * instance works. A setter given null replaces that default.
     */
    private BigDecimal qtdePontos = BigDecimal.ZERO;
    private BigDecimal vlrUnPontos = BigDecimal.ZERO;
    private BigDecimal vlrValeCp = BigDecimal.ZERO;
    private String nrAutorizado;
    private int cdUsu;
    /**
     * Stored as the caller's Date reference without copying.
     */
    private Date dtCad;
    private int    cdMtPonto;
    private int    cdFilial;

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public int getCdCtrValeCp() {
        return cdCtrValeCp;
    }

    public void setCdCtrValeCp(int cdCtrValeCp) {
        this.cdCtrValeCp = cdCtrValeCp;
    }    
    public int getCdEmp() {
        return cdEmp;
    }
    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }
    public int getCdUsu() {
        return cdUsu;
    }
    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }
    public Date getDtCad() {
        return dtCad;
    }
    public void setDtCad(Date dtCad) {
        this.dtCad = dtCad;
    }
    public String getNrAutorizado() {
        return nrAutorizado;
    }
    public void setNrAutorizado(String nrAutorizado) {
        this.nrAutorizado = nrAutorizado;
    }
    public BigDecimal getQtdePontos() {
        return qtdePontos;
    }
    public void setQtdePontos(BigDecimal qtdePontos) {
        this.qtdePontos = qtdePontos;
    }
    public BigDecimal getVlrUnPontos() {
        return vlrUnPontos;
    }
    public void setVlrUnPontos(BigDecimal vlrUnPontos) {
        this.vlrUnPontos = vlrUnPontos;
    }
    public BigDecimal getVlrValeCp() {
        return vlrValeCp;
    }
    public void setVlrValeCp(BigDecimal vlrValeCp) {
        this.vlrValeCp = vlrValeCp;
    }
    public int getCdMtPonto() {
        return cdMtPonto;
    }
    public void setCdMtPonto(int cdMtPonto) {
        this.cdMtPonto = cdMtPonto;
    }
    public int getCdFilial() {
        return cdFilial;
    }
    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }
    public void setCdOrcVinculado(int cdOrcVinculado) {
        this.cdOrcVinculado = cdOrcVinculado;
    }
    public int getCdOrcVinculado() {
        return cdOrcVinculado;
    }
    public void setStsValeCompras(int stsValeCompras) {
        this.stsValeCompras = stsValeCompras;
    }
    public int getStsValeCompras() {
        return stsValeCompras;
    }
    public void setCdTabela(int cdTabela) {
        this.cdTbela = cdTabela;
    }
    public int getCdTabela() {
        return cdTbela;
    }
}
