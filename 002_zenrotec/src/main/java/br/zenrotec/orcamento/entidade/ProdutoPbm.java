/*
 * Holds one PBM entry for a product, built on Entidade: codes, descriptions, quantity, table
 * price, discount percentage and a link. No value is computed from another, so percDesc is stored
 * as given and never applied to vlrTabela here.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;

public class ProdutoPbm extends Entidade {

    private int  cdPbm;
    private String  descPbm;
    private String  descProjeto;
    private int   qtde;
    private BigDecimal vlrTabela;
    private BigDecimal percDesc;
    private String link;

    public int getCdPbm() {
        return cdPbm;
    }

    public void setCdPbm(int cdPbm) {
        this.cdPbm = cdPbm;
    }

    public String getDescPbm() {
        return descPbm;
    }

    public void setDescPbm(String descPbm) {
        this.descPbm = descPbm;
    }

    public String getDescProjeto() {
        return descProjeto;
    }

    public void setDescProjeto(String descProjeto) {
        this.descProjeto = descProjeto;
    }

    public int getQtde() {
        return qtde;
    }

    public void setQtde(int qtde) {
        this.qtde = qtde;
    }

    public BigDecimal getVlrTabela() {
        return vlrTabela;
    }

    public void setVlrTabela(BigDecimal vlrTabela) {
        this.vlrTabela = vlrTabela;
    }

    public BigDecimal getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(BigDecimal percDesc) {
        this.percDesc = percDesc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return cdPbm + " - " + descPbm;
    }
}
