/*
 * Represents a user as login fields plus three optional parts, UsuarioFuncao, UsuarioClassificacao
 * and UsuarioTeleVendas, each null until set. hashCode and equals both read cdUsu alone, so two
 * objects with the same code count as one in sets and map keys, whatever their names, passwords or
 * other fields hold.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.entidade.televendas.UsuarioClassificacao;
import br.zenrotec.orcamento.entidade.televendas.UsuarioFuncao;
import br.zenrotec.orcamento.entidade.televendas.UsuarioTeleVendas;

import java.util.Date;

/**
 * User of the system: login data, function, classification and televendas data. Two users are
 * equal when they have the same cdUsu.
 */
public class Usuario extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdUsu;
	private String nmUsu;
	private String senha;
	private int cdCargo;
	private int usuTele;
	private int diasTrocarSenha;
	private int cdVendedor;
	private Date dtUltSenha;
	private int percDesc;
	private String biometria;
	private UsuarioFuncao usuarioFuncao;
	private UsuarioClassificacao usuarioClassificacao;
	private UsuarioTeleVendas usuarioTeleVendas;

	/**
	 * Leaves cdUsu at 0. Every user built this way equals every other one, so adding two of them
	 * to a HashSet keeps only the first.
	 */
	public Usuario() {
	}

	public Usuario(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	/**
	 * cdUsu feeds hashCode, so changing it on an object already in a HashSet, or used as a HashMap
	 * key, leaves it in its old bucket and lookups miss it.
	 */
	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public String getNmUsu() {
		return nmUsu;
	}

	public void setNmUsu(String nmUsu) {
		this.nmUsu = nmUsu;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public int getCdCargo() {
		return cdCargo;
	}

	public void setCdCargo(int cdCargo) {
		this.cdCargo = cdCargo;
	}

	public int getUsuTele() {
		return usuTele;
	}

	public void setUsuTele(int usuTele) {
		this.usuTele = usuTele;
	}

	public int getDiasTrocarSenha() {
		return diasTrocarSenha;
	}

	public void setDiasTrocarSenha(int diasTrocarSenha) {
		this.diasTrocarSenha = diasTrocarSenha;
	}

	public int getCdVendedor() {
		return cdVendedor;
	}

	public void setCdVendedor(int cdVendedor) {
		this.cdVendedor = cdVendedor;
	}

	public Date getDtUltSenha() {
		return dtUltSenha;
	}

	public void setDtUltSenha(Date dtUltSenha) {
		this.dtUltSenha = dtUltSenha;
	}

	public int getPercDesc() {
		return percDesc;
	}

	public void setPercDesc(int percDesc) {
		this.percDesc = percDesc;
	}

	public String getBiometria() {
		return biometria;
	}

	public void setBiometria(String biometria) {
		this.biometria = biometria;
	}

	public UsuarioFuncao getUsuarioFuncao() {
		return usuarioFuncao;
	}

	public void setUsuarioFuncao(UsuarioFuncao usuarioFuncao) {
		this.usuarioFuncao = usuarioFuncao;
	}

	public UsuarioClassificacao getUsuarioClassificacao() {
		return usuarioClassificacao;
	}

	public void setUsuarioClassificacao(UsuarioClassificacao usuarioClassificacao) {
		this.usuarioClassificacao = usuarioClassificacao;
	}

	public UsuarioTeleVendas getUsuarioTeleVendas() {
		return usuarioTeleVendas;
	}

	public void setUsuarioTeleVendas(UsuarioTeleVendas usuarioTeleVendas) {
		this.usuarioTeleVendas = usuarioTeleVendas;
	}

	@Override
	public int hashCode() {
		// The code itself is the hash: cdUsu 42 hashes to 42, and equal codes give equal hashes,
		// as equals requires.
		return cdUsu;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// Usuario even with the same cdUsu, which keeps equals symmetric.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return cdUsu == ((Usuario) obj).cdUsu;
	}
}
