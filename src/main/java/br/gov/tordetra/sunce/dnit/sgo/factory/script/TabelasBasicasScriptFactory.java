package br.gov.tordetra.sunce.dnit.sgo.factory.script;

/**
 * 
 * Esta classe é responsável por criar os scripts de geração das tabelas básicas da base de dados local do
 * aplicativo móvel.
 */
public class TabelasBasicasScriptFactory {
	
	/**
	 * 
	 * Gera o DDL para criação da tabela que irá guardar os registros de aspecto especial.
	 */
	public String getDDLAspectoEspecial(){

		StringBuilder script = new StringBuilder();
		
		//Cria atabela TB_ASPECTO_ESPECIAL
		script.append("CREATE TABLE IF NOT EXISTS ");
		// IF NOT EXISTS leaves an existing table untouched, so column changes made in these
		// methods reach only databases where the table does not exist yet.
		script.append("TB_ASPECTO_ESPECIAL");
		script.append("(");
		
		//Chave primária
		script.append("_co_aspecto_especial");
		// INTEGER PRIMARY KEY makes the code the row identifier. Only key columns carry the
		// leading underscore; foreign key columns elsewhere drop it, as co_elemento does for
		// _co_elemento.
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Descrição
		script.append("de_aspecto_especial");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_aspecto_especial");
		script.append(" TEXT NOT NULL");
		
		// The last column has no trailing comma before this. A new column goes after a comma added
		// to the previous one, and before any FOREIGN KEY or UNIQUE clause.
		script.append(");");
				
		return script.toString();
	}
	
	/**
	 * Generates the DDL for TB_CARGA. It is keyed by the table name as text, so it holds at most
	 * one load timestamp per table name.
	 */
	public String getDDLCarga(){

		StringBuilder script = new StringBuilder();
		
		//Cria atabela que controla os dados gerais de carga da base local
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_CARGA");
		script.append("(");
		
		//Chave primária
		script.append("_no_tabela");
		script.append(" TEXT PRIMARY KEY NOT NULL, ");
		
		//Campo Data e Hora da Carga
		script.append("dt_carga");
		// NUMERIC affinity, the same type used for dt_mensagem in TB_MENSAGEM.
		script.append(" NUMERIC NOT NULL");
		
		script.append(");");
				
		return script.toString();
	}
	
	/**
	 * 
	 * Gera o DDL para criação da tabela que irá guardar os registros de causa dos problemas estruturais em uma
	 * OAE.
	 */
	public String getDDLCausaProvavel(){

		StringBuilder script = new StringBuilder();
		
		//Cria a talbela TB_CAUSA_PROVAVEL
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_CAUSA_PROVAVEL");
		script.append("(");
		
		//Chave primária
		script.append("_co_causa_provavel");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Descrição
		script.append("de_causa_provavel");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_causa_provavel");
		script.append(" TEXT NOT NULL");
		
		script.append(");");
		
		return script.toString();
	}	
	  	
	/**
	 * Gera o DDL para criação da tabela que irá guardar os registros de dano definido por elemento.
	 */
	public String getDDLDano() {
			
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_DANO
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_DANO");
		script.append("(");
		
		//Chave primária	
		script.append("_co_dano");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Elemento
		script.append("co_elemento");
		// Each damage belongs to one element and one unit of measure, both required. The
		// referenced TB_ELEMENTO and TB_UNID_MEDIDA rows must exist before insertion when foreign
		// keys are enforced.
		script.append(" INTEGER NOT NULL, ");
		
		//Número
		script.append("nu_dano");
		script.append(" INTEGER NOT NULL, ");
		
		//Campo Descrição
		script.append("de_dano");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_dano");
		script.append(" TEXT NOT NULL, ");
		
		//Unidade de Medida
		script.append("co_unid_medida");
		script.append(" INTEGER NOT NULL, ");
		
		//Chave estrangeira para TB_ELEMENTO
		script.append( "FOREIGN KEY(");
		script.append("co_elemento");
		script.append( ") REFERENCES ");
		script.append("TB_ELEMENTO");
		script.append("(");
		script.append("_co_elemento");
		script.append("), ");
				
		//Chave estrangeira para TB_UNID_MEDIDA
		script.append( "FOREIGN KEY(");
		script.append("co_unid_medida");
		script.append( ") REFERENCES ");
		script.append("TB_UNID_MEDIDA");
		script.append("(");
		script.append("_co_unid_medida");
		script.append(")");
				
		script.append(");");
				
		return script.toString();
	}

