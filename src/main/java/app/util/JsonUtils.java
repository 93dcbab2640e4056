/*
 * Converts between JSON text and Java objects through one shared Gson instance. Each reader
 * returns null for null or empty text, then lets Gson parse and turns a JsonParseException into
 * null, so callers check for null instead of catching. fromJson2, fromJsonFillEmpty and
 * fromJsonObject all end in fromJson.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * JSON to objects and back, with Gson. Text that is empty or not JSON of the asked shape reads as
 * null.
 */
public class JsonUtils {
    /**
     * One Gson reused by every call; it keeps no per-call state.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * Like fromJson, but empty text gives an object with every field unset instead of null.
     */
    public static <T> T fromJsonFillEmpty(String json, Class<T> clazz) {
        // "{}" parses to an instance whose fields keep their defaults, e.g. null strings and 0
        // numbers.
        return fromJson(TextUtils.isEmpty(json) ? "{}" : json, clazz);
    }

    public static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
        // The JSONObject is written back to text and parsed again by Gson.
        return json == null ? null : fromJson(json.toString(), clazz);
    }

    public static <T> List<T> fromJsonList(String json, TypeToken<List<T>> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The TypeToken carries the element type, which List.class alone does not, so Gson
            // builds elements of that type.
            return GSON.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static Map<String, Object> toMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson reads every JSON number in an Object slot as Double, so {"a":1} maps "a" to
            // 1.0.
            return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String objToJson(Object object) {
        // Gson writes a null object as the text null.
        return GSON.toJson(object);
    }

    public static String toJson2(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonArray(List<?> list) {
        return GSON.toJson(list);
    }
}
