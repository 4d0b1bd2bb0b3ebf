package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.TipoRegiaoBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.TipoRegiaoBC}
 * 
 */
public class TipoRegiaoBCProvider extends BusinessControllerProvider<TipoRegiaoBC> { }
