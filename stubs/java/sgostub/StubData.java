/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Dados de referência lidos dos arquivos texto do diretório de dados:
 * <ul>
 * <li>{@code usuarios.txt}: cpf;nome;senha (MD5 hexadecimal minúsculo);</li>
 * <li>{@code carga/<lista>.txt}: uma tabela de carga por arquivo, com o nome do elemento da lista
 * na resposta; a primeira linha traz os nomes dos elementos (a primeira coluna é o id), as demais
 * as linhas; campo vazio = elemento ausente; {@code <listaExcluidos>.txt} são as exclusões;</li>
 * <li>{@code aplicacao.properties}: versao, apk (arquivo servido), url (caminho relativo a /sgo/);</li>
 * <li>{@code oaes.xml}, {@code inspecoes.xml}: OAEs e inspeções originais (opcionais);</li>
 * <li>{@code oaesExcluidas.txt}, {@code inspecoesExcluidas.txt}: ids das originais excluídas no
 * servidor, um por linha depois do cabeçalho (opcionais).</li>
 * </ul>
 * Cada linha guarda o instante da última alteração; as lidas dos arquivos valem como alteradas
 * antes do início do servidor.
 */
final class StubData {

	/** Linha de uma tabela com o instante da última alteração. */
	static final class Linha {
		final NoXml dados;
		final long alterado;

		Linha(NoXml dados, long alterado) {
			this.dados = dados;
			this.alterado = alterado;
		}
	}

	/** Tabela de carga: linhas ativas e excluídas, por id. */
	static final class Tabela {
		final String colunaId;
		final Map<String, Linha> linhas = new LinkedHashMap<String, Linha>();
		final Map<String, Linha> excluidas = new LinkedHashMap<String, Linha>();

		Tabela(String colunaId) {
			this.colunaId = colunaId;
		}
	}

	/** Usuário cadastrado. */
	static final class Usuario {
		final String cpf;
		final String nome;
		final String senha;

		Usuario(String cpf, String nome, String senha) {
			this.cpf = cpf;
			this.nome = nome;
			this.senha = senha;
		}
	}

	static final String VERSOES_PNV = "versoesPNV";

	private final File diretorio;
	private final Map<String, Tabela> tabelas = new LinkedHashMap<String, Tabela>();
	private final Map<String, Usuario> usuarios = new LinkedHashMap<String, Usuario>();
	private final String versaoApp;
	private final String urlApk;
	private final File arquivoApk;

	StubData(File diretorio) throws IOException {
		this.diretorio = diretorio;
		long alteradoInicial = System.currentTimeMillis() - 1000L;

		for (String[] campos : lerLinhas(new File(diretorio, "usuarios.txt"), true)) {
			usuarios.put(campos[0], new Usuario(campos[0], campos[1], campos[2].toLowerCase()));
		}

		File[] arquivos = new File(diretorio, "carga").listFiles();
		if (arquivos == null) {
			throw new IOException("Diretório de carga não encontrado: " + new File(diretorio, "carga"));
		}
		List<File> ordenados = new ArrayList<File>();
		Collections.addAll(ordenados, arquivos);
		Collections.sort(ordenados);
		Map<String, List<String[]>> linhasPorArquivo = new LinkedHashMap<String, List<String[]>>();
		Map<String, String[]> cabecalhos = new LinkedHashMap<String, String[]>();
		for (File arquivo : ordenados) {
			String nome = arquivo.getName();
			if (!nome.endsWith(".txt")) {
				continue;
			}
			nome = nome.substring(0, nome.length() - 4);
			List<String[]> linhas = lerLinhas(arquivo, false);
			if (linhas.isEmpty()) {
				throw new IOException("Arquivo sem cabeçalho: " + arquivo);
			}
			cabecalhos.put(nome, linhas.get(0));
			linhasPorArquivo.put(nome, linhas.subList(1, linhas.size()));
		}
		// As tabelas de exclusão (nome terminado em Excluidos/Excluidas) vão para a tabela base.
		for (Map.Entry<String, String[]> entrada : cabecalhos.entrySet()) {
			String nome = entrada.getKey();
			if (nomeBase(nome) == null) {
				Tabela tabela = new Tabela(entrada.getValue()[0]);
				for (String[] campos : linhasPorArquivo.get(nome)) {
					NoXml linha = montar(entrada.getValue(), campos);
					tabela.linhas.put(linha.texto(tabela.colunaId), new Linha(linha, alteradoInicial));
				}
				tabelas.put(nome, tabela);
			}
		}
		for (Map.Entry<String, String[]> entrada : cabecalhos.entrySet()) {
			String base = nomeBase(entrada.getKey());
			if (base != null) {
				Tabela tabela = tabelas.get(base);
				if (tabela == null) {
					throw new IOException("Exclusões sem tabela base: " + entrada.getKey());
				}
				for (String[] campos : linhasPorArquivo.get(entrada.getKey())) {
					NoXml linha = montar(entrada.getValue(), campos);
					tabela.excluidas.put(linha.texto(tabela.colunaId), new Linha(linha, alteradoInicial));
				}
			}
		}

		Properties aplicacao = new Properties();
		Reader leitor = new InputStreamReader(new FileInputStream(new File(diretorio, "aplicacao.properties")), StandardCharsets.UTF_8);
		try {
			aplicacao.load(leitor);
		} finally {
			leitor.close();
		}
		versaoApp = aplicacao.getProperty("versao").trim();
		urlApk = aplicacao.getProperty("url").trim();
		arquivoApk = new File(diretorio, aplicacao.getProperty("apk").trim());
	}

