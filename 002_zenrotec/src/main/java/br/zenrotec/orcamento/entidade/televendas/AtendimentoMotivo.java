/*
 * Pairs an int code with a MotivoLigacao reference and a text description, as plain properties
 * with no checks.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class AtendimentoMotivo {

    private int cdAtendimento;
    /**
     * Holds an object reference despite the cd prefix, and is null until set.
     */
    private MotivoLigacao cdMotivo;
    private String descricao;

    public int getCdAtendimento() {
        return cdAtendimento;
    }

    public void setCdAtendimento(int cdAtendimento) {
        this.cdAtendimento = cdAtendimento;
    }

    public MotivoLigacao getCdMotivo() {
        return cdMotivo;
    }

    public void setCdMotivo(MotivoLigacao cdMotivo) {
        this.cdMotivo = cdMotivo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
