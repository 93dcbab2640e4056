package callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The callback of an {@link http.HttpRequest}: the body is parsed in the background by
 * {@link #parseNetworkResponse}, then {@link #onResponse} or {@link #onError} runs on the main
 * thread. A failed parse reaches onError.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(T response, int id) {
    }
}
