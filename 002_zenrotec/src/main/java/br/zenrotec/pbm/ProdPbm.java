/*
 * Plain data holder, on top of Entidade, for a product's company, branch, product code, quantity,
 * description and EAN, with one getter and setter per field.
 */
package br.zenrotec.pbm;

import br.zenrotec.orcamento.entidade.Entidade;

public class ProdPbm extends Entidade {

	private int cdEmp;
	private int cdFilial;
	private int cdProd;
	/**
	 * The int fields default to 0 and the two strings to null until set.
	 */
	private int qtd;
	private String dsProd;
	private String cdEan;
	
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
	
	public int getQtd() {
		return qtd;
	}
	
	public void setQtd(int qtd) {
		this.qtd = qtd;
	}
		
	public String getDsProd() {
		return dsProd;
	}
	
	public void setDsProd(String dsProd) {
		this.dsProd = dsProd;
	}
	
	public String getCdEan() {
		return cdEan;
	}
	
	public void setCdEan(String cdEan) {
		this.cdEan = cdEan;
	}
}
