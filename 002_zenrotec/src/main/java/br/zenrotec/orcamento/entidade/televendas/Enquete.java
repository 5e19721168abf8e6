/*
 * Holds one enquete as plain properties: its texts, dates, int flags, the Usuario set on it and
 * its EnqueteResposta collection. No logic joins them.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Collection;
import java.util.Date;

public class Enquete {

    private int cdEnquete;
    private String dsEnquete;
    private Date dtCad;
    /**
     * dtIniEnquete and dtFimEnquete are not ordered or checked against the current date here, so
     * whoever decides whether the enquete is open must compare them.
     */
    private Date dtFimEnquete;
    private Date dtIniEnquete;
    /**
     * The field and its accessors are spelled dtUtlAlt, so mappings by name must use that
     * spelling.
     */
    private Date dtUtlAlt;
    /**
     * flagFinalizada, flagValidade and multEscolha are ints rather than booleans. The class
     * defines no allowed values, and each reads 0 until set.
     */
    private int flagFinalizada;
    private int flagValidade;
    private int multEscolha;
    private String pergunta;
    private Usuario usuario;
    /**
     * Null until set, and the getter returns the same collection. Each EnqueteResposta carries its
     * own cdEnquete, which nothing here keeps equal to this cdEnquete.
     */
    private Collection<EnqueteResposta> enqueteRespostaCollection;

    public int getCdEnquete() {
        return cdEnquete;
    }

    public void setCdEnquete(int cdEnquete) {
        this.cdEnquete = cdEnquete;
    }

    public String getDsEnquete() {
        return dsEnquete;
    }

    public void setDsEnquete(String dsEnquete) {
        this.dsEnquete = dsEnquete;
    }

    public Date getDtCad() {
        return dtCad;
    }

    public void setDtCad(Date dtCad) {
        this.dtCad = dtCad;
    }

    public Date getDtFimEnquete() {
        return dtFimEnquete;
    }

    public void setDtFimEnquete(Date dtFimEnquete) {
        this.dtFimEnquete = dtFimEnquete;
    }

    public Date getDtIniEnquete() {
        return dtIniEnquete;
    }

    public void setDtIniEnquete(Date dtIniEnquete) {
        this.dtIniEnquete = dtIniEnquete;
    }

    public Date getDtUtlAlt() {
        return dtUtlAlt;
    }

    public void setDtUtlAlt(Date dtUtlAlt) {
        this.dtUtlAlt = dtUtlAlt;
    }

    public int getFlagFinalizada() {
        return flagFinalizada;
    }

    public void setFlagFinalizada(int flagFinalizada) {
        this.flagFinalizada = flagFinalizada;
    }

    public int getFlagValidade() {
        return flagValidade;
    }

    public void setFlagValidade(int flagValidade) {
        this.flagValidade = flagValidade;
    }

    public int getMultEscolha() {
        return multEscolha;
    }

    public void setMultEscolha(int multEscolha) {
        this.multEscolha = multEscolha;
    }

    public String getPergunta() {
        return pergunta;
    }

    public void setPergunta(String pergunta) {
        this.pergunta = pergunta;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Collection<EnqueteResposta> getEnqueteRespostaCollection() {
        return enqueteRespostaCollection;
    }

    public void setEnqueteRespostaCollection(Collection<EnqueteResposta> enqueteRespostaCollection) {
        this.enqueteRespostaCollection = enqueteRespostaCollection;
    }
}
