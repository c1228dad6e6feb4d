// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
// Downloads are not offered here; the manager only exists to be handed to the player.
package com.ximalaya.ting.android.sdkdownloader;

import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle;

public class XmDownloadManager implements IXmCommonBusinessHandle {
    private static final XmDownloadManager INSTANCE = new XmDownloadManager();

    public static XmDownloadManager getInstance() {
        return INSTANCE;
    }
}
