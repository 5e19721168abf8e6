/*
 * Describes one partner as plain data: a numeric code, a description, an endpoint string, a
 * numeric identifier and an int registration requirement. Getters and setters read and write these
 * fields with no checks. The int fields default to 0 and the strings to null.
 */
package br.zenrotec.orcamento.entidade;

public class Parceiro extends Entidade {

    private int codigoParceiro;
    private String descricaoParceiro;
    private String endpointParceiro;
    private int identificadorParceiro;
    /**
     * An int, not a boolean, and no method here interprets it, so callers decide which values mean
     * the partner requires registration.
     */
    private int exigeCadastro;

    public int getCodigoParceiro() {
        return codigoParceiro;
    }

    public void setCodigoParceiro(int codigoParceiro) {
        this.codigoParceiro = codigoParceiro;
    }

    public String getDescricaoParceiro() {
        return descricaoParceiro;
    }

    public void setDescricaoParceiro(String descricaoParceiro) {
        this.descricaoParceiro = descricaoParceiro;
    }

    public String getEndpointParceiro() {
        return endpointParceiro;
    }

    public void setEndpointParceiro(String endpointParceiro) {
        this.endpointParceiro = endpointParceiro;
    }

    public int getIdentificadorParceiro() {
        return identificadorParceiro;
    }

    public void setIdentificadorParceiro(int identificadorParceiro) {
        this.identificadorParceiro = identificadorParceiro;
    }

    public int getExigeCadastro() {
        return exigeCadastro;
    }

    public void setExigeCadastro(int exigeCadastro) {
        this.exigeCadastro = exigeCadastro;
    }
}
