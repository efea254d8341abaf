/*
 * Carries a request's url and path with a JSON array body that is turned into text once, at
 * construction. getBodyBytes gives that text as UTF-8 bytes, and contentType names the matching
 * media type. getKey returns a key decrypted from a fixed encrypted string. ResponseCallback turns
 * OkHttp's completion callbacks into success or failure calls on a listener, run on the main
 * thread.
 */
package com.peldarex.android.network.shubi;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.i;
import com.mopub.mraid.MraidNativeCommandHandler;
import com.peldarex.android.utils.Decryptor;
import com.peldarex.android.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

public final class OkHttpShubiRequest implements i {
    /**
     * Formats to "application/json; charset=utf-8", matching the encoding getBodyBytes uses.
     */
    public static final String contentType = String.format("application/json; charset=%s", "utf-8");
    private Logger.ClassLogger logger = Logger.forClass(getClass());
    public String url;
    public String path;
    private String jsonBody = null;

    public OkHttpShubiRequest(String mUrl, String mPath, JSONArray mJsonBody) {
        this.url = mUrl;
        this.path = mPath;
        // Serialised here, so later changes to the JSONArray do not reach the request; a null
        // array stays null.
        this.jsonBody = mJsonBody == null ? null : mJsonBody.toString();
    }

    public final String getKey() {
        String bKey;
        try {
            // A new Decryptor is built on every call; nothing is cached between calls.
            Decryptor decryptor = new Decryptor();
            bKey = new String(decryptor.decrypt("faaa4a0faf192534cc12f227b4bf0e080adcc900322c2f161ae4c498ea21980c6589dfa1630ecfb8e73fee0272db5c856b305f8bc503d5499c09342cb80edddae7c966387537ec2a20b343be64b12d864fe351f6149ee29187fe6edad314db1a05ad367a756ea350af21c805660992465248d63f000210ef788f39c3feea4e6f"));
        } catch (Exception e) {
            this.logger.logException(e);
            // falls back to the undecrypted value
            bKey = "faaa4a0faf192534cc12f227b4bf0e080adcc900322c2f161ae4c498ea21980c6589dfa1630ecfb8e73fee0272db5c856b305f8bc503d5499c09342cb80edddae7c966387537ec2a20b343be64b12d864fe351f6149ee29187fe6edad314db1a05ad367a756ea350af21c805660992465248d63f000210ef788f39c3feea4e6f";
        }
        return bKey;
    }

    public final byte[] getBodyBytes() {
        byte[] bytes;
        try {
            // A null body yields an empty array rather than null, so callers always get bytes to
            // send.
            bytes = this.jsonBody == null ? "".getBytes() : this.jsonBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.d("Unsupported Encoding while trying to get the bytes of " + this.jsonBody + "  using utf-8");
            bytes = "".getBytes();
        }
        return bytes;
    }

    /**
     * OkHttp runs these callbacks off the main thread, so each listener call is posted to the main
     * looper instead of run directly.
     */
    public final class ResponseCallback implements Callback {
        MraidNativeCommandHandler.DownloadImageAsyncTask.DownloadImageAsyncTaskListener listener;

        public ResponseCallback(MraidNativeCommandHandler.DownloadImageAsyncTask.DownloadImageAsyncTaskListener downloadImageAsyncTaskListener) {
            this.listener = downloadImageAsyncTaskListener;
        }

        @Override
        public final void onResponse(Call call, Response response) throws IOException {
            // Only 2xx codes count as success; the listener learns just success or failure, never
            // the body or status code.
            if (response.isSuccessful()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        ResponseCallback.this.listener.onSuccess();
                    }
                });
            } else {
                notifyFailure();
            }
            // Closed on both branches to release the connection, since nothing here reads the
            // body.
            response.body().close();
        }

        @Override
        public final void onFailure(Call call, IOException iOException) {
            // Network errors and cancellations land here; the IOException itself is not passed on.
            notifyFailure();
        }

        private void notifyFailure() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    ResponseCallback.this.listener.onFailure();
                }
            });
        }
    }
}
