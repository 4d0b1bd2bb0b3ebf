/*
 * Starts BaixarAtualizacaoService on creation, passing this activity and its launching Intent; the
 * activity sets no layout of its own.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.activity;

import android.os.Bundle;

import br.gov.tordetra.sunce.dnit.sgo.service.BaixarAtualizacaoService;

import roboguice.activity.RoboActivity;

public class BaixarAtualizacaoActivity extends RoboActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		BaixarAtualizacaoService atualizacaoService = new BaixarAtualizacaoService(this, getIntent());
		atualizacaoService.execute();
	}

}
