package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.TipoEstruturaBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.TipoEstruturaBC}
 * 
 */
public class TipoEstruturaBCProvider extends BusinessControllerProvider<TipoEstruturaBC> { }
