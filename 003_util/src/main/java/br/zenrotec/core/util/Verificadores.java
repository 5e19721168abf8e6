package br.zenrotec.core.util;

/**
 * Dígitos verificadores.
 */
public final class Verificadores {

	private Verificadores() {
	}

	/**
	 * Módulo 10: da direita para a esquerda, os dígitos são multiplicados por 2, 1, 2, 1...,
	 * os algarismos dos produtos são somados e o dígito é o que falta para a próxima dezena
	 * (10 vira 0). "0000000042" dá 2.
	 */
	public static int modulo10(String numero) {
		int soma = 0;
		int peso = 2;
		for (int i = numero.length() - 1; i >= 0; i--) {
			int produto = Character.digit(numero.charAt(i), 10) * peso;
			soma += produto / 10 + produto % 10;
			peso = peso == 2 ? 1 : 2;
		}
		int resto = soma % 10;
		return resto == 0 ? 0 : 10 - resto;
	}
}
