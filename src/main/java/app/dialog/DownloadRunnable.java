/*
 * Starts an asynchronous OkHttp download for a DownloadProgressDialog and routes its results back.
 * Progress is posted to the UI thread. An error or a success reports to the dialog's callback,
 * with the message or the saved file path, and then dismisses the dialog.
 */
package app.dialog;

import android.app.Activity;

import java.io.File;

import okhttp3.Request;

import app.login.HttpHelper;
import app.login.OkHttpCallback;
import app.login.StoragePaths;

public class DownloadRunnable implements Runnable {
    public final DownloadProgressDialog task;
    public final String fileName;

    public DownloadRunnable(DownloadProgressDialog task, String fileName) {
        this.task = task;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // Creates the shared HttpHelper on first use.
        if (HttpHelper.instance == null) {
            HttpHelper.instance = new HttpHelper();
        }

        HttpHelper.DownloadCallback callback = new HttpHelper.DownloadCallback() {
            // The cast to Activity means the dialog's context must be an Activity for progress
            // updates.
            @Override
            public void onProgress(int progress) {
                ((Activity) DownloadRunnable.this.task.context).runOnUiThread(new DownloadProgressRunnable(new DownloadProgressDialog.ProgressHolder(DownloadRunnable.this), progress));
            }

            @Override
            public void onError(Exception e) {
                // Unlike onProgress, onError and onSuccess are not posted through runOnUiThread.
                DownloadRunnable.this.task.callback.error(e.getMessage());
                DownloadRunnable.this.task.dialog.dismiss();
            }

            @Override
            public void onSuccess(File file) {
                DownloadRunnable.this.task.callback.onDownloaded(file.getPath());
                DownloadRunnable.this.task.dialog.dismiss();
            }
        };
        // Downloads task.fileUrl; fileName is only handed to OkHttpCallback along with the save
        // directory.
        Request request = new Request.Builder().url(this.task.fileUrl).build();
        // enqueue returns at once; the response is handled asynchronously by OkHttpCallback.
        HttpHelper.instance.client.newCall(request).enqueue(new OkHttpCallback(HttpHelper.instance, callback, StoragePaths.getCameraDir(), this.fileName));
    }
}
