package testing;

import app.net.callback.ApiCallback;

/** Keeps what a request hands its callback on the main thread. */
public class Reply implements ApiCallback {
    public Object data;
    public String code, msg;
    public boolean done;

    @Override
    public void onSuccess(Object data) {
        this.data = data;
        done = true;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        done = true;
    }

    /** Waits for the reply and returns its data (null after a failure). */
    public Object await() throws InterruptedException {
        TestBackend.await(() -> done);
        return data;
    }
}
