package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.DeficienciaObraBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.DeficienciaObraBC}
 * 
 */
public class DeficienciaObraBCProvider extends BusinessControllerProvider<DeficienciaObraBC> { }
