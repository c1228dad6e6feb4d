// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
package com.ximalaya.ting.android.opensdk.httputil.util;

import android.util.Base64;

public class BASE64Encoder {

    /** Standard Base64 without line breaks. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
