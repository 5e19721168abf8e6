/*
 * One of the OrcPagDocumento implementations, holding card fields as Strings plus a TipoCartao
 * reference and an int cdOrcPagCartao. Since the interface declares no methods, code that receives
 * an OrcPagDocumento must cast to this class to read them.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class OrcPagCartao implements OrcPagDocumento {

    private String cdSeguranca;
    private TipoCartao cdTipoCartao;
    private String nrAutorizacao;
    /**
     * nrCartao, cdSeguranca and validade are Strings, so leading zeros and any separators are kept
     * as set; no format or length is checked.
     */
    private String nrCartao;
    private String validade;
    private int cdOrcPagCartao;

    public String getCdSeguranca() {
        return cdSeguranca;
    }

    public void setCdSeguranca(String cdSeguranca) {
        this.cdSeguranca = cdSeguranca;
    }

    public TipoCartao getCdTipoCartao() {
        return cdTipoCartao;
    }

    public void setCdTipoCartao(TipoCartao cdTipoCartao) {
        this.cdTipoCartao = cdTipoCartao;
    }

    public String getNrAutorizacao() {
        return nrAutorizacao;
    }

    public void setNrAutorizacao(String nrAutorizacao) {
        this.nrAutorizacao = nrAutorizacao;
    }

    public String getNrCartao() {
        return nrCartao;
    }

    public void setNrCartao(String nrCartao) {
        this.nrCartao = nrCartao;
    }

    public String getValidade() {
        return validade;
    }

    public void setValidade(String validade) {
        this.validade = validade;
    }

    public int getCdOrcPagCartao() {
        return cdOrcPagCartao;
    }

    public void setCdOrcPagCartao(int cdOrcPagCartao) {
        this.cdOrcPagCartao = cdOrcPagCartao;
    }
}
