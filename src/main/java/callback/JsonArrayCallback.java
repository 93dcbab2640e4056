package callback;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * Delivers a JSON array: the body itself, or the resultMessage (else data) array of an envelope
 * object. An envelope without such an array delivers null.
 */
public abstract class JsonArrayCallback extends Callback<JSONArray> {

    @Override
    public JSONArray parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? "" : response.body().string().trim();
        if (body.startsWith("[")) {
            return new JSONArray(body);
        }
        if (body.isEmpty()) {
            return null;
        }
        JSONObject json = new JSONObject(body);
        JSONArray array = json.optJSONArray("resultMessage");
        return array != null ? array : json.optJSONArray("data");
    }
}
