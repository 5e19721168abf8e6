package br.zenrotec.core.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Criptografia reversível (AES) dos dados gravados no arquivo de configuração.
 * O texto cifrado é o vetor de inicialização seguido da cifra, em Base64.
 */
public final class CriptoUtils {

	private static final String ALGORITMO = "AES/CBC/PKCS5Padding";

	private static final byte[] CHAVE = "zR7#pQ2!vL9$kT4@".getBytes(StandardCharsets.UTF_8);

	private static final int TAMANHO_IV = 16;

	private CriptoUtils() {
	}

	public static String criptografar(String texto) throws GeneralSecurityException {
		byte[] iv = new byte[TAMANHO_IV];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(ALGORITMO);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CHAVE, "AES"), new IvParameterSpec(iv));
		byte[] cifra = cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8));
		byte[] saida = new byte[iv.length + cifra.length];
		System.arraycopy(iv, 0, saida, 0, iv.length);
		System.arraycopy(cifra, 0, saida, iv.length, cifra.length);
		return Base64.getEncoder().encodeToString(saida);
	}

	public static String descriptografar(String textoCriptografado) throws GeneralSecurityException {
		byte[] entrada = Base64.getDecoder().decode(textoCriptografado);
		if (entrada.length <= TAMANHO_IV) {
			throw new GeneralSecurityException("Texto criptografado inválido");
		}
		Cipher cipher = Cipher.getInstance(ALGORITMO);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CHAVE, "AES"), new IvParameterSpec(entrada, 0, TAMANHO_IV));
		byte[] texto = cipher.doFinal(entrada, TAMANHO_IV, entrada.length - TAMANHO_IV);
		return new String(texto, StandardCharsets.UTF_8);
	}

	/**
	 * Diz se o valor é Base64 estrito (não vazio, com o tamanho múltiplo de 4 e só o alfabeto
	 * Base64 com o preenchimento final), como grava criptografar. Vazio ou null não é Base64.
	 */
	public static boolean isBase64(String valor) {
		if (valor == null || valor.isEmpty() || valor.length() % 4 != 0
				|| !valor.matches("[A-Za-z0-9+/]*={0,2}")) {
			return false;
		}
		try {
			Base64.getDecoder().decode(valor);
			return true;
		} catch (IllegalArgumentException ex) {
			return false;
		}
	}
}
