package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.UnidadeBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.UnidadeBC}
 * 
 */
public class UnidadeBCProvider extends BusinessControllerProvider<UnidadeBC>{}
