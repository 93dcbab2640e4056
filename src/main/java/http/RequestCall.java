/*
 * Wraps one built OkHttp request with optional per-call timeouts and runs it asynchronously. The
 * timeout setters chain and must be called before execute, because client() reads them when
 * execute enqueues the call. Network failures, cancels, non-2xx statuses and parse exceptions all
 * go through deliverError to onError, and a parsed result goes to onResponse, both posted to the
 * main looper.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import callback.Callback;
import network.HttpClientHolder;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. {@link #execute(Callback)} runs it in the background on the app's
 * OkHttpClient ({@link HttpClientHolder}) and delivers the parsed result, or the error, to the
 * callback on the main thread.
 */
public class RequestCall {

    /**
     * Bound to the main looper and shared by every instance, so callback methods run on the UI
     * thread rather than on OkHttp's worker thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    /**
     * Zero or negative means the shared client's own timeout is kept.
     */
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    /**
     * Returns the shared client itself when no timeout is positive. Otherwise newBuilder derives a
     * client that shares its connection pool. E.g. readTimeOut(5000) with the others left at 0
     * gives a 5 s read timeout and the shared connect and write timeouts.
     */
    private OkHttpClient client() {
        OkHttpClient client = HttpClientHolder.getOkHttpClient();
        if (connTimeOut <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    /** Runs the request asynchronously; a null callback only sends it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final Callback<?> typedCallback) {
        final Callback callback = typedCallback;
        // The same id of 0 is passed to the parser and to every callback method.
        final int id = 0;
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call canceled after its response arrived is reported as an error and is
                    // not parsed.
                    if (call.isCanceled()) {
                        deliverError(callback, call, new IOException("Canceled"), id);
                        return;
                    }
                    // Only codes 200 to 299 pass; a 404, for example, becomes an IOException
                    // naming code 404.
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response's code is : " + response.code()), id);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    // Parsing runs on OkHttp's background thread and only the delivery is posted.
                    // A parser exception lands in the catch and reaches onError.
                    final Object result = callback.parseNetworkResponse(response, id);
                    MAIN.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    deliverError(callback, call, e, id);
                } finally {
                    // Runs on every path, including the early returns, so the parser must finish
                    // reading the body before it returns.
                    response.close();
                }
            }
        });
    }

    /**
     * With a null callback, the error is dropped.
     */
    private static void deliverError(final Callback<?> callback, final Call call, final Exception e, final int id) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> callback.onError(call, e, id));
    }
}
