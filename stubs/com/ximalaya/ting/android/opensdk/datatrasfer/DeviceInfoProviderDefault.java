// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

public class DeviceInfoProviderDefault {
    private final Context context;

    public DeviceInfoProviderDefault(Context context) {
        this.context = context;
    }

    public String oaid() {
        return "";
    }
}
