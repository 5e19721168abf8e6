/*
 * Carries one product line of a budget: identification, prices, discount limits and rules, loyalty
 * points, prescription and controlled-substance data, batches and catalogue labels. Most fields
 * are plain properties. Many rules are int columns where only 1 counts as true: each isX method
 * compares its field with 1, and getX returns the raw number. A few members derive their answer
 * from more than one field or create a list on first use. clone gives a shallow copy that shares
 * these lists and the prescription objects with the original.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static java.math.BigDecimal.ZERO;

/**
 * Cloneable lets clone below use Object.clone, whose copy shares every reference field with the
 * source.
 */
public class OrcamentoProduto extends Entidade implements Cloneable {

    private int cdEmp;
    private int cdFilial;

    private int cdProd;
    private String dsProd;
    private String dsfabricante;
    private String ncmProd;
    private String registroMS;

    /**
     * Every BigDecimal field starts at ZERO, so a new instance returns zero rather than null. A
     * setter can still store null, and isVlrOferta then fails with NullPointerException.
     */
    private BigDecimal percDesc = ZERO;
    private BigDecimal maiorPercDesc = ZERO;

    private BigDecimal vlrTabela = ZERO;
    private BigDecimal vlrOferta = ZERO;

    /**
     * Stored as int; isPercDescFix is true only for 1, so 0, 2 or -1 all read as false.
     */
    private int percDescFix;

    private int tpDesconto;
    private String dsDesconto;

    private BigDecimal qtdePontoFidel = ZERO;
    /**
     * Same int convention as the other flags: isCtrPmc reads only 1 as true.
     */
    private int ctrPmc;
    private BigDecimal percDescFidelMax = ZERO;
    private int promoIndustria;
    private int flagVerbaDescon;
    private int flagRequerReceit;
    private int flagUsuContinuo;
    private int flagAlterarPreco;
    private int tipoProduto;

    private BigDecimal limiteDeDesconto = ZERO;

    /**
     * Plain boolean, unlike the int flags around it, so it has no raw-number getter and defaults
     * to false.
     */
    private boolean flagDescontoTicketBlq;

    private int liberaVdConv;
    private BigDecimal vlrCusto = ZERO;

    private int produtoControlado;
    /**
     * Read by isProdutoControlado only when produtoControlado is 0.
     */
    private int controleSngpc;

    private int campanha;
    private int qtdeProdCampanha;

    private int cdGrp;
    private BigDecimal qtdPontoVenda = ZERO;
    /**
     * Defaults to 1 while the other int fields default to 0.
     */
    private int apresQtVd = 1;
    private int qtdeProdMaxConv;
    private BigDecimal lmtProdPontoVenda = ZERO;

    /**
     * isReceita needs this object and its doctor to be set before it reports a prescription.
     */
    private Receita receita;

    private ClienteReceita clienteReceita;

    private int cdReceitaControlado;
    private int quantidadeEstoque;

    private int cdTabelaDesconto;

    private int tpNivel;

    private int flagBloqueiaDesconto;

    private String corReceita;
    private String tipoReceita;

    /**
     * Null until getLotes or setLotes runs; getLotes swaps null for an empty list.
     */
    private List<Lote> lotes;
    private int controlaLote;
    private String sngpc;

    private BigDecimal percDescPosPbm = ZERO;

    private int cdFamilia;
    /**
     * categoria and subcategoria default to "Padrão" and unidadeMedida to "cx", so these getters
     * give a value even when no setter ran.
     */
    private String categoria = "Padrão";
    private String subcategoria = "Padrão";
    private String unidadeMedida = "cx";

    private Date dtValid;
    private String nrLote;
    /**
     * Unlike lotes, this stays null until setReceitasControlados or addReceitasControlados assigns
     * it, so its getter can return null.
     */
    private List<ReceitasControlados> receitasControlados;
    private boolean itemJaUtilizadoOrc;
    private String dsTblDesc;
    private String nomeFabricante;
    private String ean;
    private boolean isPbm;
    private int flagAgonistas;

    /**
     * Stores the caller's list itself, so later changes made through either reference show in
     * both.
     */
    public void setReceitasControlados(List<ReceitasControlados> receitasControlados) {
        this.receitasControlados = receitasControlados;
    }

    /**
     * Creates an ArrayList on the first call and then appends. Null elements and repeated entries
     * are added as given. A list passed to setReceitasControlados must accept add, or this call
     * fails.
     */
    public void addReceitasControlados(ReceitasControlados receitasControlados) {
        if (this.receitasControlados == null) {
            this.receitasControlados = new ArrayList<>();
            this.receitasControlados.add(receitasControlados);
        } else {
            this.receitasControlados.add(receitasControlados);
        }
    }

