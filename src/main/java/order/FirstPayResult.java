/*
 * Adds no fields; a caller reads only the inherited code and message.
 */
package order;

import result.BaseResult;

public class FirstPayResult extends BaseResult {
}
