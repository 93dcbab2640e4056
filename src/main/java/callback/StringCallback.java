package callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Delivers the body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onErrorMessage(e == null ? null : e.getMessage());
    }

    /** A failed request, with its message (null when there is none). */
    public void onErrorMessage(String errorMessage) {
    }
}
