/*
 * Sends a list of records to the server one after another, each inside its own database
 * transaction, and shows progress in a wait popup supplied by the caller. Records of type OAE go
 * to the work-send task; all others go to the inspection-send task. When a work fails to send, its
 * mobile code is remembered, so inspections of that work that come later are flagged before their
 * own send. The records, each holding its result, go to the EnvioResultHandler together with the
 * success and error counts, both after a normal finish and after cancellation.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.app.MainApplication;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.enumeration.EnumTipoRegistro;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.InjectUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.EnvioResultHandler;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.ws.RegistroEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.ResultadoEnvio;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.EnviarDadosTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.EnviarInspecaoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.EnviarObraTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.EnvioTaskResult;

import java.util.ArrayList;
import java.util.List;

public class EnviarDadosService extends AsyncTask<Void, String, EnvioTaskResult> {
    
    private int registrosCount;
    private List<RegistroEnvio> registros;
    /**
     * Holds the mobile codes of works that failed in this run. An inspection is flagged only if
     * its work appears earlier in the list than the inspection.
     */
    private List<Long> idsObrasComFalhaEnvio;
    /**
     * Incremented before each progress message, so the first record shows as 1.
     */
    private int sequence = 0;
    private int errorCount = 0;
    private int successCount = 0;
    private PopupEspera popupEspera;
    private Context context;
    private EnviarDadosTask obraTask;
    private EnviarDadosTask inspecaoTask;
    private EnvioResultHandler resultHandler;

    public EnviarDadosService(PopupEspera popupEspera, List<RegistroEnvio> registros, EnvioResultHandler resultHandler) {
    	this.context = MainApplication.getContext();
        this.popupEspera = popupEspera;
        this.registros =  registros;
        this.resultHandler = resultHandler;
        // Captured once as the total for the progress text.
        registrosCount = registros.size();
        idsObrasComFalhaEnvio = new ArrayList<Long>();
        obraTask = new EnviarObraTask();
        // Each task is built once, gets its dependencies injected here, and is then reused for
        // every record.
        InjectUtil.doInjection(obraTask, context);
        inspecaoTask = new EnviarInspecaoTask();
        InjectUtil.doInjection(inspecaoTask, context);
    }
    
    @Override
    protected void onPreExecute() {
        popupEspera.setTask(this);
        popupEspera.exibir();
    }
    
    @Override
    protected EnvioTaskResult doInBackground(Void... params) {
        for (RegistroEnvio registro : registros) {
            // Cancellation and loss of authentication are checked only between records, so a
            // record already being sent finishes first.
            if (isCancelled() || !Seguranca.getInstance().isAutenticado()) {
                break;
            }
            try {
                // Each record has its own transaction. The finally block ends it and closes the
                // database even when the send throws, so one failure does not stop the loop.
                Transacao.openDatabase();
                Transacao.begin();
                executarEnvio(registro);
                Transacao.commit();
            } catch (Exception e) {
                errorCount++;
                // The generic ER004 message is appended to the result the record already holds.
                registro.getResultadoEnvio().addErro(context.getString(R.string.ER004));
                Log.e("", ExceptionUtil.getStackTraceString(e));
            } finally {
                Transacao.end();
                Transacao.closeDataBase();
            }
        }
        //se fez um new ArrayList aqui garante que nao sera atualizado
        return new EnvioTaskResult(new ArrayList<RegistroEnvio>(registros), successCount, errorCount);
    }

    private void executarEnvio(final RegistroEnvio registro) {
        // Called on the worker thread; onProgressUpdate shows the text on the UI thread. For
        // example, the third of 10 records shows "Enviando registro [3/10]".
        publishProgress(String.format("Enviando registro [%d/%d]", ++sequence, registrosCount));
        EnviarDadosTask enviarTask = getTask(registro.getTipo());
        // The mark is set before the task runs, so the task receives a record that already carries
        // it.
        if (!registro.isObra() && idsObrasComFalhaEnvio.contains(registro.getCodigoObra())) {
            registro.obraPendenteEstaComFalhaDeEnvio();
        }
        ResultadoEnvio resultadoEnvio = enviarTask.executar(registro);
        registro.setResultadoEnvio(resultadoEnvio);
        if (!resultadoEnvio.enviadoComSucesso()) {
            errorCount++;
            if (registro.isObra()) {
                // Stores the work's mobile code, which is the value later inspections return from
                // getCodigoObra.
                idsObrasComFalhaEnvio.add(registro.getCodigoMobile());
            }
        } else {
            successCount++;
        }
    }
    
    private EnviarDadosTask getTask(EnumTipoRegistro tipo) {
        return tipo.equals(EnumTipoRegistro.OAE) ? obraTask : inspecaoTask;
    }
    
    @Override
    protected void onPostExecute(EnvioTaskResult result) {
    	resultHandler.processarResultado(result);
    }
    
    @Override
    protected void onCancelled(EnvioTaskResult result) {
    	// Gets the partial result built after the loop broke off. It is marked cancelled and then
    	// goes to the same handler as a normal finish.
    	result.setTaskCancelada(Boolean.TRUE);
    	resultHandler.processarResultado(result);
    }
    
    @Override
    protected void onProgressUpdate(String... values) {
        popupEspera.alterarMensagem(values[0]);
    }
    
    /**
     * Counts failed sends and caught exceptions together.
     */
    public int getErrorCount() {
        return errorCount;
    }

}
