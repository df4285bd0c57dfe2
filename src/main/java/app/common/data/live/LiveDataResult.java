/*
 * Wraps one reply. data is also null on an HTTP error status, since such a reply has no parsed
 * body.
 */
package app.common.data.live;

/**
 * What the LiveData endpoints of ApiClient emit: data holds the reply (an app.net.PayOrderData), or
 * null when the request failed.
 */
public class LiveDataResult<T> {
    public T data;

    public LiveDataResult(T data) {
        this.data = data;
    }
}
