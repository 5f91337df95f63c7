package result;

/**
 * Update check answer: status 1 current, 2 below the latest version, 3 below the minimum.
 */
public class StatusResult extends BaseResult {
    public int status;
    public String tip;
}
