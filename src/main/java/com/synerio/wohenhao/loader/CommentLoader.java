/*
 * Runs each comment action on an AsyncTask whose background step returns null, then hands that
 * null result to the given callback on the main thread. Like, delete, comment, reply and zan all
 * go through runTask. Cancel goes to cancelTask, which does nothing.
 */
package com.synerio.wohenhao.loader;

import android.os.AsyncTask;

import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.listener.ResultCallback;

public class CommentLoader {
	private WhenhaoApplication application;

	public CommentLoader() {
		application = WhenhaoApplication.getInstanceApplication();
	}

	public void onLike(ResultCallback response) {
		runTask(response);
	}

	public void onDelete(ResultCallback callback) {
		runTask(callback);
	}

	public void onCancel(ResultCallback response) {

		cancelTask(response);
	}

	public void onComment(ResultCallback callback) {

		runTask(callback);
	}


	public void onReply(ResultCallback callback) {
		runTask(callback);
	}


	public void onZan(ResultCallback callback) { // zan
		runTask(callback);
	}

	private void cancelTask(ResultCallback response) {

	}

	/**
	 * A new task is created for each call. The callback must not be null, because onPostExecute
	 * calls it without a check.
	 */
	private void runTask(final ResultCallback callback) {
		new AsyncTask<Object, Integer, Object>() {
			@Override
			protected Object doInBackground(Object... objects) {
				return null;
			}

			@Override
			protected void onPostExecute(Object response) {
				callback.onResult(response);
			}

		}.execute();
	}
}
