/*
 * Adds deviceId, which DeviceResponseParser fills from device_id.
 */
package result;

public class InitializeResult extends BaseResult {
    public String deviceId;
}
