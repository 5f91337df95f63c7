/*
 * A plain holder of public fields: state, code, a message, the examineChannel and examinePackage
 * strings, a CDN environment and an SDK title. toString prints every field on one line, quoting
 * the strings.
 */
package com.zalnetra.sdk.model;

public class ServerUrl {
    public int state;
    public int code;
    public String msg;
    public String examineChannel;
    public String examinePackage;
    public CDNServer.DataType cdnService;
    public String sdkTitle;

    @Override
    public String toString() {
        return "ServerUrl{" +
            "state=" + state +
            ", code=" + code +
            ", msg='" + msg + '\'' +
            ", examineChannel='" + examineChannel + '\'' +
            ", examinePackage='" + examinePackage + '\'' +
            ", cdnService=" + cdnService +
            ", sdkTitle='" + sdkTitle + '\'' +
            '}';
    }
}
