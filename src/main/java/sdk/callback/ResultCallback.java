package sdk.callback;

/**
 * 通用回调接口
 */
public interface ResultCallback<T> {
    /** 成功时调用 */
    void onResult(T result);

    /** 失败时调用 */
    void onFailure(int errorCode, String errorMsg);
}
