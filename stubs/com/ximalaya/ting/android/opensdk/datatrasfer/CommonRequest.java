// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
// The app only configures it; what the Ximalaya service knows comes from getDataSource().
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

public class CommonRequest {
    private static final CommonRequest INSTANCE = new CommonRequest();

    private final XmDataSource dataSource = new XmDataSource();
    private boolean useHttps;
    private String appKey;
    private String packId;
    private DeviceInfoProviderDefault deviceInfoProvider;

    public static CommonRequest getInstanse() {
        return INSTANCE;
    }

    public void setUseHttps(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackid(String packId) {
        this.packId = packId;
    }

    public void init(Context context, String appSecret, DeviceInfoProviderDefault provider) {
        this.deviceInfoProvider = provider;
    }

    /** Stand-in only (not in the real SDK): the tracks this stand-in service answers with. */
    public XmDataSource getDataSource() {
        return dataSource;
    }
}
