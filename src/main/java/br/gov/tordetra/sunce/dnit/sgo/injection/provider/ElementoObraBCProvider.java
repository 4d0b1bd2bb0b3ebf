package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.ElementoObraBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.ElementoObraBC}
 * 
 */
public class ElementoObraBCProvider extends BusinessControllerProvider<ElementoObraBC> { }
