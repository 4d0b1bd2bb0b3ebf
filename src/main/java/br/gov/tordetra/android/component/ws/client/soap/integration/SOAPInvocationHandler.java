/*
 * Runs every call made on a SOAP client proxy. Object methods are answered locally; any other
 * method goes to chamar, which writes the arguments into a SOAP 1.1 envelope, POSTs it to the
 * service address and reads the reply into the method's return type. Writing walks objects by
 * reflection through escrever and campos. Reading uses a pull parser moved by proximoFilho, while
 * pular and lerTexto consume whole subtrees, so each helper leaves the parser on the end tag of
 * the element it entered. Any Exception is caught in invoke and returned inside a new response
 * object, so callers check hasError instead of catching.
 */
package br.gov.tordetra.android.component.ws.client.soap.integration;

import android.util.Xml;

import br.gov.tordetra.android.component.ws.client.bean.ResponseService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPProperty;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPService;
import br.gov.tordetra.android.component.ws.client.soap.annotation.SOAPServiceOperation;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Executa as chamadas de um proxy da ServiceFactory: monta o envelope SOAP, faz o POST e le a resposta.
 */
final class SOAPInvocationHandler implements InvocationHandler {

	/**
	 * Used only when writing; reading matches Envelope, Body and Fault by local name and ignores
	 * their namespace.
	 */
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final Class<?> type;
	private final SOAPService service;
	private final URL url;

	SOAPInvocationHandler(Class<?> type, URL url) {
		this.type = type;
		this.service = type.getAnnotation(SOAPService.class);
		// Null when newService(Class) ran before any base URL was set; chamar then fails and the
		// call returns an error response.
		this.url = url;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		// equals, hashCode and toString need no network; equality is proxy identity.
		if (method.getDeclaringClass() == Object.class) {
			if ("equals".equals(method.getName())) {
				return proxy == args[0];
			} else if ("hashCode".equals(method.getName())) {
				return System.identityHashCode(proxy);
			}
			// Any other Object method reaching here is toString, giving the interface name
			// followed by the base URL in brackets.
			return type.getName() + "[" + url + "]";
		}
		try {
			// Proxy passes null for a method without parameters; the empty array lets the length
			// check in chamar compare against parameterNames.
			return chamar(method, args == null ? new Object[0] : args);
		} catch (Exception e) {
			// Falls back to a plain ResponseService when the return type cannot be built through a
			// no-argument constructor.
			ResponseService resposta = novaResposta(method.getReturnType());
			resposta.setException(e);
			return resposta;
		}
	}

	private Object chamar(Method method, Object[] args) throws Exception {
		SOAPServiceOperation operacao = method.getAnnotation(SOAPServiceOperation.class);
		// Checked before any network use: for example, two parameterNames on a three-argument
		// method throw here.
		if (operacao == null || operacao.parameterNames().length != args.length) {
			throw new IllegalStateException("Operacao SOAP mal declarada: " + method);
		}
		if (url == null) {
			throw new MalformedURLException("URL base do servico " + service.serviceName() + " nao informada");
		}
		// The whole body is built first so its byte length is known for fixed-length streaming.
		byte[] corpo = montarEnvelope(operacao, args);

		HttpURLConnection conexao = (HttpURLConnection) new URL(url, service.serviceName()).openConnection();
		try {
			conexao.setConnectTimeout(service.timeout());
			conexao.setReadTimeout(service.timeout());
			conexao.setUseCaches(false);
			conexao.setDoOutput(true);
			conexao.setRequestMethod("POST");
			conexao.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conexao.setRequestProperty("SOAPAction", "\"" + service.namespace() + operacao.name() + "\"");
			// Must be set before getOutputStream; the length has to match the bytes written.
			conexao.setFixedLengthStreamingMode(corpo.length);
			OutputStream saida = conexao.getOutputStream();
			try {
				saida.write(corpo);
			} finally {
				saida.close();
			}

			int status = conexao.getResponseCode();
			boolean sucesso = status >= 200 && status < 300;
			// A non-2xx status reads the error stream, which can be null when the server sent no
			// body.
			InputStream entrada = sucesso ? conexao.getInputStream() : conexao.getErrorStream();
			if (entrada != null) {
				try {
					// On a non-2xx status only a SOAP Fault gives a response: HTTP 500 with a
					// Fault returns its faultstring, while HTTP 500 with a normal body returns
					// null and reaches the IOException below.
					ResponseService resposta = lerEnvelope(entrada, method.getReturnType(), !sucesso);
					if (resposta != null) {
						return resposta;
					}
				} catch (XmlPullParserException e) {
					// o corpo de um erro HTTP pode nao ser XML: vale o status
					if (sucesso) {
						// On a 2xx status invalid XML propagates to invoke and becomes the
						// response's exception.
						throw e;
					}
				} finally {
					entrada.close();
				}
			}
			// Reached when there was no body, no Fault on an error status, or an unreadable error
			// body.
			throw new IOException("HTTP " + status + " " + conexao.getResponseMessage());
		} finally {
			// Runs on every exit path, including the successful return.
			conexao.disconnect();
		}
	}

