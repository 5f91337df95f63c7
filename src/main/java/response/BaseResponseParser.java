/*
 * Parses the plain answer. Its static json and fill are the helpers the other parsers share, and
 * fill returns the very object it was given.
 */
package response;

import org.json.JSONException;
import org.json.JSONObject;

import result.BaseResult;
import sdk.callback.ValueParser;

/**
 * Reads the SDK server's JSON answer {"code", "msg", ...}; the other parsers build on it.
 */
public class BaseResponseParser implements ValueParser<BaseResult> {
    @Override
    public BaseResult parse(String value) {
        return fill(new BaseResult(), json(value));
    }

    public static JSONObject json(String value) {
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad answer: " + value, e);
        }
    }

    public static <R extends BaseResult> R fill(R result, JSONObject json) {
        // A missing code becomes -1, so it never reads as success; a missing msg becomes the empty
        // string.
        result.code = json.optInt("code", -1);
        result.message = json.optString("msg");
        return result;
    }
}
