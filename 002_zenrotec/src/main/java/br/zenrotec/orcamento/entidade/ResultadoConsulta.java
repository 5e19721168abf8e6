/*
 * Holds a query result either as one flat list str or as a header list with ResultadoLinha rows.
 */
package br.zenrotec.orcamento.entidade;

import java.util.ArrayList;
import java.util.List;

/**
 * Query result: one row of values in str, or a header with its data lines.
 */
public class ResultadoConsulta extends Entidade {

	private static final long serialVersionUID = 1L;
	private List<String> str;
	/**
	 * cabecalho and dados start as empty lists, so their getters return a list ready for add until
	 * a setter replaces it. str, by contrast, starts as null.
	 */
	private List<String> cabecalho = new ArrayList<String>();
	private List<ResultadoLinha> dados = new ArrayList<ResultadoLinha>();

	public List<String> getStr() {
		return str;
	}

	public void setStr(List<String> str) {
		this.str = str;
	}

	public List<String> getCabecalho() {
		return cabecalho;
	}

	public void setCabecalho(List<String> cabecalho) {
		this.cabecalho = cabecalho;
	}

	public List<ResultadoLinha> getDados() {
		return dados;
	}

	public void setDados(List<ResultadoLinha> dados) {
		this.dados = dados;
	}
}