    public int getProdutoControlado() {
        return produtoControlado;
    }

    /**
     * produtoControlado decides when it is nonzero: 1 gives true and any other value false. Only
     * when it is 0 does the answer fall back to controleSngpc == 1. So (0, 1) gives true, (2, 1)
     * gives false, and (1, 0) gives true.
     */
    public boolean isProdutoControlado() {
        if (produtoControlado == 0) {
            return this.controleSngpc == 1;
        }
        return produtoControlado == 1;
    }

    public void setProdutoControlado(int produtoControlado) {
        this.produtoControlado = produtoControlado;
    }

    public String getNrLote() {
        return nrLote;
    }

    public List<ReceitasControlados> getReceitasControlados() {
        return receitasControlados;
    }

    public String getSngpc() {
        return sngpc;
    }

    public void setSngpc(String sngpc) {
        this.sngpc = sngpc;
    }

    public void setNrLote(String nrLote) {
        this.nrLote = nrLote;
    }

    public Date getDtValid() {
        return dtValid;
    }

    public void setDtValid(Date dtValid) {
        this.dtValid = dtValid;
    }

    /**
     * Sets only the product code; every other field keeps its declared default.
     */
    public OrcamentoProduto(int codigoProduto) {
        this.cdProd = codigoProduto;
    }

    public OrcamentoProduto() {}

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

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public String getDsProd() {
        return dsProd;
    }

    public void setDsProd(String dsProd) {
        this.dsProd = dsProd;
    }

    public String getDsfabricante() {
        return dsfabricante;
    }

    public void setDsfabricante(String dsfabricante) {
        this.dsfabricante = dsfabricante;
    }

    public String getNcmProd() {
        return ncmProd;
    }

    public void setNcmProd(String ncmProd) {
        this.ncmProd = ncmProd;
    }

    public BigDecimal getMaiorPercDesc() {
        return maiorPercDesc;
    }

    public String getRegistroMS() {
        return registroMS;
    }

    public void setRegistroMS(String registroMS) {
        this.registroMS = registroMS;
    }

    public void setMaiorPercDesc(BigDecimal maiorPercDesc) {
        this.maiorPercDesc = maiorPercDesc;
    }

    public BigDecimal getVlrTabela() {
        return vlrTabela;
    }

    public void setVlrTabela(BigDecimal vlrTabela) {
        this.vlrTabela = vlrTabela;
    }

    public BigDecimal getVlrOferta() {
        return vlrOferta;
    }

    /**
     * True only for a strictly positive offer price. The ZERO default and any negative value both
     * give false.
     */
    public boolean isVlrOferta() {
        return this.getVlrOferta().compareTo(BigDecimal.ZERO) > 0;
    }

    public void setVlrOferta(BigDecimal vlrOferta) {
        this.vlrOferta = vlrOferta;
    }

    public int getPercDescFix() {
        return percDescFix;
    }

    public void setPercDescFix(int percDescFix) {
        this.percDescFix = percDescFix;
    }

    /**
     * Same name as the int getter above, with a boolean result: 1 means true.
     */
    public boolean isPercDescFix() {
        return this.percDescFix == 1;
    }

    public int getTpDesconto() {
        return tpDesconto;
    }

    public void setTpDesconto(int tpDesconto) {
        this.tpDesconto = tpDesconto;
    }

    public String getDsDesconto() {
        return dsDesconto;
    }

    public void setDsDesconto(String dsDesconto) {
        this.dsDesconto = dsDesconto;
    }

    public BigDecimal getQtdePontoFidel() {
        return qtdePontoFidel;
    }

    public void setQtdePontoFidel(BigDecimal qtdePontoFidel) {
        this.qtdePontoFidel = qtdePontoFidel;
    }

    public int getCtrPmc() {
        return ctrPmc;
    }

    public boolean isCtrPmc() {
        return ctrPmc == 1;
    }

    public void setCtrPmc(int ctrPmc) {
        this.ctrPmc = ctrPmc;
    }

    public BigDecimal getPercDescFidelMax() {
        return percDescFidelMax;
    }

    public void setPercDescFidelMax(BigDecimal percDescFidelMax) {
        this.percDescFidelMax = percDescFidelMax;
    }

    public int getPromoIndustria() {
        return promoIndustria;
    }

