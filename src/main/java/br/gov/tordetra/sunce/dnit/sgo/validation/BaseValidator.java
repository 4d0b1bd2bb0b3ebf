package br.gov.tordetra.sunce.dnit.sgo.validation;

import android.content.Context;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;
import br.gov.tordetra.sunce.dnit.sgo.domain.Empresa;
import br.gov.tordetra.sunce.dnit.sgo.domain.Municipio;
import br.gov.tordetra.sunce.dnit.sgo.domain.Pnv;
import br.gov.tordetra.sunce.dnit.sgo.domain.UF;
import br.gov.tordetra.sunce.dnit.sgo.domain.Unidade;
import br.gov.tordetra.sunce.dnit.sgo.domain.Via;
import br.gov.tordetra.sunce.dnit.sgo.domain.tipo.AbstractTipoSimples;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses collect messages through the add and validarCampoObrigatorio helpers and end validar
 * by returning getItensInvalidos(). The message list is instance state, so one instance must not
 * run two validations at the same time.
 */
public abstract class BaseValidator<T> {

	private List<String> itensInvalidos = new ArrayList<>();
	/**
	 * The context is taken when the validator is built, so MainApplication must have one by then.
	 */
	private Context context = MainApplication.getContext();
	
	protected BaseValidator(){
		//para não instanciar
	}
	
	/**
	 * Executa a validação da entidade
	 * @param entity
	 * @return mensagens dos itens inválidos
	 */
	public abstract List<String> validar(T entity);
	
	/**
	 * Returns a copy and empties the list, so the same instance can validate again without
	 * carrying old messages.
	 */
	protected List<String> getItensInvalidos(){
		List<String> returnList = new ArrayList<String>(itensInvalidos);
		itensInvalidos.clear();
		return returnList;
	}
	
	protected void addItemInvalido(int idRotulo){
		addItemInvalido(context.getString(idRotulo));
	}
	
	protected void addItemInvalido(int idRotulo, Object... params){
		addItemInvalido(context.getString(idRotulo, params));
	}
	
	protected void addItemInvalido(String message){
		itensInvalidos.add(message);
	}
	
	protected boolean notNull(Object... values){
		for (Object value : values) {
			if(value==null){
				return false;
			}
		}
		return true;
	}
	
	protected void validarFormatoNumericoExato(Integer value, int numeroCasas, int idRotulo){
		if(value!=null){
			// Counts the characters of the decimal text, e.g. 1998 has 4 and passes with
			// numeroCasas 4, while 998 fails.
			if(String.valueOf(value).length()!=numeroCasas){
				addItemInvalido(context.getString(R.string.err_formato_campo, context.getString(idRotulo), getFormato(numeroCasas)));			}
		}
	}
	
	/**
	 * Builds the sample shown in the message, e.g. 4 gives "9999".
	 */
	private String getFormato(int numeroCasas){
		String formato = "";
		for(int i=0; i<numeroCasas; i++){
			formato += "9";
		}
		return formato;
	}
	
	protected void validarCampoObrigatorio(Object campo, int idRotulo){
		if (campo == null) {
			addItemObrigatorio(idRotulo);
		}
	}

	protected void validarCampoObrigatorio(String campo, int idRotulo){
		if (StringUtil.isEmpty(campo)) {
			addItemObrigatorio(idRotulo);
		}
	}

	protected boolean validarCampoObrigatorio(Integer campo, int idRotulo){
		// Zero passes; only null or negative values are reported. Returns false on failure so
		// callers can stop further checks.
		if (campo == null || campo < 0) {
			addItemObrigatorio(idRotulo);
			return false;
		}
		return true;
	}
	
