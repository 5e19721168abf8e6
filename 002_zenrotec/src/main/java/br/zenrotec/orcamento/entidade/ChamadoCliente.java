/*
 * Holds a customer call: its code, the card code it belongs to, the opening date and its free
 * text. The Date is stored and returned without a copy, so a change made through the object
 * returned by getDtAbertura shows in this instance.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

public class ChamadoCliente extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdChamado;
	private int cdCartao;
	private Date dtAbertura;
	private String texto;

	public int getCdChamado() {
		return cdChamado;
	}

	public void setCdChamado(int cdChamado) {
		this.cdChamado = cdChamado;
	}

	public int getCdCartao() {
		return cdCartao;
	}

	public void setCdCartao(int cdCartao) {
		this.cdCartao = cdCartao;
	}

	public Date getDtAbertura() {
		return dtAbertura;
	}

	public void setDtAbertura(Date dtAbertura) {
		this.dtAbertura = dtAbertura;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}
}
