package br.gov.tordetra.sunce.dnit.sgo.injection.provider;

import br.gov.tordetra.sunce.dnit.sgo.business.CondicaoEstabilidadeConservacaoBC;

/**
 * Abstração do Provider para implementação da injeção de dependência <br>
 * da classe {@link br.gov.tordetra.sunce.dnit.sgo.business.CondicaoEstabilidadeConservacaoBC}
 * 
 */
public class CondicaoEstabilidadeConservacaoBCProvider extends BusinessControllerProvider<CondicaoEstabilidadeConservacaoBC> { }
