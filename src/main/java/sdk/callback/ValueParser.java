package sdk.callback;

/**
 * 值解析器接口，将字符串转换为目标类型
 */
public interface ValueParser<T> {
    /**
     * 解析字符串值
     * @param value 原始字符串值
     * @return 转换后的目标类型值
     */
    T parse(String value);
}
