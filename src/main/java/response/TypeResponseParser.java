/*
 * Parses an answer whose extra type field becomes TypeResult.type, or 0 when absent; DotTest
 * drives ReportCallback with such results.
 */
package response;

import org.json.JSONObject;

import result.TypeResult;
import sdk.callback.ValueParser;

public class TypeResponseParser implements ValueParser<TypeResult> {
    @Override
    public TypeResult parse(String value) {
        JSONObject json = BaseResponseParser.json(value);
        TypeResult result = BaseResponseParser.fill(new TypeResult(), json);
        result.type = json.optInt("type");
        return result;
    }
}
