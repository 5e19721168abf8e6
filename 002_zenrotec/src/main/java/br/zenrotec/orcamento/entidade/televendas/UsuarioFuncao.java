/*
 * Holds one user function: an int code, a description and an int validadesenha.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class UsuarioFuncao {

    private int cdFuncao;
    private String descricao;
    /**
     * validadesenha is a bare int with no unit or range check here, and it reads 0 until set.
     */
    private int validadesenha;

    public int getCdFuncao() {
        return cdFuncao;
    }

    public void setCdFuncao(int cdFuncao) {
        this.cdFuncao = cdFuncao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getValidadesenha() {
        return validadesenha;
    }

    public void setValidadesenha(int validadesenha) {
        this.validadesenha = validadesenha;
    }
}
