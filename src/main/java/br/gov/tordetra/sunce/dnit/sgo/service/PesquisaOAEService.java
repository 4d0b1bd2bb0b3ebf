/*
 * Searches OAE records by up to eight optional text filters, running the query off the UI thread
 * behind a wait popup and reporting to a PesquisaListener. pesquisar turns each filter from text
 * into its typed value, where null or empty means no filter. It builds a PesquisaObraParametro and
 * passes it to the injected IObraBC. Any RuntimeException from parsing or from the query is stored
 * in motivoFalha. onPostExecute checks motivoFalha and calls either onSucesso with the list or
 * onFalha with the reason.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.content.Context;
import android.os.AsyncTask;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.business.IObraBC;
import br.gov.tordetra.sunce.dnit.sgo.domain.Obra;
import br.gov.tordetra.sunce.dnit.sgo.dto.PesquisaObraParametro;
import br.gov.tordetra.sunce.dnit.sgo.util.InjectUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.view.listener.PesquisaListener;

import com.google.inject.Inject;

import java.util.List;

public class PesquisaOAEService extends AsyncTask<String, Void, List<Obra>> {
    
    /**
     * Filled by the InjectUtil call in the constructor, so it is set before execute can run.
     */
    @Inject
    private IObraBC obraBC;
    
    private PopupEspera popupEspera;
    
    private Context contexto;
    
    private PesquisaListener listener;
    
    /**
     * Null unless doInBackground caught an exception. An AsyncTask instance runs only once, so the
     * field is never reset.
     */
    private String motivoFalha;
    
    public PesquisaOAEService(Context contexto, PesquisaListener listener) {
        this.contexto = contexto;
        this.listener = listener;
        InjectUtil.doInjection(this, this.contexto);
    }
    
    @Override
    protected void onPreExecute() {
        // The popup is created on the UI thread just before the background work starts.
        popupEspera = new PopupEspera(contexto, R.string.msg_aguarde, R.string.msg_carregando);
        popupEspera.setTask(this);
        popupEspera.exibir();
    }
    
    /**
     * A filter the search cannot take (a code too long for its type) or a database error is
     * reported to the listener as a failure, with the exception's message, or its description when
     * it has none.
     */
    @Override
    protected List<Obra> doInBackground(String... params) {
        try {
            return pesquisar(params);
        } catch (RuntimeException e) {
            // For example, Long.valueOf("12a") fails with the message For input string: "12a".
            motivoFalha = e.getMessage() != null ? e.getMessage() : e.toString();
            // The list is null here, but onPostExecute decides by motivoFalha and ignores the
            // list.
            return null;
        }
    }
    
    private List<Obra> pesquisar(String... params) {
        
        // execute must receive all eight values in this order. With fewer, the index throws, and
        // doInBackground reports it as a failure.
        String codigoMobile = params[0];
        String codigoIntegracao = params[1];
        String nomeObra = params[2];
        String idUF = params[3];
        String idVia = params[4];
        String kmInicial = params[5];
        String kmFinal = params[6];
        String codigoStatus = params[7];
        
        final Long codigoMobileParam;
        // Null or empty becomes null (no filter). Non-numeric text makes valueOf throw
        // NumberFormatException, which doInBackground reports as a failure.
        if(codigoMobile != null && !codigoMobile.isEmpty()) {
            codigoMobileParam = Long.valueOf(codigoMobile);
        } else {
            codigoMobileParam = null;
        }

        final Integer codigoIntegracaoParam;
        if(codigoIntegracao != null && !codigoIntegracao.isEmpty()) {
            // Integer limits apply: "3000000000" is above 2147483647, so parsing it throws.
            codigoIntegracaoParam = Integer.valueOf(codigoIntegracao);
        } else {
            codigoIntegracaoParam = null;
        }

        final String nomeObraParam;
        // The name is passed exactly as typed, with no trimming, so a string of spaces still acts
        // as a filter.
        if (nomeObra != null && !nomeObra.isEmpty()) {
            nomeObraParam = nomeObra;
        } else {
            nomeObraParam = null;
        }

        final Long idUFParam;
        if (idUF != null && !idUF.isEmpty()) {
            idUFParam = Long.valueOf(idUF);
        } else {
            idUFParam = null;
        }

        final Long idViaParam;
        if (idVia != null && !idVia.isEmpty()) {
            idViaParam = Long.valueOf(idVia);
        } else {
            idViaParam = null;
        }

        final Double kmInicialParam;
        // Double.valueOf accepts "12.5" or "1e3", but a comma decimal such as "12,5" throws.
        if (kmInicial != null && !kmInicial.isEmpty()) {
            kmInicialParam = Double.valueOf(kmInicial);
        } else {
            kmInicialParam = null;
        }

        final Double kmFinalParam;
        if (kmFinal != null && !kmFinal.isEmpty()) {
            kmFinalParam = Double.valueOf(kmFinal);
        } else {
            kmFinalParam = null;
        }

        final Integer idStatusParam;
        if (codigoStatus != null && !codigoStatus.isEmpty()) {
            idStatusParam = Integer.valueOf(codigoStatus);
        } else {
            idStatusParam = null;
        }
        
        // The arguments must follow the constructor's order: mobile code, integration code, name,
        // UF, road, initial km, final km, status.
        PesquisaObraParametro pesqObraDto = new PesquisaObraParametro(codigoMobileParam,
                codigoIntegracaoParam, nomeObraParam, idUFParam,
                idViaParam, kmInicialParam, kmFinalParam, idStatusParam);
        List<Obra> obras = obraBC.pesquisarPorCriterio(pesqObraDto);
        return obras;
    }
    
    @Override
    protected void onPostExecute(List<Obra> obras) {
        popupEspera.fechar();
        // Success is decided only by motivoFalha, so a query that returns null still reaches
        // onSucesso with null.
        if (motivoFalha == null) {
            listener.onSucesso(obras);
        } else {
            listener.onFalha(motivoFalha);
        }
    }
    
    @Override
    protected void onCancelled() {
        // After cancel, onPostExecute is skipped, so the popup is closed here.
        popupEspera.fechar();
        listener.onCancelamento();
    }
    
}
