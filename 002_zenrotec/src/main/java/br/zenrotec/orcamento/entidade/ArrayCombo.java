package br.zenrotec.orcamento.entidade;

/**
 * One option of a combo box: code, description, an extra value and its position in the combo.
 */
public class ArrayCombo extends Entidade {

	private static final long serialVersionUID = 1L;
	private int codigo;
	private String descricao;
	/**
	 * Held as text rather than as a number; null until set.
	 */
	private String vlrExtra;
	/**
	 * An unset position reads as 0.
	 */
	private int indice;

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getVlrExtra() {
		return vlrExtra;
	}

	public void setVlrExtra(String vlrExtra) {
		this.vlrExtra = vlrExtra;
	}

	public int getIndice() {
		return indice;
	}

	public void setIndice(int indice) {
		this.indice = indice;
	}
}
