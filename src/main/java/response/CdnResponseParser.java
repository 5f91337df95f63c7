/*
 * Fills a ServerUrl field by field, reading code and msg itself with the same -1 and empty
 * defaults as BaseResponseParser.fill.
 */
package response;

import com.zalnetra.sdk.model.CDNServer;
import com.zalnetra.sdk.model.ServerUrl;

import org.json.JSONObject;

import sdk.callback.ValueParser;

/**
 * getApiDomain's answer: the package's CDN code and its review channel and package.
 */
public class CdnResponseParser implements ValueParser<ServerUrl> {
    @Override
    public ServerUrl parse(String value) {
        JSONObject json = BaseResponseParser.json(value);
        ServerUrl url = new ServerUrl();
        url.code = json.optInt("code", -1);
        url.msg = json.optString("msg");
        url.examineChannel = json.optString("examine_channel");
        url.examinePackage = json.optString("examine_package");
        url.sdkTitle = json.optString("sdk_title");
        // A missing cdn_service counts as EXTERNAL_FORMAL.
        int cdn = json.optInt("cdn_service", CDNServer.DataType.EXTERNAL_FORMAL.getValue());
        // The loop has no break, so the last constant with a matching value wins; an unknown
        // number leaves cdnService as the new ServerUrl holds it.
        for (CDNServer.DataType type : CDNServer.DataType.values()) {
            if (type.getValue() == cdn) {
                url.cdnService = type;
            }
        }
        return url;
    }
}
