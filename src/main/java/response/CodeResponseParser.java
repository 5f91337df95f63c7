/*
 * Parses an answer into a CodeResult, which holds just code and message, through
 * BaseResponseParser's json and fill.
 */
package response;

import result.CodeResult;
import sdk.callback.ValueParser;

public class CodeResponseParser implements ValueParser<CodeResult> {
    @Override
    public CodeResult parse(String value) {
        return BaseResponseParser.fill(new CodeResult(), BaseResponseParser.json(value));
    }
}
