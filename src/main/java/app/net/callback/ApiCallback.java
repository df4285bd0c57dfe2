/*
 * Callback contract that every request-result class below implements. Unlike PayOrderData's int,
 * onFailure receives the code as a String.
 */
package app.net.callback;

/**
 * Result of one request to the app's server, delivered on the main thread: onSuccess gets the
 * reply's data (parsed into the class asked for, else a JSONArray / JSONObject / String), onFailure
 * the server's code and message (or the transport error's).
 */
public interface ApiCallback {
    void onSuccess(Object data);

    void onFailure(String code, String msg, String data);
}
