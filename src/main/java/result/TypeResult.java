/*
 * Adds type, which TypeResponseParser reads from the answer's type field.
 */
package result;

public class TypeResult extends BaseResult {
    public int type;
}
