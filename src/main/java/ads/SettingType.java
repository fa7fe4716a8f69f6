/*
 * Serializable wrapper around one type string that converts to and from a JSON object with a
 * single "type" key.
 */
package ads;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingType implements Serializable {
    private final String type;

    public SettingType(String type) {
        this.type = type;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // If put throws a JSONException, the error is printed and the object is returned without
        // the key.
        try {
            jsonObject.put("type", this.type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SettingType{" +
                "type='" + type + '\'' +
                '}';
    }

    /**
     * Returns null instead of throwing when "type" is missing or unreadable, because the
     * JSONException from getString is caught and leaves typeName null.
     */
    public static SettingType fromJson(JSONObject jsonObject) {
        SettingType type = null;
        String typeName = null;
        try {
            typeName = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (typeName != null) {
            type = new SettingType(typeName);
        }

        return type;
    }

}
