// Stand-in for the Umeng share SDK (not served by the Maven registry here): only what this app calls.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final byte[] data;

    public UMImage(Context context, byte[] data) {
        this.data = data;
    }
}
