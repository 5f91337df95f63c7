/*
 * Sends signed JSON bodies through HttpTask on a thread pool and records in one string what the
 * callback got: a parsed result with its code, or a failure with its code. Each post clears that
 * string and then idles the main looper until a callback fills it, so every assert reads the
 * answer to the request just sent.
 */
package com.zalnetra.throne;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Executors;

import response.BaseResponseParser;
import result.BaseResult;
import sdk.callback.HttpTask;
import sdk.callback.ResultCallback;
import util.RequestSigner;

/** What a request's callback hears: the server's answer, or a failure code. */
public class HttpTaskTest extends GameTestBase {

    private String heard;

    private void post(String url, JSONObject body) throws InterruptedException {
        // Without clearing, the wait below would end at once on the previous request's answer.
        heard = null;
        new HttpTask<>(game, new BaseResponseParser(), new ResultCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult result) {
                heard = "result " + result.code;
            }

            @Override
            public void onFailure(int code, String message) {
                heard = "failure " + code;
            }
        }, false).executeOnExecutor(Executors.newCachedThreadPool(), url, body.toString());
        idleUntil(() -> heard != null);
    }

    @Test
    public void failureCodes() throws Exception {
        JSONObject body = new JSONObject().put("game_id", "2031").put("ver", "1.0.11");
        // The token is signed over the fields present at this moment, so any field changed
        // afterwards no longer matches it.
        body.put("token", RequestSigner.sign(body));
        post("https://gamesdk.example:8080/sdk/ad_views/add", body);
        assertEquals("result 0", heard);

        // A request whose token does not match its fields is refused.
        body.put("ver", "1.0.12");
        post("https://gamesdk.example:8080/sdk/ad_views/add", body);
        assertEquals("failure 401", heard);

        // The server refusing the region (403) is -999; no answer at all is -1.
        JSONObject unknownGame = new JSONObject().put("game_id", "9999");
        unknownGame.put("token", RequestSigner.sign(unknownGame));
        post("https://gamesdk.example:8080/sdk/sys/getApiDomain", unknownGame);
        assertEquals("failure -999", heard);
        // The body still carries the changed version, but nothing answers on this port, so no
        // server answer is ever parsed.
        post("http://127.0.0.1:9/sdk/ad_views/add", body);
        assertEquals("failure -1", heard);
    }
}
