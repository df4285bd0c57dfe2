/*
 * Posted to the UI thread by DownloadRunnable's progress callback. It writes one progress value
 * onto the DownloadProgressDialog, reached through the holder, as a percent label and a bar
 * position.
 */
package app.dialog;

public class DownloadProgressRunnable implements Runnable {
    public final DownloadProgressDialog.ProgressHolder parent;
    public final int progress;

    public DownloadProgressRunnable(DownloadProgressDialog.ProgressHolder parent, int progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Example: a progress of 42 shows "42%" and moves the bar to 42.
        this.parent.runnable.task.progressText.setText(this.progress + "%");
        this.parent.runnable.task.progressBar.setProgress(this.progress);
    }
}
