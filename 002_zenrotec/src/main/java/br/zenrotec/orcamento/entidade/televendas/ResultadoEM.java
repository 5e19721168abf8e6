package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Entidade;

/**
 * Outcome of a write on the televendas central: success flag and, when it failed, the message.
 */
public class ResultadoEM extends Entidade {

    private static final long serialVersionUID = 1L;

    private boolean sucesso;
    private String msgErro;

    /**
     * msgErro is meaningful only when sucesso is false. A new instance reads as failed with no
     * message, because sucesso defaults to false.
     */
    public boolean getSucesso() {
        return sucesso;
    }

    public void setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
    }

    public String getMsgErro() {
        return msgErro;
    }

    public void setMsgErro(String msgErro) {
        this.msgErro = msgErro;
    }
}