    /**
     * All the isX flag methods from here on compare their int field with 1. A value such as 2
     * arriving from the data source reads as false.
     */
    public boolean isPromoIndustria() {
        return promoIndustria == 1;
    }

    public void setPromoIndustria(int promoIndustria) {
        this.promoIndustria = promoIndustria;
    }

    public int getFlagVerbaDescon() {
        return flagVerbaDescon;
    }

    public boolean isFlagVerbaDescon() {
        return flagVerbaDescon == 1;
    }

    public void setFlagVerbaDescon(int flagVerbaDescon) {
        this.flagVerbaDescon = flagVerbaDescon;
    }

    public int getFlagRequerReceit() {
        return flagRequerReceit;
    }

    public boolean isFlagRequerReceit() {
        return this.flagRequerReceit == 1;
    }

    public void setFlagRequerReceit(int flagRequerReceit) {
        this.flagRequerReceit = flagRequerReceit;
    }

    public int getFlagUsuContinuo() {
        return flagUsuContinuo;
    }

    public boolean isFlagUsuContinuo() {
        return flagUsuContinuo == 1;
    }

    public void setFlagUsuContinuo(int flagUsuContinuo) {
        this.flagUsuContinuo = flagUsuContinuo;
    }

    public int getFlagAlterarPreco() {
        return flagAlterarPreco;
    }

    public boolean isFlagAlterarPreco() {
        return flagAlterarPreco == 1;
    }

    public void setFlagAlterarPreco(int flagAlterarPreco) {
        this.flagAlterarPreco = flagAlterarPreco;
    }

    public int getTipoProduto() {
        return tipoProduto;
    }

    public void setTipoProduto(int tipoProduto) {
        this.tipoProduto = tipoProduto;
    }

    public BigDecimal getLimiteDeDesconto() {
        return limiteDeDesconto;
    }

    public void setLimiteDeDesconto(BigDecimal limiteDeDesconto) {
        this.limiteDeDesconto = limiteDeDesconto;
    }

    /**
     * Returns the stored boolean directly; there is no int form for this flag.
     */
    public boolean isFlagDescontoTicketBlq() {
        return flagDescontoTicketBlq;
    }

    public void setFlagDescontoTicketBlq(boolean flagDescontoTicketBlq) {
        this.flagDescontoTicketBlq = flagDescontoTicketBlq;
    }

    public int getLiberaVdConv() {
        return liberaVdConv;
    }

    public boolean isLiberaVdConv() {
        return liberaVdConv == 1;
    }

    public void setLiberaVdConv(int liberaVdConv) {
        this.liberaVdConv = liberaVdConv;
    }

    public BigDecimal getVlrCusto() {
        return vlrCusto;
    }

    public void setVlrCusto(BigDecimal vlrCusto) {
        this.vlrCusto = vlrCusto;
    }

    public int getControleSngpc() {
        return controleSngpc;
    }

    public void setControleSngpc(int controleSngpc) {
        this.controleSngpc = controleSngpc;
    }

    public int getCampanha() {
        return campanha;
    }

    public void setCampanha(int campanha) {
        this.campanha = campanha;
    }

    public int getQtdeProdCampanha() {
        return qtdeProdCampanha;
    }

    public void setQtdeProdCampanha(int qtdeProdCampanha) {
        this.qtdeProdCampanha = qtdeProdCampanha;
    }

    public int getControlaLote() {
        return controlaLote;
    }

    public boolean isControlaLote() {
        return controlaLote == 1;
    }

    public void setControlaLote(int controlaLote) {
        this.controlaLote = controlaLote;
    }

    public int getCdGrp() {
        return cdGrp;
    }

    public void setCdGrp(int cdGrp) {
        this.cdGrp = cdGrp;
    }

    public BigDecimal getQtdPontoVenda() {
        return qtdPontoVenda;
    }

    public void setQtdPontoVenda(BigDecimal qtdPontoVenda) {
        this.qtdPontoVenda = qtdPontoVenda;
    }

    public BigDecimal getLmtProdPontoVenda() {
        return lmtProdPontoVenda;
    }

    public void setLmtProdPontoVenda(BigDecimal lmtProdPontoVenda) {
        this.lmtProdPontoVenda = lmtProdPontoVenda;
    }

    public int getApresQtVd() {
        return apresQtVd;
    }

    public void setApresQtVd(int apresQtVd) {
        this.apresQtVd = apresQtVd;
    }

    public int getQtdeProdMaxConv() {
        return qtdeProdMaxConv;
    }

    public void setQtdeProdMaxConv(int qtdeProdMaxConv) {
        this.qtdeProdMaxConv = qtdeProdMaxConv;
    }

