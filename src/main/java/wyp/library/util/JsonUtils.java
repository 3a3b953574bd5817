package wyp.library.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a value that the server may send under one of several keys.
 */
public final class JsonUtils {

    /**
     * The string under the first of the keys that is present and not null. When none is, an
     * optional value is null and a required one throws JSONException.
     */
    public static String getFirstString(JSONObject json, boolean optional, String[] keys) throws JSONException {
        for (String key : keys) {
            // An explicit JSON null is skipped, and the next key is tried.
            if (json.has(key) && !json.isNull(key)) {
                // getString coerces numbers and booleans to their text.
                return json.getString(key);
            }
        }
        if (optional) {
            return null;
        }
        // Names only the first key in the message, so keys must hold at least one.
        throw new JSONException("No value for " + keys[0]);
    }

    /**
     * The array under the first of the keys that holds one, or null.
     */
    public static JSONArray getFirstJsonArray(JSONObject json, String[] keys) {
        for (String key : keys) {
            JSONArray array = json.optJSONArray(key);
            if (array != null) {
                return array;
            }
        }
        return null;
    }
}