	protected void validarCampoObrigatorio(Float campo, int idRotulo){
		// As with Integer, 0f counts as filled.
		if (campo == null || campo < 0f) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	protected void validarCampoObrigatorio(AbstractTipoSimples campo, int idRotulo){
		// A code of zero or less means no option was chosen. The same rule applies to the id
		// checks below.
		if ((campo == null) || (campo.getCodigo() <= 0)) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	protected void validarCampoObrigatorio(UF campo, int idRotulo){
		if ((campo == null) || (campo.getId() <= 0)) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	protected void validarCampoObrigatorio(Via campo, int idRotulo){
		if ((campo == null) || (campo.getId() <= 0)) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	protected void validarCampoObrigatorio(Pnv campo, int idRotulo){
		if ((campo == null) || (campo.getId() <= 0)) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	protected void validarCampoObrigatorio(Municipio campo, int idRotulo){
		if ((campo == null) || (campo.getId() <= 0)) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	protected void validarCampoObrigatorio(Unidade camopo, int idRotulo){
		if ((camopo == null) || (camopo.getId() <= 0)) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	protected void validarCampoObrigatorio(Empresa campo, int idRotulo){
		if ((campo == null) || (campo.getId() <= 0)) {
			addItemObrigatorio(idRotulo);
		}
	}
	
	private void addItemObrigatorio(int idRotulo){
		// This message is fixed Portuguese text, not a string resource.
		addItemInvalido(String.format("%s é de preenchimento obrigatório.", context.getString(idRotulo)));
	}
	
	/**
	 * Valida se uma data é maior que o momento atual
	 * @param data
	 * @param idRotulo id do rotulo para exibir a mensagem
	 */
	protected void validarData(Date data, int idRotulo){
		if(data!=null){
			//data e hora do momento atual
			Date dataAtual = new Date();
			// Compared with the current time at each call; a date equal to now passes. Null dates
			// are skipped.
			if (data.after(dataAtual)) {
				itensInvalidos.add(String.format("A %s %s", 
						context.getString(idRotulo), 
						context.getString(R.string.wng_data_maior_atual)));
			}
		}
	}
	
	/**
	 * Valida se uma data é informada e não é posterior à data atual
	 * @param data
	 * @param idRotulo
	 */
	protected void validarDataObrigatoria(Date data, int idRotulo){
		if(data==null){
			addItemObrigatorio(idRotulo);
		}else{
			validarData(data, idRotulo);
		}
	}

	/**
	 * Valida duas datas
	 * @param inicio data de inicio do período
	 * @param termino Data de término do período
	 * @param idRotuloInicio id do rótulo para campo início
	 * @param idRotuloTermino id do rótulo para campo término
	 * @param idRotuloIntervalo id do rótulo para mensagem sobre a primeira data maior que a segunda, formatada com os rótulos de início e término
	 */
	protected void validarIntervaloData(Date inicio, Date termino, int idRotuloInicio, int idRotuloTermino, int idRotuloIntervalo){
		if(notNull(inicio, termino)){
			// Equal dates pass, since after is strict. Nothing is checked if either date is null.
			if(inicio.after(termino)){
				String message = context.getString(idRotuloIntervalo, context.getString(idRotuloInicio), context.getString(idRotuloTermino));
				addItemInvalido(message);
			}
		}
		
	}

	/**
	 * Valida se, havendo algum campo da lista informado, todos os demais também foram informados
	 *
	 * @param campos
	 */
	protected void validarUmCampoPreenchido(int idRotulo, Object... campos) {
		// All-or-none rule that adds at most one message. Null and "" count as empty, and any
		// other object, including 0, counts as filled. For example, (date, null) adds the message,
		// while (null, "") adds nothing.
		for (Object campoPreenchido : campos) {
			if (campoPreenchido != null && !isValidEmptyString(campoPreenchido)) {
				for (Object campo : campos) {
					if (campo == null || isValidEmptyString(campo)) {
						addItemInvalido(idRotulo);
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * Verifica se o valor é uma string vazia
	 *
	 * @param object
	 * @return
	 */
	private boolean isValidEmptyString(Object object) {
		return object instanceof String && ((String) object).isEmpty();
	}
	
	
}
