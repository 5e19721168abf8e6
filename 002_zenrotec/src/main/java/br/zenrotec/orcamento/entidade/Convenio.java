/*
 * Carries the settings of a Convenio record: int identifiers, a description, many boolean flags,
 * BigDecimal values and a ModeloVenda reference. Identity rests on cdConv alone, through equals,
 * hashCode and the constructor that takes it. toString gives a zero-padded code followed by the
 * description, for display. Accessors store and return values without checks.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

public class Convenio extends Entidade {

    private int cdConv;
    private String dsConv;
    private int cdCliConv;
    private String instrucoes;
    private boolean flagImpProd;
    private boolean flagRequerSenha;
    private boolean flagImpCompr;
    private boolean convHabilitado;
    private boolean flagBlqDescVlr;
    /**
     * The four BigDecimal fields start at BigDecimal.ZERO, so their getters return non-null until
     * a setter is given null. BigDecimal is immutable, so the shared ZERO instance cannot be
     * changed through this object.
     */
    private BigDecimal vlrMinParc = BigDecimal.ZERO;
    private boolean flagRecbtoVlrSubsidio;
    /**
     * Null until setModeloVenda runs.
     */
    private ModeloVenda modeloVenda;
    private BigDecimal percRecMinConv = BigDecimal.ZERO;
    private BigDecimal percRecMaxConv = BigDecimal.ZERO;
    /**
     * tpConv and idConsignet are plain ints starting at 0, and nothing here restricts their
     * values.
     */
    private int tpConv;
    private BigDecimal vlrTaxaConvenio = BigDecimal.ZERO;
    private boolean flagSomenteItemConv;
    private boolean flagPrecoLivre;
    private boolean flagSomenteDescContrato;
    private int idConsignet;

    /**
     * The no-argument constructor leaves cdConv at 0, so all instances built this way compare
     * equal until a code is set.
     */
    public Convenio() {
    }

    public Convenio(int cdConv) {
        this.cdConv = cdConv;
    }

    public int getCdConv() {
        return cdConv;
    }

    public void setCdConv(int cdConv) {
        this.cdConv = cdConv;
    }

    public String getDsConv() {
        return dsConv;
    }

    public void setDsConv(String dsConv) {
        this.dsConv = dsConv;
    }

    public int getCdCliConv() {
        return cdCliConv;
    }

    public void setCdCliConv(int cdCliConv) {
        this.cdCliConv = cdCliConv;
    }

    public String getInstrucoes() {
        return instrucoes;
    }

    public void setInstrucoes(String instrucoes) {
        this.instrucoes = instrucoes;
    }

    public boolean isFlagImpProd() {
        return flagImpProd;
    }

    public void setFlagImpProd(boolean flagImpProd) {
        this.flagImpProd = flagImpProd;
    }

    public boolean isFlagRequerSenha() {
        return flagRequerSenha;
    }

    public void setFlagRequerSenha(boolean flagRequerSenha) {
        this.flagRequerSenha = flagRequerSenha;
    }

    public boolean isFlagImpCompr() {
        return flagImpCompr;
    }

    public void setFlagImpCompr(boolean flagImpCompr) {
        this.flagImpCompr = flagImpCompr;
    }

    public boolean isConvHabilitado() {
        return convHabilitado;
    }

    public void setConvHabilitado(boolean convHabilitado) {
        this.convHabilitado = convHabilitado;
    }

    public boolean isFlagBlqDescVlr() {
        return flagBlqDescVlr;
    }

    public void setFlagBlqDescVlr(boolean flagBlqDescVlr) {
        this.flagBlqDescVlr = flagBlqDescVlr;
    }

    public BigDecimal getVlrMinParc() {
        return vlrMinParc;
    }

    public void setVlrMinParc(BigDecimal vlrMinParc) {
        // Accepts null, which replaces the ZERO default and makes getVlrMinParc return null.
        this.vlrMinParc = vlrMinParc;
    }

    public boolean isFlagRecbtoVlrSubsidio() {
        return flagRecbtoVlrSubsidio;
    }

    public void setFlagRecbtoVlrSubsidio(boolean flagRecbtoVlrSubsidio) {
        this.flagRecbtoVlrSubsidio = flagRecbtoVlrSubsidio;
    }

    public ModeloVenda getModeloVenda() {
        return modeloVenda;
    }

    public void setModeloVenda(ModeloVenda modeloVenda) {
        this.modeloVenda = modeloVenda;
    }

    public BigDecimal getPercRecMinConv() {
        return percRecMinConv;
    }

    public void setPercRecMinConv(BigDecimal percRecMinConv) {
        this.percRecMinConv = percRecMinConv;
    }

    public BigDecimal getPercRecMaxConv() {
        return percRecMaxConv;
    }

    public void setPercRecMaxConv(BigDecimal percRecMaxConv) {
        this.percRecMaxConv = percRecMaxConv;
    }

    public int getTpConv() {
        return tpConv;
    }

    public void setTpConv(int tpConv) {
        this.tpConv = tpConv;
    }

    public BigDecimal getVlrTaxaConvenio() {
        return vlrTaxaConvenio;
    }

    public void setVlrTaxaConvenio(BigDecimal vlrTaxaConvenio) {
        this.vlrTaxaConvenio = vlrTaxaConvenio;
    }

    public boolean isFlagSomenteItemConv() {
        return flagSomenteItemConv;
    }

    public void setFlagSomenteItemConv(boolean flagSomenteItemConv) {
        this.flagSomenteItemConv = flagSomenteItemConv;
    }

    public boolean isFlagPrecoLivre() {
        return flagPrecoLivre;
    }

    public void setFlagPrecoLivre(boolean flagPrecoLivre) {
        this.flagPrecoLivre = flagPrecoLivre;
    }

    public boolean isFlagSomenteDescContrato() {
        return flagSomenteDescContrato;
    }

    public void setFlagSomenteDescContrato(boolean flagSomenteDescContrato) {
        this.flagSomenteDescContrato = flagSomenteDescContrato;
    }

    public int getIdConsignet() {
        return idConsignet;
    }

    public void setIdConsignet(int idConsignet) {
        this.idConsignet = idConsignet;
    }

    @Override
    public String toString() {
        // %05d pads to five characters. cdConv 42 with dsConv X gives "00042 - X", 123456 keeps
        // all six digits, and -42 becomes "-0042"; an unset dsConv prints as null.
        return String.format("%05d", cdConv) + " - " + dsConv;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Uses only cdConv, matching equals: cdConv 42 gives 29 * 5 + 42 = 187.
        hash = 29 * hash + this.cdConv;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The getClass comparison means a subclass instance never equals a plain Convenio, even
        // with the same cdConv.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Convenio other = (Convenio) obj;
        // Only cdConv is compared, so two records with different descriptions or flags but the
        // same code are equal and collapse to one entry in a HashSet.
        return this.cdConv == other.cdConv;
    }
}
