/*
 * Pairs an int operation code with its description. SistemaOperacaoFuncao links the same
 * cdOperacao code to a cdFuncao by value, not by reference.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class SistemaOperacao {

    private int cdOperacao;
    private String dsOperacao;

    public int getCdOperacao() {
        return cdOperacao;
    }

    public void setCdOperacao(int cdOperacao) {
        this.cdOperacao = cdOperacao;
    }

    public String getDsOperacao() {
        return dsOperacao;
    }

    public void setDsOperacao(String dsOperacao) {
        this.dsOperacao = dsOperacao;
    }
}
