/*
 * Holds a client's link to a Convenio, adding per-client amounts, flags, percentages and card
 * fields to the inherited data. Only getVlrSaldo computes anything, deriving a non-negative
 * balance from vlrCred and vlrDeb. The BigDecimal fields start at ZERO and numCartao at "0", so a
 * freshly built object returns values rather than null until a setter stores null.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Convenio;

import java.math.BigDecimal;

public class ClienteConvenio extends Convenio {

    private int cdCli;
    /**
     * vlrDeb and vlrCred start at ZERO because getVlrSaldo calls compareTo and subtract on both;
     * storing null in either makes getVlrSaldo throw NullPointerException.
     */
    private BigDecimal vlrDeb = BigDecimal.ZERO;
    private BigDecimal vlrCred = BigDecimal.ZERO;
    private boolean stsCred;
    private boolean stsCredConv;
    private String matricula;
    /**
     * The three percentage fields also start at ZERO rather than null, so readers can do
     * arithmetic on a new object.
     */
    private BigDecimal percRecMinCliConv = BigDecimal.ZERO;
    private BigDecimal percRecMaxCliConv = BigDecimal.ZERO;
    private BigDecimal percRecConv = BigDecimal.ZERO;
    private boolean percRecConvMinimo;
    private boolean stsAtivo;
    private int qtdeMaxParcVd;
    private String numCartaoFidelize;
    private String cpfFidelize;
    private String tipo;
    /**
     * Defaults to the string "0", not null or empty.
     */
    private String numCartao = "0";

    public ClienteConvenio() {
    }

    /**
     * Passes cdConv to the Convenio constructor; every field declared here keeps its default.
     */
    public ClienteConvenio(int cdConv) {
        super(cdConv);
    }

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public BigDecimal getVlrDeb() {
        return vlrDeb;
    }

    public void setVlrDeb(BigDecimal vlrDeb) {
        // Stored as given, with no scaling or null check, which is why getVlrSaldo needs callers
        // never to pass null here or in setVlrCred.
        this.vlrDeb = vlrDeb;
    }

    public BigDecimal getVlrCred() {
        return vlrCred;
    }

    public void setVlrCred(BigDecimal vlrCred) {
        this.vlrCred = vlrCred;
    }

    public boolean isStsCred() {
        return stsCred;
    }

    public void setStsCred(boolean stsCred) {
        this.stsCred = stsCred;
    }

    public boolean isStsCredConv() {
        return stsCredConv;
    }

    public void setStsCredConv(boolean stsCredConv) {
        this.stsCredConv = stsCredConv;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public BigDecimal getPercRecMinCliConv() {
        return percRecMinCliConv;
    }

    public void setPercRecMinCliConv(BigDecimal percRecMinCliConv) {
        this.percRecMinCliConv = percRecMinCliConv;
    }

    public BigDecimal getPercRecMaxCliConv() {
        return percRecMaxCliConv;
    }

    public void setPercRecMaxCliConv(BigDecimal percRecMaxCliConv) {
        this.percRecMaxCliConv = percRecMaxCliConv;
    }

    public BigDecimal getPercRecConv() {
        return percRecConv;
    }

    public void setPercRecConv(BigDecimal percRecConv) {
        this.percRecConv = percRecConv;
    }

    public boolean isPercRecConvMinimo() {
        return percRecConvMinimo;
    }

    public void setPercRecConvMinimo(boolean percRecConvMinimo) {
        this.percRecConvMinimo = percRecConvMinimo;
    }

    public boolean isStsAtivo() {
        return stsAtivo;
    }

    public void setStsAtivo(boolean stsAtivo) {
        this.stsAtivo = stsAtivo;
    }

    /**
     * Returns vlrCred minus vlrDeb, floored at zero: credit 100 and debit 30 give 70, and credit
     * 100 with debit 120 give 0 instead of -20. Equal values reach the else branch and subtract
     * yields zero.
     */
    public BigDecimal getVlrSaldo() {
        if (vlrDeb.compareTo(vlrCred) > 0) {
            return BigDecimal.ZERO;
        } else {
            return vlrCred.subtract(vlrDeb);
        }
    }

    public int getQtdeMaxParcVd() {
        return qtdeMaxParcVd;
    }

    public void setQtdeMaxParcVd(int qtdeMaxParcVd) {
        this.qtdeMaxParcVd = qtdeMaxParcVd;
    }

    public String getNumCartaoFidelize() {
        return numCartaoFidelize;
    }

    public void setNumCartaoFidelize(String numCartaoFidelize) {
        this.numCartaoFidelize = numCartaoFidelize;
    }

    public String getCpfFidelize() {
        return cpfFidelize;
    }

    public void setCpfFidelize(String cpfFidelize) {
        this.cpfFidelize = cpfFidelize;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNumCartao() {
        return numCartao;
    }

    public void setNumCartao(String numCartao) {
        this.numCartao = numCartao;
    }

}
