/*
 * Wraps the outcome of reading a response as a success flag, an integer code, a value and a
 * caller-supplied tag. Only parse fills it; the getters just read it.
 */
package acr.browser.xbrowser.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResult {
    private int code;
    private boolean failed;
    private String tag;
    private Object value;

    /**
     * There are three outcomes. A null obj fails with code -1. When both keys are empty, obj
     * becomes the value with code 0. Otherwise obj must be a JSON string, and a parse error fails
     * with code -1.
     */
    public static JsonResult parse(Object obj, String codeKey, String valueKey, String tag) {
        JsonResult jsonResult = new JsonResult();
        jsonResult.tag = tag;
        if (obj == null) {
            jsonResult.failed = true;
            jsonResult.value = null;
            jsonResult.code = -1;
        } else if (TextUtils.isEmpty(codeKey) && TextUtils.isEmpty(valueKey)) {
            jsonResult.value = obj;
            jsonResult.code = 0;
            jsonResult.failed = false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject((String) obj);
                jsonResult.code = jsonObject.getInt(codeKey);
                // Any nonzero code fails. With keys "code" and "data", {"code":0,"data":"x"} gives
                // the value "x", while {"code":5} fails with code 5 and no value.
                if (jsonResult.code != 0) {
                    jsonResult.failed = true;
                    jsonResult.value = null;
                } else {
                    jsonResult.failed = false;
                    jsonResult.value = jsonObject.getString(valueKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                jsonResult.failed = true;
                jsonResult.code = -1;
                jsonResult.value = null;
            }
        }
        return jsonResult;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean isSuccess() {
        return !this.failed;
    }

    public final String getTag() {
        return this.tag;
    }
}
