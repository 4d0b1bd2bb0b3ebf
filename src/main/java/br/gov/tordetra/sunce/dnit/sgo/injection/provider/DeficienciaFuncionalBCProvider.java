package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.DeficienciaFuncionalBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.DeficienciaFuncionalBC}
 * 
 */
public class DeficienciaFuncionalBCProvider extends BusinessControllerProvider<DeficienciaFuncionalBC> { }
