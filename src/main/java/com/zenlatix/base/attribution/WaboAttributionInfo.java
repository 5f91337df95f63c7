/*
 * One attribution as it reaches handlers in message 0. The network, campaign, adgroup, creative,
 * adid and fbInstallReferrer strings are stored exactly as given, and any of them may be null.
 */
package com.zenlatix.base.attribution;

public class WaboAttributionInfo {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;
    public String fbInstallReferrer;

    public WaboAttributionInfo(String network, String campaign, String adgroup, String creative, String adid, String fbInstallReferrer) {
        this.network = network;
        this.campaign = campaign;
        this.adgroup = adgroup;
        this.creative = creative;
        this.adid = adid;
        this.fbInstallReferrer = fbInstallReferrer;
    }
}
