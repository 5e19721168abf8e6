/*
 * A mutable bean holding a whole order: header codes and texts, the nested customer, user,
 * televendas and PBM objects, float totals, and three lists for items, payments and
 * authorisations. Nested objects are plain references that stay null until set from outside. Each
 * list getter creates an empty ArrayList on its first call and returns that same list afterwards.
 * Since there are no list setters, items, payments and authorisations are added through the
 * getters.
 */
package br.zenrotec.vendaintegracao.ws;

import java.util.ArrayList;
import java.util.List;

/**
 * Order sent to the televendas central: customer, delivery, items, payments and the authorisations
 * given on the screen.
 */
public class Orcamento {

    private int cdFilialOrig;
    private Cliente cliente;
    private Usuario usuario;
    private OrcamentoTelevendas orcamentoTelevendas;
    private OrcamentoPBM orcamentoPBM;
    private int cdConv;
    private int cdCliPbm;
    private String obs;
    private String mensagem;
    private String versaoTele;
    /**
     * The totals are stored values set from outside; nothing here sums items or payments, so
     * vlrOrcamento, vlrDesc and vlrTroco must be kept consistent by the caller.
     */
    private float vlrOrcamento;
    private float vlrDesc;
    private float vlrTroco;
    private List<OrcamentoItem> orcamentoItems;
    /**
     * OrcPag does not override equals, so contains and remove on this list match by identity; two
     * payments with equal fields are still different entries.
     */
    private List<OrcPag> orcPagamentos;
    /**
     * OrcamentoAutorizacao compares equal by cdProc alone, so contains on this list tells whether
     * a procedure already has a release, whichever user gave it. The list itself does not block
     * duplicates.
     */
    private List<OrcamentoAutorizacao> orcamentoAutorizacaos;

    public int getCdFilialOrig() {
        return cdFilialOrig;
    }

    public void setCdFilialOrig(int cdFilialOrig) {
        this.cdFilialOrig = cdFilialOrig;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public OrcamentoTelevendas getOrcamentoTelevendas() {
        return orcamentoTelevendas;
    }

    public void setOrcamentoTelevendas(OrcamentoTelevendas orcamentoTelevendas) {
        this.orcamentoTelevendas = orcamentoTelevendas;
    }

    public OrcamentoPBM getOrcamentoPBM() {
        return orcamentoPBM;
    }

    public void setOrcamentoPBM(OrcamentoPBM orcamentoPBM) {
        this.orcamentoPBM = orcamentoPBM;
    }

    public int getCdConv() {
        return cdConv;
    }

    public void setCdConv(int cdConv) {
        this.cdConv = cdConv;
    }

    public int getCdCliPbm() {
        return cdCliPbm;
    }

    public void setCdCliPbm(int cdCliPbm) {
        this.cdCliPbm = cdCliPbm;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getVersaoTele() {
        return versaoTele;
    }

    public void setVersaoTele(String versaoTele) {
        this.versaoTele = versaoTele;
    }

    public float getVlrOrcamento() {
        return vlrOrcamento;
    }

    public void setVlrOrcamento(float vlrOrcamento) {
        this.vlrOrcamento = vlrOrcamento;
    }

    public float getVlrDesc() {
        return vlrDesc;
    }

    public void setVlrDesc(float vlrDesc) {
        this.vlrDesc = vlrDesc;
    }

    public float getVlrTroco() {
        return vlrTroco;
    }

    public void setVlrTroco(float vlrTroco) {
        this.vlrTroco = vlrTroco;
    }

    public List<OrcamentoItem> getOrcamentoItems() {
        // Creating the list lazily means a new order never returns null here, so callers can add
        // items without a null check.
        if (orcamentoItems == null) {
            orcamentoItems = new ArrayList<>();
        }
        return orcamentoItems;
    }

    public List<OrcPag> getOrcPagamentos() {
        if (orcPagamentos == null) {
            orcPagamentos = new ArrayList<>();
        }
        return orcPagamentos;
    }

    public List<OrcamentoAutorizacao> getOrcamentoAutorizacaos() {
        if (orcamentoAutorizacaos == null) {
            orcamentoAutorizacaos = new ArrayList<>();
        }
        return orcamentoAutorizacaos;
    }
}
