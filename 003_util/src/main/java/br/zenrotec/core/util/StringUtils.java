package br.zenrotec.core.util;

/**
 * Utilitários de texto.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/** Junta os valores (String.valueOf de cada um) com o separador: {1, 2} e "," dão "1,2". */
	public static String join(Object[] valores, String separador) {
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < valores.length; i++) {
			if (i > 0) {
				texto.append(separador);
			}
			texto.append(valores[i]);
		}
		return texto.toString();
	}
}
