/*
 * Stand-in for the app's SOAP server, for tests and the local start. Not part of the app.
 */
package sgostub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * OAEs e inspeções: as originais (da web, lidas de oaes.xml e inspecoes.xml) e as cópias de cada
 * inspetor criadas pelo envio, com situação do fluxo, avaliação, mensagens, código de integração e
 * instante da última alteração; e os ids das originais excluídas no servidor (oaesExcluidas.txt e
 * inspecoesExcluidas.txt), com o instante da exclusão.
 */
final class StubAcervo {

	static final int OAE = 1;
	static final int INSPECAO = 2;
	/** Situação do fluxo de uma cópia excluída no servidor. */
	static final int EXCLUIDO = 5;

	/** Uma OAE ou inspeção guardada. */
	static final class Registro {
		final int tipo;
		/** Id do inspetor (cópia); null nas originais. */
		final Long id;
		/** Id da original ligada (idOriginal / idInspecaoOriginal), ou null. */
		final Long idOriginal;
		/** Dono da cópia; null nas originais. */
		final String cpf;
		final String codigoIntegracao;
		/** Campos do OAEWS/InspecaoWS, sem os mantidos pelo servidor. */
		NoXml dados = new NoXml();
		int situacao;
		String nomeAvaliador;
		Long ultimaAvaliacao;
		/** Mensagens com situação 2 a 5. */
		final List<NoXml> mensagens = new ArrayList<NoXml>();
		/** Mensagem editável (sem situação), no máximo uma. */
		NoXml rascunho;
		long alterado;

		Registro(int tipo, Long id, Long idOriginal, String cpf, String codigoIntegracao) {
			this.tipo = tipo;
			this.id = id;
			this.idOriginal = idOriginal;
			this.cpf = cpf;
			this.codigoIntegracao = codigoIntegracao;
		}

		boolean isOriginal() {
			return cpf == null;
		}
	}

	/** Campos que o servidor mantém fora dos dados enviados. */
	static final String[] META_OAE = {"id", "idOriginal", "inspetorId", "codigoIntegracao", "situacaoFluxo",
			"nomeAvaliador", "ultimaAvaliacao", "mensagemAtual", "mensagens"};
	static final String[] META_INSPECAO = {"idInspecaoInspetor", "idInspecaoOriginal", "codigoIntegracao",
			"situacaoFluxo", "nomeAvaliador", "ultimaAvaliacao", "mensagemAtual", "mensagens"};

	final Map<Long, Registro> oaes = new LinkedHashMap<Long, Registro>();
	final Map<Long, Registro> oaesOriginais = new LinkedHashMap<Long, Registro>();
	final Map<Long, Registro> inspecoes = new LinkedHashMap<Long, Registro>();
	final Map<Long, Registro> inspecoesOriginais = new LinkedHashMap<Long, Registro>();
	/** Id da original excluída → instante da exclusão. */
	final Map<Long, Long> oaesExcluidas = new LinkedHashMap<Long, Long>();
	final Map<Long, Long> inspecoesExcluidas = new LinkedHashMap<Long, Long>();

	private long proximaOae = 5001;
	private long proximaInspecao = 7001;
	private long proximoFilho = 100001;
	private long proximaMensagem = 900001;
	private long proximoCodigo = 100001;

	StubAcervo(StubData dados) throws IOException {
		long alteradoInicial = System.currentTimeMillis() - 1000L;
		for (NoXml oae : dados.lerRegistrosXml("oaes.xml")) {
			Registro registro = new Registro(OAE, null, oae.longo("idOriginal"), null, oae.valor("codigoIntegracao"));
			carregarOriginal(registro, oae, META_OAE, alteradoInicial);
			oaesOriginais.put(registro.idOriginal, registro);
		}
		for (NoXml inspecao : dados.lerRegistrosXml("inspecoes.xml")) {
			Registro registro = new Registro(INSPECAO, null, inspecao.longo("idInspecaoOriginal"), null,
					inspecao.valor("codigoIntegracao"));
			carregarOriginal(registro, inspecao, META_INSPECAO, alteradoInicial);
			inspecoesOriginais.put(registro.idOriginal, registro);
		}
		// Como as linhas de *Excluidos.txt da carga: excluídas antes do início do servidor.
		for (String[] campos : dados.lerLinhasOpcionais("oaesExcluidas.txt")) {
			oaesExcluidas.put(Long.valueOf(campos[0]), alteradoInicial);
		}
		for (String[] campos : dados.lerLinhasOpcionais("inspecoesExcluidas.txt")) {
			inspecoesExcluidas.put(Long.valueOf(campos[0]), alteradoInicial);
		}
	}

