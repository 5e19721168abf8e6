/*
 * A mutable bean for one order line: codes, quantity, discount figures, unit and total values, the
 * product, and optional PBM data, each with a getter and setter that do no checks.
 */
package br.zenrotec.vendaintegracao.ws;

/**
 * Item of a televendas order.
 */
public class OrcamentoItem {

    private int cdOrcItem;
    private int cdItem;
    /**
     * OrcamentoProduto has a tpDesconto of its own; the two values are stored separately and
     * nothing here syncs them.
     */
    private int tpDesconto;
    private OrcamentoProduto orcamentoProduto;
    private int qtdeItem;
    /**
     * The discount is held both as a percentage and as an amount. Neither is derived from the
     * other here, so a caller changing one must also update the other and vlrTotIt.
     */
    private float percDesc;
    private float vlrDesc;
    private float vlrIt;
    /**
     * The line total is stored, not computed. For example, qtdeItem 3 at a vlrIt of 10.0 gives
     * 30.0 only if the caller sets it that way.
     */
    private float vlrTotIt;
    private int liberaVdConv;
    private String numeroProtocoloManipulado;
    /**
     * Null for an item without PBM data; nothing creates it on demand, so readers must check for
     * null.
     */
    private OrcamentoItemPBM itemPBM;

    public int getCdOrcItem() {
        return cdOrcItem;
    }

    public void setCdOrcItem(int cdOrcItem) {
        this.cdOrcItem = cdOrcItem;
    }

    public int getCdItem() {
        return cdItem;
    }

    public void setCdItem(int cdItem) {
        this.cdItem = cdItem;
    }

    public int getTpDesconto() {
        return tpDesconto;
    }

    public void setTpDesconto(int tpDesconto) {
        this.tpDesconto = tpDesconto;
    }

    public OrcamentoProduto getOrcamentoProduto() {
        return orcamentoProduto;
    }

    public void setOrcamentoProduto(OrcamentoProduto orcamentoProduto) {
        this.orcamentoProduto = orcamentoProduto;
    }

    public int getQtdeItem() {
        return qtdeItem;
    }

    public void setQtdeItem(int qtdeItem) {
        this.qtdeItem = qtdeItem;
    }

    public float getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(float percDesc) {
        this.percDesc = percDesc;
    }

    public float getVlrDesc() {
        return vlrDesc;
    }

    public void setVlrDesc(float vlrDesc) {
        this.vlrDesc = vlrDesc;
    }

    public float getVlrIt() {
        return vlrIt;
    }

    public void setVlrIt(float vlrIt) {
        this.vlrIt = vlrIt;
    }

    public float getVlrTotIt() {
        return vlrTotIt;
    }

    public void setVlrTotIt(float vlrTotIt) {
        this.vlrTotIt = vlrTotIt;
    }

    public int getLiberaVdConv() {
        return liberaVdConv;
    }

    public void setLiberaVdConv(int liberaVdConv) {
        this.liberaVdConv = liberaVdConv;
    }

    public String getNumeroProtocoloManipulado() {
        return numeroProtocoloManipulado;
    }

    public void setNumeroProtocoloManipulado(String numeroProtocoloManipulado) {
        this.numeroProtocoloManipulado = numeroProtocoloManipulado;
    }

    public OrcamentoItemPBM getItemPBM() {
        return itemPBM;
    }

    public void setItemPBM(OrcamentoItemPBM itemPBM) {
        this.itemPBM = itemPBM;
    }
}
