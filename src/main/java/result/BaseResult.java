package result;

/**
 * Code and message every SDK server answer carries; code 0 is success.
 */
public class BaseResult {
    public int code;
    public String message;
}
