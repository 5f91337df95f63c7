// Stand-in for the Adjust SDK's attribution: where the install came from.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;
    public String fbInstallReferrer;
}
