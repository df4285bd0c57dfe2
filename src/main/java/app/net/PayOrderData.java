/*
 * Generic reply envelope: the caller picks the payload type T, and isSuccess looks at the code
 * alone.
 */
package app.net;

/**
 * The server's reply envelope: code 200 is success, msg the message shown to the user, data the
 * payload.
 */
public class PayOrderData<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
