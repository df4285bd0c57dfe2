/*
 * Turns a media URL into a local file path for a caller and shows a full-width progress dialog
 * meanwhile. Anything not starting with "http" is treated as local and handed straight to the
 * callback. For a remote URL, the last path segment becomes the file name inside the camera
 * folder, and a file already stored there is reused without downloading. Otherwise a
 * DownloadRunnable is posted to the UI thread with this object and the file name, and the dialog
 * stays open.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hh.wallpaper.tutu.R;

import java.io.File;

import app.login.StoragePaths;

/**
 * 下载文件
 */
public class DownloadProgressDialog {

    public TextView progressText;
    public ProgressBar progressBar;

    public Dialog dialog;
    public Context context;
    public String fileUrl;
    public DownloadCallback callback;
    public View view;

    public DownloadProgressDialog(Context context, String fileUrl, DownloadCallback callback) {
        this.context = context;
        this.fileUrl = fileUrl;
        this.callback = callback;
        dialog = new Dialog(this.context, R.style.dialog);
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_download_progress, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        progressText = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.progressBar);
        dialog.show();
        dialog.setContentView(view);
        // Neither back nor an outside touch can close it, so it closes only through explicit
        // dismiss calls.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // fileUrl must be non-null. The test is a plain prefix match, so "https" URLs also count
        // as remote.
        if (!this.fileUrl.startsWith("http")) {
            this.callback.onDownloaded(this.fileUrl);
            dialog.dismiss();
        } else {
            String fileName = "";
            if (this.fileUrl.lastIndexOf("/") > 0) {
                fileName = this.fileUrl.substring(this.fileUrl.lastIndexOf("/") + 1);
            }
            String folder = StoragePaths.getCameraDir();
            // The folder and its parents are created before any path inside it is checked.
            if (!new File(folder).exists()) {
                new File(folder).mkdirs();
            }
            String downloadPath = folder + "/" + fileName;
            // A file of the same name already present counts as the finished download.
            if (new File(downloadPath).exists()) {
                this.callback.onDownloaded(downloadPath);
                dialog.dismiss();
            } else {
                ((Activity)this.context).runOnUiThread(new DownloadRunnable(this, fileName));
            }
        }
    }

    /**
     * The download whose dialog DownloadProgressRunnable updates.
     */
    public static class ProgressHolder {
        public final DownloadRunnable runnable;

        public ProgressHolder(DownloadRunnable runnable) {
            this.runnable = runnable;
        }
    }

    /**
     * onDownloaded can run inside the constructor, before the caller holds the new object.
     */
    public interface DownloadCallback {
        void onDownloaded(String path);

        void error(String message);
    }
}
