/*
 * Each request goes through AsyncTask's stages. onPreExecute may put up DialogUtil's progress
 * dialog on the main thread, and doInBackground connects, sends and parses off it. onPostExecute
 * then takes the dialog down and calls the callback. A null result is the failure signal, so
 * doInBackground sets errorCode and errorMsg before returning null, and onPostExecute reads them.
 * An AsyncTask instance can be executed only once.
 */
package sdk.callback;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import dialog.DialogUtil;

/**
 * Posts a JSON body to the SDK server (params: url, json) and hands the parsed answer to the
 * callback on the main thread. Transport errors reach onFailure: -999 for HTTP 403 (the server
 * refusing the region), the HTTP code for another refusal, -1 for no or an unreadable answer.
 */
public class HttpTask<T> extends AsyncTask<String, Void, T> {
    public final Context context;
    public final ValueParser<T> parser;
    public final ResultCallback<T> callback;
    public final boolean showLoading;
    /**
     * Still -1, with an empty message, when a parser returns null without throwing.
     */
    public int errorCode = -1;
    public String errorMsg = "";

    public HttpTask(Context context, ValueParser<T> parser, ResultCallback<T> callback, boolean showLoading) {
        this.context = context;
        this.parser = parser;
        this.callback = callback;
        this.showLoading = showLoading;
    }

    @Override
    protected void onPreExecute() {
        if (showLoading) {
            DialogUtil.showLoading(context, "", 0, null);
        }
    }

    @Override
    protected T doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            // params[0] is the URL and params[1] the body; a missing one throws and is reported as
            // -1.
            conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A stalled connect or read times out after 15 s and ends as a -1 failure.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(params[1].getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // A 500 answer, for example, gives errorCode 500 and an errorMsg of "500" plus the
                // server's reason phrase.
                errorCode = status == HttpURLConnection.HTTP_FORBIDDEN ? -999 : status;
                errorMsg = status + " " + conn.getResponseMessage();
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // A parser's exception, such as BaseResponseParser's IllegalArgumentException, lands
            // in the catch below.
            return parser.parse(body.toString("UTF-8"));
        } catch (Exception e) {
            errorCode = -1;
            errorMsg = e.toString();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(T result) {
        if (showLoading) {
            DialogUtil.hideLoading();
        }
        if (result != null) {
            callback.onResult(result);
        } else {
            callback.onFailure(errorCode, errorMsg);
        }
    }

    /** Stops the request: its callback is not called. Hides the progress. */
    public void cancel() {
        // cancel(true) interrupts the worker, and AsyncTask then runs onCancelled rather than
        // onPostExecute, so the dialog has to be hidden here.
        cancel(true);
        DialogUtil.hideLoading();
    }
}
