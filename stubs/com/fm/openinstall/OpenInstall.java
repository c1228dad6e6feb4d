// Stand-in for the OpenInstall SDK (not served by the Maven registry here): only what this app calls.
// OpenInstall is a hosted service: no wake-up data is ever delivered.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    public static void init(Context context) {
    }

    /** Returns false: the intent is never recognised as an OpenInstall wake-up. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }
}
