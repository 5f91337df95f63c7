package result;

/**
 * The game user the SDK server logged in; isFirst is 1 on the account's first login.
 */
public class UserResult extends BaseResult {
    public String userId;
    public String userName;
    public String token;
    public int isFirst;
}
