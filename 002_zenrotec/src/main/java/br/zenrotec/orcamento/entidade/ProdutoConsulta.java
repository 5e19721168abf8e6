/*
 * Bean gathering the inputs of one lookup in nineteen fields, four Strings and fifteen ints, each
 * with a plain accessor. Nothing here validates or combines them, so an unset int reads 0 and an
 * unset String reads null.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Parameters of a product price lookup.
 */
public class ProdutoConsulta extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdEmp;
	private int cdFilial;
	/**
	 * cdProd is a String while codProduto is an int; the two are separate fields, and setting one
	 * leaves the other untouched.
	 */
	private String cdProd;
	private int codProduto;
	private int cdApres;
	private int cdConv;
	/**
	 * Card number kept as text, so leading zeros survive.
	 */
	private String nrCartaoFidelizacao;
	/**
	 * An int flag, not a boolean, so its accessors are getIsCdProdBarra and setIsCdProdBarra and
	 * the bean property is isCdProdBarra; the same holds for isReceita.
	 */
	private int isCdProdBarra;
	private int cdCli;
	/**
	 * The quantity is an int, so only whole quantities can be requested through this field.
	 */
	private int qtdeProd;
	private int application;
	/**
	 * idPromocao is a String and stays null when unset, unlike the int fields, which read 0.
	 */
	private String idPromocao;
	private int isReceita;
	private int cdFrmPgto;
	private int cdVendedor;
	private int cdParceiro;
	private int usaDescontoPropzIdent;
	/**
	 * Free text stored as given, with no trimming or case change.
	 */
	private String descriacoConsultada;
	/**
	 * No allowed values are listed in this class; any int is stored.
	 */
	private int tpConsulta;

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

	public String getCdProd() {
		return cdProd;
	}

	public void setCdProd(String cdProd) {
		this.cdProd = cdProd;
	}

	public int getCodProduto() {
		return codProduto;
	}

	public void setCodProduto(int codProduto) {
		this.codProduto = codProduto;
	}

	public int getCdApres() {
		return cdApres;
	}

	public void setCdApres(int cdApres) {
		this.cdApres = cdApres;
	}

	public int getCdConv() {
		return cdConv;
	}

	public void setCdConv(int cdConv) {
		this.cdConv = cdConv;
	}

	public String getNrCartaoFidelizacao() {
		return nrCartaoFidelizacao;
	}

	public void setNrCartaoFidelizacao(String nrCartaoFidelizacao) {
		this.nrCartaoFidelizacao = nrCartaoFidelizacao;
	}

	public int getIsCdProdBarra() {
		return isCdProdBarra;
	}

	public void setIsCdProdBarra(int isCdProdBarra) {
		this.isCdProdBarra = isCdProdBarra;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public int getQtdeProd() {
		return qtdeProd;
	}

	public void setQtdeProd(int qtdeProd) {
		this.qtdeProd = qtdeProd;
	}

	public int getApplication() {
		return application;
	}

	public void setApplication(int application) {
		this.application = application;
	}

	public String getIdPromocao() {
		return idPromocao;
	}

	public void setIdPromocao(String idPromocao) {
		this.idPromocao = idPromocao;
	}

	public int getIsReceita() {
		return isReceita;
	}

	public void setIsReceita(int isReceita) {
		this.isReceita = isReceita;
	}

	public int getCdFrmPgto() {
		return cdFrmPgto;
	}

	public void setCdFrmPgto(int cdFrmPgto) {
		this.cdFrmPgto = cdFrmPgto;
	}

	public int getCdVendedor() {
		return cdVendedor;
	}

	public void setCdVendedor(int cdVendedor) {
		this.cdVendedor = cdVendedor;
	}

	public int getCdParceiro() {
		return cdParceiro;
	}

	public void setCdParceiro(int cdParceiro) {
		this.cdParceiro = cdParceiro;
	}

	public int getUsaDescontoPropzIdent() {
		return usaDescontoPropzIdent;
	}

	public void setUsaDescontoPropzIdent(int usaDescontoPropzIdent) {
		this.usaDescontoPropzIdent = usaDescontoPropzIdent;
	}

	public String getDescriacoConsultada() {
		return descriacoConsultada;
	}

	public void setDescriacoConsultada(String descriacoConsultada) {
		this.descriacoConsultada = descriacoConsultada;
	}

	public int getTpConsulta() {
		return tpConsulta;
	}

	public void setTpConsulta(int tpConsulta) {
		this.tpConsulta = tpConsulta;
	}
}
