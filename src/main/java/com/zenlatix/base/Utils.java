/*
 * Reports the base library's version as a fixed string.
 */
package com.zenlatix.base;

public class Utils {
    public static String getBaseVersion() {
        return "0.0.58";
    }
}
