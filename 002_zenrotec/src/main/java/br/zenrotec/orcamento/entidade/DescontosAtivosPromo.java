/*
 * Mutable serializable bean whose fields fall into two groups: per-type aggregates (titulo,
 * totalPontosTipo, descontosTipo, totalTipo) marked by the isTitulo flag, and per-entry values
 * (nomePromo, pontos, desconto, total, checked) alongside product fields. Nothing in the class
 * computes one group from the other or checks that they agree. It declares no serialVersionUID, so
 * Java derives one from the class shape and adding or removing a field changes that id.
 * Serialization also succeeds only if the object held in oi is serializable or null.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.enuns.TipoDescontoAtivoEnum;

import java.io.Serializable;
import java.math.BigDecimal;

public class DescontosAtivosPromo implements Serializable {

	private int cdProd;
	private String dsProd;
	private BigDecimal valorUnitProd;
	/**
	 * Because the field itself is named isTitulo, its accessors are isIsTitulo and setIsTitulo,
	 * and JavaBeans introspection reports the property as isTitulo, not titulo.
	 */
	private boolean isTitulo;
	private String titulo;
	private BigDecimal totalPontosTipo;
	private BigDecimal descontosTipo;
	private BigDecimal totalTipo;
	private TipoDescontoAtivoEnum tipo;
	private String nomePromo;
	private BigDecimal pontos;
	private BigDecimal desconto;
	private BigDecimal total;
	private boolean checked;
	private OrcamentoItens oi;

	public TipoDescontoAtivoEnum getTipo() {
		return tipo;
	}

	public void setTipo(TipoDescontoAtivoEnum tipo) {
		this.tipo = tipo;
	}

	public String getNomePromo() {
		return nomePromo;
	}

	public void setNomePromo(String nomePromo) {
		this.nomePromo = nomePromo;
	}

	public BigDecimal getPontos() {
		return pontos;
	}

	public void setPontos(BigDecimal pontos) {
		this.pontos = pontos;
	}

	public BigDecimal getDesconto() {
		return desconto;
	}

	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	/**
	 * Exposed through getChecked instead of isChecked; JavaBeans introspection accepts the get
	 * form for a boolean, so the property is still named checked.
	 */
	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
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

	public BigDecimal getValorUnitProd() {
		return valorUnitProd;
	}

	public void setValorUnitProd(BigDecimal valorUnitProd) {
		this.valorUnitProd = valorUnitProd;
	}

	public boolean isIsTitulo() {
		return isTitulo;
	}

	public void setIsTitulo(boolean isTitulo) {
		this.isTitulo = isTitulo;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public BigDecimal getTotalPontosTipo() {
		return totalPontosTipo;
	}

	public void setTotalPontosTipo(BigDecimal totalPontosTipo) {
		this.totalPontosTipo = totalPontosTipo;
	}

	public BigDecimal getDescontosTipo() {
		return descontosTipo;
	}

	public void setDescontosTipo(BigDecimal descontosTipo) {
		this.descontosTipo = descontosTipo;
	}

	public BigDecimal getTotalTipo() {
		return totalTipo;
	}

	public void setTotalTipo(BigDecimal totalTipo) {
		this.totalTipo = totalTipo;
	}

	public OrcamentoItens getOi() {
		return oi;
	}

	public void setOi(OrcamentoItens oi) {
		this.oi = oi;
	}

	/**
	 * Lists every field except oi, so printing never calls the held object's own toString; null
	 * String or BigDecimal fields print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("DescontosAtivosPromo{");
		sb.append("cdProd=").append(cdProd);
		sb.append(", dsProd=").append(dsProd);
		sb.append(", valorUnitProd=").append(valorUnitProd);
		sb.append(", isTitulo=").append(isTitulo);
		sb.append(", titulo=").append(titulo);
		sb.append(", totalPontosTipo=").append(totalPontosTipo);
		sb.append(", descontosTipo=").append(descontosTipo);
		sb.append(", totalTipo=").append(totalTipo);
		sb.append(", tipo=").append(tipo);
		sb.append(", nomePromo=").append(nomePromo);
		sb.append(", pontos=").append(pontos);
		sb.append(", desconto=").append(desconto);
		sb.append(", total=").append(total);
		sb.append(", checked=").append(checked);
		sb.append('}');
		return sb.toString();
	}
}
