/*
 * Mutable record of a ModeloVenda with integer day, month and installment settings, BigDecimal
 * rates and amounts, and a Date. equals and hashCode depend only on cdMdlVd, and toString prints
 * that code zero-padded next to dsMdlVd.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.Date;

public class ModeloVenda extends Entidade {

    private int cdMdlVd;
    private String dsMdlVd;
    private int diaFecha;
    private int diaVencto;
    private int mesVencto;
    private int qtdeMaxParcVd;
    /**
     * Every BigDecimal field starts at BigDecimal.ZERO rather than null, so code that reads an
     * unset value gets zero; the setters accept null, and after that the value is no longer zero.
     */
    private BigDecimal vlrMinParc = BigDecimal.ZERO;
    private BigDecimal percJurosMulta = BigDecimal.ZERO;
    private BigDecimal percJurosAtras = BigDecimal.ZERO;
    private BigDecimal percJurosFin = BigDecimal.ZERO;
    private BigDecimal percJurosRefin = BigDecimal.ZERO;
    private BigDecimal percMinRecbFat = BigDecimal.ZERO;
    /**
     * A separate field from percJurosAtras, each with its own getter and setter; setting one
     * leaves the other unchanged.
     */
    private BigDecimal percJurosAtraso = BigDecimal.ZERO;
    /**
     * Unlike the BigDecimal fields, melhorDia has no default and is null until setMelhorDia is
     * called.
     */
    private Date melhorDia;

    public int getCdMdlVd() {
        return cdMdlVd;
    }

    public void setCdMdlVd(int cdMdlVd) {
        this.cdMdlVd = cdMdlVd;
    }

    public String getDsMdlVd() {
        return dsMdlVd;
    }

    public void setDsMdlVd(String dsMdlVd) {
        this.dsMdlVd = dsMdlVd;
    }

    public int getDiaFecha() {
        return diaFecha;
    }

    public void setDiaFecha(int diaFecha) {
        this.diaFecha = diaFecha;
    }

    public int getDiaVencto() {
        return diaVencto;
    }

    public void setDiaVencto(int diaVencto) {
        this.diaVencto = diaVencto;
    }

    public int getMesVencto() {
        return mesVencto;
    }

    public void setMesVencto(int mesVencto) {
        this.mesVencto = mesVencto;
    }

    public int getQtdeMaxParcVd() {
        return qtdeMaxParcVd;
    }

    public void setQtdeMaxParcVd(int qtdeMaxParcVd) {
        this.qtdeMaxParcVd = qtdeMaxParcVd;
    }

    public BigDecimal getPercJurosMulta() {
        return percJurosMulta;
    }

    public void setPercJurosMulta(BigDecimal percJurosMulta) {
        this.percJurosMulta = percJurosMulta;
    }

    public BigDecimal getPercJurosAtras() {
        return percJurosAtras;
    }

    public void setPercJurosAtras(BigDecimal percJurosAtras) {
        this.percJurosAtras = percJurosAtras;
    }

    public BigDecimal getPercJurosFin() {
        return percJurosFin;
    }

    public void setPercJurosFin(BigDecimal percJurosFin) {
        this.percJurosFin = percJurosFin;
    }

    public BigDecimal getPercJurosRefin() {
        return percJurosRefin;
    }

    public void setPercJurosRefin(BigDecimal percJurosRefin) {
        this.percJurosRefin = percJurosRefin;
    }

    public BigDecimal getPercMinRecbFat() {
        return percMinRecbFat;
    }

    public void setPercMinRecbFat(BigDecimal percMinRecbFat) {
        this.percMinRecbFat = percMinRecbFat;
    }

    public Date getMelhorDia() {
        return melhorDia;
    }

    public void setMelhorDia(Date melhorDia) {
        this.melhorDia = melhorDia;
    }

    public BigDecimal getPercJurosAtraso() {
        return percJurosAtraso;
    }

    public void setPercJurosAtraso(BigDecimal percJurosAtraso) {
        this.percJurosAtraso = percJurosAtraso;
    }

    public BigDecimal getVlrMinParc() {
        return vlrMinParc;
    }

    public void setVlrMinParc(BigDecimal vlrMinParc) {
        this.vlrMinParc = vlrMinParc;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // With cdMdlVd 5 this gives 59 * 7 + 5 = 418; only cdMdlVd enters the hash, which matches
        // equals.
        hash = 59 * hash + this.cdMdlVd;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact class check means a subclass instance never equals a ModeloVenda, even with
        // the same cdMdlVd.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ModeloVenda other = (ModeloVenda) obj;
        if (this.cdMdlVd != other.cdMdlVd) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {

        // Pads the code to five digits: cdMdlVd 42 with dsMdlVd X gives 00042 - X. Longer codes
        // print in full, -3 prints as -0003, and a null dsMdlVd prints as null.
        return String.format("%05d", cdMdlVd) + " - " + dsMdlVd;
    }

}
