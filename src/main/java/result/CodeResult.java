/*
 * Holds only the inherited code and message; CodeResponseParser fills it.
 */
package result;

public class CodeResult extends BaseResult {
}
