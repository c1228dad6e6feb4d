// Stand-in for the AppUpdate library (not served by the Maven registry here): only what this app calls.
// download() fetches the file named by the apk URL with HttpURLConnection on a background thread
// into the app's cache dir (external if present) under the apk name, and logs progress, done and
// errors (tag "AppUpdate"). No dialog, notification or install page is shown.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl = "";
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode;
    private String apkVersionName = "";
    private String apkDescription = "";
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }
    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
    public DownloadManager setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
    public DownloadManager setShowNewerToast(boolean show) { this.showNewerToast = show; return this; }
    public DownloadManager setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; return this; }
    public DownloadManager setApkVersionCode(int code) { this.apkVersionCode = code; return this; }
    public DownloadManager setApkVersionName(String name) { this.apkVersionName = name; return this; }
    public DownloadManager setApkDescription(String description) { this.apkDescription = description; return this; }

    /**
     * The version code, name, description, icon and newer-version toast flag are only stored in
     * this stub, and download() always fetches. The library instead compares the version code with
     * the installed app's and offers only a newer one.
     */
    public void download() {
        if (downloading) {
            return;
        }
        downloading = true;
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File target = new File(dir, apkName);
        new Thread(() -> {
            try {
                fetch(url, target);
                Log.i(TAG, "done: " + target.getAbsolutePath());
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                target.delete();
            } finally {
                downloading = false;
            }
        }, "AppUpdate-download").start();
    }

    private void fetch(String url, File target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + code);
            }
            long max = connection.getContentLengthLong();
            Log.i(TAG, "start: " + url);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long progress = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress += n;
                    int percent = max > 0 ? (int) (progress * 100 / max) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        Log.d(TAG, "downloading: " + progress + "/" + max);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
