/*
 * Adds no fields; only the inherited code and message are carried.
 */
package result;

public class PayProductResult extends BaseResult {
}
