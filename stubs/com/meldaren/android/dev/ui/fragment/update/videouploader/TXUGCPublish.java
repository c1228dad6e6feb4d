// Stand-in for the Tencent Cloud VOD UGC upload SDK (TXUGCPublish, not served by any registry here): only what this
// app calls. Instead of Tencent VOD it sends the video to the app's backend stand-in (POST vod/upload at the base URL
// in the system property "meldaren.api.url", com.meldaren.backend) and reports the address that server returns.
// Without that property there is no server to upload to and the publish fails.
package com.meldaren.android.dev.ui.fragment.update.videouploader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class TXUGCPublish {
    private static final int CHUNK = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** Starts the upload on a background thread; progress and the result arrive on the main thread. */
    public int publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        cancelled = false;
        new Thread(() -> upload(param), "TXUGCPublish").start();
        return 0;
    }

    /** Stops the upload; no further callbacks are made for it. */
    public void canclePublish() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    private void upload(TXUGCPublishTypeDef.TXPublishParam param) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        try {
            String base = System.getProperty("meldaren.api.url");
            if (base == null) throw new IOException("no upload server: meldaren.api.url is not set");
            File file = new File(param.videoPath);
            final long total = file.length();
            byte[] data = Base64.encode(readAll(file), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            String name = param.fileName != null ? param.fileName : file.getName();
            byte[] head = ("signature=" + URLEncoder.encode(param.signature != null ? param.signature : "", "UTF-8")
                    + "&file_name=" + URLEncoder.encode(name, "UTF-8") + "&data=").getBytes("UTF-8");

            HttpURLConnection c = (HttpURLConnection) new URL(new URL(base), "vod/upload").openConnection();
            connection = c;
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setFixedLengthStreamingMode(head.length + data.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(head);
                for (int off = 0; off < data.length; off += CHUNK) {
                    int n = Math.min(CHUNK, data.length - off);
                    out.write(data, off, n);
                    final long sent = total * (off + n) / data.length;
                    post(() -> listener.onPublishProgress(sent, total));
                }
            }
            JsonObject answer;
            try (InputStream in = c.getInputStream()) {
                answer = JsonParser.parseString(new String(readAll(in), "UTF-8")).getAsJsonObject();
            }
            int code = answer.get("code").getAsInt();
            if (code == 200) {
                result.retCode = 0;
                result.videoURL = answer.getAsJsonObject("data").get("video_url").getAsString();
            } else {
                result.retCode = code;
                result.descMsg = answer.get("message").getAsString();
            }
        } catch (Exception e) {
            result.retCode = -1;
            result.descMsg = e.toString();
        } finally {
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
            connection = null;
        }
        post(() -> listener.onPublishComplete(result));
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!cancelled && listener != null) callback.run();
        });
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[CHUNK];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
