package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.DanoElementoBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.DanoElementoBC}
 * 
 */
public class DanoElementoBCProvider extends BusinessControllerProvider<DanoElementoBC> { }
