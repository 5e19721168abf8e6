/*
 * Holds the state of one item tied to an OrcamentoProduto. Most of the class is fields behind
 * plain getters and setters that compute nothing. The constructor that takes a product copies
 * tipoDesconto, percDesc, cdEmp and cdFilial from it. A few methods read through the product:
 * cost, table total, toString, and the hash/equality rules, which rest on the product's cdProd
 * plus a special rule for tipoDesconto 20. The IProdutoLucratividade methods report quantity, unit
 * value (derived from vlrTotIt and qt), cost and the stored vlrLiquido. clone copies the product
 * so the copy's product can be edited on its own.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.api.IProdutoLucratividade;
import br.zenrotec.orcamento.entidade.novoconcentrador.model.DadosProdutos;
import br.zenrotec.orcamento.enuns.TipoDescontoAtivoEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

public class OrcamentoItens extends Entidade implements IProdutoLucratividade, Cloneable {

    private int cdEmp;
    private int cdFilial;
    private int cdOrc;
    private int cdItem;
    private int qt;
    /**
     * The BigDecimal fields start at BigDecimal.ZERO rather than null, so their getters on a
     * freshly built item return zero. A setter passed null still stores null.
     */
    private BigDecimal vlrIt = BigDecimal.ZERO;
    private BigDecimal vlrTotIt = BigDecimal.ZERO;
    /**
     * vlrTotIt2 is kept apart from vlrTotIt; nothing here derives one from the other, and
     * getVlrItem reads only vlrTotIt.
     */
    private BigDecimal vlrTotIt2 = BigDecimal.ZERO;
    private BigDecimal vlrDesc = BigDecimal.ZERO;
    private BigDecimal vlrLiquido = BigDecimal.ZERO;
    private BigDecimal percDesc = BigDecimal.ZERO;
    private int cdVend;
    private int cdVendLib;
    /**
     * prTab is independent of getVlrTotalProduto, which multiplies by the product's getVlrTabela
     * instead of this field.
     */
    private BigDecimal prTab = BigDecimal.ZERO;
    private int oferta = 0;
    private BigDecimal percDescCad = BigDecimal.ZERO;
    private int cdMedicoRec;
    private int cdMedicoCrm;
    private BigDecimal percDescFix = BigDecimal.ZERO;
    private BigDecimal vlrDescFix = BigDecimal.ZERO;
    private BigDecimal qtdePontoFidel = BigDecimal.ZERO;
    private int tipoDesconto;
    private BigDecimal vlrEconomia = BigDecimal.ZERO;
    private BigDecimal percDescLiberado = BigDecimal.ZERO;
    private String nomeDesconto;
    private BigDecimal vlrPbm = BigDecimal.ZERO;
    private BigDecimal vlrCliente = BigDecimal.ZERO;    
    private BigDecimal qtAutPbm = BigDecimal.ZERO;
    private BigDecimal vlrDescVerba = BigDecimal.ZERO;
    private BigDecimal percDescVerba = BigDecimal.ZERO;
    private BigDecimal percDescTotal = BigDecimal.ZERO;
    private int cdVendVerba;
    private String cdBarra;
    /**
     * equals, hashCode, toString, getVlrCusto and getVlrTotalProduto all dereference this
     * reference, so it must be set before any of them runs. The no-argument constructor leaves it
     * null until setProduto is called.
     */
    private OrcamentoProduto produto;
    /**
     * Field initializers such as this 1, the "0" in nrAutrPbm and the 3 in tpTblDesc run before
     * either constructor body. Every instance starts with them unless a setter changes them.
     */
    private int liberaVdConv = 1;
    private Date dtReceita;
    private String nrReceita;
    private int cdReceitaControlado;
    private String tipoCaptacaoReceita;
    private String nrAutrPbm = "0";
    private String numeroProtocoloManipulado;
    private BigDecimal percDescVlrClientePosPbm = BigDecimal.ZERO;
    private BigDecimal vlrDescontoAntesPbm = BigDecimal.ZERO;
    private BigDecimal vlrClienteAntesPbm = BigDecimal.ZERO;
    private boolean controlaLote;
    /**
     * Starts null and is never created lazily here, unlike
     * OrcamentoItensControlados.addLoteToLotes, so callers must set a list before adding to it.
     */
    private List<Lote> lotes;
    private int lucrativaIndex = 0;
    private OrcamentoConcorrencia concorrente;
    private boolean vendaDependente;
    private BigDecimal vlrTotDesconto = BigDecimal.ZERO;
    private boolean produtoPbm;
    private int qtdePrecritaPbm;
    private int qtdeSolicitadaPbm;
    private String eanPbm;
    private int tpTblDesc = 3;
    /**
     * The ant* fields change only through their own setters. Nothing in this class copies the
     * current vlrDesc, percDesc, tipoDesconto or nomeDesconto into them.
     */
    private BigDecimal antVlrDesc = BigDecimal.ZERO;
    private BigDecimal antPercDesc = BigDecimal.ZERO;
    private BigDecimal antPercDescMax = BigDecimal.ZERO;
    private int antTipoDesconto;
    private String antNomeDesconto = "";
    private BigDecimal antPercLimte = BigDecimal.ZERO;
    private Date hrEmiOrcamento;
    private String msgRetornoPbm = "";
    private boolean produtoAutorizadoPbm;
    private boolean informouReceita = false;
    private BigDecimal vlrFreteRat = BigDecimal.ZERO;
    private int idCampanhaPbm;
    private TipoDescontoAtivoEnum tipoDescontoAtivoPromo;
    private BigDecimal vlrPraticadoPromo = BigDecimal.ZERO;
    private String nmVendedor = "";
    private OrcamentoItensPbm orcamentoItensPbm;
    private DadosProdutos dadosProdutoPbm;
    private boolean ehProdValeCompra;

    public Date getHrEmiOrcamento() {
        return hrEmiOrcamento;
    }

    public void setHrEmiOrcamento(Date hrEmiOrcamento) {
        this.hrEmiOrcamento = hrEmiOrcamento;
    }

    /**
     * getNmVend and getNmVendedor read the same nmVendedor field, and setNmVend and setNmVendedor
     * both overwrite it. A write through either pair is visible through both.
     */
    public String getNmVend() {
        return nmVendedor;
    }

    public void setNmVend(String nmVendedor) {
        this.nmVendedor = nmVendedor;
    }

    /**
     * Copies the four values out of the product at construction time, so later changes to the
     * product's discount or codes do not reach this item. Passing null throws a
     * NullPointerException on the first getter call.
     */
    public OrcamentoItens(OrcamentoProduto produto) {
        this.produto = produto;
        this.tipoDesconto = produto.getTpDesconto();
        this.percDesc = produto.getPercDesc();
        this.cdEmp = produto.getCdEmp();
        this.cdFilial = produto.getCdFilial();
    }    

    public boolean isVendaDependente() {
        return vendaDependente;
    }

    public void setVendaDependente(boolean vendaDependente) {
        this.vendaDependente = vendaDependente;
    }

    /**
     * Leaves produto null, tipoDesconto and the int codes at 0, and percDesc at ZERO. setProduto
     * does not seed these fields the way the other constructor does.
     */
    public OrcamentoItens() {        
    }

    public String getNrAutrPbm() {
        return nrAutrPbm;
    }

    public void setNrAutrPbm(String nrAutrPbm) {
        this.nrAutrPbm = nrAutrPbm;
    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public int getCdOrc() {
        return cdOrc;
    }

    public void setCdOrc(int cdOrc) {
        this.cdOrc = cdOrc;
    }

    public int getCdItem() {
        return cdItem;
    }

    public void setCdItem(int cdItem) {
        this.cdItem = cdItem;
    }

    public int getQt() {
        return qt;
    }

    public void setQt(int qt) {
        this.qt = qt;
    }

    public BigDecimal getVlrIt() {
        return vlrIt;
    }

    public void setVlrIt(BigDecimal vlrIt) {
        this.vlrIt = vlrIt;
    }

    public BigDecimal getVlrTotIt() {
        return vlrTotIt;
    }

    public void setVlrTotIt(BigDecimal vlrTotIt) {
        this.vlrTotIt = vlrTotIt;
    }

    public BigDecimal getVlrDesc() {
        return vlrDesc;
    }

    public void setVlrDesc(BigDecimal vlrDesc) {
        this.vlrDesc = vlrDesc;
    }

    public BigDecimal getAntVlrDesc() {
        return antVlrDesc;
    }

    public void setAntVlrDesc(BigDecimal antVlrDesc) {
        this.antVlrDesc = antVlrDesc;
    }

    public BigDecimal getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(BigDecimal percDesc) {
        this.percDesc = percDesc;
    }

    public BigDecimal getAntPercDesc() {
        return antPercDesc;
    }

    public void setAntPercDesc(BigDecimal antPercDesc) {
        this.antPercDesc = antPercDesc;
    }

    public int getCdVend() {
        return cdVend;
    }

    public void setCdVend(int cdVend) {
        this.cdVend = cdVend;
    }

    public int getCdVendLib() {
        return cdVendLib;
    }

    public void setCdVendLib(int cdVendLib) {
        this.cdVendLib = cdVendLib;
    }

    public BigDecimal getPrTab() {
        return prTab;
    }

    public void setPrTab(BigDecimal prTab) {
        this.prTab = prTab;
    }

    public int getOferta() {
        return oferta;
    }

    public void setOferta(int oferta) {
        this.oferta = oferta;
    }

    public BigDecimal getPercDescCad() {
        return percDescCad;
    }

    public void setPercDescCad(BigDecimal percDescCad) {
        this.percDescCad = percDescCad;
    }

    public int getCdMedicoRec() {
        return cdMedicoRec;
    }

    public void setCdMedicoRec(int cdMedicoRec) {
        this.cdMedicoRec = cdMedicoRec;
    }

    public int getCdMedicoCrm() {
        return cdMedicoCrm;
    }

    public void setCdMedicoCrm(int cdMedicoCrm) {
        this.cdMedicoCrm = cdMedicoCrm;
    }

    public BigDecimal getPercDescFix() {
        return percDescFix;
    }

    public void setPercDescFix(BigDecimal percDescFix) {
        this.percDescFix = percDescFix;
    }

    public BigDecimal getVlrDescFix() {
        return vlrDescFix;
    }

    public void setVlrDescFix(BigDecimal vlrDescFix) {
        this.vlrDescFix = vlrDescFix;
    }

    public BigDecimal getQtdePontoFidel() {
        return qtdePontoFidel;
    }

    public void setQtdePontoFidel(BigDecimal qtdePontoFidel) {
        this.qtdePontoFidel = qtdePontoFidel;
    }

    public int getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(int tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public int getAntTipoDesconto() {
        return antTipoDesconto;
    }

    public void setAntTipoDesconto(int antTipoDesconto) {
        this.antTipoDesconto = antTipoDesconto;
    }

    public BigDecimal getVlrEconomia() {
        return vlrEconomia;
    }

    public void setVlrEconomia(BigDecimal vlrEconomia) {
        this.vlrEconomia = vlrEconomia;
    }

    public BigDecimal getPercDescLiberado() {
        return percDescLiberado;
    }

    public void setPercDescLiberado(BigDecimal percDescLiberado) {
        this.percDescLiberado = percDescLiberado;
    }

    public String getNomeDesconto() {
        return nomeDesconto;
    }

    public void setNomeDesconto(String nomeDesconto) {
        this.nomeDesconto = nomeDesconto;
    }

    public BigDecimal getVlrPbm() {
        return vlrPbm;
    }

    public void setVlrPbm(BigDecimal vlrPbm) {
        this.vlrPbm = vlrPbm;
    }

    public BigDecimal getVlrCliente() {
        return vlrCliente;
    }

    public void setVlrCliente(BigDecimal vlrCliente) {
        this.vlrCliente = vlrCliente;
    }

    public BigDecimal getQtAutPbm() {
        return qtAutPbm;
    }

    public void setQtAutPbm(BigDecimal qtAutPbm) {
        this.qtAutPbm = qtAutPbm;
    }

    public BigDecimal getVlrDescVerba() {
        return vlrDescVerba;
    }

    public void setVlrDescVerba(BigDecimal vlrDescVerba) {
        this.vlrDescVerba = vlrDescVerba;
    }

    public BigDecimal getPercDescVerba() {
        return percDescVerba;
    }

    public void setPercDescVerba(BigDecimal percDescVerba) {
        this.percDescVerba = percDescVerba;
    }

    public BigDecimal getPercDescTotal() {
        return percDescTotal;
    }

    public void setPercDescTotal(BigDecimal percDescTotal) {
        this.percDescTotal = percDescTotal;
    }

    public int getCdVendVerba() {
        return cdVendVerba;
    }

    public void setCdVendVerba(int cdVendVerba) {
        this.cdVendVerba = cdVendVerba;
    }

    public String getCdBarra() {
        return cdBarra;
    }

    public void setCdBarra(String cdBarra) {
        this.cdBarra = cdBarra;
    }

    public boolean isControlaLote() {
        return controlaLote;
    }

    public void setControlaLote(boolean controlaLote) {
        this.controlaLote = controlaLote;
    }

    public OrcamentoProduto getProduto() {
        return produto;
    }

    public void setProduto(OrcamentoProduto produto) {
        this.produto = produto;
    }

    public int getLiberaVdConv() {
        return liberaVdConv;
    }

    public void setLiberaVdConv(int liberaVdConv) {
        this.liberaVdConv = liberaVdConv;
    }

    public Date getDtReceita() {
        return dtReceita;
    }

    public void setDtReceita(Date dtReceita) {
        this.dtReceita = dtReceita;
    }

    public String getNrReceita() {
        return nrReceita;
    }

    public void setNrReceita(String nrReceita) {
        this.nrReceita = nrReceita;
    }

    public int getCdReceitaControlado() {
        return cdReceitaControlado;
    }

    public void setCdReceitaControlado(int cdReceitaControlado) {
        this.cdReceitaControlado = cdReceitaControlado;
    }

    public String getNumeroProtocoloManipulado() {
        return numeroProtocoloManipulado;
    }

    public void setNumeroProtocoloManipulado(String numeroProtocoloManipulado) {
        this.numeroProtocoloManipulado = numeroProtocoloManipulado;
    }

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

    public String getTipoCaptacaoReceita() {
        return tipoCaptacaoReceita;
    }

    public void setTipoCaptacaoReceita(String tipoCaptacaoReceita) {
        this.tipoCaptacaoReceita = tipoCaptacaoReceita;
    }

    public List<Lote> getLotes() {
        return lotes;
    }

    public void setLotes(List<Lote> lotes) {
        this.lotes = lotes;
    }

    public int getLucrativaIndex() {
        return lucrativaIndex;
    }

    public void setLucrativaIndex(int lucrativaIndex) {
        this.lucrativaIndex = lucrativaIndex;
    }

    public OrcamentoConcorrencia getConcorrente() {
        return concorrente;
    }

    public void setConcorrente(OrcamentoConcorrencia concorrente) {
        this.concorrente = concorrente;
    }

    public BigDecimal getVlrTotDesconto() {
        return vlrTotDesconto;
    }

    public void setVlrTotDesconto(BigDecimal vlrTotDesconto) {
        this.vlrTotDesconto = vlrTotDesconto;
    }

    /**
     * Objects of another class or with a different hash are rejected first. Since hashCode is
     * one-to-one on cdProd, only items with the same cdProd get past that check. For example,
     * cdProd 1050 with tipoDesconto 20 is not equal to cdProd 1050 with tipoDesconto 5, but it is
     * equal to cdProd 1050 with tipoDesconto 20.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (this.hashCode() != obj.hashCode()) {
            return false;
        }
        final OrcamentoItens t = (OrcamentoItens) obj;
        // When either side has tipoDesconto 20, equality also requires the other side to have 20.
        // Both branches apply the same test, so the order of the operands does not matter.
        if (getTipoDesconto() == 20) {
            return getTipoDesconto() == t.getTipoDesconto();
        } else if (t.getTipoDesconto() == 20) {
            return getTipoDesconto() == t.getTipoDesconto();
        } else {
            // Reached only when neither side is 20. With the hashes already equal, the cdProd
            // comparison decides the result.
            return getProduto().getCdProd() == t.getProduto().getCdProd();
        }
    }

    /**
     * Returns 97 * 3 + cdProd, that is 291 + cdProd; cdProd 1050 gives 1341. The value changes
     * whenever setProduto or the product's cdProd changes, so set both before the item goes into a
     * hash-based collection.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + getProduto().getCdProd();
        return hash;
    }

    /**
     * Delegates entirely to the product, so the text carries no item fields such as qt or
     * vlrTotIt.
     */
    @Override
    public String toString() {
        return produto.toString();
    }

    /**
     * Reports the same qt held by getQt for IProdutoLucratividade.
     */
    @Override
    public int getQtdeItem() {
        return getQt();
    }

    /**
     * Divides the line total by the quantity to four decimal places, rounding half-even. For
     * example, vlrTotIt 10.00 with qt 3 gives 3.3333, and 10.00 with qt 4 gives 2.5000. A qt of 0
     * makes BigDecimal.divide throw ArithmeticException, so quantity must be positive before this
     * is called.
     */
    @Override
    public BigDecimal getVlrItem() {
        return vlrTotIt.divide((new BigDecimal(getQt())), 4, RoundingMode.HALF_EVEN);
    }

    /**
     * Reads cost from the product on each call rather than storing it, so it follows any later
     * change to the product.
     */
    @Override
    public BigDecimal getVlrCusto() {
        return getProduto().getVlrCusto();
    }

    /**
     * Table-price total for the quantity. For example, qt 2 with a product table value of 12.50
     * gives 25.00, with no rounding step. It ignores the discount fields and prTab.
     */
    public BigDecimal getVlrTotalProduto() {
        return BigDecimal.valueOf(getQt()).multiply(getProduto().getVlrTabela());
    }

    public boolean isProdutoPbm() {
        return produtoPbm;
    }

    public void setProdutoPbm(boolean produtoPbm) {
        this.produtoPbm = produtoPbm;
    }

    public int getQtdePrecritaPbm() {
        return qtdePrecritaPbm;
    }

    public void setQtdePrecritaPbm(int qtdePrecritaPbm) {
        this.qtdePrecritaPbm = qtdePrecritaPbm;
    }

    public int getQtdeSolicitadaPbm() {
        return qtdeSolicitadaPbm;
    }

    public void setQtdeSolicitadaPbm(int qtdeSolicitadaPbm) {
        this.qtdeSolicitadaPbm = qtdeSolicitadaPbm;
    }

    public String getEanPbm() {
        return eanPbm;
    }

    public void setEanPbm(String eanPbm) {
        this.eanPbm = eanPbm;
    }

    public int getTpTblDesc() {
        return tpTblDesc;
    }

    public void setTpTblDesc(int tpTblDesc) {
        this.tpTblDesc = tpTblDesc;
    }

    public String getAntNomeDesconto() {
        return antNomeDesconto;
    }

    public void setAntNomeDesconto(String antNomeDesconto) {
        this.antNomeDesconto = antNomeDesconto;
    }

    public BigDecimal getAntPercLimte() {
        return antPercLimte;
    }

    public void setAntPercLimte(BigDecimal antPercLimte) {
        this.antPercLimte = antPercLimte;
    }

    public BigDecimal getAntPercDescMax() {
        return antPercDescMax;
    }

    public void setAntPercDescMax(BigDecimal antPercDescMax) {
        this.antPercDescMax = antPercDescMax;
    }

    public BigDecimal getVlrTotIt2() {
        return vlrTotIt2;
    }

    public void setVlrTotIt2(BigDecimal vlrTotIt2) {
        this.vlrTotIt2 = vlrTotIt2;
    }

    public String getMsgRetornoPbm() {
        return msgRetornoPbm;
    }

    public void setMsgRetornoPbm(String msgRetornoPbm) {
        this.msgRetornoPbm = msgRetornoPbm;
    }

    public boolean isProdutoAutorizadoPbm() {
        return produtoAutorizadoPbm;
    }

    public void setProdutoAutorizadoPbm(boolean produtoAutorizadoPbm) {
        this.produtoAutorizadoPbm = produtoAutorizadoPbm;
    }

    public BigDecimal getVlrFreteRat() {
        return vlrFreteRat;
    }

    public void setVlrFreteRat(BigDecimal vlrFreteRat) {
        this.vlrFreteRat = vlrFreteRat;
    }

    /**
     * super.clone copies every field as is, so lotes, concorrente, the date fields,
     * orcamentoItensPbm and dadosProdutoPbm stay shared with the original.
     */
    @Override
    public OrcamentoItens clone() throws CloneNotSupportedException {
        OrcamentoItens orcamentoItem = (OrcamentoItens) super.clone();
        if (produto != null) {
            // Only the product is duplicated, so editing the copy's product leaves the original's
            // product untouched. The null check lets items built with the no-argument constructor
            // be cloned too.
            orcamentoItem.produto = produto.clone();
        }
        return orcamentoItem;
    }

    public void setVlrLiquido(BigDecimal vlrLiquido) {
        this.vlrLiquido = vlrLiquido;
    }

    public int getIdCampanhaPbm() {
        return idCampanhaPbm;
    }

    public void setIdCampanhaPbm(int idCampanhaPbm) {
        this.idCampanhaPbm = idCampanhaPbm;
    }

    /**
     * Returns whatever setVlrLiquido last stored; nothing here recomputes it from vlrTotIt or
     * vlrDesc.
     */
    @Override
    public BigDecimal getVlrLiquido() {
        return vlrLiquido;
    }

    public TipoDescontoAtivoEnum getTipoDescontoAtivoPromo() {
        return tipoDescontoAtivoPromo;
    }

    public void setTipoDescontoAtivoPromo(TipoDescontoAtivoEnum tipoDescontoAtivoPromo) {
        this.tipoDescontoAtivoPromo = tipoDescontoAtivoPromo;
    }

    public BigDecimal getVlrPraticadoPromo() {
        return vlrPraticadoPromo;
    }

    public void setVlrPraticadoPromo(BigDecimal vlrPraticadoPromo) {
        this.vlrPraticadoPromo = vlrPraticadoPromo;
    }

    public boolean isInformouReceita() {
        return informouReceita;
    }

    public void setInformouReceita(boolean informouReceita) {
        this.informouReceita = informouReceita;
    }

    public OrcamentoItensPbm getOrcamentoItensPbm() {
        return orcamentoItensPbm;
    }

    public void setOrcamentoItensPbm(OrcamentoItensPbm orcamentoItensPbm) {
        this.orcamentoItensPbm = orcamentoItensPbm;
    }

    public DadosProdutos getDadosProdutoPbm() {
        return dadosProdutoPbm;
    }

    public void setDadosProdutoPbm(DadosProdutos dadosProdutoPbm) {
        this.dadosProdutoPbm = dadosProdutoPbm;
    }

    public String getNmVendedor() {
        return nmVendedor;
    }

    public void setNmVendedor(String nmVendedor) {
        this.nmVendedor = nmVendedor;
    }

    public boolean isEhProdValeCompra() {
        return ehProdValeCompra;
    }

    public void setEhProdValeCompra(boolean ehProdValeCompra) {
        this.ehProdValeCompra = ehProdValeCompra;
    }   

}
