/*
 * Record extending Entidade with an int code cdFun, a name, a discount percentage, int status and
 * role codes, a boolean flag, several credential strings and a list of Integer values named
 * filiais. It declares no equals or hashCode and overrides only toString, so within this class two
 * instances with the same cdFun are not treated as equal. Fields are stored as given, with no
 * checks on the percentage range or the codes.
 */
package br.zenrotec.orcamento.entidade;

import java.math.BigDecimal;
import java.util.List;

public class Funcionario extends Entidade {

	private int cdFun;
	private String nmFunc;
	/**
	 * Starts at zero so an unset percentage reads as zero rather than null; the setter accepts any
	 * value, negatives and null included.
	 */
	private BigDecimal percDesc = BigDecimal.ZERO;
	private int stsFun;
	private int tpCargo;
	private boolean liberaDesconto;
	private String senha;
	private int cdUsu;
	/**
	 * Starts null; the getter returns the stored list itself, so changes a caller makes to it also
	 * change this object.
	 */
	private List<Integer> filiais;
	private String senhaFarmaciaPopular;
	private String usuarioFarmaciaPopular;

	public int getCdFun() {
		return cdFun;
	}

	public void setCdFun(int cdFun) {
		this.cdFun = cdFun;
	}

	public String getNmFunc() {
		return nmFunc;
	}

	public void setNmFunc(String nmFunc) {
		this.nmFunc = nmFunc;
	}

	public BigDecimal getPercDesc() {
		return percDesc;
	}

	public void setPercDesc(BigDecimal percDesc) {
		this.percDesc = percDesc;
	}

	public int getStsFun() {
		return stsFun;
	}

	public void setStsFun(int stsFun) {
		this.stsFun = stsFun;
	}

	public int getTpCargo() {
		return tpCargo;
	}

	public void setTpCargo(int tpCargo) {
		this.tpCargo = tpCargo;
	}

	public boolean isLiberaDesconto() {
		return liberaDesconto;
	}

	public void setLiberaDesconto(boolean liberaDesconto) {
		this.liberaDesconto = liberaDesconto;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public List<Integer> getFiliais() {
		return filiais;
	}

	public void setFiliais(List<Integer> filiais) {
		this.filiais = filiais;
	}

	public String getSenhaFarmaciaPopular() {
		return senhaFarmaciaPopular;
	}

	public void setSenhaFarmaciaPopular(String senhaFarmaciaPopular) {
		this.senhaFarmaciaPopular = senhaFarmaciaPopular;
	}

	public String getUsuarioFarmaciaPopular() {
		return usuarioFarmaciaPopular;
	}

	public void setUsuarioFarmaciaPopular(String usuarioFarmaciaPopular) {
		this.usuarioFarmaciaPopular = usuarioFarmaciaPopular;
	}

	@Override
	public String toString() {
		// cdFun 12 with nmFunc "Caixa" renders "12-Caixa"; unlike Dependente, the code is not
		// zero-padded.
		return cdFun + "-" + nmFunc;
	}
}
