package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.EmpresaBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.EmpresaBC}
 * 
 */
public class EmpresaBCProvider extends BusinessControllerProvider<EmpresaBC>{}
