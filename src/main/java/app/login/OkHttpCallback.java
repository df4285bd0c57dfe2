/*
 * Writes an OkHttp response into a file and reports to a DownloadCallback, with every call coming
 * from OkHttp's thread. A failed request, an error status and a failed write all end in onError,
 * and a partially written file is deleted.
 */
package app.login;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams a download's body to dir/fileName, reporting progress, then the file or the error.
 */
public class OkHttpCallback implements Callback {
    public final HttpHelper helper;
    public final HttpHelper.DownloadCallback callback;
    public final String dir;
    public final String fileName;

    public OkHttpCallback(HttpHelper helper, HttpHelper.DownloadCallback callback, String dir, String fileName) {
        this.helper = helper;
        this.callback = callback;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = new File(dir, fileName);
        try (ResponseBody body = response.body()) {
            // An error status or a missing body is thrown into the same catch as a write error, so
            // all three share one failure path.
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // done * 100 is computed as a long before the division, so 4096 of 8192 bytes
                    // gives 50. contentLength is -1 when unknown, and then no progress is
                    // reported.
                    if (total > 0) callback.onProgress((int) (done * 100 / total));
                }
            }
        } catch (IOException e) {
            // Removes whatever part was written, so a failed download leaves no truncated file
            // under fileName.
            file.delete();
            callback.onError(e);
            return;
        }
        // This call is outside the try, so an exception thrown from onSuccess is not reported as a
        // download error.
        callback.onSuccess(file);
    }
}
