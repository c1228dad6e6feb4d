/*
 * Reacts to any broadcast delivered to this receiver by showing a short toast with a fixed
 * message, ignoring the intent's contents.
 */
package com.meldaren.android.dev.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "收到广播", Toast.LENGTH_SHORT).show();
    }
}
