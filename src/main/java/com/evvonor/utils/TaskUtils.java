/*
 * Posts a parameter list to a URL on a new background thread, optionally behind a progress dialog,
 * then hands the response text to onPostExecute on the main thread. Subclasses override
 * onPostExecute and must call super to get the dialog dismissed. The dialog lives in one field, so
 * running the same instance twice replaces it.
 */
package com.evvonor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 后台线程POST参数，结果回到主线程的onPostExecute(null表示请求失败)
 */
public class TaskUtils {
	private static final String TAG = TaskUtils.class.getSimpleName();
	private final Context context;
	private final String url;
	private final List<NameValuePair> params;
	private final boolean showDialog;
	private final String dialogInfo;
	private ProgressDialog dialog;

	public TaskUtils(Context context, String url, List<NameValuePair> params,
			boolean showDialog, String dialogInfo) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.showDialog = showDialog;
		this.dialogInfo = dialogInfo;
	}

	public void run() {
		// A dialog needs an Activity window, so other contexts get none. The last argument, false,
		// stops the user from cancelling it.
		if (showDialog && context instanceof Activity) {
			dialog = ProgressDialog.show(context, null, dialogInfo, true, false);
		}
		// Bound to the main looper rather than the caller's, so run can be started from any
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					result = HttpPostUtils.post(url, params);
				} catch (Exception e) {
					MyLog.e(TAG, "post failed: " + e, MyLog.getLine());
				}
				// Copied into a final local so the inner Runnable can capture it. After an
				// exception it stays null.
				final String answer = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(answer);
					}
				});
			}
		}).start();
	}

	protected void onPostExecute(String result) {
		// The isShowing check leaves alone a dialog that was never shown or is already gone.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
