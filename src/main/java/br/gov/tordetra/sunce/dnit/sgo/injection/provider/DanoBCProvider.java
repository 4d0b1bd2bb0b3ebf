package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.DanoBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.DanoBC}
 * 
 */
public class DanoBCProvider extends BusinessControllerProvider<DanoBC>{}
