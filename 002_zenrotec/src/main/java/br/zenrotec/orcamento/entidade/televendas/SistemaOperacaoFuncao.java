/*
 * Links one cdFuncao to one cdOperacao, both as bare ints. It holds no reference to
 * SistemaOperacao or UsuarioFuncao objects.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class SistemaOperacaoFuncao {

    private int cdFuncao;
    private int cdOperacao;

    public int getCdFuncao() {
        return cdFuncao;
    }

    public void setCdFuncao(int cdFuncao) {
        this.cdFuncao = cdFuncao;
    }

    public int getCdOperacao() {
        return cdOperacao;
    }

    public void setCdOperacao(int cdOperacao) {
        this.cdOperacao = cdOperacao;
    }
}
