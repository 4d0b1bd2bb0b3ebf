/*
 * Downloads an APK from the URL carried in the starting intent while a wait popup tied to this
 * task is shown, then hands the saved file back to the activity as its result. The download runs
 * in a nested AsyncTask on the thread pool while the outer task waits for it. Any failure yields a
 * null file, which onPostExecute maps to RESULT_ERROR before finishing the activity.
 */
package br.gov.tordetra.sunce.dnit.sgo.service;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.R;
import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;
import br.gov.tordetra.sunce.dnit.sgo.view.activity.SGOMobile;
import br.gov.tordetra.sunce.dnit.sgo.view.dialog.PopupEspera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaixarAtualizacaoService extends AsyncTask<String, Void, File> {

	private Activity activity;
	
	private Intent intent;
	
	private PopupEspera popup;

	private String url;

	public BaixarAtualizacaoService(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
		// The intent must carry an 'urlAtualizacao' extra; it is read once here and later used by
		// the nested download.
		this.url = intent.getExtras().getString("urlAtualizacao");
	}

	@Override
	protected void onPreExecute() {
		this.popup = new PopupEspera(activity, R.string.msg_atualizacao, Integer.valueOf(R.string.msg_atualizando));
		popup.setTask(this);
		popup.exibir();
	}

	@Override
	protected File doInBackground(String... params) {
		// The download is delegated to a second task on THREAD_POOL_EXECUTOR, and get() blocks
		// this worker thread until it ends, so doInBackground still returns the finished file or
		// null.
		AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
			@Override
			protected File doInBackground(Void... params) {
				String path = Environment.getExternalStorageDirectory() + "/download/";
				try {
					String fileName = "SGOInspetorMobile.apk";
					URL url = new URL(BaixarAtualizacaoService.this.url);
					HttpURLConnection cx = (HttpURLConnection) url
							.openConnection();
					cx.setRequestMethod("GET");
					cx.setDoOutput(false);
					cx.connect();

					File dir = new File(path);
					// mkdirs creates the download folder if needed; because the file name is
					// fixed, each download overwrites the previous file.
					dir.mkdirs();

					File file = new File(dir, fileName);
					FileOutputStream fos = new FileOutputStream(file);

					InputStream is = null;
					try {
						is = cx.getInputStream();

						byte[] buffer = new byte[1024];
						int len1 = 0;
						// Copies in 1 KB chunks until read returns -1 at end of stream, writing
						// only the len1 bytes actually read.
						while ((len1 = is.read(buffer)) != -1) {
							fos.write(buffer, 0, len1);
						}
					} finally {
						// Nested finally blocks make the input stream close and the connection
						// disconnect even if closing the file stream throws.
						try {
							fos.close();
						} finally {
							if (is != null) {
								is.close();
							}
							cx.disconnect();
						}
					}
					
					return new File(path + "/" + fileName);
				} catch (Exception e) {
					Log.e("", ExceptionUtil.getStackTraceString(e), e);
					return null;
				}
			}
		};
		
		try {
			return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
		} catch (Exception e) {
			Log.e("", ExceptionUtil.getStackTraceString(e), e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		popup.fechar();
		// A null file covers both a failed download and a failure while waiting on it; on success
		// the File itself goes into the 'fileApk' extra.
		if (file == null) {
			activity.setResult(SGOMobile.RESULT_ERROR, this.intent);
		} else {
			this.intent.putExtra("fileApk", file);
			activity.setResult(Activity.RESULT_OK, this.intent);
		}
		activity.finish();
	}

	@Override
	protected void onCancelled() {
		this.popup.fechar();
	}
}
