package br.zenrotec.core.util;

/**
 * Listas fixas exibidas nas telas.
 */
public final class ListasEstaticas {

	private ListasEstaticas() {
	}

	/**
	 * Siglas das unidades federativas, precedidas de "" (nenhuma escolhida).
	 */
	public static String[] estados() {
		return new String[] { "", "AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO", "MA", "MG", "MS", "MT",
				"PA", "PB", "PE", "PI", "PR", "RJ", "RN", "RO", "RR", "RS", "SC", "SE", "SP", "TO" };
	}

	/**
	 * Conselhos regionais dos prescritores. A posição na lista, a partir de 1, é o tipo de
	 * documento do médico (CD_TP_DOC): CRM = 1, CRO = 2, CRMV = 3...
	 */
	public static String[] conselhosRegionais() {
		return new String[] { "CRM", "CRO", "CRMV", "COREN", "CRF", "CRN", "CRP", "CREFITO" };
	}
}
