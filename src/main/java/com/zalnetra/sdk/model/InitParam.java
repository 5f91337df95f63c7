package com.zalnetra.sdk.model;

/**
 * What init hands the game: the device id the SDK server gave this device.
 */
public class InitParam {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
