package callback;

import android.util.Log;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Unwraps the legacy envelope {rs, rsdesp, resultMessage}: with rs 1 the resultMessage object is
 * delivered (an envelope without an object there delivers the whole body), any other rs reaches
 * onError with rsdesp as the message. A body without rs is delivered whole. The result goes
 * onResponse, then onJsonParseSuccess, then onSuccess, so a subclass overrides any one of them.
 */
public abstract class JsonCallback2 extends JsonCallback {

    private static final String TAG = "JsonCallback2";

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        JSONObject json = super.parseNetworkResponse(response, id);
        if (!json.has("rs")) {
            return json;
        }
        if (json.optInt("rs") != 1) {
            throw new Exception(json.optString("rsdesp", "rs:" + json.opt("rs")));
        }
        JSONObject result = json.optJSONObject("resultMessage");
        return result != null ? result : json;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.w(TAG, "request failed: " + (e == null ? "" : e.getMessage()));
    }

    @Override
    public void onJsonParseSuccess(JSONObject json, int id) {
        onSuccess(json, id);
    }

    public void onSuccess(JSONObject json, int id) {
    }
}
