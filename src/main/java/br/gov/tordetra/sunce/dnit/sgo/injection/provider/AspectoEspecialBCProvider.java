package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.AspectoEspecialBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.AspectoEspecialBC}
 * 
 */
public class AspectoEspecialBCProvider extends BusinessControllerProvider<AspectoEspecialBC> {}
