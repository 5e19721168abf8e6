package br.zenrotec.core.util;

import java.text.Normalizer;

/**
 * Remoção de acentos e de caracteres especiais de textos.
 * Todos os métodos devolvem null para null.
 */
public final class RemoveAcento {

	private RemoveAcento() {
	}

	/** Tira os acentos: "Ação São João" dá "Acao Sao Joao". */
	public static String removerAcentos(String texto) {
		if (texto == null) {
			return null;
		}
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Texto lido do banco para exibição: sem acentos. */
	public static String trata(String texto) {
		return removerAcentos(texto);
	}

	/**
	 * Texto para gravação e para o XML enviado ao serviço de entregas: sem acentos e sem os
	 * caracteres especiais do XML (&amp; &lt; &gt; aspas e apóstrofo), que viram espaço.
	 */
	public static String trataLocamoto(String texto) {
		if (texto == null) {
			return null;
		}
		return removerAcentos(texto).replaceAll("[&<>\"']", " ");
	}
}