	private byte[] montarEnvelope(SOAPServiceOperation operacao, Object[] args) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		XmlSerializer xml = Xml.newSerializer();
		// Same charset as the Content-Type header.
		xml.setOutput(bytes, "UTF-8");
		xml.startDocument("UTF-8", null);
		// A prefix must be declared before the startTag that first uses its namespace.
		xml.setPrefix("soap", SOAP_ENV);
		xml.startTag(SOAP_ENV, "Envelope");
		xml.startTag(SOAP_ENV, "Body");
		xml.setPrefix("ns", service.namespace());
		// Only the operation element is qualified; parameters are written with a null namespace
		// and so stay unqualified.
		xml.startTag(service.namespace(), operacao.name());
		for (int i = 0; i < args.length; i++) {
			// Names and arguments are paired by index; the length check in chamar keeps i in
			// range.
			escrever(xml, operacao.parameterNames()[i], args[i]);
		}
		xml.endTag(service.namespace(), operacao.name());
		xml.endTag(SOAP_ENV, "Body");
		xml.endTag(SOAP_ENV, "Envelope");
		xml.endDocument();
		return bytes.toByteArray();
	}

	/**
	 * Nulo nao gera elemento; uma colecao repete o elemento por item; um valor simples vira texto; outro
	 * objeto vira um elemento com um filho por campo SOAPProperty.
	 */
	private static void escrever(XmlSerializer xml, String nome, Object valor) throws Exception {
		// A null value is left out entirely rather than written as an empty element.
		if (valor == null) {
			return;
		}
		// Each item repeats the same element name, so a list of three ids writes three sibling id
		// elements; an empty collection writes nothing.
		if (valor instanceof Collection) {
			for (Object item : (Collection<?>) valor) {
				escrever(xml, nome, item);
			}
			return;
		}
		xml.startTag(null, nome);
		if (isSimples(valor.getClass())) {
			// Text comes from toString, so Boolean.TRUE is written as true.
			xml.text(valor.toString());
		} else {
			// Fields follow campos order, superclass fields first; a null field is skipped by the
			// recursive call.
			for (Map.Entry<String, Field> campo : campos(valor.getClass()).entrySet()) {
				escrever(xml, campo.getKey(), campo.getValue().get(valor));
			}
		}
		xml.endTag(null, nome);
	}

	/**
	 * Le o envelope. Devolve a falha SOAP como erro de uma nova resposta; senao, com apenasFalha devolve
	 * null e, sem ele, o elemento "return" lido no tipo da resposta.
	 */
	private static ResponseService lerEnvelope(InputStream entrada, Class<?> tipo, boolean apenasFalha)
			throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(entrada, null);
		// nextTag skips the prolog and leading whitespace; the root must be an element named
		// Envelope.
		if (parser.nextTag() != XmlPullParser.START_TAG || !"Envelope".equals(parser.getName())) {
			throw new XmlPullParserException("Resposta sem envelope SOAP");
		}
		// Header or any other child of Envelope before Body is consumed and ignored.
		while (proximoFilho(parser)) {
			if (!"Body".equals(parser.getName())) {
				pular(parser);
			} else if (!proximoFilho(parser)) {
				break;
			} else if ("Fault".equals(parser.getName())) {
				String texto = null;
				while (proximoFilho(parser)) {
					if ("faultstring".equals(parser.getName())) {
						texto = lerTexto(parser);
					} else {
						pular(parser);
					}
				}
				ResponseService resposta = novaResposta(tipo);
				// A Fault without faultstring still yields an error, with a fixed description.
				resposta.addErro(texto != null ? texto : "Falha SOAP");
				return resposta;
			} else if (apenasFalha) {
				// Tells chamar to report the HTTP status instead.
				return null;
			} else {
				while (proximoFilho(parser)) {
					// Looks inside the operation's response element; the first return child is
					// read and other children before it are skipped.
					if ("return".equals(parser.getName())) {
						return (ResponseService) lerObjeto(parser, tipo);
					}
					pular(parser);
				}
				// A response without a return element is empty and has no error.
				return novaResposta(tipo);
			}
		}
		throw new XmlPullParserException("Envelope SOAP sem corpo");
	}

	private static Object lerObjeto(XmlPullParser parser, Class<?> tipo) throws Exception {
		// Needs a no-argument constructor; setAccessible allows a private one.
		Constructor<?> construtor = tipo.getDeclaredConstructor();
		construtor.setAccessible(true);
		Object objeto = construtor.newInstance();
		Map<String, Field> campos = campos(tipo);
		// Uma lista sem elementos na resposta chega vazia, nao nula.
		for (Field campo : campos.values()) {
			// List fields left null by the constructor get an empty list, so lerObjeto can append
			// to them without a null check.
			if (List.class.isAssignableFrom(campo.getType()) && campo.get(objeto) == null) {
				campo.set(objeto, new ArrayList<Object>());
			}
		}
		while (proximoFilho(parser)) {
			// Names come from campos; with namespace processing on, getName is the local name, so
			// prefixes do not matter.
			Field campo = campos.get(parser.getName());
			if (campo == null) {
				pular(parser);
			} else if (List.class.isAssignableFrom(campo.getType())) {
				@SuppressWarnings("unchecked")
				List<Object> lista = (List<Object>) campo.get(objeto);
				// Each repeated element appends one item: three erros elements give a list of
				// three.
				lista.add(lerValor(parser, tipoItem(campo)));
			} else {
				Object valor = lerValor(parser, campo.getType());
				// Empty text on a primitive field keeps the default value, because Field.set with
				// null on a primitive throws IllegalArgumentException.
				if (valor != null || !campo.getType().isPrimitive()) {
					campo.set(objeto, valor);
				}
			}
		}
		return objeto;
	}

	/**
	 * Valor simples a partir do texto (texto vazio vira null, exceto para String) ou objeto aninhado.
	 */
	private static Object lerValor(XmlPullParser parser, Class<?> tipo) throws Exception {
		if (!isSimples(tipo)) {
			return lerObjeto(parser, tipo);
		}
		String texto = lerTexto(parser);
		// Strings are returned untrimmed and may be empty; the other types are trimmed.
		if (tipo == String.class) {
			return texto;
		}
		texto = texto.trim();
		if (texto.length() == 0) {
			return null;
		} else if (tipo == Long.class || tipo == long.class) {
			// Malformed numbers throw NumberFormatException, which invoke turns into an error
			// response.
			return Long.valueOf(texto);
		} else if (tipo == Integer.class || tipo == int.class) {
			return Integer.valueOf(texto);
		} else if (tipo == Double.class || tipo == double.class) {
			return Double.valueOf(texto);
		} else if (tipo == Float.class || tipo == float.class) {
			return Float.valueOf(texto);
		} else if (tipo == Short.class || tipo == short.class) {
			return Short.valueOf(texto);
		} else if (tipo == Byte.class || tipo == byte.class) {
			return Byte.valueOf(texto);
		} else if (tipo == Boolean.class || tipo == boolean.class) {
			// Only true in any letter case gives true; for example 1 gives false.
			return Boolean.valueOf(texto);
		} else if (tipo == BigDecimal.class) {
			return new BigDecimal(texto);
		} else if (tipo == BigInteger.class) {
			return new BigInteger(texto);
		}
		// For Character or char this keeps the first character of the trimmed text, so " xy "
		// gives 'x'.
		return Character.valueOf(texto.charAt(0));
	}

	private static boolean isSimples(Class<?> tipo) {
		// Any Number subclass counts as simple, including BigDecimal and BigInteger.
		return tipo.isPrimitive() || tipo == String.class || Number.class.isAssignableFrom(tipo)
				|| tipo == Boolean.class || tipo == Character.class;
	}

	private static Class<?> tipoItem(Field campo) {
		Type generico = campo.getGenericType();
		if (generico instanceof ParameterizedType) {
			// The first type argument is used, so List<ErroService> gives ErroService.
			Type argumento = ((ParameterizedType) generico).getActualTypeArguments()[0];
			if (argumento instanceof Class) {
				return (Class<?>) argumento;
			}
		}
		// A raw List, a wildcard or a type variable ends up here.
		throw new IllegalStateException("Tipo dos itens da lista indefinido: " + campo);
	}

	/**
	 * Campos SOAPProperty por nome de elemento, os das superclasses primeiro.
	 */
	private static Map<String, Field> campos(Class<?> tipo) {
		// Insertion order is kept, and a subclass field with the same element name replaces the
		// superclass entry at its original position.
		Map<String, Field> campos = new LinkedHashMap<String, Field>();
		if (tipo.getSuperclass() != null) {
			campos.putAll(campos(tipo.getSuperclass()));
		}
		for (Field campo : tipo.getDeclaredFields()) {
			SOAPProperty propriedade = campo.getAnnotation(SOAPProperty.class);
			// Static fields are excluded; a transient field still travels if it carries the
			// annotation.
			if (propriedade != null && !Modifier.isStatic(campo.getModifiers())) {
				campo.setAccessible(true);
				// An empty name falls back to the field name.
				campos.put(propriedade.name().length() > 0 ? propriedade.name() : campo.getName(), campo);
			}
		}
		return campos;
	}

	private static ResponseService novaResposta(Class<?> tipo) {
		try {
			// The cast is inside the try, so a type without a no-argument constructor or one that
			// is not a ResponseService also falls back.
			Constructor<?> construtor = tipo.getDeclaredConstructor();
			construtor.setAccessible(true);
			return (ResponseService) construtor.newInstance();
		} catch (Exception e) {
			return new ResponseService();
		}
	}

	/**
	 * Avanca ao proximo elemento filho do elemento atual; false ao chegar ao fim dele.
	 */
	private static boolean proximoFilho(XmlPullParser parser) throws XmlPullParserException, IOException {
		int evento;
		// Text between elements is skipped; an END_TAG means the current element has closed.
		while ((evento = parser.next()) != XmlPullParser.END_TAG) {
			if (evento == XmlPullParser.START_TAG) {
				return true;
			} else if (evento == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Fim inesperado do XML");
			}
		}
		return false;
	}

	private static void pular(XmlPullParser parser) throws XmlPullParserException, IOException {
		// The parser must be on a START_TAG; descendants are consumed recursively until its
		// matching END_TAG.
		while (proximoFilho(parser)) {
			pular(parser);
		}
	}

	/**
	 * Texto do elemento atual, ignorando elementos filhos.
	 */
	private static String lerTexto(XmlPullParser parser) throws XmlPullParserException, IOException {
		StringBuilder texto = new StringBuilder();
		int evento;
		// Text chunks are joined while text inside child elements is dropped, so <a>x<b>y</b>z</a>
		// gives xz.
		while ((evento = parser.next()) != XmlPullParser.END_TAG) {
			if (evento == XmlPullParser.TEXT) {
				texto.append(parser.getText());
			} else if (evento == XmlPullParser.START_TAG) {
				pular(parser);
			} else if (evento == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Fim inesperado do XML");
			}
		}
		return texto.toString();
	}

}
