package com.unity3d.player;

public class UnitySendMessageResult
{
    public enum ResultCode
    {
        OK(0), CANCEL(-1), FAILED(-2), UNKNOWN(-3);

        private int step;

        ResultCode(int step)
        {
            this.step = step;
        }
    }

    private static String seperator = "[-]";

    /**
     * Joins the code and each param with "[-]"; a null param leaves an empty slot, e.g. CANCEL
     * with ("a", null) gives "-1[-]a[-]".
     */
    public static String FromResult(ResultCode result, String... Params)
    {
        String resultSream = String.valueOf(result.step);

        if (Params != null) {
            for (int i = 0; i < Params.length; i++) {
                resultSream += seperator;
                if (Params[i] != null) {
                    resultSream += Params[i];
                } else {
                    resultSream += "";
                }

            }
        }

        return resultSream;
    }
}
