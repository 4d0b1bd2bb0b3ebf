/*
 * Runs the initial data load off the UI thread: first a fixed sequence of reference-data tasks,
 * each in its own database transaction, then the obras and inspeções load in a single transaction.
 * Progress text is pushed into a wait popup, and the outcome message is prepared in a
 * PopupInformativo that onPostExecute shows. If the session expires mid-load, the failing task's
 * index is kept, the user is cleared from Seguranca and the task is cancelled. The UI thread then
 * asks the user to log in again, carrying that index, which the two-argument constructor accepts
 * as the starting point.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.database.Transacao;
import br.gov.tordetra.sunce.dnit.sgo.exception.CargaException;
import br.gov.tordetra.sunce.dnit.sgo.exception.SessaoExpiradaException;
import br.gov.tordetra.sunce.dnit.sgo.security.Seguranca;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.util.InjectUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.AutenticacaoActivity;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupInformativo;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CargaBasicaTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarAspectoEspecialTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarCausaProvavelTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarDanoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarDeficienciaFuncionalTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarElementoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarEmpresaTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarEstabilidadeConservacaoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarExtensaoRelativaTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarFuncaoElementoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarInspecaoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarInsuficienciaEstruturalTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarMunicipioTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarNaturezaTransposicaoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarObraTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarPnvTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarSistemaConstrutivoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarTipoAdministracaoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarTipoEstruturaTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarTipoMonitoramentoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarTipoRegiaoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarTipoTracadoTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarTipoTremTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarUfTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarUnidadeMedidaTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarUnidadeTask;
import br.gov.tordetra.sunce.dnit.sgo.ws.task.CarregarViaTask;

import java.util.ArrayList;
import java.util.List;

public class CarregarDadosService extends AsyncTask<Void, String, Void> {

  private Activity activity;

  /**
   * Ordered reference-data loaders; a task's position is the taskIndex saved on session expiry, so
   * the order must stay the same between runs.
   */
  private List<CargaBasicaTask<?>> tasks;

  private CarregarObraTask cargaTaskObra;

  private CarregarInspecaoTask cargaTaskInspecao;

  private PopupEspera popupEsperaCarga;

  private PopupInformativo popupInformativo;

  /**
   * Position in tasks where the basic load starts: 0 for a full load, a saved index to resume, and
   * null to skip the basic data and load only obras and inspeções.
   */
  private Integer taskIndex;

  public CarregarDadosService(final Activity activity) {
    this(activity, 0);
  }

  public CarregarDadosService(final Activity activity, final Integer taskIndex) {
    this.activity = activity;
    this.taskIndex = taskIndex;
    cargaTaskObra = new CarregarObraTask();
    InjectUtil.doInjection(cargaTaskObra, activity);
    cargaTaskInspecao = new CarregarInspecaoTask();
    InjectUtil.doInjection(cargaTaskInspecao, activity);
    popupEsperaCarga = new PopupEspera(activity, R.string.msg_carga, Integer.valueOf(R.string.msg_carregando_dados));
    // Created with empty text; doInBackground sets the real message before onPostExecute shows it.
    popupInformativo = new PopupInformativo(activity, R.string.msg_carga, "");
    inicializarTasks();
  }

  private void inicializarTasks() {
    tasks = new ArrayList<>();
    tasks.add(new CarregarAspectoEspecialTask());
    tasks.add(new CarregarCausaProvavelTask());
    tasks.add(new CarregarFuncaoElementoTask());
    tasks.add(new CarregarElementoTask());
    tasks.add(new CarregarUnidadeMedidaTask());
    tasks.add(new CarregarDanoTask());
    tasks.add(new CarregarDeficienciaFuncionalTask());
    tasks.add(new CarregarEmpresaTask());
    tasks.add(new CarregarEstabilidadeConservacaoTask());
    tasks.add(new CarregarExtensaoRelativaTask());
    tasks.add(new CarregarInsuficienciaEstruturalTask());
    tasks.add(new CarregarUnidadeTask());
    tasks.add(new CarregarUfTask());
    tasks.add(new CarregarMunicipioTask());
    tasks.add(new CarregarNaturezaTransposicaoTask());
    tasks.add(new CarregarViaTask());
    // Unlike the other loaders, the PNV task is passed through InjectUtil with the activity before
    // it is queued.
    final CarregarPnvTask carregarPnvTask = new CarregarPnvTask();
    InjectUtil.doInjection(carregarPnvTask, activity);
    tasks.add(carregarPnvTask);
    tasks.add(new CarregarSistemaConstrutivoTask());
    tasks.add(new CarregarTipoAdministracaoTask());
    tasks.add(new CarregarTipoEstruturaTask());
    tasks.add(new CarregarTipoMonitoramentoTask());
    tasks.add(new CarregarTipoRegiaoTask());
    tasks.add(new CarregarTipoTracadoTask());
    tasks.add(new CarregarTipoTremTask());
  }

  @Override
  protected void onPreExecute() {
    popupEsperaCarga.setTask(this);
    popupEsperaCarga.exibir();
  }

  @Override
  protected Void doInBackground(final Void... params) {
    try {
      executarCarga();
      // Reached only if both load phases finished without throwing.
      popupInformativo.setIdMensagem(R.string.IN001);
    } catch (final CargaException e) {
      popupInformativo.setMensagem(e);
    } catch (final SessaoExpiradaException e) {
      // The re-login prompt is posted to the UI thread because this code runs on the worker.
      // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so only the wait
      // popup closes and the outcome popup is not shown.
      Seguranca.getInstance().setUsuario(null);
      final Integer taskIndex = e.getTaskIndex();
      final CarregarAposExpiracao sequenciaCarga = new CarregarAposExpiracao(taskIndex);
      activity.runOnUiThread(sequenciaCarga);
      cancel(true);
    } catch (final Exception e) {
      popupInformativo.setIdMensagem(R.string.ER004);
      Log.e("", ExceptionUtil.getStackTraceString(e));
    }
    return null;
  }

  private void executarCarga() throws SessaoExpiradaException {
    executarCargaDadosBasicos();
    executarCargaObrasInspecoes();
  }

  private void executarCargaDadosBasicos() throws SessaoExpiradaException {
    final int qtdTasks = tasks.size();
    // Each task commits on its own, so when the session expires at task i the tasks before it stay
    // saved; with 24 tasks resumed at index 5, the first progress text reads [6/24].
    if (taskIndex != null) {
      for (int i = taskIndex; i < qtdTasks; i++) {
        publishProgress("Carregando dados básicos [" + (i + 1) + "/" + qtdTasks + "]");
        final CargaBasicaTask<?> task = tasks.get(i);
        try {
          // Every open and begin here is matched by end and close in the finally block, which runs
          // even when the task throws.
          Transacao.openDatabase();
          Transacao.begin();
          task.executar();
          Transacao.commit();
        } catch (final SessaoExpiradaException e) {
          // Stamping the failing index lets a later run resume from this task instead of starting
          // again at 0.
          e.setTaskIndex(i);
          throw e;
        } finally {
          Transacao.end();
          Transacao.closeDataBase();
        }
      }
    }
  }

  private void executarCargaObrasInspecoes() throws SessaoExpiradaException {
    // Obras and inspeções share one transaction, and the load date returned by the obra task is
    // registered only after the inspeções load, so the date is recorded in the same commit as both
    // loads.
    try {
      Transacao.openDatabase();
      Transacao.begin();
      publishProgress(activity.getString(R.string.msg_carregando_oaes));
      final Long dataCargaAtual = cargaTaskObra.executar();
      publishProgress(activity.getString(R.string.msg_carregando_inspecoes));
      cargaTaskInspecao.executar();
      cargaTaskObra.registrarCarga(dataCargaAtual);
      Transacao.commit();
    } finally {
      Transacao.end();
      Transacao.closeDataBase();
    }
  }

  @Override
  protected void onCancelled() {
    // Also reached after a session expiry, when cancel(true) replaces the normal completion.
    popupEsperaCarga.fechar();
  }

  @Override
  protected void onPostExecute(final Void result) {
    popupEsperaCarga.fechar();
    popupInformativo.exibir();
  }

  @Override
  protected void onProgressUpdate(final String... values) {
    // Only the first published string is used; it replaces the popup text.
    popupEsperaCarga.alterarMensagem(values[0]);
  }

  /**
   * Runs on the UI thread after a session expiry: shows the expiry notice and, once confirmed,
   * opens AutenticacaoActivity for a result, passing the failing task's index as the 'taskIndex'
   * extra.
   */
  private final class CarregarAposExpiracao implements Runnable {

    private Integer task;

    public CarregarAposExpiracao(final Integer task) {
      this.task = task;
    }

    @Override
    public void run() {
      final PopupInformativo popup = new PopupInformativo(activity, R.string.msg_carga, R.string.msg_sessao_expirada);
      popup.setListenerConfirmacao(new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialog, final int which) {
          final Intent intent = new Intent(activity, AutenticacaoActivity.class);
          intent.putExtra("taskIndex", task);
          activity.startActivityForResult(intent, SGOMobile.REQUEST_AUTENTICACAO_SESSAO_EXPIRADA);
        }
      });
      popup.exibir();
    }
  }
}