	private static void carregarOriginal(Registro registro, NoXml origem, String[] meta, long alterado) {
		if (registro.idOriginal == null || registro.codigoIntegracao == null) {
			throw new IllegalArgumentException("Registro original sem id ou código de integração: " + origem);
		}
		Long situacao = origem.longo("situacaoFluxo");
		registro.situacao = situacao == null ? 4 : situacao.intValue();
		registro.nomeAvaliador = origem.valor("nomeAvaliador");
		registro.ultimaAvaliacao = origem.longo("ultimaAvaliacao");
		registro.mensagens.addAll(origem.nos("mensagens"));
		registro.dados = semMeta(origem, meta);
		registro.alterado = alterado;
	}

	static NoXml semMeta(NoXml origem, String[] meta) {
		NoXml dados = origem.copia();
		for (String nome : meta) {
			dados.remover(nome);
		}
		return dados;
	}

	Registro novaOae(String cpf, Long idOriginal, String codigoIntegracao) {
		return new Registro(OAE, proximaOae++, idOriginal, cpf, codigoIntegracao != null ? codigoIntegracao : novoCodigo());
	}

	Registro novaInspecao(String cpf, Long idOriginal, String codigoIntegracao) {
		return new Registro(INSPECAO, proximaInspecao++, idOriginal, cpf,
				codigoIntegracao != null ? codigoIntegracao : novoCodigo());
	}

	private String novoCodigo() {
		return String.valueOf(proximoCodigo++);
	}

	void guardar(Registro registro) {
		(registro.tipo == OAE ? oaes : inspecoes).put(registro.id, registro);
	}

	/** Dá id novo aos itens sem id ou com id que não é do registro (nem repetido na lista). */
	void atribuirIds(List<NoXml> itens, Set<Long> idsDoRegistro) {
		Set<Long> usados = new LinkedHashSet<Long>();
		for (NoXml item : itens) {
			Long id = item.longo("id");
			if (id == null || !idsDoRegistro.contains(id) || !usados.add(id)) {
				id = proximoFilho++;
				item.defPrimeiro("id", id);
				usados.add(id);
			}
		}
	}

	static Set<Long> ids(List<NoXml> itens) {
		Set<Long> ids = new LinkedHashSet<Long>();
		for (NoXml item : itens) {
			if (item.longo("id") != null) {
				ids.add(item.longo("id"));
			}
		}
		return ids;
	}

	Registro copia(Map<Long, Registro> registros, String cpf, Long id) {
		Registro registro = id == null ? null : registros.get(id);
		return registro != null && registro.cpf.equals(cpf) ? registro : null;
	}

	/** Cópia do usuário ligada à original dada, ou null. */
	Registro copiaDaOriginal(Map<Long, Registro> registros, String cpf, Long idOriginal) {
		for (Registro registro : registros.values()) {
			if (registro.cpf.equals(cpf) && idOriginal != null && idOriginal.equals(registro.idOriginal)) {
				return registro;
			}
		}
		return null;
	}

	/**
	 * OAE a que o dispositivo liga a inspeção: a cópia do usuário (idOAE), senão a cópia da original
	 * (idOriginalOAE), senão a própria original.
	 */
	Registro oaeDaInspecao(String cpf, NoXml inspecao) {
		Long idOAE = positivo(inspecao.longo("idOAE"));
		if (idOAE != null) {
			Registro oae = oaes.get(idOAE);
			return oae != null && (cpf == null || oae.cpf.equals(cpf)) ? oae : null;
		}
		Long idOriginalOAE = positivo(inspecao.longo("idOriginalOAE"));
		if (idOriginalOAE == null) {
			return null;
		}
		Registro copia = cpf == null ? null : copiaDaOriginal(oaes, cpf, idOriginalOAE);
		return copia != null ? copia : oaesOriginais.get(idOriginalOAE);
	}

	static Long positivo(Long valor) {
		return valor == null || valor.longValue() <= 0 ? null : valor;
	}

	/** Registro pelo código de integração: cópia do usuário, senão original. */
	Registro porCodigo(int tipo, String cpf, String codigo) {
		if (codigo == null) {
			return null;
		}
		for (Registro registro : (tipo == OAE ? oaes : inspecoes).values()) {
			if (registro.cpf.equals(cpf) && codigo.equals(registro.codigoIntegracao)) {
				return registro;
			}
		}
		for (Registro registro : (tipo == OAE ? oaesOriginais : inspecoesOriginais).values()) {
			if (codigo.equals(registro.codigoIntegracao)) {
				return registro;
			}
		}
		return null;
	}