	/** Nome da tabela base de um arquivo de exclusões, ou null se não for de exclusões. */
	private static String nomeBase(String nome) {
		for (String sufixo : new String[] {"Excluidos", "Excluidas"}) {
			if (nome.endsWith(sufixo)) {
				return nome.substring(0, nome.length() - sufixo.length());
			}
		}
		return null;
	}

	private static NoXml montar(String[] cabecalho, String[] campos) {
		NoXml linha = new NoXml();
		for (int i = 0; i < cabecalho.length && i < campos.length; i++) {
			if (!campos[i].isEmpty()) {
				linha.def(cabecalho[i], campos[i]);
			}
		}
		return linha;
	}

	/** Lê as linhas não vazias que não começam por '#', separadas por ';'. */
	private static List<String[]> lerLinhas(File arquivo, boolean pularCabecalho) throws IOException {
		List<String[]> linhas = new ArrayList<String[]>();
		boolean primeira = true;
		for (String linha : Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8)) {
			if (linha.trim().isEmpty() || linha.startsWith("#")) {
				continue;
			}
			if (primeira && pularCabecalho) {
				primeira = false;
				continue;
			}
			primeira = false;
			String[] campos = linha.split(";", -1);
			for (int i = 0; i < campos.length; i++) {
				campos[i] = campos[i].trim();
			}
			linhas.add(campos);
		}
		return linhas;
	}

	/** Linhas, sem o cabeçalho, de um arquivo texto opcional do diretório de dados. */
	List<String[]> lerLinhasOpcionais(String nomeArquivo) throws IOException {
		File arquivo = new File(diretorio, nomeArquivo);
		return arquivo.isFile() ? lerLinhas(arquivo, true) : new ArrayList<String[]>();
	}

	/** Lê os registros (filhos do elemento raiz) de um arquivo XML opcional do diretório de dados. */
	List<NoXml> lerRegistrosXml(String nomeArquivo) throws IOException {
		File arquivo = new File(diretorio, nomeArquivo);
		List<NoXml> registros = new ArrayList<NoXml>();
		if (!arquivo.isFile()) {
			return registros;
		}
		InputStream entrada = new FileInputStream(arquivo);
		try {
			NoXml raiz = StubServer.lerXml(entrada);
			for (String nome : raiz.nomes()) {
				registros.addAll(raiz.nos(nome));
			}
		} finally {
			entrada.close();
		}
		return registros;
	}

	Usuario usuario(String cpf) {
		return cpf == null ? null : usuarios.get(cpf);
	}

	String getVersaoApp() {
		return versaoApp;
	}

	String getUrlApk() {
		return urlApk;
	}

	byte[] lerApk() throws IOException {
		return Files.readAllBytes(arquivoApk.toPath());
	}

	Tabela tabela(String nome) {
		Tabela tabela = tabelas.get(nome);
		if (tabela == null) {
			throw new IllegalArgumentException("Tabela de carga desconhecida: " + nome);
		}
		return tabela;
	}

	/** Linhas ativas alteradas depois de {@code desde} (todas quando null), como cópias. */
	List<NoXml> alteradas(String nome, Long desde) {
		return filtrar(tabela(nome).linhas, desde);
	}

	/** Linhas excluídas depois de {@code desde} (todas quando null), como cópias. */
	List<NoXml> excluidas(String nome, Long desde) {
		return filtrar(tabela(nome).excluidas, desde);
	}

	private static List<NoXml> filtrar(Map<String, Linha> linhas, Long desde) {
		List<NoXml> lista = new ArrayList<NoXml>();
		for (Linha linha : linhas.values()) {
			if (desde == null || linha.alterado > desde.longValue()) {
				lista.add(linha.dados.copia());
			}
		}
		return lista;
	}

	/** Linha ativa pelo id, ou null. */
	NoXml buscar(String nome, Object id) {
		if (id == null) {
			return null;
		}
		Linha linha = tabela(nome).linhas.get(String.valueOf(id).trim());
		return linha == null ? null : linha.dados;
	}

	/** Valor de um campo da linha ativa pelo id, ou null. */
	String campo(String nome, Object id, String campo) {
		NoXml linha = buscar(nome, id);
		return linha == null ? null : linha.texto(campo);
	}

	/** Versão corrente do PNV: a de maior id. */
	NoXml versaoPnvAtual() {
		NoXml atual = null;
		for (Linha linha : tabela(VERSOES_PNV).linhas.values()) {
			if (atual == null || linha.dados.longo("id") > atual.longo("id")) {
				atual = linha.dados;
			}
		}
		return atual;
	}
}
