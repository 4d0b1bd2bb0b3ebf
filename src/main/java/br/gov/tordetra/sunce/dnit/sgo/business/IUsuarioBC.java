/*
 * Declares storing a key against a CPF and reading that key back by CPF.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import br.gov.tordetra.sunce.dnit.sgo.injection.provider.UsuarioBCProvider;

import com.google.inject.ProvidedBy;

@ProvidedBy(UsuarioBCProvider.class)
public interface IUsuarioBC extends BC {

    String findChaveByCpf(String cpf);

    void registrar(String cpf, String chave);

}
