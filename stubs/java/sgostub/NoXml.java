/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registro genérico: mapa ordenado de nome de elemento para valores (texto ou nó filho). Um nome
 * com vários valores é escrito como o mesmo elemento repetido (lista).
 */
final class NoXml {

	private final Map<String, List<Object>> campos = new LinkedHashMap<String, List<Object>>();

	/** Nomes dos elementos, na ordem. */
	List<String> nomes() {
		return new ArrayList<String>(campos.keySet());
	}

	boolean contem(String nome) {
		return campos.containsKey(nome);
	}

	/** Primeiro valor como texto (null se ausente ou se for um nó). */
	String texto(String nome) {
		List<Object> valores = campos.get(nome);
		if (valores == null || valores.isEmpty() || !(valores.get(0) instanceof String)) {
			return null;
		}
		return (String) valores.get(0);
	}

	/** Texto sem espaços nas pontas; vazio vira null. */
	String valor(String nome) {
		String texto = texto(nome);
		if (texto == null || texto.trim().isEmpty()) {
			return null;
		}
		return texto.trim();
	}

	Long longo(String nome) {
		String texto = valor(nome);
		if (texto == null) {
			return null;
		}
		try {
			return Long.valueOf(texto);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Primeiro valor como nó; um elemento vazio vira nó vazio. */
	NoXml no(String nome) {
		List<Object> valores = campos.get(nome);
		if (valores == null || valores.isEmpty()) {
			return null;
		}
		Object valor = valores.get(0);
		return valor instanceof NoXml ? (NoXml) valor : new NoXml();
	}

	/** Todos os valores como nós (elementos vazios viram nós vazios). */
	List<NoXml> nos(String nome) {
		List<NoXml> lista = new ArrayList<NoXml>();
		List<Object> valores = campos.get(nome);
		if (valores != null) {
			for (Object valor : valores) {
				lista.add(valor instanceof NoXml ? (NoXml) valor : new NoXml());
			}
		}
		return lista;
	}

	/** Todos os valores de texto. */
	List<String> textos(String nome) {
		List<String> lista = new ArrayList<String>();
		List<Object> valores = campos.get(nome);
		if (valores != null) {
			for (Object valor : valores) {
				if (valor instanceof String) {
					lista.add((String) valor);
				}
			}
		}
		return lista;
	}

	/** Define o valor (substitui os anteriores); null remove o elemento. */
	NoXml def(String nome, Object valor) {
		if (valor == null) {
			campos.remove(nome);
		} else {
			List<Object> valores = new ArrayList<Object>();
			valores.add(normalizar(valor));
			campos.put(nome, valores);
		}
		return this;
	}

	/** Define o valor como primeiro elemento do nó (substitui os anteriores). */
	NoXml defPrimeiro(String nome, Object valor) {
		Map<String, List<Object>> resto = new LinkedHashMap<String, List<Object>>(campos);
		resto.remove(nome);
		campos.clear();
		def(nome, valor);
		campos.putAll(resto);
		return this;
	}

	/** Acrescenta um valor ao fim da lista do elemento; null não acrescenta. */
	NoXml add(String nome, Object valor) {
		if (valor != null) {
			List<Object> valores = campos.get(nome);
			if (valores == null) {
				valores = new ArrayList<Object>();
				campos.put(nome, valores);
			}
			valores.add(normalizar(valor));
		}
		return this;
	}

	/** Substitui a lista do elemento; lista vazia ou null remove o elemento. */
	NoXml lista(String nome, List<?> valores) {
		campos.remove(nome);
		if (valores != null) {
			for (Object valor : valores) {
				add(nome, valor);
			}
		}
		return this;
	}

	NoXml remover(String nome) {
		campos.remove(nome);
		return this;
	}

	private static Object normalizar(Object valor) {
		return valor instanceof NoXml ? valor : String.valueOf(valor);
	}

	/** Cópia profunda. */
	NoXml copia() {
		return new NoXml().juntar(this);
	}

	/** Acrescenta cópias de todos os valores de outro nó, na ordem dele. */
	NoXml juntar(NoXml origem) {
		for (Map.Entry<String, List<Object>> campo : origem.campos.entrySet()) {
			for (Object valor : campo.getValue()) {
				add(campo.getKey(), valor instanceof NoXml ? ((NoXml) valor).copia() : valor);
			}
		}
		return this;
	}

	/** Escreve o conteúdo (sem o elemento que o envolve). */
	void escreverConteudo(StringBuilder xml) {
		for (Map.Entry<String, List<Object>> campo : campos.entrySet()) {
			for (Object valor : campo.getValue()) {
				xml.append('<').append(campo.getKey()).append('>');
				if (valor instanceof NoXml) {
					((NoXml) valor).escreverConteudo(xml);
				} else {
					escapar(xml, (String) valor);
				}
				xml.append("</").append(campo.getKey()).append('>');
			}
		}
	}

	static void escapar(StringBuilder xml, String texto) {
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			switch (c) {
			case '&':
				xml.append("&amp;");
				break;
			case '<':
				xml.append("&lt;");
				break;
			case '>':
				xml.append("&gt;");
				break;
			case '"':
				xml.append("&quot;");
				break;
			case '\r':
				xml.append("&#13;");
				break;
			default:
				if (c < 0x20 && c != '\n' && c != '\t') {
					break;
				}
				xml.append(c);
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder xml = new StringBuilder();
		escreverConteudo(xml);
		return xml.toString();
	}
}