	/**
	 * Guarda a mensagem enviada. Liberando, vira mensagem do inspetor (situação 2) e o rascunho sai;
	 * senão, substitui o rascunho (mensagem vazia ou ausente apaga o rascunho). Devolve o id da
	 * mensagem guardada, ou null.
	 */
	Long registrarMensagem(Registro registro, NoXml mensagemWS, boolean liberar, String nomeUsuario) {
		String texto = mensagemWS == null ? null : mensagemWS.valor("mensagem");
		if (texto == null) {
			if (!liberar) {
				registro.rascunho = null;
			}
			return null;
		}
		NoXml mensagem = mensagemWS.copia();
		Long id = positivo(mensagem.longo("id"));
		if (id == null && registro.rascunho != null) {
			id = registro.rascunho.longo("id");
		}
		if (id == null) {
			id = proximaMensagem++;
		}
		mensagem.defPrimeiro("id", id);
		if (mensagem.valor("nomeResponsavel") == null || liberar) {
			mensagem.def("nomeResponsavel", nomeUsuario);
		}
		if (liberar) {
			mensagem.def("data", System.currentTimeMillis());
			mensagem.def("situacao", 2);
			for (int i = registro.mensagens.size() - 1; i >= 0; i--) {
				if (id.equals(registro.mensagens.get(i).longo("id"))) {
					registro.mensagens.remove(i);
				}
			}
			registro.mensagens.add(mensagem);
			registro.rascunho = null;
		} else {
			if (mensagem.longo("data") == null) {
				mensagem.def("data", System.currentTimeMillis());
			}
			mensagem.remover("situacao");
			registro.rascunho = mensagem;
		}
		return id;
	}

	/** Ação do avaliador sobre uma cópia de inspetor: situação 3 a 5, avaliador, data e mensagem. */
	boolean avaliar(String codigoIntegracao, int situacao, String nomeAvaliador, String texto) {
		if (situacao < 3 || situacao > 5) {
			throw new IllegalArgumentException("Situação de avaliação deve ser 3, 4 ou 5: " + situacao);
		}
		List<Registro> todos = new ArrayList<Registro>(oaes.values());
		todos.addAll(inspecoes.values());
		for (Registro registro : todos) {
			if (registro.codigoIntegracao.equals(codigoIntegracao)) {
				long agora = System.currentTimeMillis();
				registro.situacao = situacao;
				registro.nomeAvaliador = nomeAvaliador;
				registro.ultimaAvaliacao = agora;
				if (texto != null && !texto.trim().isEmpty()) {
					registro.mensagens.add(new NoXml().def("id", proximaMensagem++).def("nomeResponsavel", nomeAvaliador)
							.def("data", agora).def("mensagem", texto).def("situacao", situacao));
				}
				registro.alterado = agora;
				return true;
			}
		}
		return false;
	}

	/** OAEWS completo do registro (ids e campos do servidor primeiro). */
	NoXml oaeWS(Registro registro) {
		NoXml oae = new NoXml();
		oae.def("id", registro.id);
		oae.def("idOriginal", registro.idOriginal);
		oae.def("codigoIntegracao", registro.codigoIntegracao);
		oae.def("situacaoFluxo", registro.situacao);
		oae.def("nomeAvaliador", registro.nomeAvaliador);
		oae.def("ultimaAvaliacao", registro.ultimaAvaliacao);
		oae.juntar(registro.dados);
		oae.def("mensagemAtual", registro.rascunho == null ? null : registro.rascunho.copia());
		oae.lista("mensagens", copias(registro.mensagens));
		return oae;
	}

	/** InspecaoWS completo do registro (ids e campos do servidor primeiro). */
	NoXml inspecaoWS(Registro registro) {
		NoXml inspecao = new NoXml();
		inspecao.def("idInspecaoInspetor", registro.id);
		inspecao.def("idInspecaoOriginal", registro.idOriginal);
		inspecao.def("codigoIntegracao", registro.codigoIntegracao);
		inspecao.def("nomeAvaliador", registro.nomeAvaliador);
		inspecao.def("ultimaAvaliacao", registro.ultimaAvaliacao);
		inspecao.juntar(registro.dados);
		inspecao.def("mensagemAtual", registro.rascunho == null ? null : registro.rascunho.copia());
		inspecao.lista("mensagens", copias(registro.mensagens));
		return inspecao;
	}

	static List<NoXml> copias(List<NoXml> nos) {
		List<NoXml> copias = new ArrayList<NoXml>();
		for (NoXml no : nos) {
			copias.add(no.copia());
		}
		return copias;
	}
}
