/*
 * Holds one budget's LinxPromo data: the budget, company and branch codes, the LinxPromo and
 * loyalty card numbers, a monetary value and an optional nullable type code. The no-argument
 * constructor leaves every field at its Java default except the value. The six-argument
 * constructor fills everything except the value. Getters and setters read and write the fields
 * directly, with no checks.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

public class OrcamentoLinxPromo extends Entidade {
    private int cdOrc;
    private int cdEmp;
    private int cdFilial;
    private String nrCartaoLinxPromo;
    /**
     * Starts at ZERO so getVlrLinxPromo returns zero, not null, until a setter replaces it;
     * neither constructor assigns it.
     */
    private BigDecimal vlrLinxPromo = BigDecimal.ZERO;
    private String nrCartaoFidelidade;
    /**
     * Boxed Integer rather than int, so unlike the other codes it can be null, both after the
     * no-argument constructor and when null is passed in.
     */
    private Integer cdCtrGlbTpFidelLinxpromo;

    public OrcamentoLinxPromo() {}

    /**
     * Copies its six arguments as given, with no validation; vlrLinxPromo keeps its ZERO default.
     */
    public OrcamentoLinxPromo(int cdOrc,
                              int cdEmp,
                              int cdFilial,
                              String nrCartaoLinxPromo,
                              String nrCartaoFidelidade,
                              Integer cdCtrGlbTpFidelLinxpromo) {

        this.cdOrc = cdOrc;
        this.cdEmp = cdEmp;
        this.cdFilial = cdFilial;
        this.nrCartaoLinxPromo = nrCartaoLinxPromo;
        this.nrCartaoFidelidade = nrCartaoFidelidade;
        this.cdCtrGlbTpFidelLinxpromo = cdCtrGlbTpFidelLinxpromo;
    }

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public String getNrCartaoLinxPromo() {
        return nrCartaoLinxPromo;
    }

    public void setNrCartaoLinxPromo(String nrCartaoLinxPromo) {
        this.nrCartaoLinxPromo = nrCartaoLinxPromo;
    }

    public BigDecimal getVlrLinxPromo() {
        return vlrLinxPromo;
    }

    public void setVlrLinxPromo(BigDecimal vlrLinxPromo) {
        this.vlrLinxPromo = vlrLinxPromo;
    }

    public String getNrCartaoFidelidade() {
        return nrCartaoFidelidade;
    }

    public void setNrCartaoFidelidade(String nrCartaoFidelidade) {
        this.nrCartaoFidelidade = nrCartaoFidelidade;
    }

    public Integer getCdCtrGlbTpFidelLinxpromo() {
        return cdCtrGlbTpFidelLinxpromo;
    }

    public void setCdCtrGlbTpFidelLinxpromo(Integer cdCtrGlbTpFidelLinxpromo) {
        this.cdCtrGlbTpFidelLinxpromo = cdCtrGlbTpFidelLinxpromo;
    }
}
