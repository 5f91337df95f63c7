package response;

/**
 * An answer with only code and message.
 */
public class PlainResponseParser extends BaseResponseParser {
}
