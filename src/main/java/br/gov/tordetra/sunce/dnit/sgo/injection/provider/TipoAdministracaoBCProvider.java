package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.TipoAdministracaoBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.TipoAdministracaoBC}
 * 
 */
public class TipoAdministracaoBCProvider extends BusinessControllerProvider<TipoAdministracaoBC> { }
