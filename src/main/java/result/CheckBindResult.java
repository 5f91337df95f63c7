/*
 * Adds no fields; only the inherited code and message are read.
 */
package result;

public class CheckBindResult extends BaseResult {
}
