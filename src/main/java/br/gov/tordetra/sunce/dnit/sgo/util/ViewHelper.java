package br.gov.tordetra.sunce.dnit.sgo.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;

/**
 * Métodos util para componentes Visuais
 *
 */
public final class ViewHelper {
	
    /**
     * Retorna a view pai de uma view.
     */
    public static ViewGroup getParent(View view) {
        // Returns null for a detached view. Throws ClassCastException if the parent exists but is
        // not a ViewGroup.
        return ( (ViewGroup) view.getParent() );
    }
    
    /**
     * Remove views de seus parents
     * @param views
     */
    public static void removeView(View ... views) {
    	for (View view : views) {
    		ViewGroup parent = getParent(view);
    		if(parent!=null)
    			parent.removeView(view);
		}
    }
    
    /**
     * Substitui uma view por uma nova, mantendo a ordem e corrigindo a posição de 
     * sua label.
     * 
     * Se a nova View possuir dimensões diferentes, é necessário atribuir os layouts
     *  params manualmente 
     * @param currentView
     * @param newView
     */
    public static void replaceView(View currentView, View newView) {
    	replaceView(currentView, newView, true);
    }

    /**
     * Substitui uma view por uma nova, mantendo a ordem e realizando tratamento
     * de sua view label
     * @param currentView
     * @param newView
     * @param fixLabelPosition se true, tenta corrigir o texto e as margens da label
     * de acordo com o campo substituto
     */
    public static void replaceView(View currentView, View newView , boolean fixLabelPosition) {
        ViewGroup parent = getParent(currentView);
        if(parent != null) {
            // The index is taken before the removal so the new view goes into the same slot.
            int currentViewIndex = parent.indexOfChild(currentView);

            if(fixLabelPosition) {
                // The label is taken to be the sibling just before the field. At index 0 this is
                // -1, getChildAt returns null, and the label is left alone.
                int labelIndex = currentViewIndex - 1;
                View labelView = parent.getChildAt(labelIndex);
                if(labelView != null && labelView instanceof TextView) {
                    TextView labeltext = (TextView) labelView;
                    // Both views must already carry LinearLayout.LayoutParams, otherwise the cast
                    // or the margin reads fail.
                    LinearLayout.LayoutParams labelLayoutParams = (LinearLayout.LayoutParams) labeltext.getLayoutParams();
                    LinearLayout.LayoutParams newViewLayoutParams = (LinearLayout.LayoutParams) newView.getLayoutParams();

                    String labelTextValue = labeltext.getText().toString();
                    if(!StringUtil.isEmpty(labelTextValue) && labelTextValue.endsWith("*")) {
                        // Drops the last two characters, e.g. "Nome *" becomes "Nome".
                        labeltext.setText(labelTextValue.subSequence(0, labelTextValue.length() - 2));
                    }

                    //se não for a primeira view, ajusta margem esquerda da label
                    if(labelIndex!=0){
                        labelLayoutParams.leftMargin += newViewLayoutParams.leftMargin;
                        labelLayoutParams.rightMargin += newViewLayoutParams.leftMargin;
                    }

                    // The label's bottom margin always follows the new field's top margin. Its own
                    // top margin follows only when the heights match.
                    labelLayoutParams.bottomMargin = newViewLayoutParams.topMargin;
                    if (labelLayoutParams.height == newViewLayoutParams.height) {
                        labelLayoutParams.topMargin = newViewLayoutParams.topMargin;
                    }
                    labeltext.setLayoutParams(labelLayoutParams);
                }
            }
            //remove a view original e substitui pela nova
            removeView(currentView);
            // newView must not already have a parent, or addView throws IllegalStateException.
            parent.addView(newView, currentViewIndex);
        }
    }

	/**
	 * Converte um valor DP para PX de acordo com a densidade do dispositivo.
	 * @param value
	 * @return
	 */
	public static int dpToPx(float value) {
		// Uses the system density and truncates the result, e.g. 15dp at density 2.0 gives 30px,
		// and 1.5dp at density 1.5 gives 2px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
	}

	public static void shortToast(String message){
		Toast.makeText(MainApplication.getContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	public static void longToast(String message){
		Toast.makeText(MainApplication.getContext(), message, Toast.LENGTH_LONG).show();
	}
	
	public static void show(View... views){
		changeVisibility(View.VISIBLE, views);
	}
	
	public static void hide(View... views){
		changeVisibility(View.GONE, views);
	}
	
	public static void invisible(View... views){
		changeVisibility(View.INVISIBLE, views);
	}
	
	public static void disable(View... views){
		changeEnableState(false, views);
	}
	
	public static void enable(View... views){
		changeEnableState(true, views);
	}

	private static void changeEnableState(boolean enable, View... views){
		// A null or empty array does nothing. A null element inside the array throws.
		if(views!=null && views.length>0){
			for (View view : views) {
				view.setEnabled(enable);
			}
		}
	}
	
	private static void changeVisibility(int visibility, View... views){
		if(views!=null && views.length>0){
			for (View view : views) {
				view.setVisibility(visibility);
			}
		}
	}
	
	/**
	 * Mostra uma view e esconde outra
	 * @param toShow view que será exibida. Será aplicado o visibility VISIBLE
	 * @param toHide view que será substituida. Será aplicado o visibility GONE
	 */
	public static void showAndHide(View toShow, View toHide){
		// If either view is null, neither one changes.
		if(toShow!=null && toHide!=null){
			show(toShow);
			hide(toHide);
		}
		
	}

	private ViewHelper(){
		//não instanciar
	}
	
	
}
