/*
 * Parses the update-check answer. A missing status reads as 0, outside StatusResult's documented 1
 * to 3, and a missing tip reads as empty.
 */
package response;

import org.json.JSONObject;

import result.StatusResult;
import sdk.callback.ValueParser;

public class StatusResponseParser implements ValueParser<StatusResult> {
    @Override
    public StatusResult parse(String value) {
        JSONObject json = BaseResponseParser.json(value);
        StatusResult result = BaseResponseParser.fill(new StatusResult(), json);
        result.status = json.optInt("status");
        result.tip = json.optString("tip");
        return result;
    }
}
