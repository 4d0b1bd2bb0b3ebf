/*
 * Launched by SGOMobile for REQUEST_VERIFICAR_ATUALIZACAO, it passes itself and the intent that
 * started it to VerificarAtualizacaoService and starts that service at creation.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.os.Bundle;

import br.gov.tordetra.sunce.dnit.sgo.service.VerificarAtualizacaoService;

import roboguice.activity.RoboActivity;

public class VerificarAtualizacaoActivity extends RoboActivity {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VerificarAtualizacaoService verificarAtualizacaoService = new VerificarAtualizacaoService(this, getIntent());
        verificarAtualizacaoService.execute();
    }
}
