// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
package com.ximalaya.ting.android.opensdk.model.advertis;

public class Advertis {
    private String name;

    public String getName() {
        return name;
    }
}
