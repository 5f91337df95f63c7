/*
 * Maps each CDN or server environment name to a fixed integer code, read back through getValue;
 * the codes run from 1 to 7.
 */
package com.zalnetra.sdk.model;

public class CDNServer {
    public static enum DataType {
        INTERNAL_DEVELOPMENT(1), INTERNAL_TEST(2), EXTERNAL_TEST(3), EXTERNAL_FORMAL(4), EXTERNAL_KEEP(5), AMERICA_EXAMINE(6), IOS_TEST(7);
        private int value;

        DataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
