/*
 * Stores, searches and deletes Obra records in the SQLite table TB_OAE, using the database
 * returned by Transacao.getDatabase() on each call. A save writes every field with INSERT OR
 * REPLACE and puts the returned row id back on the Obra. obter rebuilds a full Obra, and the
 * search and listing methods build lighter results from TB_OAE joined to TB_PNV, TB_VIA and TB_UF.
 * The two getStatement methods return statements that are compiled and bound but not run, so the
 * caller runs and closes them. The injected mensagemDAO is the only shared state; it adds messages
 * to each RegistroEnvio that the listing methods build.
 */
package br.gov.tordetra.sunce.dnit.sgo.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.NaturezaTransposicao;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.SistemaConstrutivo;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoAdministracao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoEstrutura;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoRegiao;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTracado;
import br.gov.tordetra.sunce.dnit.sgo.domain.TipoTrem;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.dto.ObraDuplicada;
import br.gov.tordetra.sunce.dnit.sgo.dto.PesquisaObraParametro;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumStatus;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumTipoRegistro;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Suppresses the DefaultLocale lint warning for this class.
 */
@SuppressLint("DefaultLocale")
public class ObraDAO extends BaseDAO {

	/**
	 * Injected by Guice and used only by mapearRegistro, which looks up messages for each listed
	 * record; it must be set before listarRegistrosByStatus or listarRegistrosParaLiberacao is
	 * called.
	 */
	@Inject
	private MensagemDAO mensagemDAO;
	
	
	/** {@inheritDoc} */
	public void persistir(Obra obra) {
		// Taken from Transacao on every call, so the insert joins whatever transaction that class
		// manages.
		SQLiteDatabase db = Transacao.getDatabase();
		SQLiteStatement stmt = getStatementPersistir(db, obra);
		// executeInsert returns the SQLite row id of the inserted row. Because the statement is
		// INSERT OR REPLACE, a row with the same key is replaced rather than rejected.
		long id = stmt.executeInsert();
		// The statement is compiled again on each save, so it is closed here before the id is
		// copied to the Obra.
		stmt.close();
		// Writes the returned id back as the mobile code, so later calls such as obter or excluir
		// can find this row.
		obra.setCodigoMobile(id);
	}
	