	/**
	 * Gera o DDL para criação da tabela que irá guardar os registros de deficiência funcional.
	 */
	public String getDDLDeficienciaFuncional() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_DEFICIENCIA_FUNCIONAL
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_DEFICIENCIA_FUNCIONAL");
		script.append("(");
		
		//Chave primária
		script.append("_co_deficiencia_funcional");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Número
		script.append("nu_deficiencia_funcional");
		script.append(" INTEGER NOT NULL, ");
		
		//Campo Descrição
		script.append("de_deficiencia_funcional");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_deficiencia_funcional");
		script.append(" TEXT NOT NULL, ");
		
		//Unidade de Medida
		script.append("co_unid_medida");
		// Required unit code, checked against TB_UNID_MEDIDA by the constraint at the end of the
		// statement when foreign keys are enforced.
		script.append(" INTEGER NOT NULL, ");
	
		//Campo de Melhoramento
		script.append("de_melhoramento");
		script.append(" TEXT NOT NULL, ");
			
		//Chave estrangeira para TB_UNID_MEDIDA
		script.append( "FOREIGN KEY(");
		script.append("co_unid_medida");
		script.append( ") REFERENCES ");
		script.append("TB_UNID_MEDIDA");
		script.append("(");
		script.append("_co_unid_medida");
		script.append(")");
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para criação da tabela que irá guardar os registros de elemento. 
	 */
	public String getDDLElemento() {
		
		StringBuilder script = new StringBuilder();		
		
		//Cria a tabela TB_ELEMENTO
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_ELEMENTO");
		script.append("(");
				
		//Chave primária
		script.append("_co_elemento");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
			
		//Campo Número
		script.append("nu_elemento");
		script.append(" INTEGER NOT NULL, ");
		
		//Campo Descrição
		script.append("de_elemento");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_elemento");
		script.append(" TEXT NOT NULL, ");
		
		//Função elemento
		script.append("co_funcao_elemento");
		// Required function code referencing TB_FUNCAO_ELEMENTO, so functions are loaded before
		// elements when foreign keys are enforced.
		script.append(" INTEGER NOT NULL, ");
		
		//Chave estrangeira para TB_FUNCAO_ELEMENTO
		script.append( "FOREIGN KEY(");
		script.append("co_funcao_elemento");
		script.append( ") REFERENCES ");
		script.append("TB_FUNCAO_ELEMENTO");
		script.append("(");
		script.append("_co_funcao_elemento");
		script.append(")");
								
		script.append(");");		
		
		return script.toString();
	}

	/**
	 * Gera o DDL para criação da tabela que irá guardar os registros das empresas.
	 */
	public String getDDLEmpresa() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_EMPRESA
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_EMPRESA");
		script.append("(");
		
		//Chave primária
		script.append("_co_empresa");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo CPF_CNPJ
		script.append("nu_cnpj_cpf");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Nome
		script.append("no_empresa");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_empresa");
		// sg_empresa is the only optional column in this table.
		script.append(" TEXT, ");
		
		//Campo Ativo
		script.append("st_ativo");
		script.append(" NUMERIC NOT NULL");
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros da estabilidade de conservacao da OAE.
	 */
	
	public String getDDLEstabilidadeConservacao() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_COND_ESTABILIDADE_CONSERVACAO
		script.append("CREATE TABLE IF NOT EXISTS ");
		// The table name differs from the method name, and its key is _co_conservacao, not a name
		// built from the method.
		script.append("TB_COND_ESTABILIDADE_CONSERVACAO");
		script.append("(");
		
		//Chave primária
		script.append("_co_conservacao");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Descrição
		script.append("de_conservacao");
		script.append(" TEXT NOT NULL");
		
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 *  Gera o DDL para a criação da tabela que irá guardar os registros de extensão relativa.
	 */
	public String getDDLExtensaoRelativa() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_EXTENSAO_RELATIVA
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_EXTENSAO_RELATIVA");
		script.append("(");
		
		//Chave primária
		script.append("_co_extensao_relativa");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Descrição
		script.append("de_extensao_relativa");
		script.append(" TEXT NOT NULL");
				 	
