/*
 * A plain holder with no logic: the caller fills every field, and the strings stay null and the
 * int fields 0 until set.
 */
package util;

/**
 * Device and game fields sent with device/init.
 */
public class DeviceInfo {
    public String mac;
    public String imei;
    public String androidId;
    public String imsi;
    public String oaid;
    public String phoneBrands;
    public String model;
    public int osVersion;
    public int screenWidth;
    public int screenHeight;
    public String gameId;
    public String applyId;
    public String channelId;
    public String packageId;
    public String appVersion;
}