	/** {@inheritDoc} */
	public SQLiteStatement getStatementPersistir(SQLiteDatabase db, Obra obra) {
		// Builds an INSERT OR REPLACE for all 56 columns and binds the Obra's values to it. The
		// column order here, the placeholder count and the bind indexes 1 to 56 must match, so
		// adding a column means changing all three. The returned statement is not run; the caller
		// runs and closes it.
		final StringBuilder script = new StringBuilder();
		script.append("INSERT OR REPLACE INTO ").append("TB_OAE").append(" (");
        script.append("_co_oae_mobile, ");
        script.append("co_integracao, ");
        script.append("co_oae_original, ");
        script.append("co_oae_inspetor, ");
        script.append("nu_identificacao, ");
        script.append("co_natureza_transposicao, ");
        script.append("co_tipo_estrutura, ");
        script.append("co_sistema_construtivo, ");
        script.append("nu_comprimento, ");
        script.append("nu_largura, ");
        script.append("co_tipo_trem, ");
        script.append("aa_construcao, ");
        script.append("nu_local_via, ");
        script.append("co_pnv, ");
        script.append("co_municipio_proximo, ");
        script.append("nu_altitude, ");
        script.append("nu_latitude_grau, ");
        script.append("nu_latitude_minuto, ");
        script.append("nu_longitude_grau, ");
        script.append("nu_longitude_minuto, ");
        script.append("co_unidade_sr, ");
        script.append("co_unidade_local, ");
        script.append("co_tipo_administracao, ");
        script.append("co_administrador, ");
        script.append("co_projetista, ");
        script.append("no_projetista, ");
        script.append("co_construtor, ");
        script.append("no_construtor, ");
        script.append("co_unidade_projeto, ");
        script.append("co_unidade_docs_construcao, ");
        script.append("co_unidade_docs_diversos, ");
        script.append("nu_inspecao_periodo, ");
        script.append("de_inspecao_equipamento, ");
        script.append("de_inspecao_epoca, ");
        script.append("co_tipo_regiao, ");
        script.append("co_tipo_tracado, ");
        script.append("nu_rampa_maxima, ");
        script.append("nu_raio_curva, ");
        script.append("nu_vmd, ");
        script.append("nu_faixas, ");
        script.append("nu_largura_faixa, ");
        script.append("nu_acostamento_direito, ");
        script.append("nu_acostamento_esquerdo, ");
        script.append("nu_calcada_direita, ");
        script.append("nu_calcada_esquerda, ");
        script.append("nu_gabarito_horizontal, ");
        script.append("nu_gabarito_vertical, ");
        script.append("nu_vaos, ");
        script.append("de_vaos, ");
        script.append("nu_substitucao, ");
        script.append("vr_estimado_substituicao, ");
        script.append("de_observacao_substituicao, ");
        script.append("de_observacoes, ");
        script.append("st_enviado, ");
        script.append("no_avaliador, ");
        script.append("dt_ultima_avaliacao");
        script.append(") ");
        // There must be one placeholder for each of the 56 columns listed above and each of the 56
        // bind calls below.
        script.append("values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	    
		SQLiteStatement stmt = db.compileStatement(script.toString());

		// Related objects are stored only by their code or id. When a reference is absent, null is
		// passed to the bind helper in its place.
		bindLong(stmt, 1, obra.getCodigoMobile());
        bindString(stmt, 2, obra.getCodigoIntegracao());
        bindLong(stmt, 3, obra.getCodigoOriginal());
        bindLong(stmt, 4, obra.getCodigoInspetor());
        bindString(stmt, 5, obra.getIdentificacao());
        bindLong(stmt, 6, obra.getNaturezaTransposicao() != null ? obra.getNaturezaTransposicao().getCodigo() : null);
        bindLong(stmt, 7, obra.getTipoEstrutura() != null ? obra.getTipoEstrutura().getCodigo() : null);
        bindLong(stmt, 8, obra.getSistemaConstrutivo() != null ? obra.getSistemaConstrutivo().getCodigo() : null);
        bindDouble(stmt, 9, obra.getComprimento());
        bindDouble(stmt, 10, obra.getLargura());
        bindLong(stmt, 11, obra.getTipoTrem() != null ? obra.getTipoTrem().getCodigo() : null);
        bindInteger(stmt, 12, obra.getAnoConstrucao());
        bindDouble(stmt, 13, obra.getKm());
        bindLong(stmt, 14, obra.getPnv() != null ? obra.getPnv().getId() : null);
        bindLong(stmt, 15, obra.getCidadeProxima() != null ? obra.getCidadeProxima().getId() : null);
        bindDouble(stmt, 16, obra.getAltitude());
        bindInteger(stmt, 17, obra.getLatitudeGrau());
        bindDouble(stmt, 18, obra.getLatitudeMin());
        bindInteger(stmt, 19, obra.getLongitudeGrau());
        bindDouble(stmt, 20, obra.getLongitudeMin());
        bindLong(stmt, 21, obra.getSuperintendenciaRegional() != null ? obra.getSuperintendenciaRegional().getId() : null);
        bindLong(stmt, 22, obra.getUnidadeLocal() != null ? obra.getUnidadeLocal().getId() : null);
        bindLong(stmt, 23, obra.getTipoAdministracao() != null ? obra.getTipoAdministracao().getCodigo() : null);
        bindLong(stmt, 24, obra.getAdministrador() != null ? obra.getAdministrador().getId() : null);
        bindLong(stmt, 25, obra.getProjetista() != null ? obra.getProjetista().getId() : null);
        bindString(stmt, 26, obra.getTxtProjetista());
        bindLong(stmt, 27, obra.getConstrutor() != null ? obra.getConstrutor().getId() : null);
        bindString(stmt, 28, obra.getTxtConstrutor());
        bindLong(stmt, 29, obra.getLocalProjeto() != null ? obra.getLocalProjeto().getId() : null);
        bindLong(stmt, 30, obra.getLocalDocsConstrucao() != null ? obra.getLocalDocsConstrucao().getId() : null);
        bindLong(stmt, 31, obra.getLocalDocsDiversos() != null ? obra.getLocalDocsDiversos().getId() : null);
        bindInteger(stmt, 32, obra.getPeriodoInspecao());
        bindString(stmt, 33, obra.getEquipamentoNecessarioInspecao());
        bindString(stmt, 34, obra.getMelhorEpocaInspecao());
        bindLong(stmt, 35, obra.getTipoRegiao() != null ? obra.getTipoRegiao().getCodigo() : null);
        bindLong(stmt, 36, obra.getTipoTracado() != null ? obra.getTipoTracado().getCodigo() : null);
        bindDouble(stmt, 37, obra.getRampaMaxima());
        bindDouble(stmt, 38, obra.getRaio());
        bindInteger(stmt, 39, obra.getVMD());
        bindInteger(stmt, 40, obra.getNumeroFaixas());
        bindDouble(stmt, 41, obra.getLarguraFaixa());
        bindDouble(stmt, 42, obra.getLarguraAcostamentoDireito());
        bindDouble(stmt, 43, obra.getLarguraAcostamentoEsquerdo());
        bindDouble(stmt, 44, obra.getLarguraCalcadaDireita());
        bindDouble(stmt, 45, obra.getLarguraCalcadaEsquerda());
        bindDouble(stmt, 46, obra.getGabaritoHorizontal());
        bindDouble(stmt, 47, obra.getGabaritoVertical());
        bindInteger(stmt, 48, obra.getNumeroVaos());
        bindString(stmt, 49, obra.getDescricaoVaos());
        // The boolean is stored as 1 or 0; obter turns it back into a boolean only for structure
        // type code 15.
        bindInteger(stmt, 50, obra.getExisteProjetoSubstituicao() ? 1 : 0);
        bindDouble(stmt, 51, obra.getCustoEstimado());
        bindString(stmt, 52, obra.getObservacaoSubstituicao());
        bindString(stmt, 53, obra.getObservacoes());
        // getStatus() must not be null, because its code is read here without a check; the code is
        // stored in st_enviado.
        bindInteger(stmt, 54, obra.getStatus().getCodigo());
        bindString(stmt, 55, obra.getNomeAvaliador());
        // The last evaluation date is stored as epoch milliseconds from getTime(), or null when
        // unset; obter turns it back into a Date with new Date(millis).
        Long dataAvaliacaoNula = null;
        bindLong(stmt, 56, obra.getUltimaAvaliacao() != null ? Long.valueOf(obra.getUltimaAvaliacao().getTime()) : dataAvaliacaoNula);
        
        return stmt;
	}

	/** {@inheritDoc} */
	public List<Obra> pesquisarPorCriterio(PesquisaObraParametro pesquisaObraParametro) {

		// Starts as an empty list, so a search with no matches returns an empty list rather than
		// null.
		List<Obra> lista = new ArrayList<Obra>(0);
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			Long codigoMobile = pesquisaObraParametro.getCodigoMobile();
			Integer codigoIntegracao = pesquisaObraParametro.getCodigoIntegracao();
			String identificacao = pesquisaObraParametro.getNomeObra();
			Long idUF = pesquisaObraParametro.getIdUF();
			Long idVia = pesquisaObraParametro.getIdVia();
			Double kmInicial = pesquisaObraParametro.getKmInicial();
			Double kmFinal = pesquisaObraParametro.getKmFinal();
			Integer codigoStatus = pesquisaObraParametro.getCodigoStatus();
			
			// Each optional filter becomes a pair of parameters: a flag "1" or "0" and the value
			// as text. In the SQL below, (? = '0' OR column = ?) turns a filter off when its flag
			// is "0". For example, if only idUF = 7 is set, the arguments are "0","" for each
			// filter except "1","7" for the UF filter, so only pnv.co_uf = '7' limits the rows.
			String consideraCodigoMobile = codigoMobile != null ? "1" : "0";
			String codigoMobileParam = codigoMobile != null ? String.valueOf(codigoMobile) : "";
			String consideraCodigoIntegracao = codigoIntegracao != null ? "1" : "0";
			String codigoIntegracaoParam = codigoIntegracao != null ? String.valueOf(codigoIntegracao) : "";
			// A null or blank name turns the filter off. Otherwise the untrimmed text is wrapped
			// in % for a substring LIKE match: "ponte" becomes "%ponte%".
			String consideraIdentificacao = identificacao != null && identificacao.trim().length() > 0 ? "1" : "0";
			String identificacaoParam = identificacao != null && identificacao.trim().length() > 0 ? ("%" + identificacao + "%") : "";
			String consideraIdUF = idUF != null ? "1" : "0";
			String idUFParam = idUF != null ? String.valueOf(idUF) : "";
			String consideraIdVia = idVia != null ? "1" : "0";
			String idViaParam = idVia != null ? String.valueOf(idVia) : "";
			// The km range applies only when both ends are given. If only one end is set, the flag
			// is "0" and the range is ignored, although both values are still passed to fill the
			// placeholders.
			String consideraKm = kmInicial != null && kmFinal != null ? "1" : "0";
			String kmInicialParam = kmInicial != null ? String.valueOf(kmInicial) : "";
			String kmFinalParam = kmFinal != null ? String.valueOf(kmFinal) : "";
			String consideraCodigoStatus = codigoStatus != null ? "1" : "0";
			String codigoStatusParam = codigoStatus != null ? String.valueOf(codigoStatus) : "";
			
			final StringBuilder sql = new StringBuilder();
			// Outer joins keep works that have no PNV; for those rows the via and UF columns come
			// back null.
			sql.append("SELECT * FROM ").append("TB_OAE").append(" obra");
				sql.append(" LEFT OUTER JOIN ").append("TB_PNV").append(" pnv");
					sql.append(" ON ").append("obra").append(".co_pnv");
					sql.append(" = ").append("pnv").append("._co_pnv");
				sql.append(" LEFT OUTER JOIN ").append("TB_VIA").append(" via");
					sql.append(" ON ").append("pnv").append(".co_via");
					sql.append(" = ").append("via").append("._co_via");
				sql.append(" LEFT OUTER JOIN ").append("TB_UF").append(" uf");
					sql.append(" ON ").append("pnv").append(".co_uf");
					sql.append(" = ").append("uf").append("._co_uf");
			sql.append(" WHERE ");
				sql.append("(? = '0' OR obra._co_oae_mobile = ?) AND ");
				sql.append("(? = '0' OR obra.co_integracao = ?) AND ");
				sql.append("(? = '0' OR obra.nu_identificacao like ?) AND ");
				sql.append("(? = '0' OR pnv.co_uf = ?) AND ");
				sql.append("(? = '0' OR pnv.co_via = ?) AND ");
				// BETWEEN includes both ends, so kmInicial 10 and kmFinal 20 match works at 10 and
				// at 20.
				sql.append("(? = '0' OR obra.nu_local_via BETWEEN ? AND ?) AND ");
				sql.append("(? = '0' OR obra.st_enviado = ?) AND ");
				// Hides an original row once a row with an inspector code exists for the same
				// co_oae_original. For example, with A (original 10, no inspector) and B (original
				// 10, inspector 5), only B is listed. A row with a null co_oae_original is always
				// kept, because the equality never holds for null.
				sql.append("(co_oae_inspetor is not null OR NOT EXISTS "); 
				sql.append("\t(");
				sql.append("\t\tSELECT co_oae_original from ").append("TB_OAE").append(" obra2 ");
				sql.append("\t\tWHERE co_oae_inspetor is not null AND obra2.co_oae_original = obra.co_oae_original");
				sql.append("\t)");
				sql.append(")");
				
			// Results are sorted by identification text.
			sql.append(" ORDER BY obra.nu_identificacao");

			// The 15 arguments must follow the placeholders from left to right: two for each
			// filter, plus three for the km range.
			cursor = db.rawQuery(sql.toString(), new String[] 
				{
					consideraCodigoMobile, codigoMobileParam,
					consideraCodigoIntegracao, codigoIntegracaoParam,
					consideraIdentificacao, identificacaoParam,
					consideraIdUF, idUFParam,
					consideraIdVia, idViaParam,
					consideraKm, kmInicialParam, kmFinalParam,
					consideraCodigoStatus, codigoStatusParam
				});
						
			Obra obra;
			Long codigoMobileRetorno;
			String codigoIntegracaoRetorno;
			String identificacaoRetorno;
			String siglaViaRetorno;
			String nomeViaRetorno;
			String siglaUfRetorno;
			String nomeUfRetorno;
			Double kmConvertido;
			String kmStr;
			Integer codigoStatusRetorno;
			

			while (cursor.moveToNext()) {
				
				if (lista == null) {
					lista = new ArrayList<Obra>();
				}

				// km is read as text and parsed with Double.valueOf, so a null column gives a null
				// km and non-numeric text throws NumberFormatException.
				kmStr = cursor.getString(cursor.getColumnIndex("nu_local_via"));
				
				codigoMobileRetorno = getLong(cursor, "_co_oae_mobile");
				codigoIntegracaoRetorno = getString(cursor, "co_integracao");
				identificacaoRetorno = getString(cursor, "nu_identificacao");
				siglaViaRetorno = getString(cursor, "sg_via");
				nomeViaRetorno = getString(cursor, "de_via");
				siglaUfRetorno = getString(cursor, "sg_uf");
				nomeUfRetorno = getString(cursor, "no_uf");
				kmConvertido = kmStr != null ? Double.valueOf(kmStr) : null;
				codigoStatusRetorno = getInteger(cursor, "st_enviado");
				
				// Builds a partial Obra for listing: only the codes, identification, via and UF
				// sigla and name, km and status are filled. Use obter to load the full record.
				obra = new Obra();
				obra.setCodigoMobile(codigoMobileRetorno);
				obra.setCodigoIntegracao(codigoIntegracaoRetorno);
				obra.setIdentificacao(identificacaoRetorno);
				// Via and UF are new objects holding only the joined sigla and name, not their
				// ids.
				obra.setVia(new Via());
				obra.getVia().setSigla(siglaViaRetorno);
				obra.getVia().setNome(nomeViaRetorno);
				obra.setUf(new UF());
				obra.getUf().setSigla(siglaUfRetorno);
				obra.getUf().setNome(nomeUfRetorno);
				obra.setKm(kmConvertido);
				// st_enviado must not be null, because intValue() is called on it without a check.
				obra.setStatus(EnumStatus.valueOf(codigoStatusRetorno.intValue()));
				
				lista.add(obra);
			}
			
		} finally {
			// The cursor is closed even if the query or the mapping throws.
			closeCursor(cursor);
		}
		
		return lista;
	}
	
