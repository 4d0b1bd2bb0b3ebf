/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Servidor HTTP/SOAP substituto. Base {@code /sgo/}: serviços AppService, CargaService,
 * EnvioService, LiberarAvaliacaoService e ConsultaSituacaoService (POST de envelope SOAP 1.1, a
 * operação é o primeiro elemento do Body, a resposta vem em {@code <operacao>Response/return}) e o
 * APK da atualização (GET ou POST) no caminho relativo informado por verificarAtualizacao.
 * O estado (dispositivos, sessões, OAEs e inspeções enviadas) fica em memória enquanto roda.
 */
public final class StubServer {

	static final String NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String NS_SERVICO = "http://sisdnit.dnit.gov.br/";
	static final String BASE = "/sgo/";

	final StubData dados;
	final StubSeguranca seguranca;
	final StubAcervo acervo;

	private volatile String operacaoQueExpira;
	private final Map<String, ServicoStub> servicos = new LinkedHashMap<String, ServicoStub>();
	private final HttpServer http;
	private final ExecutorService executor;

	private StubServer(int porta, File diretorioDados) throws IOException {
		dados = new StubData(diretorioDados);
		seguranca = new StubSeguranca(dados);
		acervo = new StubAcervo(dados);
		servicos.put("AppService", new AppServiceStub(this));
		servicos.put("CargaService", new CargaServiceStub(this));
		servicos.put("EnvioService", new EnvioServiceStub(this));
		servicos.put("LiberarAvaliacaoService", new LiberarAvaliacaoServiceStub(this));
		servicos.put("ConsultaSituacaoService", new ConsultaSituacaoServiceStub(this));

		http = HttpServer.create(new InetSocketAddress(porta), 0);
		executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
			public Thread newThread(Runnable tarefa) {
				Thread thread = new Thread(tarefa, "sgo-stub");
				thread.setDaemon(true);
				return thread;
			}
		});
		http.setExecutor(executor);
		http.createContext(BASE, new HttpHandler() {
			public void handle(HttpExchange troca) throws IOException {
				atender(troca);
			}
		});
	}

	/**
	 * Sobe o servidor na porta dada (0 = uma porta livre) com os dados do diretório dado.
	 */
	public static StubServer start(int port, File dataDir) throws IOException {
		StubServer servidor = new StubServer(port, dataDir);
		servidor.http.start();
		return servidor;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** URL base dos serviços, terminada em barra (o ws.url do aplicativo). */
	public String getBaseUrl() {
		return "http://localhost:" + getPort() + BASE;
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	/** Validade dos tokens, contada da emissão; vale também para os já emitidos. */
	public void setTokenLifetimeMillis(long millis) {
		seguranca.setValidadeToken(millis);
	}

	/**
	 * Vence todas as sessões abertas quando a operação dada chegar (uma vez), como um token que vence
	 * no meio de uma carga; os tokens emitidos depois valem normalmente.
	 */
	public void expirarSessoesEm(String operacao) {
		this.operacaoQueExpira = operacao;
	}

	/** Cifra como o CryptographyUtil do aplicativo (para montar assinaturas em testes). */
	public static String cifrar(String chave, String texto) throws GeneralSecurityException {
		return StubSeguranca.cifrar(chave, texto);
	}

	/**
	 * Ação do avaliador (fora do aplicativo) sobre uma OAE ou inspeção enviada: situação 3, 4 ou 5,
	 * nome do avaliador, data da avaliação e a mensagem (opcional) do avaliador.
	 */
	public synchronized boolean avaliar(String codigoIntegracao, int situacao, String nomeAvaliador, String mensagem) {
		return acervo.avaliar(codigoIntegracao, situacao, nomeAvaliador, mensagem);
	}

	/** Argumentos: porta (18089) e diretório de dados (stubs/data). Roda até ser encerrado. */
	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
		File diretorio = new File(args.length > 1 ? args[1] : "stubs/data");
		StubServer servidor = start(porta, diretorio);
		System.out.println("Servidor SOAP substituto em " + servidor.getBaseUrl() + " (dados: "
				+ diretorio.getAbsolutePath() + ")");
	}

	private void atender(HttpExchange troca) throws IOException {
		try {
			byte[] corpo = lerTudo(troca.getRequestBody());
			String caminho = troca.getRequestURI().getPath().substring(BASE.length());
			ServicoStub servico = servicos.get(caminho);
			if (servico != null) {
				if (!"POST".equals(troca.getRequestMethod())) {
					responder(troca, 405, "text/plain; charset=utf-8", "Use POST com um envelope SOAP.".getBytes(StandardCharsets.UTF_8));
					return;
				}
				atenderSoap(troca, servico, corpo);
			} else if (caminho.equals(dados.getUrlApk())
					&& ("GET".equals(troca.getRequestMethod()) || "POST".equals(troca.getRequestMethod()))) {
				responder(troca, 200, "application/vnd.android.package-archive", dados.lerApk());
			} else {
				responder(troca, 404, "text/plain; charset=utf-8", ("Não encontrado: " + caminho).getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			troca.close();
		}
	}

	private void atenderSoap(HttpExchange troca, ServicoStub servico, byte[] corpo) throws IOException {
		Element operacao;
		NoXml parametros;
		try {
			operacao = elementoOperacao(corpo);
			parametros = converter(operacao);
		} catch (Exception e) {
			responder(troca, 500, "text/xml; charset=utf-8", falha("Requisição SOAP inválida: " + e.getMessage()));
			return;
		}
		String nome = operacao.getLocalName();
		String namespace = operacao.getNamespaceURI() != null ? operacao.getNamespaceURI() : NS_SERVICO;
		NoXml retorno;
		try {
			synchronized (this) {
				if (nome.equals(operacaoQueExpira)) {
					operacaoQueExpira = null;
					seguranca.expirarSessoes();
				}
				retorno = servico.executar(nome, parametros);
			}
		} catch (RuntimeException e) {
			responder(troca, 500, "text/xml; charset=utf-8", falha(e.getMessage() != null ? e.getMessage() : e.toString()));
			return;
		}
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(NS_SOAP).append("\"><soap:Body>");
		xml.append("<ns:").append(nome).append("Response xmlns:ns=\"");
		NoXml.escapar(xml, namespace);
		xml.append("\"><return>");
		retorno.escreverConteudo(xml);
		xml.append("</return></ns:").append(nome).append("Response></soap:Body></soap:Envelope>");
		responder(troca, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] falha(String texto) {
		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(NS_SOAP).append("\"><soap:Body><soap:Fault>");
		xml.append("<faultcode>soap:Server</faultcode><faultstring>");
		NoXml.escapar(xml, texto);
		xml.append("</faultstring></soap:Fault></soap:Body></soap:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static void responder(HttpExchange troca, int status, String tipo, byte[] corpo) throws IOException {
		troca.getResponseHeaders().set("Content-Type", tipo);
		troca.sendResponseHeaders(status, corpo.length == 0 ? -1 : corpo.length);
		if (corpo.length > 0) {
			OutputStream saida = troca.getResponseBody();
			saida.write(corpo);
			saida.close();
		}
	}

	private static byte[] lerTudo(InputStream entrada) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int lidos;
		while ((lidos = entrada.read(buffer)) != -1) {
			bytes.write(buffer, 0, lidos);
		}
		return bytes.toByteArray();
	}

	private static Document documento(InputStream entrada) throws Exception {
		DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
		fabrica.setNamespaceAware(true);
		fabrica.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		fabrica.setExpandEntityReferences(false);
		DocumentBuilder construtor = fabrica.newDocumentBuilder();
		return construtor.parse(entrada);
	}

	/** O primeiro elemento dentro do Body do envelope. */
	private static Element elementoOperacao(byte[] corpo) throws Exception {
		Element envelope = documento(new java.io.ByteArrayInputStream(corpo)).getDocumentElement();
		Element body = null;
		for (Node filho = envelope.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
			if (filho instanceof Element && "Body".equals(nomeLocal(filho))) {
				body = (Element) filho;
			}
		}
		if (!"Envelope".equals(nomeLocal(envelope)) || body == null) {
			throw new IllegalArgumentException("envelope sem Body");
		}
		for (Node filho = body.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
			if (filho instanceof Element) {
				return (Element) filho;
			}
		}
		throw new IllegalArgumentException("Body sem operação");
	}

	/** Lê um documento XML e devolve o conteúdo do elemento raiz. */
	static NoXml lerXml(InputStream entrada) throws IOException {
		try {
			return converter(documento(entrada).getDocumentElement());
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("XML inválido: " + e.getMessage(), e);
		}
	}

	private static String nomeLocal(Node no) {
		return no.getLocalName() != null ? no.getLocalName() : no.getNodeName();
	}

	/** Elemento com filhos elementos vira nó; sem filhos elementos, texto. */
	private static NoXml converter(Element elemento) {
		NoXml no = new NoXml();
		for (Node filho = elemento.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
			if (!(filho instanceof Element)) {
				continue;
			}
			boolean temFilhos = false;
			for (Node neto = filho.getFirstChild(); neto != null; neto = neto.getNextSibling()) {
				if (neto instanceof Element) {
					temFilhos = true;
					break;
				}
			}
			no.add(nomeLocal(filho), temFilhos ? converter((Element) filho) : filho.getTextContent());
		}
		return no;
	}
}
