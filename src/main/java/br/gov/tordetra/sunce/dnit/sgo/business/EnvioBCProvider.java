/*
 * Supplies EnvioBC through the shared BusinessControllerProvider base; IEnvioBC names it in
 * @ProvidedBy.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.injection.provider.BusinessControllerProvider;

public class EnvioBCProvider extends BusinessControllerProvider<EnvioBC> { }
