package br.gov.tordetra.sunce.dnit.sgo.security;

/**
 * Formatação de resumos (hash) para texto.
 */
public class HashFormat {

	private static final char[] DIGITOS = "0123456789abcdef".toCharArray();

	/**
	 * Converte os bytes em hexadecimal minúsculo, dois dígitos por byte (ex.: {0x0A, 0xFF} gera
	 * "0aff").
	 * 
	 * @param bytes
	 *            os bytes a converter.
	 * @return o texto hexadecimal.
	 */
	public static String asHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(DIGITOS[(b >> 4) & 0x0F]);
			hex.append(DIGITOS[b & 0x0F]);
		}
		return hex.toString();
	}

}
