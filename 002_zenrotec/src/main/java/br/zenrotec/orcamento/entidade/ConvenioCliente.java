/*
 * Holds cdConv and dsConv plus six more values as plain fields with accessors. Unlike Convenio it
 * extends nothing and defines no equals or hashCode, so instances compare by identity.
 */
package br.zenrotec.orcamento.entidade;

public class ConvenioCliente {
    
    /**
     * These two are Integer, not int, so they start null and their getters can return null, while
     * the primitive fields below start at 0. Unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer tpLimiteRotativo;
    private Integer flagLiberaLimiteCompra;
    private int cdConv;
    /**
     * vlrCred and vlrDeb are binary doubles, so decimal values such as 0.1 are stored only
     * approximately, unlike the BigDecimal values in Convenio.
     */
    private double vlrCred;
    private double vlrDeb;
    private int qtMaxParc;
    private int diaFat;
    private String dsConv;
        
    public Integer getTpLimiteRotativo() {
        return tpLimiteRotativo;
    }

    public void setTpLimiteRotativo(Integer tpLimiteRotativo) {
        this.tpLimiteRotativo = tpLimiteRotativo;
    }

    public Integer getFlagLiberaLimiteCompra() {
        return flagLiberaLimiteCompra;
    }

    public void setFlagLiberaLimiteCompra(Integer flagLiberaLimiteCompra) {
        this.flagLiberaLimiteCompra = flagLiberaLimiteCompra;
    }

    public int getCdConv() {
        return cdConv;
    }

    public void setCdConv(int cdConv) {
        this.cdConv = cdConv;
    }

    public double getVlrCred() {
        return vlrCred;
    }

    public void setVlrCred(double vlrCred) {
        this.vlrCred = vlrCred;
    }

    public int getQtMaxParc() {
        return qtMaxParc;
    }

    public void setQtMaxParc(int qtMaxParc) {
        this.qtMaxParc = qtMaxParc;
    }

    public int getDiaFat() {
        return diaFat;
    }

    public void setDiaFat(int diaFat) {
        this.diaFat = diaFat;
    }

    public String getDsConv() {
        return dsConv;
    }

    public void setDsConv(String dsConv) {
        this.dsConv = dsConv;
    }

    public double getVlrDeb() {
        return vlrDeb;
    }

    public void setVlrDeb(double vlrDeb) {
        this.vlrDeb = vlrDeb;
    }

}
