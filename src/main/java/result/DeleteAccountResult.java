/*
 * Adds no fields; only code and message come back.
 */
package result;

public class DeleteAccountResult extends BaseResult {
}
