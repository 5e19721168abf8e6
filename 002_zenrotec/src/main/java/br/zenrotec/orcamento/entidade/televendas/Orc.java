/*
 * Root holder for an Orc: its int cdOrc, the linked Usuario and Filial objects, and collections of
 * OrcItem and OrcPag children. The collections are stored by reference and start null, so callers
 * must set them before iterating.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Collection;

public class Orc {

    private int cdOrc;
    /**
     * cdUsu holds a Usuario object while cdOrc is an int; null until set.
     */
    private Usuario cdUsu;
    private Filial filial;
    private Collection<OrcItem> orcItemCollection;
    private Collection<OrcPag> orcPagCollection;

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public Usuario getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(Usuario cdUsu) {
        this.cdUsu = cdUsu;
    }

    public Filial getFilial() {
        return filial;
    }

    public void setFilial(Filial filial) {
        this.filial = filial;
    }

    public Collection<OrcItem> getOrcItemCollection() {
        return orcItemCollection;
    }

    public void setOrcItemCollection(Collection<OrcItem> orcItemCollection) {
        this.orcItemCollection = orcItemCollection;
    }

    public Collection<OrcPag> getOrcPagCollection() {
        return orcPagCollection;
    }

    public void setOrcPagCollection(Collection<OrcPag> orcPagCollection) {
        this.orcPagCollection = orcPagCollection;
    }
}
