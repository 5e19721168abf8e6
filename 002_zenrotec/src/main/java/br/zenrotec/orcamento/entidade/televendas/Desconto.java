package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import java.math.BigDecimal;

/**
 * Bundles an OrcamentoProduto with three BigDecimal percentages and an int quantity as plain
 * properties. No percentage is computed from another or bounded here.
 */
public class Desconto {

    private OrcamentoProduto orcamentoProduto;
    /**
     * percAut, percDesc and percVend are null until set. Compare them with compareTo, since
     * BigDecimal.equals also checks scale, so 5.0 and 5.00 are unequal.
     */
    private BigDecimal percAut;
    private BigDecimal percDesc;
    private BigDecimal percVend;
    private int qtd;

    public OrcamentoProduto getOrcamentoProduto() {
        return orcamentoProduto;
    }

    public void setOrcamentoProduto(OrcamentoProduto orcamentoProduto) {
        this.orcamentoProduto = orcamentoProduto;
    }

    public BigDecimal getPercAut() {
        return percAut;
    }

    public void setPercAut(BigDecimal percAut) {
        this.percAut = percAut;
    }

    public BigDecimal getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(BigDecimal percDesc) {
        this.percDesc = percDesc;
    }

    public BigDecimal getPercVend() {
        return percVend;
    }

    public void setPercVend(BigDecimal percVend) {
        this.percVend = percVend;
    }

    public int getQtd() {
        return qtd;
    }

    public void setQtd(int qtd) {
        this.qtd = qtd;
    }
}
