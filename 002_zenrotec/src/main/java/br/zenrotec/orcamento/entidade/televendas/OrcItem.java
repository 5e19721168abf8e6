/*
 * Holds one item of an Orc: quantity, table and item values, discounts, verba, PBM and
 * prescription data, plus links to an OrcamentoProduto, an OrcItemReceita, an Enderecamento and an
 * Orc. Identity rests solely on cdOrcItem, since equals and hashCode ignore every other field.
 * setVlrDesconto is the only setter that alters its input, rounding to two decimal places, while
 * every other accessor stores or returns the value as given. BigDecimal fields start at ZERO,
 * while object references such as produto, dtReceita and produtoCdBarra start null.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.OrcamentoProduto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Date;

public class OrcItem {

    private int cdOrcItem;
    private int qtItem;
    /**
     * Amount fields start at ZERO so getters return a number on a new item; setters other than
     * setVlrDesconto accept null and store it.
     */
    private BigDecimal vlrTabela = BigDecimal.ZERO;
    private BigDecimal vlrItem = BigDecimal.ZERO;
    private BigDecimal vlrDesconto = BigDecimal.ZERO;
    private BigDecimal percDesc = BigDecimal.ZERO;
    private int cdTipodesconto;
    private BigDecimal dtdePontoFidel = BigDecimal.ZERO;
    private int cdVendLib;
    private int cdProd;
    private OrcamentoProduto produto;
    private OrcItemReceita coOrcItemReceita;
    /**
     * Holds a whole Orc object, not a numeric code, and getCdOrc returns that object.
     */
    private Orc cdOrc;
    /**
     * Null until setProdutoCdBarra is called.
     */
    private Collection<ProdutoCdBarra> produtoCdBarra;
    private BigDecimal vlrDescVerba = BigDecimal.ZERO;
    private BigDecimal percDescVerba = BigDecimal.ZERO;
    private int cdVendVerba;
    private int produtoControlado;
    private boolean faltaEstoque;
    private Enderecamento enderecamento;
    private int liberaVdConv;
    private int qtdAutPbm;
    /**
     * The PBM-related amounts here and below also start at ZERO, and no method in this class
     * derives one from another.
     */
    private BigDecimal vlrPbm = BigDecimal.ZERO;
    private BigDecimal vlrCliente = BigDecimal.ZERO;
    private Date dtReceita;
    private int nrReceita;
    private int cdReceitaControlado;
    private String nrAutPbm;
    private String nrProtocoloManipulado;
    private BigDecimal percDescVlrClientePosPbm = BigDecimal.ZERO;
    private BigDecimal vlrDescontoAntesPbm = BigDecimal.ZERO;
    private BigDecimal vlrClienteAntesPbm = BigDecimal.ZERO;
    private BigDecimal VlrDescVlrClientePosPbm = BigDecimal.ZERO;

    public BigDecimal getPercDescVlrClientePosPbm() {
        return percDescVlrClientePosPbm;
    }

    public void setPercDescVlrClientePosPbm(BigDecimal percDescVlrClientePosPbm) {
        this.percDescVlrClientePosPbm = percDescVlrClientePosPbm;
    }

    public BigDecimal getVlrClienteAntesPbm() {
        return vlrClienteAntesPbm;
    }

    public void setVlrClienteAntesPbm(BigDecimal vlrClienteAntesPbm) {
        this.vlrClienteAntesPbm = vlrClienteAntesPbm;
    }

    public BigDecimal getVlrDescontoAntesPbm() {
        return vlrDescontoAntesPbm;
    }

    public void setVlrDescontoAntesPbm(BigDecimal vlrDescontoAntesPbm) {
        this.vlrDescontoAntesPbm = vlrDescontoAntesPbm;
    }

    /**
     * Leaves cdOrcItem at 0, so all items built this way compare equal until a code is set.
     */
    public OrcItem() {
    }

    public int getLiberaVdConv() {
        return liberaVdConv;
    }

    public void setLiberaVdConv(int liberaVdConv) {
        this.liberaVdConv = liberaVdConv;
    }

    /**
     * Sets only the identity code; everything else keeps its default.
     */
    public OrcItem(int cdOrcItem) {
        this.cdOrcItem = cdOrcItem;
    }

    /**
     * dtdePontoFidel arrives as an int and is wrapped with new BigDecimal, so 15 becomes 15 with
     * scale 0. vlrDesconto is assigned directly and keeps whatever scale the caller passed, unlike
     * the value stored by setVlrDesconto.
     */
    public OrcItem(int cdOrcItem, int qtItem, BigDecimal vlrTabela, BigDecimal vlrItem, BigDecimal vlrDesconto, int cdTipodesconto, int dtdePontoFidel) {
        this.cdOrcItem = cdOrcItem;
        this.qtItem = qtItem;
        this.vlrTabela = vlrTabela;
        this.vlrItem = vlrItem;
        this.vlrDesconto = vlrDesconto;
        this.cdTipodesconto = cdTipodesconto;
        this.dtdePontoFidel = new BigDecimal(dtdePontoFidel);
    }

    public Enderecamento getEnderecamento() {
        return enderecamento;
    }

    public void setEnderecamento(Enderecamento enderecamento) {
        this.enderecamento = enderecamento;
    }

    public int getCdOrcItem() {
        return cdOrcItem;
    }

    public void setCdOrcItem(int cdOrcItem) {
        this.cdOrcItem = cdOrcItem;
    }

    public int getQtItem() {
        return qtItem;
    }

    public void setQtItem(int qtItem) {
        this.qtItem = qtItem;
    }

    public BigDecimal getVlrTabela() {
        return vlrTabela;
    }

    public void setVlrTabela(BigDecimal vlrTabela) {
        this.vlrTabela = vlrTabela;
    }

    public BigDecimal getVlrItem() {
        return vlrItem;
    }

    public void setVlrItem(BigDecimal vlrItem) {
        this.vlrItem = vlrItem;
    }

    public BigDecimal getVlrDesconto() {
        return vlrDesconto;
    }

    public void setVlrDesconto(BigDecimal vlrDesconto) {
        // Rounds to two places with HALF_EVEN: 1.005 becomes 1.00, 1.015 becomes 1.02 and 2.5
        // becomes 2.50. A null argument throws NullPointerException from setScale.
        this.vlrDesconto = vlrDesconto.setScale(2, RoundingMode.HALF_EVEN);
    }

    public int getCdTipodesconto() {
        return cdTipodesconto;
    }

    public void setCdTipodesconto(int cdTipodesconto) {
        this.cdTipodesconto = cdTipodesconto;
    }

    public BigDecimal getDtdePontoFidel() {
        return dtdePontoFidel;
    }

    public void setDtdePontoFidel(BigDecimal dtdePontoFidel) {
        // Replaces the BigDecimal as given; only the seven-argument constructor converts from an
        // int.
        this.dtdePontoFidel = dtdePontoFidel;
    }

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public Orc getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(Orc cdOrc) {
        this.cdOrc = cdOrc;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null and lets a subclass instance compare equal when cdOrcItem
        // matches.
        if (!(object instanceof OrcItem)) {
            return false;
        }
        OrcItem other = (OrcItem) object;
        // Only cdOrcItem decides: two items with cdOrcItem 12 are equal even if quantities and
        // values differ, so a HashSet keeps just the first.
        return (this.cdOrcItem == other.cdOrcItem);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // The hash depends only on cdOrcItem, matching equals: cdOrcItem 12 gives 41 * 7 + 12 =
        // 299.
        hash = 41 * hash + this.cdOrcItem;
        return hash;
    }

    @Override
    public String toString() {
        // Shows only cdOrcItem, so items that differ in other fields print alike.
        return "negocio.OrcItem[cdOrcItem=" + cdOrcItem + "]";
    }

    /**
     * @return the produto
     */
    public OrcamentoProduto getProduto() {
        return produto;
    }

    /**
     * @param produto the produto to set
     */
    public void setProduto(OrcamentoProduto produto) {
        this.produto = produto;
    }

    /**
     * @return the produtoCdBarra
     */
    public Collection<ProdutoCdBarra> getProdutoCdBarra() {
        return produtoCdBarra;
    }

    /**
     * @param produtoCdBarra the produtoCdBarra to set
     */
    public void setProdutoCdBarra(Collection<ProdutoCdBarra> produtoCdBarra) {
        // Keeps the caller's collection reference, so later changes to that collection are visible
        // through getProdutoCdBarra.
        this.produtoCdBarra = produtoCdBarra;
    }

    /**
     * @return the cdVendLib
     */
    public int getCdVendLib() {
        return cdVendLib;
    }

    /**
     * @param cdVendLib the cdVendLib to set
     */
    public void setCdVendLib(int cdVendLib) {
        this.cdVendLib = cdVendLib;
    }

    /**
     * @return the cdVendVerba
     */
    public int getCdVendVerba() {
        return cdVendVerba;
    }

    /**
     * @param cdVendVerba the cdVendVerba to set
     */
    public void setCdVendVerba(int cdVendVerba) {
        this.cdVendVerba = cdVendVerba;
    }

    /**
     * @return the percDescVerba
     */
    public BigDecimal getPercDescVerba() {
        return percDescVerba;
    }

    /**
     * @param percDescVerba the percDescVerba to set
     */
    public void setPercDescVerba(BigDecimal percDescVerba) {
        this.percDescVerba = percDescVerba;
    }

    /**
     * @return the vlrDescVerba
     */
    public BigDecimal getVlrDescVerba() {
        return vlrDescVerba;
    }

    /**
     * @param vlrDescVerba the vlrDescVerba to set
     */
    public void setVlrDescVerba(BigDecimal vlrDescVerba) {
        this.vlrDescVerba = vlrDescVerba;
    }

    /**
     * @return the produtoControlado
     */
    public int getProdutoControlado() {
        return produtoControlado;
    }

    /**
     * @param produtoControlado the produtoControlado to set
     */
    public void setProdutoControlado(int produtoControlado) {
        this.produtoControlado = produtoControlado;
    }

    /**
     * @return the faltaEstoque
     */
    public boolean isFaltaEstoque() {
        return faltaEstoque;
    }

    /**
     * @param faltaEstoque the faltaEstoque to set
     */
    public void setFaltaEstoque(boolean faltaEstoque) {
        this.faltaEstoque = faltaEstoque;
    }

    /**
     * @return the qtdAutPbm
     */
    public int getQtdAutPbm() {
        return qtdAutPbm;
    }

    /**
     * @param qtdAutPbm the qtdAutPbm to set
     */
    public void setQtdAutPbm(int qtdAutPbm) {
        this.qtdAutPbm = qtdAutPbm;
    }

    /**
     * @return the vlrPbm
     */
    public BigDecimal getVlrPbm() {
        return vlrPbm;
    }

    /**
     * @param vlrPbm the vlrPbm to set
     */
    public void setVlrPbm(BigDecimal vlrPbm) {
        this.vlrPbm = vlrPbm;
    }

    /**
     * @return the cdReceitaControlado
     */
    public int getCdReceitaControlado() {
        return cdReceitaControlado;
    }

    /**
     * @param cdReceitaControlado the cdReceitaControlado to set
     */
    public void setCdReceitaControlado(int cdReceitaControlado) {
        this.cdReceitaControlado = cdReceitaControlado;
    }

    /**
     * @return the coOrcItemReceita
     */
    public OrcItemReceita getCoOrcItemReceita() {
        return coOrcItemReceita;
    }

    /**
     * @param coOrcItemReceita the coOrcItemReceita to set
     */
    public void setCoOrcItemReceita(OrcItemReceita coOrcItemReceita) {
        this.coOrcItemReceita = coOrcItemReceita;
    }

    /**
     * @return the dtReceita
     */
    public Date getDtReceita() {
        return dtReceita;
    }

    /**
     * @param dtReceita the dtReceita to set
     */
    public void setDtReceita(Date dtReceita) {
        this.dtReceita = dtReceita;
    }

    /**
     * @return the nrReceita
     */
    public int getNrReceita() {
        return nrReceita;
    }

    /**
     * @param nrReceita the nrReceita to set
     */
    public void setNrReceita(int nrReceita) {
        this.nrReceita = nrReceita;
    }

    /**
     * @return the nrAutPbm
     */
    public String getNrAutPbm() {
        return nrAutPbm;
    }

    /**
     * @param nrAutPbm the nrAutPbm to set
     */
    public void setNrAutPbm(String nrAutPbm) {
        this.nrAutPbm = nrAutPbm;
    }

    /**
     * @return the vlrCliente
     */
    public BigDecimal getVlrCliente() {
        return vlrCliente;
    }

    /**
     * @param vlrCliente the vlrCliente to set
     */
    public void setVlrCliente(BigDecimal vlrCliente) {
        this.vlrCliente = vlrCliente;
    }

    /**
     * @return the nrProtocoloManipulado
     */
    public String getNrProtocoloManipulado() {
        return nrProtocoloManipulado;
    }

    /**
     * @param nrProtocoloManipulado the nrProtocoloManipulado to set
     */
    public void setNrProtocoloManipulado(String nrProtocoloManipulado) {
        this.nrProtocoloManipulado = nrProtocoloManipulado;
    }

    /**
     * @return the VlrDescVlrClientePosPbm
     */
    public BigDecimal getVlrDescVlrClientePosPbm() {
        return VlrDescVlrClientePosPbm;
    }

    /**
     * @param VlrDescVlrClientePosPbm the VlrDescVlrClientePosPbm to set
     */
    public void setVlrDescVlrClientePosPbm(BigDecimal VlrDescVlrClientePosPbm) {
        this.VlrDescVlrClientePosPbm = VlrDescVlrClientePosPbm;
    }

    /**
     * @return the percDesc
     */
    public BigDecimal getPercDesc() {
        return percDesc;
    }

    /**
     * @param percDesc the percDesc to set
     */
    public void setPercDesc(BigDecimal percDesc) {
        // Stored without the two-place rounding that setVlrDesconto applies to vlrDesconto.
        this.percDesc = percDesc;
    }

}
