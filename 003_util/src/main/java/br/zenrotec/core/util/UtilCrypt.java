package br.zenrotec.core.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Resumos (hash) de texto.
 */
public final class UtilCrypt {

	private UtilCrypt() {
	}

	/** MD5 do texto (UTF-8) em 32 dígitos hexadecimais minúsculos. */
	public static String cryptMD5(String texto) throws NoSuchAlgorithmException {
		byte[] resumo = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : resumo) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
