/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Estado de segurança: dispositivos registrados (cpf + idDispositivo → chave), sessões (token →
 * usuário e dispositivo, com validade) e a criptografia da assinatura, igual à do CryptographyUtil
 * do aplicativo: chave AES = 16 primeiros bytes do SHA-256 da chave (UTF-8), AES/CBC/PKCS5Padding,
 * IV aleatório de 16 bytes antes do texto cifrado, tudo em Base64 padrão sem quebra de linha.
 */
final class StubSeguranca {

	/** Sessão aberta por um token. */
	static final class Sessao {
		final StubData.Usuario usuario;
		final String idDispositivo;
		final long emitida;

		Sessao(StubData.Usuario usuario, String idDispositivo, long emitida) {
			this.usuario = usuario;
			this.idDispositivo = idDispositivo;
			this.emitida = emitida;
		}
	}

	private static final SecureRandom ALEATORIO = new SecureRandom();

	private final StubData dados;
	private final Map<String, String> chaves = new HashMap<String, String>();
	private final Map<String, Sessao> sessoes = new HashMap<String, Sessao>();
	private volatile long validadeToken = 60L * 60L * 1000L;

	StubSeguranca(StubData dados) {
		this.dados = dados;
	}

	void setValidadeToken(long milis) {
		this.validadeToken = milis;
	}

	/** Usuário do cpf quando a senha (MD5 hexadecimal) confere, senão null. */
	StubData.Usuario autenticar(NoXml usuarioWS) {
		if (usuarioWS == null) {
			return null;
		}
		StubData.Usuario usuario = dados.usuario(usuarioWS.valor("cpf"));
		String senha = usuarioWS.valor("senha");
		if (usuario == null || senha == null || !usuario.senha.equalsIgnoreCase(senha)) {
			return null;
		}
		return usuario;
	}

	/** Registra (ou registra de novo) o dispositivo do usuário com uma chave nova. */
	String registrarDispositivo(String cpf, String idDispositivo) {
		byte[] bytes = new byte[16];
		ALEATORIO.nextBytes(bytes);
		StringBuilder chave = new StringBuilder();
		for (byte b : bytes) {
			chave.append(String.format("%02x", b & 0xff));
		}
		chaves.put(cpf + "|" + idDispositivo, chave.toString());
		return chave.toString();
	}

	String chave(String cpf, String idDispositivo) {
		return chaves.get(cpf + "|" + idDispositivo);
	}

	String emitirToken(StubData.Usuario usuario, String idDispositivo) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessoes.put(token, new Sessao(usuario, idDispositivo, System.currentTimeMillis()));
		return token;
	}

	void expirarSessoes() {
		sessoes.clear();
	}

	/** Sessão do token, ou null se desconhecido ou vencido. */
	Sessao sessao(String token) {
		Sessao sessao = token == null ? null : sessoes.get(token);
		if (sessao == null) {
			return null;
		}
		if (System.currentTimeMillis() - sessao.emitida >= validadeToken) {
			sessoes.remove(token);
			return null;
		}
		return sessao;
	}

	/** A assinatura decifrada com a chave do dispositivo deve ser cpf-idDispositivo-dataHora. */
	boolean assinaturaValida(String cpf, String idDispositivo, String assinatura, String dataHora) {
		String chave = chave(cpf, idDispositivo);
		if (chave == null || assinatura == null || dataHora == null) {
			return false;
		}
		try {
			return (cpf + "-" + idDispositivo + "-" + dataHora).equals(decifrar(chave, assinatura));
		} catch (GeneralSecurityException e) {
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	private static SecretKeySpec chaveAes(String chave) throws GeneralSecurityException {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(chave.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}

	static String cifrar(String chave, String texto) throws GeneralSecurityException {
		byte[] iv = new byte[16];
		ALEATORIO.nextBytes(iv);
		Cipher cifra = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cifra.init(Cipher.ENCRYPT_MODE, chaveAes(chave), new IvParameterSpec(iv));
		byte[] cifrado = cifra.doFinal(texto.getBytes(StandardCharsets.UTF_8));
		byte[] tudo = new byte[iv.length + cifrado.length];
		System.arraycopy(iv, 0, tudo, 0, iv.length);
		System.arraycopy(cifrado, 0, tudo, iv.length, cifrado.length);
		return Base64.getEncoder().encodeToString(tudo);
	}

	static String decifrar(String chave, String base64) throws GeneralSecurityException {
		byte[] tudo = Base64.getMimeDecoder().decode(base64.trim());
		if (tudo.length < 32) {
			throw new GeneralSecurityException("Texto cifrado curto demais");
		}
		Cipher cifra = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cifra.init(Cipher.DECRYPT_MODE, chaveAes(chave), new IvParameterSpec(tudo, 0, 16));
		return new String(cifra.doFinal(tudo, 16, tudo.length - 16), StandardCharsets.UTF_8);
	}
}
