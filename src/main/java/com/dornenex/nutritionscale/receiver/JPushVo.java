/*
 * Serializable carrier for a push message: an integer type, its raw JSON text and a jump flag, set
 * through the constructors and read back either as text or as a parsed object.
 */
package com.dornenex.nutritionscale.receiver;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushVo implements Serializable {
    public String json;
    public int type;
    public boolean jump;

    public JPushVo(int type,String json) {
        this.type = type;
        this.json = json;
    }

    public JPushVo(int type,String json,boolean jump) {
        this.jump = jump;
        this.type = type;
        this.json = json;
    }

    public String getJson() {
        return json;
    }
    /**
     * Never returns null: null or empty text is parsed as "{}", and unparsable text also yields an
     * empty object.
     */
    public JSONObject getJsonObject() {
        String jsonText = TextUtils.isEmpty(json) ? "{}" : json;
        try {
            return new JSONObject(jsonText);
        } catch (JSONException e) {
            // invalid JSON falls back to an empty object
        }
        return new JSONObject();
    }

    public int getType() {
        return type;
    }

    public boolean isJump() {
        return jump;
    }

}
