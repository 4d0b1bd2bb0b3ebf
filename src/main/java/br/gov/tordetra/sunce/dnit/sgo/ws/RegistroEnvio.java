/*
 * Holds one oae or point record queued for sending to the server, together with its progress in
 * that process; OrdenacaoRegistroLiberacao sorts lists of these. A record counts as sent once a
 * ResultadoEnvio is attached, and that result also supplies the integration code when the record
 * has none of its own. Messages arrive through setMensagens, which moves the first editable one
 * into the separate mensagem field, or through adicionarMensagem, which skips duplicates. equals
 * and hashCode rest only on tipo and codigoMobile.
 */
package br.gov.tordetra.sunce.dnit.sgo.ws;

import br.gov.tordetra.sunce.dnit.sgo.domain.Mensagem;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumTipoRegistro;
import br.gov.tordetra.sunce.dnit.sgo.util.CollectionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Contém os dados de uma oae/ponto para serem enviados. Estes dados, alem de conter os dados especificos, tambem identificam o
 * status atual da oae/ponto no processo de envio. 
 */
public class RegistroEnvio implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Built through the private constructor, so its tipo is null and isObra or the tipo
	 * comparators must not be used on it.
	 */
	public static final RegistroEnvio EMPTY = new RegistroEnvio();
	
	private EnumTipoRegistro tipo;
	private String uf;
	private Long codigoMobile;
	private String via;
	private Date dataInspecao;
	private String km;
	private String codigoIntegracao;
	private boolean liberarAvaliacao;
	private String identificacao;
	private Date dataUltimaAvaliacao;
	private String responsavelUltimaAvaliacao;
	private Long codigoObra;
	private boolean obraPendenteNaoSelecionada;
	private boolean obraPendenteComFalhaEnvio;
	/**
	 * Set only by setCodigoIntegracao; it decides whether the sent text ends in Criado or
	 * Atualizado.
	 */
	private boolean novoRegistro;
	private ResultadoEnvio resultadoEnvio;
	private List<Mensagem> mensagens;
	/**
	 * Starts as a new Mensagem, so getMensagem gives a non-null value unless setMensagem is passed
	 * null.
	 */
	private Mensagem mensagem = new Mensagem();
	
	private RegistroEnvio(){
	}

	public RegistroEnvio(EnumTipoRegistro tipo) {
		this.tipo = tipo;
	}
	
	/**
	 * Verifica se o registro foi enviado independentemente do resultado
	 * @return boolean
	 */
	public boolean foiEnviado(){
		return resultadoEnvio != null;
	}

	public String getMensagemResultadoEnvio(){
		// Builds the text in steps. A sent record that is released and new gives Enviado e
		// Liberado (Criado); one that is sent but neither released nor new gives Enviado
		// (Atualizado).
		String msg = "N\u00e3o Enviado";
		if(foiEnviado()){
			msg = "Enviado";
			if (liberarAvaliacao) {
				msg += " e Liberado";
			}
			if (novoRegistro) {
				msg += " (Criado)";
			} else {
				msg += " (Atualizado)";
			}
		}
		return msg;
	}
	
	public void clearErrors() {
		// Resets only the two pending-obra flags; errors held in the ResultadoEnvio are left as
		// they are.
		obraPendenteNaoSelecionada = obraPendenteComFalhaEnvio = Boolean.FALSE;
	}

	/**
	 * Adiciona nova mensagem no registro  
	 * @param mensagem
	 */
	public void adicionarMensagem(Mensagem mensagem){
		// A message is added only when the list holds no equal message. A null list is created
		// first.
		if(mensagens == null){
			mensagens = new ArrayList<Mensagem>();
		}
		if(!mensagens.contains(mensagem)){
			mensagens.add(mensagem);
		}
	}
	
	
	public String getCodigoExibicao(){
		// Falls back to codigoMobile as text when getCodigoIntegracao, fallback to the send result
		// included, gives an empty code.
		return StringUtil.isEmpty(getCodigoIntegracao()) ? String.valueOf(codigoMobile) : getCodigoIntegracao();		
	}
	
	public boolean isObra(){
		return tipo.equals(EnumTipoRegistro.OAE);
	}
	
	public EnumTipoRegistro getTipo() {
		return tipo;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public Long getCodigoMobile() {
		return codigoMobile;
	}

	public void setCodigoMobile(Long codigo) {
		this.codigoMobile = codigo;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public Date getDataInspecao() {
		return dataInspecao;
	}

	public void setDataInspecao(Date dataInspecao) {
		this.dataInspecao = dataInspecao;
	}

	public boolean isLiberarAvaliacao() {
		return liberarAvaliacao;
	}

	public void setLiberarAvaliacao(boolean liberarAvaliacao) {
		this.liberarAvaliacao = liberarAvaliacao;
	}

	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	public String getIdentificacao() {
		return identificacao;
	}

	public void setIdentificacao(String identificacao) {
		this.identificacao = identificacao;
	}

	public Date getDataUltimaAvaliacao() {
		return dataUltimaAvaliacao;
	}

	public void setDataUltimaAvaliacao(Date dataUltimaAvaliacao) {
		this.dataUltimaAvaliacao = dataUltimaAvaliacao;
	}

	public String getResponsavelUltimaAvaliacao() {
		return responsavelUltimaAvaliacao;
	}

	public void setResponsavelUltimaAvaliacao(String responsavelUltimaAvaliacao) {
		this.responsavelUltimaAvaliacao = responsavelUltimaAvaliacao;
	}

	public ResultadoEnvio getResultadoEnvio() {
		// Lazily creates an empty result. After this call foiEnviado returns true, so a caller
		// that only reads the result also marks the record as sent.
		if(resultadoEnvio == null){
			resultadoEnvio = new ResultadoEnvio();
		}
		return resultadoEnvio;
	}

	public void setResultadoEnvio(ResultadoEnvio resultadoEnvio) {
		this.resultadoEnvio = resultadoEnvio;
	}

	public List<Mensagem> getMensagens() {
		return mensagens;
	}

	public void setMensagens(List<Mensagem> mensagens) {
		
		// When CollectionUtil.isEmpty reports the list empty, nothing is stored, and the earlier
		// list and message stay.
		if(!CollectionUtil.isEmpty(mensagens)){

			Iterator<Mensagem> iterator = mensagens.iterator();
			Mensagem tmp = null;
			
			while(iterator.hasNext()){
				tmp = iterator.next();
				// Only the first editable message is taken out. It becomes mensagem and is removed
				// from the caller's own list, which is then stored as is, so any later editable
				// messages remain in it.
				if(tmp.isEditavel()){
					this.mensagem = tmp;
					iterator.remove();
					break;
				}
			}
			
			this.mensagens = mensagens;
			
		}
		
	}

	public String getCodigoIntegracao() {
		// Reads the resultadoEnvio field instead of calling getResultadoEnvio, so this getter
		// never creates a result. For example, with an empty own code and an attached result
		// carrying a code, the result's code is returned.
		return StringUtil.isEmpty(codigoIntegracao) && foiEnviado() ? resultadoEnvio.getCodigoIntegracao() : codigoIntegracao ; 
	}

	public void setCodigoIntegracao(String codigoIntegracao) {
		// Only a null code marks the record as new; an empty string still counts as an existing
		// record.
		novoRegistro = (codigoIntegracao == null);
		this.codigoIntegracao = codigoIntegracao;
	}

	public Long getCodigoObra() {
		return codigoObra;
	}

	public void setCodigoObra(Long codigoObra) {
		this.codigoObra = codigoObra;
	}

	public boolean isObraPendenteNaoSelecionada() {
		return obraPendenteNaoSelecionada;
	}

	public void obraPendenteNaoEstaSelecionada() {
		this.obraPendenteNaoSelecionada = Boolean.TRUE;
	}

	public boolean isObraPendenteComFalhaEnvio() {
		return obraPendenteComFalhaEnvio;
	}

	public Mensagem getMensagem() {
		return mensagem;
	}

	public void setMensagem(Mensagem mensagem) {
		this.mensagem = mensagem;
	}

	public void obraPendenteEstaComFalhaDeEnvio() {
		this.obraPendenteComFalhaEnvio = Boolean.TRUE;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tipo == null) ? 0 : tipo.hashCode());
		result = prime * result + ((codigoMobile == null) ? 0 : codigoMobile.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || !(obj instanceof RegistroEnvio)) {
			return false;
		}
		RegistroEnvio other = (RegistroEnvio) obj;
		if (tipo != other.tipo) {
			return false;
		}
		if (codigoMobile == null) {
			if (other.codigoMobile != null) {
				return false;
			}
		} else if (!codigoMobile.equals(other.codigoMobile)) {
			return false;
		}
		return true;
	}
	
	
}