	/** {@inheritDoc} */
	public Obra obter(Long codigoObra) {
		// Loads the full Obra whose mobile code equals codigoObra, or returns null if no row
		// matches. The argument must not be null, because toString() is called on it.
		Obra obra = null;	
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_OAE", null, "_co_oae_mobile = ?", new String[] { codigoObra.toString() }, null, null, null);
			
			if (cursor.getCount() > 0) {
				// Only the first row is read; the mobile code is expected to match at most one
				// row.
				cursor.moveToFirst();
				
				Long codigoMobile = getLong(cursor, "_co_oae_mobile");
				String codigoIntegracao = getString(cursor, "co_integracao");
		        Long codigoOriginal = getLong(cursor, "co_oae_original");
		        Long codigoInspetor = getLong(cursor, "co_oae_inspetor");
		        String identificacao = getString(cursor, "nu_identificacao");
		        Integer codigoNaturezaTransposicao = getInteger(cursor, "co_natureza_transposicao");
		        Integer codigoTipoEstrutura = getInteger(cursor, "co_tipo_estrutura");
		        Integer codigoSistemaConstrutivo = getInteger(cursor, "co_sistema_construtivo");
		        Double comprimento = getDouble(cursor, "nu_comprimento");
		        Double largura = getDouble(cursor, "nu_largura");
		        Integer codigoTipoTrem = getInteger(cursor, "co_tipo_trem");
		        Integer anoConstrucao = getInteger(cursor, "aa_construcao");
		        Double km = getDouble(cursor, "nu_local_via");
		        Long idPnv = getLong(cursor, "co_pnv");
		        Long idCidadeProxima = getLong(cursor, "co_municipio_proximo");
		        Double altitude = getDouble(cursor, "nu_altitude");
		        Integer latitudeGrau = getInteger(cursor, "nu_latitude_grau");
		        Double latitudeMin = getDouble(cursor, "nu_latitude_minuto");
		        Integer longitudeGrau = getInteger(cursor, "nu_longitude_grau");
		        Double longitudeMin = getDouble(cursor, "nu_longitude_minuto");
		        Long idSuperintendenciaRegional = getLong(cursor, "co_unidade_sr");
		        Long idUnidadeLocal = getLong(cursor, "co_unidade_local");
		        Integer codigoTipoAdministracao = getInteger(cursor, "co_tipo_administracao");
		        Long idAdministrador = getLong(cursor, "co_administrador");
		        Long idProjetista = getLong(cursor, "co_projetista");
		        String nomeProjetista = getString(cursor, "no_projetista");
		        Long idConstrutor = getLong(cursor, "co_construtor");
		        String nomeConstrutor = getString(cursor, "no_construtor");
		        Long idLocalProjeto = getLong(cursor, "co_unidade_projeto");
		        Long idLocalDocsConstrucao = getLong(cursor, "co_unidade_docs_construcao");
		        Long idLocalDocsDiversos = getLong(cursor, "co_unidade_docs_diversos");
		        Integer periodoInspecao = getInteger(cursor, "nu_inspecao_periodo");
		        String equipamentoNecessarioInspecao = getString(cursor, "de_inspecao_equipamento");
		        String melhorEpocaInspecao = getString(cursor, "de_inspecao_epoca");
		        Integer codigoTipoRegiao = getInteger(cursor, "co_tipo_regiao");
		        Integer codigoTipoTracado = getInteger(cursor, "co_tipo_tracado");
		        Double rampaMaxima = getDouble(cursor, "nu_rampa_maxima");
		        Double raio = getDouble(cursor, "nu_raio_curva");
		        Integer vmd = getInteger(cursor, "nu_vmd");
		        Integer numeroFaixas = getInteger(cursor, "nu_faixas");
		        Double larguraFaixa = getDouble(cursor, "nu_largura_faixa");
		        Double larguraAcostamentoDireito = getDouble(cursor, "nu_acostamento_direito");
		        Double larguraAcostamentoEsquerdo = getDouble(cursor, "nu_acostamento_esquerdo");
		        Double larguraCalcadaDireita = getDouble(cursor, "nu_calcada_direita");
		        Double larguraCalcadaEsquerda = getDouble(cursor, "nu_calcada_esquerda");
		        Double gabaritoHorizontal = getDouble(cursor, "nu_gabarito_horizontal");
		        Double gabaritoVertical = getDouble(cursor, "nu_gabarito_vertical");
		        Integer numeroVaos = getInteger(cursor, "nu_vaos");
		        String descricaoVaos = getString(cursor, "de_vaos");
		        Integer existeSubstituicao = getInteger(cursor, "nu_substitucao");
		        Double valorEstimadoSubstituicao = getDouble(cursor, "vr_estimado_substituicao");
		        String observacaoSubstituicao = getString(cursor, "de_observacao_substituicao");
		        String observacoes = getString(cursor, "de_observacoes");
		        Integer codigoStatus = getInteger(cursor, "st_enviado");
		        String nomeAvaliador = getString(cursor, "no_avaliador");
		        Long dataUltimaAvaliacao = getLong(cursor, "dt_ultima_avaliacao");
				
		        obra = new Obra();
		        obra.setCodigoMobile(codigoMobile);
		        obra.setCodigoIntegracao(codigoIntegracao);
		        obra.setCodigoOriginal(codigoOriginal);
		        obra.setCodigoInspetor(codigoInspetor);
		        obra.setIdentificacao(identificacao);
	        	// Related objects are built holding only their code or id and are not loaded from
	        	// their own tables. A null column leaves the reference null.
	        	if (codigoNaturezaTransposicao != null) {
	        		obra.setNaturezaTransposicao(new NaturezaTransposicao());
	        		obra.getNaturezaTransposicao().setCodigo(codigoNaturezaTransposicao);
	        	}
	    		if (codigoTipoEstrutura != null) {
	    			TipoEstrutura tipoEstrutura = new TipoEstrutura();
	    			tipoEstrutura.setCodigo(codigoTipoEstrutura);
	    			obra.setTipoEstrutura(tipoEstrutura);
	    			// The substitution fields are restored only when the structure type code is
	    			// 15; for any other type they stay unset, even if values were stored.
	    			if (codigoTipoEstrutura == 15) {
		        		// The stored 1 becomes true and any other value false.
		        		obra.setExisteProjetoSubstituicao(existeSubstituicao == 1);
		        		obra.setCustoEstimado(valorEstimadoSubstituicao);
		        		obra.setObservacaoSubstituicao(observacaoSubstituicao);
	        		}
	        	}
	    		if (codigoSistemaConstrutivo != null) {
	    			obra.setSistemaConstrutivo(new SistemaConstrutivo());
		        	obra.getSistemaConstrutivo().setCodigo(codigoSistemaConstrutivo);
	        	}
		        obra.setComprimento(comprimento);
		        obra.setLargura(largura);
		        if (codigoTipoTrem != null) {
		        	obra.setTipoTrem(new TipoTrem());
		        	obra.getTipoTrem().setCodigo(codigoTipoTrem);
		        }
		        obra.setAnoConstrucao(anoConstrucao);
		        obra.setKm(km);
		        if (idPnv != null) {
		        	obra.setPnv(new Pnv());
		        	obra.getPnv().setId(idPnv);
		        }
		        if (idCidadeProxima != null) {
		        	obra.setCidadeProxima(new Municipio());
		        	obra.getCidadeProxima().setId(idCidadeProxima);
		        }
		        obra.setAltitude(altitude);
		        obra.setLatitudeGrau(latitudeGrau);
		        obra.setLatitudeMin(latitudeMin);
		        obra.setLongitudeGrau(longitudeGrau);
		        obra.setLongitudeMin(longitudeMin);
		        if (idSuperintendenciaRegional != null) {
		        	obra.setSuperintendenciaRegional(new Unidade());
		        	obra.getSuperintendenciaRegional().setId(idSuperintendenciaRegional);
		        }
		        if (idUnidadeLocal != null) {
		        	obra.setUnidadeLocal(new Unidade());
		        	obra.getUnidadeLocal().setId(idUnidadeLocal);
		        }
		        if (codigoTipoAdministracao != null) {
		        	obra.setTipoAdministracao(new TipoAdministracao());
		        	obra.getTipoAdministracao().setCodigo(codigoTipoAdministracao);
		        }
		        if (idAdministrador != null) {
		        	obra.setAdministrador(new Empresa());
		        	obra.getAdministrador().setId(idAdministrador);
		        }
		        if (idProjetista != null) {
		        	obra.setProjetista(new Empresa());
		        	obra.getProjetista().setId(idProjetista);
		        }
		        obra.setTxtProjetista(nomeProjetista);
		        if (idConstrutor != null) {
		        	obra.setConstrutor(new Empresa());
		        	obra.getConstrutor().setId(idConstrutor);
		        }
		        obra.setTxtConstrutor(nomeConstrutor);
		        if (idLocalProjeto != null) {
		        	obra.setLocalProjeto(new Unidade());
		        	obra.getLocalProjeto().setId(idLocalProjeto);
		        }
		        if (idLocalDocsConstrucao != null) {
		        	obra.setLocalDocsConstrucao(new Unidade());
		        	obra.getLocalDocsConstrucao().setId(idLocalDocsConstrucao);
		        }
		        if (idLocalDocsDiversos != null) {
		        	obra.setLocalDocsDiversos(new Unidade());
		        	obra.getLocalDocsDiversos().setId(idLocalDocsDiversos);
		        }
		        obra.setPeriodoInspecao(periodoInspecao);
		        obra.setEquipamentoNecessarioInspecao(equipamentoNecessarioInspecao);
		        obra.setMelhorEpocaInspecao(melhorEpocaInspecao);
		        if (codigoTipoRegiao != null) {
		        	obra.setTipoRegiao(new TipoRegiao());
		        	obra.getTipoRegiao().setCodigo(codigoTipoRegiao);
		        }
		        if (codigoTipoTracado != null) {
		        	obra.setTipoTracado(new TipoTracado());
		        	obra.getTipoTracado().setCodigo(codigoTipoTracado);
		        }
		        obra.setRampaMaxima(rampaMaxima);
		        obra.setRaio(raio);
		        obra.setVMD(vmd);
		        obra.setNumeroFaixas(numeroFaixas);
		        obra.setLarguraFaixa(larguraFaixa);
		        obra.setLarguraAcostamentoDireito(larguraAcostamentoDireito);
		        obra.setLarguraAcostamentoEsquerdo(larguraAcostamentoEsquerdo);
		        obra.setLarguraCalcadaDireita(larguraCalcadaDireita);
		        obra.setLarguraCalcadaEsquerda(larguraCalcadaEsquerda);
		        obra.setGabaritoHorizontal(gabaritoHorizontal);
		        obra.setGabaritoVertical(gabaritoVertical);
		        obra.setNumeroVaos(numeroVaos);
		        obra.setDescricaoVaos(descricaoVaos);
		        obra.setObservacoes(observacoes);
		        obra.setNomeAvaliador(nomeAvaliador);
		        // Turns the stored epoch milliseconds back into a Date; a null column leaves the
		        // date unset.
		        if (dataUltimaAvaliacao != null) {
		        	obra.setUltimaAvaliacao(new Date(dataUltimaAvaliacao));
		        }
		        // A null st_enviado would throw here, because intValue() is called without a
		        // check.
		        obra.setStatus(EnumStatus.valueOf(codigoStatus.intValue()));
			}
		} finally {
			closeCursor(cursor);
		}