		script.append(");");
		
		return script.toString();
	}

	/**
	 *  Gera o DDL para a criação da tabela que irá guardar os registros das funções dos elementos.
	 */	
	public String getDDLFuncaoElemento() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_FUNCAO_ELEMENTO
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_FUNCAO_ELEMENTO");
		script.append("(");
				
				
		//Chave primária
		script.append("_co_funcao_elemento");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Descrição
		script.append("de_funcao_elemento");
		script.append(" TEXT NOT NULL");
				 	
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros de insuficiência estrutural.
	 */
	public String getDDLInsuficienciaEstrutural() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_INSUFICIENCIA_ESTRUTURAL
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_INSUFICIENCIA_ESTRUTURAL");
		script.append("(");
		
		
		//Chave primária
		script.append("_co_insuficiencia_estrutural");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Número
		script.append("nu_insuficiencia_estrutural");
		script.append(" INTEGER NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_insuficiencia_estrutural");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Descrição
		script.append("de_insuficiencia_estrutural");
		script.append(" TEXT NOT NULL ");
		
			 	
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros dos municipios
	 */
	public String getDDLMunicipio() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_MUNICIPIO 
		
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_MUNICIPIO");
		script.append("(");
		
		//Chave primária
		script.append("_co_municipio");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Nome do Município
		script.append("no_municipio");
		script.append(" TEXT NOT NULL, ");
		
		//Chave estrageira para TB_UF
		script.append("co_uf");
		// co_uf must match an existing _co_uf in TB_UF when foreign keys are enforced, so states
		// are loaded before municipalities.
		script.append(" INTEGER NOT NULL, ");
		
		//Campo Ativo
		script.append("st_ativo");
		script.append(" NUMERIC NOT NULL, ");
		
			
		//Chave estrangeira da tabela TB_UF
		script.append( "FOREIGN KEY(");
		script.append("co_uf");
		script.append( ") REFERENCES ");
		script.append("TB_UF");
		script.append("(");
		script.append("_co_uf");
		script.append(")");
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 *  Gera o DDL para a criação da tabela que irá guardar os registros de natureza de transposição
	 */
	public String getDDLNaturezaTransposicao() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_NATUREZA_TRANSPOSICAO	
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_NATUREZA_TRANSPOSICAO");
		script.append("(");
		
		//Chave primária
		script.append("_co_natureza_transposicao");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Descrição
		script.append("de_natureza_transposicao");
		script.append(" TEXT NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_natureza_transposicao");
		script.append(" TEXT NOT NULL");
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros de vias do PNV
	 */
	public String getDDLPnv() {

		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_PNV 
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_PNV");
		script.append("(");

		//Chave primária
		script.append("_co_pnv");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");

		//Chave estrangeira para TB_VIA
		script.append("co_via");
		// co_via, co_uf and co_pnv_versao are all required. Each references its own table through
		// the constraints at the end of the statement, so those tables are loaded first when
		// foreign keys are enforced.
		script.append(" INTEGER NOT NULL, ");

		//Chave estrangeira para TB_UF
		script.append("co_uf");
		script.append(" INTEGER NOT NULL, ");

		//Chave estrangeira para TB_PNV_VERSAO
		script.append("co_pnv_versao");
		script.append(" INTEGER NOT NULL, ");
		
		//Descricao
		script.append("de_pnv");
		script.append(" TEXT NOT NULL, ");

		//Local de Inicio da via
		script.append("de_local_inicio");
		script.append(" TEXT NOT NULL, ");

		//Local de Termino da Via
		script.append("de_local_termino");
		script.append(" TEXT NOT NULL, ");

		//Quilometro Inicial da Via
		script.append("nu_km_inicial");
		// Kilometre marks are REAL, so fractional positions such as 12.5 are kept as given.
		script.append(" REAL NOT NULL, ");

		//Quilometro Final da Via
		script.append("nu_km_final");
		script.append(" REAL NOT NULL, ");
		
		//Chave estrageira da tabela TB_VIA
		script.append( "FOREIGN KEY(");
		script.append("co_via");
		script.append( ") REFERENCES ");
		script.append("TB_VIA");
		script.append("(");
		script.append("_co_via");
		script.append("), ");
		
		//Chave estrageira da tabela TB_UF
		script.append( "FOREIGN KEY(");
		script.append("co_uf");
		script.append( ") REFERENCES ");
		script.append("TB_UF");
		script.append("(");
		script.append("_co_uf");
		script.append("), ");
		
		//Chave estrageira da tabela TB_PNV_VERSAO
		script.append( "FOREIGN KEY(");
		script.append("co_pnv_versao");
		script.append( ") REFERENCES ");
		script.append("TB_PNV_VERSAO");
		script.append("(");
		script.append("_co_pnv_versao");
		script.append(")");
		
		script.append(");");

		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros de sistema construtivo
	 */
	public String getDDLSistemaConstrutivo() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_SISTEMA_CONSTRUTIVO
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_SISTEMA_CONSTRUTIVO");
		script.append("(");
		
		//Chave primária
		script.append("_co_sistema_construtivo");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Campo Sigla
		script.append("sg_sistema_construtivo");
		script.append(" TEXT NOT NULL, ");
		
		script.append("de_sistema_construtivo");
		script.append(" TEXT NOT NULL, ");
		
		script.append("nu_ponte_notavel");
		script.append(" INTEGER NOT NULL");
		
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros de tipo de administração
	 */
	public String getDDLTipoAdministracao() {
		
		StringBuilder script = new StringBuilder();	 
		
		//Cria a tabela TB_TIPO_ADMINISTRACAO
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_TIPO_ADMINISTRACAO");
		script.append("(");
		
		//Chave primária
		script.append("_co_tipo_administracao");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Sigla Administração
		script.append("sg_tipo_administracao");
		script.append(" TEXT NOT NULL, ");
		
		//Descrição da Administração
		script.append("de_tipo_administracao");
		script.append(" TEXT NOT NULL");
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar o registro da estrutura 
	 */
	public String getDDLTipoEstrutura() {
		
		StringBuilder script = new StringBuilder();

		//Cria a tabela TB_TIPO_ESTRUTURA
		
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_TIPO_ESTRUTURA");
		script.append("(");
		
		//Chave primária
		script.append("_co_tipo_estrutura");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Sigla Estrutura
		script.append("sg_tipo_estrutura");
		script.append(" TEXT NOT NULL, ");
		
		//Descrição da Estrutura
		script.append("de_tipo_estrutura");
		script.append(" TEXT NOT NULL");

		
		script.append(");");
		
		return script.toString();
		
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar o registro dos tipos de monitoramento definidos para a inspeção.
	 */
	public String getDDLTipoMonitoramento() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_TIPO_MONITORAMENTO
		
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_TIPO_MONITORAMENTO");
		script.append("(");
		
		//Chave primária
		script.append("_co_tipo_monitoramento");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Sigla do Monitoramento
		script.append("sg_tipo_monitoramento");
		script.append(" TEXT NOT NULL, ");
		
		//Descrição do Monitoramento
		script.append("de_tipo_monitoramento");
		script.append(" TEXT NOT NULL");

		
		script.append(");");
		
		return script.toString();
		
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar o registro dos tipo de região na qual a OAE está localizada.
	 */
	public String getDDLTipoRegiao() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_TIPO_REGIAO
		
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_TIPO_REGIAO");
		script.append("(");
		
		//Chave primária
		script.append("_co_tipo_regiao");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Sigla da Região
		script.append("sg_tipo_regiao");
		script.append(" TEXT NOT NULL, ");
				
		//Descrição da Região
		script.append("de_tipo_regiao");
		script.append(" TEXT NOT NULL");

		
		script.append(");");
		
		return script.toString();
		
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros do tipo de traçado da OAE.
	 */	
	public String getDDLTipoTracado() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_TIPO_TRACADO
		
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_TIPO_TRACADO");
		script.append("(");
		
		//Chave primária
		script.append("_co_tipo_tracado");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Sigla Tipo Traçado
		script.append("sg_tipo_tracado");
		script.append(" TEXT NOT NULL, ");
				
		//Descrição do Traçado
		script.append("de_tipo_tracado");
		script.append(" TEXT NOT NULL");

		
		script.append(");");
		
		return script.toString();
		
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros do tipo de trem.
	 */
	public String getDDLTipoTrem() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_TIPO_TREM
		
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_TIPO_TREM");
		script.append("(");
		
		//Chave primária
		script.append("_co_tipo_trem");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
						
		//Descrição do Tipo do Trem
		script.append("de_tipo_trem");
		script.append(" TEXT NOT NULL");

		
		script.append(");");
		
		return script.toString();
		
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros dos estados brasileiros.
	 */
	public String getDDLUf() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_UF
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_UF");
		script.append("(");
		
		//Chave primária
		script.append("_co_uf");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		//Chave relacional a tabela TB_UNIDADE
		script.append("co_unidade");
		// Each state points to a TB_UNIDADE row, so units are loaded before states when foreign
		// keys are enforced.
		script.append(" INTEGER NOT NULL, ");
		
		
		script.append("no_uf");
		script.append(" TEXT NOT NULL, ");
		
		script.append("sg_uf");
		script.append(" TEXT NOT NULL, ");
		
		script.append("st_ativo");
		script.append(" NUMERIC NOT NULL, ");
		
		//Cria a chave estrangeira relacional a tabela TB_UNIDADE
		script.append( "FOREIGN KEY(");
		script.append("co_unidade");
		script.append( ") REFERENCES ");
		script.append("TB_UNIDADE");
		script.append("(");
		script.append("_co_unidade");
		script.append(")");

		
		script.append(");");
		
		return script.toString();

	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros das unidades, organizadas hierarquicamente.
	 */
	public String getDDLUnidade () {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_UNIDADE
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_UNIDADE");
		script.append("(");
		
		//Chave primária
		script.append("_co_unidade");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		// nu_unidade, sg_unidade and co_subtipounidade are optional; no_unidade and st_ativo are
		// required.
		script.append("nu_unidade");
		script.append(" INTEGER, ");
		
		//Nome da Unidade
		script.append("no_unidade");
		script.append(" TEXT NOT NULL, ");
		
		//Sigla da Unidade
		script.append("sg_unidade");
		script.append(" TEXT, ");
		
		//Auto relacionamento organizacional para definir a hierarquia
		script.append("co_unidade_pai");
		script.append(" INTEGER, ");
		
		script.append("co_subtipounidade");
		script.append(" INTEGER, ");
		
		//Campo Ativo
		script.append("st_ativo");
		script.append(" NUMERIC NOT NULL, ");
		
		
		//cria a chave estrageira auto relacional da tabela TB_UNIDADE
		script.append( "FOREIGN KEY(");
		script.append("co_unidade_pai");
		script.append( ") REFERENCES ");
		script.append("TB_UNIDADE");
		script.append("(");
		script.append("_co_unidade");
		script.append(")");

		
		script.append(");");
		
		return script.toString();
		
	}	

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros das unidade de medidas utilizadas no domínio da inspeção.
	 */
	public String getDDLUnidadeMedida() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_UNID_MEDIDA 
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_UNID_MEDIDA");
		script.append("(");
		
		//Chave primária
		script.append("_co_unid_medida");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		
		//Campo Sigla
		script.append("sg_unid_medida");
		script.append(" TEXT NOT NULL, ");
		
		script.append("de_unid_medida");
		script.append(" TEXT NOT NULL, ");
		
		//Campo ativo
		script.append("st_ativo");
		script.append(" NUMERIC NOT NULL");
		
		
		script.append(");");
		
		return script.toString();
			
	}
	
	/**
	 * Gera o DDL para criação da tabela que irá guardar os registros dos usuários.
	 */
	public String getDDLUsuario() {
		
		StringBuilder script = new StringBuilder();
						
		//Cria a tabela TB_USUARIO
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_USUARIO");
		script.append("(");
		
		//Chave primária
		script.append("_co_usuario");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
				
		script.append("nu_cpf");
		script.append(" TEXT NOT NULL, ");
		
		script.append("de_chave");
		script.append(" TEXT NOT NULL, ");
		
		// Table-level UNIQUE: inserting a second user with an nu_cpf already present fails with a
		// constraint error.
		script.append("UNIQUE(");
		script.append("nu_cpf");
		script.append(")");
		
		script.append(");");
		
		return script.toString();
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros de versão do PNV
	 */
	public String getDDLVersaoPnv() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_PNV_VERSAO 
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_PNV_VERSAO");
		script.append("(");
		
		//Chave primária
		script.append("_co_pnv_versao");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		// Both columns are required; each TB_PNV row points to one of these versions through
		// co_pnv_versao.
		script.append("aa_pnv");
		script.append(" INTEGER NOT NULL, ");
		
		script.append("de_versao");
		script.append(" TEXT NOT NULL");
		
		script.append(");");
		
		return script.toString();
		
	}

	/**
	 * Generates the DDL for TB_VIA, which TB_PNV and TB_VIA_UF reference. sg_via is the only
	 * optional column.
	 */
	public String getDDLVia() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_VIA 
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_VIA");
		script.append("(");
		
		//Chave primária
		script.append("_co_via");
		script.append(" INTEGER PRIMARY KEY NOT NULL, ");
		
		script.append("sg_via");
		script.append(" TEXT, ");
		
		script.append("de_via");
		script.append(" TEXT NOT NULL, ");
		
		script.append("st_ativo");
		script.append(" NUMERIC NOT NULL");
		
		script.append(");");
		
		return script.toString();
						
	}

	/**
	 * Generates the DDL for TB_VIA_UF, the link between TB_UF and TB_VIA. Unlike other tables, its
	 * key columns keep the leading underscore, matching the parent key names.
	 */
	public String getDDLViaUf() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_VIA_UF 
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_VIA_UF");
		script.append("(");
		
		//Chave primária
		script.append("_co_uf");
		script.append(" INTEGER NOT NULL, ");
		
		script.append("_co_via");
		script.append(" INTEGER NOT NULL, ");
		
		// Table constraints must follow all column definitions. The composite key allows each
		// (_co_uf, _co_via) pair once, while a state or a road may appear in many pairs.
		script.append( "PRIMARY KEY(");
		script.append("_co_uf");
		script.append( ", ");
		script.append("_co_via");
		script.append( "), ");
		
		//Chave estrangeira para TB_UF
		script.append( "FOREIGN KEY(");
		script.append("_co_uf");
		script.append( ") REFERENCES ");
		script.append("TB_UF");
		script.append("(");
		script.append("_co_uf");
		script.append("), ");
		
		//Chave estrangeira para TB_VIA
		script.append( "FOREIGN KEY(");
		script.append("_co_via");
		script.append( ") REFERENCES ");
		script.append("TB_VIA");
		script.append("(");
		script.append("_co_via");
		script.append(")");

		
		script.append(");");
		
		return script.toString();
		
	}

	/**
	 * Gera o DDL para a criação da tabela que irá guardar os registros das mensagens utilizadas no App.
	 */
	public String getDDLMensagem() {
		
		StringBuilder script = new StringBuilder();
		
		//Cria a tabela TB_MENSAGEM 
		script.append("CREATE TABLE IF NOT EXISTS ");
		script.append("TB_MENSAGEM");
		script.append("(");
		
		//Chave primária
		script.append("_co_mensagem_mobile");
		// AUTOINCREMENT keeps local ids increasing and never reuses the id of a deleted row.
		// co_mensagem is a separate, nullable column.
		script.append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ");
		
		script.append("co_mensagem");
		script.append(" INTEGER, ");
		
		script.append("co_oae");
		script.append(" INTEGER, ");
		
		script.append("co_inspecao");
		script.append(" INTEGER, ");
		
		script.append("de_mensagem");
		script.append(" TEXT NOT NULL, ");
		
		script.append("no_responsavel");
		script.append(" TEXT, ");
		
		script.append("dt_mensagem");
		script.append(" NUMERIC NOT NULL, ");
		
		script.append("st_fluxo_integracao");
		script.append(" NUMERIC, ");
		
		// co_oae and co_inspecao are nullable, and a null value passes the foreign key check, so a
		// message may be tied to neither. co_oae points at _co_oae_mobile, not at a server code.
		script.append( "FOREIGN KEY(");
		script.append("co_oae");
		script.append( ") REFERENCES ");
		script.append("TB_OAE");
		script.append("(");
		script.append("_co_oae_mobile");
		script.append("), ");
		
		script.append( "FOREIGN KEY(");
		script.append("co_inspecao");
		script.append( ") REFERENCES ");
		script.append("TB_INSPECAO");
		script.append("(");
		script.append("_co_inspecao");
		script.append(")");
		
		
		script.append(");");
		
		return script.toString();
		
	}

}