    public Receita getReceita() {
        return this.receita;
    }

    /**
     * Both the prescription and its doctor must be non-null. A Receita set with no doctor
     * therefore still gives false.
     */
    public boolean isReceita() {
        return this.receita != null && this.receita.getMedicoReceita() != null;
    }

    public void setReceita(Receita receita) {
        this.receita = receita;
    }

    public int getCdReceitaControlado() {
        return cdReceitaControlado;
    }

    public void setCdReceitaControlado(int cdReceitaControlado) {
        this.cdReceitaControlado = cdReceitaControlado;
    }

    public int getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque(int quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public int getCdTabelaDesconto() {
        return cdTabelaDesconto;
    }

    public void setCdTabelaDesconto(int cdTabelaDesconto) {
        this.cdTabelaDesconto = cdTabelaDesconto;
    }

    public int getTpNivel() {
        return tpNivel;
    }

    public void setTpNivel(int tpNivel) {
        this.tpNivel = tpNivel;
    }

    public int getFlagBloqueiaDesconto() {
        return flagBloqueiaDesconto;
    }

    public boolean isFlagBloqueiaDesconto() {
        return flagBloqueiaDesconto == 1;
    }

    public void setFlagBloqueiaDesconto(int flagBloqueiaDesconto) {
        this.flagBloqueiaDesconto = flagBloqueiaDesconto;
    }

    public String getCorReceita() {
        return corReceita;
    }

    public void setCorReceita(String corReceita) {
        this.corReceita = corReceita;
    }

    public String getTipoReceita() {
        return tipoReceita;
    }

    public void setTipoReceita(String tipoReceita) {
        this.tipoReceita = tipoReceita;
    }

    /**
     * Never returns null. A null field is replaced by a new empty ArrayList, which stays stored.
     * The live list is returned, so items the caller adds are kept on this product.
     */
    public List<Lote> getLotes() {
        if (this.lotes == null) {
            this.lotes = new ArrayList<>();
        }
        return lotes;
    }

    /**
     * Accepts null; the next getLotes call then installs a fresh empty list in its place.
     */
    public void setLotes(List<Lote> lotes) {
        this.lotes = lotes;
    }

    public ClienteReceita getClienteReceita() {
        return clienteReceita;
    }

    public void setClienteReceita(ClienteReceita clienteReceita) {
        this.clienteReceita = clienteReceita;
    }

    public BigDecimal getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(BigDecimal percDesc) {
        this.percDesc = percDesc;
    }

    public BigDecimal getPercDescPosPbm() {
        return percDescPosPbm;
    }

    public void setPercDescPosPbm(BigDecimal percDescPosPbm) {
        this.percDescPosPbm = percDescPosPbm;
    }

    public int getCdFamilia() {
        return cdFamilia;
    }

    public void setCdFamilia(int cdFamilia) {
        this.cdFamilia = cdFamilia;
    }

    @Override
    public String toString() {
        // Joins code and description with a hyphen, for example 123 and "DIPIRONA" give
        // "123-DIPIRONA". A description never set prints as "123-null".
        return this.cdProd + "-" + this.dsProd;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getSubcategoria() {
        return subcategoria;
    }

    public void setSubcategoria(String subcategoria) {
        this.subcategoria = subcategoria;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public String getDsTblDesc() {
        return dsTblDesc;
    }

    public void setDsTblDesc(String dsTblDesc) {
        this.dsTblDesc = dsTblDesc;
    }

    public String getNomeFabricante() {
        return nomeFabricante;
    }

    public void setNomeFabricante(String nomeFabricante) {
        this.nomeFabricante = nomeFabricante;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public boolean isItemJaUtilizadoOrc() {
        return itemJaUtilizadoOrc;
    }

    public void setItemJaUtilizadoOrc(boolean itemJaUtilizadoOrc) {
        this.itemJaUtilizadoOrc = itemJaUtilizadoOrc;
    }

    public boolean isIsPbm() {
        return isPbm;
    }

    public void setIsPbm(boolean isPbm) {
        this.isPbm = isPbm;
    }

    @Override
    public OrcamentoProduto clone() {
        try {
            return (OrcamentoProduto) super.clone();
        } catch (Exception ex) {
            // Any exception from the copy makes the method return null rather than throw, so
            // callers must check for null.
            return null;
        }
    }

    public int getFlagAgonistas() {
        return flagAgonistas;
    }

    public void setFlagAgonistas(int flagAgonistas) {
        this.flagAgonistas = flagAgonistas;
    }
}