		return obra;
	}

	/** {@inheritDoc} */
	public void excluir(Obra obra) {
		// Deletes the row with the Obra's mobile code. The affected-row count is not checked, so
		// deleting a missing row does nothing and raises no error.
		SQLiteDatabase db = Transacao.getDatabase();
		SQLiteStatement stmt = getStatementExcluir(db, obra);
		stmt.executeUpdateDelete();
		stmt.close();
	}
	
	/**
	 * Returns a compiled DELETE bound to the Obra's mobile code; the caller runs and closes it, as
	 * excluir does.
	 */
	public SQLiteStatement getStatementExcluir(SQLiteDatabase db, Obra obra) {
		final StringBuilder script = new StringBuilder();
		script.append("DELETE FROM ").append("TB_OAE");
		script.append(" WHERE ");
		script.append("_co_oae_mobile = ?");
	    
		SQLiteStatement stmt = db.compileStatement(script.toString());
		
		bindLong(stmt, 1, obra.getCodigoMobile());
		
		return stmt;
	}
	
	/**
	 * Returns the mobile code of the first row with this inspector code, or null when there is
	 * none. The argument must not be null.
	 */
	public Long obterIdByIdOaeInspetor(Long idOaeInspetor) {
		Long codigoMobileRetorno = null;
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_OAE", null, "co_oae_inspetor = ?", new String[] { idOaeInspetor.toString() }, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				codigoMobileRetorno = getLong(cursor, "_co_oae_mobile");
			}
		} finally {
			closeCursor(cursor);
		}
		
		return codigoMobileRetorno;
	}
	
	/**
	 * Finds the row that still has this original code and no inspector code, which is the row that
	 * pesquisarPorCriterio hides once an inspector copy exists. Returns null when there is no such
	 * row.
	 */
	public Long obterIdByIdOriginal(Long idOriginal) {
		Long codigoMobileRetorno = null;
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_OAE", null, "co_oae_original = ? and " + 
					"co_oae_inspetor is null", new String[] { idOriginal.toString() }, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				codigoMobileRetorno = getLong(cursor, "_co_oae_mobile");
			}
		} finally {
			closeCursor(cursor);
		}
		
		return codigoMobileRetorno;
	}

	/**
	 * Returns the inspector code of the row with this mobile code. It returns null both when the
	 * row is missing and when the column is null.
	 */
	public Long obterIdInspetorByCodigoMobile(Long codigoMobile) {
		Long codigoInspetor = null;
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			cursor = db.query("TB_OAE", null, "_co_oae_mobile = ?", new String[] { codigoMobile.toString() }, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				codigoInspetor = getLong(cursor, "co_oae_inspetor");
			}
		} finally {
			closeCursor(cursor);
		}
		
		return codigoInspetor;
	}	
	
	/**
	 * Lists other works on the same via whose identification matches exactly, ignoring case:
	 * "Ponte A" matches "PONTE a". The Obra's via, via id and identification must be set, because
	 * they become the query arguments.
	 */
	public List<ObraDuplicada> verificarObrasDuplicadas(Obra obra) {
		List<ObraDuplicada> lista = new ArrayList<ObraDuplicada>();
		Cursor cursor = null;
		
		try {
			// @formatter:off
			StringBuilder sb = new StringBuilder()
				.append("SELECT o._co_oae_mobile")
				.append("     , o.nu_identificacao")
				.append("     , v.sg_via")
				.append("     , u.sg_uf")
				.append("     , o.nu_local_via")
				.append("  FROM ").append("TB_OAE").append(" o ")
				.append("  LEFT JOIN ").append("TB_PNV").append(" p ")
				.append("    ON p._co_pnv = o.co_pnv")
				.append("  LEFT JOIN ").append("TB_VIA").append(" v ")
				.append("    ON v._co_via = p.co_via")
				.append("  LEFT JOIN ").append("TB_UF").append(" u ")
				.append("    ON u._co_uf = p.co_uf")
				.append(" WHERE v._co_via = ?")
				.append("   AND UPPER(o.nu_identificacao) = UPPER(?)");
			// @formatter:on

			if (!obra.isNew()) {
				// When the Obra has already been saved, its own row is excluded, so editing a work
				// does not report it as a duplicate of itself. The Long code is appended straight
				// into the SQL text.
				sb.append(" AND o._co_oae_mobile <> ").append(obra.getCodigoMobile());
			}
			cursor = Transacao.getDatabase().rawQuery(sb.toString(), new String[] { obra.getVia().getId().toString(), obra.getIdentificacao() });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					lista.add(mapearObraDuplicada(cursor));
				}
			}
		} finally {
			closeCursor(cursor);
		}
		
		return lista;
	}
	
	/**
	 * Reads every column as a string, including the numeric mobile code and the km.
	 */
	private ObraDuplicada mapearObraDuplicada(Cursor cursor) {
		ObraDuplicada obra = new ObraDuplicada();
		obra.setCodigoMobile(getString(cursor, "_co_oae_mobile"));
		obra.setIdentificacao(getString(cursor, "nu_identificacao"));
		obra.setVia(getString(cursor, "sg_via"));
		obra.setUf(getString(cursor, "sg_uf"));
		obra.setKm(getString(cursor, "nu_local_via"));
		
		return obra;
	}
	
	/**
	 * Lists records whose st_enviado is one of the given status codes, as RegistroEnvio objects
	 * with their messages attached. At least one status is required: with none, the text is empty,
	 * and substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	public List<RegistroEnvio> listarRegistrosByStatus(EnumStatus... status) {
		List<RegistroEnvio> lista = new ArrayList<RegistroEnvio>();
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = Transacao.getDatabase();

			StringBuilder sb = new StringBuilder();
			// Builds a comma-separated list of codes with a trailing comma. For codes 1 and 2 it
			// gives "1,2,", which the substring below cuts to "1,2".
			for (EnumStatus statusValue : status) {
				sb.append(statusValue.getCodigo()).append(",");
			}

			String statusInClause = sb.toString();
			
			final String sql = getBaseRegistroSQL()
					.append(" WHERE o.st_enviado in (").append(statusInClause.substring(0, statusInClause.length() - 1)).append(")")
					.toString();

			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					lista.add(mapearRegistro(cursor));
				}
			}
		} finally {
			closeCursor(cursor);
		}
		
		return lista;
	}

	/**
	 * Lists records that have an integration code and a status code of 1 or 2, written as literals
	 * in the SQL; each record gets its messages.
	 */
	public List<RegistroEnvio> listarRegistrosParaLiberacao() {
		List<RegistroEnvio> lista = new ArrayList<RegistroEnvio>();
		Cursor cursor = null;
		
		try {
			SQLiteDatabase db = Transacao.getDatabase();
			
			final String sql = getBaseRegistroSQL()
					.append(" WHERE o.co_integracao is not null")
					.append("   AND o.st_enviado IN (1,2)").toString();

			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					lista.add(mapearRegistro(cursor));
				}
			}
			
		} finally {
			closeCursor(cursor);
		}
		
		return lista;
	}


	/**
	 * Reads only the columns selected by getBaseRegistroSQL, so both methods must change together.
	 * The UF is filled with its name (no_uf), not its sigla. Each call runs one message lookup
	 * through mensagemDAO for this record's mobile code.
	 */
	private RegistroEnvio mapearRegistro(Cursor cursor) {
		Long ultimaAvaliacaoInMillis = getLong(cursor, "dt_ultima_avaliacao");
		
		RegistroEnvio registro = new RegistroEnvio(EnumTipoRegistro.OAE);
		Long codigoMobile = getLong(cursor, "_co_oae_mobile");
		registro.setCodigoMobile(codigoMobile);
		registro.setCodigoIntegracao(getString(cursor, "co_integracao"));
		registro.setIdentificacao(getString(cursor, "nu_identificacao"));
		registro.setVia(getString(cursor, "sg_via"));
		registro.setUf(getString(cursor, "no_uf"));
		registro.setKm(getString(cursor, "nu_local_via"));
		registro.setResponsavelUltimaAvaliacao(getString(cursor, "no_avaliador"));
		// A null date column stays null; otherwise the epoch milliseconds become a Date.
		registro.setDataUltimaAvaliacao(ultimaAvaliacaoInMillis == null ? null : new Date( ultimaAvaliacaoInMillis ));
		registro.setMensagens(mensagemDAO.findByObra(codigoMobile));
		
		return registro;
	}
	
	/**
	 * Returns a new builder holding the shared SELECT and joins but no WHERE clause, so each
	 * caller appends its own filter. A new builder is made on each call, so appending never
	 * affects other callers.
	 */
	private StringBuilder getBaseRegistroSQL() {
		// @formatter:off
		return new StringBuilder()
			.append("SELECT o._co_oae_mobile")
			.append("     , o.co_integracao")
			.append("     , o.nu_identificacao")
			.append("     , v.sg_via")
			.append("     , u.no_uf")
			.append("     , o.nu_local_via")
			.append("     , o.no_avaliador")
			.append("     , o.dt_ultima_avaliacao")
			.append("  FROM ").append("TB_OAE").append(" o ")
			.append("  LEFT JOIN ").append("TB_PNV").append(" p ")
			.append("    ON p._co_pnv = o.co_pnv")
			.append("  LEFT JOIN ").append("TB_VIA").append(" v ")
			.append("    ON v._co_via = p.co_via")
			.append("  LEFT JOIN ").append("TB_UF").append(" u ")
			.append("    ON u._co_uf = p.co_uf");
		// @formatter:on
	}
}
