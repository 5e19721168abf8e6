/*
 * Represents a CondicaoPagamento identified by cdFrmPgto, with a description, two flags, a count
 * and a collection of EMoeda values. equals and hashCode use only cdFrmPgto, so two instances with
 * the same code count as one in sets and maps, whatever their other fields hold. The moedas
 * collection is created lazily, and existeMoedaDiffConvCred scans it.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.enuns.EMoeda;

import java.util.ArrayList;
import java.util.Collection;

public class CondicaoPagamento extends Entidade {

    private int cdEmp;
    private int cdFrmPgto;
    private String dsFrmPgto;
    private boolean avista;
    private boolean descBalcao;
    private Collection<EMoeda> moedas;
    private int qtParc;

    public CondicaoPagamento(int cdFrmPgto) {
        this.cdFrmPgto = cdFrmPgto;
    }

    public CondicaoPagamento() {

    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdFrmPgto() {
        return cdFrmPgto;
    }

    public void setCdFrmPgto(int cdFrmPgto) {
        this.cdFrmPgto = cdFrmPgto;
    }

    public String getDsFrmPgto() {
        return dsFrmPgto;
    }

    public void setDsFrmPgto(String dsFrmPgto) {
        this.dsFrmPgto = dsFrmPgto;
    }

    public boolean isAvista() {
        return avista;
    }

    public void setAvista(boolean avista) {
        this.avista = avista;
    }

    public boolean isDescBalcao() {
        return descBalcao;
    }

    public void setDescBalcao(boolean descBalcao) {
        this.descBalcao = descBalcao;
    }

    public Collection<EMoeda> getMoedas() {
        // Because of this lazy creation the getter never returns null, and after setMoedas(null)
        // the next call creates a fresh empty ArrayList.
        if (this.moedas == null) {
            this.moedas = new ArrayList<>();
        }
        return moedas;
    }

    public void setMoedas(Collection<EMoeda> moedas) {
        this.moedas = moedas;
    }

    public boolean addMoeda(EMoeda e) {
        // Returns the collection's own add result: an ArrayList accepts duplicates, while a Set
        // passed to setMoedas returns false for a repeat.
        return getMoedas().add(e);
    }

    public int getQtParc() {
        return qtParc;
    }

    public void setQtParc(int qtParc) {
        this.qtParc = qtParc;
    }

    public boolean existeMoedaDiffConvCred() {
        // Returns true at the first element that is neither CREDIARIO nor CONVENIO. For [CONVENIO,
        // CREDIARIO] it returns false, an empty collection also gives false, and a null element
        // throws when equals is called on it.
        for (EMoeda moeda : getMoedas()) {
            if (!moeda.equals(EMoeda.CREDIARIO) && !moeda.equals(EMoeda.CONVENIO)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // For cdFrmPgto 3 this gives 97 * 5 + 3 = 488.
        hash = 97 * hash + this.cdFrmPgto;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CondicaoPagamento, even with the same code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CondicaoPagamento other = (CondicaoPagamento) obj;
        return this.cdFrmPgto == other.cdFrmPgto;
    }

    @Override
    public String toString() {
        return cdFrmPgto +"-"+ dsFrmPgto;
    }
}
