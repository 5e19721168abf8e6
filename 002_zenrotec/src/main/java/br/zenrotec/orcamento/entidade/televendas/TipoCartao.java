/*
 * Pairs an int card-type code with its description. TelevendasPagtoCartao holds the card type only
 * as the text descTipoCartao, not as this object.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class TipoCartao {

    private int cdTipoCartao;
    private String dsTipoCartao;

    public int getCdTipoCartao() {
        return cdTipoCartao;
    }

    public void setCdTipoCartao(int cdTipoCartao) {
        this.cdTipoCartao = cdTipoCartao;
    }

    public String getDsTipoCartao() {
        return dsTipoCartao;
    }

    public void setDsTipoCartao(String dsTipoCartao) {
        this.dsTipoCartao = dsTipoCartao;
    }
}
