/*
 * Detects a horizontal swipe by comparing the touch x position at finger down with the one at
 * finger up. Callers read movimentoDetectado and getAcao once the gesture ends. onTouch always
 * returns false, so the view still handles the events itself.
 */
package br.gov.tordetra.sunce.dnit.sgo.view.listener;

import android.view.MotionEvent;
import android.view.View;

public class SwypeDetectorListener implements View.OnTouchListener {

    private static final int DISTANCIA_MINIMA = 100;
    
    public enum Acao { ED, DE, NENHUMA }
    
    private Acao movDetectado = Acao.NENHUMA;
    
    private float downX;
    
    private float upX;
    
    public boolean movimentoDetectado(){
    	return movDetectado != Acao.NENHUMA;
    }
    
    public Acao getAcao() {
		return movDetectado;
	}
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			// Cleared on each new press so the previous gesture's swipe is not reported again.
			movDetectado = Acao.NENHUMA;
			break;
		}
		case MotionEvent.ACTION_UP: {
			upX = event.getX();
			// Down at 300 and up at 150 gives 150, above 100, so DE; up at 450 gives -150, so ED;
			// a move of 100 or less leaves NENHUMA.
			float deltaX = downX - upX;
			// se o movimento foi maior que a distancia minima considerada
			if(Math.abs(deltaX) > DISTANCIA_MINIMA){
				// horizontal -> direita > esquerda
				if(deltaX > 0){
					movDetectado = Acao.DE;
				} else { // horizontal -> direita < esquerda
					movDetectado = Acao.ED;
				}
			}
			break;
		}
		}
		return false;
	}
    
}
