// Stand-in for the Ximalaya open SDK (vendor jar, not served by the Maven registry here): only what this app calls.
// The stand-in player has no foreground service, so no player notification is built.
package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.content.Context;

public class XmNotificationCreater {
    private static XmNotificationCreater instance;

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) {
            instance = new XmNotificationCreater();
        }
        return instance;
    }

    public void initNotification(Context context, Class<?> targetClass) {
    }
}
