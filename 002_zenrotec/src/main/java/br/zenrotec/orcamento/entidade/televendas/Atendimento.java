/*
 * Holds one record as plain properties that link an AtendimentoMotivo, a Usuario and a collection
 * of Orc to a code, start and end dates and an int id. Nothing is computed or checked.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Collection;
import java.util.Date;

public class Atendimento {

    /**
     * AtendimentoMotivo carries its own cdAtendimento. Nothing here keeps it equal to this
     * object's cdAtendimento.
     */
    private AtendimentoMotivo atendimentoMotivo;
    private int cdAtendimento;
    /**
     * Null until set. The getter returns the same collection, so a caller that adds Orc entries
     * changes this object.
     */
    private Collection<Orc> cdOrcCollection;
    private Usuario cdUsu;
    private Date dthhrInicio;
    /**
     * The two dates are never compared, so dthrFim may be null or earlier than dthhrInicio.
     */
    private Date dthrFim;
    private int idLigacao;

    public AtendimentoMotivo getAtendimentoMotivo() {
        return atendimentoMotivo;
    }

    public void setAtendimentoMotivo(AtendimentoMotivo atendimentoMotivo) {
        this.atendimentoMotivo = atendimentoMotivo;
    }

    public int getCdAtendimento() {
        return cdAtendimento;
    }

    public void setCdAtendimento(int cdAtendimento) {
        this.cdAtendimento = cdAtendimento;
    }

    public Collection<Orc> getCdOrcCollection() {
        return cdOrcCollection;
    }

    public void setCdOrcCollection(Collection<Orc> cdOrcCollection) {
        this.cdOrcCollection = cdOrcCollection;
    }

    public Usuario getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(Usuario cdUsu) {
        this.cdUsu = cdUsu;
    }

    public Date getDthhrInicio() {
        return dthhrInicio;
    }

    public void setDthhrInicio(Date dthhrInicio) {
        this.dthhrInicio = dthhrInicio;
    }

    public Date getDthrFim() {
        return dthrFim;
    }

    public void setDthrFim(Date dthrFim) {
        this.dthrFim = dthrFim;
    }

    public int getIdLigacao() {
        return idLigacao;
    }

    public void setIdLigacao(int idLigacao) {
        this.idLigacao = idLigacao;
    }
}
