package callback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Delivers the whole body as a JSONObject; an empty body gives an empty object. onResponse hands it
 * on to onJsonParseSuccess, so a subclass overrides either one.
 */
public abstract class JsonCallback extends Callback<JSONObject> {

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? "" : response.body().string();
        return body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
    }

    @Override
    public void onResponse(JSONObject json, int id) {
        onJsonParseSuccess(json, id);
    }

    public void onJsonParseSuccess(JSONObject json, int id) {
    }
}
