/*
 * Stores one result row in seven fixed String slots plus a count; the slots and the count are
 * independent fields.
 */
package br.zenrotec.orcamento.entidade;

/**
 * One row of a query result with up to seven text columns; qtCampos says how many are filled.
 */
public class ResultConsulta extends Entidade {

	private static final long serialVersionUID = 1L;
	/**
	 * No campo setter updates this count, so callers must keep it in step. For example, a row
	 * filled through setCampo1 to setCampo3 also needs setQtCampos(3), and campo4 to campo7 stay
	 * null.
	 */
	private int qtCampos;
	private String campo1;
	private String campo2;
	private String campo3;
	private String campo4;
	private String campo5;
	private String campo6;
	/**
	 * There is no eighth slot, so a row with more values cannot fit.
	 */
	private String campo7;

	public int getQtCampos() {
		return qtCampos;
	}

	public void setQtCampos(int qtCampos) {
		this.qtCampos = qtCampos;
	}

	public String getCampo1() {
		return campo1;
	}

	public void setCampo1(String campo1) {
		this.campo1 = campo1;
	}

	public String getCampo2() {
		return campo2;
	}

	public void setCampo2(String campo2) {
		this.campo2 = campo2;
	}

	public String getCampo3() {
		return campo3;
	}

	public void setCampo3(String campo3) {
		this.campo3 = campo3;
	}

	public String getCampo4() {
		return campo4;
	}

	public void setCampo4(String campo4) {
		this.campo4 = campo4;
	}

	public String getCampo5() {
		return campo5;
	}

	public void setCampo5(String campo5) {
		this.campo5 = campo5;
	}

	public String getCampo6() {
		return campo6;
	}

	public void setCampo6(String campo6) {
		this.campo6 = campo6;
	}

	public String getCampo7() {
		return campo7;
	}

	public void setCampo7(String campo7) {
		this.campo7 = campo7;
	}
}
