/*
 * Parses the login answer into a UserResult. Missing strings become empty, and a missing is_first
 * becomes 0, which reads as not the first login.
 */
package response;

import org.json.JSONObject;

import result.UserResult;
import sdk.callback.ValueParser;

public class UserResponseParser implements ValueParser<UserResult> {
    @Override
    public UserResult parse(String value) {
        JSONObject json = BaseResponseParser.json(value);
        UserResult result = BaseResponseParser.fill(new UserResult(), json);
        result.userId = json.optString("user_id");
        result.userName = json.optString("user_name");
        result.token = json.optString("token");
        result.isFirst = json.optInt("is_first");
        return result;
    }
}
