/*
 * Builds one string from a result code and optional parameters: the numeric code comes first, then
 * each parameter follows a "[-]" separator, and a null parameter adds only its separator.
 */
package com.unity3d.player;

public class UnitySendMessageResult
{
    public enum ResultCode
    {
        OK(0), CANCEL(-1), FAILED(-2), UNKNOWN(-3);

        private int code;

        ResultCode(int code)
        {
            this.code = code;
        }
    }

    private static String separator = "[-]";

    /**
     * Example: FAILED with ("a", null) gives "-2[-]a[-]"; with no parameters, only "-2".
     */
    public static String FromResult(ResultCode result, String... Params)
    {
        String resultStream = String.valueOf(result.code);

        if (Params != null) {
            for (int i = 0; i < Params.length; i++) {
                resultStream += separator;
                if (Params[i] != null) {
                    resultStream += Params[i];
                } else {
                    resultStream += "";
                }

            }
        }

        return resultStream;
    }
}
