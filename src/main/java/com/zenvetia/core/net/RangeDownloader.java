/*
 * Downloads a URL with OkHttp starting at a byte offset, so a transfer can resume. get wraps
 * fetchStream and turns its two checked exceptions into callback codes. fetchStream sends an
 * open-ended Range request synchronously and returns the live body. One OkHttpClient is built on
 * the first fetch and reused. get needs the callback-taking constructor; fetchStream works with
 * either.
 */
package com.zenvetia.core.net;

import app.util.AppInfo;

import android.util.Log;

import app.ids.StringResources;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RangeDownloader {
    /**
     * Created lazily in fetchStream with a 20-second connect timeout, then reused by every later
     * call on this instance.
     */
    private OkHttpClient client;
    private DownloadCallback<ResponseBody> callback;

    public RangeDownloader() {
    }

    public RangeDownloader(DownloadCallback<ResponseBody> callback) {
        this.callback = callback;
    }

    /**
     * Fetches url from byte alreadyReadLength on (null: from the start) and hands the body to the
     * callback; a missing file reports 404, any other failure 0. Blocks the calling thread.
     */
    public void get(String url, Long alreadyReadLength, Long size) {
        try {
            // The size argument is not used. A null offset becomes 0, so the Range header reads
            // "bytes=0-".
            callback.onSuccess(fetchStream(url, alreadyReadLength == null ? 0 : alreadyReadLength, null));
        } catch (NotFoundException e) {
            callback.onFailure(404);
        } catch (DownloadException e) {
            callback.onFailure(0);
        }
    }

    /**
     * Returns an open body that the caller must read and close. url must be non-empty.
     */
    public ResponseBody fetchStream(String url, long alreadyReadLength, String contentType) throws DownloadException, NotFoundException {
        if (url == null || url.length() < 1) {
            throw new DownloadException(AppInfo.getInstance().getStringResource(StringResources.core_net_error_url_empty));
        }

        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(20000L, TimeUnit.MILLISECONDS).build();
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        // An offset of 1024 gives "bytes=1024-", asking for everything from byte 1024 to the end.
        // A 206 reply is returned as is.
        builder.addHeader("Range", "bytes=" + alreadyReadLength + "-");
        if (contentType != null) {
            builder.header("Content-Type", contentType);
        }

        Request request = builder.build();
        Response response = null;

        try {
            response = client.newCall(request).execute();
            response.body().contentLength();
            Log.e("range_download", "doGetCallForStream range:" + response.header("Range"));
        } catch (IOException e) {
            throw new DownloadException(AppInfo.getInstance().getStringResource(StringResources.core_net_access_error) + "Unexpected code " + response);
        }
        // Any 2xx passes; a 200 carries the full body even when a nonzero offset was asked for, so
        // its bytes before the offset are skipped.
        if (response.isSuccessful()) {
            // networkResponse reflects the last hop after redirects, so this is the URL that
            // actually served the body.
            String finalUrl = response.networkResponse().request().url().toString();
            // a final URL ending in "isLiveIdError=" is treated as a missing resource
            if (finalUrl.substring(finalUrl.length() - 14).equals("isLiveIdError=")) {
                response.close();
                throw new NotFoundException();
            } else if (alreadyReadLength > 0 && response.code() == 200) {
                ResponseBody whole = response.body();
                try {
                    whole.source().skip(alreadyReadLength);
                } catch (IOException e) {
                    response.close();
                    throw new DownloadException(AppInfo.getInstance().getStringResource(StringResources.core_net_access_error) + "Unexpected code " + response);
                }
                long length = whole.contentLength();
                // With a reported length of 5000 and an offset of 1024, the new body reports 3976.
                // An unknown length (-1) stays -1. The body wraps the same source, so reading
                // continues after the skipped bytes.
                return ResponseBody.create(whole.source(), whole.contentType(), length < 0 ? -1 : length - alreadyReadLength);
            } else {
                return response.body();
            }
        } else {
            response.close();
            // The status code is still readable after close. A 404 becomes NotFoundException,
            // which get reports as 404; any other failure is reported as 0.
            if (response.code() == 404) {
                throw new NotFoundException();
            } else {
                throw new DownloadException(AppInfo.getInstance().getStringResource(StringResources.core_net_access_error) + "Unexpected code "
                        + response);
            }
        }
    }

    /**
     * These exceptions are non-static inner classes, so code outside this class needs a
     * RangeDownloader instance to construct them.
     */
    public class NotFoundException extends Exception {
    }

    public class DownloadException extends Exception {
        public DownloadException(String msg) {
            super(msg);
        }
    }


    /**
     * onSuccess receives a body its receiver must close; get passes onFailure either 404 or 0.
     */
    public interface DownloadCallback<T> {
        void onSuccess(T info);

        void onFailure(int error);
    }


}
