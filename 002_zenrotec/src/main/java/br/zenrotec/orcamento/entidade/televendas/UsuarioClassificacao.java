/*
 * Holds one user classification: an int code, a description and the UsuarioFuncao it refers to.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class UsuarioClassificacao {

    private int cdClassificacao;
    /**
     * This field is named cdFuncao but holds the UsuarioFuncao object. Its int code is read as
     * getCdFuncao().getCdFuncao(), which throws NullPointerException if no function was set.
     */
    private UsuarioFuncao cdFuncao;
    private String descricao;

    public int getCdClassificacao() {
        return cdClassificacao;
    }

    public void setCdClassificacao(int cdClassificacao) {
        this.cdClassificacao = cdClassificacao;
    }

    public UsuarioFuncao getCdFuncao() {
        return cdFuncao;
    }

    public void setCdFuncao(UsuarioFuncao cdFuncao) {
        this.cdFuncao = cdFuncao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
