package br.gov.tordetra.sunce.dnit.siesc.criptography;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Criptografia simetrica de textos com uma chave compartilhada com o servidor.
 * <p>
 * Esquema de {@link #encryptString(String, String)}, que o servidor deve reproduzir para decifrar:
 * <ul>
 * <li>chave AES de 128 bits = os 16 primeiros bytes do SHA-256 dos bytes UTF-8 da chave;</li>
 * <li>cifra AES/CBC/PKCS5Padding sobre os bytes UTF-8 do texto;</li>
 * <li>IV de 16 bytes aleatorios (SecureRandom), novo a cada chamada;</li>
 * <li>resultado = Base64 padrao (RFC 4648, com '=' de preenchimento, sem quebras de linha) de
 * IV (16 bytes) seguido do texto cifrado.</li>
 * </ul>
 * Para decifrar: decodificar o Base64, separar os 16 primeiros bytes como IV, decifrar o restante com
 * AES/CBC/PKCS5Padding e a mesma chave derivada, e ler o resultado como UTF-8.
 */
public final class CryptographyUtil {

	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final int TAMANHO_IV = 16;
	private static final SecureRandom RANDOM = new SecureRandom();

	private CryptographyUtil() {
	}

	/**
	 * Cifra o texto com a chave conforme o esquema descrito na classe.
	 *
	 * @return IV e texto cifrado em Base64
	 * @throws Exception se a chave ou o texto forem nulos ou a cifra falhar
	 */
	public static String encryptString(String chave, String texto) throws Exception {
		if (chave == null || texto == null) {
			throw new IllegalArgumentException("Chave e texto sao obrigatorios");
		}
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(chave.getBytes(UTF_8));
		SecretKeySpec chaveAes = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");

		byte[] iv = new byte[TAMANHO_IV];
		RANDOM.nextBytes(iv);
		Cipher cifra = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cifra.init(Cipher.ENCRYPT_MODE, chaveAes, new IvParameterSpec(iv));
		byte[] cifrado = cifra.doFinal(texto.getBytes(UTF_8));

		byte[] resultado = new byte[TAMANHO_IV + cifrado.length];
		System.arraycopy(iv, 0, resultado, 0, TAMANHO_IV);
		System.arraycopy(cifrado, 0, resultado, TAMANHO_IV, cifrado.length);
		return Base64.encodeToString(resultado, Base64.NO_WRAP);
	}

}
