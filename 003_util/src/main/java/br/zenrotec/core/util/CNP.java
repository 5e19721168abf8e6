package br.zenrotec.core.util;

/**
 * Validação de CPF (11 dígitos) e CNPJ (14 dígitos) pelos dígitos verificadores.
 */
public final class CNP {

	private CNP() {
	}

	/** true quando o texto, só com dígitos, é um CPF ou CNPJ válido. */
	public static boolean isValid(String numero) {
		if (numero == null || !numero.matches("\\d+")) {
			return false;
		}
		if (numero.length() == 11) {
			return isValid(numero, 9, new int[] { 10, 9, 8, 7, 6, 5, 4, 3, 2 })
					&& isValid(numero, 10, new int[] { 11, 10, 9, 8, 7, 6, 5, 4, 3, 2 });
		}
		if (numero.length() == 14) {
			return isValid(numero, 12, new int[] { 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 })
					&& isValid(numero, 13, new int[] { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 });
		}
		return false;
	}

	/**
	 * Confere o dígito na posição dada (módulo 11 com os pesos) e recusa números de um só
	 * algarismo repetido, como 111.111.111-11.
	 */
	private static boolean isValid(String numero, int posicao, int[] pesos) {
		if (numero.chars().distinct().count() == 1) {
			return false;
		}
		int soma = 0;
		for (int i = 0; i < posicao; i++) {
			soma += (numero.charAt(i) - '0') * pesos[i];
		}
		int resto = soma % 11;
		int digito = resto < 2 ? 0 : 11 - resto;
		return numero.charAt(posicao) - '0' == digito;
	}
}
