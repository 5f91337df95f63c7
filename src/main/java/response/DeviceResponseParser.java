/*
 * Parses an answer into an InitializeResult: code and message go through BaseResponseParser.fill,
 * then device_id, which becomes the empty string when absent.
 */
package response;

import org.json.JSONObject;

import result.InitializeResult;
import sdk.callback.ValueParser;

public class DeviceResponseParser implements ValueParser<InitializeResult> {
    @Override
    public InitializeResult parse(String value) {
        JSONObject json = BaseResponseParser.json(value);
        InitializeResult result = BaseResponseParser.fill(new InitializeResult(), json);
        result.deviceId = json.optString("device_id");
        return result;
    }
}
